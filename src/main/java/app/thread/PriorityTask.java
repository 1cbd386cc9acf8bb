/*
 * Wraps a Runnable with an integer priority so the pools' priority queues can order it, and sets
 * the running thread's OS priority to foreground or background before running it. Foreground tasks
 * keep the stack trace from their creation and log it when a run takes more than five seconds. A
 * counter attached by the rejection handler tracks how many of these tasks are running.
 */
package app.thread;

import android.os.Process;
import android.os.SystemClock;

import app.log.LogUtils;
import app.util.OsUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程优先级任务
 *
 */
class PriorityTask implements Runnable, Comparable<PriorityTask> {


    PriorityTask withCounter(AtomicInteger counter) {
        this.counter = counter;
        return this;
    }

    /** 优先级数值小的排在前面 */
    @Override
    public int compareTo(PriorityTask another) {
        if (this == another) {
            return 20 == priority ? -1 : 0;
        }
        // Lower numbers run first: 10 against 30 gives -20. Ties never return 0; they give -1 at
        // priority 20 and 1 otherwise.
        return priority == another.priority ? (20 == priority ? -1 : 1) : priority - another.priority;
    }

    /**
     * The bounded queues refuse priority 10, so such a task runs on a new worker or on an
     * emergency thread.
     */
    boolean isUrgent() {
        return 10 == priority;
    }

    private Runnable task;

    private int priority;

    private AtomicInteger counter;

    private String createdAt;
    private boolean background;

    private PriorityTask(Runnable runnable, int priority, boolean background) {
        this.task = runnable;
        this.priority = priority;
        this.background = background;
        if (!background) {
            createdAt = OsUtils.getStackTraceText();
        }
    }

    static void submit(Executor executor, Runnable runnable, int priority, boolean background) {
        executor.execute(new PriorityTask(runnable, priority, background));
    }

    @Override
    public void run() {
        if (null != counter) {
            counter.incrementAndGet();
        }
        try {
            Process.setThreadPriority(background ? Process.THREAD_PRIORITY_BACKGROUND : Process.THREAD_PRIORITY_FOREGROUND);
        } catch (Exception e) {
            LogUtils.error("ThreadTask", e);
        }
        Thread thread = Thread.currentThread();
        LogUtils.info("ThreadTask", "Run task[" + thread.getName() + "]:p=" + thread.getPriority() + ",tp=" + Process.getThreadPriority(Process.myTid()));
        long time = SystemClock.elapsedRealtime();
        task.run();
        // Drops the reference so the finished Runnable can be collected while this wrapper is
        // still referenced.
        task = null;
        if (!background) {
            time = SystemClock.elapsedRealtime() - time;
            if (time > 5 * 1000) {
                LogUtils.info("ThreadTask", "heavy foreground task found: " + time);
                LogUtils.info("ThreadTask", createdAt);
            }
        }
        if (null != counter) {
            counter.decrementAndGet();
        }
    }
}
