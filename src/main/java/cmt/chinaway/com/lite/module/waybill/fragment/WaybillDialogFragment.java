/*
 * Base bottom sheet for waybill actions. When the dialog is created it reads the waybill from its
 * arguments and subscribes to the application's location updates for as long as its view lives. It
 * gives subclasses helpers for the permission check, date picking and confirmation. Tracking goes
 * through initLocationSdk, which fetches app parameters asynchronously, initializes
 * LocationOpenApi and only then runs the start or stop request for this single waybill. The static
 * isVisible flag is set on dialog creation and cleared on view destruction. Helpers that use
 * activity or waybill need onCreateDialog to have run first.
 */
package cmt.chinaway.com.lite.module.waybill.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.module.order.api.AppParamManager;
import cmt.chinaway.com.lite.module.waybill.cache.LimitDateCalculator;
import cmt.chinaway.com.lite.module.waybill.entity.Waybill;
import cmt.chinaway.com.lite.util.LocationUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.PrefUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;
import cmt.chinaway.com.lite.ui.fragment.BottomDatePickerDialogFragment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;

import app.functional.Consumer;

import java.util.Date;

public abstract class WaybillDialogFragment extends BottomSheetDialogFragment implements AMapLocationListener {

    /**
     * Static, so it reflects whichever sheet last set or cleared it.
     */
    public static boolean isVisible = false;

    public static String WAYBILL_KEY = "waybill";
    public static String CHECK_SWITCH_KEY = "check_switch";

    /**
     * Both activity and waybill are set in onCreateDialog and are null before it runs.
     */
    private AbstractBaseActivity activity;

    private Waybill waybill;

    /**
     * Lower limit for the picker, fetched once from the server and reused for the fragment's
     * lifetime; null means it has not been fetched yet.
     */
    private Date serverTime = null;

    /**
     * Runs onGranted only after three gates pass: the verify status is not 1 (for which a toast
     * says the waybill is under review), LocationUtils reports location enabled, and fine location
     * permission is granted.
     */
    public static void requestLocationPermission(Activity activity, Waybill waybill, Runnable onGranted) {
        // The null check avoids unboxing a missing status.
        if (waybill.getVerifyStatus() != null && waybill.getVerifyStatus() == 1) {
            ToastUtils.showToast("当前运单正在审核中，请等待审核结果后再重试");
            return;
        }

        // Returns without a toast of its own when location is reported disabled.
        if (!LocationUtils.checkLocationEnabled(activity)) {
            return;
        }


        // On grant the location-checked preference is saved before the callback runs; on denial
        // only a toast is shown and onGranted is not called.
        new com.tbruyelle.rxpermissions2.RxPermissions(activity)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe((granted) -> {
                    if (granted) {
                        PrefUtils.setLocChecked(activity, true);
                        onGranted.run();
                    } else {
                        ToastUtils.showToast("请开启App的定位权限");
                    }
                });
    }

    /**
     * Builds a one-element ShippingNoteInfo array from the waybill id and its start and end place
     * codes, then starts tracking it once the SDK is initialized; results go to
     * StartTrackingListener.
     */
    public void startShippingNote(String enterprise, String app) {
        initLocationSdk(enterprise, app, () -> {
            ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
            shippingNoteInfo.setShippingNoteNumber(waybill.getWaybillId());
            shippingNoteInfo.setSerialNumber("0000");

            shippingNoteInfo.setStartCountrySubdivisionCode(waybill.getStartPlaceCode());
            shippingNoteInfo.setEndCountrySubdivisionCode(waybill.getToPlaceCode());

            ShippingNoteInfo[] shippingNoteInfos = new ShippingNoteInfo[1];
            shippingNoteInfos[0] = shippingNoteInfo;

            LocationOpenApi.start(activity, shippingNoteInfos, new StartTrackingListener(this));
        });
    }

    /**
     * Mirrors startShippingNote with the same note fields but calls stop, so the note describes
     * the same waybill that was started.
     */
    public void stopShippingNote(String enterprise, String app) {
        initLocationSdk(enterprise, app, () -> {
            ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
            shippingNoteInfo.setShippingNoteNumber(waybill.getWaybillId());
            shippingNoteInfo.setSerialNumber("0000");

            shippingNoteInfo.setStartCountrySubdivisionCode(waybill.getStartPlaceCode());
            shippingNoteInfo.setEndCountrySubdivisionCode(waybill.getToPlaceCode());
            ShippingNoteInfo[] shippingNoteInfos = new ShippingNoteInfo[1];
            shippingNoteInfos[0] = shippingNoteInfo;

            LocationOpenApi.stop(activity, shippingNoteInfos, new StopTrackingListener(this));
        });
    }

    public AMapLocation getLocation() {
        return CmtApplication.getInstance().getLastLocation();
    }

    /**
     * Starts from a generic failure text and refines it only when the application kept an errored
     * location: code 12 gets the permission-settings text, and any other code is appended, so code
     * 4 yields the text ending in 4.
     */
    public String getLocationErrorMessage() {
        AMapLocation location = CmtApplication.getInstance().getLastErrorLocation();
        String errorMsg = "获取定位失败";
        if (location != null) {
            if (location.getErrorCode() == 12) {
                errorMsg = "获取定位失败，请在设备的设置中开启app的定位权限";
            } else {
                errorMsg = "获取定位失败，错误码：" + location.getErrorCode();
            }
        }
        return errorMsg;
    }

    // 初始化sdk
    public void initLocationSdk(String enterprise, String app, Runnable onSuccess) {
        // Parameters arrive asynchronously, and onSuccess is handed to ProceedOnSuccessListener,
        // so the tracking call waits for SDK init. A null parameter object or an empty security
        // value only logs, and the start or stop request is then never made.
        AppParamManager.getInstance()
                .fetchAppParamAsync(enterprise, app, appParam -> {
                    if (appParam != null && !TextUtils.isEmpty(appParam.getAppSecurity())) {
                        Logger.info("NtoccSDK", "initSDK " + appParam.getEnterpriseSenderCode());
                        LocationOpenApi.init(activity,
                                "cmt.chinaway.com.jiedanbao",
                                appParam.getAppSecurity(),
                                appParam.getEnterpriseSenderCode(),
                                appParam.getEnvironment(),
                                new ProceedOnSuccessListener(this, onSuccess));
                    } else {
                        Logger.info("NtoccSDK", "appParam is null");
                    }
                });
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast assumes the host is an AbstractBaseActivity; any other host throws
        // ClassCastException here.
        activity = (AbstractBaseActivity) getContext();
        waybill = getArguments().getParcelable(WAYBILL_KEY);
        // This registration is paired with the removal in onDestroyView.
        CmtApplication.getInstance().requestLocation(this);
        isVisible = true;
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        CmtApplication.getInstance().removeLocationListener(this);
        isVisible = false;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {

    }

    /**
     * The picker works in seconds, so the millisecond limits are divided by 1000; for example,
     * 1700000000123 ms becomes 1700000000. The current time is the initial value.
     */
    public void showDatePicker(String title, long lowerLimit, long upperLimit, Consumer<BottomDatePickerDialogFragment> onConfirm) {
        BottomDatePickerDialogFragment
                .newInstance(title, System.currentTimeMillis() / 1000L, lowerLimit / 1000L, upperLimit / 1000L, 4, onConfirm)
                .show(getFragmentManager(), "DatePicker");
    }

    /**
     * After the first fetch, the server time is cached as the lower limit and later calls skip the
     * request. On error the loading dialog is dismissed with a toast, and no picker opens.
     */
    protected void showDatePickerWithServerTime(String title, long upperLimit, Consumer<BottomDatePickerDialogFragment> onConfirm) {
        if (serverTime != null) {
            showDatePicker(title, serverTime.getTime(), upperLimit, onConfirm);
        } else {
            activity.showLoadingDialog();
            RxUtils.subscribeRaw(LimitDateCalculator.createLimitDateObservable(waybill), result -> {
                activity.dismissLoading();
                // The time is cached before the picker opens, so a second call skips the request
                // even if this picker is cancelled.
                serverTime = result;
                showDatePicker(title, result.getTime(), upperLimit, onConfirm);
            }, error -> {
                activity.dismissLoading();
                ToastUtils.showToast("获取服务器时间失败，请稍后重试");
            });
        }
    }

    /**
     * Shows the server's error message. Confirming calls onConfirm with CONFIRM for the subclass
     * to handle, while the negative button only closes the dialog.
     */
    protected void showConfirmDialog(ServiceException e) {
        new AlertDialog.Builder(activity)
                .setMessage(e.getErrorMsg())
                .setPositiveButton("确认无误", (dialog, which) -> {
                    dialog.dismiss();
                    onConfirm("CONFIRM");
                })
                .setNegativeButton("返回修改", (dialog, which) -> dialog.dismiss())
                .setCancelable(true)
                .show();
    }

    /**
     * Subclasses receive the action string; showConfirmDialog passes CONFIRM.
     */
    public abstract void onConfirm(String action);


    /**
     * Returns its argument unchanged, including null.
     */
    protected Double passThroughDouble(Double value) {
        return value;
    }

}
