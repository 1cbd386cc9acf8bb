/*
 * Adapts a framework Activity to PermissionHost. Requests and rationale checks go through
 * ActivityCompat on the activity, which is also the returned Context. The rationale is shown as a
 * RationaleDialogFragment in the activity's framework FragmentManager, unless one is already
 * attached.
 */
package com.bratavik.android.permission.helper;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import com.bratavik.android.permission.RationaleDialogFragment;

/**
 * PermissionHost for a normal {@link Activity}.
 */
class ActivityPermissionHost extends PermissionHost<Activity> {

    public ActivityPermissionHost(Activity activity) {
        super(activity);
    }

    @Override
    public void requestPermissions(int code, String... permissions) {
        // The result arrives in the activity's onRequestPermissionsResult with this same code.
        ActivityCompat.requestPermissions(getHost(), permissions, code);
    }

    @Override
    public Context getContext() {
        return getHost();
    }

    @Override
    public boolean shouldShowRationale(String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(getHost(), perm);
    }

    @Override
    public void showRationale(String title, String rationale, String positiveButton, int theme, int code, String... perms) {
        FragmentManager fm = getHost().getFragmentManager();

        // Check if fragment is already showing
        Fragment fragment = fm.findFragmentByTag("RationaleDialogFragment");
        // The lookup tag matches the tag used when showing below, so a second call while the
        // dialog is attached returns here instead of stacking another dialog.
        if (fragment instanceof RationaleDialogFragment) {
            PermissionLog.info("ActPermissionHelper", "Found existing fragment, not showing rationale.");
            return;
        }

        RationaleDialogFragment
                .newInstance(rationale, positiveButton, title, theme, code, perms)
                .showDialog(fm, "RationaleDialogFragment");
    }
}
