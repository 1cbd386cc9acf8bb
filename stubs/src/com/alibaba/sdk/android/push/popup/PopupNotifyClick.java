// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push): reads a vendor-channel notice from the
// intent that opened an activity. No vendor channel exists here, so no notice is ever found.
package com.alibaba.sdk.android.push.popup;

import android.app.Activity;
import android.content.Intent;

public class PopupNotifyClick {

    private final PopupNotifyClickListener mListener;

    public PopupNotifyClick(PopupNotifyClickListener listener) {
        mListener = listener;
    }

    public void onCreate(Activity activity, Intent intent) {
    }
}
