/*
 * Reports subscription clicks, switch state and subscription results through EventReporter.
 */
package cmt.chinaway.com.lite.module.r;

import cmt.chinaway.com.lite.module.voice.entity.SubscribeParam;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;

public class SubscribeTracker {

    public static void trackSubscribeClick(String type) {
        EventReporter.track("click_subscribe", "type", type);
    }

    public static void trackSwitchStatus(boolean on) {
        EventReporter.track("report_status", "switch", on ? "on" : "off");
    }

    public static void trackSubscribeResult(String type, ArrayList<SubscribeParam> params) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        // The params list is serialized with fastjson here, and report serializes the whole map
        // again, so the result arrives as a JSON string inside the info JSON.
        map.put("result", JSON.toJSONString(params));
        EventReporter.report("subscribe_result", map);
    }
}
