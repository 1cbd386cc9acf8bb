/*
 * Asks the input method manager to show the soft keyboard for a view, logging runtime errors
 * instead of throwing them.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.log.LogUtils;

/**
 * 键盘工具
 */
public class InputMethodUtils {
    /**
     * 显示键盘
     */
    public static void showSoftInput(Context ctx, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // SHOW_FORCED keeps the keyboard up until it is explicitly hidden.
                imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        } catch (RuntimeException e) {
            LogUtils.error("InputMethodUtils", e);
        }
    }
}
