/*
 * Routes a deep-link launch and finishes itself on every path. Without a current user it opens
 * login. A goodsDetail link carrying an id opens that goods page in the web container. Anything
 * else opens the main screen.
 */
package cmt.chinaway.com.lite.module;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cmt.chinaway.com.lite.config.EnvConfigLoader;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;
import cmt.chinaway.com.lite.module.login.activity.LoginNewActivity;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.util.CurrentUserUtils;

public class SchemeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CurrentUserUtils.getCurrentUser() == null) {
            LoginNewActivity.Companion.start(this, 1);
            finish();
            return;
        }
        Intent intent = getIntent();
        if (intent == null || intent.getData() == null) {
            MainActivity.start(this);
            finish();
            return;
        }
        Uri uri = intent.getData();
        if (!"jiedanbao".equalsIgnoreCase(uri.getScheme())) {
            MainActivity.start(this);
            finish();
            return;
        }
        if ("goodsDetail".equalsIgnoreCase(uri.getHost()) && uri.getQueryParameter("id") != null) {
            String id = uri.getQueryParameter("id");
            String url = EnvConfigLoader.getConfig().webBaseUrl + "app/ntocc-acms-app/goods/actualDetail?id=" + id;
            WebAppActivity.start(this, url, "货源详情");
            finish();
            return;
        }
        MainActivity.start(this);
        finish();
    }
}
