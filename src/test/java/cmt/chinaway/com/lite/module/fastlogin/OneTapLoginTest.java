package cmt.chinaway.com.lite.module.fastlogin;

import static cmt.chinaway.com.lite.AppTestSupport.waitFor;
import static cmt.chinaway.com.lite.module.AccountSteps.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.com.chinatelecom.account.sdk.CtAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.module.login.activity.LoginNewActivity;
import cmt.chinaway.com.lite.util.PrefUtils;

/** One-tap login: the login screen opens the carrier's page when pre-login allowed it; no carrier network sends it back to the login page. */
@RunWith(RobolectricTestRunner.class)
public class OneTapLoginTest {

    @Before
    public void setUp() {
        AppTestSupport.backend();
        PrefUtils.putBoolean(CmtApplication.getInstance(), PrefUtils.prefFileName, "POLICY_SHOWED", true);
    }

    @After
    public void tearDown() {
        CmtApplication.getInstance().locationEnabled = false;
    }

    @Test
    public void withoutACarrierNetworkTheAuthPageFallsBackToTheOtherLoginPage() {
        CmtApplication.getInstance().locationEnabled = true;
        int pages = CtAuth.getInstance().getAuthPageCount();
        Intent intent = new Intent(CmtApplication.getInstance(), LoginNewActivity.class);
        intent.putExtra("page_type", LoginNewActivity.TYPE_NORMAL);
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class, intent).setup().get();
        assertEquals(pages + 1, CtAuth.getInstance().getAuthPageCount());

        Intent other = started(login, LoginNewActivity.class);
        assertEquals(LoginNewActivity.TYPE_OTHER, other.getIntExtra("page_type", 0));
        waitFor(login::isFinishing);
        LoginNewActivity second = Robolectric.buildActivity(LoginNewActivity.class, other).setup().get();
        assertEquals(1, second.getVm().getLoginType().getValue().intValue());
        assertTrue(!second.isFinishing());
    }
}
