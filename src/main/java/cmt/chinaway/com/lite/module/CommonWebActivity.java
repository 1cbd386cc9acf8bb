/*
 * Shows one web page in a WebView and exposes an object named "native" to its JavaScript. Through
 * that object the page can read the current user, task and message identifiers, control the title
 * bar, and trigger native actions such as phone calls, toasts, navigation and logout. The
 * launching Intent supplies the URL, title and bar options, which handleIntent copies into fields.
 * Each load is guarded by a 10-second timer and by error callbacks that set mIsErr, which
 * onPageFinished reads to choose between the page and the error view with its reload button. Back
 * and right title button presses can be forwarded to JavaScript functions the page registered
 * through initTopbar.
 */
package cmt.chinaway.com.lite.module;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.entity.InitWebTopBarEntity;
import cmt.chinaway.com.lite.entity.LocationEntity;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.util.AccountUtil;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.JsonUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.NetworkUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonWebActivity extends BaseActivity {

    private static final String TAG = "CommonWebActivity";
    private static final boolean DEBUG = true;
    private static final int FILE_CHOOSER_RESULT_CODE = 1;
    /**
     * Keys for the launching Intent's extras, read by handleIntent; the title bar and subtitle
     * flags default to true when absent.
     */
    public static final String EXTRA_BOOLEAN_TITLEBAR = "need_titlebar";
    public static final String EXTRA_BOOLEAN_SUBTITLE = "need_subtitlebar";
    public static final String EXTRA_STR_URL = "url";
    public static final String EXTRA_STR_TITLE = "title";
    public static final String EXTRA_STR_TASK_ID = "task_id";
    public static final String EXTRA_STR_TASK_CODE = "task_code";
    public static final String EXTRA_STR_MSG_ID = "msg_id";
    public static final String EXTRA_STR_RIGHTBTN = "need_rightBtn";

    @BindView(R.id.common_web_view)
    WebView mWebView;
    @BindView(R.id.errView)
    View mErrView;
    @BindView(R.id.hint)
    TextView mErrorHint;
    @BindView(R.id.reload_btn)
    View mReloadBtn;

    //参数
    private String mTitle;
    private String mUrl;
    private boolean mNeedTitleBar = true;
    private boolean mNeedSubTitle = true;
    private String mTaskId;
    private String mTaskCode;
    private String mMsgId;
    /**
     * Right title button text; a value equal to R.string.filter makes that button call the page's
     * showFilter() instead of mRightBtnFunc.
     */
    private String mRightMenu = "";
    /**
     * Names of page JavaScript functions set by initTopbar and cleared in onPageStarted, so each
     * new page must register its own; they are invoked as name + "();".
     */
    private String mBackFunc;
    private String mRightBtnFunc;
    private UserInfo mUserInfo;
    /**
     * Load failure flag: cleared by loadUrl, set by the error callbacks or the timeout, and read
     * in onPageFinished.
     */
    private boolean mIsErr = false;
    private boolean mIsShowLoading = true;
    /**
     * Timeout timer of the latest loadUrl; disposed when a page finishes or the activity is
     * destroyed.
     */
    private Disposable mDisposable;

    /**
     * Appended with no separator to the WebView's default user agent in initWebSetting.
     */
    private static final String WEBVIEW_USER_AGENT_SUFFIX = "com.bratavik.cmt";

    /**
     * Only this method and the bridge's linkError assign mUrl, so loadUrl(mUrl) loads whatever
     * they last stored; mRightMenu becomes null when its extra is absent, replacing the ""
     * default.
     */
    private void handleIntent(Intent intent) {
        mUrl = intent.getStringExtra(EXTRA_STR_URL);
        Logger.debug(TAG, mUrl);
        mTitle = intent.getStringExtra(EXTRA_STR_TITLE);
        mTaskId = intent.getStringExtra(EXTRA_STR_TASK_ID);
        mTaskCode = intent.getStringExtra(EXTRA_STR_TASK_CODE);
        mMsgId = intent.getStringExtra(EXTRA_STR_MSG_ID);
        mNeedTitleBar = getIntent().getBooleanExtra(EXTRA_BOOLEAN_TITLEBAR, true);
        mNeedSubTitle = getIntent().getBooleanExtra(EXTRA_BOOLEAN_SUBTITLE, true);
        mRightMenu = getIntent().getStringExtra(EXTRA_STR_RIGHTBTN);
    }

    /**
     * Sets up JavaScript, text encoding, viewport, user agent, the bridge, download handling and
     * the WebViewClient whose callbacks keep mIsErr, the loading dialog and the error view in
     * step; onCreate runs it before loadUrl so these are in place for the first page.
     */
    private void initWebSetting() {
        // WebView timers are paused for all WebViews at once by pauseTimers, so they are resumed
        // here before this page runs its scripts.
        mWebView.resumeTimers();
        mWebView.setHorizontalScrollBarEnabled(false); //水平不显示
        mWebView.setVerticalScrollBarEnabled(false); //垂直不显示
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setBlockNetworkLoads(false);
        webSettings.setUseWideViewPort(true);// 是否自适应屏幕
        webSettings.setDefaultTextEncodingName("UTF-8");// 设置其解码方式为UTF-8
        // 设置 WebView 使用的 UA, 标记请求来源
        String ua = webSettings.getUserAgentString();
        webSettings.setUserAgentString(ua + WEBVIEW_USER_AGENT_SUFFIX);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Page scripts see the bridge as window.native; only methods annotated with
        // @JavascriptInterface can be called.
        mWebView.addJavascriptInterface(new JsBridge(this), "native");
        // Downloads are not fetched in the WebView; the URL goes to whichever app handles
        // ACTION_VIEW for it.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Remote debugging is switched on only for debuggable builds, and the API exists from
        // KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(DEBUG);
            }
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
                Logger.info(TAG,"onPageFinished->url "+url+" mIsErr->"+mIsErr);
                // Cancels the timeout so a page that finished in time is not later marked as
                // failed.
                mDisposable.dispose();
                if (mWebView != null) {
                    dismissLoading();
                    // mIsErr may have been set during this load by onReceivedError,
                    // onReceivedHttpError or the timer.
                    if (!mIsErr){
                        mWebView.setVisibility(View.VISIBLE);
                        mErrView.setVisibility(View.GONE);
                    }else {
                        onNetError();
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new page starts without back or right handlers and with the back button shown,
                // until it calls initTopbar again.
                mBackFunc = null;
                mRightBtnFunc = null;
                setLeftBtnVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.info(TAG,"onReceivedError->url "+failingUrl);
                // Only records the failure; the error view is shown later, in onPageFinished.
                mIsErr = true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                            WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // Only an HTTP error for the main document counts; a failing image or script on
                // the page leaves mIsErr unchanged.
                if (view.getUrl().equals(request.getUrl().toString())) {
                    // 加载失败
                    mIsErr = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view , String url) {
                // Only pages on the current page's host keep the bridge; other sites open outside.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(view.getUrl()).getHost())) {
                    // Loading it here and returning true below keeps the navigation inside this
                    // WebView.
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Logger.info(TAG, "no activity for url " + url);
                    }
                }
                // Returning true means the WebView never navigates on its own: a link from host A
                // to host A is loaded above, while a link to host B goes to an outside app, or is
                // only logged if none can open it.
                return true;
            }

        });
    }

    /**
     * Offline, this shows the error view and starts no timer, leaving mDisposable unchanged.
     * Otherwise it clears mIsErr, shows the loading dialog and starts a 10-second timer; if the
     * timer fires first, the load is marked failed and the error view shown.
     */
    private void loadUrl(String url) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mErrView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            // The check above has just returned false, so errTip is no_net_hint_in_bg unless
            // connectivity changed between the two calls.
            int errTip = NetworkUtils.isNetworkAvailable(this) ? R.string.network_error_hint_in_bg : R.string.no_net_hint_in_bg;
            mErrorHint.setText(errTip);
            return;
        }
        mIsErr = false;
        showLoadingDialog();
        // 10 秒内未加载完成则视为网络错误
        mDisposable = Observable.timer(10L, TimeUnit.SECONDS).compose(this.<Long>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                mIsErr = true;
                onNetError();
            }
        });
        mWebView.loadUrl(url);
    }

    /**
     * Swaps the page for the error view and dismisses the loading dialog; the hint reflects
     * current connectivity, e.g. network_error_hint_in_bg after a timeout while connected and
     * no_net_hint_in_bg when offline.
     */
    private void onNetError() {
        mErrView.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
        int errTip = NetworkUtils.isNetworkAvailable(CommonWebActivity.this) ? R.string.network_error_hint_in_bg : R.string.no_net_hint_in_bg;
        mErrorHint.setText(errTip);
        dismissLoading();
    }

    @Override
    protected String getCurrentTitleName() {
        return mTitle;
    }

    @Override
    protected void intiActionBar(AppCompatActivity activity) {
        handleIntent(getIntent());
        if (!mNeedTitleBar) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        } else {
            super.intiActionBar(activity);
            if (!TextUtils.isEmpty(mTitle) && mNeedSubTitle)
                setSubTitleName(CurrentUserUtils.getCurrentUser().getOrgName());
            setTitleRightBtnText(mRightMenu);
        }
    }

    @Override
    public void onBackPressed() {
        // When the page registered a back function, back runs it in the page instead of leaving,
        // so the page must then navigate or close itself, for example through goBack or
        // onJSCallBack(0).
        if (mBackFunc != null) {
            // For mBackFunc "onBack" this loads "JavaScript:onBack();"; URL schemes are
            // case-insensitive.
            mWebView.loadUrl("JavaScript:" + mBackFunc + "();");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        mUserInfo = CurrentUserUtils.getCurrentUser();
        initWebSetting();
        loadUrl(mUrl);
    }

    @Override
    protected void onDestroy() {
        // Null check needed because loadUrl starts no timer when offline.
        if (mDisposable != null)
            mDisposable.dispose();
        super.onDestroy();
    }

    @OnClick(R.id.reload_btn)
    void onReloadClicked() {
        loadUrl(mUrl);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {
        // The filter text takes precedence over any function registered through initTopbar.
        if (getString(R.string.filter).equals(mRightMenu)) {
            mWebView.loadUrl("JavaScript:showFilter();");
        } else if (mRightBtnFunc != null) {
            mWebView.loadUrl("JavaScript:" + mRightBtnFunc + "();");
        }
    }

    /**
     * Methods called from page JavaScript; WebView runs them on a background thread, not the main
     * thread, so the ones that touch views post their work with runOnUiThread.
     */
    public class JsBridge {

        public JsBridge(Context context) {

        }

        @JavascriptInterface
        public String getUid() {
            // Reads mUserInfo captured in onCreate, whereas the org getters fetch the current user
            // on every call.
            return mUserInfo.getUserId();
        }

        @JavascriptInterface
        public String getToken() {
            return mUserInfo.getToken();
        }

        @JavascriptInterface
        public String getOrgCode() {
            return CurrentUserUtils.getCurrentUser().getOrgcode();
        }

        @JavascriptInterface
        public String getOrgName() {
            return CurrentUserUtils.getCurrentUser().getOrgName();
        }

        @JavascriptInterface
        public void makePhoneCall(final String phoneJson) {
            CommonWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String phoneNumData = null;
                    try {
                        JSONObject jsonObject = new JSONObject(phoneJson);
                        phoneNumData = jsonObject.getString("phoneNumber");
                        AppUtils.callPhone(CommonWebActivity.this, phoneNumData);
                    } catch (JSONException e) {
                        Logger.errorWithThrowable(TAG, "got JSONException when parse phoneNumData", e);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onJSCallBack(int event) {
            // Only event 0 is handled: the activity finishes with RESULT_OK. Any other value is
            // ignored.
            if (event == 0) {
                CommonWebActivity.this.setResult(RESULT_OK);
                CommonWebActivity.this.finish();
            }
        }

        @JavascriptInterface
        public void showToast(String params) {
            String content = null;
            try {
                JSONObject jsonObject = new JSONObject(params);
                content = jsonObject.getString("content");
            } catch (JSONException e) {
                Logger.errorWithThrowable(TAG, "showToast occurred JSONException.", e);
            }
            ToastUtils.showToast(content);
        }

        @JavascriptInterface
        public void showLoading() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingDialog();
                }
            });
        }

        @JavascriptInterface
        public void hideLoading() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissLoading();
                }
            });
        }

        @JavascriptInterface
        public void tokenExpire() {
            // Handled exactly like logout.
            logout();
        }

        @JavascriptInterface
        public void logout() {
            // Clears the account through AccountUtil and closes only this activity.
            AccountUtil.logout();
            finish();
        }

        @JavascriptInterface
        public void backToHome() {
            // Opens MainActivity only while the application-level flag reports a network;
            // otherwise the call does nothing.
            if(CmtApplication.getInstance().networkAvailable){
                Intent intent = new Intent();
                intent.setClass(CommonWebActivity.this,MainActivity.class);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void goBack() {
            // Steps back in the WebView history when possible, and otherwise closes the activity.
            CommonWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        finish();
                    }
                }
            });

        }

        @JavascriptInterface
        public void setTitle(final String title) {
            if (mNeedTitleBar) {
                CommonWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setTitleName(title);
                    }
                });
            }
            if (mNeedSubTitle) {
                CommonWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setSubTitleName(mUserInfo.getOrgName());
                    }
                });
            }
        }

        @JavascriptInterface
        public void showNextPage(final String title) {

            try {
                JSONObject jsonObject = new JSONObject(title);
                Intent intent = new Intent(CommonWebActivity.this, CommonWebActivity.class);
                intent.putExtra(CommonWebActivity.EXTRA_STR_URL, jsonObject.getString("url"));
                intent.putExtra(CommonWebActivity.EXTRA_STR_TITLE, jsonObject.getString("title"));
                intent.putExtra(CommonWebActivity.EXTRA_BOOLEAN_TITLEBAR, true);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.errorWithThrowable(TAG, "showNextPage occurred exceptions.", e);
            }

        }

        @JavascriptInterface
        public void initTopbar(String params) {
            try {
                final InitWebTopBarEntity data = JsonUtils.fromJson(params, InitWebTopBarEntity.class);
                mBackFunc = data.getBackBtnFunc();
                mRightBtnFunc = data.getRightBtnFunc();
                CommonWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (data.isHideBackBtn()) {
                            setLeftBtnVisibility(View.GONE);
                        }
                        String rightTxt = data.getRightBtnText();
                        if (!TextUtils.isEmpty(rightTxt)) {
                            setRightBtnVisibility(View.VISIBLE);
                            setTitleRightBtnText(rightTxt);
                        }
                    }
                });
            } catch (IOException e) {
                Logger.errorWithThrowable(TAG, "IOException when initTopBar", e);
            }
        }


        @JavascriptInterface
        public String getMsgId() {
            return mMsgId;
        }

        @JavascriptInterface
        public String getTaskId() {
            return mTaskId;
        }

        @JavascriptInterface
        public String getTaskCode() {
            return mTaskCode;
        }

        @JavascriptInterface
        public String getTitle() {
            return mTitle;
        }

        @JavascriptInterface
        public void initTopbarTitle(String title) {
            // Reads the keys "title" and "subttitle" exactly as spelled; if either is missing, a
            // JSONException is logged and the bar is left unchanged.
            try {
                JSONObject jsonObject = new JSONObject(title);
                final String dataTitle = jsonObject.getString("title");
                final String dataSubTitle = jsonObject.getString("subttitle");
                CommonWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setTitleName(dataTitle);
                        setSubTitleName(dataSubTitle);
                    }
                });

            } catch (JSONException e) {
                Logger.error(TAG, "got JSONException when parse title");
            }
        }

        @JavascriptInterface
        public void linkError(String linkErrInfo) {
            try {
                JSONObject jsonObject = new JSONObject(linkErrInfo);
                mUrl = jsonObject.getString("url");
            } catch (JSONException e) {
                Logger.errorWithThrowable(TAG, "got JSONException when parse url", e);
            }
        }

        @JavascriptInterface
        public String getLocations() {
            LocationEntity entity = new LocationEntity();
            entity.setLat(CmtApplication.locationClient.getLastKnownLocation().getLatitude());
            entity.setLng(CmtApplication.locationClient.getLastKnownLocation().getLongitude());
            try {
                return JsonUtils.toJson(entity);
            } catch (IOException e) {
                Logger.errorWithThrowable(TAG, "got IOException when parse LocationEntity", e);
            }
            return null;
        }

        @JavascriptInterface
        public void openBrowser(String url) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }

        @JavascriptInterface
        public boolean networkIsReachable() {
            return NetworkUtils.isNetworkAvailable(CommonWebActivity.this);
        }

    }
}
