/*
 * Queues image uploads for a screen and hands back their results, with one uploader per registry
 * id and all work done on a private looper thread. startUpload, setCallback, release and removal
 * each post a numbered message; handleMessage runs each upload through OssTools and blocks until
 * it finishes, so uploads run one after another and results land in a map from local Uri to a
 * success/error pair. A callback set through setCallback receives a snapshot once nothing is in
 * flight. When the observed lifecycle is destroyed, the instance stays registered for timeoutMs so
 * getInstance can hand it to a recreated screen; after that, or on release, it unregisters and
 * stops its thread.
 */
package cmt.chinaway.com.lite.oss;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.thread.LooperThread;
import app.thread.MainThreadPoster;
import app.thread.ThreadPoolManager;
import app.util.ObjectUtils;

import androidx.collection.SimpleArrayMap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class OssAsynUploader implements Handler.Callback, LifecycleObserver {
    /**
     * Registry of live uploaders by uploaderId. It is set to null when the last one unregisters
     * and recreated by getInstance.
     */
    private static HashMap<String, OssAsynUploader> uploaders = new HashMap<>();
    private final LooperThread messenger;
    /**
     * Local Uri to (uploaded object key, error message): exactly one side is non-null per entry.
     * Guarded by its own monitor because getUploadUrl and attach read it from other threads.
     */
    private HashMap<Uri, Pair<String, String>> uploadResults = new HashMap<>();
    public final String uploaderId = UUID.randomUUID().toString();
    private Lifecycle lifecycle;
    private String defaultSuffix;
    private boolean destroyed;
    /**
     * Held weakly so a pending upload does not keep the caller's callback alive. It is cleared
     * after one delivery.
     */
    private WeakReference<ResultCallback> callbackRef;
    /**
     * Delay between lifecycle destruction and unregistering, giving a recreated screen a window to
     * reclaim this instance.
     */
    private long timeoutMs = 30000;
    /**
     * Uploads started but not yet finished on the looper thread.
     */
    private int pendingCount;

    private OssAsynUploader(Lifecycle lifecycle, String defaultSuffix) {
        new LinkedList<>();
        // Creates the looper whose handler delivers every message to handleMessage on that thread.
        messenger = ThreadPoolManager.createLooper(this);
        lifecycle.addObserver(this);
        this.lifecycle = lifecycle;
        this.defaultSuffix = defaultSuffix;
    }

    /**
     * Builds a snapshot of all results and posts it to the callback on the main thread. With
     * discarding requested, any entry without a success value is queued for removal and, once one
     * is found, no callback is delivered in this round.
     */
    private void deliverResults(boolean discardPendingResults) {
        ResultHolder holder = new ResultHolder();
        boolean inspectDup = true;
        for (Map.Entry<Uri, Pair<String, String>> e : uploadResults.entrySet()) {
            if (e.getValue().first == null && discardPendingResults) {
                removeUri(e.getKey());
                inspectDup = false;
            } else if (inspectDup) {
                holder.putResult(e.getKey(), e.getValue());
            }
        }
        if (inspectDup) {
            // The post goes to the front of the main queue, and the reference is cleared so later
            // completions do not deliver a second time.
            ObjectUtils.acceptReferent(callbackRef, callback -> {
                MainThreadPoster.postAtFront(() -> callback.onResult(holder));
                callbackRef = null;
            });
        }
    }

    /**
     * A null or unknown id always makes a new uploader. A known id is reattached to the new
     * lifecycle, its destroyed flag is cleared, and its pending delayed unregister (message 3) is
     * cancelled.
     */
    public static synchronized OssAsynUploader getInstance(String uploaderId, String defaultSuffix, Lifecycle lifecycle) {
        if (null == uploaders) {
            uploaders = new HashMap<>();
        }
        OssAsynUploader uploader = uploaderId == null ? null : uploaders.get(uploaderId);
        if (null == uploader) {
            uploader = new OssAsynUploader(lifecycle, defaultSuffix);
            uploaders.put(uploader.uploaderId, uploader);
        } else {
            lifecycle.addObserver(uploader);
            uploader.destroyed = false;
            uploader.messenger.handler.removeMessages(3);
        }
        return uploader;
    }

    /**
     * Removal is posted to the looper so it is ordered with uploads already queued.
     */
    private void removeUri(Uri uri) {
        try {
            messenger.handler.obtainMessage(5, uri).sendToTarget();
        } catch (Exception ignored) {
        }
    }

    /**
     * Marks the instance destroyed under the class lock shared with getInstance, drops a pending
     * callback request, and schedules unregistering after timeoutMs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onDestroy() {
        synchronized (OssAsynUploader.class) {
            destroyed = true;
        }
        try {
            messenger.handler.removeMessages(2);
            messenger.handler.sendEmptyMessageDelayed(3, timeoutMs);
        } catch (Exception ignored) {
        }
    }

    /**
     * Callers hold the class lock, since the registry is shared with the static getInstance.
     */
    private void unregister() {
        uploaders.remove(uploaderId);
        if (uploaders.isEmpty()) {
            uploaders = null;
        }
    }


    /**
     * Always creates a new uploader (the null id) on the given lifecycle and copies this one's
     * current results into it, so finished uploads carry over.
     */
    public OssAsynUploader attach(String defaultSuffix, Lifecycle lifecycle) {
        OssAsynUploader attachTo = getInstance(null, defaultSuffix, lifecycle);
        synchronized (uploadResults) {
            attachTo.uploadResults.putAll(this.uploadResults);
        }
        return attachTo;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                break;
            case 2:
                // Message 2 from setCallback: arg1 is 1 when failed entries should be discarded.
                // Results are delivered now if no upload is running, otherwise after it completes.
                callbackRef = (WeakReference<ResultCallback>) msg.obj;
                if (pendingCount == 0)
                    deliverResults(msg.arg1 == 1);
                return true;
            // The delayed unregister: it acts only if nothing reattached the instance since
            // onDestroy, which is checked under the same lock that getInstance uses to clear the
            // flag.
            case 3: {
                boolean doUnregister = false;
                synchronized (OssAsynUploader.class) {
                    if (destroyed) {
                        unregister();
                        doUnregister = true;
                    }
                }
                if (doUnregister) messenger.quitThread();
            }
            return true;
            // Explicit release: unregisters and stops the looper whatever the lifecycle state.
            case 4:
                synchronized (OssAsynUploader.class) {
                    unregister();
                }
                messenger.quitThread();
                return true;
            case 5:
                synchronized (uploadResults) {
                    uploadResults.remove(msg.obj);
                }
                break;
            default:
                return true;
        }
        // A Uri that already has a result is not uploaded again.
        if (!uploadResults.containsKey(msg.obj)) {
            ++pendingCount;
            CountDownLatch latch = new CountDownLatch(1);
            // OssTools calls back on other threads. Success stores the object key as the first
            // element of the pair, failure stores the message as the second.
            OssTools.upload(json -> {
                        synchronized (uploadResults) {
                            uploadResults.put((Uri) msg.obj, new Pair<>(json, null));
                        }
                        latch.countDown();
                    },
                    s -> {
                        synchronized (uploadResults) {
                            uploadResults.put((Uri) msg.obj, new Pair<>(null, s));
                        }
                        latch.countDown();
                    },
                    lifecycle, (Uri) msg.obj, defaultSuffix
            );
            // Waiting here blocks the looper thread, so uploads run one at a time in message order
            // and later messages queue behind the current upload.
            try {
                latch.await();
            } catch (InterruptedException ignored) {
            }
            // When the last running upload finishes and a callback is waiting, results are
            // delivered without discarding.
            if (--pendingCount == 0 && null != callbackRef)
                deliverResults(false);
        }
        return true;
    }

    /**
     * Posts the callback to the looper. If posting throws, onFailure runs on the caller's thread
     * instead.
     */
    public void setCallback(ResultCallback callback, Runnable onFailure, boolean discardPendingResults) {
        try {
            messenger.handler.obtainMessage(2, discardPendingResults ? 1 : 0, 0, new WeakReference<>(callback)).sendToTarget();
        } catch (Exception ignored) {
            onFailure.run();
        }
    }

    /**
     * Read-only snapshot handed to the callback. Each pair holds the object key on success or the
     * error message on failure.
     */
    public static class ResultHolder {
        final SimpleArrayMap<Uri, Pair<String, String>> results = new SimpleArrayMap<>();

        private ResultHolder() {
        }

        private void putResult(Uri key, Pair<String, String> value) {
            results.put(key, value);
        }

        public Pair<String, String> getResult(Uri uri) {
            return results.get(uri);
        }
    }

    /**
     * The uploaded object key for localUri, or null when it is unknown, still uploading or failed.
     */
    public String getUploadUrl(Uri localUri) {
        if (null == localUri) return null;
        Pair<String, String> val;
        synchronized (uploadResults) {
            val = uploadResults.get(localUri);
        }
        return val != null ? val.first : null;
    }

    public void release() {
        try {
            messenger.handler.obtainMessage(4).sendToTarget();
        } catch (Exception ignored) {
        }
    }

    /**
     * Seconds to milliseconds, e.g. 10 gives 10000. It affects only destructions that happen after
     * the call.
     */
    public OssAsynUploader setTimeout(int second) {
        this.timeoutMs = second * 1000L;
        return this;
    }

    /**
     * Message 1 carries the Uri, and handleMessage falls through from case 1 to the shared upload
     * code.
     */
    public void startUpload(Uri uri) {
        try {
            messenger.handler.obtainMessage(1, uri).sendToTarget();
        } catch (Exception ignored) {
        }
    }

    public interface ResultCallback {
        void onResult(ResultHolder resultHolder);
    }
}
