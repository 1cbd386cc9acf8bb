/*
 * Wraps RxJava subscriptions so upstream work runs on the io scheduler and callbacks run on the
 * Android main thread. subscribeData unwraps BaseResponseEntity envelopes, while the other three
 * methods pass items straight through. Only subscribeOnly and subscribeWithError return the
 * Disposable, so only their subscriptions can be cancelled by the caller.
 */
package cmt.chinaway.com.lite.network;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    public static <T> void subscribeData(
            Observable<BaseResponseEntity<T>> observable, final Consumer<T> callback, final Consumer<Throwable> errorCallback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResponseEntity -> {
                    // A response that arrives normally but is flagged unsuccessful goes to
                    // errorCallback as a ServiceException with the envelope's error code and
                    // message. Server-side failures and transport errors therefore reach the same
                    // handler.
                    if (!baseResponseEntity.isSusscess()) {
                        errorCallback.accept(new ServiceException(baseResponseEntity.getErrorCode(), baseResponseEntity.getErrorMsg()));
                    } else {
                        callback.accept(baseResponseEntity.getData());
                    }
                }, errorCallback);
    }

    public static <T> void subscribeRaw(
            Observable<T> observable, Consumer<T> callback, Consumer<Throwable> errorCallback) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, errorCallback);
    }

    /**
     * With no error consumer, RxJava hands any error to its global error handler instead of to the
     * caller.
     */
    public static <T> Disposable subscribeOnly(Observable<T> observable, Consumer<? super T> callback) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    public static <T> Disposable subscribeWithError(
            Observable<T> observable, Consumer<? super T> callback, Consumer<? super Throwable> errorCallback) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, errorCallback);
    }

}
