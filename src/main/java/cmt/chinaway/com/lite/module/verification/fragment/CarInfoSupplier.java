package cmt.chinaway.com.lite.module.verification.fragment;

import app.functional.Provider;

/**
 * Returns the wrapped string on every get().
 */
public final class CarInfoSupplier implements Provider {
    public final String value;

    public CarInfoSupplier(String value) {
        this.value = value;
    }

    public final Object get() {
        return value;
    }
}
