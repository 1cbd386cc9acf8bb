/*
 * Holds a request sent from the H5 page after JSON parsing: the method name, a params map and an
 * isNewType flag. The resolve methods read values out of params, the keyed ones from its nested
 * data map, and return null when params, data or the key is absent.
 */
package cmt.chinaway.com.lite.jsapp.entity;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;

/**
 * 客户端接收H5端的请求数据，解析后得到的集合
 */
public class JsRequest {
    public static final String TAG = "JsJsonData";

    /**
     * 参数
     */
    @JsonProperty("params")
    public HashMap<String, Object> params;

    /**
     * 请求方法名
     */
    @JsonProperty("method")
    public String methodName;

    /**
     * 是否区分类型的标志
     */
    @JsonProperty("isNewType")
    public boolean isNewType;

    /**
     * Keeps a stored Boolean as is; any other value goes through Boolean.valueOf on its text, so
     * "TRUE" gives true while "1" or "yes" give false.
     */
    public Boolean resolveBoolean(String key) {
        HashMap<String, Object> dataParams = resolveDataParameters();
        if (dataParams != null && dataParams.containsKey(key)) {
            return dataParams.get(key) instanceof Boolean ? (Boolean) dataParams.get(key) :
                    Boolean.valueOf(dataParams.get(key).toString());
        } else {
            return null;
        }
    }

    public HashMap<String, Object> resolveDataParameters() {
        // The data entry must be a HashMap or null; with Jackson's default mapping a nested JSON
        // object arrives as a LinkedHashMap, which fits.
        return params != null ? (HashMap) params.get("data") : null;
    }

    public String resolveError() {
        return params != null && params.containsKey("error") ? params.get("error").toString() : null;
    }

    public Object resolveObject(String key) {
        HashMap<String, Object> dataParams = resolveDataParameters();
        if (dataParams != null && dataParams.containsKey(key)) {
            return dataParams.get(key);
        } else {
            return null;
        }
    }

    public String resolveString(String key) {
        HashMap<String, Object> dataParams = resolveDataParameters();
        if (dataParams != null && dataParams.containsKey(key)) {
            return dataParams.get(key).toString();
        } else {
            return null;
        }
    }

    public String resolveSuccess() {
        return params != null && params.containsKey("success") ? params.get("success").toString() : null;
    }
}
