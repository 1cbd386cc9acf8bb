package cmt.chinaway.com.lite.component;

import e.b.f0.b_2;
import e.b.f0.d_2;
import e.b.l;

public class RxBus {
    private final d_2<Object> subject = b_2.d();

    /**
     * The holder defers creating the bus until getInstance first runs. JVM class initialisation
     * makes that happen exactly once.
     */
    private static class SingletonHolder {
        private static final RxBus instance = new RxBus();
    }

    private RxBus() {
    }

    public static RxBus getInstance() {
        return SingletonHolder.instance;
    }

    public <T> l<T> toObservable(final Class<T> eventType) {
        return subject.ofType(eventType);
    }

    public void post(final Object content) {
        subject.onNext(content);
    }
}
