/*
 * Drives a face recognition check against the user's ID number and name and reports the outcome to
 * the caller as a FaceVerifyResult. startFaceRecognition first asks the server for a verification
 * token and hands it to the RPSDK capture flow. When that audit is not rejected, it calls
 * verifyFaceToken to query the server's final verdict. A loading dialog covers each server call
 * and is dismissed on both its success and error paths, and toasts explain failures.
 */
package cmt.chinaway.com.lite.module.verification.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.util.ToastUtils;

import com.alibaba.security.rp.RPSDK;

import app.functional.Consumer;
import app.util.ObjectUtils;
import app.util.OsUtils;
import app.util.UrlParamUtils;

/**
 * @description: 人脸识别辅助类
 */
public class FaceVerifyHelper {

    /**
     * 判断最终人脸识别结果
     */
    private static void verifyFaceToken(Activity activity, String token, Consumer<FaceVerifyResult> consumer) {
        Dialog dialog = cmt.chinaway.com.lite.util.DialogHelper.createLoadingDialog(activity, false);
        // A response with data yields SUCCESS or FAILURE according to its success flag; a response
        // without data yields FAILURE with the server's message, or a generic server-error text
        // when that message is empty.
        RxUtils.subscribeWithError(ApiFactory.getFaceService().queryFaceResult(token), response -> {
            ObjectUtils.acceptIfNonNullOrElse(response.getData(),
                data -> {
                    if (data.isSuccess()) {
                        consumer.accept(FaceVerifyResult.SUCCESS);
                    } else {
                        consumer.accept(FaceVerifyResult.FAILURE);
                        ToastUtils.showToastResource(R.string.face_recognition_unpass);
                    }
                },
                () -> {
                    consumer.accept(FaceVerifyResult.FAILURE);
                    if (TextUtils.isEmpty(response.getErrorMsg())) {
                        ToastUtils.showToastResource(R.string.prompt_server_error);
                    } else {
                        ToastUtils.showToast(response.getErrorMsg());
                    }
            });
            dialog.dismiss();
        }, throwable -> {
            // A failed request also reports FAILURE, so the caller is not left waiting.
            consumer.accept(FaceVerifyResult.FAILURE);
            ToastUtils.showToastResource(R.string.prompt_server_error);
            dialog.dismiss();
        });
    }

    public static void startFaceRecognition(Activity activity, String idCard, String name, Consumer<FaceVerifyResult> consumer) {
        // 查询token
        Dialog dialog = cmt.chinaway.com.lite.util.DialogHelper.createLoadingDialog(activity, false);
        RxUtils.subscribeWithError(ApiFactory.getFaceService().authFaceToken(idCard, name), response -> {
            dialog.dismiss();
            ObjectUtils.acceptIfNonNullOrElse(response.getData(), data -> {
                // Too many failed attempts end the flow with OVER_LIMIT before any capture starts.
                if (data.moreAuthFailedLimit) {
                    ToastUtils.showToastResource(R.string.warning_face_not_recognized);
                    consumer.accept(FaceVerifyResult.OVER_LIMIT);
                } else if (TextUtils.isEmpty(data.verifyToken)) {
                    ToastUtils.showToast("无效进行人脸识别，无效TOKEN");
                    consumer.accept(FaceVerifyResult.FAILURE);
                } else {
                    // 开始认证
                    RPSDK.start(data.verifyToken, activity, (auditStatus, failCode) -> {
                        // A rejected audit only shows the reason toast; the consumer is not called
                        // on this path.
                        if (auditStatus == RPSDK.AUDIT.AUDIT_NOT) {
                            // The failure code arrives as text; the fallback Integer.MIN_VALUE
                            // matches no case below and so shows the unknown-reason message.
                            int finalFailCode = UrlParamUtils.parseInt(failCode, Integer.MIN_VALUE);
                            showFaceResultMessage(finalFailCode);
                        } else {
                            // The final check is queried with the record id from the token
                            // response, not with the token itself.
                            verifyFaceToken(activity, data.id, consumer);
                        }
                    });
                }
            }, () -> {
                // No data in the token response means recognition could not be launched, and this
                // is reported as FAILURE.
                consumer.accept(FaceVerifyResult.FAILURE);
                if (TextUtils.isEmpty(response.getErrorMsg())) {
                    ToastUtils.showToastResource(R.string.face_recognition_launch_failure);
                } else {
                    ToastUtils.showToast(response.getErrorMsg());
                }
            });
        }, throwable -> {
            consumer.accept(FaceVerifyResult.FAILURE);
            dialog.dismiss();
            ToastUtils.showToastResource(R.string.face_recognition_launch_failure);
        });
    }

    private static void showFaceResultMessage(final int resultCode) {
        // Posting to the main thread lets this be called from any thread before the toast is
        // shown.
        OsUtils.runOnMainThread(() -> {
            String message;
            switch (resultCode) {
                case 3101:
                    message = "未完成认证，原因：用户姓名身份证实名校验不匹配";
                    break;
                case 3102:
                    message = "未完成认证，原因：实名校验身份证号不存在";
                    break;
                case 3103:
                    message = "未完成认证，原因：实名校验身份证号不合法";
                    break;
                case 3104:
                    message = "未完成认证，原因：认证已通过，重复提交";
                    break;
                // Codes 3204 and 3206 share the same not-the-same-person message.
                case 3204:
                case 3206:
                    message = "未完成认证，原因：非本人操作";
                    break;
                case 3208:
                    message = "未完成认证，原因：公安网无底照";
                    break;
                case 3001:
                    message = "未完成认证，原因：认证token无效或已过期";
                    break;
                case -1:
                    message = "未完成认证，原因：用户在认证过程中，主动退出";
                    break;
                default:
                    message = "未完成认证，原因：未知";
                    break;
            }
            ToastUtils.showToast(message);
        });
    }

    public enum FaceVerifyResult {
        // 成功
        SUCCESS,
        // 超出限制
        OVER_LIMIT,
        // 失败
        FAILURE

    }
}
