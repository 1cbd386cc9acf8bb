/*
 * Adapts an androidx Fragment: requests and rationale checks go through the fragment itself, so
 * results come back to its onRequestPermissionsResult, and the rationale dialog lives in its child
 * FragmentManager.
 */
package com.bratavik.android.permission.helper;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Permission host based on a {@link Fragment}; the rationale is shown through its child
 * {@link FragmentManager}.
 */
class FragmentPermissionHost extends SupportFragmentPermissionHost<Fragment> {

    public FragmentPermissionHost(Fragment fragment) {
        super(fragment);
    }

    @Override
    public void requestPermissions(int code, String... perms) {
        getHost().requestPermissions(perms, code);
    }

    @Override
    public Context getContext() {
        // This is the hosting activity; getActivity returns null while the fragment is not
        // attached.
        return getHost().getActivity();
    }

    @Override
    public boolean shouldShowRationale(String perm) {
        return getHost().shouldShowRequestPermissionRationale(perm);
    }

    @Override
    public FragmentManager getFragmentManager() {
        return getHost().getChildFragmentManager();
    }

}
