package cmt.chinaway.com.lite.module;

import static cmt.chinaway.com.lite.AppTestSupport.waitFor;
import static cmt.chinaway.com.lite.module.AccountSteps.next;
import static cmt.chinaway.com.lite.module.AccountSteps.started;
import static cmt.chinaway.com.lite.module.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.module.login.LoginActivity;
import cmt.chinaway.com.lite.module.login.activity.LoginNewActivity;
import cmt.chinaway.com.lite.module.password.SetPwdActivity;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.PrefUtils;
import stubs.backend.AccountRoutes;
import stubs.backend.Backend;

/** Registration: the older login screen's link, the phone, the SMS code, the password, back into the app. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void signedOut() {
        AccountSteps.signOut();
    }

    @After
    public void signOutAfter() {
        AccountSteps.signOut();
    }

    @Before
    public void setUp() {
        AppTestSupport.backend();
        PrefUtils.putBoolean(CmtApplication.getInstance(), PrefUtils.prefFileName, "POLICY_SHOWED", true);
    }

    private static RegisterOrForgetActivity registerScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        return next(login, RegisterOrForgetActivity.class);
    }

    @Test
    public void aNewPhoneRegistersWithItsCodeSetsAPasswordAndIsSignedIn() {
        String phone = "13933334444";
        RegisterOrForgetActivity register = registerScreen();
        assertTrue(Screens.text(register).contains("注册"));
        type(register, R.id.phone_et, phone);
        register.findViewById(R.id.next).performClick();
        GetVerifyCodeActivity code = next(register, GetVerifyCodeActivity.class);
        assertTrue(Screens.text(code).contains(phone));

        type(code, R.id.verify_code, AccountRoutes.codeSentTo("prod", phone));
        code.findViewById(R.id.confirm).performClick();
        SetPwdActivity password = next(code, SetPwdActivity.class);
        type(password, R.id.pwd_input, "road2024");
        type(password, R.id.pwd_check, "road2024");
        password.findViewById(R.id.confirm).performClick();

        Intent splash = started(password, SplashActivity.class);
        assertTrue(splash.getBooleanExtra("is_from_register", false));
        Map<String, Object> driver = AccountRoutes.DRIVERS.get("prod/" + phone);
        assertEquals("road2024", driver.get("password"));
        UserInfo user = CurrentUserUtils.getCurrentUser();
        assertEquals(phone, user.getPhone());
        assertEquals(driver.get("uid"), user.getUserId());
        assertEquals(driver.get("token"), user.getToken());
    }

    @Test
    public void aRegisteredPhoneIsToldToSignInAndAMiniProgramPhoneToUseWeChat() {
        RegisterOrForgetActivity register = registerScreen();
        type(register, R.id.phone_et, Backend.DRIVER_PHONE);
        register.findViewById(R.id.next).performClick();
        ErrorMsgActivity error = next(register, ErrorMsgActivity.class);
        assertTrue(Screens.text(error).contains("手机号" + Backend.DRIVER_PHONE + "已注册，请直接登录"));
        error.onBackPressed();
        started(error, LoginNewActivity.class);

        register = registerScreen();
        type(register, R.id.phone_et, AccountRoutes.MINI_PHONE);
        register.findViewById(R.id.next).performClick();
        RegisterOrForgetActivity screen = register;
        waitFor(() -> Screens.text(screen).contains("请使用微信登录"));
        Screens.find(register, "微信登录").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机未安装微信，无法使用微信进行登录", AccountSteps.toast());
    }
}
