package cmt.chinaway.com.lite.module.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.config.EnvConfigLoader;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.voice.activity.VoiceRecordActivity;
import stubs.backend.VoiceRoutes;

/** All broadcast records, each opening its goods page. */
@RunWith(RobolectricTestRunner.class)
public class VoiceRecordTest {
    @Before
    public void setUp() throws Exception {
        VoiceTabTest.driverWithVoice("off");
    }

    @Test
    public void recordsListEveryBroadcastAndOpenTheGoodsPage() throws Exception {
        MainActivity main = VoiceTabTest.voiceTab("播报已关闭");
        main.findViewById(R.id.view_record_text).performClick();
        VoiceRecordActivity records = Robolectric.buildActivity(VoiceRecordActivity.class,
                VoiceTabTest.started(main, VoiceRecordActivity.class)).setup().get();
        RecyclerView list = records.findViewById(R.id.list_view);
        AppTestSupport.waitFor(() -> list.getAdapter() != null && Screens.text(records).contains("家电"));
        Screens.show(records, "voice-records");
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(Screens.text(records).contains("苏州 → 杭州"));

        list.getChildAt(2).findViewById(R.id.create_order_btn).performClick();
        Intent page = VoiceTabTest.started(records, WebAppActivity.class);
        assertEquals(EnvConfigLoader.getConfig().webBaseUrl + "app/ntocc-acms-app/goods/actualDetail?inner=true&id=G1001",
                page.getStringExtra("url"));
    }
}
