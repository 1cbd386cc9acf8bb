package com.bratavik.android.permission;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import java.util.Arrays;

/**
 * Rationale dialog for a plain framework Activity: "OK" asks for the permissions, "Cancel"
 * reports them as denied to the activity.
 */
public class RationaleDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {

    public static RationaleDialogFragment newInstance(String rationale, String positiveButton, String title,
                                                      int theme, int requestCode, String... permissions) {
        RationaleDialogFragment fragment = new RationaleDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("rationale", rationale);
        args.putString("positive", positiveButton);
        args.putInt("theme", theme);
        args.putInt("request_code", requestCode);
        args.putStringArray("permissions", permissions);
        fragment.setArguments(args);
        return fragment;
    }

    public void showDialog(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        Bundle args = getArguments();
        AlertDialog.Builder builder = args.getInt("theme") > 0
                ? new AlertDialog.Builder(getActivity(), args.getInt("theme"))
                : new AlertDialog.Builder(getActivity());
        if (!TextUtils.isEmpty(args.getString("title"))) {
            builder.setTitle(args.getString("title"));
        }
        return builder.setMessage(args.getString("rationale"))
                .setPositiveButton(args.getString("positive"), this)
                .setNegativeButton(android.R.string.cancel, this)
                .create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Bundle args = getArguments();
        int requestCode = args.getInt("request_code");
        String[] permissions = args.getStringArray("permissions");
        Object host = getActivity();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (host instanceof PermissionUtils.RationaleCallbacks) {
                ((PermissionUtils.RationaleCallbacks) host).onRationaleAccepted(requestCode);
            }
            ActivityCompat.requestPermissions(getActivity(), permissions, requestCode);
        } else {
            if (host instanceof PermissionUtils.RationaleCallbacks) {
                ((PermissionUtils.RationaleCallbacks) host).onRationaleDenied(requestCode);
            }
            if (host instanceof PermissionUtils.PermissionCallbacks) {
                ((PermissionUtils.PermissionCallbacks) host).onPermissionsDenied(requestCode, Arrays.asList(permissions));
            }
        }
    }
}
