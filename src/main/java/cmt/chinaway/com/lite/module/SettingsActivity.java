/*
 * Settings screen in which each row triggers one action: web pages for the manual and legal terms,
 * activities for password change, about and deregistration, an upgrade check, and logout. Three
 * maintenance rows (H5 debug, cache clear, user clear) are hidden by onCreate. Views and clicks
 * are attached by SettingsActivity_ViewBinding, which calls the package-private handlers below.
 */
package cmt.chinaway.com.lite.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.jsapp.activity.NormalWebActivity;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;
import cmt.chinaway.com.lite.module.deregister.activity.DeregisterActivity;
import cmt.chinaway.com.lite.module.verification.utils.ViewUtils;
import cmt.chinaway.com.lite.util.AccountUtil;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.UrlUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tencent.bugly.beta.Beta;

public class SettingsActivity extends BaseActivity
{
    
    @BindView(R.id.manual)
    View                        mManual;
    
    @BindView(R.id.manual_red_dot)
    ImageView                   mManualRedDot;
    
    @BindView(R.id.h5_debug_row)
    View                        mH5DebugRow;
    
    @BindView(R.id.clear_cache_row)
    View mClearCacheRow;

    @BindView(R.id.clear_user_row)
    View mClearUserRow;

    /**
     * Fetches the ORM helper from OpenHelperManager and removes the stored current user through
     * it. onCreate hides this row, so a user cannot reach it unless the row is shown again.
     */
    @OnClick(R.id.clear_user_row)
    void clearUSerInfo(){
        OrmDBHelper mOrmDBHelper = OpenHelperManager.getHelper(this, OrmDBHelper.class);
        CurrentUserUtils.clearCurrentUser(mOrmDBHelper);
    }
    /**
     * The current user as read once in onCreate. It is not refreshed afterwards.
     */
    UserInfo                    mUserInfo;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        
        mUserInfo = CurrentUserUtils.getCurrentUser();

        // All three rows are hidden on every launch, so their handlers are reachable only if this
        // visibility is changed.
        mH5DebugRow.setVisibility(View.GONE);
        mClearCacheRow.setVisibility(View.GONE);
        mClearUserRow.setVisibility(View.GONE);
    }
    
    @Override
    protected String getCurrentTitleName()
    {
        return getString(R.string.settings);
    }
    
    @Override
    protected void titleLeftBtnOnClick()
    {
        finish();
    }
    
    @Override
    protected void titleRightBtnOnClick()
    {
        
    }
    
    @OnClick(R.id.manual)
    void onManualClicked()
    {
        NormalWebActivity.start(getContext(),
                "https://help.example/app/ntocc-acms-app/userguide.html",
                "Example接单宝APP操作手册",
                true);
    }
    
    @OnClick(R.id.h5_debug_row)
    void onH5DebugClick()
    {
        WebAppActivity.start(getContext(),
                "http://test.example/web-external/jsBridgeTest.html?gcEnable=1",
                "H5调试");
    }
    
    @OnClick(R.id.clear_cache_row)
    void onClearCacheClicked()
    {
        showLoadingDialog();
        // Any attached view can post to the main thread, and the red dot serves only as that
        // handle. The dialog closes 2000 ms after the click, not when initCaches finishes. If
        // initCaches blocks the main thread for longer, the dismissal runs right after it returns.
        mManualRedDot.postDelayed(() ->
        {
            dismissLoading();
        }, 2000);

        ViewUtils.initCaches();

    }
    
    @OnClick(R.id.change_pwd_row)
    void onChangePwdClicked()
    {
        startActivity(new Intent(SettingsActivity.this, ChangePwdActivity.class));
    }
    
    @OnClick(R.id.about_us_row)
    void onAboutUsClicked()
    {
        startActivity(new Intent(SettingsActivity.this, AboutUsActivity.class));
    }
    
    @OnClick(R.id.check_update_row)
    void onCheckUpgrade()
    {
        // Checking for an upgrade and any prompt that follows are left entirely to
        // Beta.checkUpgrade.
        Beta.checkUpgrade();
    }
    
    @OnClick(R.id.logout)
    void onLogoutClicked()
    {
        AccountUtil.logout();
    }
    
    @OnClick(R.id.legal_terms)
    void onLegalTermsClicked()
    {
        NormalWebActivity.start(SettingsActivity.this,
                UrlUtils.getLegacyUrl(),
                getString(R.string.legal_terms),
                true);
    }
    
    @OnClick(R.id.un_register)
    void onDeregisterClicked()
    {
        AccountUtil.startActivityWithIntent(this, new Intent(this, DeregisterActivity.class));
    }
    
}
