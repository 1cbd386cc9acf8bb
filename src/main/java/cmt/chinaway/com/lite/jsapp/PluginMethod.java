/*
 * Binds one registered method to its plugin instance and calls it reflectively, shaping the
 * arguments by its parameter count.
 */
package cmt.chinaway.com.lite.jsapp;

import cmt.chinaway.com.lite.jsapp.entity.JsRequest;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.JsonUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PluginMethod {

    private IPlugin ref;

    private Method method;

    private PluginHost pluginHost;

    public PluginMethod(IPlugin ref, Method method, PluginHost pluginHost) {
        this.ref = ref;
        this.method = method;
        this.pluginHost = pluginHost;
    }

    public void invoke(final JsRequest request) {
        try {
            method.setAccessible(true);
            // The parameter count picks the call: none gets no arguments, one gets the request's
            // data parameters re-serialized to a JSON string, and any other count gets (host,
            // request).
            if (method.getParameterTypes().length == 0) {
                method.invoke(ref);
            } else if (method.getParameterTypes().length == 1) {
                method.invoke(ref, JsonUtils.toJson(request.resolveDataParameters()));
            } else {
                method.invoke(ref, pluginHost, request);
            }
        } catch (IllegalAccessException | InvocationTargetException | java.io.IOException e) {
            // Exceptions thrown inside the plugin arrive wrapped in InvocationTargetException and
            // are only logged, as is a serialization failure, so no error reaches the page.
            Logger.errorWithThrowable(JsApp.TAG, "invoke", e);
        }
    }
}
