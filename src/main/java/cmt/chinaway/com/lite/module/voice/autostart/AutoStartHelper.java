/*
 * Picks the device vendor from Build.BRAND and opens that vendor's auto-start or
 * background-management screen, so the user can let the app keep running. openAutoStartSettings is
 * the entry point. Each vendor method tries a chain of known component names, and the next one
 * runs only if starting the previous one throws. An exception that escapes the last candidate is
 * caught by the entry point, which then opens the app's system details page. All screens are
 * started from the application context with FLAG_ACTIVITY_NEW_TASK.
 */
package cmt.chinaway.com.lite.module.voice.autostart;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import cmt.chinaway.com.lite.CmtApplication;

/**
 * android 常见厂商自启动设置帮助类
 * 支持情况：
 * 华为
 * 小米
 * vivo
 * oppo
 * samsung
 * smartisan
 * meizu
 */
public class AutoStartHelper {

    /**
     * Only four vendors are named here. Meizu, Samsung, Smartisan and all other brands return
     * "default", even though openAutoStartSettings has screens for some of them.
     */
    public static String getVendorName() {
        if (isHuawei()) {
            return "huawei";
        } else if (isXiaomi()) {
            return "xiaomi";
        } else if (isOppo()) {
            return "oppo";
        } else if (isVivo()) {
            return "vivo";
        }
        return "default";
    }

    /**
     * This is the last fallback: the system app-details page for the package name given as a
     * literal. It needs NEW_TASK because it starts from the application context.
     */
    private static void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", "cmt.chinaway.com.jiedanbao", null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CmtApplication.getInstance().startActivity(intent);
    }

    /**
     * Each brand check compares against its own distinct strings, so at most one branch matches. A
     * failure inside the chosen vendor's chain lands in the catch and opens the app details page
     * instead.
     */
    public static void openAutoStartSettings() {
        try {
            if (isHuawei()) {
                openHuaweiSettings();
            } else if (isXiaomi()) {
                openXiaomiSettings();
            } else if (isOppo()) {
                openOppoSettings();
            } else if (isVivo()) {
                openVivoSettings();
            } else if (isMeizu()) {
                openMeizuSettings();
            } else if (isSamsung()) {
                openSamsungSettings();
            } else if (isSmartisan()) {
                openSmartisanSettings();
            } else {
                openAppSettings();
            }
        } catch (Exception e) {
            openAppSettings();
        }
    }

    /**
     * The four candidates are tried in order, and the first one that starts wins. If the last one
     * throws, the exception reaches openAutoStartSettings.
     */
    private static void openHuaweiSettings() {
        try {
            // 华为1 自启动列表
            startComponent("com.huawei.systemmanager",
                    "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } catch (Exception e) {
            try {
                // 华为2 自启动列表
                startComponent("com.huawei.systemmanager",
                        "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
            } catch (Exception e2) {
                try {
                    // 华为3 保护后台
                    startComponent("com.huawei.systemmanager",
                            "com.huawei.systemmanager.optimize.process.ProtectActivity");
                } catch (Exception e3) {
                    // 华为4 进入主页
                    startComponent("com.huawei.systemmanager",
                            "com.huawei.systemmanager.mainscreen.MainScreenActivity");
                }
            }
        }
    }

    /**
     * If the background-start screen cannot be started, the general permission screen of the same
     * package is tried.
     */
    private static void openMeizuSettings() {
        try {
            startComponent("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
        } catch (Exception e1) {
            startComponent("com.meizu.safe", "com.meizu.safe.permission.PermissionMainActivity");
        }
    }

    /**
     * The third step opens the phone manager's launcher entry through launchPackage instead of a
     * named screen.
     */
    private static void openOppoSettings() {
        try {
            startComponent("com.coloros.oppoguardelf",
                    "com.coloros.powermanager.fuelgaue.PowerUsageModelActivity");
        } catch (Exception e1) {
            try {
                startComponent("com.color.safecenter",
                        "com.color.safecenter.permission.PermissionManagerActivity");
            } catch (Exception e2) {
                launchPackage("com.coloros.phonemanager");
            }
        }
    }

    /**
     * The sm_cn package is tried first, and the sm dashboard is tried if it throws.
     */
    private static void openSamsungSettings() {
        try {
            startComponent("com.samsung.android.sm_cn",
                    "com.samsung.android.sm.ui.ram.AutoRunActivity");
        } catch (Exception e1) {
            startComponent("com.samsung.android.sm",
                    "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
        }
    }

    /**
     * There is only one candidate, so any failure goes straight to the app details page.
     */
    private static void openSmartisanSettings() {
        launchPackage("com.smartisanos.security");
    }

    /**
     * isVivo is true on this path, so every intent built here also carries the
     * softPermissionDetail action set in startComponent.
     */
    private static void openVivoSettings() {
        try {
            startComponent("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
        } catch (Exception e1) {
            try {
                startComponent("com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.PurviewTabActivity");
            } catch (Exception e2) {
                try {
                    startComponent("com.vivo.permissionmanager",
                            "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
                } catch (Exception e3) {
                    // The last candidate is in a different package from the three before it.
                    startComponent("com.iqoo.secure",
                            "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
                }
            }
        }
    }

    /**
     * There is no alternative here, so a throw falls back directly to the app details page.
     */
    private static void openXiaomiSettings() {
        startComponent("com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity");
    }

    /**
     * Compares in lower case, so "HONOR" becomes "honor" and Honor devices take the Huawei path. A
     * null brand counts as no match.
     */
    public static boolean isHuawei() {
        if (Build.BRAND == null) {
            return false;
        } else {
            return Build.BRAND.toLowerCase().equals("huawei") ||
                    Build.BRAND.toLowerCase().equals("honor");
        }
    }

    public static boolean isMeizu() {
        if (Build.BRAND == null) {
            return false;
        } else {
            return Build.BRAND.toLowerCase().equals("meizu");
        }
    }

    public static boolean isOppo() {
        if (Build.BRAND == null) {
            return false;
        } else {
            return Build.BRAND.toLowerCase().equals("oppo");
        }
    }

    public static boolean isSamsung() {
        if (Build.BRAND == null) {
            return false;
        } else {
            return Build.BRAND.toLowerCase().equals("samsung");
        }
    }

    public static boolean isSmartisan() {
        if (Build.BRAND == null) {
            return false;
        } else {
            return Build.BRAND.toLowerCase().equals("smartisan");
        }
    }

    public static boolean isVivo() {
        if (Build.BRAND == null) {
            return false;
        } else {
            return Build.BRAND.toLowerCase().equals("vivo");
        }
    }

    public static boolean isXiaomi() {
        if (Build.BRAND == null) {
            return false;
        } else {
            // "Redmi" and "mi" brands are treated as Xiaomi as well.
            return Build.BRAND.toLowerCase().equals("xiaomi") ||
                    Build.BRAND.toLowerCase().equals("redmi") ||
                    Build.BRAND.toLowerCase().equals("mi");
        }
    }

    /**
     * Opens the package's launcher entry instead of a specific screen. Any exception is left to
     * the caller's fallback.
     */
    private static void launchPackage(String packageName) {
        Intent intent = CmtApplication.getInstance().getPackageManager().getLaunchIntentForPackage(packageName);
        CmtApplication.getInstance().startActivity(intent);
    }

    /**
     * Builds an explicit intent for the given package and activity class. If that activity cannot
     * be started, the exception propagates to the caller.
     */
    private static void startComponent(String appPackage, String activityClass) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(appPackage, activityClass));
        // Started from the application context, so a new task is required
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The same package name is placed under two different extra keys.
        intent.putExtra("packageName", "cmt.chinaway.com.jiedanbao");
        intent.putExtra("extra_pkgname", "cmt.chinaway.com.jiedanbao");
        // On vivo devices the intent also gets this action, in addition to the explicit component.
        if (isVivo()) {
            intent.setAction("secure.intent.action.softPermissionDetail");
        }
        CmtApplication.getInstance().startActivity(intent);
    }
}
