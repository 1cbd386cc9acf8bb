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

import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.module.CommonWebActivity;

/** A push as the SDK hands it to the app's receiver: spoken, and routed when tapped. */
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
}
