/*
 * Works as an app-wide event bus: post pushes any object into one shared PublishSubject, and
 * toObservable hands each subscriber only the posted objects of the requested type.
 */
package cmt.chinaway.com.lite.component;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    /**
     * A PublishSubject replays nothing, so a subscriber sees only events posted after it
     * subscribed.
     */
    private final Subject<Object> subject = PublishSubject.create();

    private static class SingletonHolder {
        private static final RxBus instance = new RxBus();
    }

    private RxBus() {
    }

    public static RxBus getInstance() {
        return SingletonHolder.instance;
    }

    public <T> Observable<T> toObservable(final Class<T> eventType) {
        return subject.ofType(eventType);
    }

    public void post(final Object content) {
        subject.onNext(content);
    }
}
