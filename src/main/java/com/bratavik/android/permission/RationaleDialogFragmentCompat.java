package com.bratavik.android.permission;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;

/**
 * Rationale dialog for an AppCompatActivity or an androidx Fragment (the parent fragment when
 * shown through a child manager): "OK" asks for the permissions, "Cancel" reports them as denied.
 */
public class RationaleDialogFragmentCompat extends DialogFragment implements DialogInterface.OnClickListener {

    public static RationaleDialogFragmentCompat newInstance(String title, String rationale, String positiveButton,
                                                            int theme, int requestCode, String... permissions) {
        RationaleDialogFragmentCompat fragment = new RationaleDialogFragmentCompat();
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
        if (!manager.isStateSaved()) {
            show(manager, tag);
        }
    }

    private Object getPermissionHost() {
        Fragment parent = getParentFragment();
        return parent != null ? parent : getActivity();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        Bundle args = requireArguments();
        AlertDialog.Builder builder = args.getInt("theme") > 0
                ? new AlertDialog.Builder(requireContext(), args.getInt("theme"))
                : new AlertDialog.Builder(requireContext());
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
        Bundle args = requireArguments();
        int requestCode = args.getInt("request_code");
        String[] permissions = args.getStringArray("permissions");
        Object host = getPermissionHost();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (host instanceof PermissionUtils.RationaleCallbacks) {
                ((PermissionUtils.RationaleCallbacks) host).onRationaleAccepted(requestCode);
            }
            if (host instanceof Fragment) {
                ((Fragment) host).requestPermissions(permissions, requestCode);
            } else {
                ActivityCompat.requestPermissions(requireActivity(), permissions, requestCode);
            }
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
