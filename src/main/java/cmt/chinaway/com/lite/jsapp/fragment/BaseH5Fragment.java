/*
 * Hosts an H5 page in an H5WebView: it sets the login cookie, loads the URL with a gcEnable=1
 * query flag, shows a progress bar while loading and an error view that reloads on tap. It
 * registers itself and two plugins with the WebView and keeps the resulting PluginHost for calling
 * into JavaScript, including for H5TriggerEvent messages received on the main thread. File inputs
 * from the page land in onShowFileChooser, which stores the WebView's callback in
 * mUploadCallbackAboveL. Image requests go through PhotoSelectDialogFragment, and video requests
 * go through a camera permission check and a system chooser whose result arrives in
 * onActivityResult.
 */
package cmt.chinaway.com.lite.jsapp.fragment;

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
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.jsapp.H5WebView;
import cmt.chinaway.com.lite.jsapp.JsProperty;
import cmt.chinaway.com.lite.jsapp.PluginHost;
import cmt.chinaway.com.lite.jsapp.event.H5TriggerEvent;
import cmt.chinaway.com.lite.jsapp.plugin.BasicPlugin;
import cmt.chinaway.com.lite.jsapp.plugin.MediaPlugin;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.JsonUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.PhotoPicker;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;
import cmt.chinaway.com.lite.ui.fragment.PhotoSelectDialogFragment;

import com.bratavik.android.permission.AfterPermissionGranted;
import com.bratavik.android.permission.PermissionUtils;
import com.bratavik.android.view.WebLoadingProgressBar;

import app.util.SystemServices;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment 是用来显示HTML页面
 */
public class BaseH5Fragment extends BasePluginFragment implements PermissionUtils.PermissionCallbacks {

    private static final String ALL_FILE_TYPE = "*/*";
    private static final String VIDEO_FILE_TYPE = "video/*";
    /**
     * H5页面
     */
    public static final String ARG_URL = "url";

    /**
     * Request code that ties the chooser started in popFileChooserIfPermitted to its result in
     * onActivityResult.
     */
    private static final int FILE_CHOOSER_RESULT_CODE = 1102;

    private static final int RC_CAMERA_PERM = 101;
    private static final int RC_CAMERA_PERM_SETTING = 102;

    private PluginHost mPluginHost;

    /**
     * Output locations handed to camera apps via EXTRA_OUTPUT; onActivityResult falls back to them
     * when the returned intent carries no data.
     */
    private Uri mImageUri;
    private Uri mVideoUri;

    /**
     * The pending file-chooser callback from the WebView. At most one is held, and each path that
     * delivers a result sets it back to null so later deliveries do nothing.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * Set per request in onShowFileChooser; it selects video or image handling both when building
     * the chooser and when reading its result.
     */
    private boolean mIsVideo;

    private Activity mActivity;

    private H5WebView mH5WebView;

    private String mUrl;

    private View mView;

    private WebLoadingProgressBar mWebLoadingProgressBar;

    private View mErrorView;

    /**
     * 布局
     *
     * @return R.layout.xxx
     */
    protected int getLayoutRes() {
        return R.layout.fragment_base_h5;
    }

    /**
     * Tied to RC_CAMERA_PERM by its annotation. When the permission is missing,
     * popFileChooserIfPermitted returns true and the camera permission is requested; a denial
     * answers the pending upload in onPermissionsDenied.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    private void checkPermissionAndChooseFile() {
        if (popFileChooserIfPermitted(false)) {
            requestCameraPermission(RC_CAMERA_PERM);
        }
    }

    public static BaseH5Fragment newInstance(String url) {
        BaseH5Fragment fragment = new BaseH5Fragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called through the WebView's error hook set in onCreateView; it hides loading and shows the
     * error view, whose tap reloads mUrl.
     */
    private void onErrorRecieved() {
        hideLoading();
        if (mErrorView != null) {
            mErrorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns true only when the camera permission is missing, meaning the caller still has to ask
     * for it. False means a chooser was started or the upload was already answered with null.
     * revokeOnFailure decides whether a missing permission also answers the pending upload with
     * null.
     */
    private boolean popFileChooserIfPermitted(boolean revokeOnFailure) {
        if (hasCameraPermission()) {
            Uri uri;
            if (mIsVideo) {
                uri = PhotoPicker.createVideoUri(true);
            } else {
                uri = PhotoPicker.createJpgUri(true);
            }
            if (uri == null) {
                //沙盒文件生产失败，直接返回默认值
                revokeDefaultUploadCallResult();
            } else {
                if (mIsVideo) {
                    mVideoUri = uri;

                    List<Intent> cameraIntentList = new ArrayList<>();

                    Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    PackageManager packageManager = SystemServices.getPackageManager(getContext());
                    if (packageManager != null) {
                        List<ResolveInfo> cameraIntents = packageManager.queryIntentActivities(videoCaptureIntent, 0);
                        for (ResolveInfo res : cameraIntents) {
                            String packageName = res.activityInfo.packageName;
                            Intent cameraIntent = new Intent(videoCaptureIntent);
                            cameraIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                            cameraIntent.setPackage(packageName);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mVideoUri);
                            cameraIntentList.add(cameraIntent);
                        }
                        Intent dataIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        dataIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        dataIntent.setType(VIDEO_FILE_TYPE);

                        Intent pickIntent = Intent.createChooser(dataIntent, getString(R.string.please_select));
                        pickIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntentList.toArray(new Parcelable[]{}));
                        startActivityForResult(pickIntent, FILE_CHOOSER_RESULT_CODE);
                    }
                } else {
                    // Same pattern as the video branch, but the camera entries capture images to
                    // mImageUri and the picker accepts any file type.
                    mImageUri = uri;

                    List<Intent> cameraIntentList = new ArrayList<>();

                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    PackageManager packageManager = SystemServices.getPackageManager(getActivity());
                    if (packageManager != null) {
                        List<ResolveInfo> cameraIntents = packageManager.queryIntentActivities(captureIntent, 0);
                        for (ResolveInfo res : cameraIntents) {
                            String packageName = res.activityInfo.packageName;
                            Intent cameraIntent = new Intent(captureIntent);
                            cameraIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                            cameraIntent.setPackage(packageName);
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                            cameraIntentList.add(cameraIntent);
                        }
                        Intent dataIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        dataIntent.addCategory(Intent.CATEGORY_OPENABLE);
                        dataIntent.setType(ALL_FILE_TYPE);

                        Intent pickIntent = Intent.createChooser(dataIntent, getString(R.string.please_select));
                        pickIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntentList.toArray(new Parcelable[]{}));
                        startActivityForResult(pickIntent, FILE_CHOOSER_RESULT_CODE);
                    }
                }
            }
            return false;
        } else {
            if (revokeOnFailure) {
                revokeDefaultUploadCallResult();
            }
            return true;
        }
    }

    /**
     * Answers the pending upload with null so the page's file input is released, then clears the
     * field; it does nothing if no upload is pending.
     */
    private void revokeDefaultUploadCallResult() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * Clears session cookies, then sets the token cookie for the URL's host only when a user is
     * logged in, followed by the version, Domain and Path cookies. Writes are persisted with
     * flush() from Lollipop on, and with CookieSyncManager before it.
     */
    private void syncCookie(String url) {
        Uri uri = Uri.parse(url);
        UserInfo user = CurrentUserUtils.getCurrentUser();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        if (user != null) {
            String cookie = "token=" + user.getToken();
            cookieManager.setCookie(uri.getHost(), cookie);
        }
        cookieManager.setCookie(uri.getHost(), "appclientversion=1.1.1");
        cookieManager.setCookie(uri.getHost(), "Domain=" + uri.getHost());
        cookieManager.setCookie(uri.getHost(), "Path=/");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.createInstance(getContext());
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Delivers uris (null meaning nothing chosen) once. Clearing the field makes a second call do
     * nothing, such as the dismiss listener firing after a result.
     */
    private void uploadCallback(Uri[] uris) {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(uris);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * Forwards to the PluginHost, which only exists once onCreateView has run; before that the
     * call is dropped.
     */
    public void callJS(String callback) {
        if (mPluginHost != null) {
            mPluginHost.callJS(callback);
        }
    }

    public String getCurrentUrl() {
        return mUrl;
    }

    /**
     * Returns true when the WebView had history and stepped back; false leaves the back action to
     * the caller.
     */
    @JsProperty("goBack")
    public boolean goBack() {
        if (mH5WebView.canGoBack()) {
            mH5WebView.goBack();
            return true;
        }
        return false;
    }

    boolean hasCameraPermission() {
        return PermissionUtils.hasPermissions(this.getContext(), Manifest.permission.CAMERA);
    }

    public boolean isErrorPageVisible() {
        return mErrorView != null && mErrorView.getVisibility() == View.VISIBLE;
    }

    /**
     * Stores the URL and adds gcEnable=1 unless it is already present: "page" becomes
     * "page?gcEnable=1", and "page?a=1" becomes "page?a=1&gcEnable=1". The suffixed value is kept
     * in mUrl, so getCurrentUrl returns it and a retry from the error view does not append it
     * twice. Before onCreateView sets the WebView, only mUrl is stored.
     */
    public void loadUrl(String url) {
        mUrl = url;
        if (mH5WebView != null && mUrl != null) {
            if (!mUrl.contains("gcEnable=1")) {
                if (mUrl.contains("?")) {
                    mUrl += "&gcEnable=1";
                } else {
                    mUrl += "?gcEnable=1";
                }
            }
            mH5WebView.loadUrl(mUrl);
            // mErrorView is created in onCreateView before the first loadUrl there, so it is
            // non-null whenever the WebView is.
            mErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel answers with null; with no pending upload there is nothing to deliver.
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (resultCode == Activity.RESULT_CANCELED && mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
                return;
            }
            if (null == mUploadCallbackAboveL) {
                return;
            }

            if (mUploadCallbackAboveL != null) {
                Uri[] result = null;
                if (resultCode == Activity.RESULT_OK) {
                    // For video, a returned URI means a picked file; otherwise the camera's output
                    // in mVideoUri is used.
                    if (mIsVideo) {
                        if (data != null && data.getData() != null) {
                            result = new Uri[]{data.getData()};
                        } else {
                            result = new Uri[]{mVideoUri};
                        }
                    } else {
                        // For images, missing intent data falls back to mImageUri from the camera.
                        // ClipData gives one URI per item, but a non-null data string replaces
                        // that array with its single URI.
                        if (data == null) {
                            result = new Uri[]{mImageUri};
                        } else {
                            String dataString = data.getDataString();
                            ClipData clipData = data.getClipData();
                            if (clipData != null) {
                                result = new Uri[clipData.getItemCount()];
                                for (int i = 0; i < clipData.getItemCount(); i++) {
                                    ClipData.Item item = clipData.getItemAt(i);
                                    Uri uri = item.getUri();
                                    result[i] = uri;
                                }
                            }
                            if (dataString != null) {
                                result = new Uri[]{Uri.parse(dataString)};
                            }
                        }
                    }
                }
                // A result code other than RESULT_OK leaves result null, which is passed on as
                // null.
                if (result != null) {
                    mUploadCallbackAboveL.onReceiveValue(result);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
                mUploadCallbackAboveL = null;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the fragment to be attached to an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mUrl = getArguments().getString(ARG_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns the cached view on later calls, so the WebView, cookies and plugins are set up
        // once per fragment instance.
        if (mView != null) {
            return mView;
        }
        mView = inflater.inflate(getLayoutRes(), container, false);
        mH5WebView = mView.findViewById(R.id.h5_webview);
        mWebLoadingProgressBar = mView.findViewById(R.id.web_loading);
        FrameLayout parent = mView.findViewById(R.id.frame_layout);
        mErrorView = inflater.inflate(R.layout.network_failed_view, parent, false);
        parent.addView(mErrorView);
        mErrorView.setOnClickListener(view ->
                loadUrl(mUrl));
        mH5WebView.setOnErrorRecieved(() ->
                onErrorRecieved());
        // Cookies are written before the first load so the first request can carry them.
        syncCookie(mUrl);
        loadUrl(mUrl);

        // The fragment registers itself along with BasicPlugin and MediaPlugin; BasicPlugin needs
        // the host activity to be an AbstractBaseActivity.
        mH5WebView.registerPlugin(this);
        mH5WebView.registerPlugin(new BasicPlugin((AbstractBaseActivity) getActivity()));
        mH5WebView.registerPlugin(new MediaPlugin(getActivity()));

        mH5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mWebLoadingProgressBar == null) {
                    return;
                }
                // At 100 the bar is hidden and reset to zero; any lower value shows it again and
                // updates the progress.
                if (newProgress == 100) {
                    mWebLoadingProgressBar.setVisibility(View.GONE);
                    mWebLoadingProgressBar.setProgress(0.0F);
                } else {
                    if (View.GONE == mWebLoadingProgressBar.getVisibility()) {
                        mWebLoadingProgressBar.setVisibility(View.VISIBLE);
                    }
                    mWebLoadingProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                String[] acceptTypes = new String[0];
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    acceptTypes = fileChooserParams.getAcceptTypes();
                }
                mIsVideo = false;
                if (acceptTypes != null) {
                    for (String type: acceptTypes) {
                        if (!TextUtils.isEmpty(type) && type.toLowerCase().contains("video/*")) {
                            mIsVideo = true;
                        }
                    }
                }
                // Images go through a single-select photo dialog; only the first returned path is
                // used, converted to a file URI.
                if (!mIsVideo) {
                    PhotoSelectDialogFragment photoSelectDialogFragment = new PhotoSelectDialogFragment();
                    photoSelectDialogFragment.setMaxSelectNum(1);
                    photoSelectDialogFragment.setDismissListener(new PhotoSelectDialogFragment.DismissListener() {
                        @Override
                        public void onDismiss2() {
                            uploadCallback(null);
                        }
                    });
                    photoSelectDialogFragment.setResultListener(paths -> {
                        if (paths != null && paths.size() != 0) {
                            Uri[] uris = {Uri.fromFile(new File(paths.get(0)))};
                            uploadCallback(uris);
                            photoSelectDialogFragment.dismiss();
                        } else {
                            uploadCallback(null);
                            photoSelectDialogFragment.dismiss();
                        }
                    });
                    photoSelectDialogFragment.show(getFragmentManager(), "PhotoSelect");
                } else {
                    checkPermissionAndChooseFile();
                }
                return true;
            }
        });
        // Taken after all plugins are registered; callJS and triggerEvent use it.
        mPluginHost = mH5WebView.getPluginHost();
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    final void requestCameraPermission(int requestCode) {
        PermissionUtils.requestPermissions(this, getString(R.string.label_rationale_camera),
                requestCode, Manifest.permission.CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Any denial answers the pending upload with null so the page isn't left waiting.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        revokeDefaultUploadCallResult();
    }

    /**
     * Looks up the JavaScript callback registered for the event name; events without one are
     * ignored. The params are serialized with JsonUtils and parsed back into a JSONObject;
     * failures are logged and the event is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void triggerEvent(H5TriggerEvent event) {
        if (event == null || TextUtils.isEmpty(event.eventName)) {
            return;
        }
        String callback = mPluginHost.getEventCallback(event.eventName);
        if (!TextUtils.isEmpty(callback)) {
            try {
                JSONObject paramJson = new JSONObject(JsonUtils.toJson(event.params));
                mPluginHost.callJS(callback, paramJson);
            } catch (JSONException | IOException e) {
                Logger.errorWithThrowable("JsApp", "emitEvent", e);
            }
        }
    }
}
