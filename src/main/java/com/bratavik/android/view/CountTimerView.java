/*
 * A clickable TextView meant to drive a countdown: it registers itself as its own click listener,
 * and when a timer object exists each click starts that timer if autoStart is set, which also
 * disables the view, then forwards the click to an optional listener. getTimerStopInfo pairs the
 * current time with the timer's remaining value. With no timer, clicks only log a debug message
 * and getTimerStopInfo returns null.
 */
package com.bratavik.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import app.log.LogUtils;

@SuppressLint("AppCompatCustomView")
public class CountTimerView extends TextView implements View.OnClickListener {

    /**
     * Format pattern with one %d placeholder; formatted with 30 it yields "(30s)".
     */
    private String repeatPattern = "(%ds)";
    private String repeatLabel;
    /**
     * True by default, so a click starts the timer unless setCanAutoStartWhenOnclick(false) is
     * called.
     */
    private boolean autoStart = true;
    private ViewCountDownTimer timer;
    private OnClickListener timerClickListener;

    public CountTimerView(Context context) {
        this(context, null);
    }

    public CountTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化
        setOnClickListener(this);
    }

    /**
     * 设置开始倒计时的文本显示规则
     *
     * @param repeatPattern
     */
    public void setRepeatPatten(String repeatPattern) {
        this.repeatPattern = repeatPattern;
    }

    /**
     * 设置开始倒计时开始的标签提醒
     *
     * @param repeatLabel
     */
    public void setRepeatLabel(String repeatLabel) {
        this.repeatLabel = repeatLabel;
    }

    /**
     * 设置是否启用自动启动倒计时按钮
     *
     * @param autoStart
     */
    public void setCanAutoStartWhenOnclick(boolean autoStart) {
        this.autoStart = autoStart;
    }

    /**
     * 设置自动计时器的点击事件
     *
     * @param timerClickListener
     */
    public void setTimerClickListener(OnClickListener timerClickListener) {
        this.timerClickListener = timerClickListener;
    }

    private void startTimer() {
        timer.start();
        // A disabled view does not deliver clicks, so tapping cannot restart a countdown that is
        // already running.
        setEnabled(false);
    }

    public TimerStopInfo getTimerStopInfo() {
        return timer != null ? new TimerStopInfo(System.currentTimeMillis(), timer
                .getRemaining()) : null;
    }

    @Override
    public void onClick(View v) {
        if (timer != null) {
            // The timer starts before the external listener runs, so that listener already sees
            // the view disabled.
            if (autoStart)
                startTimer();
            if (timerClickListener != null)
                timerClickListener.onClick(v);
        } else {
            LogUtils.debug("CountTimerView", "before you click this view, you must need to invoke " +
                    "setTimer to init timer");
        }
    }

    private class ViewCountDownTimer extends CountDownTimer {
        private long remaining;// the time remaining when the clock stopped

        private long getRemaining() {
            return remaining;
        }

        protected ViewCountDownTimer() {
            super(0, 0);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
        }

    }

    public static class TimerStopInfo {

        public TimerStopInfo(long timestamp, long remaining) {

        }
    }

    public interface OnFinishListener {

    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {

    }
}
