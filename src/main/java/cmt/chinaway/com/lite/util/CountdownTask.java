package cmt.chinaway.com.lite.util;

import android.os.Handler;

import java.util.TimerTask;

/**
 * A countdown run by a Timer once a second: each run sends message 0 with the seconds left in
 * arg1; when the time is up it sends message 1 and stops.
 */
public class CountdownTask extends TimerTask {
    private final Handler handler;
    private long remainingMillis;

    public CountdownTask(Handler handler, long totalMillis) {
        this.handler = handler;
        this.remainingMillis = totalMillis;
    }

    @Override
    public void run() {
        int seconds = (int) (remainingMillis / 1000);
        if (seconds > 0) {
            handler.obtainMessage(0, seconds, 0).sendToTarget();
            remainingMillis -= 1000;
        } else {
            handler.sendEmptyMessage(1);
            cancel();
        }
    }
}
