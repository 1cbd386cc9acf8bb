package cmt.chinaway.com.lite.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.module.login.activity.LoginNewActivity;
import cmt.chinaway.com.lite.util.PrefUtils;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The app's start: the launch screen, its policy dialog, and where agreeing or declining leads. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // ORMLite keeps its helper across tests in this JVM: no user is stored on a first start.
        CurrentUserUtils.clearCurrentUser(OpenHelperManager.getHelper(CmtApplication.getInstance(), OrmDBHelper.class));
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /** Starts the launch screen as the launcher does and gives it the window focus. */
    static SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void agreeingToThePolicyLeadsToTheLoginScreen() {
        SplashActivity splash = launch();
        assertNotNull("policy dialog", Screens.find(splash, "同意"));

        Screens.find(splash, "同意").performClick();
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertTrue(PrefUtils.getBoolean(splash, PrefUtils.prefFileName, "POLICY_SHOWED", false));
    }

    @Test
    public void theWindowRegainingFocusAfterAgreeingOpensTheLoginScreenOnce() {
        SplashActivity splash = launch();
        Screens.find(splash, "同意").performClick();
        // The dialog closes and the launch screen's window has the focus again.
        splash.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();

        int logins = 0;
        for (Intent next; (next = shadowOf(splash.getApplication()).getNextStartedActivity()) != null; ) {
            assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
            logins++;
        }
        assertEquals("login screens started", 1, logins);
    }

    @Test
    public void decliningClosesTheAppAndAsksAgainNextTime() {
        SplashActivity splash = launch();
        Screens.find(splash, "不同意").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(PrefUtils.getBoolean(splash, PrefUtils.prefFileName, "POLICY_SHOWED", false));
    }
}
