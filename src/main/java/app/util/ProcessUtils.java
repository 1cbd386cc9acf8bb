/*
 * Finds the current process name by trying three sources in order: the ActivityManager's running
 * process list, DeviceInfo, and the /proc cmdline file. It returns the first non-empty answer.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import app.device.DeviceInfo;

public class ProcessUtils {
    /**
     * 获取进程名字
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String name = getProcessNameByPid(context, pid);
        if (!TextUtils.isEmpty(name)) {
            return name;
        }

        name = DeviceInfo.getCurrentProcessName();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }

        return readProcessCmdline(pid);
    }

    /**
     * 通过进程id获取进程名字
     */
    public static String getProcessNameByPid(Context context, int pid) {
        ActivityManager manager = SystemServices.getActivityManager(context);
        // Returns the name of the first entry whose pid matches, or null when none does.
        for (ActivityManager.RunningAppProcessInfo process : SystemServices.getRunningAppProcesses(manager)) {
            if (process.pid == pid) {
                return process.processName;
            }
        }

        return null;
    }
    /**
     * 读取进程的 cmdline 作为进程名。
     */
    public static String readProcessCmdline(int pid) {
        String name = FileUtils.readText("/proc/" + pid + "/cmdline");

        // trim removes the trailing NUL bytes of cmdline along with whitespace; null passes
        // through when the file couldn't be read.
        return name != null ? name.trim() : name;
    }
}
