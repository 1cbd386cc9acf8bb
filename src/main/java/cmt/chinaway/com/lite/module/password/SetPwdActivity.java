/*
 * Collects a new password twice and sends it, with the value from the "ticket" extra, to one of
 * two server calls chosen by the "activity_type" extra: "register" sets the password of a new
 * account, "password" resets a forgotten one. Both text fields feed one watcher that enables the
 * confirm button only while neither is empty. A click validates the input, then posts the
 * encrypted values on an IO thread and handles the reply on the main thread. A successful
 * registration stores the returned login, syncs organisation info, then opens SplashActivity; a
 * successful reset closes the screen.
 */
package cmt.chinaway.com.lite.module.password;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.entity.ResultEntity;
import cmt.chinaway.com.lite.module.SplashActivity;
import cmt.chinaway.com.lite.module.password.entity.SetPwdResponseEntity;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.AccountUtil;
import cmt.chinaway.com.lite.util.ActivityStack;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.CipherUtils;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.OrgSyncManager;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import com.fm.openinstall.OpenInstall;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

public class SetPwdActivity extends BaseActivity {
    /**
     * Intent extra key for the string that is encrypted and sent along with the password in both
     * flows.
     */
    public static final String EXTRA_STR_TICKET = "ticket";


    @BindView(R.id.pwdShow)
    CheckBox mPwdShow;

    @BindView(R.id.newPwdShow)
    CheckBox mNewPwdShow;

    @BindView(R.id.pwd_check)
    EditText mCheckPwdEt;

    @BindView(R.id.pwd_input)
    EditText mPwdInput;

    @BindView(R.id.confirm)
    Button mConfirm;

    @BindView(R.id.set_pwd_content)
    TextView mSetPwdTextRow;

    @BindView(R.id.check_new_pwd)
    TextView mCheckPwdTextRow;


    /**
     * Read once in initData; null if the extra is absent.
     */
    private String mTicket;
    private String mTitle;
    /**
     * Either "register" or "password", and it must be non-null: initTitle, initView and
     * onConfirmClick all switch on it, and a switch on a null String throws NullPointerException.
     */
    private String mActivityType;

    /**
     * Shared by both password fields, so an edit in either one re-evaluates the confirm button.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            setBtnState();
        }
    };

    /**
     * mTitle stays null for any activity_type other than the two known values.
     */
    @Override
    protected String getCurrentTitleName() {
        return mTitle;
    }

    @Override
    protected void titleLeftBtnOnClick() {
        finish();
    }

    @Override
    protected void titleRightBtnOnClick() {

    }


    /**
     * Checked shows the typed characters, unchecked masks them again; the confirm field has its
     * own toggle below.
     */
    @OnCheckedChanged(R.id.pwdShow)
    void changePwdShow(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mPwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mPwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @OnCheckedChanged(R.id.newPwdShow)
    void changeNewPwdShow(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            mCheckPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            mCheckPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @OnClick(R.id.confirm)
    void onConfirmClick() {
        // Unknown types do nothing; an exception from either request path, including from
        // encryption, is logged here and does not leave the click handler.
        switch (mActivityType) {
            case "register":
                try {
                    setPwd();
                } catch (Exception e) {
                    Logger.errorWithThrowable(TAG, "got UnsupportedEncodingException when encrypt data", e);
                }
                break;
            case "password":
                try {
                    resetPwd();
                } catch (Exception e) {
                    Logger.errorWithThrowable(TAG, "got UnsupportedEncodingException when encrypt data", e);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initTitle runs before super.onCreate, so mActivityType and mTitle are already set if
        // base-class setup asks getCurrentTitleName for the title.
        initTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_pwd);
        // Registers this screen under the "register" key, the same key both success handlers pass
        // to finishActivities.
        ActivityStack.getInstance().addActivity("register", this);
        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        mTicket = intent.getStringExtra(EXTRA_STR_TICKET);
    }

    private void initView() {
        // Until either field is edited, the confirm button keeps whatever enabled state it started
        // with.
        mCheckPwdEt.addTextChangedListener(mWatcher);
        mPwdInput.addTextChangedListener(mWatcher);

        switch (mActivityType) {
            case "register":
                break;
            // The "register" flow keeps the layout's own labels; only the reset flow relabels rows
            // and hints to speak of a new password.
            case "password":
                mSetPwdTextRow.setText(R.string.new_pwd);
                mCheckPwdTextRow.setText(R.string.confirm_new_pwd);
                mPwdInput.setHint(R.string.plz_set_new_pwd);
                mCheckPwdEt.setHint(R.string.plz_input_new_pwd_again);

                break;
            default:
                break;
        }
    }

    private void initTitle() {
        Intent intent = getIntent();
        mActivityType = intent.getStringExtra("activity_type");
        switch (mActivityType) {
            case "register":
                mTitle = getResources().getString(R.string.register);
                break;
            case "password":
                mTitle = getResources().getString(R.string.forget_pwd);
                break;
            default:
                break;
        }
    }

    /**
     * Example: "abc" in the first field with an empty confirm field disables the button; text in
     * both enables it even if the two differ, since matching is checked only on click.
     */
    private void setBtnState() {
        if (TextUtils.isEmpty(mCheckPwdEt.getText()) || TextUtils.isEmpty(mPwdInput.getText())) {
            mConfirm.setEnabled(false);
        } else {
            mConfirm.setEnabled(true);
        }
    }


    @SuppressLint("CheckResult")
    private void setPwd() throws Exception {
        String pwd = mPwdInput.getText().toString();
        // checkPwd shows its own dialog or toast on failure, so nothing is sent and no loading
        // dialog appears.
        if (checkPwd()) {
            showLoadingDialog();
            // Ticket and password are each passed through CipherUtils.encrypt; the call is
            // subscribed on the IO scheduler and observed on the main thread, so the three
            // callbacks may touch views and dialogs.
            RequestUtils.createRegisterPasswordApi().setRegisterPassword(CipherUtils.encrypt(mTicket),
                    CipherUtils.encrypt(pwd))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getRegisterResultObserver(),
                            getErrorResultObserver(),
                            getFinallyResultObserver());
        }
    }

    @SuppressLint("CheckResult")
    private void resetPwd() throws Exception {
        String pwd = mPwdInput.getText().toString();
        // Same flow as setPwd, but against the reset API and with the reset result handler.
        if (checkPwd()) {
            showLoadingDialog();
            RequestUtils.createPasswordResetApi().setPassword(CipherUtils.encrypt(mTicket),
                    CipherUtils.encrypt(pwd))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(getResetResultObserver(),
                            getErrorResultObserver(),
                            getFinallyResultObserver());
        }
    }

    /**
     * The rule check applies only to the first field; the confirm field is only compared for
     * equality. Example: "abc123" against "abc124" passes the rule check if "abc123" is valid,
     * then fails the comparison and shows the mismatch toast.
     */
    private boolean checkPwd() {
        String pwd = mPwdInput.getText().toString();
        String pwdCheck = mCheckPwdEt.getText().toString();
        if (!AppUtils.isValidPassword(pwd)) {
            DialogHelper.showAlertDialogWithButtons(this, R.string.pwd_not_match_rule, R.string.invalidPwdHint, R.string.iknow).show();
            return false;
        }
        if (!pwd.equals(pwdCheck)) {
            ToastUtils.showToast(getString(R.string.pwd_not_same_hint));
            return false;
        } else {
            return true;
        }
    }

    private Consumer<ResultEntity> getResetResultObserver() {
        return new Consumer<ResultEntity>() {
            @Override
            public void accept(ResultEntity resultEntity) throws Exception {
                // A code of 0 means success; any other code shows the server's message and leaves
                // the screen open for another try.
                if (resultEntity.getCode() == 0) {
                    ToastUtils.showToast(getString(R.string.change_succes));
                    finish();
                    // Closes every screen registered under "register", after finishing this one.
                    ActivityStack.getInstance().finishActivities("register");
                    dismissLoading();
                } else {
                    ToastUtils.showToast(resultEntity.getMessage());
                }
            }
        };
    }

    private Consumer<ResultEntity<SetPwdResponseEntity>> getRegisterResultObserver() {
        return new Consumer<ResultEntity<SetPwdResponseEntity>>() {
            @Override
            public void accept(ResultEntity<SetPwdResponseEntity> resultEntity) throws Exception {
                if (resultEntity.getCode() == 0) {
                    // The token, user id and mobile from the reply are stored as the login before
                    // the sync starts, which reads that user id.
                    UserInfo userInfo = saveUserInfo(resultEntity.getData());
                    // Reports the completed registration to the OpenInstall SDK.
                    OpenInstall.reportRegister();
                    startOrgSync(userInfo);
                    dismissLoading();
                    // Navigation to SplashActivity is left to startOrgSync; this line only closes
                    // the "register" screens.
                    ActivityStack.getInstance().finishActivities("register");
                } else {
                    ToastUtils.showToast(resultEntity.getMessage());
                }
            }
        };
    }

    private Consumer<Throwable> getErrorResultObserver() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Dismisses the loading dialog here because the completion action does not run
                // after an error.
                dismissLoading();
                showNetworkHint();
            }
        };
    }

    /**
     * Clears the loading dialog when the stream completes, which also covers a non-zero result
     * code, where the success handlers do not dismiss it.
     */
    private Action getFinallyResultObserver() {
        return new Action() {
            @Override
            public void run() throws Exception {
                dismissLoading();
            }
        };
    }

    /**
     * Either path ends at SplashActivity with is_from_register set: through
     * RegisterRedirectCallback once fetchOrgInfo reports back, or directly in the catch below.
     */
    private void startOrgSync(UserInfo userInfo) {
        try {
            OrgSyncManager syncManager = new OrgSyncManager(this, userInfo.getUserId(), userInfo.getOrgcode());
            // Passes this activity so the callback can start SplashActivity from it.
            syncManager.fetchOrgInfo(new RegisterRedirectCallback(SetPwdActivity.this));
        } catch (Exception e) {
            // Go to the splash screen directly when the sync cannot be started
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("is_from_register", true);
            startActivity(intent);
        }
    }

    private UserInfo saveUserInfo(SetPwdResponseEntity entity) {
        UserInfo userInfo = new UserInfo();
        userInfo.setToken(entity.getToken());
        userInfo.setUserId(entity.getUser().getUid());
        userInfo.setPhone(entity.getUser().getMobile());
        // Persists the new login through AccountUtil with the shared mOrmDBHelper; the same object
        // is returned for the org sync.
        AccountUtil.saveLoginInfo(this, mOrmDBHelper, userInfo, false);
        return userInfo;
    }
}
