// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push): the HuaWei vendor channel's
// registration. There is no vendor push service here, so it does nothing.
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static void register(Application application) {
    }
}
