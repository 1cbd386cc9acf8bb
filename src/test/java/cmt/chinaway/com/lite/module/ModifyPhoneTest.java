package cmt.chinaway.com.lite.module;

import static cmt.chinaway.com.lite.AppTestSupport.waitFor;
import static cmt.chinaway.com.lite.module.AccountSteps.next;
import static cmt.chinaway.com.lite.module.AccountSteps.toast;
import static cmt.chinaway.com.lite.module.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import stubs.backend.AccountRoutes;

/** The older phone change: personal centre, the new phone, its SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPhoneTest {

    @Before
    public void signedOut() {
        AccountSteps.signOut();
    }

    @After
    public void signOutAfter() {
        AccountSteps.signOut();
    }

    @Test
    public void theNewPhonesCodeMovesTheAccountAndTheStoredUser() {
        Map<String, Object> driver = AccountRoutes.addDriver("13912340007", "old12345", "蒋师傅", null);
        AccountSteps.signIn(driver);
        PersonalCenterActivity center = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        center.findViewById(R.id.modify_phone).performClick();
        ModifyPhoneActivity modify = next(center, ModifyPhoneActivity.class);
        type(modify, R.id.phone_et, "13912340008");
        modify.findViewById(R.id.confirm).performClick();
        GetVerifyCodeActivity code = next(modify, GetVerifyCodeActivity.class);
        type(code, R.id.verify_code, AccountRoutes.codeSentTo("prod", "13912340008"));
        code.findViewById(R.id.confirm).performClick();

        waitFor(code::isFinishing);
        assertEquals("手机号修改成功", toast());
        assertEquals("13912340008", CurrentUserUtils.getCurrentUser().getPhone());
        assertSame(driver, AccountRoutes.DRIVERS.get("prod/13912340008"));
    }
}
