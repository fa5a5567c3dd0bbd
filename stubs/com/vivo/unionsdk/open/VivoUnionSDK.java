package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for vivo's union SDK, which can't be had here: one stand-in account, and a pay service
 * that answers unpaid unless a test's own call sets the answer. Its answers come on the main looper,
 * as vivo's come later.
 */
public class VivoUnionSDK {
    public static final int PAY_PAID = 0;
    public static final int PAY_CANCELLED = -1;
    public static final int PAY_UNKNOWN = -100;
    public static final int PAY_FAILED = 1;
    private static final String UID = "vivo-standin-uid";

    private static VivoAccountCallback accountCallback;
    private static MissOrderEventHandler missOrderEventHandler;
    private static int nextPayAnswer = PAY_FAILED;
    private static String channelInfo = "";
    private static int transSeq;
    // orders taken as paid, with their payer's uid, until the game reports them complete
    private static final Map<OrderResultInfo, String> openOrders = new LinkedHashMap<>();

    /** For a test's own call: the answer to the next payV2, which is unpaid otherwise. */
    public static void setPayAnswer(int code) {
        nextPayAnswer = code;
    }

    /** For a test's own call: the channel info that getChannelInfo answers. */
    public static void setChannelInfo(String info) {
        channelInfo = info;
    }

    public static void initSdk(Context context, String appId, boolean isDebug) {
        // the stand-in needs no set-up
    }

    public static void onPrivacyAgreed(Activity activity) {
        // the stand-in collects nothing before or after
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        post(() -> accountCallback.onVivoAccountLogin("vivo用户", UID, UUID.randomUUID().toString()));
    }

    public static void reportRoleInfo(VivoRoleInfo roleInfo) {
        // nothing to keep: the stand-in has no role service
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderEventHandler = handler;
    }

    public static void payV2(Activity activity, VivoPayInfo payInfo, VivoPayCallback callback) {
        final int code = nextPayAnswer;
        nextPayAnswer = PAY_FAILED;
        final OrderResultInfo order = new OrderResultInfo(payInfo.getCpOrderNumber(), "standin" + (++transSeq));
        if (code == PAY_PAID || code == PAY_UNKNOWN) {
            openOrders.put(order, payInfo.getExtUid());
        }
        post(() -> callback.onVivoPayResult(code, order));
    }

    public static void queryMissOrderResult(String uid) {
        post(() -> {
            List<OrderResultInfo> orders = new ArrayList<>();
            for (Map.Entry<OrderResultInfo, String> order : openOrders.entrySet()) {
                if (order.getValue().equals(uid)) {
                    orders.add(order.getKey());
                }
            }
            missOrderEventHandler.process(orders);
        });
    }

    public static void reportOrderComplete(List<String> transNos) {
        openOrders.keySet().removeIf(order -> transNos.contains(order.getTransNo()));
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("确定要退出游戏吗？")
                .setCancelable(false)
                .setPositiveButton("退出", (dialog, which) -> callback.onExitConfirm())
                .setNegativeButton("取消", (dialog, which) -> callback.onExitCancel())
                .show();
    }

    public static void getChannelInfo(ChannelInfoCallback callback) {
        final String info = channelInfo;
        post(() -> callback.onReadResult(info));
    }

    private static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
