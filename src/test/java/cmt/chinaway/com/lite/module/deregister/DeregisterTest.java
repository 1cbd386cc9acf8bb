package cmt.chinaway.com.lite.module.deregister;

import static cmt.chinaway.com.lite.AppTestSupport.waitFor;
import static cmt.chinaway.com.lite.module.AccountSteps.next;
import static org.junit.Assert.assertEquals;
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

import java.util.Map;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.AccountSteps;
import cmt.chinaway.com.lite.module.SettingsActivity;
import cmt.chinaway.com.lite.module.deregister.activity.DeregisterActivity;
import cmt.chinaway.com.lite.module.login.activity.LoginNewActivity;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import stubs.backend.AccountRoutes;
import stubs.backend.Backend;

/** Deregistering from Settings: confirmed, the account goes and the app logs out; unsettled waybills refuse it. */
@RunWith(RobolectricTestRunner.class)
public class DeregisterTest {

    @Before
    public void signedOut() {
        AccountSteps.signOut();
    }

    @After
    public void signOutAfter() {
        AccountSteps.signOut();
    }

    private static DeregisterActivity confirmFromSettings() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.un_register).performClick();
        DeregisterActivity screen = next(settings, DeregisterActivity.class);
        screen.findViewById(R.id.deregisterBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Screens.find(screen, screen.getString(R.string.confirm_deregister)).performClick();
        return screen;
    }

    @Test
    public void aConfirmedDeregistrationRemovesTheAccountAndLogsOut() {
        Map<String, Object> driver = AccountRoutes.addDriver("13912340003", "old12345", "郑师傅", null);
        AccountSteps.signIn(driver);
        DeregisterActivity screen = confirmFromSettings();
        waitFor(() -> Screens.text(screen).contains("注销成功"));
        assertNull(AccountRoutes.DRIVERS.get("prod/13912340003"));
        assertTrue(AccountRoutes.DEREGISTERED.contains(driver));

        Screens.find(screen, screen.getString(R.string.iknow)).performClick();
        assertNull(CurrentUserUtils.getCurrentUser());
        Intent login = shadowOf(CmtApplication.getInstance()).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void unsettledWaybillsRefuseItWithTheFailureDialog() {
        AccountSteps.signIn(AccountRoutes.DRIVERS.get("prod/" + Backend.DRIVER_PHONE));
        DeregisterActivity screen = confirmFromSettings();
        waitFor(() -> Screens.text(screen).contains("注销申请失败"));
        assertTrue(Screens.text(screen).contains(screen.getString(R.string.deregister_failed_hint)));
        assertEquals(Backend.DRIVER_TOKEN, AccountRoutes.DRIVERS.get("prod/" + Backend.DRIVER_PHONE).get("token"));
        assertEquals(Backend.DRIVER_PHONE, CurrentUserUtils.getCurrentUser().getPhone());
    }
}
