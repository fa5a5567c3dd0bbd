/*
 * Loads a vivo native express ad at construction and places the view the SDK returns on top of the
 * activity's content. The constructor works out the express width and the margins from the x, y
 * and size percentages, then starts loading. onAdReady wraps the returned view in a layout
 * container inside nativeAdContainer and adds that to the activity. Later SDK callbacks for show,
 * click, close and failure are passed on to the aei callback, and hidead destroys the view and
 * detaches the container.
 */
package com.m.cfq;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.m.rkzbwhdw.aei;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.demo.util.Utils;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.ztfy.tlbcdr.vivo.R;

public class VivoDefineNativeAd_image implements UnifiedVivoNativeExpressAdListener {

    private static final String TAG = "VivoDefineNativeAd1";
    private UnifiedVivoNativeExpressAd nativeExpressAd;
    /**
     * Set by onAdReady; hidead only acts once it is non-null.
     */
    private VivoNativeExpressView nativeExpressView;

    /**
     * 在onADLoaded后可以获取到
     */
    private NativeResponse mNativeResponse;

    /**
     * 是否注册所有的点击事件
     */
    private boolean isRegister = true;
    private boolean isAllRegister = true;

    private Context actcontext;
    private aei adcb;

    public FrameLayout nativeAdContainer;
    /**
     * Built in the constructor and used by onAdReady for both the inner ad view and the outer
     * container.
     */
    FrameLayout.LayoutParams vlp = null;
    /**
     * Screen percentages for the left margin, the top margin and the ad width.
     */
    int x,y,size;

    public VivoDefineNativeAd_image(Context actcon, String id, int x, int y, int size, aei acb) {
        this.actcontext = actcon;
        this.adcb = acb;
        this.size =size;
        this.x=x;
        this.y=y;

        if (nativeExpressView != null) {
            nativeExpressView.destroy();
            if (nativeAdContainer != null && nativeAdContainer.getParent() != null) {
                nativeAdContainer.removeAllViews();
                ViewGroup parent = (ViewGroup) nativeAdContainer.getParent();
                parent.removeView(nativeAdContainer);
            }
        }


        nativeAdContainer = new FrameLayout(actcontext);
        Utils.hideSoftInput((Activity) actcontext);

        AdParams.Builder builder = new AdParams.Builder(id);
        builder.setVideoPolicy(2);
        int screenWidth = ((Activity) actcontext).getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = ((Activity) actcontext).getWindowManager().getDefaultDisplay().getHeight();
        // The express width is size percent of the screen width: a width of 1080 and size 50 give
        // 540 px.
        int swh = screenWidth*size/100;
        builder.setNativeExpressWidth(swh);
        System.out.println(screenWidth);
        System.out.println(x);
        System.out.println(x*screenWidth/100);
        System.out.println(swh);
        vlp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Because vlp is given both to the ad view inside the container and to the container
        // itself, the halved margins add up: x = 10 on a 1080-px-wide screen gives 54 + 54 = 108
        // px, ten percent of the width.
        vlp.leftMargin=x*screenWidth/100/2;
        vlp.topMargin=y*screenHeight/100/2;

        nativeExpressAd = new UnifiedVivoNativeExpressAd((Activity) actcontext, builder.build(),this);
        nativeExpressAd.loadAd();

    }

    @Override
    public void onAdReady(VivoNativeExpressView nativeExpressView) {
        Log.i(TAG,"onAdReady................");
        showTip("广告加载成功");
        // A null view is ignored, so nothing is shown and the callback is not told.
        if (nativeExpressView == null) {
            return;
        }
        this.nativeExpressView=nativeExpressView;


        nativeExpressView.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.i(TAG,"onVideoStart................");
            }

            @Override
            public void onVideoPause() {
                Log.i(TAG,"onVideoPause................");
            }

            @Override
            public void onVideoPlay() {
                Log.i(TAG,"onVideoPlay................");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.i(TAG,"onVideoError................"+vivoAdError.getMsg()+":"+vivoAdError.getCode());
            }

            @Override
            public void onVideoCompletion() {
                Log.i(TAG,"onVideoCompletion................");
            }

            @Override
            public void onVideoCached() {
                Log.i(TAG,"onVideoCached................");
            }
        });
        // Clears any earlier content so the container holds a single ad view.
        nativeAdContainer.removeAllViews();
        ViewGroup vg = (ViewGroup) LayoutInflater.from(actcontext).inflate(R.layout.activity_native_advance_text_img_640_320_2, null);
        FrameLayout adView = vg.findViewById(R.id.native_ad_container2);

        // The ad frame must leave its inflated parent first, because addView throws
        // IllegalStateException for a view that already has a parent.
        vg.removeView(adView);

        adView.addView(this.nativeExpressView);

        nativeAdContainer.addView( adView,vlp);
        ((Activity) actcontext).addContentView(nativeAdContainer, vlp);

    }

    @Override
    public void onAdFailed(VivoAdError vivoAdError) {
        Log.i(TAG,"onAdFailed................");
        showTip("广告加载失败:" + vivoAdError.toString());
        // Passes the string form of the SDK error on to the callback.
        adcb.onFailed(vivoAdError.toString());
    }
    /**
     * Does nothing before onAdReady; after it, this destroys the express view and, if the
     * container is attached, empties and detaches it.
     */
    public void hidead()
    {
        if (nativeExpressView != null) {
            nativeExpressView.destroy();
            if (nativeAdContainer != null && nativeAdContainer.getParent() != null) {
                nativeAdContainer.removeAllViews();
                ViewGroup parent = (ViewGroup) nativeAdContainer.getParent();
                parent.removeView(nativeAdContainer);
            }
        }
    }



    @Override
    public void onAdClick(VivoNativeExpressView nativeExpressView) {
        Log.i(TAG,"onAdClick................");
        showTip("广告被点击");
        if(adcb!=null)
            adcb.onClick();
    }

    @Override
    public void onAdShow(VivoNativeExpressView nativeExpressView) {
        Log.i(TAG,"onAdShow................");
        showTip("广告曝光");
        adcb.onGgShow();
    }

    @Override
    public void onAdClose(VivoNativeExpressView nativeExpressView) {
        Log.i(TAG,"onAdClose................");
        showTip("广告被关闭");
        // Empties the container but leaves it attached to the activity, then tells the callback
        // with false.
        nativeAdContainer.removeAllViews();
        adcb.onClose(false);
    }


    protected void showTip(final String msg) {
        System.out.println(msg);
    }

}
