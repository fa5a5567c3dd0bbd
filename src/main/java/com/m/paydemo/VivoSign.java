/*
 * Collects the order's and role's values into pay parameters, leaving out null or empty ones, and
 * signs them with ChSdkManager's AppKey under its AppID. The TreeMap holds the keys in ascending
 * order, and sign walks them in that order, so the signature depends on that sorting. The same map
 * is passed to VivoPayInfo with the signature, so the signed parameters are the ones sent.
 */
package com.m.paydemo;

import com.m.paydemo.bean.OrderBean;
import com.m.paydemo.bean.RoleInfoBean;
import com.m.qgwi.ChSdkManager;
import com.vivo.unionsdk.open.VivoPayInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Makes the VivoPayInfo for vivo pay and signs it with the game's app key.
 */
public class VivoSign {

    public static VivoPayInfo createPayInfo(String uid, OrderBean orderBean) {
        ChSdkManager manager = ChSdkManager.getInstance();
        RoleInfoBean role = orderBean.getRoleInfoBean();
        // String order is case-sensitive, so "appId" sorts before "balance", and a key starting
        // with a capital letter would sort before both.
        Map<String, String> params = new TreeMap<>();
        put(params, "appId", manager.AppID);
        put(params, "cpOrderNumber", orderBean.getCpOrderNumber());
        put(params, "extInfo", orderBean.getExtInfo());
        put(params, "notifyUrl", orderBean.getNotifyUrl());
        put(params, "orderAmount", orderBean.getOrderAmount());
        put(params, "productName", orderBean.getProductName());
        put(params, "productDesc", orderBean.getProductDesc());
        put(params, "balance", role.getBalance());
        put(params, "vip", role.getVip());
        put(params, "level", role.getLevel());
        put(params, "party", role.getParty());
        put(params, "roleId", role.getRoleId());
        put(params, "roleName", role.getRoleName());
        put(params, "serverName", role.getServerName());
        return new VivoPayInfo(params, uid, sign(params, manager.AppKey));
    }

    // vivo's signature: the parameters sorted by key as k=v joined with &, then "&" + md5(app key), all md5'd
    private static String sign(Map<String, String> sortedParams, String appKey) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : sortedParams.entrySet()) {
            text.append(param.getKey()).append('=').append(param.getValue()).append('&');
        }
        // Every pair, the last one included, ends with '&', so md5(appKey) follows it directly.
        // For example, {a=1, b=2} with key K gives md5("a=1&b=2&" + md5("K")).
        return md5(text.append(md5(appKey)).toString());
    }

    private static void put(Map<String, String> params, String key, String value) {
        // A null or empty value is left out of the map, so it is neither sent nor signed.
        if (value != null && !value.isEmpty()) {
            params.put(key, value);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x prints each byte as two lowercase hex digits, and a negative byte prints as
                // its unsigned value, giving 32 characters for the 16-byte digest.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
    }
}
