/*
 * Wraps an Android HandlerThread with a Handler bound to its looper, and keeps a process-wide
 * count of these threads that have been started and not yet quit.
 */
package app.thread;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 包含looper的线程，支持停止线程
 *
 */
public class LooperThread {


    /** 记录线程的个数 */
    private static final AtomicInteger threadCounter = new AtomicInteger(0);

    /** 存活的looper线程个数 */
    final static AtomicInteger liveCount = new AtomicInteger(0);
    /** 线程对应的handler */
    public final Handler handler;

    LooperThread(final Handler.Callback callback, int priority) {
        thread = new HandlerThread("THREAD_LOOPER#" + threadCounter.incrementAndGet(), priority);
        thread.start();
        // getLooper blocks until the new thread has prepared its looper, so handler can be used as
        // soon as the constructor returns.
        handler = new Handler(thread.getLooper(), callback);
        liveCount.incrementAndGet();
    }

    private final HandlerThread thread;

    /**
     * 停止looper线程
     * @return 始终返回false
     */
    public boolean quitThread() {
        if (thread.quit()) {
            liveCount.decrementAndGet();
        }
        return false;
    }


}
