/*
 * Builds and sends analytics events to the stats service's reportLog endpoint. track wraps one key
 * and value into a map for report, which adds source, action, the current user's phone and user
 * id, and the map as a JSON string under info. The call is enqueued asynchronously with empty
 * callbacks, so results and errors are dropped.
 */
package cmt.chinaway.com.lite.module.r;

import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.network.JdbResultCallback;
import cmt.chinaway.com.lite.network.JsonBodyBuilder;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.JsonUtils;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.HashMap;

public class EventReporter {

    public static void track(String action, String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        // With a null key the map stays empty, and report then sends no info field.
        if (key != null) {
            map.put(key, value);
        }
        report(action, map);
    }

    public static void report(String action, HashMap<String, String> map) {
        UserInfo currentUser = CurrentUserUtils.getCurrentUser();

        JsonBodyBuilder builder = JsonBodyBuilder.create();
        builder.put("source", "app");
        builder.put("action", action);

        if (currentUser != null) {
            builder.put("phone", currentUser.getPhone());
            builder.put("receiveCode", currentUser.getUserId());
        }

        if (map != null && map.size() > 0) {
            try {
                builder.put("info", JsonUtils.toJson(map));
            } catch (IOException e) {
            }

            // A phone in the map is written after the user's phone, so it replaces that phone; the
            // info string still holds it as well.
            if (map.containsKey("phone")) {
                builder.put("phone", map.get("phone"));
            }
        }

        RequestUtils.createStatsServiceV2().reportLog(builder.build()).enqueue(new JdbResultCallback<JSONObject>() {
            @Override
            public void onError(String error) {

            }

            @Override
            public void onSuccess(JSONObject response) {
            }
        });
    }
}
