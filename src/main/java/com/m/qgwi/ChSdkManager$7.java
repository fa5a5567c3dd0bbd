package com.m.qgwi;

import android.content.DialogInterface;

class ChSdkManager$7 implements DialogInterface.OnClickListener {
    final ChSdkManager outer;

    ChSdkManager$7(final ChSdkManager outer) {
        this.outer = outer;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        this.outer.isaward = false;
    }
}
