/*
 * Lets the signed-in user enter a new phone number. The number must pass AppUtils.isValidPhone and
 * differ from the stored one before a "mobile" verification code is requested. Only after the
 * server answers with code 0 does it open GetVerifyCodeActivity with that phone and the "mobile"
 * type. The activity registers under "register", so a successful change made in the next screen
 * can close it too.
 */
package cmt.chinaway.com.lite.module;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.entity.ResultEntity;
import cmt.chinaway.com.lite.network.RequestSender;
import cmt.chinaway.com.lite.util.ActivityStack;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.view.ClearableEditText;

import io.reactivex.functions.Consumer;

public class ModifyPhoneActivity extends BaseActivity {

    @BindView(R.id.current_phone)
    TextView mCurrentPhoneTv;
    @BindView(R.id.phone_et)
    ClearableEditText mPhoneEt;
    @BindView(R.id.confirm)
    Button mConfirm;

    /**
     * The stored phone of the current user, loaded once in initData and compared against the new
     * entry on confirm.
     */
    private String mCurrentPhone;

    @Override
    protected void titleLeftBtnOnClick() {
        finish();
    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.modify_phone);
    }

    @OnClick(R.id.confirm)
    void onConfirmClicked() {
        // Validity is checked first, then equality with the stored phone, so an invalid entry
        // never reaches the duplicate check; only a valid, different number triggers a request.
        final String phone = mPhoneEt.getText();
        if (!AppUtils.isValidPhone(phone)) {
            ToastUtils.showToastResource(R.string.phone_invalid_hint);
        } else if (mCurrentPhone.equals(phone)) {
            ToastUtils.showToastResource(R.string.new_phone_old_phone_same);
        } else {
            getVerifyCode(phone);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone);
        // Registers under the same "register" key that GetVerifyCodeActivity finishes after a
        // phone change succeeds, so this screen can close along with it.
        ActivityStack.getInstance().addActivity("register", this);
        initData();
    }

    private void initData() {
        mCurrentPhone = CurrentUserUtils.getCurrentUser().getPhone();
        mCurrentPhoneTv.setText(getString(R.string.current_phone_hint, mCurrentPhone));
        mPhoneEt.setOnInputTextChangedListener(new ClearableEditText.OnTextChangedListener() {
            @Override
            public void onInputChanged(CharSequence charSequence) {
                // Confirm is enabled while the field has any text; the phone format is checked
                // only when it is pressed.
                if (charSequence.length() == 0) {
                    mConfirm.setEnabled(false);
                } else {
                    mConfirm.setEnabled(true);
                }
            }
        });
    }

    private void getVerifyCode(final String phone) {
        showLoadingDialog();
        // "mobile" is also the type that GetVerifyCodeActivity later passes to verifyCaptcha, and
        // there it makes checkVerifyCode attach the access token.
        RequestSender.sendEncrypted(phone, "mobile", new Consumer<ResultEntity>() {
            @Override
            public void accept(ResultEntity get_verify_code_response) throws Exception {
                dismissLoading();
                // The next screen opens only on code 0, which matches GetVerifyCodeActivity
                // starting its resend countdown at once because a code was already sent.
                if (get_verify_code_response.getCode() == 0) {
                    Intent intent = new Intent(ModifyPhoneActivity.this, GetVerifyCodeActivity.class);
                    intent.putExtra(GetVerifyCodeActivity.EXTRA_STR_PHONE, phone);
                    intent.putExtra(GetVerifyCodeActivity.EXTRA_INT_ACTIVITY_TYPE, "mobile");
                    startActivity(intent);
                } else {
                    Toast.makeText(ModifyPhoneActivity.this, get_verify_code_response.getMessage(),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                dismissLoading();
                showNetworkHint();
            }
        });
    }
}
