/*
 * Lets the user switch two red-dot hints on or off, for messages and for collect-payment requests.
 * onCreate loads the current user and then initView sets both toggles from stored preferences.
 * Each toggle change is written back at once to PrefUtils.prefFileName under a key prefixed with
 * the user's id, so every user keeps separate settings.
 */
package cmt.chinaway.com.lite.module;

import android.os.Bundle;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.PrefUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

public class RedDotSettingActivity extends BaseActivity {
    @BindView(R.id.msg_toggle)
    ToggleButton mMsgToggle;
    @BindView(R.id.collect_payment_toggle)
    ToggleButton mCollectPaymentToggle;

    /**
     * Loaded once in onCreate, before initView; its id prefixes both keys, e.g. user id 42 gives
     * "42collect_payment_red_dot_hint".
     */
    private UserInfo mUserInfo;

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.red_dot_hint);
    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    @Override
    protected void titleLeftBtnOnClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_dot_setting);
        mUserInfo = CurrentUserUtils.getCurrentUser();
        initView();
    }

    private void initView() {
        // The message state is read through a helper, while onMsgChecked writes it under userId +
        // "msg_red_dot_hint".
        mMsgToggle.setChecked(PrefUtils.isShowMsgRedDotHint(this));
        // 收款申请是否显示小红点
        mCollectPaymentToggle.setChecked(PrefUtils.getBoolean(this, PrefUtils.prefFileName, mUserInfo.getUserId() +
                "collect_payment_red_dot_hint", false));
    }

    /**
     * Saves each change immediately; no separate save step exists.
     */
    @OnCheckedChanged(R.id.msg_toggle)
    void onMsgChecked(boolean isChecked) {
        PrefUtils.putBoolean(this, PrefUtils.prefFileName, mUserInfo.getUserId() + "msg_red_dot_hint", isChecked);
    }

    @OnCheckedChanged(R.id.collect_payment_toggle)
    void onPaymentChecked(boolean isChecked) {
        // Uses the same key that initView reads, whose default is false.
        PrefUtils.putBoolean(this, PrefUtils.prefFileName, mUserInfo.getUserId() + "collect_payment_red_dot_hint", isChecked);
    }

}
