/*
 * Loads one vivo native ad when constructed and, once the SDK reports it loaded, builds an
 * icon-style view for it on top of the activity's content. The constructor starts loading with
 * this object as the listener. onADLoaded keeps the first response and calls showAd, which sizes
 * and places a FrameLayout from the x, y and size percentages, fills in the title, description,
 * button and image, and registers the view with the SDK. The nativeAdContainer field is rebuilt on
 * each showAd and detached by hidead or by the close view. The aei callback hears of show, close
 * and failure.
 */
package com.m.cfq;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.m.rkzbwhdw.aei;
import com.squareup.picasso.Picasso;
import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;
import com.ztfy.tlbcdr.vivo.R;

import java.util.List;

public class VivoDefineNativeAd_icon implements NativeAdListener {

    private static final String TAG = "NativeAdvance640X320Activity";

    /**
     * 在onADLoaded后可以获取到
     */
    private NativeResponse mNativeResponse;

    /**
     * 是否注册所有的点击事件
     */
    private boolean isRegister = true;
    /**
     * Together with isRegister, this chooses which registerView overload showAd uses; both start
     * true, so the ad view is registered with the install button as its click view.
     */
    private boolean isAllRegister = true;

    private Context actcontext;
    private aei adcb;

    /**
     * Null until the first ad is shown; recreated by every showAd and detached by hidead or by the
     * close view.
     */
    public FrameLayout nativeAdContainer;

    /**
     * Percentages of the screen: x and y set the left and top margins against the width and
     * height, and size sets the square side against the width.
     */
    int x,y,size;

    private AQuery mAQuery;

    VivoNativeAd mVivoNativeAd;
    /**
     * The context must be an Activity, since it is cast to one here and in showAd; loading starts
     * at once, and the ad is displayed from onADLoaded rather than by the caller.
     */
    public VivoDefineNativeAd_icon(Context actcon, String id, int x, int y, int size, aei acb) {
        this.actcontext = actcon;
        this.adcb = acb;
        this.x = x;
        this.y = y;
        this.size =size;
        mAQuery = new AQuery(actcontext);
        NativeAdParams.Builder builder = new NativeAdParams.Builder(id);
        mVivoNativeAd = new VivoNativeAd((Activity) actcontext, builder.build(), this);
        mVivoNativeAd.loadAd();

    }
    /**
     * Only detaches the container; mNativeResponse is kept, so a later showAd rebuilds the view
     * for the same ad.
     */
    public void hidead()
    {
        if(nativeAdContainer!=null&&nativeAdContainer.getParent()!=null){
            ViewGroup parent = (ViewGroup) nativeAdContainer.getParent();
            parent.removeView(nativeAdContainer);
        }
    }
    public void showAd() {
        System.out.println("==showAd==");

        // Does nothing until onADLoaded has stored a response.
        if(mNativeResponse!=null){
            int screenWidth = ((Activity) actcontext).getWindowManager().getDefaultDisplay().getWidth();
            int screenHeight = ((Activity) actcontext).getWindowManager().getDefaultDisplay().getHeight();
            // Removes the container from any earlier call, so repeated showAd calls leave one ad
            // view on screen.
            if(nativeAdContainer!=null&&nativeAdContainer.getParent()!=null){
                ViewGroup parent = (ViewGroup) nativeAdContainer.getParent();
                parent.removeView(nativeAdContainer);
            }
            nativeAdContainer = new FrameLayout(actcontext);
            FrameLayout.LayoutParams vlp;
            // Side of the square in pixels, as size percent of the screen width: a width of 1080
            // and size 20 give 1080*12*20/100/12 = 216.
            int swh = screenWidth*12* size/100/12;
            if(screenHeight>screenWidth )
                vlp= new FrameLayout.LayoutParams(swh, swh);
            else
                vlp = new FrameLayout.LayoutParams(swh, swh);
            // With x = 10 on a 1080-px-wide screen the left margin is 108 px; topMargin scales y
            // against the height in the same way.
            vlp.leftMargin=x*screenWidth/100;
            vlp.topMargin=y*screenHeight/100;


            final ViewGroup vg = (ViewGroup) LayoutInflater.from(actcontext).inflate(R.layout.activity_native_advance_text_img_640_320_icon, null);

            final VivoNativeAdContainer adView = vg.findViewById(R.id.native_ad_container1);

            // The ad container must leave its inflated parent first, because addView throws
            // IllegalStateException for a view that already has a parent.
            vg.removeView(adView);

            nativeAdContainer.addView( adView);
            ((Activity) actcontext).addContentView(nativeAdContainer, vlp);

            // 图片
            final ImageView ivImage = adView.findViewById(R.id.img_iv1);

            // 大文字区
            final TextView llAppInfo = adView.findViewById(R.id.desc_tv1);
            TextView tvAppTitle = adView.findViewById(R.id.title_tv1);
            Button btnInstall = adView.findViewById(R.id.click_bn1);
            // 关闭区。
            View unlike = nativeAdContainer.findViewById(R.id.close_iv1);
            // runOnUiThread runs at once when it is already on the UI thread, where click handlers
            // run, so the container is gone before onClose(false) is called.
            unlike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("===unlike=");
                    ((Activity) actcontext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ViewGroup parent = (ViewGroup) nativeAdContainer.getParent();
                            parent.removeView(nativeAdContainer);
                        }
                    });


                    adcb.onClose(false);

                }
            });

            // Image sizing waits for the first layout pass, since the image view's measured width
            // is zero before it.
            adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    // The listener removes itself so the sizing and the image load happen once;
                    // below API 16 the older removal method name is used.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                        adView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    } else {

                        adView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    }
                    // The height keeps the creative's aspect ratio: a 640x320 image in a
                    // 300-px-wide view gives 150 px.
                    int width = mNativeResponse.getImgDimensions()[0];

                    int height = mNativeResponse.getImgDimensions()[1];
                    float ivWidth = ivImage.getMeasuredWidth();
                    int screenWidth = ((Activity) actcontext).getWindowManager().getDefaultDisplay().getWidth();
                    int screenHeight = ((Activity) actcontext).getWindowManager().getDefaultDisplay().getHeight();
                    // In landscape the width used for this is capped at half the screen.
                    if(screenWidth>screenHeight&&ivWidth>screenWidth/2)//横向
                    {
                        ivWidth=screenWidth/2;
                    }
                    int ivHeight=0;

                    try {
                        // A zero image width makes the ratio infinite, which Math.round turns into
                        // Integer.MAX_VALUE; the half-screen cap below then limits it.
                        ivHeight=Math.round((ivWidth/width) * height);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if(ivHeight>screenHeight/2)
                        ivHeight=screenHeight/2;
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
                    layoutParams.height = ivHeight;
                    ivImage.setLayoutParams(layoutParams);

                    System.out.println(mNativeResponse.getImgUrl());
                    // Only the first URL in the list is loaded into the image view.
                    if(mNativeResponse.getImgUrl()!=null)
                        Picasso.with(actcontext).load(mNativeResponse.getImgUrl().get(0)).noFade().into(ivImage);
                }

            });

            TextUtils.isEmpty(mNativeResponse.getIconUrl());
            llAppInfo.setText(mNativeResponse.getDesc() == null ? "" : mNativeResponse.getDesc());
            tvAppTitle.setText(mNativeResponse.getTitle() == null ? "" : mNativeResponse.getTitle());
            // Ad type 8 hides the button; other types get a background that setButton picks from
            // the app status.
            if (mNativeResponse.getAdType() == 8) {
                btnInstall.setVisibility(View.GONE);
            } else {
                setButton(btnInstall);
            }
            // 向SDK注册视图
            if (isAllRegister) {
                if (isRegister) {
                    // 可以注册所有View
                    mNativeResponse.registerView(adView, btnInstall);
                } else {
                    // 或者只可注册需要的
                    mNativeResponse.registerView(adView, null, null);
                }
            }
            // Reported to the callback as soon as the view is built and registered; the SDK's own
            // onAdShow callback below only logs.
            adcb.onGgShow();
        }

    }

    /**
     * Status 0 gets the install background, 1 gets the open background, and any other value gets
     * the details background.
     */
    private void setButton(Button btn_adInstall) {
        int status = mNativeResponse.getAPPStatus();
        switch (status) {
            case 0:
                btn_adInstall.setBackgroundDrawable(actcontext.getApplicationContext().getResources().getDrawable(R.drawable.bg_install_btn));//安装
                break;
            case 1:
                btn_adInstall.setBackgroundDrawable(actcontext.getApplicationContext().getResources().getDrawable(R.drawable.bg_open_btn));//打开
                break;
            default:
                btn_adInstall.setBackgroundDrawable(actcontext.getApplicationContext().getResources().getDrawable(R.drawable.bg_detail_btn));//查看详情
                break;
        }
    }


    @Override
    public void onADLoaded(List<NativeResponse> list) {
        // Only the first response in the list is used; an empty list or a null first entry is just
        // logged, and the aei callback is not told.
        if (list != null && list.size() > 0) {
            NativeResponse mNativeResponse = list.get(0);
            if (mNativeResponse == null) {
                System.out.println("NOADReturn");
                return;
            }
            System.out.println("===onADLoaded===");

            this.mNativeResponse=mNativeResponse;

            // The response must be stored before this call, since showAd returns at once while the
            // field is null.
            showAd();
        } else {
            System.out.println("NOADReturn");
        }
    }

    @Override
    public void onClick(NativeResponse nativeResponse) {
    }

    @Override
    public void onAdShow(NativeResponse nativeResponse) {
        System.out.println("onAdShow");
    }

    @Override
    public void onNoAD(AdError adError) {
        // The failure is forwarded as a message holding the SDK's error code and text.
        if(adcb!=null)
            adcb.onFailed("加载原生广告失败,错误码："+adError.getErrorCode()+","+adError.getErrorMsg());
    }

}
