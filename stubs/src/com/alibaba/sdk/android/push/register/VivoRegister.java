// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push): the Vivo vendor channel's
// registration. There is no vendor push service here, so it does nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class VivoRegister {
    public static void register(Context context) {
    }
}
