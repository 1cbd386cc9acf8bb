/*
 * Shows one fleet's name and details, loaded once by leader id in onCreate, and offers either
 * joining or quitting that fleet. Which one appears depends on whether the screen was opened from
 * a QR scan. The loaded entity is stored in mFleetInfo, and join, quit and call all return without
 * doing anything until that load succeeds, because they need its fleetId or leaderPhone. Join and
 * quit each ask for confirmation in a dialog, call the server, show a toast and finish on success.
 */
package cmt.chinaway.com.lite.module.verification;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.verification.entity.FleetInfoEntity;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.ToastUtils;

public class FleetInfoActivity extends BaseActivity {

    /**
     * Written by startAct and read once in onCreate.
     */
    public static final String EXTRA_STR_LEADER_ID = "leader_id";
    public static final String EXTRA_BOOL_IS_FROM_SCAN = "from_scan";
    @BindView(R.id.fleet_name_tv)
    TextView mFleetNameTv;
    @BindView(R.id.fleet_info_tv)
    TextView mFleetInfoTv;
    @BindView(R.id.quit_fleet_tv)
    TextView mQuitFleetTv;
    @BindView(R.id.join_fleet_btn)
    Button mJoinBtn;
    /**
     * Null until getCaptainDetails succeeds; every action checks this first.
     */
    private FleetInfoEntity mFleetInfo;
    private boolean mIsFromScan;
    private String mLeaderId;

    private void initData() {
        showLoadingDialog();
        RxUtils.subscribeData(ApiFactory.getCarDriverService().getCaptainDetails(mLeaderId), data -> {
            dismissLoading();
            // Cached so that join, quit and call can later use its fleetId and leaderPhone.
            this.mFleetInfo = data;
            mFleetNameTv.setText(data.fleetName);
            String info = "车队编码: " + mFleetInfo.fleetCode + " | " + "车队长: " + data.fleetName;
            mFleetInfoTv.setText(info);
        }, throwable -> {
            dismissLoading();
            // On failure the text views keep their layout text, and the actions stay disabled
            // because mFleetInfo remains null.
            showNetworkHint(throwable);
        });
    }

    private void joinFleet() {
        if (mFleetInfo == null) {
            return;
        }
        showLoadingDialog();
        // The request uses fleetId from the loaded details, not the leader id from the intent.
        RxUtils.subscribeData(ApiFactory.getCarDriverService().joinCaptain(mFleetInfo.fleetId), data -> {
            dismissLoading();
            ToastUtils.showToast(getString(R.string.join_fleet_success));
            finish();
        }, throwable -> {
            dismissLoading();
            showNetworkHint(throwable);
        });
    }

    /**
     * DriverFleetActivity passes true after a valid captain QR scan, and false from a row's detail
     * link.
     */
    public static void startAct(Context context, String leaderId, boolean fromScan) {
        Intent intent = new Intent(context, FleetInfoActivity.class);
        intent.putExtra(EXTRA_STR_LEADER_ID, leaderId);
        intent.putExtra(EXTRA_BOOL_IS_FROM_SCAN, fromScan);
        context.startActivity(intent);
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.fleet_info);
    }

    @OnClick(R.id.call_leader_tv)
    void onCallClick() {
        if (mFleetInfo == null) {
            return;
        }
        AppUtils.callPhone(this, mFleetInfo.leaderPhone);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fleet_info);
        mLeaderId = getIntent().getStringExtra(EXTRA_STR_LEADER_ID);
        mIsFromScan = getIntent().getBooleanExtra(EXTRA_BOOL_IS_FROM_SCAN, false);
        // setFlags replaces all existing paint flags with underline only.
        mQuitFleetTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        initData();
        // The scan path shows join and removes quit with GONE; the detail path does the reverse.
        if (mIsFromScan) {
            mJoinBtn.setVisibility(View.VISIBLE);
            mQuitFleetTv.setVisibility(View.GONE);
        } else {
            mJoinBtn.setVisibility(View.GONE);
            mQuitFleetTv.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.join_fleet_btn)
    void onJoinClick() {
        // joinFleet runs only from the dialog's right button, so the request is never sent without
        // confirmation.
        DialogHelper.showTitleMessageDialog(this, R.string.hint, R.string.join_fleet_hint)
                .setRightListener((dialog, which) -> joinFleet());
    }

    @OnClick(R.id.quit_fleet_tv)
    void onQuitClick() {
        DialogHelper.showTitleMessageDialog(this, R.string.hint, R.string.quit_fleet_hint)
                .setRightListener((dialog, which) -> {
                    quitFleet();
                });
    }


    /**
     * 退出所属车队
     */
    void quitFleet() {
        if (mFleetInfo == null) {
            return;
        }
        showLoadingDialog();
        RxUtils.subscribeData(ApiFactory.getCarDriverService().signOutCaptain(mFleetInfo.fleetId), data -> {
            dismissLoading();
            ToastUtils.showToast(getString(R.string.quit_success));
            finish();
        }, throwable -> {
            dismissLoading();
            showNetworkHint(throwable);
        });
    }
}
