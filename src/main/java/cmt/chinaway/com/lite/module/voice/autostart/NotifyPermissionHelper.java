package cmt.chinaway.com.lite.module.voice.autostart;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.service.alipush.PushHelper;
import cmt.chinaway.com.lite.util.PrefUtils;

/**
 * 播报常驻所需的权限：电池优化白名单、通知、自启动、音量。
 */
public class NotifyPermissionHelper {
    private static final String KEY_AUTO_START = "auto_start_requested";

    /**
     * Below Android 6.0 there is no battery optimization, so it counts as ignored.
     */
    public static boolean isBatteryOptimizeIgnored() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        Context context = CmtApplication.getInstance();
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static void requestIgnoreBatteryOptimize(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    public static boolean isNotifyPermissionGranted() {
        return PushHelper.isNotificationEnabled();
    }

    /**
     * Android 13 and later ask for the runtime permission; older versions open the settings page.
     */
    public static void requestNotifyPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 0);
        } else {
            openNotifySettings(activity);
        }
    }

    public static void openNotifySettings(Activity activity) {
        PushHelper.openNotificationSettings(activity);
    }

    public static void openVolumeSetting(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_SOUND_SETTINGS));
    }

    /**
     * The system cannot report the vendors' auto-start switch, so this tells whether the user has
     * already been sent to that setting.
     */
    public static boolean isAutoStartEnabled() {
        return PrefUtils.getBoolean(CmtApplication.getInstance(), PrefUtils.prefFileName, KEY_AUTO_START, false);
    }

    public static void requestAutoStart(Activity activity) {
        PrefUtils.putBoolean(activity, PrefUtils.prefFileName, KEY_AUTO_START, true);
        AutoStartHelper.openAutoStartSettings();
    }
}
