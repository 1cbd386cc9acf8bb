/*
 * Runs the login screen: an SMS-code login tab and a password login tab, a WeChat authorization
 * entry, environment switching, and links to register, recover a password, reach online service or
 * read the privacy policy. Clicks arrive through LoginActivity_ViewBinding, and loginClicked picks
 * verifyCodeLogin or login from mLoginType. Both request paths, and the WeChat result delivered to
 * onNewIntent, end in onLoginSuccess, which stores the user through the ORM helper, saves the
 * typed credentials and opens MainActivity. The isLogining flag blocks overlapping requests and is
 * cleared in each result and error callback. A Timer running CountdownTask posts to mHandler to
 * drive the verify-code countdown, and onDestroy stops it and releases the helper taken in
 * onCreate.
 */
package cmt.chinaway.com.lite.module.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.config.EnvConfigLoader;
import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.database.OrmDBUtil;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.entity.LoginLocalInfo;
import cmt.chinaway.com.lite.entity.VerifyCodeLoginEntity;
import cmt.chinaway.com.lite.jsapp.activity.NormalWebActivity;
import cmt.chinaway.com.lite.module.RegisterOrForgetActivity;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.r.LoginTracker;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.network.api.ContractAccountApi;
import cmt.chinaway.com.lite.network.api.LoginApi;
import cmt.chinaway.com.lite.service.alipush.PushHelper;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.dialog.SelectEnvDialog;
import cmt.chinaway.com.lite.ui.view.ClearableAutoCompleteEditText;
import cmt.chinaway.com.lite.util.AccountUtil;
import cmt.chinaway.com.lite.util.ActivityStack;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.CipherUtils;
import cmt.chinaway.com.lite.util.CountdownTask;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.NetworkUtils;
import cmt.chinaway.com.lite.util.PrefUtils;
import cmt.chinaway.com.lite.util.StatusBarUtil;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.util.UrlUtils;

import com.google.android.material.tabs.TabLayout;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.List;
import java.util.Timer;

public class LoginActivity extends BaseActivity {

    private static final String TAG = LoginActivity.class.getName();
    /**
     * Intent extra key, set true by startWithConflict; when onCreate sees it, it clears the
     * current session and shows LoginConflictActivity.
     */
    public static String EXT_LOGIN_CONFLICT = "LOGIN_CONFLICT";

    /**
     * These view fields are assigned by LoginActivity_ViewBinding from the layout and set back to
     * null by its unbind.
     */
    @BindView(R.id.account)
    ClearableAutoCompleteEditText mUserAccountET;

    @BindView(R.id.pwd)
    EditText mPwdEt;

    @BindView(R.id.verifyCodeEt)
    EditText mVerifyCodeEt;

    @BindView(R.id.switch_env_btn)
    Button mSwitchEnvBtn;

    @BindView(R.id.remember_pwd_cb)
    CheckBox mRememberPwdCb;

    @BindView(R.id.getVerifyCodeTv)
    TextView mGetVerifyCodeTv;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    /**
     * The three rows below are shown or hidden by changeLoginView according to the selected tab.
     */
    @BindView(R.id.pwd_login_row)
    View mPwdLoginRow;

    @BindView(R.id.verify_code_login_row)
    View mVerifyLoginRow;

    @BindView(R.id.remember_pwd_row)
    View mRememberPwdRow;

    /**
     * Drives the verify-code countdown; getVerifyCode cancels and replaces it on each call, and
     * stopTimer or the handler's finish message cancels it.
     */
    private Timer mTimer;
    /**
     * Obtained from OpenHelperManager in onCreate and released in onDestroy; onLoginSuccess and
     * the conflict path in onCreate use it.
     */
    private OrmDBHelper mHelper;
    /**
     * Set just before a login request is sent and cleared in its callbacks, so taps while a
     * request is pending return early.
     */
    private boolean isLogining = false;

    /**
     * These values equal tab positions, because onTabSelected stores tab.getPosition() directly:
     * position 0 selects SMS-code login, position 1 password login, and any other position falls
     * into the password branch of changeLoginView and loginClicked.
     */
    private static int LOGIN_TYPE_VERIFY_CODE = 0;
    private static int LOGIN_TYPE_PWD = 1;
    private int mLoginType = LOGIN_TYPE_VERIFY_CODE;
    private IWXAPI mWXAPI;

    /**
     * Receives countdown messages on the main thread: what 0 writes arg1 into the countdown hint
     * text, what 1 cancels the timer, re-enables the button and restores its label. stopTimer also
     * sends what 1.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // onDestroy calls stopTimer after super.onDestroy, so its finish message lands here on
            // a destroyed activity and is dropped without touching views.
            if (isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 0:
                    mGetVerifyCodeTv.setText(getString(R.string.get_verify_code_hint, msg.arg1));
                    break;
                case 1:
                    mTimer.cancel();
                    mGetVerifyCodeTv.setEnabled(true);
                    mGetVerifyCodeTv.setText(R.string.get_verify_code);
                    break;
                default:
                    break;
            }

        }

    };

    /**
     * Shows only the row for the current login type. In SMS-code mode the remember-password row is
     * INVISIBLE rather than GONE, so it keeps its space in the layout.
     */
    private void changeLoginView() {
        if (mLoginType == LOGIN_TYPE_VERIFY_CODE) {
            mPwdLoginRow.setVisibility(View.GONE);
            mVerifyLoginRow.setVisibility(View.VISIBLE);
            mRememberPwdRow.setVisibility(View.INVISIBLE);
        }else {
            mPwdLoginRow.setVisibility(View.VISIBLE);
            mVerifyLoginRow.setVisibility(View.GONE);
            mRememberPwdRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Feeds saved accounts into the autocomplete field. Picking one fills the phone, and only if
     * that entry was saved with remember set, also fills its password and checks the box. With no
     * history, no data or click handler is set.
     */
    private void initInputHistory() {
        List<LoginLocalInfo> data = PrefUtils.getLoginLocalInfos();
        if (data != null && data.size() != 0) {

            mUserAccountET.setAutoData(data);
            mUserAccountET.setOnItemClick(info -> {
                // The phone is set before the password because onCreate installs a listener that
                // clears mPwdEt when the account input changes; setting the password first could
                // have it wiped.
                mUserAccountET.setText(info.phone);
                if (info.isRemember) {
                    mPwdEt.setText(info.pwd);
                    mRememberPwdCb.setChecked(true);
                }
            });
        }
    }

    /**
     * Password login. Input is checked in order: both fields empty, phone missing, password
     * missing, then phone format, and the first failure shows a toast. Otherwise the phone and
     * password are encrypted and sent with the device brand on an IO thread, and the reply is
     * handled on the main thread. Encryption errors are thrown to loginClicked.
     */
    @SuppressLint("CheckResult")
    private void login() throws Exception {
        if (isLogining) {
            return;
        }
        String phoneStr = mUserAccountET.getText();
        String pwdStr = mPwdEt.getText().toString();
        if (TextUtils.isEmpty(phoneStr) && TextUtils.isEmpty(pwdStr)) {
            ToastUtils.showToast(getString(R.string.login_data_invalid_hint));
        } else if (TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(pwdStr)) {
            ToastUtils.showToast(getString(R.string.plz_input_phone));
        } else if (!TextUtils.isEmpty(phoneStr) && TextUtils.isEmpty(pwdStr)) {
            ToastUtils.showToast(getString(R.string.plz_input_pwd));
        } else if (!AppUtils.isValidPhone(phoneStr)) {
            ToastUtils.showToast(getString(R.string.phone_invalid_hint));
        } else {
            LoginTracker.trackLoginClick(phoneStr);
            isLogining = true;
            showLoadingDialog();
            RequestUtils.createLoginApi()
                    .loginByPassword(CipherUtils.encrypt(phoneStr), CipherUtils.encrypt(pwdStr), Build.BRAND)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loginEntity -> {
                        // A code of 0 is success. The stored user gets the mobile returned by the
                        // server, not the typed text. Any other code shows the server's message.
                        if (loginEntity.getCode() == 0) {
                            onLoginSuccess(loginEntity.getData().getToken(), loginEntity.getData().getUserEntity().getUid(), loginEntity.getData().getUserEntity().getMobile(), false);
                            LoginTracker.trackLoginResult("account", phoneStr, true, null);
                        }else {
                            LoginTracker.trackLoginResult("account", phoneStr, false, loginEntity.getMessage());
                            ToastUtils.showToast(loginEntity.getMessage());
                            // Loading is dismissed here only on failure; on success startMainPage
                            // dismisses it.
                            dismissLoading();
                        }
                        isLogining = false;
                    }, throwable -> {
                        isLogining = false;
                        dismissLoading();
                        showNetworkHint();
                        LoginTracker.trackLoginResult("account", phoneStr, false, "网络异常");
                    });
        }
    }

    /**
     * Looks up the stored user for this phone or creates a new one, then sets the new token, phone
     * and id and marks it current. It passes the user to AccountUtil with the verify flag, which
     * every caller here sets false, saves the typed account and password, and opens the main page.
     * A SQLException from the lookup goes to the caller before anything is saved.
     */
    private void onLoginSuccess(String token, String userId, String phoneStr, boolean verify) throws SQLException {
        UserInfo user = OrmDBUtil.getUser(mHelper, phoneStr);
        if (user == null) {
            user = new UserInfo();
        }
        user.setToken(token);
        user.setPhone(phoneStr);
        user.setUserId(userId);
        user.setIsCurrent(1);
        AccountUtil.saveLoginInfo(this, mHelper, user, verify);
        saveLoginInfo();
        startMainActivity();
    }

    /**
     * Creates the WeChat API handle used by loginWithWechat and registers the app id with it.
     * onCreate calls this first, so mWXAPI is set before any click can arrive.
     */
    private void regToWx() {
        mWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWXAPI.registerApp("YOUR_WECHAT_APP_ID");

    }

    /**
     * Saves only when both the account and password fields are non-empty, so an SMS-code login
     * with an empty password field stores nothing. The remember flag decides whether
     * initInputHistory later restores the password.
     */
    private void saveLoginInfo() {
        String account = mUserAccountET.getText();
        String pwd = mPwdEt.getText().toString();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) {
            PrefUtils.saveLoginLocalInfo(new LoginLocalInfo(account, pwd, mRememberPwdCb.isChecked()));
        }
    }

    private void startMainActivity() {
        startMainPage();
    }

    /**
     * Dismisses loading, binds push to the logged-in user and opens MainActivity. It then asks
     * ActivityStack to finish activities registered under "register", the tag onCreate also
     * registers this activity under.
     */
    private void startMainPage() {
        dismissLoading();
        PushHelper.bindCurrentUser(this);
        startActivity(new Intent(this, MainActivity.class));
        ActivityStack.getInstance().finishActivities("register");
    }

    /**
     * activityType is "register" or "password" from the shown callers. The typed phone is passed
     * as the "phone" extra only when it is non-empty.
     */
    private void startRegisterOrForgetActivity(String activityType) {
        Intent intent = new Intent(this, RegisterOrForgetActivity.class);
        intent.putExtra("activity_type", activityType);
        String phoneNumber = mUserAccountET.getText();
        if (!TextUtils.isEmpty(phoneNumber)) {
            intent.putExtra("phone", phoneNumber);
        }
        startActivity(intent);
    }

    /**
     * Builds the intent on the application context and adds FLAG_ACTIVITY_NEW_TASK, which Android
     * needs when the caller's context is not an activity.
     */
    public static void startWithConflict(Context context) {
        Intent intent = new Intent();
        intent.setClass(CmtApplication.getInstance(), LoginActivity.class);
        intent.putExtra(EXT_LOGIN_CONFLICT, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Cancels the countdown and sends the finish message so the handler restores the button. It
     * does nothing if no countdown was ever started.
     */
    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mHandler.sendEmptyMessage(1);
        }
    }

    /**
     * SMS-code login. It checks that the phone is present, then the code, then the phone format,
     * and sends the plain phone and code through the push Retrofit. Unlike password login it does
     * no encryption and no tracking.
     */
    private void verifyCodeLogin() {
        if (isLogining) {
            return;
        }
        String phoneStr = mUserAccountET.getText();
        String code = mVerifyCodeEt.getText().toString();
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtils.showToast(getString(R.string.plz_input_phone));
        } else if(TextUtils.isEmpty(code)){
            ToastUtils.showToast(getString(R.string.input_verify_code_hint));
        } else if (!AppUtils.isValidPhone(phoneStr)) {
            ToastUtils.showToast(getString(R.string.phone_invalid_hint));
        } else {
            isLogining = true;
            showLoadingDialog();
            RxUtils.subscribeData(
                    RequestUtils.getPushRetrofit().create(LoginApi.class).loginByPhoneCode(phoneStr, code),
                    (VerifyCodeLoginEntity data) -> {
                    onLoginSuccess(data.getToken(), data.getId(), data.getPhone(), false);
                    isLogining = false;
            }, e -> {
                isLogining = false;
                dismissLoading();
                showNetworkHint(e);
            });
        }
    }

    /**
     * Lets the user pick an environment. Afterwards it clears the saved Vega referer, rebuilds the
     * Retrofit clients and removes WebView cookies, so later requests and pages do not reuse state
     * from the previous environment.
     */
    @OnClick
    void OnSwitchBtnClicked(View v) {
        SelectEnvDialog selectEnvDialog = new SelectEnvDialog(this);
        selectEnvDialog.setOnEnvSelectedListener(checkedProfile -> {
            switch (checkedProfile) {
                case TEST:
                    EnvConfigLoader.setEnvironment("app_test");
                    break;
                case DEMO:
                    EnvConfigLoader.setEnvironment("app_demo");
                    break;
                case PRODUCT:
                    EnvConfigLoader.setEnvironment("app_standard");
                    break;
                // Any other profile leaves the environment unchanged, but the reset steps below
                // still run.
                default:
                    break;
            }
            PrefUtils.saveVegaReferer(null);
            RequestUtils.resetRetrofits();
            // removeAllCookies and flush exist from API 21. Older devices use the older
            // removeAllCookie call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
            }else {
                CookieManager.getInstance().removeAllCookie();
            }
            selectEnvDialog.dismiss();
        });
        selectEnvDialog.show();
    }

    @OnClick
    void callService() {
        NormalWebActivity.start(this, UrlUtils.getOnlineServiceUrl(null,null,null,null), getString(R.string.online_service), false);
    }

    @OnClick
    void forgetPwd() {
        startRegisterOrForgetActivity("password");
    }

    /**
     * The countdown starts at once, before the send-code request answers, and any earlier timer is
     * cancelled first so only one runs. A failed response or a network error stops the countdown
     * so the user can ask again.
     */
    public void getVerifyCode(final String phone) {
        if (mTimer != null) mTimer.cancel();
        mTimer = new Timer();
        // counts down 60 seconds, ticking every second
        mTimer.schedule(new CountdownTask(mHandler, 60000L), 0L, 1000L);

        RxUtils.subscribeRaw(RequestUtils.getPushRetrofit().create(ContractAccountApi.class).sendVerificationCode(phone), response -> {
            if (response.isSusscess()) {
                ToastUtils.showToast("验证码发送成功");
            }else {
                ToastUtils.showToast(response.getErrorMsg());
                stopTimer();
            }
        }, error -> {
                showNetworkHint(error);
            stopTimer();
        });
    }

    /**
     * No title is shown here, and intiActionBar hides the action bar.
     */
    @Override
    protected String getCurrentTitleName() {
        return null;
    }

    /**
     * The title buttons do nothing on this screen.
     */
    @Override
    protected void titleLeftBtnOnClick() {

    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.C_0E161B));
    }

    @Override
    protected void intiActionBar(AppCompatActivity activity) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

    }

    /**
     * Sends the click to the handler for the current tab. Exceptions thrown synchronously, such as
     * from encryption in login, are logged and dropped; errors in the async callbacks do not reach
     * this catch.
     */
    @OnClick
    void loginClicked() {
        if(isDestroyed()||isFinishing()){
            return;
        }
        try {
            if (mLoginType == LOGIN_TYPE_VERIFY_CODE) {
                verifyCodeLogin();
            }else {
                login();
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "got UnsupportedEncodingException when encrypt data", e);
        }
    }

    /**
     * Asks WeChat for authorization with the user-info scope and a fixed state value. The login is
     * finished by onNewIntent when an intent carrying from_wx arrives.
     */
    @OnClick
    void loginWithWechat() {
        LoginTracker.trackWxLoginClick();
        boolean installed = mWXAPI.isWXAppInstalled();
        if (!installed) {
            ToastUtils.showToast("手机未安装微信，无法使用微信进行登录");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "driver_min";
        mWXAPI.sendReq(req);
    }

    @OnClick
    void naviToPrivacy() {
        NormalWebActivity.start(this, UrlUtils.getPrivacyUrl(), "隐私协议", true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case Activity.RESULT_OK:
                String code = data.getStringExtra("code");
                if (code.length() == 0) {
                    return;
                }

                break;
            default:
                break;
        }
    }


    /**
     * Checks the phone before starting anything, so an empty or invalid number never starts the
     * countdown or sends a request.
     */
    @OnClick
    void onClickVerifyCode() {
        String phoneStr = mUserAccountET.getText();
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtils.showToastResource(R.string.plz_input_phone);
        } else if (!AppUtils.isValidPhone(phoneStr)) {
            ToastUtils.showToast(getString(R.string.phone_invalid_hint));
        } else {
            getVerifyCode(phoneStr);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        regToWx();
        setContentView(R.layout.activity_login);
        // Changing the account text clears the password, so a password cannot carry over to a
        // different phone.
        mUserAccountET.setOnInputTextChangedListener(text -> mPwdEt.setText(""));
        initInputHistory();
        mHelper = OpenHelperManager.getHelper(this, OrmDBHelper.class);
        ActivityStack.getInstance().addActivity("register", this);
        // The session was taken over. Push is bound to account "0", the current user is cleared in
        // the database, other activities are closed and the referer is cleared. The conflict
        // notice opens 300 ms later, on top of this screen.
        if (getIntent().getBooleanExtra(EXT_LOGIN_CONFLICT, false)) {
            PushHelper.bindAccount(getContext(), "0");
            CurrentUserUtils.clearCurrentUser(mHelper);
            CmtApplication.getInstance().exitOtherActivities();
            PrefUtils.saveVegaReferer(null);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(LoginActivity.this, LoginConflictActivity.class));
                }
            }, 300);
        }
        // When offline and debugEnabled is false, the no-network hint shows after 500 ms. Because
        // the static flag is then set true, later launches of this screen skip the hint.
        if (!NetworkUtils.isNetworkAvailable(this) && !CmtApplication.debugEnabled ) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoginActivity.this.showNoNetHint();
                    CmtApplication.debugEnabled = true;
                }

            }, 500);
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position becomes the login type directly; see the constants above.
                mLoginType = tab.getPosition();
                changeLoginView();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled here; its finish message is ignored by the handler's isDestroyed
        // check. releaseHelper pairs with getHelper in onCreate.
        stopTimer();
        OpenHelperManager.releaseHelper();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Finishes WeChat login using the token, user_id and phone extras. saveLoginInfo inside
        // onLoginSuccess still reads whatever is typed in the fields. If the user lookup throws,
        // the error is printed and the screen stays open.
        if (intent.getBooleanExtra("from_wx", false)) {
            String token = intent.getStringExtra("token");
            String userId = intent.getStringExtra("user_id");
            String mobile = intent.getStringExtra("phone");
            try {
                onLoginSuccess(token, userId, mobile, false);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick
    void register() {
        startRegisterOrForgetActivity("register");
        LoginTracker.trackRegisterClick();
    }

}
