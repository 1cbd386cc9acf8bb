package cmt.chinaway.com.lite.analytics;

import java.util.HashMap;
import java.util.Map;

import cmt.chinaway.com.lite.traceutil.network.entity.UploadData;
import cmt.chinaway.com.lite.util.JsonUtils;
import cmt.chinaway.com.lite.util.Logger;

/**
 * Records page stays, events, request times and request errors as UploadData records, written to
 * the log.
 */
public class PageTracker {
    private static final String TAG = "PageTracker";
    private static final PageTracker instance = new PageTracker();
    private static final AnalyticsConfig config = new AnalyticsConfig();

    private final Map<String, Long> pageStarts = new HashMap<>();
    private final Map<String, Long> requestStarts = new HashMap<>();

    public static PageTracker getInstance() {
        return instance;
    }

    public static AnalyticsConfig getConfig() {
        return config;
    }

    public static PageTracker getRequestLogger() {
        return instance;
    }

    public static PageTracker getErrorLogger() {
        return instance;
    }

    public static void addLog(UploadData data) {
        if (data == null) {
            return;
        }
        try {
            Logger.info(TAG, JsonUtils.toJson(data));
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "log record", e);
        }
    }

    public synchronized void onPageStart(String pageName) {
        pageStarts.put(pageName, System.currentTimeMillis());
    }

    public synchronized void onPageEnd(String pageName) {
        Long start = pageStarts.remove(pageName);
        if (start == null) {
            return;
        }
        UploadData data = new UploadData();
        data.setCat("page");
        data.setPageName(pageName);
        data.setRt(System.currentTimeMillis() - start);
        addLog(data);
    }

    public void startPage(String pageName) {
        onPageStart(pageName);
    }

    public void endPage(String pageName) {
        onPageEnd(pageName);
    }

    public void begin(String pageName) {
        onPageStart(pageName);
    }

    public void end(String pageName) {
        onPageEnd(pageName);
    }

    public void beginTrace(String pageName) {
        onPageStart(pageName);
    }

    public void endTrace(String pageName) {
        onPageEnd(pageName);
    }

    public void trackEvent(String eventId, long duration) {
        UploadData data = new UploadData();
        data.setCat("event");
        data.setEventId(eventId);
        data.setRt(duration);
        addLog(data);
    }

    public synchronized void logRequest(String traceId, String url, String params) {
        requestStarts.put(traceId, System.currentTimeMillis());
    }

    public void logResponse(String traceId) {
        Long start;
        synchronized (this) {
            start = requestStarts.remove(traceId);
        }
        if (start == null) {
            return;
        }
        UploadData data = new UploadData();
        data.setCat("request");
        data.setTraceId(traceId);
        data.setRt(System.currentTimeMillis() - start);
        addLog(data);
    }

    public void logError(String traceId, String url, int httpCode, int code, int subCode, String msg, String params) {
        UploadData data = new UploadData();
        data.setCat("error");
        data.setLevel("error");
        data.setTraceId(traceId);
        data.setEUri(url);
        data.setHttpCode(httpCode);
        data.setCode(code);
        data.setSubCode(subCode);
        data.setMsg(msg);
        data.setQuery(params);
        addLog(data);
    }
}
