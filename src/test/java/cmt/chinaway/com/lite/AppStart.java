package cmt.chinaway.com.lite;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.SplashActivity;
import cmt.chinaway.com.lite.module.login.activity.LoginNewActivity;
import stubs.backend.Backend;

/**
 * The start: runs the app under Robolectric with the backend replacement up, from the launcher
 * activity through the screens it reaches, printing each screen's text and writing
 * target/screens/*.png: the launch screen, the login screen, then (signed in with the backend's
 * driver) the preference guide, the permission guide and the main screen. Run it with the README's
 * start command.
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
        Thread.sleep(3500);
        screen = next(screen, 2);
        if (!(screen instanceof LoginNewActivity)) {
            return;
        }

        // Sign in by password with the backend's driver.
        LoginNewActivity login = (LoginNewActivity) screen;
        login.binding.tabLayout.getTabAt(1).select();
        login.binding.phoneInput.setText(Backend.DRIVER_PHONE);
        login.binding.passwordInput.setText(Backend.DRIVER_PASSWORD);
        login.binding.agreeCheckBox.setChecked(true);
        login.binding.loginText.performClick();
        // Then through the guides: skip the preferences, open the permission settings, go on.
        shadowOf(CmtApplication.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION);
        for (int i = 3; i < 6 && screen != null; i++) {
            screen = next(screen, i);
            if (screen != null && screen.findViewById(R.id.skip_btn) != null) {
                screen.findViewById(R.id.skip_btn).performClick();
            } else if (screen != null && screen.findViewById(R.id.next_btn) != null) {
                screen.findViewById(R.id.submit_btn).performClick();
                idle();
                screen.findViewById(R.id.next_btn).performClick();
            }
        }
    }

    /** Waits for the screen that this one starts, builds it and shows it (null when none comes). */
    private static Activity next(Activity screen, int i) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (shadowOf(screen).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(50);
        }
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        Thread.sleep(1500);
        idle();
        Screens.show(activity, i + "-" + activity.getClass().getSimpleName());
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
