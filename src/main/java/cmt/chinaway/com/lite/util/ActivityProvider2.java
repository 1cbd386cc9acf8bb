package cmt.chinaway.com.lite.util;

import android.app.Activity;

import app.functional.Provider;

public final class ActivityProvider2 implements Provider {
    public final Activity activity;

    public ActivityProvider2(Activity activity) {
        this.activity = activity;
    }

    /**
     * Passes the activity to AppUtils.access$2500 each time, then returns the same instance.
     */
    @Override
    public final Object get() {
        Activity activity = this.activity;
        AppUtils.access$2500(activity);
        return activity;
    }
}
