package cmt.chinaway.com.lite.module.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.AccountSteps;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.voice.activity.SubscribeShipperActivity;
import cmt.chinaway.com.lite.module.voice.activity.VoiceRecordActivity;
import cmt.chinaway.com.lite.module.voice.service.VoiceService;
import stubs.backend.AccountRoutes;
import stubs.backend.VoiceRoutes;

/** The main screen's voice tab: switch, subscription summary, last records, the edit entries. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTabTest {
    @Before
    public void setUp() throws Exception {
        driverWithVoice("off");
    }

    /** The signed-in driver with the seed subscriptions and records, and his voice switch as given. */
    static void driverWithVoice(String voiceSwitch) {
        AppTestSupport.signedIn();
        VoiceRoutes.reset();
        VoiceRoutes.setVoiceSwitch(voiceSwitch);
    }

    /** The main screen with its voice tab chosen, once the tab has loaded the driver's switch and records. */
    static MainActivity voiceTab(String switchTitle) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_voice).performClick();
        AppTestSupport.waitFor(() -> Screens.text(main).contains("钢材") && Screens.text(main).contains(switchTitle));
        return main;
    }

    /** The next activity this one started that is of the given class (others started on the way are skipped). */
    static Intent started(Activity from, Class<?> target) {
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) {
                return next;
            }
        }
        throw new AssertionError("not started: " + target.getSimpleName());
    }

    /** Whether the app started (or stopped) this service since the last look. */
    static boolean serviceIntent(boolean stopped, Class<?> service) {
        Application app = ApplicationProvider.getApplicationContext();
        for (Intent next; (next = stopped ? shadowOf(app).getNextStoppedService() : shadowOf(app).getNextStartedService()) != null; ) {
            if (next.getComponent().getClassName().equals(service.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the grid entry showing this text, as a tap on it does. */
    static void clickItem(AdapterView<?> grid, String text) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (text.equals(String.valueOf(grid.getAdapter().getItem(i)))) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    @Test
    public void switchingOnStartsTheServiceAndTheTabShowsSubscriptionsAndLastTwoRecords() throws Exception {
        MainActivity main = voiceTab("播报已关闭");
        // The subscriptions come in their own answer.
        AppTestSupport.waitFor(() -> Screens.text(main).contains("华东物流") && Screens.text(main).contains("上海市")
                && Screens.text(main).contains("杭州市"));
        String text = Screens.text(main);
        assertTrue(text, text.contains("上海 → 宁波") && text.contains("化肥价格面议｜车型不限｜06-01 07:30"));
        assertFalse("only the last two records", text.contains("家电"));

        Screens.find(main, "开启播报").performClick();
        AppTestSupport.waitFor(() -> Screens.text(main).contains("持续为您播报货源"));
        Screens.show(main, "voice-tab");
        assertEquals("on", VoiceRoutes.voiceSwitch());
        assertTrue(serviceIntent(false, VoiceService.class));

        Thread.sleep(1000); // the button ignores a second tap within a second
        Screens.find(main, "关闭播报").performClick();
        AppTestSupport.waitFor(() -> Screens.text(main).contains("开启播报好货不错过"));
        assertEquals("off", VoiceRoutes.voiceSwitch());
        assertTrue(serviceIntent(true, VoiceService.class));

        main.findViewById(R.id.shipper_edit_btn).performClick();
        assertNotNull(started(main, SubscribeShipperActivity.class));
        shadowOf(android.os.Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        main.findViewById(R.id.view_record_text).performClick();
        assertNotNull(started(main, VoiceRecordActivity.class));
    }

    @Test
    public void aSwitchOnAtTheServerStartsTheServiceWhenTheTabLoads() throws Exception {
        driverWithVoice("on");
        voiceTab("持续为您播报货源");
        // The tab shows the switch on before the server's answer, which starts the service.
        AppTestSupport.waitFor(() -> serviceIntent(false, VoiceService.class));
    }

    @Test
    public void aNewDriverStartsWithoutSubscriptionsAndIsNotToldHeDoesNotExist() {
        AccountSteps.signIn(AccountRoutes.addDriver("13912340022", "abc12345", "韩师傅", null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_voice).performClick();
        // his subscriptions answered: none, so no shipper line
        AppTestSupport.waitFor(() -> main.findViewById(R.id.shipper_desc_text).getVisibility() == View.GONE);
        assertFalse(Screens.text(main).contains("华东物流"));
        assertNotEquals("用户不存在", AccountSteps.toast());
    }
}
