package cmt.chinaway.com.lite.module.changePhone;

import static cmt.chinaway.com.lite.AppTestSupport.waitFor;
import static cmt.chinaway.com.lite.module.AccountSteps.next;
import static cmt.chinaway.com.lite.module.AccountSteps.started;
import static cmt.chinaway.com.lite.module.AccountSteps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.security.rp.RPSDK;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.AccountSteps;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.changePhone.activity.ChangePhoneActivity;
import cmt.chinaway.com.lite.module.changePhone.view.VerifyCodeDialog;
import cmt.chinaway.com.lite.module.changePhone.view.VerifyFailedDialog;
import cmt.chinaway.com.lite.module.login.activity.LoginNewActivity;
import cmt.chinaway.com.lite.util.PrefUtils;
import stubs.backend.AccountRoutes;
import stubs.backend.Backend;

/** Changing the phone from the login screen's link: the pre-check, the face check, the SMS code on the new phone. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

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

    private static ChangePhoneActivity fromLogin() {
        Intent intent = new Intent(CmtApplication.getInstance(), LoginNewActivity.class);
        intent.putExtra("page_type", LoginNewActivity.TYPE_NORMAL);
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class, intent).setup().get();
        login.findViewById(R.id.changePhoneNo).performClick();
        return next(login, ChangePhoneActivity.class);
    }

    /** Types the old and the new phone into the screen's two fields (bound to the view model). */
    private static void submit(ChangePhoneActivity screen, String oldPhone, String newPhone) {
        List<EditText> fields = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), fields);
        fields.get(0).setText(oldPhone);
        fields.get(1).setText(newPhone);
        Screens.find(screen, screen.getString(R.string.activity_change_phone_next)).performClick();
    }

    private static void collect(View view, List<EditText> into) {
        if (view instanceof EditText) {
            into.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void aPassedFaceCheckAndTheNewPhonesCodeMoveTheAccount() {
        String card = "150202198505051111";
        Map<String, Object> driver = AccountRoutes.addDriver("13912340005", "old12345", "冯师傅", card);
        ChangePhoneActivity screen = fromLogin();
        RPSDK.answerNext(RPSDK.AUDIT.AUDIT_PASS, "0");
        submit(screen, "13912340005", "13912340006");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VerifyCodeDialog);
        assertEquals("face-" + card, RPSDK.getLastToken());
        VerifyCodeDialog dialog = (VerifyCodeDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> AccountRoutes.codeSentTo("prod", "13912340006") != null);
        dialog.getBinding().verifyCodeEt.setText(AccountRoutes.codeSentTo("prod", "13912340006"));
        dialog.getBinding().confirmBtn.performClick();

        Intent login = started(screen, LoginNewActivity.class);
        assertEquals(1, login.getIntExtra("page_type", 0));
        assertTrue(screen.isFinishing());
        assertSame(driver, AccountRoutes.DRIVERS.get("prod/13912340006"));
        assertNull(AccountRoutes.DRIVERS.get("prod/13912340005"));
    }

    @Test
    public void thePreCheckRefusesARegisteredNewPhoneAnUnknownOldOneAndTheSameNumber() {
        ChangePhoneActivity screen = fromLogin();
        submit(screen, "13912349999", Backend.DRIVER_PHONE);
        waitFor(() -> Screens.text(screen).contains("修改手机号失败"));
        ShadowDialog.getLatestDialog().dismiss();
        submit(screen, "13912349999", "13912349998");
        waitFor(() -> Screens.text(screen).contains("未查询到您的身份信息"));
        ShadowDialog.getLatestDialog().dismiss();
        submit(screen, "13912349998", "13912349998");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Screens.text(screen).contains("新旧手机号一致"));
    }

    @Test
    public void anAbandonedFaceCheckOnlyTellsWhyAndAMismatchedFaceOffersARetry() {
        String card = "150202198606062222";
        AccountRoutes.addDriver("13912340009", "old12345", "陈师傅", card);
        ChangePhoneActivity screen = fromLogin();
        submit(screen, "13912340009", "13912340010");
        waitFor(() -> "未完成认证，原因：用户在认证过程中，主动退出".equals(toast()));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertFalse(shown instanceof VerifyCodeDialog || shown instanceof VerifyFailedDialog);

        AccountRoutes.FACE_MISMATCH.add("prod/" + card);
        RPSDK.answerNext(RPSDK.AUDIT.AUDIT_FAIL, "3204");
        submit(screen, "13912340009", "13912340010");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VerifyFailedDialog);
        assertFalse(AccountRoutes.FACES.contains("prod/face-" + card));
        ShadowDialog.getLatestDialog().findViewById(R.id.right).performClick();
        waitFor(() -> "未完成认证，原因：用户在认证过程中，主动退出".equals(toast()));
        assertEquals("13912340009", AccountRoutes.DRIVERS.get("prod/13912340009").get("phone"));
    }
}
