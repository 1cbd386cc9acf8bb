package cmt.chinaway.com.lite.network.task;

/**
 * A blocking request run by ApiCallHelper off the main thread.
 */
public interface ApiTask<T> {
    T execute() throws Exception;
}
