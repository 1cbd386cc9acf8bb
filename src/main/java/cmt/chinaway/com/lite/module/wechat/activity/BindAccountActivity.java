/*
 * First screen for binding a phone number to an account whose union id comes in the start intent.
 * The submit button is enabled only while the typed text passes the phone check. Submitting checks
 * the number again before it opens the verification-code screen with the union id and the phone.
 */
package cmt.chinaway.com.lite.module.wechat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.ToastUtils;

public class BindAccountActivity extends BaseActivity {
    private static String ARG_UNION_ID = "union_id";
    private String mUnionId;

    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;

    @BindView(R.id.submit_button)
    TextView mSubmitButton;

    @Override
    protected String getCurrentTitleName() {
        return "绑定手机号";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bind_account);

        ButterKnife.bind(this);

        // getStringExtra returns null when the extra is absent, and the value is passed on to the
        // next screen unchanged.
        mUnionId = getIntent().getStringExtra(ARG_UNION_ID);

        mPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the whole field after every edit, so pasting or deleting updates the
                // button the same way typing does.
                if (AppUtils.isValidPhone(mPhoneEdit.getText().toString())) {
                    mSubmitButton.setEnabled(true);
                } else {
                    mSubmitButton.setEnabled(false);
                }
            }
        });
    }

    private void disbaleSubmitButton() {
        mSubmitButton.setEnabled(false);
        mSubmitButton.setBackgroundResource(R.drawable.bg_round_disable);
    }

    /**
     * Puts the union id under the key that onCreate reads back.
     */
    public static void start(Context context, String unionId) {
        Intent intent = new Intent(context, BindAccountActivity.class);
        intent.putExtra(ARG_UNION_ID, unionId);
        context.startActivity(intent);
    }

    @OnClick
    public void doSubmit() {
        String phone =  mPhoneEdit.getText().toString();
        // Validated again here, so an invalid number shows a toast instead of moving on to the
        // code screen.
        if (AppUtils.isValidPhone(phone)) {
            BindNextActivity.start(this, mUnionId, phone);
        } else {
            ToastUtils.showToast(getString(R.string.phone_invalid_hint));
        }
    }

}
