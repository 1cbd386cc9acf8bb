/*
 * Turns native-to-page calls into JavaScript source and hands it to its H5WebView for evaluation.
 * The static helpers build the call text for three cases: no argument, a quoted string argument,
 * or a raw JSON object.
 */
package cmt.chinaway.com.lite.jsapp;

import org.json.JSONObject;

public class H5PluginHost extends PluginHost {

    private final static String REMOTE_METHOD_BASE = "%s()";
    private final static String REMOTE_METHOD_STR = "%1$s('%2$s')";
    private final static String REMOTE_JSON_OBJECT_METHOD = "%1$s(%2$s)";

    private final H5WebView h5WebView;

    public H5PluginHost(H5WebView h5WebView) {
        this.h5WebView = h5WebView;
    }

    public static String getJsMethod(String methodName) {
        return String.format(REMOTE_METHOD_BASE, methodName);
    }

    public static String getJsMethod(String methodName, String parameter) {
        // Backslashes are doubled first, so the escapes added for quotes and line breaks are not
        // doubled again. For example, a parameter a'b becomes fn('a\'b').
        return String.format(REMOTE_METHOD_STR, methodName, parameter.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r"));
    }

    public static String getJsJsonObjectMethod(String methodName, String jsonObjectStr) {
        // The JSON text is inserted unquoted as an object literal, so it has to be valid JSON
        // already.
        return String.format(REMOTE_JSON_OBJECT_METHOD, methodName, jsonObjectStr);
    }

    @Override
    public void callJS(String methodName) {
        String jsMethod = getJsMethod(methodName);
        h5WebView.evaluateJavascript(jsMethod);
    }

    @Override
    public void callJS(String methodName, String parameter) {
        String jsMethod = getJsMethod(methodName, parameter);
        h5WebView.evaluateJavascript(jsMethod);
    }

    @Override
    public void callJS(String methodName, JSONObject jsonObject) {
        String jsMethod = getJsJsonObjectMethod(methodName,jsonObject.toString());
        h5WebView.evaluateJavascript(jsMethod);
    }
}
