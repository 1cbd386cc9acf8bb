/*
 * Adapts an AppCompatActivity: requests and rationale checks go through ActivityCompat on the
 * activity, and the inherited showRationale puts its dialog in the support FragmentManager
 * returned here.
 */
package com.bratavik.android.permission.helper;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

/**
 * PermissionHost for a {@link AppCompatActivity} from the support library.
 */
class AppCompatActivityPermissionHost extends SupportFragmentPermissionHost<AppCompatActivity> {

    public AppCompatActivityPermissionHost(AppCompatActivity activity) {
        super(activity);
    }

    @Override
    public void requestPermissions(int code, String... perms) {
        ActivityCompat.requestPermissions(getHost(), perms, code);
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
    public FragmentManager getFragmentManager() {
        // This support manager, not the framework one, is the one
        // SupportFragmentPermissionHost.showRationale searches and shows the dialog in.
        return getHost().getSupportFragmentManager();
    }

}
