package com.vivo.unionsdk.open;

/** Stand-in for vivo's union SDK type of that name. */
public interface VivoAccountCallback {
    void onVivoAccountLogin(String username, String uid, String authToken);

    void onVivoAccountLogout(int code);

    void onVivoAccountLoginCancel();
}
