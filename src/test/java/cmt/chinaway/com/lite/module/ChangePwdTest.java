package cmt.chinaway.com.lite.module;

import static cmt.chinaway.com.lite.AppTestSupport.waitFor;
import static cmt.chinaway.com.lite.module.AccountSteps.next;
import static cmt.chinaway.com.lite.module.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import cmt.chinaway.com.jiedanbao.R;
import stubs.backend.AccountRoutes;

/** Changing the password from Settings. */
@RunWith(RobolectricTestRunner.class)
public class ChangePwdTest {

    @Before
    public void signedOut() {
        AccountSteps.signOut();
    }

    @After
    public void signOutAfter() {
        AccountSteps.signOut();
    }

    private static ChangePwdActivity fromSettings(Map<String, Object> driver) {
        AccountSteps.signIn(driver);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.change_pwd_row).performClick();
        return next(settings, ChangePwdActivity.class);
    }

    private static void fill(ChangePwdActivity screen, String current, String fresh, String again) {
        type(screen, R.id.current_pwd, current);
        type(screen, R.id.new_pwd, fresh);
        type(screen, R.id.check_new_pwd, again);
        screen.findViewById(R.id.confirm).performClick();
    }

    @Test
    public void theCurrentPasswordIsReplacedOnTheServer() {
        Map<String, Object> driver = AccountRoutes.addDriver("13912340001", "old12345", "钱师傅", null);
        ChangePwdActivity screen = fromSettings(driver);
        fill(screen, "old12345", "new12345", "new12345");
        waitFor(screen::isFinishing);
        assertEquals("密码修改成功", AccountSteps.toast());
        assertEquals("new12345", driver.get("password"));
    }

    @Test
    public void aWrongCurrentPasswordIsRefusedByTheServerAndARepeatedOneByTheScreen() {
        Map<String, Object> driver = AccountRoutes.addDriver("13912340002", "old12345", "吴师傅", null);
        ChangePwdActivity screen = fromSettings(driver);
        fill(screen, "bad12345", "new12345", "new12345");
        waitFor(() -> "原密码错误".equals(AccountSteps.toast()));
        fill(screen, "old12345", "old12345", "old12345");
        assertEquals(screen.getString(R.string.new_pwd_can_not_equal_old_pwd), AccountSteps.toast());
        assertFalse(screen.isFinishing());
        assertEquals("old12345", driver.get("password"));
    }
}
