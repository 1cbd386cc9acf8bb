package cmt.chinaway.com.lite.module.login;

import static cmt.chinaway.com.lite.AppTestSupport.waitFor;
import static cmt.chinaway.com.lite.module.AccountSteps.next;
import static cmt.chinaway.com.lite.module.AccountSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.AccountSteps;
import cmt.chinaway.com.lite.module.guide.activity.LikedGuideActivity;
import cmt.chinaway.com.lite.module.guide.activity.PermissionGuideActivity;
import cmt.chinaway.com.lite.module.guide.activity.WelcomeGuideActivity;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.voice.entity.JdbConfig;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import stubs.backend.AccountRoutes;
import stubs.backend.Backend;

/** The older screens nothing in the app opens any more, started as their manifest entries allow. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    @Before
    public void signedOut() {
        AccountSteps.signOut();
    }

    @After
    public void signOutAfter() {
        AccountSteps.signOut();
    }

    @Test
    public void aLoginConflictSignsOutAndSaysWhy() {
        AccountSteps.signIn(AccountRoutes.DRIVERS.get("prod/" + Backend.DRIVER_PHONE));
        LoginActivity.startWithConflict(CmtApplication.getInstance());
        Intent intent = shadowOf(CmtApplication.getInstance()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertNull(CurrentUserUtils.getCurrentUser());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        LoginConflictActivity conflict = next(login, LoginConflictActivity.class);
        assertTrue(Screens.text(conflict).contains(conflict.getString(R.string.login_conflict_content)));
        conflict.findViewById(R.id.single).performClick();
        assertTrue(conflict.isFinishing());
    }

    @Test
    public void theWelcomePagerMarksTheGuideDoneAndThePermissionGuideShowsItsSteps() {
        AccountSteps.signIn(AccountRoutes.DRIVERS.get("prod/" + Backend.DRIVER_PHONE));
        JdbConfig config = new JdbConfig();
        config.setPhone(Backend.DRIVER_PHONE);
        Intent intent = new Intent(CmtApplication.getInstance(), WelcomeGuideActivity.class);
        intent.putExtra(LikedGuideActivity.EXTRA_JEB_CONFIG, config);
        WelcomeGuideActivity welcome = Robolectric.buildActivity(WelcomeGuideActivity.class, intent).setup().get();
        welcome.findViewById(R.id.skip_btn).performClick();
        started(welcome, MainActivity.class);
        assertEquals(true, AccountRoutes.CONFIGS.get("prod/" + Backend.DRIVER_PHONE).get("completeGuide"));

        Intent guide = new Intent(CmtApplication.getInstance(), PermissionGuideActivity.class);
        guide.putExtra(LikedGuideActivity.EXTRA_JEB_CONFIG, config);
        PermissionGuideActivity permissions = Robolectric.buildActivity(PermissionGuideActivity.class, guide).setup().get();
        assertTrue(Screens.text(permissions), Screens.text(permissions).contains("权限设置"));
    }
}
