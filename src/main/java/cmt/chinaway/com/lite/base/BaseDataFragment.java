package cmt.chinaway.com.lite.base;

import app.functional.Consumer;

/**
 * A fragment whose form data T is kept in its arguments under "extra.data" (retained across
 * recreation). Every accessor below hands that same T to the consumer.
 */
public interface BaseDataFragment<T> {

    BaseDataFragment<T> createPresenter(Consumer<T> container);

    T getRetainedState();

    default BaseDataFragment<T> configure(Consumer<T> container) {
        return createPresenter(container);
    }

    default BaseDataFragment<T> updateData(Consumer<T> container) {
        return createPresenter(container);
    }

    default BaseDataFragment<T> withFormData(Consumer<T> container) {
        return createPresenter(container);
    }
}
