/*
 * Serves calls from a JS page through @JsProperty methods, each reading named values from a
 * JsRequest and answering through the PluginHost with a success or an error code. Calls that
 * finish later keep their host/request pair. The QR scan stores it in mFroResultMap under its
 * request code until onActivityResult removes it. A payment stores it in mWechatPayPair until one
 * of the two EventBus payment events answers it. onAttach must run first, because the handlers use
 * the activity captured there, and the EventBus subscription spans onCreate to onDestroy.
 */
package cmt.chinaway.com.lite.jsapp.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.EventConfig;
import cmt.chinaway.com.lite.entity.PaymentParam;
import cmt.chinaway.com.lite.jsapp.IPlugin;
import cmt.chinaway.com.lite.jsapp.JsProperty;
import cmt.chinaway.com.lite.jsapp.PluginHost;
import cmt.chinaway.com.lite.jsapp.activity.TitleChangeListner;
import cmt.chinaway.com.lite.jsapp.dialog.PhoneListDialog;
import cmt.chinaway.com.lite.jsapp.entity.JsRequest;
import cmt.chinaway.com.lite.jsapp.entity.JsResponse;
import cmt.chinaway.com.lite.module.pay.PaymentPair;
import cmt.chinaway.com.lite.module.pay.PaymentPlaceholder;
import cmt.chinaway.com.lite.module.pay.PaymentParamFetcher;
import cmt.chinaway.com.lite.network.task.ApiCallHelper;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.CollectionUtils;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;

import com.google.zxing.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Jsapp宿主类的插件Fragment
 */
public class BasePluginFragment extends Fragment implements IPlugin {
    public static final String TAG = "BasePluginFragment";

    private static final boolean DEBUG = true;

    /**
     * Set in onAttach only when the activity implements TitleChangeListner; while null, the bar
     * methods change nothing but still answer success.
     */
    private TitleChangeListner mTitleChangeListner;

    /**
     * Request code for the scan screen, and also its key in mFroResultMap.
     */
    private static final int SCAN_REQUEST_CODE = 1;

    /**
     * Result code the scan screen must return before onActivityResult reads the scanned text; any
     * other code is answered as canceled.
     */
    private static final int SCAN_RESULT_OK = 161;

    private static final int REQUEST_CHANGE_CAR_NUM = 162;

    /**
     * Cast from the context in onAttach, so the host activity must be an AbstractBaseActivity or
     * attaching throws ClassCastException.
     */
    private AbstractBaseActivity mActivity;

    /**
     * Requests waiting on an activity result, keyed by request code; a put under the same code
     * replaces the earlier pair, so only the latest one is answered.
     */
    HashMap<Integer, Pair<PluginHost, JsRequest>> mFroResultMap = new HashMap<>(1);

    /**
     * The single payment awaiting an EventBus result; each event handler clears it after
     * answering, so one request gets one answer.
     */
    Pair<PluginHost, JsRequest> mWechatPayPair;

    /**
     * Kept so a second camera denial does not open another dialog while one is still showing.
     */
    private CustomAlertDialog mPermissionDialog;


    @JsProperty("startNaviApp")
    public synchronized void startNaviApp(PluginHost host, JsRequest request) {
        final String lat = request.resolveString("lat");
        final String lon = request.resolveString("lon");
        final String address = request.resolveString("address");
        if(!NaviAppSelectFragment.isNaviAppInstalled()) {
            host.callErrorBackNew(request, 101, "未安装第三方导航软件");
            return;
        }
        NaviAppSelectFragment f = new NaviAppSelectFragment(lat,lon,address);
        f.show(getFragmentManager(),"NaviAppSelectFragment");
        host.callSuccessBack(request, "");
    }

    @JsProperty("scanQRCode")
    public void scanQrcode(final PluginHost host, final JsRequest request) {
        RxPermissions rxPermission = new RxPermissions(mActivity);
        rxPermission.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent scanIntent = new Intent(mActivity, CaptureActivity.class);
                            startActivityForResult(scanIntent, SCAN_REQUEST_CODE);
                            mFroResultMap.put(SCAN_REQUEST_CODE, new Pair<>(host, request));
                        } else if (mPermissionDialog == null || !mPermissionDialog.isShowing()) {
                            mPermissionDialog = DialogHelper.showUpdateDialog(mActivity,
                                    R.string.permission_camera_desc, R.string.open_camera_permission, false);
                        }
                    }
                });
    }

    @JsProperty("callPhone")
    private void callPhone(final PluginHost host, final JsRequest request) {
        final String tels = request.resolveString("tels");
        if (CollectionUtils.isEmptyText(tels)) {
            host.callErrorBackNew(request, 101, "tels不能为空");
            return;
        }
        host.callSuccessBack(request, "");
        PhoneListDialog.show(getChildFragmentManager(), CollectionUtils.splitToList(tels));
    }

    @JsProperty("setNavigationBar")
    public void setNavigationBar(PluginHost host, JsRequest request) {
        String title = request.resolveString("title");
        String titleBackgroundColor = request.resolveString("backgroundColor");
        Boolean isHide = request.resolveBoolean("isHide");
        String titleColor = request.resolveString("titleColor");
        if (mTitleChangeListner != null) {
            mTitleChangeListner.onTitleChange(title, titleBackgroundColor, isHide, titleColor);
        }
        host.callSuccessBack(request, "");
    }

    @JsProperty("setLeftBarItem")
    public void setLeftBarItem(PluginHost host, JsRequest request) {
        Boolean isDefault = request.resolveBoolean("isDefault");
        String image = request.resolveString("image");
        String onClick = request.resolveString("onClick");
        if (mTitleChangeListner != null) {
            mTitleChangeListner.setLeftBarItem(isDefault, image, onClick);
        }
        host.callSuccessBack(request, "");
    }


    @JsProperty("setRightBarItem")
    public void setRightBarItem(PluginHost host, JsRequest request) {
        String text = request.resolveString("text");
        Boolean isHide = request.resolveBoolean("isHide");
        String textColor = request.resolveString("textColor");
        String onClick = request.resolveString("onClick");
        if (mTitleChangeListner != null) {
            mTitleChangeListner.setRightBarItem(text, isHide, textColor, onClick);
        }
        host.callSuccessBack(request, "");
    }

    @JsProperty("wechatPay")
    public synchronized void wechatPay(PluginHost host, JsRequest request) {
        if (!EventConfig.isWeChatInstalled(getActivity())) {
            host.callErrorBackNew(request, 103, "未安装微信");
            return;
        }
        final String transId = request.resolveString("transId");
        final String amount = request.resolveString("amount");
        if (CollectionUtils.isEmptyText(transId)) {
            host.callErrorBackNew(request, 101, "transId不能为空");
            return;
        }
        if (CollectionUtils.isEmptyText(amount)) {
            host.callErrorBackNew(request, 101, "amount不能为空");
            return;
        }

        ApiCallHelper.execute(new PaymentParamFetcher(transId, amount), new ApiCallHelper.ResultCallback<PaymentParam>() {
            @Override
            protected void onSuccess(PaymentParam payParam) {
                // Stored before the pay request is sent, so the result event can find it; a fetch
                // error answers directly and leaves the field untouched.
                mWechatPayPair = new Pair<>(host, request);
                callWechatPay(payParam);
            }

            @Override
            protected void onError(int errorCode, String errorMsg) {
                host.callErrorBackNew(request, errorCode, errorMsg);
            }
        });
    }

    protected void hideLoading() {
        mActivity.dismissLoading();

    }

    @JsProperty("hideLoading")
    private void hideLoading(PluginHost host, JsRequest request) {
        mActivity.dismissLoading();
    }

    @JsProperty("showLoading")
    private void showLoading(PluginHost host, JsRequest request) {
        mActivity.showLoadingDialog();
    }

    /**
     * Copies each fetched parameter into a PayReq and sends it through the WeChat SDK; the outcome
     * arrives later as a PaymentPair or PaymentPlaceholder event, not as a return value.
     */
    private void callWechatPay(PaymentParam payParam) {
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        PayReq req = new PayReq();
        req.appId = payParam.getAppId();
        req.partnerId = payParam.getPartnerId();
        req.prepayId = payParam.getPrepayId();
        req.packageValue = payParam.getPackage();
        req.nonceStr = payParam.getNonceStr();
        req.timeStamp = payParam.getTimestamp();
        req.sign = payParam.getSign();
        api.sendReq(req);
        Logger.info("wechat", payParam.toString());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onWechatPayFailEvent(PaymentPair event) {
        if (mWechatPayPair != null) {
            mWechatPayPair.first.callErrorBackNew(mWechatPayPair.second, event.code, event.message);
            mWechatPayPair = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onWechatPaySuccessEvent(PaymentPlaceholder event) {
        if (mWechatPayPair != null) {
            mWechatPayPair.first.callSuccessBack(mWechatPayPair.second, null);
            mWechatPayPair = null;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (AbstractBaseActivity) context;
        if (context instanceof TitleChangeListner) {
            mTitleChangeListner = (TitleChangeListner) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Pair<PluginHost, JsRequest> pair = mFroResultMap.remove(requestCode);
        if (pair == null) {
            return;
        }

        switch (requestCode) {
            case SCAN_REQUEST_CODE:
                if (resultCode == SCAN_RESULT_OK && data != null) {
                    Bundle extras = data.getExtras();
                    String result = extras.getString("qr_scan_result");
                    if (!TextUtils.isEmpty(result)) {
                        pair.first.callSuccessBack(pair.second, result);
                    } else {
                        ToastUtils.showToastResource(R.string.scan_err_qr);
                        pair.first.callErrorBack(pair.second, JsResponse.CANCELED_ERROR, "");
                    }
                } else {
                    pair.first.callErrorBack(pair.second, JsResponse.CANCELED_ERROR, "");
                }
                break;
        }
    }
}
