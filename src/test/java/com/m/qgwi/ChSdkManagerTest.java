/*
 * Tests the vivo channel adapter under Robolectric, with VivoUnionSDK answers that each test sets
 * beforehand. Game records every PayListener, ExitListener and ReturnCallback call in heard.
 * start() runs appInit, then activityInit, then idles, so login has finished before any purchase.
 * cachedOrders reads the preferences entry that holds unanswered orders. With it, tests check that
 * an order is written before vivo answers and cleared once the game has been told. A restarted
 * manager must get setPaySuccess before activityInit to receive orders left from the earlier run.
 */
package com.m.qgwi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.m.paydemo.VivoSign;
import com.m.paydemo.bean.OrderBean;
import com.m.paydemo.bean.RoleInfoBean;
import com.m.rkzbwhdw.ExitListener;
import com.m.rkzbwhdw.PayListener;
import com.m.rkzbwhdw.ReturnCallback;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.ztfy.tlbcdr.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChSdkManagerTest {
    /**
     * Each callback appends here, and tests compare the list with the exact sequence they expect.
     */
    private final List<String> heard = new ArrayList<>();
    private final Game game = new Game();

    /** What the game's listeners hear. */
    private class Game implements PayListener, ExitListener, ReturnCallback {
        public void onSuccess(int id) { heard.add("success " + id); }
        public void onFalse(int id) { heard.add("false " + id); }
        public void onCancel(int id) { heard.add("cancel " + id); }
        public void onExit() { heard.add("exit"); }
        /**
         * An exit cancel is recorded as "stay", to tell it apart from PayListener.onCancel(int).
         */
        public void onCancel() { heard.add("stay"); }
        public void uiCallBack(String result) { heard.add(result); }
    }

    private static Activity newActivity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The game's start: appInit, then activityInit with the login answered. */
    private static ChSdkManager start(Activity activity) {
        ChSdkManager manager = new ChSdkManager();
        manager.appInit(activity.getApplication());
        manager.activityInit(activity);
        // Idling lets the login answer arrive before the test goes on, so mUid is set.
        idle();
        return manager;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pending orders live under this preferences file and key as one string; an empty string means
     * no order is open.
     */
    private static String cachedOrders(Activity activity) {
        return activity.getSharedPreferences("pay_request_requestids", 0).getString("UN_CHECK_PAY_REQUEST_CODE", "");
    }

    @Test
    public void appInitReadsTheGamesVivoKeysFromItsStrings() {
        Activity activity = newActivity();
        ChSdkManager manager = new ChSdkManager();
        manager.appInit(activity.getApplication());
        assertEquals(activity.getString(R.string.VIVO_APPID), manager.AppID);
        assertEquals(activity.getString(R.string.VIVO_STOREID), manager.StoreID);
        assertEquals(activity.getString(R.string.VIVO_APPKEY), manager.AppKey);
        assertFalse(manager.AppID.isEmpty());
    }

    @Test
    public void activityInitLogsInAndToasts() {
        ChSdkManager manager = start(newActivity());
        assertEquals("vivo-standin-uid", manager.mUid);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paidPurchaseReachesTheGameAndLeavesNoOrderOpen() {
        Activity activity = newActivity();
        ChSdkManager manager = start(activity);
        VivoUnionSDK.setPayAnswer(VivoUnionSDK.PAY_PAID);
        // Item id 2 is expected to be cached as billing index 003, and 9.9 as 990, the price in
        // hundredths. Each entry ends with a semicolon.
        manager.mcpay(2, 9.9f, "钻石", game);
        assertTrue(cachedOrders(activity).contains(",003,钻石,"));
        assertTrue(cachedOrders(activity), cachedOrders(activity).endsWith(",990;"));
        idle();
        // The answer arrives only after idling. Success must also clear the cache, so the later
        // doQuery delivers nothing a second time.
        assertEquals(Collections.singletonList("success 2"), heard);
        assertEquals("", cachedOrders(activity));
        manager.doQuery(game);
        idle();
        assertEquals(Collections.singletonList("success 2"), heard);
    }

    @Test
    public void cancelledAndFailedPurchasesReachTheGameAndClearTheCache() {
        Activity activity = newActivity();
        ChSdkManager manager = start(activity);
        VivoUnionSDK.setPayAnswer(VivoUnionSDK.PAY_CANCELLED);
        manager.mcpay(1, 1.0f, "金币", game);
        idle();
        // The test expects the same cancelled answer to reach the game as cancel for id 1 but as
        // false for id 5.
        manager.mcpay(5, 1.0f, "金币", game);
        idle();
        assertEquals(Arrays.asList("cancel 1", "false 5"), heard);
        assertEquals("", cachedOrders(activity));
    }

    @Test
    public void unknownAnswerQueriesTheOrderAndDeliversItOnce() {
        Activity activity = newActivity();
        ChSdkManager manager = start(activity);
        // With an unknown answer, the order is expected to be settled by a query and success
        // delivered once. The follow-up doQuery checks that it does not come again.
        VivoUnionSDK.setPayAnswer(VivoUnionSDK.PAY_UNKNOWN);
        manager.mcpay(12, 30.0f, "礼包", game);
        idle();
        assertEquals(Collections.singletonList("success 12"), heard);
        assertEquals("", cachedOrders(activity));
        manager.doQuery(game);
        idle();
        assertEquals(Collections.singletonList("success 12"), heard);
    }

    @Test
    public void unansweredOrderIsDeliveredAfterTheGameRestarts() {
        ChSdkManager before = start(newActivity());
        Activity activity = newActivity();
        VivoUnionSDK.setPayAnswer(VivoUnionSDK.PAY_UNKNOWN);
        // This listener belongs to the first manager and must not fire: the order's success is
        // meant to reach the restarted game.
        before.mcpay(3, 6.0f, "钻石", new Game() {
            @Override
            public void onSuccess(int id) {
                heard.add("lost " + id);
            }
        });
        // the game restarts before vivo's answer comes
        ChSdkManager after = new ChSdkManager();
        after.appInit(activity.getApplication());
        // The listener is set before activityInit, so it is in place when the cached order for id
        // 3 is delivered during start-up.
        after.setPaySuccess(game);
        after.activityInit(activity);
        idle();
        assertEquals(Collections.singletonList("success 3"), heard);
        assertEquals("", cachedOrders(activity));

        // an order paid while the game's records were lost is not granted, so it stays open
        VivoUnionSDK.setPayAnswer(VivoUnionSDK.PAY_PAID);
        // A payment made straight through VivoUnionSDK leaves no cached order. doQuery is expected
        // not to grant it, and vivo's missing-order query still lists it as open.
        VivoUnionSDK.payV2(activity, new VivoPayInfo(Collections.singletonMap("cpOrderNumber", "lost-1"), after.mUid, ""),
                (code, order) -> { });
        after.doQuery(game);
        idle();
        assertEquals(Collections.singletonList("success 3"), heard);
        List<OrderResultInfo> open = new ArrayList<>();
        VivoUnionSDK.registerMissOrderEventHandler(activity, open::addAll);
        VivoUnionSDK.queryMissOrderResult(after.mUid);
        idle();
        assertEquals(1, open.size());
        // Closes the order that vivo still holds open.
        VivoUnionSDK.reportOrderComplete(Collections.singletonList(open.get(0).getTransNo()));
    }

    @Test
    public void billingIndexHasThreeDigitsFromOne() {
        ChSdkManager manager = new ChSdkManager();
        // The index is the argument plus one, padded to three digits: 0 gives 001, 8 gives 009,
        // and 9 gives 010.
        assertEquals("001", manager.getBillingIndex(0));
        assertEquals("009", manager.getBillingIndex(8));
        assertEquals("010", manager.getBillingIndex(9));
    }

    @Test
    public void payInfoIsSignedWithTheNonEmptyParametersSortedAndTheAppKey() throws Exception {
        ChSdkManager manager = new ChSdkManager();
        manager.AppID = "105";
        manager.AppKey = "secret";
        RoleInfoBean role = new RoleInfoBean("10", "", "3", "工会", "r1", "阿", "s1");
        // extInfo and the role's second value are empty, so neither appears in the signed text.
        VivoPayInfo info = VivoSign.createPayInfo("u9", new OrderBean("77", "", "https://n", "600", "钻石", "钻石", role));
        // Keys are sorted alphabetically and joined with &. The MD5 of the app key goes after a
        // final &, and the whole string is hashed again.
        String text = "appId=105&balance=10&cpOrderNumber=77&level=3&notifyUrl=https://n&orderAmount=600"
                + "&party=工会&productDesc=钻石&productName=钻石&roleId=r1&roleName=阿&serverName=s1&" + md5("secret");
        assertEquals(md5(text), info.getVivoSignature());
        assertEquals("u9", info.getExtUid());
    }

    private static String md5(String text) throws Exception {
        // Signum 1 keeps the digest's value positive, and %032x restores leading zeros, so the hex
        // string is always 32 characters.
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void exitAsksVivoThenLeavesOrStays() throws InterruptedException {
        Activity activity = newActivity();
        ChSdkManager manager = start(activity);
        manager.exit(game);
        // The negative button means stay, so the activity must not be finishing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(Collections.singletonList("stay"), heard);
        assertFalse(activity.isFinishing());

        manager.exit(game);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("stay", "exit"), heard);
        // Finishing comes later than onExit, so the loop waits up to about 2.5 seconds, idling the
        // looper between sleeps.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void messagesOpenTheStoreAndHandOnTheChannelInfo() {
        Activity activity = newActivity();
        ChSdkManager manager = start(activity);
        // Messages are comma-separated key:value pairs. msg haoping is expected to open the app
        // store's detail page for this package with a comment hint.
        manager.getMessage("type:1,msg:haoping,from:menu", game);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.bbk.appstore", store.getPackage());
        assertEquals("market://details?id=com.ztfy.tlbcdr.vivo&th_name=need_comment", store.getDataString());

        VivoUnionSDK.setChannelInfo("vivo-channel-7");
        manager.getMessage("type:1,msg:getChannelInfo,from:menu", game);
        idle();
        assertEquals(Collections.singletonList("vivo-channel-7"), heard);

        // Without type and from fields, the same message is expected to do nothing: no activity
        // starts and no answer comes.
        manager.getMessage("msg:haoping", game);
        idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(1, heard.size());
    }

    @Test
    public void gameCenterKnowsItsLaunchAndOpensVivosApp() {
        // The referrer extra marks the launch as coming from vivo's game center, which
        // requestActivityOncreate is expected to record.
        Intent fromGameCenter = new Intent().putExtra(Intent.EXTRA_REFERRER_NAME, "android-app://com.vivo.game");
        Activity launched = Robolectric.buildActivity(Activity.class, fromGameCenter).setup().get();
        ChSdkManager manager = start(launched);
        manager.requestActivityOncreate(launched);
        assertTrue(manager.isGetAward());
        Activity plain = newActivity();
        manager.requestActivityOncreate(plain);
        assertFalse(manager.isGetAward());

        // Before a launcher activity is registered for the game center, no intent resolves, so
        // nothing starts.
        manager.enterGameCenter(plain);
        assertNull(shadowOf(plain).getNextStartedActivity());
        ResolveInfo gameCenter = new ResolveInfo();
        gameCenter.activityInfo = new ActivityInfo();
        gameCenter.activityInfo.packageName = "com.vivo.game";
        gameCenter.activityInfo.name = "com.vivo.game.Main";
        shadowOf(plain.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.vivo.game"), gameCenter);
        manager.enterGameCenter(plain);
        assertEquals("com.vivo.game", shadowOf(plain).getNextStartedActivity().getComponent().getPackageName());
    }
}
