package app.device;

import android.app.Application;
import android.os.Build;

import java.lang.reflect.Method;

/**
 * 设备与进程信息
 */
public class DeviceInfo {
    /**
     * 当前进程名，获取失败返回 null
     */
    public static String getCurrentProcessName() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("currentProcessName");
            return (String) method.invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
