/*
 * Hosts the app's H5 pages and bridges them to native plugins. Page script calls execNative on the
 * object registered as "callNative", and the JSON request is parsed into a JsRequest. It is then
 * dispatched on the main thread to the H5PluginHost, which looks up a registered plugin method.
 * Replies come back through H5PluginHost.callJS into evaluateJavascript. Script evaluation,
 * loadUrl and reload all go through runOnMainThread, so they may be called from any thread.
 */
package cmt.chinaway.com.lite.jsapp;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;

import cmt.chinaway.com.lite.jsapp.entity.JsRequest;
import cmt.chinaway.com.lite.util.JsonUtils;
import cmt.chinaway.com.lite.util.Logger;

import java.io.IOException;
import java.util.Map;

public class H5WebView extends WebView {

    public class InnerJsInterface {

        /**
         * Bridge methods run on a WebView background thread, not the main thread, so dispatch is
         * posted to the main thread before any plugin code runs.
         */
        @JavascriptInterface
        @Keep
        public void execNative(String requestJson) {
            try {
                final JsRequest request = JsonUtils.fromJson(requestJson, JsRequest.class);
                runOnMainThread(() -> mH5PluginHost.callNative(request));
            } catch (IOException e) {
                // 请求解析失败时忽略
            }
        }

    }

    private static final String HANDLER_PREFIX = "callNative";
    private static final boolean DEBUG = false;

    /**
     * Path of the page cache directory, set in init to the app's private files directory plus
     * "/webcache".
     */
    private String APP_CACHE_DIRNAME;

    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    private InnerJsInterface mInnerJavascriptInterface;

    private H5PluginHost mH5PluginHost;

    public H5WebView(Context context) {
        super(context);
        // The plugin host and bridge object are created before init, because init registers the
        // bridge object with the WebView.
        mH5PluginHost = new H5PluginHost(this);
        mInnerJavascriptInterface = new InnerJsInterface();
        init();
    }

    public H5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mH5PluginHost = new H5PluginHost(this);
        mInnerJavascriptInterface = new InnerJsInterface();
        init();
    }

    /**
     * On KitKat and later the script is evaluated with no result callback, so its return value is
     * discarded; older versions run it as a javascript: URL instead.
     */
    private void _evaluateJavascript(String script) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            super.evaluateJavascript(script, null);
        } else {
            super.loadUrl("javascript:" + script);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        APP_CACHE_DIRNAME = getContext().getFilesDir().getAbsolutePath() + "/webcache";
        android.webkit.WebSettings webSettings = getSettings();
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
            // Compatibility mode lets secure pages load some insecure subresources instead of
            // blocking them all.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCachePath(APP_CACHE_DIRNAME);
        webSettings.setUseWideViewPort(true);
        // Appends a fixed marker to the stock user agent, which is sent with every page request.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + " truckdriver/1.1.1");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
            }



            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Logger.info("JsApp", "onReceivedError");
                // Errors for subresources such as images or scripts are ignored. Only a failed
                // main page is replaced with about:blank and reported through the callback, which
                // may be null.
                if (!request.isForMainFrame()) {
                    return;
                }
                loadUrl("about:blank");
                if (mOnErrorReceivedCallback != null) {
                    mOnErrorReceivedCallback.run();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every branch returns true, so the WebView never loads a URL on its own; this
                // method decides each one.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getContext().startActivity(intent);
                    return true;
                }

                if (url.startsWith("geo:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        getContext().startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Logger.info("JsApp", "no activity for geo url");
                    }
                    return true;
                }

                // Only pages on the current page's host keep the bridge; other sites open outside.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(view.getUrl()).getHost())) {
                    // For example, from a page on host a, a link to another path on host a loads
                    // here and keeps the bridge. A link to host b opens in an external app, or is
                    // only logged when no app can handle it.
                    view.loadUrl(url);
                } else {
                    try {
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Logger.info("JsApp", "no activity for url " + url);
                    }
                }
                return true;
            }
        });
        super.addJavascriptInterface(mInnerJavascriptInterface, HANDLER_PREFIX);
    }

    /**
     * Set through setOnErrorRecieved; it runs after a main-frame load error has blanked the page.
     */
    private Runnable mOnErrorReceivedCallback;

    private void runOnMainThread(Runnable runnable) {
        // On the main thread the work runs at once and is done when the call returns; from other
        // threads it is queued and runs later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    public void evaluateJavascript(final String script) {

        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                _evaluateJavascript(script);
            }
        });
    }

    public PluginHost getPluginHost() {
        return mH5PluginHost;
    }

    /**
     * Routed through runOnMainThread, so a load requested off the main thread may start after this
     * returns; the error handler's about:blank load also goes through here.
     */
    @Override
    public void loadUrl(final String url) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (url != null && url.startsWith("javascript:")) {
                    H5WebView.super.loadUrl(url);
                } else {
                    H5WebView.super.loadUrl(url);
                }
            }
        });
    }

    /**
     * Registration goes into the host's method table, so the plugin's methods can be called from
     * the page as soon as this returns.
     */
    public void registerPlugin(final IPlugin plugin) {
        mH5PluginHost.register(plugin);
    }


    @Override
    public void reload() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                H5WebView.super.reload();
            }
        });

    }

    public void setOnErrorRecieved(Runnable onErrorReceivedCallback){
        this.mOnErrorReceivedCallback = onErrorReceivedCallback;
    }



    @Override
    public void loadUrl(final String url, final Map<String, String> headers) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (url != null && url.startsWith("javascript:")) {
                    H5WebView.super.loadUrl(url, headers);
                } else {
                    H5WebView.super.loadUrl(url, headers);
                }
            }
        });
    }
}
