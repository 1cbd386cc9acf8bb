package cmt.chinaway.com.lite.module.password;

import static cmt.chinaway.com.lite.AppTestSupport.waitFor;
import static cmt.chinaway.com.lite.module.AccountSteps.next;
import static cmt.chinaway.com.lite.module.AccountSteps.toast;
import static cmt.chinaway.com.lite.module.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.AccountSteps;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.ErrorMsgActivity;
import cmt.chinaway.com.lite.module.GetVerifyCodeActivity;
import cmt.chinaway.com.lite.module.RegisterOrForgetActivity;
import cmt.chinaway.com.lite.module.login.activity.LoginNewActivity;
import cmt.chinaway.com.lite.module.password.entity.QuestionEntity;
import cmt.chinaway.com.lite.module.password.fragment.QuestionFragment;
import cmt.chinaway.com.lite.util.PrefUtils;
import stubs.backend.AccountRoutes;

/** A forgotten password: reset by an SMS code from the login screen's link, or by the security questions. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest {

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

    /** The login screen's "forgot password" link with the phone typed in. */
    private static RegisterOrForgetActivity forgotFromLogin(String phone) {
        Intent intent = new Intent(CmtApplication.getInstance(), LoginNewActivity.class);
        intent.putExtra("page_type", LoginNewActivity.TYPE_NORMAL);
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class, intent).setup().get();
        login.binding.phoneInput.setText(phone);
        login.findViewById(R.id.forget_pwd).performClick();
        return next(login, RegisterOrForgetActivity.class);
    }

    /** ForgetPwdQuestionActivity as its manifest entry takes it: the phone and the reset type. */
    private static ForgetPwdQuestionActivity questions(String phone) {
        Intent intent = new Intent(CmtApplication.getInstance(), ForgetPwdQuestionActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("activity_type", "password");
        ForgetPwdQuestionActivity screen = Robolectric.buildActivity(ForgetPwdQuestionActivity.class, intent).setup().get();
        waitFor(() -> ((ViewPager) screen.findViewById(R.id.pager)).getAdapter() != null);
        return screen;
    }

    /** Picks the option with this text on each page, turning the pages as the driver does. */
    private static void answer(ForgetPwdQuestionActivity screen, String... answers) {
        ViewPager pager = screen.findViewById(R.id.pager);
        QuestionFragment[] pages = {screen.mFirstPage, screen.mSecPage, screen.mThirdPage};
        for (int page = 0; page < 3; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            ListView list = pages[page].getView().findViewById(R.id.question_list);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (((QuestionEntity) list.getAdapter().getItem(i)).getQuestionContent().equals(answers[page])) {
                    list.performItemClick(null, i, 0);
                }
            }
        }
    }

    private static void setPassword(Activity from, String password) {
        SetPwdActivity set = next(from, SetPwdActivity.class);
        type(set, R.id.pwd_input, password);
        type(set, R.id.pwd_check, password);
        set.findViewById(R.id.confirm).performClick();
        waitFor(set::isFinishing);
        assertEquals("修改成功", toast());
    }

    @Test
    public void theSmsCodeGivesATicketThatSetsTheNewPassword() {
        String phone = "13944445555";
        Map<String, Object> driver = AccountRoutes.addDriver(phone, "old12345", "王师傅", null);
        RegisterOrForgetActivity forgot = forgotFromLogin(phone);
        assertTrue(Screens.text(forgot).contains("忘记密码"));
        forgot.findViewById(R.id.next).performClick();
        GetVerifyCodeActivity code = next(forgot, GetVerifyCodeActivity.class);
        type(code, R.id.verify_code, AccountRoutes.codeSentTo("prod", phone));
        code.findViewById(R.id.confirm).performClick();
        setPassword(code, "new12345");
        assertEquals("new12345", driver.get("password"));
    }

    @Test
    public void theRightSecurityAnswersGiveATicketThatSetsTheNewPassword() {
        String phone = "13955556666";
        Map<String, Object> driver = AccountRoutes.addDriver(phone, "old12345", "孙师傅", "150202198001011357");
        ForgetPwdQuestionActivity screen = questions(phone);
        assertFalse(screen.findViewById(R.id.confirm).isEnabled());
        answer(screen, "蒙B56666", "1357", "孙师傅");
        assertTrue(screen.findViewById(R.id.confirm).isEnabled());
        screen.findViewById(R.id.confirm).performClick();
        setPassword(screen, "qa123456");
        assertEquals("qa123456", driver.get("password"));
    }

    @Test
    public void wrongSecurityAnswersShowTheErrorAndLockTheSmsResetToo() {
        String phone = "13966667777";
        Map<String, Object> driver = AccountRoutes.addDriver(phone, "old12345", "周师傅", "150202198203042468");
        ForgetPwdQuestionActivity screen = questions(phone);
        answer(screen, "冀B67890", "2468", "周师傅");
        screen.findViewById(R.id.confirm).performClick();
        ErrorMsgActivity error = next(screen, ErrorMsgActivity.class);
        assertTrue(Screens.text(error).contains("密保问题回答错误，请联系客服找回密码"));

        RegisterOrForgetActivity forgot = forgotFromLogin(phone);
        forgot.findViewById(R.id.next).performClick();
        next(forgot, ErrorMsgActivity.class);
        assertNull(AccountRoutes.codeSentTo("prod", phone));
        assertEquals("old12345", driver.get("password"));
    }

    @Test
    public void anUnregisteredPhoneIsHandedBackToTheLoginScreenToRegister() {
        String phone = "13977778888";
        RegisterOrForgetActivity forgot = forgotFromLogin(phone);
        forgot.findViewById(R.id.next).performClick();
        waitFor(() -> Screens.text(forgot).contains("该手机号尚未注册"));
        Screens.find(forgot, "去注册").performClick();
        assertTrue(forgot.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(forgot).getResultCode());
        assertEquals(phone, shadowOf(forgot).getResultIntent().getStringExtra("phone"));
    }
}
