/*
 * Callback contract for one download: total length at start, byte offsets during and at pause, a
 * numeric error code, or the saved file path on completion.
 */
package cmt.chinaway.com.lite.download;

/**
 * 下载事件监听
 */
public interface DownloadListener2 {
    void onStart(int length);

    void onProgress(int progress);

    void onPause(int position);

    void onError(int errorCode);

    void onComplete(String path);
}
