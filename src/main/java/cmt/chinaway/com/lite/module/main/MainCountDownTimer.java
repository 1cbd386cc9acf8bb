/*
 * Counts down and, when finished, adds one to the first slot of the shared counter array and calls
 * the activity's getSupplementaryContract; ticks do nothing.
 */
package cmt.chinaway.com.lite.module.main;

import android.os.CountDownTimer;

class MainCountDownTimer extends CountDownTimer {

    final MainActivity activity;
    final int[] counter;

    MainCountDownTimer(MainActivity activity, long millisInFuture,
                       long countDownInterval, int[] counter) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.counter = counter;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        counter[0]++;
        activity.getSupplementaryContract();
    }
}
