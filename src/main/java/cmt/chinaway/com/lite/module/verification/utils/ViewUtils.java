/*
 * Small helpers for verification screens: clearing cached verification data off the main thread,
 * collecting the results of paired lookups, checking text fields for content, substituting the
 * current time for a sentinel, and running a callback when a field's text really changes.
 */
package cmt.chinaway.com.lite.module.verification.utils;

import android.app.Dialog;
import android.os.Process;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.util.CacheStore;
import cmt.chinaway.com.lite.util.ToastUtils;

import app.thread.ThreadPoolManager;
import app.util.OsUtils;

public class ViewUtils {

    public static void initCaches() {
        // The four cache entries are cleared on a background-priority pool thread, so they may
        // still be set right after this returns.
        ThreadPoolManager.executeOnBackThreadWithPriority(() -> {
            CacheStore.setCarrierAuthInfo(null);
            CacheStore.setVerifyRecord(null);
            CacheStore.setVerifyExtra(null);
            CacheStore.setVerifyInfo(null);
        }, Process.THREAD_PRIORITY_BACKGROUND);
    }

    /**
     * Returns true on failure (first is null): the second value is toasted, or a server-error text
     * if it is empty, and the dialog is dismissed on the main thread. Otherwise first is stored at
     * results[index]; for example, index 1 and Pair("a", null) sets results[1] to "a" and returns
     * false.
     */
    public static boolean checkPairResult(Dialog dialog, String[] results, int index, Pair<String, String> result) {
        if (result.first == null) {
            OsUtils.runOnMainThread(() -> {
                ToastUtils.showToast(
                        TextUtils.isEmpty(result.second) ?
                                CmtApplication.instance.getString(R.string.prompt_server_error) :
                                result.second);
                dialog.dismiss();
            });
            return true;
        } else {
            results[index] = result.first;
            return false;
        }
    }

    /**
     * With no views passed, the loop is skipped and the result is true.
     */
    public static boolean areAllNotEmpty(TextView... textViews) {
        for (TextView textView : textViews) {
            if (TextUtils.isEmpty(textView.getText())) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(TextView textView) {
        return TextUtils.isEmpty(textView.getText());
    }

    public static boolean isNotEmpty(TextView textView) {
        return !isEmpty(textView);
    }

    public static long defaultToCurrentTime(long time) {
        // Long.MIN_VALUE serves as the marker for no time given.
        return time == Long.MIN_VALUE ? System.currentTimeMillis() : time;
    }

    public static void addChangeListener(Runnable code, TextView... views) {
        for (TextView view : views) {
            view.addTextChangedListener(new TextWatcher() {

                // Each view gets its own watcher, so this snapshot belongs to one field only.
                private String previousText;

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Edits that leave the text unchanged, such as replacing a selection with the
                    // same characters, do not run the callback.
                    if (s.toString().equals(previousText)) {
                        return;
                    }
                    code.run();
                }
            });
        }
    }
}
