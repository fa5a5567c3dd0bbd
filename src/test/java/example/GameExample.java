/*
 * Runs the game the way a player would. GameActivity's onCreate starts the channel, and idling
 * lets login finish. Then one purchase of item 0 at 6.0 is made, and the exit dialog's positive
 * button is pressed. Each listener prints what it hears, and the last line prints whether the
 * activity finished.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.m.qgwi.ChSdkManager;
import com.m.rkzbwhdw.ExitListener;
import com.m.rkzbwhdw.PayListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the game under Robolectric, buys one item and leaves through vivo's exit dialog, printing
 * what the game's PayListener and ExitListener receive. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() throws InterruptedException {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // getInstance returns the same manager that GameActivity set up, so this purchase uses its
        // login.
        ChSdkManager.getInstance().mcpay(0, 6.0f, "60钻石", new PayListener() {
            public void onSuccess(int id) { System.out.println("GAME PayListener.onSuccess(" + id + ")"); }
            public void onFalse(int id) { System.out.println("GAME PayListener.onFalse(" + id + ")"); }
            public void onCancel(int id) { System.out.println("GAME PayListener.onCancel(" + id + ")"); }
        });
        shadowOf(Looper.getMainLooper()).idle();

        ChSdkManager.getInstance().exit(new ExitListener() {
            public void onExit() { System.out.println("GAME ExitListener.onExit()"); }
            public void onCancel() { System.out.println("GAME ExitListener.onCancel()"); }
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Finishing lags behind the exit answer, so the loop polls up to 50 times, 50 ms apart.
        for (int i = 0; i < 50 && !game.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("GAME activity finished: " + game.isFinishing());
    }
}
