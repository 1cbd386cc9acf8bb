/*
 * Decides which identity verification path the current user takes and opens the matching screen.
 * fetchVerifyStatus runs up to two blocking server queries inside one Rx chain and reduces them to
 * a ContractStatus. routeToVerify and startVerifyWithCallback show a loading dialog, call
 * fetchVerifyStatus, dismiss the dialog, and then either route by the status or toast the error.
 * startAuditRouting instead asks the audit service for failed items and chooses between the
 * preview and re-upload screens.
 */
package cmt.chinaway.com.lite.module.verification.utils;

import android.text.TextUtils;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.module.verification.CertVerifyPreviewActivity2;
import cmt.chinaway.com.lite.module.verification.ReUploadActivity;
import cmt.chinaway.com.lite.module.verification.SimpleVerifyActivity;
import cmt.chinaway.com.lite.module.verification.VerifyGuideActivity;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.verification.api.request.ContractApi;
import cmt.chinaway.com.lite.module.verification.api.request.DriverAuthApi;
import cmt.chinaway.com.lite.module.verification.entity.AuditInfo;
import cmt.chinaway.com.lite.module.verification.entity.ContractResponse;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.util.AccountUtil;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;

import com.fasterxml.jackson.databind.JsonNode;

import io.reactivex.Observable;
import app.functional.Consumer;

public class ContractVerifier {

    /**
     * 查询实名认证的状态
     *
     * @param checkContract 是否先查询合同列表
     * @param consumer      结果的通知
     * @param onError       错误通知
     */
    public static void fetchVerifyStatus(boolean checkContract, Consumer<ContractStatus> consumer, Consumer<Throwable> onError) {
        // The phone is read once, when the method is called, not when the chain later runs.
        String phone = CurrentUserUtils.getCurrentUser().getPhone();
        ContractApi contractApi = ApiFactory.getContractService();
        // Retrofit's execute() blocks, and any exception that it or the mapping throws reaches
        // onError through the chain rather than the caller.
        RxUtils.subscribeRaw(Observable.just(1)
                .map(integer -> {
                    ContractResponse contracts;
                    if (checkContract) {
                        contracts = contractApi.queryContract().execute().body();

                        // A non-empty contract list short-circuits to VERIFIED; this is the only
                        // place that value is produced, and it is reached only when checkContract
                        // is true.
                        if (contracts != null && contracts.dataList != null && !contracts.dataList.isEmpty()) {
                            return new ContractStatus(VerifyType.VERIFIED);
                        }
                    }

                    // Without a phone, the unbind-contract query is skipped entirely.
                    if (TextUtils.isEmpty(phone)) {
                        return new ContractStatus(VerifyType.NORMAL);
                    }

                    BaseResponseEntity<JsonNode> response2 = contractApi.hasUnbindContract(phone).execute().body();
                    // Example: data {bindContract: true, driverName: X} gives SIMPLE with X and
                    // the phone; bindContract false, a missing key or no data gives NORMAL.
                    if ((response2.getData() != null) && response2.getData().has("bindContract")) {
                        if (response2.getData().get("bindContract").asBoolean()) {
                            return new ContractStatus(
                                    VerifyType.SIMPLE, response2.getData().get("driverName").asText(), phone);
                        } else {
                            return new ContractStatus(VerifyType.NORMAL);
                        }
                    } else {
                        return new ContractStatus(VerifyType.NORMAL);
                    }
                }),
                consumer::accept, onError::accept);
    }

    public static void startAuditRouting(AbstractBaseActivity activity, boolean preload) {
        activity.showLoadingDialog();
        RxUtils.subscribeRaw(RequestUtils.getMapRetrofit().create(DriverAuthApi.class).checkAuditFailedCall(), entity -> {
            activity.dismissLoading();
            // When the call reports no success or carries no audit list, only the loading dialog
            // is dismissed and no screen opens.
            if (entity.isSusscess() && entity.getData() != null && entity.getData().getAuditInfo() != null) {
                boolean condition = true;
                // The preview screen opens only when every item has entrance 3; a single item with
                // 2 sends the user to re-upload, while an empty list keeps condition true.
                for (AuditInfo info : entity.getData().getAuditInfo()) {
                    if (info.getEntrance() != 3) {
                        condition = false;
                    }
                }
                if (condition) {
                    CertVerifyPreviewActivity2.Companion.start(activity, preload, true);
                } else {
                    ReUploadActivity.Companion.start(activity, ReUploadActivity.SHOW_TYPE_ALL, null, true);
                }
            }
        }, throwable -> {
            activity.dismissLoading();
            // A failed request falls back to the re-upload screen showing everything.
            ReUploadActivity.Companion.start(activity, ReUploadActivity.SHOW_TYPE_ALL, null, true);
        });
    }

    public static void routeToVerify(AbstractBaseActivity activity) {
        activity.showLoadingDialog();
        // With checkContract false the status is never VERIFIED, so here it is either SIMPLE or
        // NORMAL.
        fetchVerifyStatus(false, status -> {
            activity.dismissLoading();
            if (status.type == VerifyType.SIMPLE) {
                SimpleVerifyActivity.start(activity, status.driverName, status.phone);
            } else {
                AccountUtil.startActivity(activity, VerifyGuideActivity.class);
            }

        }, throwable -> {
            activity.dismissLoading();
            if (throwable instanceof ServiceException) {
                // Service errors show the server's own message; any other error gets a generic
                // retry toast.
                ToastUtils.showToast(((ServiceException) throwable).getErrorMsg());
            } else {
                throwable.printStackTrace();
                ToastUtils.showToast("认证失败请重新尝试");
            }
        });
    }

    public static void startVerify(AbstractBaseActivity activity) {
        startVerifyWithCallback(activity, null);
    }

    public static void startVerifyWithCallback(AbstractBaseActivity activity, OnFinishCallback code) {
        activity.showLoadingDialog();
        ContractVerifier.fetchVerifyStatus(false, status -> {
            activity.dismissLoading();
            if (status.type == VerifyType.SIMPLE) {
                SimpleVerifyActivity.start(activity, status.driverName, status.phone);
            } else {
                AccountUtil.startActivity(activity, CertVerifyPreviewActivity2.class);
            }
            // The callback runs only after a successful status fetch, once the next screen has
            // been started; on error it is never called.
            if (code != null) {
                code.onFinish();
            }
        }, throwable -> {
            activity.dismissLoading();
            if (throwable instanceof ServiceException) {
                ToastUtils.showToast(((ServiceException) throwable).getErrorMsg());
            } else {
                throwable.printStackTrace();
                ToastUtils.showToast("认证失败请重新尝试");
            }
        });
    }

    public interface OnFinishCallback {

        void onFinish();
    }
}
