/*
 * Owns two ThreadPoolExecutors, a foreground pool and a background pool that starts with one
 * thread, each fed by a bounded priority queue of PriorityTask objects. The static execute methods
 * wrap each command with its priority. Queue overflow goes to a rejection handler that starts a
 * separate thread for urgent tasks and passes all other tasks to a shared DiscardPolicy. Pool
 * sizes, queue capacities, thread priorities and fallback handlers can be read with getConfig and
 * changed with applyConfig or enlargePools. The manager is built lazily, the first time a static
 * method needs it.
 */
package app.thread;

import android.os.Handler;
import android.os.Process;

import app.log.LogUtils;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程任务管理器
 *
 */
public class ThreadPoolManager {


    private static class InstanceHolder {
        /**
         * Holder idiom: the JVM initializes this class, and so the manager, once on first access
         * and without explicit locking.
         */
        static ThreadPoolManager instance = new ThreadPoolManager();
    }

    public static void enlargePools() {
        ThreadPoolManager manager = InstanceHolder.instance;
        int procCount = Runtime.getRuntime().availableProcessors();
        // Max is raised before core because ThreadPoolExecutor rejects a core size above the
        // current max. With 8 processors the foreground pool becomes core 8, max 32, and the
        // background pool core 2, max 4.
        manager.foreExecutor.setMaximumPoolSize(4 * procCount);
        manager.foreExecutor.setCorePoolSize(procCount);
        // Kept at 3 or more, so the background max stays above its core of 2 on machines with few
        // processors.
        manager.backExecutor.setMaximumPoolSize(Math.max(3, procCount >> 1));
        manager.backExecutor.setCorePoolSize(2);
        LogUtils.info("ThreadPoolMgr", "enlargePool foreThread coreSize=" + procCount + ", maxSize=" + manager.foreExecutor.getMaximumPoolSize()
                + "; backThread coreSize=" + manager.backExecutor.getCorePoolSize() + ", maxSize=" + manager.backExecutor.getMaximumPoolSize());
    }

    public static LooperThread createLooper(Handler.Callback callback) {
        // This priority is an android.os.Process thread priority, not a Java 1 to 10 priority.
        return createLooperWithPriority(callback, Process.THREAD_PRIORITY_DEFAULT);
    }

    public static LooperThread createLooperWithPriority(Handler.Callback callback, int priority) {
        return new LooperThread(callback, priority);
    }

    public static PoolConfig getConfig() {
        PoolConfig config = new PoolConfig();
        ThreadPoolManager manager = InstanceHolder.instance;
        // The casts rely on the constructor having installed EmergencyRejectionHandler on both
        // pools; the config receives the handlers that it wraps.
        config.foreRejectHandler = ((EmergencyRejectionHandler) manager.foreExecutor.getRejectedExecutionHandler()).fallbackHandler;
        config.backRejectHandler = ((EmergencyRejectionHandler) manager.backExecutor.getRejectedExecutionHandler()).fallbackHandler;
        config.forePriority = manager.foreThreadPriority;
        config.backPriority = manager.backThreadPriority;
        config.foreCoreSize = manager.foreExecutor.getCorePoolSize();
        config.backCoreSize = manager.backExecutor.getCorePoolSize();
        config.foreMaxSize = manager.foreExecutor.getMaximumPoolSize();
        config.backMaxSize = manager.backExecutor.getMaximumPoolSize();
        config.foreQueueSize = manager.foreQueue.capacity;
        config.backQueueSize = manager.backQueue.capacity;
        return config;
    }

    /**
     * 在后台线程执行任务
     * @param command 待执行命令
     */
    public static void executeOnBackThread(Runnable command) {
        // Priority 30 is the default; lower numbers are dequeued earlier, and 10 is treated as
        // urgent.
        executeOnBackThreadWithPriority(command, 30);
    }

    /**
     * 在后台带优先级执行任务
     * @param command 待执行命令
     * @param priority 执行优先级
     */
    public static void executeOnBackThreadWithPriority(Runnable command, int priority) {
        PriorityTask.submit(InstanceHolder.instance.backExecutor, command, priority, true);
    }

    /**
     * 在前台线程执行任务
     * @param command 待执行命令
     */
    public static void executeOnForeThread(Runnable command) {
        executeOnForeThreadWithPriority(command, 30);
    }

    /**
     * 在前台带优先级执行任务
     * @param command 待执行命令
     * @param priority 执行优先级
     */
    public static void executeOnForeThreadWithPriority(Runnable command, int priority) {
        // Passing false for background makes PriorityTask record a creation stack trace and run at
        // foreground OS priority.
        PriorityTask.submit(InstanceHolder.instance.foreExecutor, command, priority, false);
    }

    public static void applyConfig(PoolConfig config) {
        ThreadPoolManager manager = InstanceHolder.instance;
        EmergencyRejectionHandler foreRejectHandler = (EmergencyRejectionHandler) manager.foreExecutor.getRejectedExecutionHandler();
        if (config.foreRejectHandler != foreRejectHandler.fallbackHandler) {
            foreRejectHandler.fallbackHandler = config.foreRejectHandler;
        }
        EmergencyRejectionHandler backRejectHandler = (EmergencyRejectionHandler) manager.backExecutor.getRejectedExecutionHandler();
        if (config.backRejectHandler != backRejectHandler.fallbackHandler) {
            backRejectHandler.fallbackHandler = config.backRejectHandler;
        }
        // NamedThreadFactory reads these priorities only when it creates a thread, so a change
        // affects new threads, not live ones.
        if (config.forePriority != manager.foreThreadPriority) {
            manager.foreThreadPriority = config.forePriority;
        }
        if (config.backPriority != manager.backThreadPriority) {
            manager.backThreadPriority = config.backPriority;
        }

        // Sizes change in three steps so core never exceeds max along the way: raise max if the
        // target is larger, set core, then set max exactly. Going from core 8, max 32 to 1/1, max
        // stays, core drops to 1, then max drops to 1; going from 2/2 to 8/32, max rises first.
        if (config.foreMaxSize > manager.foreExecutor.getMaximumPoolSize()) {
            manager.foreExecutor.setMaximumPoolSize(config.foreMaxSize);
        }
        if (config.backMaxSize > manager.backExecutor.getMaximumPoolSize()) {
            manager.backExecutor.setMaximumPoolSize(config.backMaxSize);
        }
        if (config.foreCoreSize != manager.foreExecutor.getCorePoolSize()) {
            manager.foreExecutor.setCorePoolSize(config.foreCoreSize);
        }
        if (config.backCoreSize != manager.backExecutor.getCorePoolSize()) {
            manager.backExecutor.setCorePoolSize(config.backCoreSize);
        }

        if (config.foreMaxSize != manager.foreExecutor.getMaximumPoolSize()) {
            manager.foreExecutor.setMaximumPoolSize(config.foreMaxSize);
        }
        if (config.backMaxSize != manager.backExecutor.getMaximumPoolSize()) {
            manager.backExecutor.setMaximumPoolSize(config.backMaxSize);
        }
        // A new capacity governs only later offers; tasks already queued beyond it stay queued.
        if (config.foreQueueSize != manager.foreQueue.capacity) {
            manager.foreQueue.capacity = config.foreQueueSize;
        }
        if (config.backQueueSize != manager.backQueue.capacity) {
            manager.backQueue.capacity = config.backQueueSize;
        }
    }

    /**
     * Java thread priorities given to newly created foreground and background pool threads.
     */
    private int foreThreadPriority = 7;

    private int backThreadPriority = 3;

    /**
     * Shared by both pools' rejection handlers; PriorityTask.run raises it while an emergency task
     * runs and lowers it afterwards.
     */
    private AtomicInteger emergencyTaskCounter = new AtomicInteger(0);

    /**
     * An inner class rather than a static one, so newThread reads the manager's current priority
     * fields each time it creates a thread.
     */
    private class NamedThreadFactory implements ThreadFactory {

        private AtomicInteger counter;

        private int type;

        NamedThreadFactory(int type) {
            this.type = type;
            counter = new AtomicInteger(0);
        }

        public Thread newThread(Runnable r) {
            int priority = Thread.NORM_PRIORITY;
            String name;
            // Type 1 is the foreground pool and 2 the background pool; any other type gets
            // CACHE_TASK naming and normal priority. Names count up per factory, for example
            // P_FORE_TASK#1.
            switch (type) {
                case 1:
                    name = "P_FORE_TASK#";
                    priority = foreThreadPriority;
                    break;
                case 2:
                    name = "P_BACK_TASK#";
                    priority = backThreadPriority;
                    break;
                default:
                    name = "CACHE_TASK#";
                    break;
            }
            Thread thread = new Thread(r, name + counter.incrementAndGet());
            thread.setPriority(priority);
            LogUtils.info("ThreadPoolMgr", "Thread Create from factory:name=" + thread.getName() + ", priority=" + thread.getPriority());
            return thread;
        }
    }

    /** 紧急任务被拒绝时另起线程执行，其余任务交给原拒绝策略 */
    private static class EmergencyRejectionHandler implements RejectedExecutionHandler {

        private RejectedExecutionHandler fallbackHandler;
        private AtomicInteger counter;

        private ThreadFactory threadFactory;

        private EmergencyRejectionHandler(ThreadPoolExecutor executor, AtomicInteger counter) {
            // Wraps whatever handler the executor holds at this point, here the shared
            // DiscardPolicy, which getConfig exposes as the fallback.
            this.fallbackHandler = executor.getRejectedExecutionHandler();
            this.counter = counter;
            // Emergency threads come from the pool's own factory, so they get its priority before
            // being renamed.
            this.threadFactory = executor.getThreadFactory();
        }

        static void install(AtomicInteger counter, ThreadPoolExecutor... executors) {
            for (ThreadPoolExecutor executor : executors) {
                executor.setRejectedExecutionHandler(new EmergencyRejectionHandler(executor, counter));
            }
        }

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            if (r instanceof PriorityTask) {
                PriorityTask priorityTask = (PriorityTask) r;
                if (priorityTask.isUrgent()) {
                    // Started outside the pool, so an urgent task runs even when every worker is
                    // busy, and it does not count against the max pool size.
                    Thread thread = threadFactory.newThread(priorityTask.withCounter(counter));
                    thread.setName("P_EMERGENCY_TASK_WHEN_BLOCKED");
                    thread.start();
                    return;
                }
            }
            // Non-urgent overflow goes to the original policy; by default DiscardPolicy
            // drops the new task.
            fallbackHandler.rejectedExecution(r, executor);
        }
    }

    /** 有容量上限的优先级队列，紧急任务不入队 */
    private static class BoundedPriorityQueue extends PriorityBlockingQueue<Runnable> {


        /**
         * Not final, because applyConfig changes it at runtime.
         */
        private int capacity;

        BoundedPriorityQueue(int initialCapacity) {
            // Kept only as the limit; the underlying PriorityBlockingQueue uses its default
            // initial size and grows as needed.
            capacity = initialCapacity;
        }

        @Override
        public boolean offer(Runnable runnable) {
            // Refusing urgent tasks makes ThreadPoolExecutor try to add a worker up to the max
            // size, and hand the task to EmergencyRejectionHandler when none can be added.
            if (runnable instanceof PriorityTask) {
                if (((PriorityTask) runnable).isUrgent()) {
                    return false;
                }
            }
            // Non-urgent tasks are refused once size reaches capacity; with capacity 64 and every
            // worker busy at max size, the 65th waiting task is rejected and, under the default
            // fallback, dropped.
            return size() < capacity && super.offer(runnable);
        }
    }

    private ThreadPoolExecutor foreExecutor;

    private ThreadPoolExecutor backExecutor;

    private BoundedPriorityQueue foreQueue;
    private BoundedPriorityQueue backQueue;

    private ThreadPoolManager() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // With 8 processors this gives 4 foreground threads and a queue capacity of 64 for each
        // pool; with 1 or 2 processors the foreground pool still gets 2 threads.
        int foreThreadSize = Math.max(2, cpuCount >> 1);
        int workQueueSize = (cpuCount << 3);
        // One DiscardPolicy instance is the fallback for both pools.
        RejectedExecutionHandler rejectHandler = new ThreadPoolExecutor.DiscardPolicy();

        foreQueue = new BoundedPriorityQueue(workQueueSize);
        // Core equals max, so once all workers exist, a full queue or an urgent task goes straight
        // to rejection.
        foreExecutor = new ThreadPoolExecutor(foreThreadSize, foreThreadSize, 1, TimeUnit.SECONDS, foreQueue, new NamedThreadFactory(1), rejectHandler);
        // Idle workers, core ones included, end after 1 second, so the pools shrink to zero when
        // they are quiet.
        foreExecutor.allowCoreThreadTimeOut(true);

        backQueue = new BoundedPriorityQueue(workQueueSize);
        backExecutor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, backQueue, new NamedThreadFactory(2), rejectHandler);
        backExecutor.allowCoreThreadTimeOut(true);

        new ThreadPoolExecutor(0, Integer.MAX_VALUE, 20L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new NamedThreadFactory(0));
        // Runs after both executors exist, because each handler copies its executor's current
        // handler and thread factory.
        EmergencyRejectionHandler.install(emergencyTaskCounter, foreExecutor, backExecutor);
        LogUtils.info("ThreadPoolMgr", "Init foreThread amount=" + foreThreadSize + ", backThread amount=1, workQueue amount=" + workQueueSize + ", default handle=" + rejectHandler);
    }

}
