/*
 * Wraps an Activity as a Provider, so code that accepts a Provider can obtain that Activity
 * through get().
 */
package cmt.chinaway.com.lite.util;

import android.app.Activity;

import app.functional.Provider;

public final class ActivityProvider
implements Provider {
    public final Activity activity;

    /**
     * Returns the Activity given to the constructor.
     */
    @Override
    public final Object get() {
        return activity;
    }

    public ActivityProvider(Activity activity) {
        this.activity = activity;
    }
}
