/*
 * Exercises CommonDialog, CommonDialog1 and McSdkManager's config helpers under Robolectric. Views
 * are found by tag through each dialog's decor view, and Listener records both button callbacks in
 * heard. isValid is checked against three targets: a local HttpServer, a port with nothing
 * listening, and a socket that accepts connections but never answers.
 */
package com.m.qgwi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.m.McSdkManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    private final List<String> heard = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * One class serves both dialogs' listener interfaces, which share their method names.
     */
    private class Listener implements CommonDialog.OnClickBottomListener, CommonDialog1.OnClickBottomListener {
        public void onPositiveClick() { heard.add("positive"); }
        public void onNegtiveClick() { heard.add("negative"); }
    }

    private static View tagged(Dialog dialog, String tag) {
        return dialog.getWindow().getDecorView().findViewWithTag(tag);
    }

    private static String loadedUrl(CommonDialog dialog) {
        return shadowOf((WebView) tagged(dialog, "webview")).getLastLoadedUrl();
    }

    @Test
    public void privacyDialogShowsTheLocalPolicyAndAnswersBackImageAndBackKey() {
        // Type 0 is expected to load the privacy page from assets, and type 1 the user agreement.
        CommonDialog dialog = new CommonDialog(activity, 0);
        dialog.setOnClickBottomListener(new Listener());
        dialog.show();
        assertEquals("file:///android_asset/test.html", loadedUrl(dialog));
        tagged(dialog, "back").performClick();
        assertEquals(Collections.singletonList("positive"), heard);
        assertFalse(activity.isFinishing());
        // The back image answers positive without finishing, while the back key is expected to
        // finish the activity.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreementDialogShowsTheUserAgreement() {
        CommonDialog dialog = new CommonDialog(activity, 1);
        dialog.show();
        assertEquals("file:///android_asset/useragreement20210224.html", loadedUrl(dialog));
    }

    @Test
    public void policyPageIsValidOnlyWhereAServerAnswers() throws Exception {
        // Port 0 lets the system pick a free port. Only /policy gets 200 and every other path gets
        // 404, both with no body, as -1 requests.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/policy") ? 200 : 404, -1);
            exchange.close();
        });
        server.start();
        // A listening socket that nothing accepts from: connections go through, but no reply ever
        // comes.
        ServerSocket mute = new ServerSocket(0);
        int closedPort;
        // Binding and then closing leaves a port with nothing listening, so connecting to it
        // fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        try {
            CommonDialog dialog = new CommonDialog(activity, 0);
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertTrue(dialog.isValid(base + "/policy"));
            assertFalse(dialog.isValid(base + "/missing"));
            assertFalse(dialog.isValid("http://127.0.0.1:" + closedPort + "/policy"));
            // a server that takes the connection and never answers
            Future<Boolean> silent = Executors.newSingleThreadExecutor().submit(
                    () -> dialog.isValid("http://127.0.0.1:" + mute.getLocalPort() + "/policy"));
            assertFalse(silent.get(20, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
            mute.close();
        }
    }

    @Test
    public void configValuesAreReadBetweenTheirMarks() {
        McSdkManager sdk = McSdkManager.getInstance();
        // Each value sits right after its key, between the open and close marks; an absent key
        // gives an empty string.
        String config = "COMPANY_RUL<string>https://a/b</string>\nYINSIZHENGCE<string>2</string>";
        assertEquals("https://a/b", sdk.getStr(config, "COMPANY_RUL", "<string>", "</string>"));
        assertEquals("2", sdk.getStr(config, "YINSIZHENGCE", "<string>", "</string>"));
        assertEquals("", sdk.getStr(config, "OTHER", "<string>", "</string>"));
        // Reads config.txt from assets; the test checks only that it holds the company key.
        assertTrue(sdk.getAssetFile(activity, "config.txt").contains("COMPANY_RUL<string>"));
    }

    @Test
    public void promptShowsTheGamesTextsAndAnswersBothButtons() {
        // The setters return the dialog, so they chain; the negative button keeps its default
        // text.
        CommonDialog1 dialog = new CommonDialog1(activity).setTitle("用户协议").setMessage("请阅读并同意").setPositive("同意");
        dialog.setOnClickBottomListener(new Listener());
        dialog.show();
        assertEquals("用户协议", ((TextView) tagged(dialog, "title_sdk")).getText().toString());
        assertEquals("请阅读并同意", ((TextView) tagged(dialog, "message_sdk")).getText().toString());
        assertEquals("同意", ((Button) tagged(dialog, "positive_sdk")).getText().toString());
        assertEquals("不同意", ((Button) tagged(dialog, "negtive_sdk")).getText().toString());
        tagged(dialog, "positive_sdk").performClick();
        tagged(dialog, "negtive_sdk").performClick();
        assertEquals(Arrays.asList("positive", "negative"), heard);
    }

    @Test
    public void singlePromptHasTheDefaultButtonAloneAndNoTitle() {
        // Single mode is expected to leave only the positive button, with its default text, and to
        // hide the title, the negative button and the line between the buttons.
        CommonDialog1 dialog = new CommonDialog1(activity).setSingle(true);
        dialog.show();
        assertEquals("确定", ((Button) tagged(dialog, "positive_sdk")).getText().toString());
        assertEquals(View.GONE, tagged(dialog, "title_sdk").getVisibility());
        assertEquals(View.GONE, tagged(dialog, "negtive_sdk").getVisibility());
        assertEquals(View.GONE, tagged(dialog, "column_line_sdk").getVisibility());
    }
}
