package cmt.chinaway.com.lite.module;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

/**
 * 关于我们: the app's name and installed version, opened from the settings screen.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.about_us);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The running package is always installed.
        }
        ((TextView) findViewById(R.id.about_version_code)).setText(getString(R.string.about_version_format, versionName));
    }
}
