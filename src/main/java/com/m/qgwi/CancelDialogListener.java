/*
 * Dialog button handler that reports a cancelled payment for the PayResultPrompt's id through the
 * PayListener that prompt holds.
 */
package com.m.qgwi;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ChSdkManager.PayResultPrompt parent;
    
    CancelDialogListener(final ChSdkManager.PayResultPrompt parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.parent.psif.onCancel(this.parent.id);
    }
}
