package com.m.qgwi;

import android.content.DialogInterface;

class ChSdkManager$2$3 implements DialogInterface.OnClickListener {
    final ChSdkManager.anonymousClass2 outer;

    ChSdkManager$2$3(final ChSdkManager.anonymousClass2 outer) {
        this.outer = outer;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        this.outer.psif.onSuccess(outer.id);
    }
}
