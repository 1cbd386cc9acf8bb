package cmt.chinaway.com.lite.network;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;

import e.b.l;
import e.b.w.b.a;
import e.b.x.b_2;
import e.b.z.f_2;

public class RxUtils {

    /**
     * Unwraps the response envelope. A failed envelope becomes a ServiceException carrying the
     * server's code and message and goes to errorCallback, as do stream errors. Only successful
     * data reaches callback.
     */
    public static <T> void subscribeData(
            l<BaseResponseEntity<T>> observable, final f_2<T> callback, final f_2<Throwable> errorCallback) {
        observable.subscribeOn(e.b.e0.a.b())
                .observeOn(a.a())
                .subscribe(baseResponseEntity -> {
                    if (!baseResponseEntity.isSusscess()) {
                        errorCallback.a(new ServiceException(baseResponseEntity.getErrorCode(), baseResponseEntity.getErrorMsg()));
                    } else {
                        callback.a(baseResponseEntity.getData());
                    }
                }, errorCallback);
    }

    /**
     * Passes each emitted value through unchanged, with no envelope success check.
     */
    public static <T> void subscribeRaw(
            l<T> observable, f_2<T> callback, f_2<Throwable> errorCallback) {
        observable.subscribeOn(e.b.e0.a.b())
                .observeOn(a.a())
                .subscribe(callback, errorCallback);
    }

    /**
     * Takes no error callback; use subscribeWithError when failures must be handled.
     */
    public static <T> b_2 subscribeOnly(l<T> observable, f_2<? super T> callback) {
        return observable.subscribeOn(e.b.e0.a.b())
                .observeOn(a.a())
                .subscribe(callback);
    }

    public static <T> b_2 subscribeWithError(
            l<T> observable, f_2<? super T> callback, f_2<? super Throwable> errorCallback) {
        return observable.subscribeOn(e.b.e0.a.b())
                .observeOn(a.a())
                .subscribe(callback, errorCallback);
    }

}
