package com.m.qgwi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.m.RequestPermActivity;

class ChSdkManager$8 implements DialogInterface.OnClickListener {
    final ChSdkManager outer;
    final Activity actContext;

    ChSdkManager$8(final ChSdkManager outer, final Activity actContext) {
        this.outer = outer;
        this.actContext = actContext;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        this.outer.isaward = true;
        final Intent in = new Intent(this.actContext.getApplicationContext(), RequestPermActivity.class);
        this.actContext.startActivity(in);
    }
}
