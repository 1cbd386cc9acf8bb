// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push): a pass-through push message (none
// arrives here).
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
}
