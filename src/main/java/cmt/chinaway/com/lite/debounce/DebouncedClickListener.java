/*
 * Filters out repeat clicks: subclasses implement onSingleClick, which runs only when the last
 * accepted click on this instance was at least one second earlier.
 */
package cmt.chinaway.com.lite.debounce;

import android.view.View;

/**
 * 防抖动点击监听器
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    /**
     * 默认1s内重复点击则为无效操作
     */
    private static long intervalMillis = 1000;

    private long lastClickTime = 0;

    public boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (lastClickTime > 0 && (currentTime - lastClickTime) < intervalMillis) {
            return true;
        }
        // Only accepted clicks update the time. Clicks at 5000, 5600 and 6100 ms therefore run,
        // skip and run, because 6100 − 5000 = 1100.
        lastClickTime = currentTime;
        return false;
    }

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        if (!isFastClick()) {
            onSingleClick(v);
        }
    }

}
