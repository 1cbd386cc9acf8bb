// Stand-in for RxLifecycle 2.x (com.trello.rxlifecycle2): binds a stream to the lifecycle event that
// ends the one current when it is subscribed.
package com.trello.rxlifecycle2;

import io.reactivex.Observable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

public class RxLifecycle {

    public static <T, R> LifecycleTransformer<T> bind(final Observable<R> lifecycle,
                                                      final Function<R, R> correspondingEvents) {
        Observable<R> shared = lifecycle.share();
        return new LifecycleTransformer<>(Observable.combineLatest(
                shared.take(1).map(correspondingEvents), shared.skip(1),
                (bindUntilEvent, lifecycleEvent) -> lifecycleEvent.equals(bindUntilEvent))
                .onErrorReturn(e -> {
                    if (e instanceof OutsideLifecycleException) {
                        return true;
                    }
                    throw Exceptions.propagate(e);
                })
                .filter(b -> b));
    }
}
