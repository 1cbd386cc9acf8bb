package cmt.chinaway.com.lite.util;

import android.app.Activity;

import app.functional.e_2;

public final class ActivityProvider
implements e_2 {
    public final Activity getActivity;

    /**
     * Returns the Activity given to the constructor, after passing it to AppUtils.access$2900 on
     * every call.
     */
    @Override
    public final Object get() {
        Activity activity = this.getActivity;
        AppUtils.access$2900(activity);
        return activity;
    }

    public ActivityProvider(Activity getActivity) {
        this.getActivity = getActivity;
    }
}
