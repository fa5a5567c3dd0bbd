package com.m;

import android.app.Activity;

/**
 * The activity that the game center's award dialog opens (ChSdkManager$8).
 */
public class RequestPermActivity extends Activity {
}
