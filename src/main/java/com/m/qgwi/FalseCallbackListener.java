/*
 * Dialog handler that reports a failed payment through the PayListener and id given at
 * construction; the OrderPrompt parent is stored but onClick never reads it.
 */
package com.m.qgwi;

import android.content.DialogInterface;

import com.m.rkzbwhdw.PayListener;

class FalseCallbackListener implements DialogInterface.OnClickListener {
    private final int id;
    private final PayListener psif;
    final ChSdkManager.OrderPrompt parent;
    
    FalseCallbackListener(final ChSdkManager.OrderPrompt parent, final PayListener psif, final int id) {
        this.parent = parent;
        this.psif = psif;
        this.id = id;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.psif.onFalse(this.id);
    }
}
