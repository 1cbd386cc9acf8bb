// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push): told when a vendor-channel notice
// opened the app.
package com.alibaba.sdk.android.push.popup;

import java.util.Map;

public interface PopupNotifyClickListener {
    void onSysNoticeOpened(String title, String summary, Map<String, String> extras);
}
