/*
 * Keeps a table of native methods that page script can call by name, plus the reply helpers those
 * methods use. register scans a plugin class and its IPlugin superclasses for @JsProperty methods
 * and stores each under its annotation value. callNative looks up the request's methodName and
 * invokes the stored method. Plugins reply through callSuccessBack or the error helpers, which
 * serialize a JsResponse and pass it to the callback named in the request via the subclass's
 * callJS. Page event subscriptions are kept separately, mapping each event name to a callback
 * name.
 */
package cmt.chinaway.com.lite.jsapp;

import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import cmt.chinaway.com.lite.jsapp.entity.JsRequest;
import cmt.chinaway.com.lite.jsapp.entity.JsResponse;
import cmt.chinaway.com.lite.util.JsonUtils;
import cmt.chinaway.com.lite.util.Logger;

import java.io.IOException;
import java.lang.reflect.Method;

import org.json.JSONObject;

public abstract class PluginHost {
    private static final boolean DEBUG = true;

    public abstract void callJS(String methodName);

    public abstract void callJS(String methodName, String parameter);

    public abstract void callJS(String methodName, JSONObject jsonObject);

    private final SimpleArrayMap<String, PluginMethod> mMethodMap = new SimpleArrayMap<>();
    private ArrayMap<String, String> mEventMap = new ArrayMap<>();

    private <T extends IPlugin> void innerRegister(T plugin, Class<?> cls) {
        // Superclasses are scanned first, so when a subclass method uses the same name, its entry
        // overwrites the inherited one in the map.
        if (cls.getSuperclass() != null && IPlugin.class.isAssignableFrom(cls.getSuperclass())) {
            innerRegister(plugin, cls.getSuperclass());
        }

        for (Method method : cls.getDeclaredMethods()) {
            JsProperty jsProperty = method.getAnnotation(JsProperty.class);
            if (jsProperty != null) {
                // Three signatures are registered: no parameters, a single String, or (PluginHost,
                // JsRequest). Any other annotated method is skipped without notice.
                Class<?>[] parameterTypes = method.getParameterTypes();
                // 只注册签名为 (PluginHost, JsRequest) 的方法
                if (parameterTypes != null && (parameterTypes.length == 0 || (parameterTypes.length == 1 && parameterTypes[0] == String.class)
                        || (parameterTypes.length == 2 && parameterTypes[0] == PluginHost.class && parameterTypes[1] == JsRequest.class))) {
                    mMethodMap.put(jsProperty.value(), new PluginMethod(plugin, method, this));
                }
            }
        }
    }

    public void callErrorBack(JsRequest jsRequest, int errorCode, Object errorMsg) {
        // Only new-type requests get a reply; for other requests, and for requests with no error
        // callback name, this does nothing.
        if (jsRequest.isNewType) {
            String callback = jsRequest.resolveError();
            if (!TextUtils.isEmpty(callback)) {
                try {
                    callJS(callback, JsonUtils.toJson(JsResponse.getErrorResultEntity(errorCode, errorMsg)));
                } catch (IOException e) {
                    Logger.errorWithThrowable(JsApp.TAG, "callErrorBack", e);
                }
            }
        }
    }

    /**
     * Same flow as callErrorBack, but the body is built with createErrorResponse instead of
     * getErrorResultEntity.
     */
    public void callErrorBackNew(JsRequest jsRequest, int errorCode, Object errorMsg) {
        if (jsRequest.isNewType) {
            String callback = jsRequest.resolveError();
            if (!TextUtils.isEmpty(callback)) {
                try {
                    callJS(callback, JsonUtils.toJson(JsResponse.createErrorResponse(errorCode, errorMsg)));
                } catch (IOException e) {
                    Logger.errorWithThrowable(JsApp.TAG, "callErrorBack", e);
                }
            }
        }
    }

    public void callNative(final JsRequest request) {
        PluginMethod method = mMethodMap.get(request.methodName);
        // An unregistered name is ignored, so the page gets no reply at all.
        if (method != null) {
            method.invoke(request);
        }
    }

    public void callSuccessBack(JsRequest jsRequest, Object content) {
        if (jsRequest.isNewType) {
            String callback = jsRequest.resolveSuccess();
            if (!TextUtils.isEmpty(callback)) {
                // The response carries the SUCCESS code and the content as given; a serialization
                // failure is only logged.
                JsResponse response = new JsResponse();
                response.code = JsResponse.SUCCESS;
                response.content = content;
                try {
                    callJS(callback, JsonUtils.toJson(response));
                } catch (IOException e) {
                    Logger.errorWithThrowable(JsApp.TAG, "callSuccessBack", e);
                }
            }
        }
    }

    public String getEventCallback(String eventName) {
        return mEventMap.get(eventName);
    }

    public <T extends IPlugin> void register(T plugin) {
        innerRegister(plugin, plugin.getClass());
    }

    /**
     * A second subscription to the same event replaces the earlier callback name.
     */
    public void subscribeEvent(String eventName, String callback) {
        mEventMap.put(eventName, callback);
    }
}
