package cmt.chinaway.com.lite.module.login;

import static cmt.chinaway.com.lite.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.config.EnvConfigLoader;
import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.databinding.ActivityLoginNewBinding;
import cmt.chinaway.com.lite.entity.LoginLocalInfo;
import cmt.chinaway.com.lite.module.guide.activity.LikedGuideActivity;
import cmt.chinaway.com.lite.module.login.activity.LoginNewActivity;
import cmt.chinaway.com.lite.module.voice.entity.JdbConfig;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.PrefUtils;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import stubs.backend.AccountRoutes;
import stubs.backend.Backend;

/** Sign-in on LoginNewActivity (the launch screen's next screen) against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.backend();
        PrefUtils.putBoolean(CmtApplication.getInstance(), PrefUtils.prefFileName, "POLICY_SHOWED", true);
        signedOut();
    }

    /** No current user (the database outlives a test here), as a logout leaves it. */
    static void signedOut() {
        while (CurrentUserUtils.getCurrentUser() != null) {
            CurrentUserUtils.clearCurrentUser(OpenHelperManager.getHelper(CmtApplication.getInstance(), OrmDBHelper.class));
        }
    }

    @After
    public void tearDown() {
        EnvConfigLoader.setEnvironment("app_standard");
        RequestUtils.resetRetrofits();
    }

    /** The login screen as the launch screen opens it: LoginNewActivity.start(context, TYPE_NORMAL). */
    static LoginNewActivity open() {
        Intent intent = new Intent(CmtApplication.getInstance(), LoginNewActivity.class);
        intent.putExtra("page_type", LoginNewActivity.TYPE_NORMAL);
        return Robolectric.buildActivity(LoginNewActivity.class, intent).setup().get();
    }

    private static Intent nextScreen(LoginNewActivity login) {
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void smsCodeLoginStoresTheUserBindsPushAndOpensThePreferenceGuide() {
        String phone = "13911112222";
        LoginNewActivity login = open();
        ActivityLoginNewBinding b = login.binding;
        b.phoneInput.setText(phone);
        b.smsCodeText.performClick();
        waitFor(() -> AccountRoutes.codeSentTo("prod", phone) != null);
        assertFalse("code button waits for the countdown", b.smsCodeText.isEnabled());

        b.codeInput.setText(AccountRoutes.codeSentTo("prod", phone));
        b.agreeCheckBox.setChecked(true);
        b.loginText.performClick();
        Intent next = nextScreen(login);

        assertEquals(LikedGuideActivity.class.getName(), next.getComponent().getClassName());
        JdbConfig config = next.getParcelableExtra(LikedGuideActivity.EXTRA_JEB_CONFIG);
        assertEquals(phone, config.getPhone());
        UserInfo user = CurrentUserUtils.getCurrentUser();
        assertEquals(phone, user.getPhone());
        assertEquals(AccountRoutes.DRIVERS.get("prod/" + phone).get("token"), user.getToken());
        assertEquals(user.getUserId(), ((PushServiceFactory.StandInPushService) PushServiceFactory.getCloudPushService()).getAccount());
        assertTrue(AccountRoutes.REPORTS.stream().anyMatch(r -> phone.equals(r.get("phone")) && user.getUserId().equals(r.get("userId"))));
    }

    @Test
    public void passwordLoginAsksForTheAgreementAndRemembersThePassword() {
        LoginNewActivity login = open();
        ActivityLoginNewBinding b = login.binding;
        b.tabLayout.getTabAt(1).select();
        b.phoneInput.setText(Backend.DRIVER_PHONE);
        b.passwordInput.setText(Backend.DRIVER_PASSWORD);
        b.rememberPwdCheckBox.setChecked(true);
        b.loginText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.text(login).contains("服务协议"));
        Screens.find(login, "同意").performClick();
        nextScreen(login);

        UserInfo user = CurrentUserUtils.getCurrentUser();
        assertEquals(Backend.DRIVER_UID, user.getUserId());
        assertEquals(Backend.DRIVER_TOKEN, user.getToken());
        assertEquals(1, PrefUtils.getLoginType());

        // Next time: the password tab comes back and the remembered entry fills the password.
        LoginNewActivity again = open();
        assertEquals(1, again.getVm().getLoginType().getValue().intValue());
        AutoCompleteTextView phoneField = (AutoCompleteTextView) again.binding.phoneInput.getInputEditText();
        phoneField.getOnItemClickListener().onItemClick(null, null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Backend.DRIVER_PASSWORD, again.binding.passwordInput.getText().toString());
        assertTrue(again.binding.rememberPwdCheckBox.isChecked());
    }

    @Test
    public void theHiddenSwitchMovesTheAppBetweenEnvironments() {
        String phone = "13922223333";
        String[] envs = {"test", "demo", "prod"};
        for (int i = 0; i < envs.length; i++) {
            LoginNewActivity login = open();
            ActivityLoginNewBinding b = login.binding;
            assertFalse("hidden in this build", b.switchEnvButton.isShown());
            b.switchEnvButton.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            list.performItemClick(null, i, 0);
            assertFalse(dialog.isShowing());

            b.phoneInput.setText(phone);
            b.smsCodeText.performClick();
            String env = envs[i];
            waitFor(() -> AccountRoutes.codeSentTo(env, phone) != null);
            for (int j = i + 1; j < envs.length; j++) {
                assertNull("not asked of " + envs[j] + " yet", AccountRoutes.codeSentTo(envs[j], phone));
            }
            login.finish();
        }
    }

    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static long calls(String key) {
        synchronized (AppTestSupport.backend().calls) {
            return AppTestSupport.backend().calls.stream().filter(key::equals).count();
        }
    }

    @Test
    public void anEmptyPhoneOrCodeIsRefusedBeforeAnyRequest() {
        LoginNewActivity login = open();
        ActivityLoginNewBinding b = login.binding;
        long sent = calls("router:ntocc-contract.contract.sendVerificationCode");
        long logins = calls("router:ntocc-contract.contract.loginOrRegisterByPhoneAndCode");
        b.smsCodeText.performClick();
        assertEquals("请输入手机号", toast());

        b.phoneInput.setText("13933334444");
        b.agreeCheckBox.setChecked(true);
        b.loginText.performClick();
        assertEquals("请输入验证码", toast());
        assertEquals(sent, calls("router:ntocc-contract.contract.sendVerificationCode"));
        assertEquals(logins, calls("router:ntocc-contract.contract.loginOrRegisterByPhoneAndCode"));
        assertTrue(b.smsCodeText.isEnabled());
    }

    @Test
    public void aWrongCodeOrPasswordIsRefusedByTheServerAndNoOneIsSignedIn() {
        String phone = "13944445555";
        LoginNewActivity login = open();
        ActivityLoginNewBinding b = login.binding;
        b.phoneInput.setText(phone);
        b.smsCodeText.performClick();
        waitFor(() -> AccountRoutes.codeSentTo("prod", phone) != null);
        String code = AccountRoutes.codeSentTo("prod", phone);
        b.codeInput.setText((code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        b.agreeCheckBox.setChecked(true);
        b.loginText.performClick();
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(CurrentUserUtils.getCurrentUser());

        b.tabLayout.getTabAt(1).select();
        b.phoneInput.setText(Backend.DRIVER_PHONE);
        b.passwordInput.setText("wrong-password");
        b.loginText.performClick();
        waitFor(() -> "手机号或密码错误".equals(toast()));
        assertNull(CurrentUserUtils.getCurrentUser());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
