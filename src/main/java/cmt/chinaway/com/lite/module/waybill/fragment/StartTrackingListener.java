/*
 * Logs the outcome of a tracking-start call made through the location library's result callback;
 * neither success nor failure changes any state or starts further work.
 */
package cmt.chinaway.com.lite.module.waybill.fragment;

import cmt.chinaway.com.lite.util.Logger;

import com.hdgq.locationlib.listener.OnResultListener;

class StartTrackingListener implements OnResultListener {

    StartTrackingListener(final WaybillDialogFragment fragment) {
    }

    @Override
    public void onFailure(final String errInfo, final String reason) {
        Logger.info("NtoccSDK", "start error: " + errInfo + " " + reason);
    }

    @Override
    public void onSuccess() {
        Logger.info("NtoccSDK", "start success");
    }
}
