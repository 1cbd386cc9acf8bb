package cmt.chinaway.com.lite.util;

import android.app.Activity;

import app.functional.Provider;

public final class ActivityProvider
implements Provider {
    public final Activity getActivity;

    /**
     * Returns the Activity given to the constructor.
     */
    @Override
    public final Object get() {
        Activity activity = this.getActivity;
        return activity;
    }

    public ActivityProvider(Activity getActivity) {
        this.getActivity = getActivity;
    }
}
