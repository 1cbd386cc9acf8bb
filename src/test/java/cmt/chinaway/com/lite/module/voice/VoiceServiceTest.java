package cmt.chinaway.com.lite.module.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.baidu.tts.client.SpeechSynthesizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.voice.service.VoiceService;
import cmt.chinaway.com.lite.service.alipush.PushReceiver;
import stubs.backend.VoiceRoutes;

/** The voice service's notification, and a pushed order spoken and listed on the voice tab. */
@RunWith(RobolectricTestRunner.class)
public class VoiceServiceTest {
    @Before
    public void setUp() throws Exception {
        VoiceTabTest.driverWithVoice("on");
    }

    /** What Aliyun push hands the receiver for a new goods broadcast. */
    private static Map<String, String> orderVoice(String goodsNo, String voiceEnable, String content) {
        return Map.of("type", "order_voice", "extra",
                "{\"goods_no\":\"" + goodsNo + "\",\"voice_enable\":\"" + voiceEnable + "\",\"voice_content\":\"" + content + "\"}");
    }

    @Test
    public void theServiceKeepsAForegroundNotificationWithTabShortcuts() {
        VoiceTabTest.voiceTab("持续为您播报货源");
        Intent start = null;
        Application app = ApplicationProvider.getApplicationContext();
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (next.getComponent().getClassName().equals(VoiceService.class.getName())) {
                start = next;
            }
        }
        VoiceService service = Robolectric.buildService(VoiceService.class, start).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(101, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("normal", notification.getChannelId());
        assertEquals("货运助手", notification.extras.getString(Notification.EXTRA_TITLE));
        View shortcuts = notification.contentView.apply(app, new FrameLayout(app));
        shortcuts.findViewById(R.id.menu_voice).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("voice", opened.getStringExtra("extra.data"));
    }

    @Test
    public void aPushedOrderIsSpokenAndTheTabListsIt() {
        MainActivity main = VoiceTabTest.voiceTab("持续为您播报货源");
        VoiceRoutes.broadcast("G1004", "水泥", 80.0, "吨", "南京", "上海", "17.5米", "06-01 09:00");
        int spoken = SpeechSynthesizer.getInstance().getSpokenTexts().size();

        new PushReceiver().onNotification(main, "新货源", "南京到上海", orderVoice("G1004", "on", "南京到上海水泥八十元每吨"));
        AppTestSupport.waitFor(() -> Screens.text(main).contains("南京 → 上海"));
        assertEquals("南京到上海水泥八十元每吨", SpeechSynthesizer.getInstance().getSpokenTexts().get(spoken));

        // The driver turned voice off for this push: the tab still lists it, nothing is spoken.
        VoiceRoutes.broadcast("G1005", "煤炭", 60.0, "吨", "无锡", "宁波", "13米", "06-01 09:30");
        new PushReceiver().onNotification(main, "新货源", "无锡到宁波", orderVoice("G1005", "off", "无锡到宁波煤炭"));
        AppTestSupport.waitFor(() -> Screens.text(main).contains("无锡 → 宁波"));
        assertEquals(spoken + 1, SpeechSynthesizer.getInstance().getSpokenTexts().size());
        assertFalse(Screens.text(main).contains("钢材"));
    }
}
