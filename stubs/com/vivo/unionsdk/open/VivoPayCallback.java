package com.vivo.unionsdk.open;

/** Stand-in for vivo's union SDK type of that name: 0 paid, -1 cancelled, -100 unknown, else failed. */
public interface VivoPayCallback {
    void onVivoPayResult(int resultCode, OrderResultInfo orderResultInfo);
}
