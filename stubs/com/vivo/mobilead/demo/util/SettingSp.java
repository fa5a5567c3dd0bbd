package com.vivo.mobilead.demo.util;

/**
 * Stand-in for vivo's ad-demo settings store of that name. Nothing here sets a value, so every key
 * is unset and gets its default.
 */
public class SettingSp {
    private static SettingSp instance;

    public static SettingSp getInstance() {
        if (instance == null) {
            instance = new SettingSp();
        }
        return instance;
    }

    public String getStringValue(String key, String defaultValue) {
        return defaultValue;
    }
}
