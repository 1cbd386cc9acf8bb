package cmt.chinaway.com.lite.network.task;

import app.thread.MainThreadPoster;
import app.thread.ThreadPoolManager;

import cmt.chinaway.com.lite.network.ServiceException;

/**
 * Runs an ApiTask on a background thread and reports its outcome on the main thread.
 */
public class ApiCallHelper {

    public static <T> void execute(final ApiTask<T> task, final ResultCallback<T> callback) {
        ThreadPoolManager.executeOnForeThread(() -> {
            try {
                T result = task.execute();
                MainThreadPoster.post(() -> callback.onSuccess(result));
            } catch (ServiceException e) {
                MainThreadPoster.post(() -> callback.onError(e.getCode(), e.getErrorMsg()));
            } catch (Exception e) {
                MainThreadPoster.post(() -> callback.onError(-1, "网络异常，请稍后再试"));
            }
        });
    }

    public abstract static class ResultCallback<T> {
        protected abstract void onSuccess(T data);

        protected abstract void onError(int code, String msg);
    }
}
