/*
 * Reads an asset file whole as UTF-8 text and cuts a value out of text by finding a key and then
 * the first begin and end markers after it. getInstance creates one shared instance on its first
 * call and returns that same instance on every later call.
 */
package com.m;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the game's settings files from its assets.
 */
public class McSdkManager {
    private static McSdkManager instance;

    public static McSdkManager getInstance() {
        if (instance == null) {
            instance = new McSdkManager();
        }
        return instance;
    }

    // the asset's text, "" where it can't be read
    public String getAssetFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Bytes are collected until read returns -1 and only then decoded, so a multi-byte
            // character split across two 4096-byte reads still decodes correctly.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException, a missing asset included, ends here, so callers cannot tell an
            // unreadable asset from an empty one.
            return "";
        }
    }

    // the text between begin and end that follows key, "" where absent
    public String getStr(String text, String key, String begin, String end) {
        // Only the first occurrence of key is used. For example, text "a=1;name=<Bob>", key
        // "name", begin "<" and end ">" gives "Bob".
        int at = text.indexOf(key);
        if (at == -1) {
            return "";
        }
        // The search for begin starts just past key, so a matching marker before or inside the key
        // is never taken.
        int from = text.indexOf(begin, at + key.length());
        if (from == -1) {
            return "";
        }
        from += begin.length();
        int to = text.indexOf(end, from);
        return to == -1 ? "" : text.substring(from, to);
    }
}
