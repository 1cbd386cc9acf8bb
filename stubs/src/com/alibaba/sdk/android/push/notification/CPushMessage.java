// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push): a pass-through push message, as the
// stand-in's push service delivers it to the app's receiver (its content, the app's own text).
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
    private final String content;

    public CPushMessage(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
