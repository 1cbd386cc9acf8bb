/*
 * Shows one web page in a WebView, loads every link inside that same view, and replaces a failed
 * main-frame load with a tappable retry view. File inputs on the page open a chooser that mixes
 * camera apps with a document picker, but only once camera permission is held. The pending WebView
 * reply is kept in mUploadCallbackAboveL and is answered, then cleared, from onActivityResult, a
 * permission denial, or a failed output Uri. A request flows from onShowFileChooser through
 * checkPermissionAndChooseFile to popFileChooserIfPermitted, and mIsVideo plus the prepared output
 * Uri carry over from the request to the result.
 */
package cmt.chinaway.com.lite.jsapp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.PhotoPicker;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import com.bratavik.android.permission.AfterPermissionGranted;
import com.bratavik.android.permission.PermissionUtils;
import com.bratavik.android.permission.SettingsDialog;
import com.bratavik.android.view.WebLoadingProgressBar;

import app.util.SystemServices;

import java.util.ArrayList;
import java.util.List;

public class NormalWebActivity
        extends BaseActivity implements PermissionUtils.PermissionCallbacks {
    /**
     * Intent extra keys that start writes and onCreate reads.
     */
    public static final String ARG_URL = "url";

    public static final String ARG_TITLE = "title";
    public static final String ENBALE_WEBVIEW_GOBACK = "webview_goback";
    /**
     * MIME types for the document picker; VIDEO_FILE_TYPE is also the substring searched for in
     * the page's accept types.
     */
    private static final String ALL_FILE_TYPE = "*/*";
    private static final String VIDEO_FILE_TYPE = "video/*";
    /**
     * Request code shared by startActivityForResult and the check in onActivityResult.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 1102;
    @BindView(R.id.web_loading)
    WebLoadingProgressBar mWebLoading;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.frame_layout)
    FrameLayout mFrameLayout;
    /***加载错误的view*/
    private View mErrorView;
    /**
     * Callback the WebView handed to onShowFileChooser; non-null means a file request still awaits
     * its reply, and it is set back to null after each reply.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * True when the current request's accept types mention video; it picks both the chooser branch
     * and how the result Intent is read.
     */
    private boolean mIsVideo;
    /**
     * Uris passed as EXTRA_OUTPUT to camera apps and reported as the result when the returned
     * Intent carries no data.
     */
    private Uri mImageUri;
    private Uri mVideoUri;
    private String APP_CACHE_DIRNAME;
    private String mTitle;
    private String mUrl;
    /**
     * Whether the back key first walks WebView history; defaults to true when the extra is absent.
     */
    private boolean mWebViewGoback;
    private static final int RC_CAMERA_PERM = 101;
    private static final int RC_CAMERA_PERM_SETTING =102;

    /**
     * Returns at once when the chooser was shown; otherwise asks for camera permission under
     * RC_CAMERA_PERM, the same code this method's annotation names, and the stored callback stays
     * pending meanwhile.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    private void checkPermissionAndChooseFile() {
        if (popFileChooserIfPermitted(false)) {
            requestCameraPermission(RC_CAMERA_PERM);
        }
    }

    /**
     * Requests CAMERA through PermissionUtils with the camera rationale string; the outcome comes
     * back through onRequestPermissionsResult.
     */
    final void requestCameraPermission(int requestCode) {
        PermissionUtils.requestPermissions(this, getString(R.string.label_rationale_camera), requestCode, Manifest.permission.CAMERA);
    }

    boolean hasCameraPermission() {
        return PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA);
    }
    /*WebViewClient是web的生命周期管理者*/
    private void setupWebview() {
        // Cache directory under the app's private files dir, handed to setAppCachePath below.
        APP_CACHE_DIRNAME = getContext().getFilesDir().getAbsolutePath() + "/webcache";
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setDomStorageEnabled(true);
        // Third-party cookies and mixed-content mode use APIs added in Lollipop, hence the version
        // check; compatibility mode lets an HTTPS page load some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(mWebview, true);
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCachePath(APP_CACHE_DIRNAME);
        webSettings.setUseWideViewPort(true);

        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                final String title = view.getTitle();
                // onReceivedError loads about:blank as a placeholder, so its history is cleared to
                // keep the back key from returning to it; other pages set the bar title unless the
                // title is itself an about: URL.
                if ("about:blank".equals(url)) {
                    view.clearHistory();
                } else if (title != null && !title.startsWith("about:")) {
                    setTitleName(title);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failed subresources such as images are ignored; only a main-frame failure blanks
                // the page and shows the retry view.
                if (!request.isForMainFrame()) {
                    return;
                }
                Logger.info("JsApp", "onReceivedError");
                view.loadUrl("about:blank");
                onErrorRecieved();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    /**
     * 显示Error自定义的View
     */
    private void onErrorRecieved() {
        //显示error选项
        if (mErrorView != null) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the launch Intent with the three extras onCreate reads; pass false for webViewGoback
     * to make the back key close the page at once.
     */
    public static void start(final Context context, final String url, final String title, boolean webViewGoback) {
        final Intent intent = new Intent(context, NormalWebActivity.class);
        intent.putExtra(ARG_URL, url);
        intent.putExtra(ARG_TITLE, title);
        intent.putExtra(ENBALE_WEBVIEW_GOBACK, webViewGoback);
        context.startActivity(intent);
    }

    @Override
    protected String getCurrentTitleName() {
        return mTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so getCurrentTitleName already returns the title
        // if the base class asks for it during its own setup.
        mTitle = getIntent().getStringExtra(ARG_TITLE);
        mUrl = getIntent().getStringExtra(ARG_URL);
        mWebViewGoback = getIntent().getBooleanExtra(ENBALE_WEBVIEW_GOBACK, true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_normal_web);
        // Binding must come before any use of mWebview, mWebLoading or mFrameLayout below.
        ButterKnife.bind(this);
        /*负责h5网页加载进度条的展示，弹窗的UI，Js的alert弹窗等*/
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(final WebView view, final int newProgress) {
                // At 100 the bar is hidden and reset to 0 so the next load starts empty; any lower
                // value shows it again if hidden and moves it, e.g. 35 shows the bar at 35.
                if (mWebLoading == null){
                    return;
                }else if (newProgress == 100){
                        mWebLoading.setVisibility(View.GONE);
                        mWebLoading.setProgress(0);
                }else {
                    if (View.GONE == mWebLoading.getVisibility()) {
                        mWebLoading.setVisibility(View.VISIBLE);
                    }
                    mWebLoading.setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> filePathCallback, final FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                String[] acceptTypes = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ?  new String[0] :fileChooserParams.getAcceptTypes();
                mIsVideo = false;
                if (acceptTypes != null) {
                    for (String acceptType : acceptTypes) {
                        if(!TextUtils.isEmpty(acceptType) && acceptType.toLowerCase().contains(VIDEO_FILE_TYPE)) {
                            mIsVideo = true;
                        }
                    }
                }
                checkPermissionAndChooseFile();
                return true;
            }


        });

        // Runs after the chrome client is set and before the first load, so the settings and
        // WebViewClient already apply to mUrl.
        setupWebview();

        // Inflated without attaching and then added as a later child of mFrameLayout, so it draws
        // over the WebView whenever it is visible.
        mErrorView = LayoutInflater.from(this).inflate(R.layout.network_failed_view,mFrameLayout,false);
        mFrameLayout.addView(mErrorView);
        // Retry clears history so the blank placeholder is not a back step, then reloads the last
        // URL given to loadUrl.
        mErrorView.setOnClickListener(v -> {
            mWebview.clearHistory();
            loadUrl(mUrl);
        });
        loadUrl(mUrl);
    }

    /**
     * Records url as the retry target and hides the error view; before the WebView is bound the
     * URL is still recorded but nothing loads.
     */
    public void loadUrl(String url) {
        mUrl = url;
        if (mWebview != null){
            mWebview.loadUrl(url);
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Answers the stored WebView callback for the chooser request and clears it afterward; a
     * cancel, or any result other than RESULT_OK, sends null.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (resultCode == Activity.RESULT_CANCELED && null != mUploadCallbackAboveL) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
                return;
            }

            if (null == mUploadCallbackAboveL) {
                return;
            }

            Uri[] results = null;
            if (null != mUploadCallbackAboveL) {
                if (resultCode == Activity.RESULT_OK) {
                    if (!mIsVideo) {
                        // With no returned data the camera output target mImageUri is reported.
                        if (data == null) {
                            results = new Uri[] {mImageUri};
                        } else {
                            String dataString = data.getDataString();
                            ClipData clipData = data.getClipData();
                            // A multi-select ClipData fills one slot per item, e.g. three picks
                            // give a three-element array; a non-null data string then replaces
                            // that with its single Uri, and mImageUri is the fallback when neither
                            // exists.
                            if (clipData != null) {
                                results = new Uri[clipData.getItemCount()];
                                for (int i = 0;i < clipData.getItemCount();i++) {
                                    ClipData.Item item = clipData.getItemAt(i);
                                    results[i] = item.getUri();
                                }
                            }
                            if (dataString != null)
                                results = new Uri[] {Uri.parse(dataString)};
                            if (results == null)
                                results = new Uri[] {mImageUri};
                        }
                    } else {
                        // For video, a returned data Uri wins over the prepared mVideoUri.
                        if (data != null && data.getData() != null) {
                            results = new Uri[]{data.getData()};
                        } else {
                            results = new Uri[]{mVideoUri};
                        }
                    }
                }
            }
            if (null!= results) {
                mUploadCallbackAboveL.onReceiveValue(results);
            } else {
                mUploadCallbackAboveL.onReceiveValue(null);
            }
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * Forwards results to PermissionUtils with this activity as the PermissionCallbacks receiver.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(final int requestCode, @NonNull final List<String> perms) {
    }

    /**
     * Replies null to any pending file request so the page is not left waiting, then, if a
     * permission was denied for good, offers a settings dialog tagged with RC_CAMERA_PERM.
     */
    @Override
    public void onPermissionsDenied(final int requestCode, @NonNull final List<String> perms) {
        revokeDefaultUploadCallResult();
        if (PermissionUtils.somePermissionPermanentlyDenied(this, perms)) {
            final SettingsDialog.Builder builder = new SettingsDialog.Builder(this);
            builder.setTitle(R.string.label_user_permission);
            builder.setRationale(R.string.label_rationale_camera);
            builder.setNegativeButton(R.string.cancel);
            builder.setPositiveButton(R.string.label_to_setting);
            builder.setRequestCode(RC_CAMERA_PERM);
            builder.build().show();
        }
    }

    /**
     * Sends null to the pending callback, if any, and clears it, so a second call does nothing.
     */
    private void revokeDefaultUploadCallResult() {
        if (null != mUploadCallbackAboveL) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    /***
     * 根据权限选择图片，返回false表示已有权限并已弹出选择，返回true表示权限不足，需要获取权限
     * @param revokeOldResultOnFailure 是否在无权限时撤销之前选择图片的请求
     * @return 是否需要获取权限
     */
    private boolean popFileChooserIfPermitted(boolean revokeOldResultOnFailure) {
        // The output Uri is created first because each capture intent must carry it as
        // EXTRA_OUTPUT; a null Uri answers the page with null instead of opening anything.
        if (hasCameraPermission()) {
            Uri fileUri = mIsVideo ? PhotoPicker.createVideoUri(true) : PhotoPicker.createJpgUri(true);
            if (fileUri != null) {
              /*区分图片视屏的分支*/
                if (mIsVideo) {
                    mVideoUri = fileUri;
                    // One capture intent per camera app, each pinned to its component and carrying
                    // the output Uri, becomes an extra entry in the chooser beside the video
                    // document picker.
                    List<Intent> otherIntents = new ArrayList<>();
                    Intent captureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    PackageManager packageManager = SystemServices.getPackageManager(this);
                    if (null != packageManager) {
                        List<ResolveInfo> resloveInfos = packageManager.queryIntentActivities(captureIntent, 0);
                        for (ResolveInfo resolveInfo : resloveInfos) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            Intent intent = new Intent(captureIntent);
                            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                            intent.setPackage(packageName);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, mVideoUri);
                            otherIntents.add(intent);
                        }

                        Intent selectImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        selectImageIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        selectImageIntent.setType(VIDEO_FILE_TYPE);
                        Intent intentChooser = Intent.createChooser(selectImageIntent, getString(R.string.please_select));
                        intentChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, otherIntents.toArray(new Parcelable[]{}));
                        startActivityForResult(intentChooser, FILE_CHOOSER_RESULT_CODE);
                    }
                  /*区分图片视屏的分支*/
                } else {
                    // Same build as the video branch, with image capture apps and a picker for any
                    // file type.
                    mImageUri = fileUri;
                    List<Intent> otherIntents = new ArrayList<>();
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    PackageManager packageManager = SystemServices.getPackageManager(this);
                    if (null != packageManager) {
                        List<ResolveInfo> resloveInfos = packageManager.queryIntentActivities(captureIntent, 0);
                        for (ResolveInfo resolveInfo : resloveInfos) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            Intent intent = new Intent(captureIntent);
                            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
                            intent.setPackage(packageName);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                            otherIntents.add(intent);
                        }

                        Intent selectImageIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        selectImageIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        selectImageIntent.setType(ALL_FILE_TYPE);
                        Intent intentChooser = Intent.createChooser(selectImageIntent, getString(R.string.please_select));
                        intentChooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, otherIntents.toArray(new Parcelable[]{}));
                        startActivityForResult(intentChooser, FILE_CHOOSER_RESULT_CODE);
                    }
                }
            } else {
                revokeDefaultUploadCallResult();
            }
            // false once permission is held, whether or not a chooser started.
            return false;
        } else {
            // Without permission the caller decides whether the pending callback is dropped now;
            // checkPermissionAndChooseFile passes false so it survives the permission request.
            if (revokeOldResultOnFailure) {
                revokeDefaultUploadCallResult();
            }
            return true;
        }
    }

    @Override
    public void onBackPressed() {
        // History is walked only when enabled at start and there is a page to return to; otherwise
        // the activity closes.
        if (mWebViewGoback && mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
            return;
        }
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

}
