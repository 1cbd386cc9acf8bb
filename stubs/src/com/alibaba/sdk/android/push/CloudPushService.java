// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push): the push channel's requests.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
    void register(Context context, CommonCallback callback);

    void bindAccount(String account, CommonCallback callback);

    void checkPushChannelStatus(CommonCallback callback);

    String getDeviceId();
}
