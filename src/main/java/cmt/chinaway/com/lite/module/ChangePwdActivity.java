/*
 * Screen where the signed-in user changes their password. One shared text watcher re-checks all
 * three fields after every edit, and three check boxes switch each field between plain and masked
 * text. On confirm, changePwd validates the input locally. It then sends the token and the three
 * passwords, each passed through CipherUtils.encrypt, to the password API on an IO thread and
 * handles the reply on the main thread. On success it closes the screen.
 */
package cmt.chinaway.com.lite.module;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.entity.ResultEntity;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.CipherUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc: 修改密码
 */
public class ChangePwdActivity extends BaseActivity {

    /**
     * Assigned by ChangePwdActivity_ViewBinding during ButterKnife.bind; the fields are null
     * before that call.
     */
    @BindView(R.id.current_pwd)
    EditText mCurrentPwdEt;
    @BindView(R.id.new_pwd)
    EditText mNewPwdEt;
    @BindView(R.id.check_new_pwd)
    EditText mCheckNewPwdEt;
    @BindView(R.id.crtPwdShow)
    CheckBox mCrtPwdShow;
    @BindView(R.id.newPwdShow)
    CheckBox mNewPwdShow;
    @BindView(R.id.confirmPwdShow)
    CheckBox mConfirmPwdShow;
    @BindView(R.id.confirm)
    Button mConfirm;

    /**
     * A single watcher instance is shared by all three fields, so an edit in any one of them
     * re-evaluates the whole form.
     */
    private TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            setBtnState();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // Binding must follow setContentView so the views exist, and must precede initView, which
        // uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Listeners are attached after binding, so the button state is first updated on the first
        // edit.
        mCheckNewPwdEt.addTextChangedListener(mWatcher);
        mNewPwdEt.addTextChangedListener(mWatcher);
        mCurrentPwdEt.addTextChangedListener(mWatcher);
    }

    /**
     * Called only from the watcher, so until the first edit the button keeps the state it had when
     * bound.
     */
    private void setBtnState() {
        // the confirm button is enabled only when all three fields are filled in
        if (TextUtils.isEmpty(mNewPwdEt.getText()) || TextUtils.isEmpty(mCheckNewPwdEt.getText()) || TextUtils.isEmpty(mCurrentPwdEt.getText())) {
            mConfirm.setEnabled(false);
        } else {
            mConfirm.setEnabled(true);
        }
    }

    /**
     * Checked shows the current password as plain text and unchecked masks it again. The two
     * handlers below do the same for the new and confirm fields.
     */
    @OnCheckedChanged(R.id.crtPwdShow)
    void changePwdShow(CompoundButton button, boolean checked) {
        if (checked) {
            mCurrentPwdEt.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            mCurrentPwdEt.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
    }

    @OnCheckedChanged(R.id.newPwdShow)
    void changeNewPwdShow(CompoundButton button, boolean checked) {
        if (checked) {
            mNewPwdEt.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            mNewPwdEt.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
    }

    @OnCheckedChanged(R.id.confirmPwdShow)
    void changeConfirmPwdShow(CompoundButton button, boolean checked) {
        if (checked) {
            mCheckNewPwdEt.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
        } else {
            mCheckNewPwdEt.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
        }
    }

    @OnClick(R.id.confirm)
    void onConfirmClicked() {
        // Any exception from changePwd, including one thrown while encrypting, is caught and only
        // logged. The user sees no message in that case.
        try {
            changePwd();
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "got UnsupportedEncodingException when RSA data", e);
        }
    }

    /**
     * Does nothing when no user is signed in. Otherwise it runs the checks in order: current
     * password empty, new password rejected by AppUtils.isValidPassword (shown as a dialog), new
     * and confirm differ, new equals current. The first failing check shows its message and stops.
     * For example, current "a1", new "b2" and confirm "b3" stops at the mismatch toast, provided
     * "b2" passes the validity check.
     */
    private void changePwd() throws Exception {
        final UserInfo info = CurrentUserUtils.getCurrentUser();
        if (info != null) {
            String token = info.getToken();
            String currentPwd = mCurrentPwdEt.getText().toString();
            String newPwd = mNewPwdEt.getText().toString();
            String confirmPwd = mCheckNewPwdEt.getText().toString();
            if (TextUtils.isEmpty(currentPwd)) {
                ToastUtils.showToast(getString(R.string.old_pwd_empty));
            } else if (!AppUtils.isValidPassword(newPwd)) {
                DialogHelper.showAlertDialogWithButtons(this, R.string.invalid_new_pwd_dialog_title, R.string.invalid_new_pwd_hint, R.string.iknow).show();
            } else if (!newPwd.equals(confirmPwd)) {
                ToastUtils.showToast(getString(R.string.pwd_not_equal));
            } else if (currentPwd.equals(newPwd)) {
                ToastUtils.showToast(getString(R.string.new_pwd_can_not_equal_old_pwd));
            } else {
                // The loading dialog is dismissed in both the success and the error callback.
                showLoadingDialog();
                // Each value, including the token, is encrypted separately before sending. The
                // request runs on an IO thread and both callbacks run on the main thread, so they
                // can touch views and show toasts.
                RequestUtils.createPasswordApi().updatePassword(
                        CipherUtils.encrypt(token), CipherUtils.encrypt(currentPwd),
                        CipherUtils.encrypt(newPwd), CipherUtils.encrypt(confirmPwd))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<ResultEntity>() {
                                       @Override
                                       public void accept(ResultEntity resultEntity) throws Exception {
                                           dismissLoading();
                                           // A code of 0 counts as success. Any other code shows
                                           // the server's message and leaves the screen open for
                                           // another try.
                                           if (resultEntity.getCode() == 0) {
                                               ToastUtils.showToastResource(R.string.modify_pwd_suc);
                                               finish();
                                           } else {
                                               ToastUtils.showToast(resultEntity.getMessage());
                                           }
                                       }
                                   }, new Consumer<Throwable>() {
                                       @Override
                                       public void accept(Throwable throwable) throws Exception {
                                           // Network and other stream errors show a generic
                                           // network hint instead of a server message.
                                           showNetworkHint();
                                           dismissLoading();
                                       }
                                   }
                        );
            }
        }
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.modify_pwd);
    }

    @Override
    protected void titleLeftBtnOnClick() {
        // The left title button closes the screen without saving anything.
        finish();
    }

    @Override
    protected void titleRightBtnOnClick() {

    }
}
