/*
 * Writes int and boolean values to one private preferences file shared by every caller. Each write
 * uses commit, which saves synchronously on the calling thread.
 */
package com.m.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The channel's small values, kept in SharedPreferences.
 */
public class SPUtil {
    private static final String NAME = "sp_util";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putValue(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).commit();
    }

    public static void putValue(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).commit();
    }
}
