package cmt.chinaway.com.lite.module.verification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.util.ToastUtils;

/**
 * 简易认证：手机号下已有未绑定的电子合同时，司机核对姓名并输入身份证号，
 * 由 verifyDriverCard 校验后完成认证。
 */
public class SimpleVerifyActivity extends BaseActivity {
    private static final String EXTRA_NAME = "extra.name";
    private static final String EXTRA_PHONE = "extra.phone";

    private EditText mCardInput;
    private TextView mResultText;

    public static void start(Context context, String name, String phone) {
        Intent intent = new Intent(context, SimpleVerifyActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_PHONE, phone);
        context.startActivity(intent);
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.user_verification);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_verify);
        ((TextView) findViewById(R.id.simple_verify_name)).setText(getIntent().getStringExtra(EXTRA_NAME));
        ((TextView) findViewById(R.id.simple_verify_phone)).setText(getIntent().getStringExtra(EXTRA_PHONE));
        mCardInput = findViewById(R.id.simple_verify_card);
        mResultText = findViewById(R.id.verify_success_tv);
        findViewById(R.id.verify_next).setOnClickListener(v -> submit());
    }

    private void submit() {
        String driverCard = mCardInput.getText().toString().trim();
        if (TextUtils.isEmpty(driverCard)) {
            ToastUtils.showToast(getString(R.string.simple_verify_card_empty));
            return;
        }
        showLoadingDialog();
        RxUtils.subscribeData(ApiFactory.getContractService().verifyDriverCard(
                getIntent().getStringExtra(EXTRA_PHONE), driverCard), data -> {
            dismissLoading();
            mResultText.setVisibility(View.VISIBLE);
            findViewById(R.id.verify_next).setEnabled(false);
        }, throwable -> {
            dismissLoading();
            if (throwable instanceof ServiceException) {
                ToastUtils.showToast(((ServiceException) throwable).getErrorMsg());
            } else {
                showNetworkHint(throwable);
            }
        });
    }
}
