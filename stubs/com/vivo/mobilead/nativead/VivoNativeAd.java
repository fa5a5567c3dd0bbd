package com.vivo.mobilead.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;

import java.util.Collections;

/**
 * Stand-in for vivo's ad SDK type of that name: a load answers on the main looper with one plain ad,
 * or with an error where the position id is empty.
 */
public class VivoNativeAd {
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(params.getPositionId())) {
                listener.onNoAD(new AdError(40201, "广告位ID为空"));
            } else {
                listener.onADLoaded(Collections.singletonList(
                        new NativeResponse(listener, "vivo广告", "一条vivo原生广告", 2, 0)));
            }
        });
    }
}
