// Stand-in for the national freight tracking SDK (com.hdgq.locationlib): there is no freight platform
// here. Each request is recorded and answered, on the main thread, with a failure.
package com.hdgq.locationlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LocationOpenApi {

    private static final List<String> sRequests = new ArrayList<>();

    public static void init(Context context, String appId, String appSecurity, String enterpriseSenderCode,
                            String environment, OnResultListener listener) {
        answer("init " + appId + " " + enterpriseSenderCode + " " + environment, listener);
    }

    public static void start(Context context, ShippingNoteInfo[] shippingNoteInfos, OnResultListener listener) {
        answer("start " + Arrays.toString(shippingNoteInfos), listener);
    }

    public static void stop(Context context, ShippingNoteInfo[] shippingNoteInfos, OnResultListener listener) {
        answer("stop " + Arrays.toString(shippingNoteInfos), listener);
    }

    /** The requests made, in order (the stand-in's record). */
    public static List<String> getRequests() {
        synchronized (sRequests) {
            return new ArrayList<>(sRequests);
        }
    }

    private static void answer(String request, final OnResultListener listener) {
        synchronized (sRequests) {
            sRequests.add(request);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailure("-1", "no freight tracking service"));
    }
}
