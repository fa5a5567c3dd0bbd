/*
 * Passes each call straight on to the static VivoUnionSDK methods, adding no state of its own.
 * initSdk supplies ChSdkManager's AppID, and the single-string reportOrderComplete forms narrow
 * down to the list form.
 */
package com.m.paydemo.util;

import android.app.Activity;
import android.content.Context;

import com.m.qgwi.ChSdkManager;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.Collections;
import java.util.List;

/**
 * Hands the channel's calls on to vivo's union SDK.
 */
public class VivoUnionHelper {

    /**
     * AppID is read at call time, so it must be set on ChSdkManager before this runs.
     */
    public static void initSdk(Context context, boolean isDebug) {
        VivoUnionSDK.initSdk(context, ChSdkManager.getInstance().AppID, isDebug);
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        VivoUnionSDK.registerMissOrderEventHandler(context, handler);
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        VivoUnionSDK.payV2(activity, payInfo, callback);
    }

    public static void queryMissOrderResult(String uid) {
        VivoUnionSDK.queryMissOrderResult(uid);
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        VivoUnionSDK.reportRoleInfo(roleInfo);
    }

    public static void reportOrderComplete(List<String> transNos) {
        VivoUnionSDK.reportOrderComplete(transNos);
    }

    public static void reportOrderComplete(String transNo) {
        // Wraps the single transaction number in a one-element immutable list.
        reportOrderComplete(Collections.singletonList(transNo));
    }

    public static void reportOrderComplete(String transNo, boolean isSucc) {
        reportOrderComplete(transNo);
    }
}
