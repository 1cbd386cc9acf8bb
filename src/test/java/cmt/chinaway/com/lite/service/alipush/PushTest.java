package cmt.chinaway.com.lite.service.alipush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.module.CommonWebActivity;
import cmt.chinaway.com.lite.module.SplashActivity;
import cmt.chinaway.com.lite.module.login.activity.LoginNewActivity;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.main.MessageActivity;
import cmt.chinaway.com.lite.module.waybill.activity.WaybillDetailActivity;
import cmt.chinaway.com.lite.util.CurrentUserUtils;

/** A push as the SDK hands it to the app's receiver: spoken, routed when tapped, and a message stored and offered. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String WEB = "http://127.0.0.1:18765/";

    @Before
    public void setUp() {
        AppTestSupport.signedIn();
    }

    @Test
    public void aPushIsSpokenWhenVoiceIsOnAndATapRoutesToItsScreen() throws Exception {
        PushReceiver receiver = new PushReceiver();
        CmtApplication app = CmtApplication.getInstance();
        Map<String, String> voice = new HashMap<>();
        voice.put("type", "order_voice");
        voice.put("extra", "{\"voice_enable\":\"on\",\"voice_content\":\"唐山到天津，煤炭三十吨\",\"goods_no\":\"G1001\"}");
        receiver.onNotification(app, "新货源", "唐山到天津", voice);
        voice.put("extra", "{\"voice_enable\":\"off\",\"voice_content\":\"不该播报\"}");
        receiver.onNotification(app, "新货源", "唐山到天津", voice);
        shadowOf(Looper.getMainLooper()).idle();
        com.baidu.tts.client.SpeechSynthesizer tts = com.baidu.tts.client.SpeechSynthesizer.getInstance();
        assertTrue(tts.getSpokenTexts().toString(), tts.getSpokenTexts().contains("唐山到天津，煤炭三十吨"));
        assertFalse(tts.getSpokenTexts().contains("不该播报"));

        receiver.onNotificationClickedWithNoAction(app, "新货源", "唐山到天津",
                "{\"type\":\"order_voice\",\"extra\":\"{\\\"goods_no\\\":\\\"G1001\\\"}\"}");
        Intent goods = shadowOf(app).getNextStartedActivity();
        assertEquals(WEB + "app/ntocc-acms-app/goods/actualDetail?id=G1001", goods.getStringExtra("url"));

        receiver.onNotificationClickedWithNoAction(app, "公告", "新规", "{\"type\":\"h5_activity\",\"extra\":\"{\\\"url\\\":\\\""
                + WEB + "web/notice.html\\\",\\\"title\\\":\\\"公告\\\"}\"}");
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WEB + "web/notice.html", page.getStringExtra("url"));
    }

    @Test
    public void twoShownPushesGetAGroupSummaryThatGoesWhenOneIsLeft() {
        PushReceiver receiver = new PushReceiver();
        CmtApplication app = CmtApplication.getInstance();
        android.app.NotificationManager manager = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        Map<String, String> extra = new HashMap<>();
        extra.put("type", "h5_activity");
        // The SDK shows each push with the notification that the receiver builds for it.
        manager.notify(1, receiver.customNotificationUI(app, extra));
        manager.notify(2, receiver.customNotificationUI(app, extra));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(shadowOf(manager).getNotification(100) != null);

        manager.cancel(1);
        receiver.onNotificationClickedWithNoAction(app, "公告", "新规", "{\"type\":\"h5_activity\",\"extra\":\"{\\\"url\\\":\\\""
                + WEB + "web/notice.html\\\"}\"}");
        assertEquals(null, shadowOf(manager).getNotification(100));
    }

    @Test
    public void aTapOnANewOrderWithNobodySignedInOpensTheLogin() {
        CmtApplication app = CmtApplication.getInstance();
        CurrentUserUtils.clearCurrentUser(OpenHelperManager.getHelper(app, OrmDBHelper.class));
        new PushReceiver().onNotificationClickedWithNoAction(app, "新货源", "唐山到天津",
                "{\"type\":\"order_voice\",\"extra\":\"{\\\"goods_no\\\":\\\"G1001\\\"}\"}");
        assertEquals(LoginNewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSystemMessageTapGoesThroughTheLaunchScreenToTheMessages() {
        CmtApplication app = CmtApplication.getInstance();
        new PushReceiver().onNotificationClickedWithNoAction(app, "系统消息", "认证已通过", "{\"type\":\"sys_msg\"}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        splash.onWindowFocusChanged(true);
        AppTestSupport.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWaybillMessageFromThePushChannelOpensItsWaybillOrTellsItIsVoid() {
        CmtApplication app = CmtApplication.getInstance();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        PushServiceFactory.StandInPushService push = (PushServiceFactory.StandInPushService) PushServiceFactory.getCloudPushService();
        push.sendMessage(app, waybillMessage("YD202405190003"));
        AppTestSupport.waitFor(() -> Screens.find(main, "运单YD202405190003待发车") != null);
        Screens.find(main, "立即发车").performClick();
        AppTestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(WaybillDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("YD202405190003", detail.getStringExtra("waybill_id"));

        push.sendMessage(app, waybillMessage("YD202405010030"));
        AppTestSupport.waitFor(() -> Screens.find(main, "运单YD202405010030待发车") != null);
        Screens.find(main, "立即发车").performClick();
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null && "由于没有及时操作，运单已作废，您可到作废运单列表查看作废运单"
                .equals(((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
    }

    private static String waybillMessage(String waybillId) {
        return "{\"msg_type\":\"1000\",\"waybill_id\":\"" + waybillId + "\",\"invoice_flag\":1,\"title\":\"运单提醒\","
                + "\"sub_title\":\"运单" + waybillId + "待发车\",\"time\":" + System.currentTimeMillis() + "}";
    }
}
