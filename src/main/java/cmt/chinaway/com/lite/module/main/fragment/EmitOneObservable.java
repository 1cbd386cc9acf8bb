/*
 * An RxJava Observable that, on each subscription, pushes the single value 1 to the subscriber's
 * onNext.
 */
package cmt.chinaway.com.lite.module.main.fragment;

import io.reactivex.Observable;
import io.reactivex.Observer;

class EmitOneObservable extends Observable<Integer> {
    EmitOneObservable(MeFragment fragment) {
    }

    @Override
    protected void subscribeActual(Observer<? super Integer> observer) {
        observer.onNext(1);
    }
}
