package com.m.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Knows whether the game was opened from vivo's game center, and opens it.
 */
public class VivoGameCenterManager {
    private static final String GAME_CENTER_PACKAGE = "com.vivo.game";
    private static VivoGameCenterManager instance;

    private boolean fromGameCenter;

    public static VivoGameCenterManager getInstance() {
        if (instance == null) {
            instance = new VivoGameCenterManager();
        }
        return instance;
    }

    // called from the launching activity's onCreate: notes whether vivo's game center launched it
    public void lanchActivityOncreate(Activity activity) {
        Uri referrer = activity.getReferrer();
        fromGameCenter = referrer != null && GAME_CENTER_PACKAGE.equals(referrer.getHost());
    }

    public boolean isGetAward() {
        return fromGameCenter;
    }

    public void enterGameCenter(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(GAME_CENTER_PACKAGE);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
