/*
 * Shows an error page for one of three flows, chosen by the "activity_type" extra: "password",
 * "register" or "mobile". initTitle reads the extras and picks the title and message text.
 * initData then puts the phone and message into the bound views once the layout is set. Leaving
 * the page, by back or by the title's left button, closes the activities kept under "register" and
 * opens the login screen.
 */
package cmt.chinaway.com.lite.module;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.login.activity.LoginNewActivity;
import cmt.chinaway.com.lite.util.ActivityStack;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

public class ErrorMsgActivity extends BaseActivity {
    @BindView(R.id.phone)
    TextView mPhoneTv;
    @BindView(R.id.msg)
    TextView mMsg;
    private String mTitle;
    private String mPhone;
    private String mActivityType;
    private CharSequence mHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so getCurrentTitleName already returns the chosen title from
        // the start of the base class setup.
        initTitle();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_msg);
        initData();
    }

    private void initData() {
        mPhoneTv.setText(mPhone);
        // The phone number is hidden only for the password and register flows. INVISIBLE still
        // keeps its space in the layout.
        if (mActivityType.equals("password") || mActivityType.equals("register")) {
            mPhoneTv.setVisibility(View.INVISIBLE);
        }
        mMsg.setText(mHint);
    }

    private void initTitle(){
        mPhone = getIntent().getStringExtra("phone");
        mActivityType = getIntent().getStringExtra("activity_type");
        // The "activity_type" extra is required, because switching on a null string throws
        // NullPointerException. Any value other than the three cases leaves mTitle and mHint null.
        switch (mActivityType) {
            case "password":
                mTitle = getResources().getString(R.string.forget_pwd);
                mHint = getString(R.string.question_error_hint);
                break;
            case "register":
                mTitle = getResources().getString(R.string.register);
                mHint = getString(R.string.account_exist_hint, mPhone);
                break;
            case "mobile":
                mTitle = getString(R.string.modify_phone);
                mHint = getString(R.string.new_phone_hint, mPhone);
                break;
        }
    }

    @Override
    protected String getCurrentTitleName() {
        return mTitle;
    }

    @Override
    protected void titleLeftBtnOnClick() {
        onBackPressed();
    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    @Override
    public void onBackPressed() {
        // Closes the activities ActivityStack tracks under "register", opens the login screen,
        // then finishes this page.
        ActivityStack.getInstance().finishActivities("register");
        Intent intent = new Intent(ErrorMsgActivity.this, LoginNewActivity.class);
        startActivity(intent);
        finish();
    }
}
