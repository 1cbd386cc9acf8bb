package cmt.chinaway.com.lite.module.verification.fragment;

import app.functional.Provider;

/**
 * Returns the wrapped string on every get().
 */
public final class CarInfoSupplier implements Provider {
    public final String value;

    public CarInfoSupplier(String str) {
        this.value = str;
    }

    public final Object get() {
        return value;
    }
}
