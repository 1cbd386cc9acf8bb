package cmt.chinaway.com.lite.jsapp.plugin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.jsapp.IPlugin;
import cmt.chinaway.com.lite.jsapp.JsProperty;
import cmt.chinaway.com.lite.jsapp.PluginHost;
import cmt.chinaway.com.lite.jsapp.activity.NormalWebActivity;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;
import cmt.chinaway.com.lite.jsapp.entity.JsRequest;
import cmt.chinaway.com.lite.jsapp.entity.JsResponse;
import cmt.chinaway.com.lite.jsapp.event.H5TriggerEvent;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.analytics.PageTracker;
import cmt.chinaway.com.lite.module.collectionAgent.activity.CollectionAgentActivity;
import cmt.chinaway.com.lite.module.collectionAgent.activity.CollectionProtocolActivity;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.verification.BasicInfoActivity;
import cmt.chinaway.com.lite.module.verification.CarInfoActivity2;
import cmt.chinaway.com.lite.module.verification.CarListActivity;
import cmt.chinaway.com.lite.module.verification.CardInfoActivity;
import cmt.chinaway.com.lite.module.verification.CertVerifyPreviewActivity2;
import cmt.chinaway.com.lite.module.verification.DriverInfoActivity2;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.verification.utils.ViewUtils;
import cmt.chinaway.com.lite.module.verification.utils.ContractVerifier;
import cmt.chinaway.com.lite.module.waybill.activity.WaybillDetailActivity;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.util.AnalyticsUtils;
import cmt.chinaway.com.lite.util.UrlUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.JsonUtils;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.SoundPlayer;
import cmt.chinaway.com.lite.util.AccountUtil;
import cmt.chinaway.com.lite.util.PrefUtils;
import cmt.chinaway.com.lite.traceutil.network.entity.UploadData;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础插件
 *
 */

public class BasicPlugin implements IPlugin {

    private static final String TAG = "BasePlugin";

    /**
     * Reported to JS as appClientEnv by appCommonInfo.
     */
    public static final String EVN = "T3";
    /**
     * Gates log output in log(); while it is true, every JS log call is written.
     */
    private static final boolean DEBUG = true;


    /**
     * Used as the context for dialogs, preferences and display metrics, and as the starting point
     * for every screen this plugin launches; closePage finishes it.
     */
    private final AbstractBaseActivity mActivity;

    public BasicPlugin(AbstractBaseActivity activity) {
        mActivity = activity;
    }

    /**
     * Shows a cancelable dialog with one button and never sends a success reply.
     */
    @JsProperty("alert")
    private void alert(final PluginHost pluginHost, JsRequest request) {
        final String title = request.resolveString("title");
        final String message = request.resolveString("message");
        final String buttonText = request.resolveString("buttonText");
        final String clickBtn = request.resolveString("clickBtn");

        DialogInterface.OnClickListener onClickListener;
        // With clickBtn set, pressing the button calls that JS function name with an empty
        // argument instead of just dismissing the dialog.
        if (!TextUtils.isEmpty(clickBtn)) {
            onClickListener = (dialog, which) -> pluginHost.callJS(clickBtn, "");
        } else {
            onClickListener = (dialog, which) -> dialog.dismiss();
        }

        new AlertDialog.Builder(mActivity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(buttonText, onClickListener)
                .setCancelable(true)
                .show();
    }

    /**
     * js上报APM日志
     */
    @JsProperty("addApmlog")
    private void addApmlog(String json) {
        // Parses the JSON into UploadData and hands it to PageTracker; parse failures are only
        // printed, and JS gets no reply either way.
        try {
            UploadData data = JsonUtils.fromJson(json, UploadData.class);
            PageTracker.addLog(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * js获取APP基本信息
     */
    @JsProperty("appCommonInfo")
    private void appCommonInfo(final PluginHost pluginHost, JsRequest request) {
        Map<String, Object> resultMap = new HashMap<>(7);
        // osVersion is the API level as a string, e.g. "30"; the version name and code below are
        // fixed literals.
        resultMap.put("osVersion", Build.VERSION.SDK_INT + "");
        resultMap.put("appClientVersion", "1.1.1");
        resultMap.put("appClientCode", 220714);
        resultMap.put("appClientEnv", EVN);

        pluginHost.callSuccessBack(request, resultMap);
    }

    @JsProperty("closePage")
    private void closePage(final PluginHost pluginHost, JsRequest request) {
        // Closes the hosting screen without replying to JS.
        mActivity.finish();
    }

    /**
     * js触发事件，抛出到原生，原生监听
     */
    @JsProperty("emitEvent")
    private void emitEvent(final PluginHost pluginHost, JsRequest request) {
        String eventName = request.resolveString("eventName");

        final Object data = request.resolveObject("params");

        // Checked after params is read, so an empty name fails with INVALID_PARAM_ERROR whatever
        // data was sent.
        if (TextUtils.isEmpty(eventName)) {
            pluginHost.callErrorBack(request, JsResponse.INVALID_PARAM_ERROR, "");
            return;
        }

        // A referer name is stored and the call returns with no reply; getUserInfo later returns
        // it as "referer". If data is not a HashMap or has no "name" key, control falls through to
        // the switch, and the default case posts it.
        if ("onRefreshReferer".equals(eventName) && data instanceof HashMap) {
            HashMap params = (HashMap) data;
            if (params.containsKey("name")) {
                Object name = params.get("name");
                PrefUtils.saveVegaReferer(name.toString());
                return;
            }
        }

        // The four reminder names only play a bundled sound and send no reply. Any other name is
        // posted as an H5TriggerEvent on the default EventBus for native listeners and then
        // acknowledged.
        switch (eventName) {
            case "unloadReminder":
                SoundPlayer.play(R.raw.voice_click_unload);
                break;
            case "completionReminder":
                SoundPlayer.play(R.raw.voice_plz_fillup_info);
                break;
            case "startSuccessReminder":
                SoundPlayer.play(R.raw.voice_start_up_success);
                break;
            case "orderReceivingSuccessReminder":
                SoundPlayer.play(R.raw.voice_take_over_success);
                break;
            default:
                // 通过EventBus抛出
                H5TriggerEvent event = new H5TriggerEvent(eventName, data);
                EventBus.getDefault().post(event);
                // 回复Js
                pluginHost.callSuccessBack(request, "");
                break;
        }
    }

    /**
     * Makes a request id from an optional prefix plus the current time in milliseconds;
     * "miniProgram" gives "miniProgram" followed by the timestamp, and null gives the bare
     * timestamp.
     */
    private String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Replies with an empty map when the application has no last location. A fix that fails
     * isValidLatLng gives "-200" for both fields; otherwise both coordinates are sent as strings.
     */
    @JsProperty("getLocation")
    private void getLocation(final PluginHost pluginHost, JsRequest request) {
        Map<String, String> params = new HashMap<>();

        if (CmtApplication.getInstance().lastLocation != null) {
            // 坐标无效时返回-200
            String latitude = "-200";
            String longitude = "-200";

            if (AppUtils.isValidLatLng(CmtApplication.getInstance().lastLocation.getLatitude(),
                    CmtApplication.getInstance().lastLocation.getLongitude())) {
                latitude = CmtApplication.getInstance().lastLocation.getLatitude() + "";
                longitude = CmtApplication.getInstance().lastLocation.getLongitude() + "";
            }

            params.put("latitude", latitude);
            params.put("longitude", longitude);
        }

        pluginHost.callSuccessBack(request, params);
    }


    @JsProperty("getStorageItem")
    private void getStorageItem(final PluginHost pluginHost, JsRequest request) {
        String key = request.resolveString("key");
        // Reads from the same "JsApp" group that setStorageItem writes; a missing key replies with
        // null.
        String result = PrefUtils.getString(mActivity, "JsApp", key, null);
        pluginHost.callSuccessBack(request, result);
    }

    /**
     * Replies with an empty map when no user is signed in. Otherwise it sends the token, the user
     * id, the phone under both "mobile" and "phone", the stored referer, and the driver name and
     * card, which default to "".
     */
    @JsProperty("getUserInfo")
    private void getUserInfo(final PluginHost pluginHost, JsRequest request) {
        UserInfo user = CurrentUserUtils.getCurrentUser();
        Map<String, Object> params = new HashMap<>();

        if (user != null) {
            params.put("token", CurrentUserUtils.getCurrentToken());
            params.put("uid", user.getUserId());
            params.put("mobile", user.getPhone());
            params.put("phone", user.getPhone());
            params.put("referer", PrefUtils.getVegaReferer());
            params.put("driverName", PrefUtils.getDefaultPrefStringOrDefault(mActivity, "driver_name", ""));
            params.put("driverCard", PrefUtils.getDefaultPrefStringOrDefault(mActivity, "driver_card", ""));
        }
        //token uid
        pluginHost.callSuccessBack(request, params);
    }

    @JsProperty("log")
    private void log(final PluginHost pluginHost, JsRequest request) {
        String value = request.resolveString("value");
        // Written under the "JsApp" log tag; no reply is sent.
        if (DEBUG) {
            Logger.info("JsApp", value);
        }
    }

    @JsProperty("logEvent")
    private void logEvent(final PluginHost pluginHost, JsRequest request) {
        String eventId = request.resolveString("eventId");

        Object attributes = request.resolveObject("params");

        // A Map in params is recorded as event attributes; anything else, including null, records
        // the bare event id. The success reply is sent in both cases.
        if (null != attributes && attributes instanceof Map) {
            AnalyticsUtils.recordEventWithMap(eventId, (Map) attributes);
        } else {
            AnalyticsUtils.recordEvent(eventId);
        }
        pluginHost.callSuccessBack(request, "");
    }

    @JsProperty("onEvent")
    private void onEvent(final PluginHost pluginHost, JsRequest request) {
        String eventName = request.resolveString("eventName");
        String callback = request.resolveString("callback");
        // An empty name fails before any subscription is made; callback is passed on as given,
        // even if empty.
        if (TextUtils.isEmpty(eventName)) {
            pluginHost.callErrorBack(request, JsResponse.INVALID_PARAM_ERROR, "");
            return;
        }
        // Registers the JS callback with the host under eventName, so later native events of that
        // name can reach the page.
        pluginHost.subscribeEvent(eventName, callback);
        pluginHost.callSuccessBack(request, "");
    }

    /**
     * Fetches the driver profile asynchronously through RxUtils and routes by its verify status. A
     * null profile or an unlisted status opens the preview screen, status 2 starts the audit
     * routing, and status 3 opens basic info with the profile. Network errors go to
     * AppUtils.handleNetworkError. Callers reply to JS before this fetch finishes.
     */
    private void jumpToDriverInfo() {
        RxUtils.subscribeData(ApiFactory.getCarDriverService().getDriverProfile(), userVerifyStatusEntity -> {
            if (userVerifyStatusEntity == null) {
                AccountUtil.startActivity(mActivity, CertVerifyPreviewActivity2.class);
            } else {
                if (userVerifyStatusEntity.getVerifyStatus() == 2) {
                    ContractVerifier.startAuditRouting(mActivity, false);
                } else if (userVerifyStatusEntity.getVerifyStatus() == 3) {
                    BasicInfoActivity.Companion.start(mActivity, null, null, userVerifyStatusEntity, true, true);
                } else {
                    AccountUtil.startActivity(mActivity, CertVerifyPreviewActivity2.class);
                }
            }
        }, AppUtils::handleNetworkError);
    }

    @JsProperty("openPage")
    private void openPage(final PluginHost pluginHost, JsRequest request) {
        String title = request.resolveString("title");
        String url = request.resolveString("url");
        Logger.info("BasePlugin", "OpenPage url=" + url);

        if (url.startsWith("truckdriver://")) {
            Uri data = Uri.parse(url);
            if ("prepareDriverCard".equalsIgnoreCase(data.getHost())) {
                jumpToDriverInfo();
                pluginHost.callSuccessBack(request, "");
            } else if ("driverInfo".equalsIgnoreCase(data.getHost())) {
                String licence = data.getQueryParameter("licenseNumber");
                DriverInfoActivity2.Companion.start(mActivity, licence);
                pluginHost.callSuccessBack(request, "");
            } else if ("truckInfo".equalsIgnoreCase(data.getHost())) {
                String number = data.getQueryParameter("licenseNumber");
                CarInfoActivity2.Companion.start(mActivity, number, 1);
                pluginHost.callSuccessBack(request, "");
            } else if ("verifyForm".equalsIgnoreCase(data.getHost())) {
                jumpToDriverInfo();
                pluginHost.callSuccessBack(request, "");
            } else if ("home".equalsIgnoreCase(data.getHost())) {
                // The home screen gets the "tab" value in extra.data and the whole encoded query
                // string in extra.extra.
                Bundle bundle = new Bundle();
                bundle.putString("extra.data", data.getQueryParameter("tab"));
                bundle.putString("extra.extra", data.getEncodedQuery());
                AccountUtil.startActivityWithBundle(mActivity, MainActivity.class, bundle);
                pluginHost.callSuccessBack(request, "");
            } else if ("waybillDetail".equalsIgnoreCase(data.getHost())) {
                String waybillId = data.getQueryParameter("waybillId");
                String isShowGuideStr = data.getQueryParameter("isShowGuide");
                // Only the exact value "1" turns the guide on; a missing value or "true" leaves it
                // off.
                boolean isShowGuide = "1".equals(isShowGuideStr);
                WaybillDetailActivity.start(mActivity, waybillId, isShowGuide);
                pluginHost.callSuccessBack(request, "");
            } else if ("login".equalsIgnoreCase(data.getHost())) {
                // The login host logs the user out instead of opening a screen.
                AccountUtil.logout();
                pluginHost.callSuccessBack(request, "");
            } else if ("bankInfo".equalsIgnoreCase(data.getHost())) {
                Bundle bundle = new Bundle();
                // Passes the driver card stored in default preferences to the bank card screen.
                bundle.putString("extra.data", PrefUtils.getDefaultPrefStringOrDefault(mActivity, "driver_card", ""));
                AccountUtil.startActivityWithBundle(mActivity, CardInfoActivity.class, bundle);
                pluginHost.callSuccessBack(request, "");
            } else if ("payeeInfo".equalsIgnoreCase(data.getHost())) {
                String chooseStr = data.getQueryParameter("method");
                // Only "choose" opens the payee screen in choose mode.
                boolean isChoose = "choose".equals(chooseStr);
                CollectionAgentActivity.Companion.launch(mActivity, isChoose);
                pluginHost.callSuccessBack(request, "");
            } else if ("truckList".equalsIgnoreCase(data.getHost())) {
                AccountUtil.startActivity(mActivity, CarListActivity.class);
                pluginHost.callSuccessBack(request, "");
            } else if ("signCollectingProtocol".equalsIgnoreCase(data.getHost())) {
                String bankCard = data.getQueryParameter("payeeCard");
                String bankPerson = data.getQueryParameter("payeeName");
                CollectionProtocolActivity.Companion.startFromH5(mActivity, bankCard, bankPerson);
                pluginHost.callSuccessBack(request, "");
            } else if ("pagePolicy".equalsIgnoreCase(data.getHost())) {
                NormalWebActivity.start(mActivity, UrlUtils.getPrivacyUrl(), "隐私协议", true);
                pluginHost.callSuccessBack(request, "");
            } else {
                pluginHost.callErrorBack(request, JsResponse.INVALID_PARAM_ERROR, "");
            }
        } else {
            // Every non-truckdriver URL opens in WebAppActivity with the given title.
            WebAppActivity.start(mActivity, url, title);
            pluginHost.callSuccessBack(request, "");
        }
    }


    @JsProperty("removeStorageItem")
    private void removeStorageItem(final PluginHost pluginHost, JsRequest request) {
        String key = request.resolveString("key");
        // An empty key returns with no reply at all.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // This key clears the ViewUtils caches instead of a preference entry.
        if ("FORM_DRIVER_VERIFY".equals(key)) {
            ViewUtils.initCaches();
            pluginHost.callSuccessBack(request, "");
        } else {
            PrefUtils.removePref(mActivity, "JsApp", key);
            pluginHost.callSuccessBack(request, "");
        }
    }

    @JsProperty("playAudio")
    private void playAudio(final PluginHost pluginHost, JsRequest request) {
        // Expects params.data.fileName. The extension is stripped, so "beep.mp3" looks up the raw
        // resource "beep", and an id of 0 means no match, so nothing plays. Missing maps or wrong
        // types are caught and printed, and no reply is sent in any case.
        HashMap data = (HashMap) request.resolveObject("params");
        HashMap audioData;
        try {
            audioData = (HashMap) data.get("data");

            String fileName = (String) audioData.get("fileName");
            if (!TextUtils.isEmpty(fileName)) {
                int id = CmtApplication.getInstance().getResources().getIdentifier(fileName.split("\\.")[0], "raw", CmtApplication.getInstance().getPackageName());
                if (id != 0)
                    SoundPlayer.play(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @JsProperty("setStorageItem")
    private void setStorageItem(final PluginHost pluginHost, JsRequest request) {
        String key = request.resolveString("key");
        String value = request.resolveString("value");
        // Writes into the "JsApp" group that getStorageItem and removeStorageItem use.
        PrefUtils.putString(mActivity, "JsApp", key, value);
        pluginHost.callSuccessBack(request, "");
    }

    @JsProperty("showToast")
    private void showToast(final PluginHost pluginHost, JsRequest request) {
        String content = request.resolveString("content");
        // No reply is sent to JS.
        ToastUtils.showToast(content);
    }

    @JsProperty("socialShare")
    private void socialShare(final PluginHost pluginHost, JsRequest request) {
        // Builds a mini-program share for the chat-session scene with the imported WX open SDK.
        // url is the webpage fallback and wxprogramUrl is the mini-program path. The API is
        // registered before sending and unregistered right after.
        final IWXAPI wxAPI = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID", true);
        wxAPI.registerApp("YOUR_WX_APP_ID");
        String title = request.resolveString("title");
        String subTitle = request.resolveString("subTitle");
        String url = request.resolveString("url");
        String path = request.resolveString("wxprogramUrl");
        String img = request.resolveString("img");

        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = url;
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = "YOUR_WX_MINIPROGRAM_ID";
        miniProgram.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        msg.description = subTitle;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        // The thumbnail is set after msg is attached to req; it still goes out because req holds
        // that same msg object.
        if (!TextUtils.isEmpty(img)) {
            msg.thumbData = compressThumb(Base64.decode(img, Base64.DEFAULT));
        }
        wxAPI.sendReq(req);
        wxAPI.unregisterApp();
        pluginHost.callSuccessBack(request, "");
    }


    /**
     * Decodes the image and scales it to 150 dp wide with the aspect ratio kept, then returns JPEG
     * bytes. At density 2.0, a 600x400 image becomes 300x200. Bytes that do not decode return
     * null, so no thumbnail is set.
     */
    public byte[] compressThumb(byte[] src) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(src, 0, src.length);
        if (bitmap == null) {
            return null;
        }
        int trueWidth = bitmap.getWidth();
        int trueHeight = bitmap.getHeight();
        int reqWidth = (int) (150 * mActivity.getResources().getDisplayMetrics().density);
        int reqHeight = (reqWidth * trueHeight) / trueWidth;
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
        // createScaledBitmap can return the same bitmap when the size is unchanged, so the source
        // is recycled only when it is a distinct object.
        if (scaledBitmap != bitmap) {
            bitmap.recycle();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG at quality 100; the scaled bitmap is recycled once its bytes are in the stream.
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        scaledBitmap.recycle();
        return baos.toByteArray();
    }
}
