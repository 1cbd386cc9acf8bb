package com.bratavik.android.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bratavik.android.permission.helper.PermissionHost;
import com.bratavik.android.permission.helper.PermissionLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks and requests. A request shows the rationale dialog first when the
 * system says one should be shown; the results come back through the host's
 * onRequestPermissionsResult, which forwards them to {@link #onRequestPermissionsResult}.
 */
public final class PermissionUtils {

    /**
     * Receives the outcome of a request.
     */
    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, @NonNull List<String> perms);

        void onPermissionsDenied(int requestCode, @NonNull List<String> perms);
    }

    /**
     * Receives the user's answer to the rationale dialog.
     */
    public interface RationaleCallbacks {
        void onRationaleAccepted(int requestCode);

        void onRationaleDenied(int requestCode);
    }

    private PermissionUtils() {
    }

    public static boolean hasPermission(Context context, String perm) {
        return hasPermissions(context, perm);
    }

    /**
     * True when every permission is granted; always true below API 23.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        requestPermissions(PermissionHost.forActivity(host), rationale, requestCode, perms);
    }

    public static void requestPermissions(Fragment host, String rationale, int requestCode, String... perms) {
        requestPermissions(PermissionHost.forFragment(host), rationale, requestCode, perms);
    }

    private static void requestPermissions(PermissionHost<?> host, String rationale, int requestCode, String... perms) {
        Context context = host.getContext();
        if (hasPermissions(context, perms)) {
            // nothing to ask: report every permission as granted at once
            int[] grantResults = new int[perms.length];
            onRequestPermissionsResult(requestCode, perms, grantResults, host.getHost());
            return;
        }
        host.requestOrShowRationale(null, rationale, context.getString(android.R.string.ok), 0, requestCode, perms);
    }

    /**
     * Splits the results into granted and denied permissions and tells each receiver that is a
     * {@link PermissionCallbacks}; when all were granted, also runs the receivers' methods marked
     * {@link AfterPermissionGranted} with this request code.
     */
    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                  @NonNull int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (!granted.isEmpty() && denied.isEmpty()) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    /**
     * True when at least one of the permissions was denied with "don't ask again" (no rationale
     * would be shown for it any more).
     */
    public static boolean somePermissionPermanentlyDenied(Activity host, @NonNull List<String> perms) {
        return PermissionHost.forActivity(host).hasDeniedPermission(perms);
    }

    public static boolean somePermissionPermanentlyDenied(Fragment host, @NonNull List<String> perms) {
        return PermissionHost.forFragment(host).hasDeniedPermission(perms);
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        Class<?> clazz = receiver.getClass();
        while (clazz != null && clazz != Object.class) {
            for (Method method : clazz.getDeclaredMethods()) {
                AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
                if (ann != null && ann.value() == requestCode && method.getParameterTypes().length == 0) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (IllegalAccessException | InvocationTargetException e) {
                        PermissionLog.warn("PermissionUtils", "runAnnotatedMethods", e);
                    }
                }
            }
            clazz = clazz.getSuperclass();
        }
    }
}
