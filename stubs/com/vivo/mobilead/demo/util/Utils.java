package com.vivo.mobilead.demo.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/** Stand-in for vivo's ad-demo helpers of that name. */
public class Utils {
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
