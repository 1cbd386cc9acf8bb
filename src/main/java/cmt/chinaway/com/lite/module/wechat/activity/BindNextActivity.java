/*
 * Second step of phone binding: sends an SMS code to the phone passed in, collects the code
 * through six single-character boxes, and submits it with the union id and phone. On success the
 * returned token and uid are saved as the current user through the ORM helper, push is bound to
 * that user, and the main screen replaces the task. After each successful send, a 60-second
 * countdown blocks resending. The database helper is acquired in onCreate and released in
 * onDestroy, so it is valid only between those two calls.
 */
package cmt.chinaway.com.lite.module.wechat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.database.OrmDBUtil;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.network.api.ContractAccountApi;
import cmt.chinaway.com.lite.service.alipush.PushHelper;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.util.AccountUtil;
import cmt.chinaway.com.lite.util.ToastUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;

public class BindNextActivity extends BaseActivity implements TextWatcher, View.OnKeyListener {

    private static String ARG_UNION_ID = "union_id";
    private static String ARG_PHONE = "phone";

    private String mUnionId;
    private String mPhone;
    private OrmDBHelper mHelper;
    /**
     * The six boxes, in order. Each box's tag holds its index here, which onKey uses to find the
     * previous box.
     */
    private EditText[] mCodeEdits;
    /**
     * True while the resend countdown runs. sendVerifyCode returns early while it is set.
     */
    private boolean mDisbaleVerifyCode = false;

    @BindView(R.id.code_edit1)
    EditText mCodeEdit1;

    @BindView(R.id.code_edit2)
    EditText mCodeEdit2;

    @BindView(R.id.code_edit3)
    EditText mCodeEdit3;

    @BindView(R.id.code_edit4)
    EditText mCodeEdit4;

    @BindView(R.id.code_edit5)
    EditText mCodeEdit5;

    @BindView(R.id.code_edit6)
    EditText mCodeEdit6;

    @BindView(R.id.verify_code_button)
    TextView mVerifyCodeButton;

    @BindView(R.id.submit_button)
    TextView mSubmitButton;

    @BindView(R.id.phone_text)
    TextView mPhoneText;

    @Override
    protected String getCurrentTitleName() {
        return "绑定手机号";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Acquired before the early finish below, so onDestroy always has a helper to release.
        mHelper = OpenHelperManager.getHelper(this, OrmDBHelper.class);
        setContentView(R.layout.activity_bind_next);

        ButterKnife.bind(this);

        mUnionId = getIntent().getStringExtra(ARG_UNION_ID);
        mPhone = getIntent().getStringExtra(ARG_PHONE);

        mCodeEdits = new EditText[] {
                mCodeEdit1, mCodeEdit2, mCodeEdit3, mCodeEdit4, mCodeEdit5, mCodeEdit6
        };

        // Without a phone nothing can be sent, so the screen closes before masking the number or
        // sending a code.
        if (TextUtils.isEmpty(mPhone)) {
            finish();
            return;
        }

        // Masks the middle digits. For 13812345678 it shows 138, then ****, then 5678, because
        // substring(7) of an 11-digit number is its last four digits.
        mPhoneText.setText(mPhone.substring(0, 3) + "****" + mPhone.substring(7));
        for (int i = 0; i < this.mCodeEdits.length; i++) {
            EditText editText = mCodeEdits[i];

            // The tag records the box's position, so the shared key listener can tell which box
            // fired.
            editText.setTag(i);
            // This activity serves as the single text watcher and key listener for all six boxes.
            editText.addTextChangedListener(this);
            editText.setOnKeyListener(this);
        }

        // A code is requested as soon as the screen opens.
        sendVerifyCode();
    }

    @Override
    protected void onDestroy() {
        if (mHelper != null) {
            // Pairs with getHelper in onCreate. Nulling the field prevents a second release.
            OpenHelperManager.releaseHelper();
            mHelper = null;
        }
        super.onDestroy();
    }

    private void sendVerifyCode() {
        if (mDisbaleVerifyCode) {
            return;
        }

        ContractAccountApi accountApi = RequestUtils.getPushRetrofit().create(ContractAccountApi.class);

        showLoadingDialog();
        // The countdown starts only after the server accepts the request, so a failed send leaves
        // resending open.
        RxUtils.subscribeData(accountApi.sendVerificationCode(mPhone), result -> {
            startCountDown();
            dismissLoading();
        }, error -> {
            dismissLoading();
            // Server errors show their own message. Any other failure is reported as a network
            // problem.
            if (error instanceof ServiceException) {
                ToastUtils.showToast(((ServiceException) error).getErrorMsg());
            } else {
                ToastUtils.showToast("发送验证码失败，请检查网络连接");
            }

        });
    }

    private void checkSubmitButton() {
        String code = getVerifyCode();
        // Enabled only when the boxes together hold exactly six trimmed characters. For example,
        // five filled boxes give length 5 and keep the button disabled.
        if (code != null && code.length() == 6) {
            mSubmitButton.setEnabled(true);
        } else {
            mSubmitButton.setEnabled(false);
        }
    }

    private String getVerifyCode() {
        StringBuilder builder = new StringBuilder();

        for (EditText editText : mCodeEdits) {
            // Trimmed, so a box holding only whitespace adds nothing to the code.
            builder.append(editText.getText().toString().trim());
        }

        return builder.toString();
    }

    public static void start(Context context, String unionId, String phone) {
        Intent intent = new Intent(context, BindNextActivity.class);
        intent.putExtra(ARG_UNION_ID, unionId);
        intent.putExtra(ARG_PHONE, phone);
        context.startActivity(intent);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // keep only the newest character in each box
        if (s.length() > 1) {
            // Typing 7 at the end of a box holding 3 gives "37". Deleting the first character
            // leaves "7", and the cursor moves to the end. That delete runs this method once more,
            // this time with length 1.
            s.delete(0, 1);
            Selection.setSelection(s, s.length());
        }

        // Runs after every change in any box, so the submit state follows deletions as well as
        // typing.
        checkSubmitButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Moves focus to the first empty box, so input continues in the next box after one is
        // filled. When all six are filled, focus stays where it is.
        for (int i = 0; i < mCodeEdits.length; i++) {
            EditText editText = mCodeEdits[i];
            String value = editText.getText().toString();
            if (value == null || value.length() == 0) {
                editText.requestFocus();
                break;
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Key-up and other actions are consumed too, so only the press deletes, and the delete
            // key never reaches the box's default handling.
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return true;
            }
            int position = Integer.parseInt(v.getTag().toString());
            EditText editText = (EditText)v;

            // An empty box hands focus back to the previous one; for example, delete in the fifth
            // box (tag 4) focuses index 3. A filled box is cleared instead, which runs the text
            // watcher. The first box has no previous box, so delete in it does nothing when it is
            // empty.
            if (editText.getText().toString().length() == 0) {
                if (position > 0) {
                    EditText preEditText = mCodeEdits[position - 1];
                    preEditText.requestFocus();
                }
            } else {
                editText.setText("");
            }

            return true;
        }

        return false;
    }

    @OnClick
    public void reSendVerifyCode() {
        sendVerifyCode();
    }

    @OnClick
    public void doSubmit() {
        String code = getVerifyCode();
        // Only an empty code is rejected here. The six-character length is enforced through the
        // button state set in checkSubmitButton.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入手机验证码");
            return;
        }

        ContractAccountApi accountApi = RequestUtils.getPushRetrofit().create(ContractAccountApi.class);

        showLoadingDialog();
        RxUtils.subscribeData(accountApi.verifyCode(code, mUnionId, mPhone), result -> {
            dismissLoading();
            // The token and uid come from the JSON response and are passed on to build the stored
            // user.
            String token = result.get("token").asText(null);
            result.get("unionid").asText(null);
            String uid = result.get("uid").asText(null);
            onLoginSuccess(token, uid, mPhone);
        }, error -> {
            dismissLoading();
            if (error instanceof ServiceException) {
                ToastUtils.showToast(((ServiceException) error).getErrorMsg());
            } else {
                ToastUtils.showToast("绑定账号失败，请检查网络连接");
            }

        });
    }

    private void onLoginSuccess(String token, String uid, String phone) throws SQLException {
        // Reuses the stored record for this phone when one exists, so a returning user is updated
        // instead of added again.
        UserInfo user = OrmDBUtil.getUser(mHelper, phone);
        if (user == null) {
            user = new UserInfo();
        }

        user.setToken(token);
        user.setPhone(phone);
        user.setUserId(uid);
        user.setIsCurrent(1);

        // The user is flagged as current before this save.
        AccountUtil.saveLoginInfo(this, mHelper, user, false);
        startMainActivity();
    }

    private void startMainActivity() {
        // Push is bound to the newly saved user before the main screen opens.
        PushHelper.bindCurrentUser(this);

        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes this screen and the earlier binding screen
        // from the back stack, so Back does not return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void startCountDown() {
        // Counts down 60 s in 1 s ticks. For example, a tick with 59400 ms left shows 59.
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks keep arriving after the activity is destroyed, so its views are not
                // touched once it is gone.
                if (BindNextActivity.this.isDestroyed()) {
                    return;
                }
                long seconds = millisUntilFinished / 1000;
                mVerifyCodeButton.setText("重新发送验证码(" + seconds + ")");
                // Set on every tick and cleared in onFinish, so resending stays blocked for the
                // whole count.
                mDisbaleVerifyCode = true;
            }

            @Override
            public void onFinish() {
                if (BindNextActivity.this.isDestroyed()) {
                    return;
                }
                mVerifyCodeButton.setText("重新发送验证码");
                mDisbaleVerifyCode = false;
            }
        }.start();
    }

}
