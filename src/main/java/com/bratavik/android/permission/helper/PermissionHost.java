package com.bratavik.android.permission.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * <p>Different hosts expose methods to request and check for permissions in different ways.
 * This class provides a consistent interface no matter what the underlying host is,
 * such as {@link Activity}, {@link AppCompatActivity} or {@link Fragment}.</p>
 */
public abstract class PermissionHost<T> {

    private T host;

    PermissionHost(T host) {
        this.host = host;
    }

    /**
     * Create a new {@link PermissionHost} with base class {@link Activity}. This will
     * conditionally return one of 3 implementations depending on the runtime API level
     * and the type of the activity.
     */
    public static PermissionHost<? extends Activity> forActivity(Activity activity) {
        // Checked first, because below API 23 there are no runtime permissions, whatever the
        // activity type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LegacyPermissionHost<>(activity);
        } else if (activity instanceof AppCompatActivity) {
            return new AppCompatActivityPermissionHost((AppCompatActivity) activity);
        } else {
            return new ActivityPermissionHost(activity);
        }
    }

    /**
     * Create a new {@link PermissionHost} with base class {@link Fragment}. This will conditionally
     * return one of 2 implementations depending on the runtime API level.
     */
    public static PermissionHost<Fragment> forFragment(Fragment fragment) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return new LegacyPermissionHost<>(fragment);
        } else {
            return new FragmentPermissionHost(fragment);
        }
    }

    public T getHost() {
        return host;
    }

    /**
     * Return {@code true} if {@link #isPermissionDenied(String)} holds for any of the permissions
     * in the provided list.
     */
    public boolean hasDeniedPermission(List<String> permissions) {
        // An empty list yields false.
        for (String perm : permissions) {
            if (isPermissionDenied(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Return {@code true} if no rationale should be shown for the permission.
     */
    public boolean isPermissionDenied(String perm) {
        // shouldShowRationale is false both before the first request and after the user chose not
        // to be asked again, so this is true in both cases. On API < 23 it is always true.
        return !shouldShowRationale(perm);
    }

    /**
     * Return {@code true} if a rationale should be shown for any of the given permissions.
     */
    private boolean anyShouldShowRationale(String... perms) {
        for (String perm : perms) {
            if (shouldShowRationale(perm)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Request permissions immediately.
     */
    public abstract void requestPermissions(int code, String... perms);

    /**
     * @return the Context of the host
     */
    public abstract Context getContext();

    /**
     * @return {@code true} if we should show rationale UI for given perm
     */
    public abstract boolean shouldShowRationale(String perm);

    /**
     * Request the given permissions, showing a rationale if necessary.
     */
    public void requestOrShowRationale(String title, String rationale, String positiveButton, int theme, int code, String... perms) {
        // One permission needing a rationale is enough. All perms are passed on, not only the ones
        // that need it.
        if (anyShouldShowRationale(perms)) {
            showRationale(title, rationale, positiveButton, theme, code, perms);
        } else {
            // An empty perms array skips the rationale and goes straight to the request.
            requestPermissions(code, perms);
        }
    }

    /**
     * Show a rationale.
     */
    public abstract void showRationale(String title, String rationale, String positiveButton, int theme, int code, String... perms);
}
