package com.m;

import android.app.Activity;

/**
 * The activity that the game center's award dialog opens (ChSdkManager.AcceptAwardListener).
 */
public class RequestPermActivity extends Activity {
}
