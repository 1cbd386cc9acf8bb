package cmt.chinaway.com.lite.module.wechat;

import static cmt.chinaway.com.lite.module.AccountSteps.next;
import static cmt.chinaway.com.lite.module.AccountSteps.started;
import static cmt.chinaway.com.lite.module.AccountSteps.toast;
import static cmt.chinaway.com.lite.module.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.jiedanbao.wxapi.WXEntryActivity;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.module.AccountSteps;
import cmt.chinaway.com.lite.module.guide.activity.LikedGuideActivity;
import cmt.chinaway.com.lite.module.login.activity.LoginNewActivity;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.wechat.activity.BindAccountActivity;
import cmt.chinaway.com.lite.module.wechat.activity.BindNextActivity;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.PrefUtils;
import stubs.backend.AccountRoutes;
import stubs.backend.Backend;

/** WeChat login: WeChat's answer (WXEntryActivity) exchanges its code; a new WeChat user binds a phone first. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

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
        AccountRoutes.installLoginDetail(AppTestSupport.backend());
        PrefUtils.putBoolean(CmtApplication.getInstance(), PrefUtils.prefFileName, "POLICY_SHOWED", true);
    }

    /** WeChat's answer to the app's login request for the WeChat user with this union id. */
    private static WXEntryActivity weChatAnswers(String unionId) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = AccountRoutes.weChatCode(unionId);
        resp.state = "driver_min";
        entry.onResp(resp);
        return entry;
    }

    @Test
    public void aNewWeChatUserBindsAPhoneWithItsSixDigitCodeAndEntersTheApp() {
        String phone = "13912340011";
        BindAccountActivity bind = next(weChatAnswers("wx-new-user"), BindAccountActivity.class);
        type(bind, R.id.phone_edit, phone);
        bind.findViewById(R.id.submit_button).performClick();
        BindNextActivity code = next(bind, BindNextActivity.class);
        cmt.chinaway.com.lite.AppTestSupport.waitFor(() -> AccountRoutes.codeSentTo("prod", phone) != null);
        String sent = AccountRoutes.codeSentTo("prod", phone);
        int[] boxes = {R.id.code_edit1, R.id.code_edit2, R.id.code_edit3, R.id.code_edit4, R.id.code_edit5, R.id.code_edit6};
        for (int i = 0; i < 6; i++) {
            type(code, boxes[i], sent.substring(i, i + 1));
        }
        assertTrue(code.findViewById(R.id.submit_button).isEnabled());
        code.findViewById(R.id.submit_button).performClick();

        started(code, MainActivity.class);
        UserInfo user = CurrentUserUtils.getCurrentUser();
        assertEquals(phone, user.getPhone());
        assertEquals(AccountRoutes.DRIVERS.get("prod/" + phone).get("token"), user.getToken());
        assertEquals("prod/" + phone, AccountRoutes.WECHAT.get("prod/wx-new-user"));
    }

    @Test
    public void aBoundWeChatUserIsSignedInOnTheLoginScreenWhichNeedsTheWeChatApp() {
        Intent intent = new Intent(CmtApplication.getInstance(), LoginNewActivity.class);
        intent.putExtra("page_type", LoginNewActivity.TYPE_NORMAL);
        ActivityController<LoginNewActivity> controller = Robolectric.buildActivity(LoginNewActivity.class, intent).setup();
        LoginNewActivity login = controller.get();
        login.binding.agreeCheckBox.setChecked(true);
        login.findViewById(R.id.wxLoginIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("手机未安装微信，无法使用微信进行登录", toast());

        Intent back = started(weChatAnswers("wx-" + Backend.DRIVER_UID), LoginNewActivity.class);
        assertTrue(back.getBooleanExtra("from_wx", false));
        controller.newIntent(back);
        started(login, LikedGuideActivity.class);
        UserInfo user = CurrentUserUtils.getCurrentUser();
        assertEquals(Backend.DRIVER_UID, user.getUserId());
        assertEquals(Backend.DRIVER_TOKEN, user.getToken());
    }
}
