package cmt.chinaway.com.lite.module.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.widget.LinearLayout;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.AppTestSupport;
import cmt.chinaway.com.lite.Screens;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.voice.activity.PermissionSettingActivity;

/** The permission settings that keep the voice alerts alive, opened from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class PermissionSettingTest {
    @Before
    public void setUp() throws Exception {
        VoiceTabTest.driverWithVoice("off");
    }

    @Test
    public void settingsShowTheVendorGuideAndOpenEachSystemSetting() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.menu_me).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.item_permission_settings).performClick();
        ActivityController<PermissionSettingActivity> controller = Robolectric.buildActivity(
                PermissionSettingActivity.class, VoiceTabTest.started(main, PermissionSettingActivity.class)).setup();
        PermissionSettingActivity settings = controller.get();
        LinearLayout guide = settings.findViewById(R.id.guide_image_layout);
        AppTestSupport.waitFor(() -> guide.getChildCount() == 2);
        assertTrue(Screens.text(settings).contains("第一步：打开default手机的设置，找到应用管理"));
        AppTestSupport.waitFor(() -> ((android.widget.ImageView) guide.getChildAt(1).findViewById(R.id.imageView)).getDrawable() != null);

        // Battery optimisation not yet ignored: the quick set-up asks the system, and shows it granted on return.
        Screens.find(settings, "快速设置").performClick();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(settings).getNextStartedActivity().getAction());
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        controller.pause().resume();
        assertEquals("已开启", ((android.widget.TextView) settings.findViewById(R.id.battery_optimize_btn)).getText().toString());

        settings.findViewById(R.id.volume_setting_btn).performClick();
        assertEquals(Settings.ACTION_SOUND_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        settings.findViewById(R.id.quick_setup_btn).performClick();
        Intent autoStart = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, autoStart.getAction());
    }
}
