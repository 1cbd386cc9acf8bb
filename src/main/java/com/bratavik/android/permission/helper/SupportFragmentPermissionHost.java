/*
 * Shares rationale handling for hosts backed by an androidx FragmentManager, which subclasses
 * supply. showRationale looks for an attached RationaleDialogFragmentCompat by tag. When none
 * exists, it creates one with the title, text, button, theme, request code and permissions, and
 * shows it under that tag.
 */
package com.bratavik.android.permission.helper;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bratavik.android.permission.RationaleDialogFragmentCompat;

/**
 * Permission host that shows the rationale dialog through a support library {@link FragmentManager}.
 */
public abstract class SupportFragmentPermissionHost<T> extends PermissionHost<T> {

    public SupportFragmentPermissionHost(T host) {
        super(host);
    }

    public abstract FragmentManager getFragmentManager();

    @Override
    public void showRationale(String title, String rationale, String positiveButton, int theme, int code, String... perms) {
        FragmentManager fm = getFragmentManager();

        // Check if fragment is already showing
        Fragment fragment = fm.findFragmentByTag("RationaleDialogFragmentCompat");
        // The search tag equals the show tag below, so repeated calls while the dialog is attached
        // create no second dialog.
        if (fragment instanceof RationaleDialogFragmentCompat) {
            Log.i("BSPermissionsHelper", "Found existing fragment, not showing rationale.");
            return;
        }

        RationaleDialogFragmentCompat
                .newInstance(
                        title,
                        rationale,
                        positiveButton,
                        theme,
                        code,
                        perms)
                .showDialog(fm, "RationaleDialogFragmentCompat");
    }

}
