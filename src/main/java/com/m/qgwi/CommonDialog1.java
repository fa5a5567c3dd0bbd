/*
 * Shows a full-screen confirmation dialog with an optional title, message and image, plus one or
 * two buttons, inflated from compiled XML in assets and wired by view tags. Callers set content
 * through chainable setters; refreshView copies those fields into the views, and show calls it
 * again so values set after creation still appear. onCreate inflates the layout, then finds views
 * in initView, fills them in refreshView and attaches listeners in initEvent, in that order
 * because the later steps use the views found first. The back key finishes the host Activity.
 */
package com.m.qgwi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class CommonDialog1 extends Dialog {

    public OnClickBottomListener onClickBottomListener;
    private String message;
    private String title;
    private String positive;
    private String negtive;
    private Button negtiveBn;
    private Button positiveBn;
    private TextView titleTv;
    private TextView messageTv;
    private ImageView imageIv;
    private View columnLineView;

    private int imageResId = -1;
    private int screenWidth;
    private int screenHeight;

    private boolean isSingle = false;
    private Context actContext;
    View lay;
    /**
     * The context must be an Activity; the screen size is captured once here and later sizes the
     * scrolling text area.
     */
    public CommonDialog1(Context context) {
        super(context);

        this.actContext = context;
        screenWidth = ((Activity) actContext).getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = ((Activity) actContext).getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflating does not touch the window, so it can come before requestWindowFeature, as long
        // as that request still precedes setContentView.
        lay = getAssetsLayout("res/layout/common_dialog_layout_sdk1.xml");
        // 去掉dialog的标题
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置布局
        this.setContentView(lay);
        this.setCanceledOnTouchOutside(true);


        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Overrides the earlier true, so outside touches leave the dialog open.
        this.setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                System.out.println("keyCode:" + keyCode);
                // Consuming the back key finishes the whole Activity instead of only closing the
                // dialog.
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

    public View getAssetsLayout(String filename) {
        // 获取当前Activity下的资源内容管理者

        AssetManager am = actContext.getResources().getAssets();
        try {
            // Returns null if the compiled XML cannot be opened or inflated.
            XmlResourceParser parser = am.openXmlResourceParser("assets/" + filename);// assets文件夹下的文件名称
            // 布局填充器，用于讲xml布局文件实例化成View对象
            LayoutInflater inflater = (LayoutInflater) actContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            return inflater.inflate(parser, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first view in the subtree whose tag equals the argument, or null.
     */
    public View getViewByTag(View viewGroup, Object tag) {
        return viewGroup.findViewWithTag(tag);
    }

    /**
     * Returns 0 when the name and type match no resource in the app package.
     */
    public static int getResId(Context actContext, String variableName, String resourceName) {

        return actContext.getResources().getIdentifier(variableName,
                resourceName, actContext.getPackageName());
    }

    /**
     * 初始化点击事件
     */
    private void initEvent() {
        //给确定按钮添加监听器
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Neither button dismisses the dialog; the listener must call dismiss itself if
                // the dialog should close.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        //给取消按钮添加监听器
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });


    }


    /**
     * 更新View
     */
    private void refreshView() {
        //如果用户自定了title和message
        if (!TextUtils.isEmpty(title)) {
            // TextUtils.isEmpty is true for both null and "", so either one hides the title.
            titleTv.setText(title);
            titleTv.setVisibility(View.VISIBLE);
        } else {
            //如果用户没有自定义title，就隐藏掉
            titleTv.setVisibility(View.GONE);
        }

        // An empty message leaves whatever text the layout already contains.
        if (!TextUtils.isEmpty(message)) {
            messageTv.setText(message);
        }
        // Empty button labels fall back to fixed default text, so both buttons always show a
        // label.
        if (!TextUtils.isEmpty(positive)) {
            positiveBn.setText(positive);
        } else {
            positiveBn.setText("确定");
        }
        if (!TextUtils.isEmpty(negtive)) {
            negtiveBn.setText(negtive);
        } else {
            negtiveBn.setText("不同意");
        }

        // -1 is the "no image" marker; any other value is passed to setImageResource and shows the
        // image.
        if (imageResId != -1) {
            imageIv.setImageResource(imageResId);
            imageIv.setVisibility(View.VISIBLE);
        } else {
            imageIv.setVisibility(View.GONE);
        }


        // Single mode hides the negative button together with the divider line beside it, leaving
        // only the positive button.
        if (isSingle) {
            columnLineView.setVisibility(View.GONE);
            negtiveBn.setVisibility(View.GONE);
        } else {
            negtiveBn.setVisibility(View.VISIBLE);
            columnLineView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        super.show();
        refreshView();
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        // Each tag must exist in the layout, or the field stays null and refreshView or initEvent
        // fails on it.
        negtiveBn = (Button) getViewByTag(lay,"negtive_sdk");
        positiveBn = (Button) getViewByTag(lay,"positive_sdk");
        titleTv = (TextView) getViewByTag(lay,"title_sdk");
        messageTv = (TextView) getViewByTag(lay,"message_sdk");
        imageIv = (ImageView) getViewByTag(lay,"image_sdk");
        columnLineView =  getViewByTag(lay,"column_line_sdk");

        FrameLayout scrollTextView = (FrameLayout) getViewByTag(lay,"scrollTextView_sdk");
        FrameLayout.LayoutParams vlp;
        // Landscape uses half the height, portrait two thirds, multiplying before dividing in
        // integer math. For example, 1080x1920 portrait gives 1920*2/3 = 1280 px, and 1920x1080
        // landscape gives 1080/2 = 540 px.
        if (screenWidth > screenHeight) {
            vlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight * 1 / 2);
        } else {
            vlp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight * 2 / 3);
        }
        vlp.gravity = Gravity.CENTER;
        scrollTextView.setLayoutParams(vlp);
    }

    /**
     * One callback per button: onPositiveClick for the positive button and onNegtiveClick for the
     * negative one.
     */
    public interface OnClickBottomListener {
        /**
         * 点击确定按钮事件
         */
        public void onPositiveClick();

        /**
         * 点击取消按钮事件
         */
        public void onNegtiveClick();
    }

    /**
     * Returns this for chaining; a null listener makes both buttons do nothing.
     */
    public CommonDialog1 setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The setters only store values; they reach the views on the next refreshView, which show
     * runs.
     */
    public CommonDialog1 setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public CommonDialog1 setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getPositive() {
        return positive;
    }

    public CommonDialog1 setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public String getNegtive() {
        return negtive;
    }

    public CommonDialog1 setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public int getImageResId() {
        return imageResId;
    }

    public boolean isSingle() {
        return isSingle;
    }

    /**
     * Takes effect at the next refreshView, which toggles the negative button and the divider.
     */
    public CommonDialog1 setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    /**
     * Pass -1 to hide the image; the value is applied at the next show.
     */
    public CommonDialog1 setImageResId(int imageResId) {
        this.imageResId = imageResId;
        return this;
    }

}
