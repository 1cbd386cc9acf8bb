/*
 * Shows a web page inside a WebView, but only after it fetches a ticket for the current user's
 * token. It registers a JavaScript object named "native" that lets the page read task, user,
 * ticket and location values and drive the title bar, photo capture, navigation, toasts and
 * logout. handleIntent fills the page settings from intent extras; it is called from intiActionBar
 * and again from onNewIntent, which also fetches a new ticket. getInstantToken calls loadUrl on
 * success. loadUrl starts a 10-second timeout. The WebViewClient cancels that timeout in
 * onPageFinished and shows either the page or the error view, depending on mIsErr.
 */
package cmt.chinaway.com.lite.module;

import android.annotation.TargetApi;
import android.app.Activity;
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
import cmt.chinaway.com.lite.entity.GeLiInstantTokenResponseData;
import cmt.chinaway.com.lite.entity.InitWebTopBarEntity;
import cmt.chinaway.com.lite.entity.LocationEntity;
import cmt.chinaway.com.lite.entity.PictureOptionEntity;
import cmt.chinaway.com.lite.entity.ResultDataEntity;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.AccountUtil;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.BitmapUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.JsonUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.NetworkUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面
 */
public class GeLiWebActivity extends BaseActivity {
    private static final boolean DEBUG = true;
    private static final String TAG = "GeLiWebActivity";

    /**
     * Request code for the album picker; onActivityResult resolves the picked URI to a path and
     * then falls through into the camera branch's encoding step.
     */
    private static final int REQUEST_FILE_CHOOSER = 1;

    /**
     * Request code for the camera; mPhotoPath is set by AppUtils.takePhoto before the camera
     * starts, so the result branch reads it from the field.
     */
    private static final int REQUEST_TAKE_PHOTO = 2;

    /**
     * Extra keys read by handleIntent; showNextPage writes the literal strings "url", "title" and
     * "need_titlebar", which equal these keys.
     */
    public static final String EXTRA_STR_URL = "url";
    public static final String EXTRA_STR_TITLE = "title";
    public static final String EXTRA_STR_TASK_ID = "task_id";
    public static final String EXTRA_STR_TASK_CODE = "task_code";
    public static final String EXTRA_STR_MSG_ID = "msg_id";

    /**
     * Appended to the WebView's default user agent with no separator in initWebSetting.
     */
    private static final String WEBVIEW_USER_AGENT_SUFFIX = "com.bratavik.cmt";

    /**
     * Both boolean extras default to true when absent; the right-button extra carries the label
     * text, and a missing label becomes null.
     */
    public static final String EXTRA_BOOLEAN_TITLEBAR = "need_titlebar";
    public static final String EXTRA_BOOLEAN_SUBTITLE = "need_subtitlebar";
    public static final String EXTRA_STR_RIGHTBTN = "need_rightBtn";

    private String mTitle;
    private String mUrl;
    private UserInfo mUserInfo;
    /**
     * Set by getInstantToken on a code-0 response and returned to the page by JsBridge.getTicket;
     * null until then.
     */
    private String mTicket;
    private String mTaskId;
    private String mTaskCode;
    private String mMsgId;

    /**
     * JavaScript function names registered by the page through setupTopbar; when non-null, the
     * back key and right title button call them, and onPageStarted resets both to null.
     */
    private String mBackFunc;
    private String mRightBtnFunc;

    private boolean mNeedTitleBar = true;
    private boolean mNeedSubTitle = true;
    /**
     * Right title button label from the intent; the filter label makes the button call the page's
     * showFilter, ahead of any mRightBtnFunc.
     */
    private String mRightMenu = "";

    @BindView(R.id.common_web_view)
    WebView mWebView;

    /**
     * Load-failure flag: set by onReceivedError, by an HTTP error on the main document, or by the
     * timeout; cleared by loadUrl and read in onPageFinished.
     */
    private boolean mIsErr = false;
    private boolean mIsShowLoading = true;
    /**
     * Timeout subscription from the latest loadUrl; disposed when a page finishes and in
     * onDestroy.
     */
    private Disposable mDisposable;
    @BindView(R.id.errView)
    View mErrView;
    @BindView(R.id.hint)
    TextView mErrorHint;

    @BindView(R.id.reload_btn)
    View mReloadBtn;

    /**
     * Size taken from the page's getPhoto request and passed to BitmapUtils.decodeFileSampled when
     * the chosen image is encoded.
     */
    private int mCompressLength;

    private String mPhotoPath;

    /**
     * Retries mUrl, which linkError may have replaced with a URL supplied by the page.
     */
    @OnClick(R.id.reload_btn)
    void onReloadClicked() {
        loadUrl(mUrl);
    }

    @Override
    protected String getCurrentTitleName() {
        return mTitle;
    }

    @Override
    protected void intiActionBar(AppCompatActivity activity) {
        // Extras are read first because the title bar, subtitle and right button choices below
        // depend on them.
        handleIntent(getIntent());
        if (!mNeedTitleBar) {
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
        } else {
            super.intiActionBar(activity);
            // The organisation name is shown as subtitle only when a title was supplied and the
            // subtitle extra was not false.
            if (!TextUtils.isEmpty(mTitle) && mNeedSubTitle) {
                setSubTitleName(CurrentUserUtils.getCurrentUser().getOrgName());
            }
            setTitleRightBtnText(mRightMenu);
        }
    }

    @Override
    protected void titleRightBtnOnClick() {
        // Compares the intent label with the localized filter string, so this branch applies only
        // when that exact label was passed.
        if (getString(R.string.filter).equals(mRightMenu)) {
            mWebView.loadUrl("JavaScript:showFilter();");
        } else if (mRightBtnFunc != null) {
            mWebView.loadUrl("JavaScript:" + mRightBtnFunc + "();");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored, and mPhotoPath keeps whatever value it had.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_FILE_CHOOSER:
                    // 相册选取
                    Uri imageUri = intent.getData();
                    mPhotoPath = AppUtils.getImagePath(GeLiWebActivity.this, imageUri);
                    // An album URI with no resolvable path stops here; otherwise control falls
                    // through, so album and camera results share one encoding path.
                    if (mPhotoPath == null) break;
                case REQUEST_TAKE_PHOTO:
                    // 拍照
                    String base64 = AppUtils.toBase64DataUri(BitmapUtils.toJpegBytes(
                            BitmapUtils.decodeFileSampled(mPhotoPath, mCompressLength)));
                    // The file is decoded with sampling by mCompressLength, re-encoded as JPEG and
                    // wrapped as a base64 data URI, then passed to the page's uploadImage as a
                    // single-quoted string.
                    mWebView.loadUrl("JavaScript: uploadImage('" + base64 + "')");
                    break;
            }
        }
    }

    /**
     * Registered as "native". WebView runs these methods on its own background thread, so methods
     * that touch views post that work with runOnUiThread. The constructor ignores its context.
     */
    public class JsBridge {

        public JsBridge(Context context) {
        }

        @JavascriptInterface
        public void linkError(String json) {
            // Stores the page-reported URL so the reload button retries it; on malformed JSON the
            // error is logged and mUrl is unchanged.
            try {
                JSONObject object = new JSONObject(json);
                mUrl = object.getString("url");
            } catch (JSONException ex) {
                Logger.errorWithThrowable(TAG, "got JSONException when parse url", ex);
            }
        }

        @JavascriptInterface
        public void getPhoto(String json) {
            PictureOptionEntity pictureOptionEntity;
            try {
                // Type 2 opens the album and type 1 the camera; any other type only records the
                // compress size.
                pictureOptionEntity = JsonUtils.fromJson(json, PictureOptionEntity.class);
                mCompressLength = pictureOptionEntity.getSize();
                if (pictureOptionEntity.getType() == 2) {
                    AppUtils.pickAlbumImage(GeLiWebActivity.this, REQUEST_FILE_CHOOSER);
                } else if (pictureOptionEntity.getType() == 1) {
                    mPhotoPath = AppUtils.takePhoto(GeLiWebActivity.this, REQUEST_TAKE_PHOTO);
                }
            } catch (IOException e) {
                Logger.error(TAG, "got IOException when parse PictureOptionEntity");
            }
        }

        @JavascriptInterface
        public void goBack() {
            // Steps back through WebView history and closes the activity when there is nothing
            // left to go back to.
            runOnUiThread(new Runnable() {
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
        public void onJSCallBack(int code) {
            // Only code 0 closes the screen, with RESULT_OK; other codes are ignored.
            if (code == 0) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }

        @JavascriptInterface
        public void openBrowser(String url) {
            // Hands the URL to whichever app handles a VIEW intent for it.
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        }

        @JavascriptInterface
        public boolean networkIsReachable() {
            return NetworkUtils.isNetworkAvailable(GeLiWebActivity.this);
        }

        @JavascriptInterface
        public String getTaskId() {
            return mTaskId;
        }

        @JavascriptInterface
        public String getTaskCode() {
            return mTaskCode;
        }

        /**
         * getUid and getToken read the user captured in onCreate, while getOrgCode and getOrgName
         * query CurrentUserUtils on each call.
         */
        @JavascriptInterface
        public String getUid() {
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
        public void setTitle(final String title) {


            // The title is applied only when the title bar is in use; the subtitle is reset to the
            // stored user's organisation name whenever subtitles are enabled.
            if (mNeedTitleBar) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setTitleName(title);
                    }
                });

            }
            if (mNeedSubTitle) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setSubTitleName(mUserInfo.getOrgName());
                    }
                });
            }

        }

        @JavascriptInterface
        public String getMsgId() {
            return mMsgId;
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
            // A token-expiry report is handled the same way as an explicit logout.
            logout();
        }

        @JavascriptInterface
        public void logout() {
            // Clears the account through AccountUtil and closes only this activity.
            AccountUtil.logout();
            finish();
        }

        @JavascriptInterface
        public String getTicket() {
            return mTicket;
        }

        @JavascriptInterface
        public void setupTopbar(String json) {
            try {
                final InitWebTopBarEntity entity = JsonUtils.fromJson(json, InitWebTopBarEntity.class);

                // The function names are stored straight away on the bridge thread, while the view
                // changes are posted to the UI thread.
                mBackFunc = entity.getBackBtnFunc();
                mRightBtnFunc = entity.getRightBtnFunc();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The back button is only hidden here; onPageStarted makes it visible
                        // again on the next page.
                        if (entity.isHideBackBtn()) {
                            setLeftBtnVisibility(View.GONE);
                        }
                        String rightText = entity.getRightBtnText();
                        // The right button is shown only for non-empty text, so an empty or
                        // missing label leaves it as it was.
                        if (!TextUtils.isEmpty(rightText)) {
                            setRightBtnVisibility(View.VISIBLE);
                            setTitleRightBtnText(rightText);
                        }
                    }
                });

            } catch (IOException e) {
                Logger.errorWithThrowable(TAG, "IOException when initTopBar", e);
            }
        }

        @JavascriptInterface
        public String getTitle() {
            return mTitle;
        }

        @JavascriptInterface
        public void setupTopbarTitle(String name) {
            try {
                JSONObject jsonObject = new JSONObject(name);
                // optString yields an empty string for a missing key, so an absent title or
                // subtitle clears that text; the subtitle is read from the key "subttitle".
                final String title = jsonObject.optString("title");
                final String subtitle = jsonObject.optString("subttitle");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        setTitleName(title);
                        setSubTitleName(subtitle);
                    }
                });

            } catch (JSONException e) {
                Logger.error(TAG, "got JSONException when parse title");
            }
        }

        @JavascriptInterface
        public void showNextPage(String json) {

            try {
                JSONObject jsonObject = new JSONObject(json);
                // Opens another instance of this activity with the title bar forced on; if "url"
                // or "title" is missing, getString throws, the error is logged and nothing opens.
                Intent intent = new Intent(GeLiWebActivity.this, GeLiWebActivity.class);
                intent.putExtra("url",jsonObject.getString("url"));
                intent.putExtra("title", jsonObject.getString("title"));
                intent.putExtra("need_titlebar", true);
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
                Logger.errorWithThrowable(TAG, "showNextPage occurred exceptions.", e);
            }
        }

        @JavascriptInterface
        public String getLocations() {

            LocationEntity entity = new LocationEntity();
            // Latitude and longitude both come from the location client's last known location,
            // which is read once for each.
            entity.setLat(CmtApplication.locationClient.getLastKnownLocation().getLatitude());
            entity.setLng(CmtApplication.locationClient.getLastKnownLocation().getLongitude());
            try {
                // Returns the location as JSON, or null if serialization throws.
                return JsonUtils.toJson(entity);
            } catch (IOException e) {
                Logger.errorWithThrowable(TAG, "got IOException when parse LocationEntity", e);
            }
            return null;
        }

        @JavascriptInterface
        public void showToast(String toastMessage) {
            // If parsing fails, message stays null and is still passed to ToastUtils.
            String message = null;
            try {
                JSONObject mesObject = new JSONObject(toastMessage);
                message = mesObject.getString("content");

            } catch (JSONException e) {
                Logger.errorWithThrowable(TAG, "showToast occurred JSONException.", e);
            }
            ToastUtils.showToast(message);
        }

        @JavascriptInterface
        public void backToHome() {
            // Opens MainActivity only when the application's networkAvailable flag is set;
            // otherwise the call does nothing.
            if (CmtApplication.getInstance().networkAvailable) {
                Intent backHome = new Intent();
                backHome.setClass(GeLiWebActivity.this, MainActivity.class);
                startActivity(backHome);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With a registered back function, the back key only calls it, so leaving the page is up
        // to the page, for example through goBack.
        if (mBackFunc != null) {
            mWebView.loadUrl("JavaScript:" + mBackFunc + "();");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_web);
        // The user must be read here, before getInstantToken sends its token.
        mUserInfo = CurrentUserUtils.getCurrentUser();
        initWebSetting();
        getInstantToken();

    }

    @Override
    protected void onDestroy() {
        // Cancels a pending timeout so it cannot fire after the activity is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initWebSetting() {
        // resumeTimers applies to all WebViews in the process, not only this one.
        mWebView.resumeTimers();
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);
        settings.setUseWideViewPort(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUserAgentString(settings.getUserAgentString() + WEBVIEW_USER_AGENT_SUFFIX);
        // Pages loaded from file URLs get no access to other file or cross-origin content.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        // Page scripts reach JsBridge as window.native, for example native.getTicket().
        mWebView.addJavascriptInterface(new JsBridge(this), "native");
        // Downloads are not saved by the WebView; the URL is handed to an external VIEW intent.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 设置支持WebView调试
            if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.info(TAG, "onPageFinished->url " + url + " mIsErr->" + mIsErr);
                // The page has finished, so the timeout is cancelled and mIsErr alone decides
                // between the page and the error view.
                mDisposable.dispose();
                if (mWebView != null) {
                    if (!mIsErr) {
                        mWebView.setVisibility(View.VISIBLE);
                        mErrView.setVisibility(View.GONE);
                    } else {
                        onNetError();
                    }
                }

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // A new page starts with the default back key and right button behaviour until it
                // calls setupTopbar again, and the back button is shown again.
                mBackFunc = null;
                mRightBtnFunc=null;
                setLeftBtnVisibility(View.VISIBLE);
            }


            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.info(TAG, "onReceivedError->url " + failingUrl);
                // Any load error marks the load as failed; the error view appears when
                // onPageFinished runs.
                mIsErr = true;
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Logger.info(TAG, "onReceivedHttpError->url " + view.getUrl() + " errorResponse->" + errorResponse + " request->" + request.getUrl().toString());
                // Only an HTTP error on the main document counts; an error on an image or script
                // whose URL differs from the page URL is ignored.
                if (view.getUrl().equals(request.getUrl().toString())) {
                    mIsErr = true;
                }

            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only pages on the current page's host keep the bridge; other sites open outside.
                if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(view.getUrl()).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Logger.info(TAG, "no activity for url " + url);
                    }
                }
                // Returning true means the WebView never navigates on its own: same-host links are
                // loaded explicitly, and links to other hosts go to a VIEW intent, or are only
                // logged if no app handles them.
                return true;
            }
        });
    }

    private void loadUrl(String url) {
        // When offline, the error view is shown at once and no timeout is started.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            mErrView.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            int str = NetworkUtils.isNetworkAvailable(this) ? R.string.network_error_hint_in_bg : R.string.no_net_hint_in_bg;
            mErrorHint.setText(str);
        } else {
            // Before each load, mIsErr is cleared and a 10-second timer is armed on the main
            // thread; if the timer fires before onPageFinished disposes it, the load counts as
            // failed and the error view is shown.
            mIsErr = false;
            mDisposable = Observable.timer(10, TimeUnit.SECONDS).compose(this.<Long>bindToLifecycle()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    mIsErr = true;
                    onNetError();
                }
            });
            mWebView.loadUrl(url);
        }

    }

    private void onNetError() {
        mErrView.setVisibility(View.VISIBLE);
        mWebView.setVisibility(View.GONE);
        // The hint is chosen from connectivity at this moment: a network-error hint when online, a
        // no-network hint when offline.
        int error = NetworkUtils.isNetworkAvailable(this) ? R.string.network_error_hint_in_bg : R.string.no_net_hint_in_bg;
        mErrorHint.setText(error);
        // Also closes any loading dialog the page opened through showLoading.
        dismissLoading();
    }

    private void getInstantToken() {
        // The ticket request runs on the io scheduler and its result is handled on the main
        // thread. Code 0 stores the ticket and loads mUrl. A null result, any other code or an
        // error only shows a toast, so the WebView stays unloaded.
        RequestUtils.createTicketApi().getTicket(mUserInfo.getToken()).compose(this.<ResultDataEntity<GeLiInstantTokenResponseData>>bindToLifecycle()).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new Consumer<ResultDataEntity<GeLiInstantTokenResponseData>>() {
                    @Override
                    public void accept(ResultDataEntity<GeLiInstantTokenResponseData> loginResultDataEntity) throws Exception {
                        if (loginResultDataEntity != null && loginResultDataEntity.getCode() == 0) {
                            mTicket = loginResultDataEntity.getData().getTicket();
                            loadUrl(mUrl);
                        } else {
                            ToastUtils.showToastResource(R.string.get_instant_token_failed);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        ToastUtils.showToastResource(R.string.get_instant_token_failed);
                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces every page setting with the new intent's extras, then fetches a new ticket,
        // which reloads the page on success.
        handleIntent(intent);
        getInstantToken();

    }

    private void handleIntent(Intent intent) {
        // Every call overwrites all fields: missing string extras become null and missing booleans
        // become true.
        mUrl = intent.getStringExtra(EXTRA_STR_URL);
        mTitle = intent.getStringExtra(EXTRA_STR_TITLE);
        mTaskId = intent.getStringExtra(EXTRA_STR_TASK_ID);
        mTaskCode = intent.getStringExtra(EXTRA_STR_TASK_CODE);
        mMsgId = intent.getStringExtra(EXTRA_STR_MSG_ID);
        mNeedTitleBar = intent.getBooleanExtra(EXTRA_BOOLEAN_TITLEBAR, true);
        mNeedSubTitle = intent.getBooleanExtra(EXTRA_BOOLEAN_SUBTITLE, true);
        mRightMenu = intent.getStringExtra(EXTRA_STR_RIGHTBTN);
    }
}
