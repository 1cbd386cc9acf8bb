/*
 * Sends app events to MobclickAgent and to PageTracker, and times how long a start and finish pair
 * of events took. startEvent stores the current time under its id in a map held by a lazily
 * created singleton. endEvent maps a success id to its begin id, reads that stored time, reports
 * the elapsed milliseconds and removes the entry. recordEvent and recordEventWithMap report single
 * events without timing.
 */
package cmt.chinaway.com.lite.util;

import android.util.Log;

import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.analytics.PageTracker;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟日志跟踪帮助类, 提供了手动计算事件触发时间功能.
 */
public class AnalyticsUtils {

    private static AnalyticsUtils instance;

    /**
     * Success ids listed in the switch are paired with their begin id; any other id is looked up
     * under itself, so startEvent("x") followed by endEvent("x") is also timed.
     */
    public static void endEvent(String eventId) {
        // 根据结束事件找到对应的开始事件
        String beginEventId;
        switch (eventId) {
            case "event_prepare_card_success":
                beginEventId = "event_prepare_card_begin";
                break;
            case "event_fillin_truckinfo_success":
                beginEventId = "event_fillin_truckinfo_begin";
                break;
            case "event_fillin_driverinfo_success":
                beginEventId = "event_fillin_driverinfo_begin";
                break;
            case "event_fillin_bankinfo_success":
                beginEventId = "event_fillin_bankinfo_begin";
                break;
            case "event_sign_contract_success":
                beginEventId = "event_sign_contract_begin";
                break;
            case "event_login_success":
                beginEventId = "event_login_begin";
                break;
            default:
                beginEventId = eventId;
                break;
        }

        Long startTime = getInstance().eventStartTimes.get(beginEventId);
        // Nothing is reported when no matching start was stored or it was already consumed.
        // Removing the entry afterwards means a second endEvent for the same pair does nothing.
        // Example: a start at 1000 ms and an end at 3500 ms give duration 2500.
        if (startTime != null) {
            long endTime = System.currentTimeMillis();
            long duration = endTime - startTime;
            Map<String, Object> eventMap = new HashMap<>();
            eventMap.put("duration", duration);
            eventMap.put("timestamp", endTime);
            MobclickAgent.onEventObject(CmtApplication.getInstance(), eventId, eventMap);
            PageTracker.getInstance().trackEvent(eventId, duration);
            getInstance().eventStartTimes.remove(beginEventId);
            Log.i("UmengUtils", "endEvent   eventId = " + eventId);
        }
    }

    /**
     * Created on first use and kept for the rest of the process; only the static methods reach it.
     */
    private static AnalyticsUtils getInstance() {
        if (instance == null) {
            instance = new AnalyticsUtils();
        }
        return instance;
    }

    public static void recordEvent(String eventId) {
        MobclickAgent.onEvent(CmtApplication.getInstance(), eventId);
        PageTracker.getInstance().trackEvent(eventId, 0L);
    }

    public static void recordEventWithMap(String eventId, Map<String, Object> paramsMap) {
        // The duration sent to PageTracker stays 0 unless a non-empty map is passed; in that case
        // it is read from the map's "duration" entry, which must be an Integer.
        int duration = 0;
        if (paramsMap == null || paramsMap.size() <= 0) {
            MobclickAgent.onEvent(CmtApplication.getInstance(), eventId);
        } else {
            MobclickAgent.onEventObject(CmtApplication.getInstance(), eventId, paramsMap);
            duration = (Integer) paramsMap.get("duration");
        }
        PageTracker.getInstance().trackEvent(eventId, duration);
    }

    private Map<String, Long> eventStartTimes = new HashMap<>();

    private AnalyticsUtils() {
    }

    /**
     * Overwrites any earlier start time for the same id, so only the latest start is measured.
     */
    public static void startEvent(String eventId) {
        Long timestamp = System.currentTimeMillis();
        getInstance().eventStartTimes.put(eventId, timestamp);

        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("timestamp", timestamp);
        MobclickAgent.onEventObject(CmtApplication.getInstance(), eventId, eventMap);
        Log.i("UmengUtils", "startEvent   eventId = " + eventId);
        PageTracker.getInstance().trackEvent(eventId, 0L);
    }
}
