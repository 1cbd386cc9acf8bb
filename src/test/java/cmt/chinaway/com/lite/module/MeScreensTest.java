package cmt.chinaway.com.lite.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.download.Downloader;
import cmt.chinaway.com.lite.jsapp.activity.NormalWebActivity;
import cmt.chinaway.com.lite.module.login.activity.LoginNewActivity;
import cmt.chinaway.com.lite.module.main.MessageActivity;
import cmt.chinaway.com.lite.module.upgrade.CheckUpdateActivity;
import cmt.chinaway.com.lite.service.DownloadService;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.PrefUtils;
import stubs.backend.AccountRoutes;
import stubs.backend.Backend;
import stubs.backend.MeRoutes;

/** The screens the Me tab leads to: settings, feedback, avatar, messages, update, photo and text viewers. */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {
    private final Application app = CmtApplication.getInstance();

    @Before
    public void setUp() {
        AppTestSupport.signedIn();
        MeRoutes.reset();
    }

    @Test
    public void settingsOpenAboutAndLegalPagesAndLogoutLeadsToLogin() {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings.findViewById(R.id.about_us_row));
        Intent about = shadowOf(settings).getNextStartedActivity();
        Activity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertTrue(Screens.text(aboutUs), Screens.text(aboutUs).contains("关于"));

        click(settings.findViewById(R.id.legal_terms));
        Intent legal = shadowOf(settings).getNextStartedActivity();
        assertEquals(NormalWebActivity.class.getName(), legal.getComponent().getClassName());
        assertTrue(legal.getExtras().toString(), legal.getExtras().toString().contains("http://127.0.0.1:18765/app/ntocc-acms-app/legal"));

        click(settings.findViewById(R.id.logout));
        assertNull(CurrentUserUtils.getCurrentUser());
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void feedbackIsSubmittedAndARejectedOneClosesTheLoading() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.content)).setText("   ");
        click(feedback.findViewById(R.id.confirm));
        AppTestSupport.waitFor(() -> AppTestSupport.backend().calls.contains("v1/truck-driver-lite/driver/feedback"));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(MeRoutes.FEEDBACK.isEmpty());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.content)).setText("导航经常定位不准");
        click(feedback.findViewById(R.id.confirm));
        AppTestSupport.waitFor(feedback::isFinishing);
        assertEquals("导航经常定位不准", MeRoutes.FEEDBACK.get(0).get("contents"));
        assertEquals(Backend.DRIVER_UID, MeRoutes.FEEDBACK.get(0).get("uid"));
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        OldPersonalCenterActivity center = Robolectric.buildActivity(OldPersonalCenterActivity.class).setup().get();
        click(center.findViewById(R.id.modify_head_pic));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.pop_pic));
        Intent pick = shadowOf(center).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        shadowOf(center).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/7")));
        Intent crop = shadowOf(center).getNextStartedActivity();
        assertNotNull(crop);
        try (FileOutputStream out = new FileOutputStream(new File(center.getCacheDir(), "cropped.jpg"))) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(center).receiveResult(crop, Activity.RESULT_OK, new Intent());
        AppTestSupport.waitFor(() -> MeRoutes.HEADS.containsKey(Backend.DRIVER_UID)
                && MeRoutes.HEADS.get(Backend.DRIVER_UID).equals(CurrentUserUtils.getCurrentUser().getHeadUrl()));
    }

    @Test
    public void messagesAreListedAndOneIsDeleted() {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        AppTestSupport.waitFor(() -> Screens.text(messages).contains("运单已签收") && Screens.text(messages).contains("系统通知"));
        RecyclerView list = messages.findViewById(R.id.message_list_rv);
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_menu));
        click(Screens.find(messages, "确定"));
        AppTestSupport.waitFor(() -> !Screens.text(messages).contains("运单已签收"));
        List<String> left = new ArrayList<>();
        MeRoutes.MESSAGES.get(Backend.DRIVER_UID).forEach(m -> left.add((String) m.get("msgId")));
        assertEquals(List.of("M2", "M1"), left);
    }

    @Test
    public void updateIsDownloadedItsMd5CheckedAndOfferedForInstall() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100_000, 50_000, 50_000);
        AccountRoutes.release(999999, "2.2.8", 0, "{\"desc\":\"x\"}");
        String apk = MeRoutes.FILES.get("jiedanbao-2.2.8.apk");
        try {
            for (int round = 1; round <= 2; round++) {
                CheckUpdateActivity update = Robolectric.buildActivity(CheckUpdateActivity.class).setup().get();
                AppTestSupport.waitFor(() -> Screens.text(update).contains("2.2.8"));
        click(update.findViewById(R.id.update));
                Intent start = shadowOf(update).getNextStartedService();
                assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
                int downloadsBefore = count("download/jiedanbao-2.2.8.apk");
                Robolectric.buildService(DownloadService.class, start).create().startCommand(0, round);
                Intent[] started = new Intent[1];
                AppTestSupport.waitFor(() -> update.isFinishing() && (started[0] = shadowOf(app).getNextStartedActivity()) != null);
                Intent install = started[0];
                assertEquals(Intent.ACTION_VIEW, install.getAction());
                assertEquals("application/vnd.android.package-archive", install.getType());
                // The first round fetches the file (size, then body); the second finds it complete with
                // the right MD5 and asks the server only for its size.
                assertEquals(round == 1 ? 2 : 1, count("download/jiedanbao-2.2.8.apk") - downloadsBefore);
            }
            File saved = new File(Environment.getExternalStorageDirectory() + "/cmt/lite/app").listFiles()[0];
            assertEquals(MeRoutes.md5(apk), Downloader.computeMd5(saved));
        } finally {
            AccountRoutes.RELEASES.removeIf(r -> "2.2.8".equals(r.get("versionName")));
        }
    }

    @Test
    public void photoViewerPagesDeletesAndTextViewerShowsItsText() {
        ArrayList<String> photos = new ArrayList<>(List.of("http://127.0.0.1:18765/a.jpg", "http://127.0.0.1:18765/b.jpg"));
        Intent intent = new Intent(app, DisplayPhotoActivity.class)
                .putExtra("photo_list", photos).putExtra("current_index", 1).putExtra("can_delete", true)
                .putExtra("title_prefix", "票据照片");
        DisplayPhotoActivity viewer = Robolectric.buildActivity(DisplayPhotoActivity.class, intent).setup().get();
        assertTrue(Screens.text(viewer), Screens.text(viewer).contains("票据照片  2/2"));
        click(Screens.find(viewer, "删除"));
        assertTrue(Screens.text(viewer), Screens.text(viewer).contains("票据照片  1/1"));
        viewer.onBackPressed();
        assertEquals(List.of("http://127.0.0.1:18765/a.jpg"),
                shadowOf(viewer).getResultIntent().getStringArrayListExtra("photo_list"));

        Activity text = Robolectric.buildActivity(TextDisplayActivity.class,
                new Intent(app, TextDisplayActivity.class).putExtra("displayed_text", "装货地：唐山")).setup().get();
        assertTrue(Screens.text(text).contains("装货地：唐山"));
        click(text.findViewById(R.id.display_text_container));
        assertTrue(text.isFinishing());
    }

    @Test
    public void redDotSettingTurnsOffTheMessageDotAndKeepsItsChoices() {
        RedDotSettingActivity settings = Robolectric.buildActivity(RedDotSettingActivity.class).setup().get();
        ToggleButton msg = settings.findViewById(R.id.msg_toggle);
        ToggleButton payment = settings.findViewById(R.id.collect_payment_toggle);
        assertTrue(msg.isChecked());
        assertFalse(payment.isChecked());
        msg.performClick();
        payment.performClick();
        // The message list (MessageFragment's adapter) asks this before showing an unread message's dot.
        assertFalse(PrefUtils.isShowMsgRedDotHint(app));
        RedDotSettingActivity reopened = Robolectric.buildActivity(RedDotSettingActivity.class).setup().get();
        assertFalse(((ToggleButton) reopened.findViewById(R.id.msg_toggle)).isChecked());
        assertTrue(((ToggleButton) reopened.findViewById(R.id.collect_payment_toggle)).isChecked());
    }

    private static int count(String key) {
        synchronized (AppTestSupport.backend().calls) {
            return (int) AppTestSupport.backend().calls.stream().filter(key::equals).count();
        }
    }

    /** A tap as a person makes it: ButterKnife ignores a second tap until the main looper has run. */
    static void click(android.view.View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

}
