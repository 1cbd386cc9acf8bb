/*
 * Runs the verification-code step shared by registration, phone change and password reset: the
 * intent's phone and type extras pick the title and hint, a 60-second resend countdown starts at
 * once, and the entered code goes to verifyCaptcha. The countdown's Timer feeds mHandler, which
 * rewrites or resets the resend button on the main thread; stopTimer posts the same reset message.
 * A verified "mobile" code saves the new phone and closes every activity registered under
 * "register". Any other verified type passes the server's ticket to SetPwdActivity. The type extra
 * must be present, because the title switch and the "mobile" check dereference it.
 */
package cmt.chinaway.com.lite.module;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.entity.CheckVerifyCodeResponseEntity;
import cmt.chinaway.com.lite.entity.ResultEntity;
import cmt.chinaway.com.lite.network.RequestSender;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.api.VerificationApi;
import cmt.chinaway.com.lite.module.password.SetPwdActivity;
import cmt.chinaway.com.lite.util.ActivityStack;
import cmt.chinaway.com.lite.util.CipherUtils;
import cmt.chinaway.com.lite.util.CountdownTask;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.view.ClearableEditText;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;

public class GetVerifyCodeActivity extends BaseActivity {
    /**
     * Both keys name extras read with getStringExtra in initTitle; ModifyPhoneActivity fills them
     * when it opens this screen.
     */
    public static final String EXTRA_STR_PHONE = "phone";
    public static final String EXTRA_INT_ACTIVITY_TYPE = "activity_type";

    @BindView(R.id.get_verify_code)
    TextView mGetVerifyCodeBtn;
    @BindView(R.id.phone_tv)
    TextView mPhoneTv;
    @BindView(R.id.verify_code)
    ClearableEditText mVerifyCodeEt;
    @BindView(R.id.confirm)
    Button mConfirmBtn;
    @BindView(R.id.input_title)
    TextView mInputTitle;

    private String mPhone;
    private String mTitle;
    private Timer mTimer;

    /**
     * Messages come from the scheduled CountdownTask and from stopTimer. what 0 formats arg1 into
     * the countdown hint; what 1 cancels mTimer and restores the enabled "get code" button. Other
     * values are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops messages that arrive after teardown, such as the reset that stopTimer posts
            // from onDestroy, so no view is touched then.
            if (isDestroyed()){
                return;
            }
            switch (msg.what) {
                case 0:
                    mGetVerifyCodeBtn.setText(getString(R.string.get_verify_code_hint, msg.arg1));
                    break;
                case 1:
                    mTimer.cancel();
                    mGetVerifyCodeBtn.setEnabled(true);
                    mGetVerifyCodeBtn.setText(R.string.get_verify_code);
                    break;
            }
        }
    };

    private String mActivityType;
    private CharSequence mTitleHint;

    @Override
    protected void titleLeftBtnOnClick() {
        finish();
    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    @Override
    protected String getCurrentTitleName() {
        return mTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so mTitle and mTitleHint are set before the base class's
        // onCreate and before initData reads mTitleHint.
        initTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_verify_code);

        initData();
        // The previous screen has already sent a code, so the resend button starts disabled and
        // the countdown ticks every 1000 ms with a 60 * 1000 argument.
        mGetVerifyCodeBtn.setEnabled(false);
        mTimer = new Timer();
        mTimer.schedule(new CountdownTask(mHandler, 60 * 1000), 0, 1000);
        // Shares the "register" key with ModifyPhoneActivity, so the finishActivities("register")
        // call after a successful phone change can target both screens.
        ActivityStack.getInstance().addActivity("register", this);
        // Confirm is enabled only while the code field has text; clearing it disables the button
        // again.
        mVerifyCodeEt.setOnInputTextChangedListener(new ClearableEditText.OnTextChangedListener() {
            @Override
            public void onInputChanged(CharSequence charSequence) {
                if (!TextUtils.isEmpty(mVerifyCodeEt.getText())) {
                    mConfirmBtn.setEnabled(true);
                } else {
                    mConfirmBtn.setEnabled(false);
                }
            }
        });

        if (mActivityType.equals("mobile")) {
            mInputTitle.setText(getString(R.string.new_phone_hint, mPhone));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    @OnClick(R.id.get_verify_code)
    void onGetVerifyCodeClicked() {
        getVerifyCode();
    }

    private void initTitle() {
        mPhone = getIntent().getStringExtra(EXTRA_STR_PHONE);
        mActivityType = getIntent().getStringExtra(EXTRA_INT_ACTIVITY_TYPE);

        mTitle = getResources().getString(R.string.register);
        mTitleHint = Html.fromHtml(getString(R.string.send_verify_code_hint, mPhone));
        // The title defaults to the register string; "mobile" and "password" replace it. A null
        // type throws NullPointerException here, since a String switch dereferences its value.
        switch (mActivityType) {
            case "mobile":
                mTitle = getString(R.string.modify_phone);
                break;
            case "password":
                mTitle = getString(R.string.forget_pwd);
                break;

        }
    }

    @OnClick(R.id.confirm)
    void onClickConfirm() {
        // CipherUtils.encrypt inside checkVerifyCode is declared to throw Exception. Any failure
        // is only logged, so the user gets no feedback and no request is sent.
        try {
            checkVerifyCode(mActivityType, mVerifyCodeEt.getText());
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "got UnsupportedEncodingException when encrypt data", e);
        }
    }

    private void initData() {
        mPhoneTv.setText(mTitleHint);
    }

    private void getVerifyCode() {
        showLoadingDialog();
        // The resend button stays disabled until the countdown's reset message or the error path
        // below re-enables it. A fresh Timer replaces the reference each time.
        mGetVerifyCodeBtn.setEnabled(false);
        mTimer = new Timer();
        mTimer.schedule(new CountdownTask(mHandler, 60 * 1000), 0, 1000);
        RequestSender.sendEncrypted(mPhone, mActivityType, new Consumer<ResultEntity>() {
            @Override
            public void accept(ResultEntity get_verify_code_response) throws Exception {
                dismissLoading();
                // A non-zero server code only shows the message; the countdown keeps running, so
                // the user must wait before asking again.
                if (get_verify_code_response.getCode() != 0) {
                    Toast.makeText(GetVerifyCodeActivity.this, get_verify_code_response.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                dismissLoading();
                // On a network error the countdown stops and the button is enabled at once, so the
                // user can retry without waiting.
                stopTimer();
                mGetVerifyCodeBtn.setEnabled(true);
                showNetworkHint();
            }
        });
    }

    private void checkVerifyCode(String type, String verificationCode) throws Exception {
        showLoadingDialog();
        VerificationApi verificationApi = RequestUtils.createVerificationApi();
        String access_token = null;
        // Only a phone change sends the current user's encrypted token; for other types
        // access_token stays null.
        if ("mobile".equals(type)) {
            access_token = CipherUtils.encrypt(CurrentUserUtils.getCurrentToken());
        }

        // The phone is encrypted but the entered code is sent as typed. The call runs on the io
        // scheduler and both callbacks run on the main thread, where they touch views.
        verificationApi.verifyCaptcha(type, CipherUtils.encrypt(mPhone),
                verificationCode,
                access_token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CheckVerifyCodeResponseEntity>() {
                    @Override
                    public void accept(CheckVerifyCodeResponseEntity checkVerifyCodeResponseEntity) throws Exception {
                        dismissLoading();
                        if (checkVerifyCodeResponseEntity.getCode() == 0) {
                            // The branch reads the field mActivityType, not the type parameter;
                            // onClickConfirm passes the same value.
                            if ("mobile".equals(mActivityType)) {
                                UserInfo userInfo = CurrentUserUtils.getCurrentUser();
                                userInfo.setPhone(mPhone);
                                CurrentUserUtils.saveUserInfo(userInfo);
                                ActivityStack.getInstance().finishActivities("register");
                                ToastUtils.showToast(getString(R.string.modify_phone_success));
                                finish();
                            } else {
                                // Every non-"mobile" type, including registration, goes to
                                // SetPwdActivity with the response's ticket.
                                String data = checkVerifyCodeResponseEntity.getData().getTicket();
                                startSetPwdActivity(data);
                            }
                        } else {
                            ToastUtils.showToast(checkVerifyCodeResponseEntity.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showNetworkHint();
                    }
                });
    }

    private void startSetPwdActivity(String ticket) {
        // Reuses the incoming intent, so the phone and type extras reach SetPwdActivity alongside
        // the ticket.
        Intent intent = getIntent();
        intent.setClass(this, SetPwdActivity.class);
        intent.putExtra("ticket", ticket);
        startActivity(intent);
    }

    private void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            // Besides cancelling, this posts what 1 so the handler restores the button text and
            // enabled state. Cancelling the timer a second time there has no further effect.
            mHandler.sendEmptyMessage(1);
        }
    }
}
