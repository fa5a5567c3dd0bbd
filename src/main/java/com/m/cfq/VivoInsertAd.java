/*
 * Wraps a vivo unified interstitial ad behind nativeInterface, loading it on the UI thread and
 * showing it when asked. showAd stores the aei callback, then either shows an ad that onAdReady
 * marked ready or starts preload, which builds the ad from initImageAdParams through loadImgAd.
 * When the loaded ad carries a price or a price level, handlerBidding opens a bidding dialog, and
 * a win there shows the ad. The isReady flag is shared state: onAdReady sets it and onAdClose
 * clears it, while clicks and closes are passed to the stored callback.
 */
package com.m.cfq;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.m.rkzbwhdw.aei;
import com.m.rkzbwhdw.nativeInterface;
import com.vivo.mobilead.demo.activity.UnifiedInterstitialActivity;
import com.vivo.mobilead.demo.dialog.BiddingAdExchangeDialog;
import com.vivo.mobilead.demo.util.SettingSp;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class VivoInsertAd implements nativeInterface {
    private static final String TAG = UnifiedInterstitialActivity.class.getSimpleName();
    private Context actcontext;
    UnifiedVivoInterstitialAd vivoInterstitialAd;
    private AdParams imageAdParams;
    private int materialType;
    String posid;
    /**
     * True from onAdReady until onAdClose; it decides whether showAd shows the ad or starts
     * loading one.
     */
    boolean isReady=false;
    /**
     * Set by showAd, so click and close events go to the most recent caller; it is null before the
     * first showAd, which the listener checks.
     */
    private aei adcb;

    /**
     * Listener of the ad that actually loads, since loadImgAd passes it when building that ad.
     */
    private UnifiedVivoInterstitialAdListener interstitialAdListener = new UnifiedVivoInterstitialAdListener() {
        @Override
        public void onAdReady() {
            isReady = true;
            // A positive price or a non-empty price level routes the ad through the bidding
            // dialog, which can show it at once on a win.
            if (vivoInterstitialAd.getPrice() > 0 || !TextUtils.isEmpty(vivoInterstitialAd.getPriceLevel())) {
                handlerBidding(materialType);
            }
            Log.d(TAG, "onAdReady");
            showTip("onAdReady");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // A failure is only logged; isReady stays false and the callback is not told.
            Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
            showTip("onAdFailed" + vivoAdError.toString());
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
            showTip("onAdClick");
            if(adcb!=null){
                adcb.onClick();
            }

        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
            showTip("onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            showTip("onAdClose");
            // Cleared so the next showAd loads a new ad instead of showing the closed one again.
            isReady = false;
            if(adcb!=null){
                adcb.onClose(false);
            }
        }
    };
    /**
     * Attached in loadImgAd after loadAd; each of its methods only logs.
     */
    private MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
            showTip("onVideoStart");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "onVideoPause");
            showTip("onVideoPause");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "onVideoPlay");
            showTip("onVideoPlay");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.d(TAG, "onVideoError: " + vivoAdError.toString());
            showTip("onVideoError: " + vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
            showTip("onVideoCompletion");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
            showTip("onVideoCached");
        }
    };


    /**
     * Nothing is loaded here; the first preload or showAd starts loading.
     */
    public VivoInsertAd(Context actcon, String id) {
        this.actcontext = actcon;
        this.posid=id;
    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public void hidead() {

    }


    protected void showTip(final String msg) {
        System.out.println(msg);
    }
    /**
     * The dialog reports either a win, which sends the win notification and then shows the ad, or
     * a loss, which only sends the loss notification with the second price and network id.
     */
    private void handlerBidding(int materialType) {
        BiddingAdExchangeDialog biddingAdExchangeDialog = new BiddingAdExchangeDialog(actcontext);
        biddingAdExchangeDialog.setBiddingAd(new BiddingAdExchangeDialog.IBiddingAd() {
            @Override
            public void sendWinNotification(int secondPrice) {
                vivoInterstitialAd.sendWinNotification(secondPrice);
                showImgAd();
            }

            @Override
            public void sendLossNotification(int secondPrice, int adnId) {
                vivoInterstitialAd.sendLossNotification(secondPrice, adnId);
            }

            @Override
            public int getPrice() {
                return vivoInterstitialAd.getPrice();
            }

            @Override
            public String getPriceLevel() {
                return vivoInterstitialAd.getPriceLevel();
            }
        });
        biddingAdExchangeDialog.show();
    }

    /**
     * Runs on the UI thread because the ad objects are created with the Activity, so the context
     * must be one.
     */
    @Override
    public void preload() {
        ((Activity)actcontext).runOnUiThread(new Runnable() {
            public void run() {
                AdParams.Builder builder = new AdParams.Builder(posid);
                vivoInterstitialAd = new UnifiedVivoInterstitialAd((Activity) actcontext, builder.build(), new UnifiedVivoInterstitialAdListener() {
                    @Override
                    public void onAdReady() {
                        if (vivoInterstitialAd.getPrice() > 0 || !TextUtils.isEmpty(vivoInterstitialAd.getPriceLevel())) {
                            handlerBidding(materialType);
                        }
                        Log.d(TAG, "onAdReady");
                        showTip("onAdReady");
                    }

                    @Override
                    public void onAdFailed(VivoAdError vivoAdError) {
                        Log.d(TAG, "onAdFailed: " + vivoAdError.toString());
                        showTip("onAdFailed" + vivoAdError.toString());
                    }

                    @Override
                    public void onAdClick() {
                        Log.d(TAG, "onAdClick");
                        showTip("onAdClick");

                    }

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "onAdShow");
                        showTip("onAdShow");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "onAdClose");
                        showTip("onAdClose");

                    }
                });

                // loadImgAd replaces vivoInterstitialAd with a new ad built from initImageAdParams
                // and the interstitialAdListener field, and only that ad has loadAd called on it.
                loadImgAd();

            }
        });

    }
    private void loadImgAd() {
        initImageAdParams();
        vivoInterstitialAd = new UnifiedVivoInterstitialAd((Activity) actcontext, imageAdParams, interstitialAdListener);
        vivoInterstitialAd.loadAd();
        // The media listener is attached right after the load request.
        vivoInterstitialAd.setMediaListener(mediaListener);
        materialType = 1;
    }

    private void showImgAd() {
        if (vivoInterstitialAd != null) {
            vivoInterstitialAd.showAd();
        }
    }

    /**
     * Returns the parsed string, or -1 when it is empty or not an integer.
     */
    private int getInputFloorPrice() {
        int floorPrice = -1;
        try {
            String price = "0";
            if (!TextUtils.isEmpty(price)) {
                floorPrice = Integer.parseInt(price);
            }
        } catch (NumberFormatException e) {
        }
        return floorPrice;
    }

    private void initImageAdParams() {
        // A position id saved under the interstitial_position_id key takes precedence over the one
        // passed to the constructor.
        String defaultPosId = SettingSp.getInstance().getStringValue("interstitial_position_id", posid);
        AdParams.Builder builder = new AdParams.Builder(defaultPosId);
        builder.setWxAppid("开发者自己的微信appid");

        int floorPrice = getInputFloorPrice();
        builder.setFloorPrice(floorPrice);
        imageAdParams = builder.build();
    }

    /**
     * When no ad is ready this only starts loading; the ad appears on a later showAd after
     * onAdReady, or through a bidding win.
     */
    @Override
    public void showAd( aei acb) {
        adcb = acb;
        // isReady is only true after onAdReady, when vivoInterstitialAd holds the loaded ad.
        if(isReady)
            vivoInterstitialAd.showAd();
        else
            preload();
    }
}
