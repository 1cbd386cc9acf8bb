/*
 * Sends a verification-code request with the phone number encrypted by a public key. The call runs
 * on a new thread, and the result or error goes to the given consumers on the Android main thread.
 */
package cmt.chinaway.com.lite.network;

import cmt.chinaway.com.lite.entity.ResultEntity;
import cmt.chinaway.com.lite.network.api.VerificationCodeApi;
import cmt.chinaway.com.lite.util.CipherUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RequestSender {

    private static final String logTag = "cmt.chinaway.com.lite.k.d";

    public static void sendEncrypted(String phoneNum, String phoneType, Consumer<ResultEntity> onSuccess,
                                     Consumer<Throwable> onError) {
        VerificationCodeApi service = RequestUtils.createVerificationCodeApi();
        // A token is sent only for the "mobile" type; other types send null.
        String token = null;
        try {
            if ("mobile".equals(phoneType)) {
                token = CipherUtils.encryptByPublicKey(CurrentUserUtils.getCurrentToken());
            }
            // Both encryptions run before subscribing, so an exception from either skips the
            // request: it is only logged, and neither consumer is called.
            service.sendMessageCode(CipherUtils.encryptByPublicKey(phoneNum), phoneType, token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(onSuccess, onError);
        } catch (Exception e) {
            Logger.errorWithThrowable(logTag, "got UnsupportedEncodingException when encryptByPublicKey", e);
        }
    }
}
