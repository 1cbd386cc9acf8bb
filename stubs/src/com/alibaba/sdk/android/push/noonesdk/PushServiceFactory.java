// Stand-in for Aliyun mobile push (com.alibaba.sdk.android.push): there is no push service here. The
// service records what it is asked (registered, the account bound) and answers each request with a
// failure; it has no device id. A pass-through message handed to sendMessage reaches the app's
// receiver as the SDK delivers one: a broadcast to its MessageReceiver.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.MessageReceiver;

public class PushServiceFactory {

    private static final String NO_SERVICE_CODE = "-1";
    private static final String NO_SERVICE_MESSAGE = "no push service";

    private static StandInPushService sService;

    public static synchronized void init(Context context) {
        if (sService == null) {
            sService = new StandInPushService();
        }
    }

    public static synchronized CloudPushService getCloudPushService() {
        init(null);
        return sService;
    }

    public static class StandInPushService implements CloudPushService {

        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private boolean mRegisterAsked;
        private String mAccount;

        @Override
        public void register(Context context, CommonCallback callback) {
            mRegisterAsked = true;
            fail(callback);
        }

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            mAccount = account;
            fail(callback);
        }

        @Override
        public void checkPushChannelStatus(CommonCallback callback) {
            fail(callback);
        }

        @Override
        public String getDeviceId() {
            return null;
        }

        /** Whether register was asked for (the stand-in's record). */
        public boolean isRegisterAsked() {
            return mRegisterAsked;
        }

        /** The account last asked to be bound (the stand-in's record). */
        public String getAccount() {
            return mAccount;
        }

        /** Delivers a pass-through message with this content to the app's push receiver. */
        public void sendMessage(Context context, String content) {
            context.sendBroadcast(new Intent(MessageReceiver.ACTION_RECEIVE).setPackage(context.getPackageName())
                    .putExtra(MessageReceiver.EXTRA_MESSAGE_CONTENT, content));
        }

        private void fail(final CommonCallback callback) {
            if (callback != null) {
                mHandler.post(() -> callback.onFailed(NO_SERVICE_CODE, NO_SERVICE_MESSAGE));
            }
        }
    }
}
