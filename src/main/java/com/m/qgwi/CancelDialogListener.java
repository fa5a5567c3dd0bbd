package com.m.qgwi;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final ChSdkManager.anonymousClass2 parent;
    
    CancelDialogListener(final ChSdkManager.anonymousClass2 parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        this.parent.psif.onCancel(this.parent.id);
    }
}
