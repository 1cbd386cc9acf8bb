// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push): the MiPush vendor channel's
// registration. There is no vendor push service here, so it does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
