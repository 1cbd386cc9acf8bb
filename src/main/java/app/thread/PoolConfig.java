/*
 * Mutable snapshot of both thread pools' settings: ThreadPoolManager.getConfig fills one from the
 * live pools, and applyConfig writes an edited copy back.
 */
package app.thread;

import java.util.concurrent.RejectedExecutionHandler;

public class PoolConfig {
    public int foreCoreSize;
    public int backCoreSize;

    public int foreMaxSize;
    public int backMaxSize;

    /** 前台队列长度 */
    public int foreQueueSize;
    /** 后台队列长度 */
    public int backQueueSize;

    public RejectedExecutionHandler foreRejectHandler;
    public RejectedExecutionHandler backRejectHandler;

    int forePriority;

    int backPriority;

    PoolConfig() {
    }

    private void checkPriority(int priority) {
        if (priority > Thread.MAX_PRIORITY || priority < Thread.MIN_PRIORITY) {
            throw new IllegalStateException("Priority must in the range from 1 to 10");
        }
    }

    /**
     * Checks the Java 1 to 10 priority range, then changes only forePriority; backPriority keeps
     * its value.
     */
    public void setPriority(int priority) {
        checkPriority(priority);
        this.forePriority = priority;
    }
}
