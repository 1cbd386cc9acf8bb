// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push): the Oppo vendor channel's
// registration. There is no vendor push service here, so it does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class OppoRegister {
    public static void register(Context context, String appKey, String appSecret) {
    }
}
