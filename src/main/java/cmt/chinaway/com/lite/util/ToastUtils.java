/*
 * Shows centered text messages through a single Toast and a single styled TextView. Both are
 * created lazily against the application context and reused for every message. Every show method
 * ends in showToastWithDuration, which sets the duration and text on the shared pair and shows it
 * again. showQueryMessage and showSubmitMessage fall back to a fixed warning string resource when
 * the message is empty, and they swallow runtime failures while showing.
 */
package cmt.chinaway.com.lite.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;

/**
 * TODO: 检查是否需要加锁，避免短时间大量不必要的Toast提示
 */
public class ToastUtils {

    /**
     * Read once when the class loads, and that value is used for every later toast.
     */
    private static Context appContext = CmtApplication.getInstance();

    private static Toast toast;
    private static TextView toastView;

    /**
     * Builds the view only on the first call; later calls return the same view and ignore the
     * argument.
     */
    private static TextView createToastView(Context appContext) {
        if (toastView == null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Margins and padding are raw pixel values and are not scaled by screen density.
            int hPadding = 60;
            int vPadding = 10;
            params.setMargins(hPadding, vPadding, hPadding, vPadding);
            toastView = new TextView(appContext);
            toastView.setLayoutParams(params);
            toastView.setPadding(24, 12, 24, 12);
            toastView.setBackgroundResource(R.drawable.tv_border_shape);
            toastView.setTextColor(Color.parseColor("#CAD6D7"));
            toastView.setGravity(Gravity.CENTER);
            toastView.setLineSpacing(6, 1);
            toastView.setTextSize(13);
        }
        return toastView;
    }

    public static void showToastResource(int textResId) {
        CharSequence textContent = appContext.getResources().getText(textResId);
        showToastWithDuration(textContent, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence textContent) {
        showToastWithDuration(textContent, Toast.LENGTH_SHORT);
    }

    /**
     * 复用同一个Toast实例显示文字。
     *
     * @param textContent 显示文字内容
     * @param duration 显示时长
     */
    public static void showToastWithDuration(CharSequence textContent, int duration) {
        // Null or empty text is shown as an empty toast rather than rejected.
        if (TextUtils.isEmpty(textContent)) {
            textContent = "";
        }
        createToastView(appContext);
        if (toast == null) {
            toast = new Toast(appContext);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        // Duration and text are set on every call because the Toast and its view are shared
        // between messages.
        toast.setDuration(duration);
        toastView.setText(textContent);
        toast.setView(toastView);
        toast.show();
    }

    public static void showFormattedToast(String format, Object... params) {
        // Follows String.format rules, so a pattern that doesn't match its arguments throws here,
        // before anything is shown.
        String textContent = String.format(format, params);
        showToastWithDuration(textContent, Toast.LENGTH_SHORT);
    }

    public static void showQueryMessage(String message) {
        // Runtime errors, for example from showing a toast off the main thread, are dropped, so a
        // failed message never reaches the caller.
        try {
            if (TextUtils.isEmpty(message)) {
                showToastResource(R.string.warning_query_error);
            } else {
                showToast(message);
            }
        } catch (RuntimeException e) {
            // 忽略显示异常
        }
    }

    public static void showSubmitMessage(String message) {
        try {
            if (TextUtils.isEmpty(message)) {
                showToastResource(R.string.warning_submit_error);
            } else {
                showToast(message);
            }
        } catch (RuntimeException e) {
            // 忽略显示异常
        }
    }
}
