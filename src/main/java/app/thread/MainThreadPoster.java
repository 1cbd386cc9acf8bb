/*
 * Singleton that runs Runnables on the Android main thread through one Handler bound to the main
 * looper; the static post methods only forward to that Handler.
 */
package app.thread;

import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Looper;
import android.os.Message;

/**
 * 提供在主线程中执行任务功能
 */
public class MainThreadPoster implements Handler.Callback {

    private static final MainThreadPoster instance=new MainThreadPoster();

    private MainThreadPoster() {
    }

    /**
     * Runnables posted through this Handler run directly and never reach handleMessage.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);

    /**
     * 在主线程中执行任务
     * @param command 待执行任务
     */
    public static void post(Runnable command) {
        instance.handler.post(command);
    }

    /**
     * 在主线程中最优先执行任务
     * @param command 待执行任务
     */
    public static void postAtFront(Runnable command) {
        instance.handler.postAtFrontOfQueue(command);
    }

    /**
     * 在主线程中延迟执行任务
     * @param command 待执行命令
     * @param delay 延迟时间
     */
    public static void postDelayed(Runnable command, long delay) {
        instance.handler.postDelayed(command, delay);
    }

    /**
     * 在主线程中执行handler消息处理
     * @param msg 待处理消息
     * @return 消息是否已处理
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Expects msg.obj to be an Object[] holding the Message to forward at index 0 and its
        // Callback at index 1; any other shape throws.
        final Object[] data = (Object[]) msg.obj;
        final Message message = (Message) data[0];
        final Callback callback = (Callback) data[1];
        return callback.handleMessage(message);
    }
}
