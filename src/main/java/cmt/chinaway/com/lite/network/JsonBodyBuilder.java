/*
 * Collects key/value pairs into a map and serializes them with fastjson into an OkHttp request
 * body typed application/json in UTF-8. Obtain a builder through create(), chain put calls, then
 * call build; build can be called again over the same map.
 */
package cmt.chinaway.com.lite.network;

import com.alibaba.fastjson.JSON;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;

public class JsonBodyBuilder {
    private volatile HashMap<String, Object> params = new HashMap<>();

    private String charset;

    private JsonBodyBuilder(String charset) {
        this.charset = charset;
    }

    public static JsonBodyBuilder create() {
        return new JsonBodyBuilder("UTF-8");
    }

    public JsonBodyBuilder put(String key, Object value) {
        // A null value is skipped rather than stored, so its key is absent from the JSON. A
        // repeated key overwrites the earlier value.
        if (value == null) {
            return this;
        }
        this.params.put(key, value);
        return this;
    }

    public RequestBody build() {
        return RequestBody.create(MediaType.parse("application/json;charset=" + charset), JSON.toJSONString(this.params));
    }

}
