package com.m.qgwi;

import com.vivo.unionsdk.open.VivoExitCallback;

class ChSdkManager$5$1 implements VivoExitCallback {
    final ChSdkManager$5 outer;

    ChSdkManager$5$1(final ChSdkManager$5 outer) {
        this.outer = outer;
    }

    public void onExitConfirm() {
        this.outer.val$egif.onExit();
        System.out.println("vivo exit");
        new Thread(new ChSdkManager$5$1$1(this)).start();
    }

    public void onExitCancel() {
        this.outer.val$egif.onCancel();
    }
}
