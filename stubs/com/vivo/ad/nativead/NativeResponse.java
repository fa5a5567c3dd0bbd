package com.vivo.ad.nativead;

import android.view.View;

import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

/**
 * Stand-in for vivo's ad SDK type of that name: one native ad, with a title and a description and no
 * image; adType 8 has no button, appStatus is 0 (not installed), 1 (installed) or else (details).
 */
public class NativeResponse {
    private final NativeAdListener listener;
    private final String title;
    private final String desc;
    private final int adType;
    private final int appStatus;

    public NativeResponse(NativeAdListener listener, String title, String desc, int adType, int appStatus) {
        this.listener = listener;
        this.title = title;
        this.desc = desc;
        this.adType = adType;
        this.appStatus = appStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getIconUrl() {
        return null;
    }

    public List<String> getImgUrl() {
        return null;
    }

    public int[] getImgDimensions() {
        return new int[]{640, 320};
    }

    public int getAdType() {
        return adType;
    }

    public int getAPPStatus() {
        return appStatus;
    }

    /** The container and the given views report clicks; the ad counts as shown once registered. */
    public void registerView(VivoNativeAdContainer container, View... clickViews) {
        View.OnClickListener click = v -> listener.onClick(this);
        container.setOnClickListener(click);
        for (View view : clickViews) {
            if (view != null) {
                view.setOnClickListener(click);
            }
        }
        listener.onAdShow(this);
    }
}
