/*
 * Drives the icon, express and interstitial ad classes under Robolectric. The aei below records
 * every callback as a string in heard, so each test can assert the exact order of show, click,
 * close and failure events. Ads answer through the main looper, so the tests call idle() after
 * constructing or preloading and before asserting. The tests pass an empty position id to reach
 * the no-ad path.
 */
package com.m.cfq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.m.rkzbwhdw.aei;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.ztfy.tlbcdr.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * A set-up activity; the ads attach their containers to its content view.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewGroup content = activity.findViewById(android.R.id.content);

    /** What the game's ad callback hears. */
    private final aei game = new aei() {
        public void onClose(boolean rewarded) { heard.add("close " + rewarded); }
        public void onGgShow() { heard.add("show"); }
        public void onFailed(String msg) { heard.add("failed " + msg); }
        public void onClick() { heard.add("click"); }
    };

    /**
     * Runs the tasks posted to the main looper, so load callbacks reach heard before the
     * assertions.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void iconAdIsPlacedFilledShownAndClosed() {
        // Position 10,20 and size 30 are percents of the display. On a 480 by 800 display, the
        // container would be 144 wide, with a left margin of 48 and a top margin of 160.
        VivoDefineNativeAd_icon ad = new VivoDefineNativeAd_icon(activity, "icon-pos", 10, 20, 30, game);
        idle();
        assertEquals(Collections.singletonList("show"), heard);
        assertSame(content, ad.nativeAdContainer.getParent());
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        FrameLayout.LayoutParams place = (FrameLayout.LayoutParams) ad.nativeAdContainer.getLayoutParams();
        assertEquals(width * 30 / 100, place.width);
        assertEquals(10 * width / 100, place.leftMargin);
        assertEquals(20 * height / 100, place.topMargin);
        assertFalse(((TextView) ad.nativeAdContainer.findViewById(R.id.title_tv1)).getText().toString().isEmpty());
        assertFalse(((TextView) ad.nativeAdContainer.findViewById(R.id.desc_tv1)).getText().toString().isEmpty());

        // Tapping the close image is expected to report a close with no reward and to detach the
        // container.
        ad.nativeAdContainer.findViewById(R.id.close_iv1).performClick();
        assertEquals(Arrays.asList("show", "close false"), heard);
        assertNull(ad.nativeAdContainer.getParent());

        // A second ad checks that hidead detaches the container without any close click.
        VivoDefineNativeAd_icon hidden = new VivoDefineNativeAd_icon(activity, "icon-pos", 0, 0, 20, game);
        idle();
        hidden.hidead();
        assertNull(hidden.nativeAdContainer.getParent());
    }

    @Test
    public void iconAdButtonFollowsTheAppStatus() {
        VivoDefineNativeAd_icon ad = new VivoDefineNativeAd_icon(activity, "icon-pos", 0, 0, 20, game);
        // Statuses 0, 1 and 2 map in order to the install, open and detail backgrounds. Each
        // response goes straight to onADLoaded, with no idling.
        int[] statuses = {0, 1, 2};
        int[] backgrounds = {R.drawable.bg_install_btn, R.drawable.bg_open_btn, R.drawable.bg_detail_btn};
        for (int i = 0; i < statuses.length; i++) {
            ad.onADLoaded(Collections.singletonList(new NativeResponse(ad, "t", "d", 2, statuses[i])));
            View button = ad.nativeAdContainer.findViewById(R.id.click_bn1);
            assertEquals(backgrounds[i], shadowOf(button.getBackground()).getCreatedFromResId());
        }
        // Ad type 8 is expected to hide the button entirely.
        ad.onADLoaded(Collections.singletonList(new NativeResponse(ad, "t", "d", 8, 0)));
        assertEquals(View.GONE, ad.nativeAdContainer.findViewById(R.id.click_bn1).getVisibility());
    }

    @Test
    public void iconAdWithoutAnAdTellsTheErrorCode() {
        // An empty position makes the load fail. Only the message prefix is checked; the error
        // code is left open.
        new VivoDefineNativeAd_icon(activity, "", 0, 0, 20, game);
        idle();
        assertEquals(1, heard.size());
        assertTrue(heard.get(0), heard.get(0).startsWith("failed 加载原生广告失败,错误码："));
    }

    @Test
    public void expressAdIsShownClickedAndClosed() {
        VivoDefineNativeAd_image ad = new VivoDefineNativeAd_image(activity, "express-pos", 10, 20, 50, game);
        idle();
        assertSame(content, ad.nativeAdContainer.getParent());
        assertEquals(Collections.singletonList("show"), heard);
        // The express view is the first child of the container's first child. Its second child
        // acts as the close control.
        ViewGroup expressView = (ViewGroup) ((ViewGroup) ad.nativeAdContainer.getChildAt(0)).getChildAt(0);
        expressView.performClick();
        expressView.getChildAt(1).performClick();
        assertEquals(Arrays.asList("show", "click", "close false"), heard);
        // After a close, the container is expected to be emptied rather than removed from the
        // content view.
        assertEquals(0, ad.nativeAdContainer.getChildCount());

        VivoDefineNativeAd_image hidden = new VivoDefineNativeAd_image(activity, "express-pos", 0, 0, 50, game);
        idle();
        hidden.hidead();
        assertNull(hidden.nativeAdContainer.getParent());

        new VivoDefineNativeAd_image(activity, "", 0, 0, 50, game);
        idle();
        assertTrue(heard.get(heard.size() - 1).startsWith("failed "));
    }

    @Test
    public void interstitialIsPreloadedThenShownAndClicked() {
        VivoInsertAd ad = new VivoInsertAd(activity, "insert-pos");
        // The ad is not ready until preload has loaded it on the looper.
        assertFalse(ad.isReady());
        ad.preload();
        idle();
        assertTrue(ad.isReady());
        ad.showAd(game);
        idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals(Collections.singletonList("click"), heard);
        shown.dismiss();
        idle();
        assertEquals(Arrays.asList("click", "close false"), heard);
        // Showing uses up the loaded ad. A second showAd before any preload is expected to open no
        // new dialog, yet the ad is ready again after idling.
        assertFalse(ad.isReady());
        ad.showAd(game);
        idle();
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertTrue(ad.isReady());

        VivoInsertAd withoutPosition = new VivoInsertAd(activity, "");
        withoutPosition.preload();
        idle();
        assertFalse(withoutPosition.isReady());
    }

    @Test
    public void pricedInterstitialIsShownWhenItWinsTheBidding() {
        // A price of 120 makes preload show a bidding prompt first. Only its positive button leads
        // to the ad's own dialog.
        UnifiedVivoInterstitialAd.setNextPrice(120);
        VivoInsertAd ad = new VivoInsertAd(activity, "insert-pos");
        ad.preload();
        idle();
        AlertDialog bidding = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(bidding.isShowing());
        bidding.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotSame(bidding, shown);
        assertTrue(shown.isShowing());
    }
}
