package app.util;

import android.app.Dialog;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.log.LogUtils;

public class ComponentCompat {
    /**
     * Return the {@link Fragment#getArguments()} directly in a non-null resolution,
     * setting a new empty {@link Bundle} when there are no arguments yet.
     */
    @NonNull
    public static Bundle ensureArguments(@NonNull Fragment fragment) {
        // Safe to call repeatedly; only the first call on a fragment without arguments creates and
        // attaches a bundle.
        Bundle args = fragment.getArguments();
        if (args == null) {
            args = new Bundle();
            // Attach before returning so the caller's later puts land in the fragment's arguments.
            fragment.setArguments(args);
        }
        return args;
    }

    /**
     * Show dialog safely.
     * <p>
     * A {@link WindowManager.BadTokenException} is caught by logger.
     *
     * @param dialog target dialog should to show, if null will do nothing
     */
    public static void showDialog(@Nullable Dialog dialog) {
        // A null dialog is a no-op. Only BadTokenException is caught, so any other failure from
        // show() still propagates.
        try {
            if (dialog != null) {
                dialog.show();
            }
        } catch (WindowManager.BadTokenException e) {
            LogUtils.error("ComponentCompat", e);
        }
    }

    /**
     * 显示DialogFragment，做了非空判断和异常捕捉
     */
    public static void showDialogFragment(@Nullable DialogFragment dialogFragment,
                                          @Nullable FragmentManager manager, @Nullable String tag) {
        // Both must be non-null or nothing is shown; an IllegalStateException, such as showing
        // after state was saved, is only logged.
        if (dialogFragment != null && manager != null) {
            try {
                dialogFragment.show(manager, tag);
            } catch (IllegalStateException e) {
                LogUtils.error("ComponentCompat", e);
            }
        }
    }
}
