/*
 * Process-level helpers. deepCopy serializes an object to bytes and reads it back, and
 * getStackTraceText dumps the current thread's stack as text. isMainThread compares loopers, and
 * runOnMainThread uses it to either run a task at once or hand it to MainThreadPoster.
 */
package app.util;

import android.os.Looper;

import app.log.LogUtils;
import app.thread.MainThreadPoster;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 系统相关
 */
public class OsUtils {
    /**
     * 序列化深度拷贝对象
     *
     * @param source source which implements Serializable
     * @param <T>    generics type.
     * @return New Object deep copied.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> T deepCopy(T source) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try (ObjectOutputStream outputStream = new ObjectOutputStream(output);) {
            outputStream.writeObject(source);
            outputStream.flush();
        } catch (IOException e) {
            LogUtils.warn("OsUtils", "clone", e);
        }

        // The copy is rebuilt from the bytes written above; an IOException or unknown class here
        // is logged and null is returned.
        try (ObjectInputStream inputStream = new ObjectInputStream(new ByteArrayInputStream(output.toByteArray()))) {
            return (T) inputStream.readObject();
        } catch (IOException | ClassNotFoundException e) {
            LogUtils.warn("OsUtils", "clone", e);
        }
        return null;
    }

    /**
     * 返回调用当前的Java堆栈
     */
    public static String getStackTraceText() {
        // The trace also includes this method's own frame.
        StackTraceElement[] calls = Thread.currentThread().getStackTrace();
        StringBuilder builder = new StringBuilder();
        builder.append("Thread name: ").append(Thread.currentThread().getName()).append('\n');
        for (StackTraceElement element : calls) {
            builder.append("\tat ").append(element.toString()).append('\n');
        }
        return builder.toString();
    }

    /**
     * 判断当前线程是否主线程
     */
    public static boolean isMainThread() {
        // A thread with no Looper gets null from myLooper, so it never counts as the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 在主线程执行
     */
    public static void runOnMainThread(Runnable task) {
        if (isMainThread()) {
            // On the main thread the task runs synchronously, before this method returns.
            task.run();
        } else {
            MainThreadPoster.postAtFront(task);
        }
    }
}
