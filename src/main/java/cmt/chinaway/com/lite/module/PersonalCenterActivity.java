/*
 * Newer personal center that only shows its layout and opens ModifyPhoneActivity from
 * modify_phone; the left title button closes it.
 */
package cmt.chinaway.com.lite.module;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

public class PersonalCenterActivity extends BaseActivity {
    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.personal_center);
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
        setContentView(R.layout.activity_personal_center);
    }


    /**
     * Bound by PersonalCenterActivity_ViewBinding through a debounced click listener.
     */
    @OnClick(R.id.modify_phone)
    void onModifyPhoneClicked() {
        Intent intent = new Intent(this, ModifyPhoneActivity.class);
        startActivity(intent);
    }

}
