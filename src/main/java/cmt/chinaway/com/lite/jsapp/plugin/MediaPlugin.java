/*
 * Gives JS pages two call names that both pass a phone number and the host activity to
 * BehaviorUtils.dial and then acknowledge the call. makePhoneCall reads the number from "phoneNum"
 * and phoneCall reads it from "telnum"; otherwise they behave the same.
 */
package cmt.chinaway.com.lite.jsapp.plugin;

import android.app.Activity;

import cmt.chinaway.com.lite.jsapp.IPlugin;
import cmt.chinaway.com.lite.jsapp.JsProperty;
import cmt.chinaway.com.lite.jsapp.PluginHost;
import cmt.chinaway.com.lite.jsapp.entity.JsRequest;

import app.util.BehaviorUtils;

/**
 * 媒体插件
 *
 */

public class MediaPlugin implements IPlugin {

    private final Activity mActivity;

    public MediaPlugin(Activity activity) {
        mActivity = activity;
    }

    @JsProperty("makePhoneCall")
    private void makePhoneCall(final PluginHost pluginHost, JsRequest request) {
        String phoneNum = request.resolveString("phoneNum");
        BehaviorUtils.dial(mActivity, phoneNum);
        pluginHost.callSuccessBack(request, "");
    }

    @JsProperty("phoneCall")
    private void phoneCall(final PluginHost pluginHost, JsRequest request) {
        String telnum = request.resolveString("telnum");
        BehaviorUtils.dial(mActivity, telnum);
        pluginHost.callSuccessBack(request, "");
    }

}
