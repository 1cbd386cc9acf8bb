/*
 * Runs the telecom one-key login. startOneKeyLogin builds a page config (layouts and view ids for
 * the auth page, privacy dialog and web view) and a view config (privacy text and click routing
 * for extra buttons), then opens the SDK auth activity. The SDK reports back through a JSON string
 * whose "result" code picks the branch. For result 0, the returned access and auth codes are
 * exchanged through AppUtils.verifyCodeLogin for a user, which is saved. loginWithUserInfo then
 * loads the user's config, closes the auth page and restarts to the main screen. A failed exchange
 * reopens the auth page, and other codes close it or route to the other login screen.
 */
package cmt.chinaway.com.lite.module.fastlogin.dynamic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.widget.CheckBox;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.entity.VerifyCodeLoginEntity;
import cmt.chinaway.com.lite.jsapp.activity.NormalWebActivity;
import cmt.chinaway.com.lite.network.task.ApiCallHelper;
import cmt.chinaway.com.lite.module.changePhone.activity.ChangePhoneActivity;
import cmt.chinaway.com.lite.module.login.activity.LoginNewActivity;
import cmt.chinaway.com.lite.module.login.config.JdbConfigLoader;
import cmt.chinaway.com.lite.module.voice.entity.JdbConfig;
import cmt.chinaway.com.lite.util.AccountUtil;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.util.UrlUtils;

import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.sdk.AuthPageConfig;
import cn.com.chinatelecom.account.sdk.AuthViewConfig;
import cn.com.chinatelecom.account.sdk.CtAuth;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * des: 一键登录辅助类（动态弹出授权页面）
 */
public class DynamicAuthHelper {

    /**
     * Called once the config load succeeds. It delegates to resetLoginState, which calls
     * AppUtils.restartToMain.
     */
    static void releaseAuthSession() {
        resetLoginState();
    }

    /**
     * The loading dialog is dismissed on both outcomes. On success the SDK auth page is finished
     * and the app restarts. On error only a toast is shown, so the auth page stays open and the
     * user can try again.
     */
    private static void loginWithUserInfo(Context context, Dialog dialog, UserInfo userInfo) {
        ApiCallHelper.execute(new JdbConfigLoader(userInfo), new ApiCallHelper.ResultCallback<JdbConfig>() {
            @Override
            protected void onSuccess(JdbConfig data) {
                dialog.dismiss();
                CtAuth.getInstance().finishAuthActivity();
                releaseAuthSession();
            }

            @Override
            protected void onError(int code, String msg) {
                dialog.dismiss();
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Each id list belongs to the layout set just before it. ct_auth_privacy_checkbox from the
     * auth page list is looked up again by the login-button handler, so it must stay in that
     * layout.
     */
    private static AuthPageConfig buildAuthPageConfig() {
        return new AuthPageConfig.Builder()
                .setAuthActivityLayoutId(R.layout.ct_account_auth_activity_dynamic)
                .setAuthActivityViewIds(R.id.ct_account_nav_goback, R.id.ct_account_desensphone, R.id.ct_account_brand_view, R.id.ct_account_login_btn, R.id.ct_account_login_loading, R.id.ct_account_login_text, R.id.ct_account_other_login_way, R.id.ct_auth_privacy_checkbox, R.id.ct_auth_privacy_text_dynamic)
                .setPrivacyDialogLayoutId(R.layout.ct_account_privacy_dialog_dynamic)
                .setPrivacyDialogViewIds(R.id.ct_account_dialog_privacy_dynamic, R.id.ct_account_dialog_cancel, R.id.ct_account_dialog_confirm)
                .setWebviewActivityLayoutId(R.layout.ct_account_privacy_webview_activity)
                .setWebviewActivityViewIds(R.id.ct_account_webview_goback, R.id.ct_account_progressbar_gradient, R.id.ct_account_webview)
                .build();
    }

    /**
     * Attaches the clickable privacy text and the web view's nav bar, then routes clicks on four
     * views through one listener.
     */
    private static AuthViewConfig buildAuthViewConfig(Context context){
        AuthViewConfig.Builder builder = new AuthViewConfig.Builder()
                .setPrivacyTextView(R.id.ct_auth_privacy_text_dynamic, buildPrivacyText(context))
                .setPrivacyWebviewActivity(R.id.ct_account_webview_nav_layout, R.id.ct_account_webview_nav_title);

        List<Integer> viewIds = new ArrayList<>();
        viewIds.add(R.id.wxLoginIv);
        viewIds.add(R.id.changePhoneNo);
        viewIds.add(R.id.contactService);
        viewIds.add(R.id.ct_account_login_btn);
        // The SDK hands clicks on the listed views to this lambda. For the login button, the SDK's
        // own login only goes on once handler.continueExecution is called.
        builder.setViewClickListener(viewIds, (view, handler) -> {
            Log.i("Test", "sdfsdfas");
            switch (view.getId()) {
                case R.id.wxLoginIv:// 微信登录
                    AppUtils.loginWithWechat();
                    break;

                case R.id.changePhoneNo:// 更换手机号
                    // Uses the application's top activity rather than the context passed in,
                    // because the auth page may be on top.
                    AccountUtil.startActivity(CmtApplication.getInstance().getTopActivity(), ChangePhoneActivity.class);
                    break;

                case R.id.contactService:// 联系客服
                    String url = UrlUtils.getOnlineServiceUrl(null, null, null, null);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", CmtApplication.getInstance().getString(R.string.online_service));
                    bundle.putBoolean("webview_goback", false);
                    // Starts the web page from the application context, with go-back in the web
                    // view turned off.
                    AccountUtil.startActivityWithBundle(CmtApplication.getInstance(), NormalWebActivity.class, bundle);
                    break;

                case R.id.ct_account_login_btn:// 本机号码，一键登录
                    // The checkbox must be in the auth layout, since it is cast without a null
                    // check. When it is unchecked, the handler goes to
                    // DialogHelper.showPrivacyDialog instead of continuing here.
                    CheckBox checkBox = (CheckBox) handler.findViewById(R.id.ct_auth_privacy_checkbox);
                    if(checkBox.isChecked()){
                        handler.continueExecution();
                    } else {
                        DialogHelper.showPrivacyDialog(handler);
                    }
                    break;

                default:
                    break;
            }
        });
        return builder.build();
    }

    // 构建隐私协议对应的文本
    private static SpannableStringBuilder buildPrivacyText(Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder("阅读并同意《隐私协议》《中国电信认证服务条款》");
        // The offsets are character indices into the fixed text, which is 23 characters long.
        // Indices 5 to 11 cover 《隐私协议》 (characters 5 to 10), and 11 to 23 cover 《中国电信认证服务条款》 to
        // the end. Any edit to the text means recounting these offsets. EXCLUSIVE_EXCLUSIVE keeps
        // text inserted at either edge out of the span.
        builder.setSpan(new AuthPrivacySpan(context, UrlUtils.getPrivacyUrl(), "隐私协议", 0xFF220F99), 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AuthPrivacySpan(context, CtAuth.getCtPrivacyUrl(), "服务与隐私协议", 0xFF220F99), 11, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public static void startOneKeyLogin(Activity activity){
        AuthPageConfig authPageConfig = buildAuthPageConfig();
        AuthViewConfig authViewConfig = buildAuthViewConfig(activity);
        CtAuth.getInstance().openAuthActivity(activity, authPageConfig, authViewConfig, resultData -> {
            // The SDK result is a JSON string, and its integer "result" field selects the case
            // below.
            JSONObject resultJsonObj = JSON.parseObject(resultData);
            int resultCode = resultJsonObj.getInteger("result");
            Log.i("Test", "result ----------> " + resultCode);
            switch (resultCode) {
                // Closes the auth page and also finishes the activity that started it.
                case 80200:
                    CtAuth.getInstance().finishAuthActivity();
                    activity.finish();
                    break;

                // Opens the login screen with TYPE_OTHER, then closes the auth page. The calling
                // activity is left running.
                case 80201:
                    LoginNewActivity.Companion.start(CmtApplication.getInstance().getTopActivity(), LoginNewActivity.TYPE_OTHER);
                    CtAuth.getInstance().finishAuthActivity();
                    break;

                case 0:
                    // In this case the "data" object carries the accessCode and authCode used for
                    // the server exchange below.
                    JSONObject dataJsonObj = resultJsonObj.getJSONObject("data");
                    String accessCode = dataJsonObj.getString("accessCode");
                    String authCode = dataJsonObj.getString("authCode");

                    CtSetting setting = new CtSetting(3000, 3000 ,6000);
                    // A fresh pre-login request runs alongside the code exchange. Its only effect
                    // is to set CmtApplication.preLoginSuccess, which is true when its own result
                    // is 0.
                    CtAuth.getInstance().requestPreLogin(setting, preData -> {
                        JSONObject preResultJsonObj = JSON.parseObject(preData);
                        int preResultCode = preResultJsonObj.getInteger("result");
                        CmtApplication.getInstance().preLoginSuccess = preResultCode == 0;
                    });

                    // The dialog is passed to loginWithUserInfo on success, which dismisses it,
                    // and is dismissed directly on error.
                    Dialog dialog = DialogHelper.createLoadingDialog(CmtApplication.getInstance().getTopActivity(), false);
                    AppUtils.verifyCodeLogin(accessCode, authCode, (VerifyCodeLoginEntity entity) -> {
                        UserInfo userInfo = AppUtils.saveLoginUser(
                                entity.getToken(), entity.getId(), entity.getPhone());
                        loginWithUserInfo(activity, dialog, userInfo);
                    }, error -> {
                        dialog.dismiss();
                        ToastUtils.showToast("一键登录失败，请重试");
                        CtAuth.getInstance().finishAuthActivity();
                        // Closes the auth page, then calls this method again with the same
                        // activity to open a fresh one. Each repeated failure reopens the page
                        // again.
                        startOneKeyLogin(activity);  // 返回到登录默认情况
                    });
                    break;

                default:
                    // Any other code opens the login screen and finishes the calling activity.
                    LoginNewActivity.Companion.start(CmtApplication.getInstance().getTopActivity(), LoginNewActivity.TYPE_OTHER);
                    activity.finish();
                    break;
            }
        });
    }

    private static void resetLoginState(){
        AppUtils.restartToMain();
    }
}
