package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/**
 * Stand-in for vivo's ad SDK type of that name: a load answers on the main looper, ready for a
 * position id and failed for an empty one; showAd opens the ad in a dialog that reports a click,
 * and dismissing it closes the ad. Its ads have no price unless a test's own call gives one.
 */
public class UnifiedVivoInterstitialAd {
    private static int nextPrice;

    private final Activity activity;
    private final AdParams params;
    private final UnifiedVivoInterstitialAdListener listener;
    private int price;

    /** For a test's own call: the price of the next ad loaded. */
    public static void setNextPrice(int price) {
        nextPrice = price;
    }

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.activity = activity;
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        price = nextPrice;
        nextPrice = 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(params.getPositionId())) {
                listener.onAdFailed(new VivoAdError(40201, "广告位ID为空"));
            } else {
                listener.onAdReady();
            }
        });
    }

    public void setMediaListener(MediaListener mediaListener) {
        // a plain ad has no video
    }

    public int getPrice() {
        return price;
    }

    public String getPriceLevel() {
        return "";
    }

    // the stand-in has no ad server to tell how the bidding ended
    public void sendWinNotification(int secondPrice) {
    }

    public void sendLossNotification(int secondPrice, int adnId) {
    }

    public void showAd() {
        Dialog dialog = new Dialog(activity);
        TextView ad = new TextView(activity);
        ad.setText("vivo插屏广告");
        ad.setOnClickListener(v -> listener.onAdClick());
        dialog.setContentView(ad);
        dialog.setOnShowListener(d -> listener.onAdShow());
        dialog.setOnDismissListener(d -> listener.onAdClose());
        dialog.show();
    }
}
