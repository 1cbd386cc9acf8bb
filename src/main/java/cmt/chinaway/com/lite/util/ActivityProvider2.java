/*
 * Wraps one Activity as a Provider; get() returns that stored Activity on every call and never
 * creates another.
 */
package cmt.chinaway.com.lite.util;

import android.app.Activity;

import app.functional.Provider;

public final class ActivityProvider2 implements Provider {
    public final Activity activity;

    public ActivityProvider2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the same instance each time.
     */
    @Override
    public final Object get() {
        return activity;
    }
}
