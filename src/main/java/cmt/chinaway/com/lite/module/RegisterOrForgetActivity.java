/*
 * Entry screen for the registration flow ("register") or the forgot-password flow ("password"),
 * chosen by the activity_type extra; it takes a phone number and asks the server how to continue.
 * onCreate reads the type before super.onCreate, registers the WeChat API, and enables Next only
 * while the field has text. Next checks the phone format, then registration calls registerByPhone
 * while every other type uses RequestSender.sendEncrypted. Depending on the answer it forwards
 * this activity's own intent to the next screen with the phone added, shows a dialog, or returns
 * the phone to its caller.
 */
package cmt.chinaway.com.lite.module;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.network.RequestSender;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.network.api.ContractAccountApi;
import cmt.chinaway.com.lite.util.ActivityStack;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;
import cmt.chinaway.com.lite.ui.view.ClearableEditText;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class RegisterOrForgetActivity extends BaseActivity{
    /**
     * Extra key used to prefill the field, to pass the phone forward, and to return it to the
     * caller.
     */
    public static final String EXTRA_STR_PHONE = "phone";
    @BindView(R.id.phone_et)
    ClearableEditText mPhoneET;
    @BindView(R.id.next)
    Button mNextBtn;
    /**
     * onClickNext compares it to "register" ignoring case; any other value takes the encrypted
     * request path.
     */
    private String mActivityType;
    private String mTitle;
    private IWXAPI mWXAPI;

    @Override
    protected String getCurrentTitleName() {
        return mTitle;
    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    @Override
    protected void titleLeftBtnOnClick() {
        finish();
    }

    /**
     * Result codes: 0 opens GetVerifyCodeActivity, 12037 opens ErrorMsgActivity, 12033 shows the
     * go-register dialog, and any other code toasts the server message. Loading is closed on every
     * path.
     */
    private void getVerifyCode(final String phone) {
        showLoadingDialog();
        RequestSender.sendEncrypted(phone, mActivityType, entity -> {
            if (entity.getCode() == 0) {
                startDestinationActivity(GetVerifyCodeActivity.class, phone);
            } else if (entity.getCode() == 12037) {
                startDestinationActivity(ErrorMsgActivity.class, phone);
            } else if (entity.getCode() == 12033) {
                showGoRegisterDialog();
            } else {
                Toast.makeText(this, entity.getMessage(), Toast.LENGTH_SHORT).show();
            }

            dismissLoading();
        }, e -> {
            showNetworkHint();
            dismissLoading();
        });
    }

    /**
     * The answer has three states: null opens GetVerifyCodeActivity, true opens ErrorMsgActivity,
     * false offers WeChat login. A ServiceException shows its server message; any other failure
     * shows a fixed network hint.
     */
    private void getVerifyCodeForRigister(final String phone) {
        ContractAccountApi contractAccountApi = RequestUtils.getPushRetrofit()
                .create(ContractAccountApi.class);
        showLoadingDialog();
        RxUtils.subscribeData(contractAccountApi.registerByPhone(phone), aBoolean -> {
            dismissLoading();
            if (aBoolean == null) {
                startDestinationActivity(GetVerifyCodeActivity.class, phone);
            } else if (aBoolean) {
                startDestinationActivity(ErrorMsgActivity.class, phone);
            } else {
                showWechatLoginDialog();
            }
        }, e -> {
            dismissLoading();
            if (e instanceof ServiceException) {
                ToastUtils.showToast(((ServiceException) e).getErrorMsg());
            } else {
                ToastUtils.showToast("获取验证码失败，请检查网络连接");
            }
        });
    }

    /**
     * It runs before super.onCreate, so mTitle is already set whenever the base class asks for the
     * title.
     */
    private void initData() {
        mActivityType = getIntent().getStringExtra("activity_type");
        // A type other than the two cases leaves mTitle null.
        switch (mActivityType) {
            case "register":
                mTitle = getResources().getString(R.string.register);
                break;
            case "password":
                mTitle = getResources().getString(R.string.forget_pwd);
                break;
        }
    }

    /**
     * mWXAPI is created here and must exist before loginWithWechat runs; the receiver registers
     * the app again whenever WeChat sends its refresh broadcast.
     */
    private void regToWx() {
        mWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWXAPI.registerApp("YOUR_WECHAT_APP_ID");

        // 将该app注册到微信
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                mWXAPI.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initData();
        super.onCreate(savedInstanceState);
        regToWx();
        setContentView(R.layout.activity_register);
        ActivityStack.getInstance().addActivity("register", this);
        // Next is enabled only while the field is non-empty; the number format is checked later on
        // click.
        mPhoneET.setOnInputTextChangedListener(new ClearableEditText.OnTextChangedListener() {
            @Override
            public void onInputChanged(CharSequence s) {
                if (!TextUtils.isEmpty(mPhoneET.getText())) {
                    mNextBtn.setEnabled(true);
                } else {
                    mNextBtn.setEnabled(false);
                }
            }
        });

        // Prefills the number when a caller passes one in.
        String phone = getIntent().getStringExtra(EXTRA_STR_PHONE);
        if (!TextUtils.isEmpty(phone)) {
            mPhoneET.setText(phone);
        }
    }

    @OnClick
    void onClickNext() {
        final String phone = mPhoneET.getText();
        // An invalid number stops here with a toast, and no request is sent.
        if (!AppUtils.isValidPhone(phone)) {
            ToastUtils.showToast(getString(R.string.phone_invalid_hint));
            return;
        }
        if ("register".equalsIgnoreCase(mActivityType)){
            getVerifyCodeForRigister(phone);
        }else{
            getVerifyCode(phone);
        }
    }

    /**
     * Reuses this activity's own intent, so activity_type and any other extras carry over; the
     * phone extra is overwritten on each call.
     */
    private void startDestinationActivity(Class activityCls, String phone) {
        Intent intent = getIntent();
        intent.setClass(this, activityCls);
        intent.putExtra(EXTRA_STR_PHONE, phone);
        startActivity(intent);
    }

    private void showGoRegisterDialog() {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.setTitleText("该手机号尚未注册");
        customAlertDialog.setContentText("可点击【去注册】，使用验证码登录即可完成注册");
        customAlertDialog.setLeftTextRes(R.string.back);
        customAlertDialog.setRightTextRes(R.string.go_register);

        // Returns the typed phone with RESULT_OK and finishes, so the caller can carry on with
        // registration.
        customAlertDialog.setRightListener((dialog, which) -> {
            customAlertDialog.dismiss();
            Intent intent = new Intent();
            intent.putExtra(EXTRA_STR_PHONE, mPhoneET.getText());
            setResult(RESULT_OK, intent);
            finish();
        });

        customAlertDialog.show();
    }

    private void showWechatLoginDialog() {
        new AlertDialog.Builder(this)
                .setTitle("请使用微信登录")
                .setMessage("你的账号已在示例助手小程序注册过，请直接使用微信登录")
                .setPositiveButton("微信登录", (dialog, which) -> loginWithWechat())
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setCancelable(true)
                .show();
    }

    void loginWithWechat() {
        // WeChat login needs the WeChat app installed; without it the user gets a toast and no
        // request is sent.
        if (!mWXAPI.isWXAppInstalled()) {
            ToastUtils.showToast("手机未安装微信，无法使用微信进行登录");
            return;
        }

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat returns the state value unchanged in its response, so the response can be matched
        // to this request.
        req.state = "driver_min";
        mWXAPI.sendReq(req);
    }
}
