/*
 * Lets the user choose to verify as a driver or as a fleet leader. Each choice opens the matching
 * flow and finishes this screen, so Back does not return here. Clicks arrive through the generated
 * view binding.
 */
package cmt.chinaway.com.lite.module.verification;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.util.AccountUtil;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

public class ChooseVerifyRoleActivity extends BaseActivity {
    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.plz_select_verify_role);
    }

    @OnClick({R.id.verify_as_driver_iv, R.id.verify_as_leader_iv})
    void onClick(View view) {
        // Only the two bound image ids reach this switch; any other view falls through without
        // doing anything.
        switch (view.getId()) {
            case R.id.verify_as_driver_iv:
                AccountUtil.startActivity(this, VerifyGuideActivity.class);
                finish();
                break;
            case R.id.verify_as_leader_iv:
                LeaderVerifyActivity.startAct(this);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_verify_role);
    }
}
