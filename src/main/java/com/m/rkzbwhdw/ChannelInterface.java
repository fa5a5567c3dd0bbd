/*
 * Declares the calls a game makes into its channel adapter: app and activity setup, lifecycle
 * forwarding, purchases and order queries answered through PayListener, messages answered through
 * ReturnCallback, and exit answered through ExitListener.
 */
package com.m.rkzbwhdw;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

/**
 * The channel interface through which the game calls its channel adapter.
 */
public interface ChannelInterface {
    void appInit(Application application);

    void activityInit(Activity actContext);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onRestart();

    void onNewIntentInvoked(Intent intent);

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void getMessage(String str, ReturnCallback callback);

    void mcpay(int id, float m, String goodItem, PayListener listener);

    void doQuery(PayListener listener);

    void more();

    void exit(ExitListener exitListener);
}
