/*
 * Serves any host on devices below API 23, where permissions are granted at install. Rationale
 * checks report false, and both requesting and showing a rationale throw IllegalStateException.
 */
package com.bratavik.android.permission.helper;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * PermissionHost for API < 23.
 */
class LegacyPermissionHost<T> extends PermissionHost<T> {

    public LegacyPermissionHost(T host) {
        super(host);
    }

    @Override
    public void requestPermissions(int code, String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }

    @Override
    public Context getContext() {
        if (getHost() instanceof Activity) {
            return (Context) getHost();
        }
        else if (getHost() instanceof Fragment) {
            // Only the androidx Fragment is matched; any other host type, including a framework
            // android.app.Fragment, reaches the exception below.
            return ((Fragment) getHost()).getContext();
        }
        else {
            throw new IllegalStateException("Unknown host: " + getHost());
        }
    }

    @Override
    public boolean shouldShowRationale(String perm) {
        // Always false. requestOrShowRationale therefore goes straight to requestPermissions and
        // throws, so callers must check the API level before requesting.
        return false;
    }

    @Override
    public void showRationale(String title, String rationale, String positiveButton, int theme, int code, String... perms) {
        throw new IllegalStateException("Should never be requesting permissions on API < 23!");
    }
}
