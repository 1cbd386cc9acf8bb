package cmt.chinaway.com.lite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cmt.chinaway.com.lite.module.SplashActivity;
import stubs.backend.Backend;

/**
 * The start: runs the app under Robolectric with the backend replacement up, from the launcher
 * activity through the screens it reaches, printing each screen's text and writing
 * target/screens/*.png. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Backend.start();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screen.onWindowFocusChanged(true);
        idle();
        Screens.show(screen, "1-splash");

        View agree = Screens.find(screen, "同意");
        if (agree != null) {
            agree.performClick();
        }
        for (int i = 2; i < 4; i++) {
            Thread.sleep(3500);
            idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            idle();
            Screens.show(screen, i + "-" + screen.getClass().getSimpleName());
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
