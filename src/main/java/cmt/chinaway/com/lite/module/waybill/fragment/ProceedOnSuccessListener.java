/*
 * Adapts the location library's result callback so that a successful call logs and then runs the
 * action supplied at construction, while a failure is only logged with its error info and reason.
 */
package cmt.chinaway.com.lite.module.waybill.fragment;

import cmt.chinaway.com.lite.util.Logger;

import com.hdgq.locationlib.listener.OnResultListener;

class ProceedOnSuccessListener implements OnResultListener {

    final Runnable onSuccessAction;

    ProceedOnSuccessListener(final WaybillDialogFragment fragment, final Runnable onSuccess) {
        this.onSuccessAction = onSuccess;
    }

    @Override
    public void onFailure(final String errInfo, final String reason) {
        Logger.info("NtoccSDK", "error: " + errInfo + " " + reason);
    }

    @Override
    public void onSuccess() {
        Logger.info("NtoccSDK", "success");
        // Runs on whatever thread the library reports success on.
        onSuccessAction.run();
    }
}
