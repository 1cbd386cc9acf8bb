package cmt.chinaway.com.lite.util;

import android.content.Context;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.jsapp.JsApp;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;

/**
 * Opens the help center (the user manual page) in the app's web screen.
 */
public class HelpCenterLauncher {

    public static void launch(Context context) {
        WebAppActivity.start(context, JsApp.USER_MANUAL_URL, context.getString(R.string.help_center));
    }
}
