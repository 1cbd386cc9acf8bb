// Stand-in for RxLifecycle 2.x (com.trello.rxlifecycle2): completes the stream when the lifecycle
// reaches the event it was bound to.
package com.trello.rxlifecycle2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

public final class LifecycleTransformer<T> implements ObservableTransformer<T, T> {

    final Observable<?> observable;

    public LifecycleTransformer(Observable<?> observable) {
        this.observable = observable;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.takeUntil(observable);
    }
}
