package com.m.qgwi;

import android.content.DialogInterface;

class FalseDialogListener implements DialogInterface.OnClickListener {
    final ChSdkManager.anonymousClass2 parent;
    
    FalseDialogListener(final ChSdkManager.anonymousClass2 parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.parent.psif.onFalse(this.parent.id);
    }
}
