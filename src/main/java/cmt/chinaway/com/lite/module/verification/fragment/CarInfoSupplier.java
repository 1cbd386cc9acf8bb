package cmt.chinaway.com.lite.module.verification.fragment;

import app.functional.Provider;

/**
 * Calls CarInfoFragment.access$2900 with the string on every get(), then returns that same string.
 */
public final class CarInfoSupplier implements Provider {
    public final String value;

    public CarInfoSupplier(String str) {
        this.value = str;
    }

    public final Object get() {
        String value = this.value;
        CarInfoFragment.access$2900(value);
        return value;
    }
}
