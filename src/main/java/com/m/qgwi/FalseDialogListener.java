/*
 * Dialog button handler that reports a failed payment for the PayResultPrompt's id through that
 * prompt's PayListener.
 */
package com.m.qgwi;

import android.content.DialogInterface;

class FalseDialogListener implements DialogInterface.OnClickListener {
    final ChSdkManager.PayResultPrompt parent;
    
    FalseDialogListener(final ChSdkManager.PayResultPrompt parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.parent.psif.onFalse(this.parent.id);
    }
}
