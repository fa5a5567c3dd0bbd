/*
 * Shows a full-screen, title-less dialog that hosts a WebView for a policy page and a back image
 * button. It inflates its layout from compiled XML under the assets folder instead of R ids, and
 * finds its views by tag. For texttype 0, refreshView reads config.txt through McSdkManager and
 * probes the configured URL with a blocking HEAD request in isValid, then loads either that URL or
 * a bundled HTML file; any other texttype loads a fixed bundled agreement page. The hardware back
 * key finishes the host Activity, and the back button re-hides the system bars before notifying
 * the listener.
 */
package com.m.qgwi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.m.McSdkManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CommonDialog extends Dialog {
    public OnClickBottomListener onClickBottomListener;
    private String message;
    private String title;
    private String positive;
    private ImageView agreebtn;
    private ImageView backbtn;
    private int texttype =0;
    private WebView webview;
    private int imageResId = -1;
    private int screenWidth;
    private int screenHeight;

    private boolean isSingle = false;
    private Context actContext;
    View lay;
    /**
     * The context must be an Activity, because the constructor and several methods cast it to one
     * and would throw ClassCastException otherwise.
     */
    public CommonDialog(Context context,int texttype) {
        super(context);
        this.texttype = texttype;
        this.actContext = context;
        screenWidth = ((Activity) actContext).getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = ((Activity) actContext).getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉dialog的标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置布局
        lay = getAssetsLayout("res/layout/common_dialog_layout_sdk.xml");
        // requestWindowFeature has to run before this call, since a window rejects feature
        // requests once content has been set.
        this.setContentView(lay);
        this.setCanceledOnTouchOutside(true);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // This later false overrides the true set a few lines up, so touches outside the dialog do
        // not dismiss it.
        this.setCanceledOnTouchOutside(false);
        // initView must run first: refreshView and initEvent both use the webview and backbtn
        // fields it assigns.
        initView();
        refreshView();
        initEvent();
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                System.out.println("keyCode:" + keyCode);
                // Returning true consumes the back key, so the host Activity is finished instead
                // of the dialog alone being dismissed.
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    System.out.println("KEYCODE_BACK:");
                    ((Activity) actContext).finish();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public void hidebottom(){
        // The flags go to the host Activity's decor view, not to this dialog's window, so they
        // hide the Activity's status and navigation bars.
        View decorView = ((Activity) actContext).getWindow().getDecorView();
        int flag = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION   //隐藏虚拟按键(导航栏)
                |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //布局位于 status bar下方
                |View.SYSTEM_UI_FLAG_FULLSCREEN //全屏，隐藏状态/操作栏
                |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;//防止点击屏幕时，隐藏虚拟按键和状态栏
        decorView.setSystemUiVisibility(flag);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ((Activity) actContext).getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /*
    根据资源文件路径获取对应view对象
     */
    public View getAssetsLayout(String filename) {
        // 获取当前Activity下的资源内容管理者

        AssetManager am = actContext.getResources().getAssets();
        // The "assets/" prefix makes the parser open a compiled binary XML packaged in assets; any
        // exception, such as a missing file, makes the method return null.
        try {
            XmlResourceParser parser = am.openXmlResourceParser("assets/" + filename);// assets文件夹下的文件名称
            // 布局填充器，用于讲xml布局文件实例化成View对象
            LayoutInflater inflater = (LayoutInflater) actContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null root, the layout params of the XML root element are not resolved against
            // a parent.
            return inflater.inflate(parser, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Searches the given view and its descendants and returns the first view whose tag equals the
     * argument, or null when none matches.
     */
    public View getViewByTag(View viewGroup, Object tag) {
        return viewGroup.findViewWithTag(tag);
    }

    /**
     * Looks the name up in the app's own package and returns 0 when no resource of that name and
     * type exists.
     */
    public static int getResId(Context actContext, String variableName, String resourceName) {

        return actContext.getResources().getIdentifier(variableName,
                resourceName, actContext.getPackageName());
    }

    private void initEvent() {
        // Only the back button gets a listener; a click first re-applies the immersive flags, then
        // forwards to onPositiveClick when a listener is set.
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidebottom();
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
    }

    /**
     * Result and completion flags shared between isValid's worker thread and its caller; each call
     * resets both before starting the thread.
     */
    boolean isv =false;
    boolean hasreturn = false;
    // 在后台线程发送HEAD请求检查链接是否可用，并等待结果
    public boolean isValid(final String strLink){
        isv = false;
        hasreturn = false;
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    URL url = new URL(strLink);
                    HttpURLConnection connt = (HttpURLConnection) url.openConnection();
                    connt.setRequestMethod("HEAD");
                    connt.setConnectTimeout(2000);
                    connt.setReadTimeout(2000);
                    String responseMsg = connt.getResponseMessage();
                    // A "Not Found" message keeps the result false; only an exact 200 response
                    // code below sets it true.
                    if(responseMsg.compareTo("Not Found") == 0) {
                        isv = false;
                    }
                    if(connt.getResponseCode() == HttpURLConnection.HTTP_OK){
                        isv = true;
                    }
                    // isv is written before hasreturn, so the polling loop only exits after the
                    // result has been stored.
                    hasreturn = true;
                    connt.disconnect();

                } catch (Exception e) {
                    // A malformed URL, timeout or other failure counts as invalid, and still
                    // releases the waiting caller.
                    e.printStackTrace(); isv = false;hasreturn = true;
                }
            }
        });
        t.start();
        while(!hasreturn){
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        System.out.println("isv:"+isv);
        return isv;
    }
    /**
     * 更新View
     */
    private void refreshView() {
        String config = McSdkManager.getInstance().getAssetFile(actContext, "config.txt");
        String companyUrl = McSdkManager.getInstance().getStr(config, "COMPANY_RUL", "<string>", "</string>");
        String local = McSdkManager.getInstance().getStr(config, "YINSIZHENGCE", "<string>", "</string>");
        boolean isValid = isValid(companyUrl);
        if(texttype==0){
            // The local page is chosen when the probe fails or the YINSIZHENGCE value is "2". For
            // example, a URL answering 200 with the value "1" loads the remote page, while the
            // value "2" loads test.html even when the URL is reachable.
            if(!isValid || local.equals("2")){
                System.out.println("加载本地");
                webview.loadUrl("file:///android_asset/test.html");
            }else{
                webview.loadUrl(companyUrl);
            }
        }else{
            webview.loadUrl("file:///android_asset/useragreement20210224.html");
        }

        webview.getSettings().setJavaScriptEnabled(true);// 支持js
        System.out.println("isValid:"+isValid);
        System.out.println(companyUrl);
        // Every link clicked inside the page opens in this same WebView; returning true stops the
        // system from passing it to another app.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                view.loadUrl(url);// 使用当前WebView加载页面
                return true;
            }
        });
    }

    /*
    展示Diaog
     */
    @Override
    public void show() {
        // On the first show, super.show triggers onCreate, which already calls refreshView, so the
        // page load and the HEAD probe run twice.
        super.show();
        refreshView();
    }

    /*
    初始化View
     */
    private void initView() {
        // The layout must contain views tagged "back" and "webview"; otherwise these lookups
        // return null and the next statements fail.
        backbtn = (ImageView) getViewByTag(lay,"back");
        webview = (WebView) getViewByTag(lay,"webview");
        webview.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION   //隐藏虚拟按键(导航栏)
                |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //布局位于 status bar下方
                |View.SYSTEM_UI_FLAG_FULLSCREEN //全屏，隐藏状态/操作栏
                |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);//防止点击屏幕时，隐藏虚拟按键和状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ((Activity) actContext).getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Reads a plain asset name here, without the "assets/" prefix that getAssetsLayout adds.
        Bitmap bac = getImageFromAssetsFile(actContext,"yszc_back.png");
        backbtn.setBackground(new BitmapDrawable(bac));
    }

    /**
     * A single callback, fired by the back button.
     */
    public interface OnClickBottomListener {
        /*
        点击确定按钮事件
         */
        void onPositiveClick();
    }

    /*
    设置dialog的点击事件回调监听
     */

    public CommonDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        // Returns this so calls can be chained; a null listener is allowed because the click
        // handler checks for it.
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public  Bitmap getImageFromAssetsFile(Context context, String fileName) {
        // Stays null if the file cannot be opened or BitmapFactory cannot decode its bytes.
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

}
