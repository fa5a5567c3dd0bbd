package com.vivo.mobilead.demo.util;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for vivo's ad-demo settings store of that name: answers the default for an unset key. */
public class SettingSp {
    private static SettingSp instance;
    private final Map<String, String> values = new HashMap<>();

    public static SettingSp getInstance() {
        if (instance == null) {
            instance = new SettingSp();
        }
        return instance;
    }

    public String getStringValue(String key, String defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : value;
    }
}
