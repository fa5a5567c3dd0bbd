package com.m.qgwi;

class ChSdkManager$5$1$1 implements Runnable {
    final ChSdkManager$5$1 outer;

    ChSdkManager$5$1$1(final ChSdkManager$5$1 outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500L);
            this.outer.outer.outer.rh.sendEmptyMessage(1);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
