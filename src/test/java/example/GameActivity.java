package example;

import android.app.Activity;
import android.os.Bundle;

import com.m.qgwi.ChSdkManager;

/** The game's part: its activity starts the vivo channel. */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // appInit must come first; both calls go to the shared instance that GameExample then pays
        // and exits through.
        ChSdkManager.getInstance().appInit(getApplication());
        ChSdkManager.getInstance().activityInit(this);
    }
}
