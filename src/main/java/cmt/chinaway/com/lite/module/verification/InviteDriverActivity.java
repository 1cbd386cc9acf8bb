/*
 * Shows a driver's name and ID card number, and lets the user call the driver or send an
 * invitation. The driver is passed in as a parcelable extra by startAct and read back in onCreate,
 * and every later action reads mDriverInfo. Tapping invite shows a loading dialog and calls the
 * invite service with the driver's card number. On success a toast is shown and the screen closes;
 * on failure a network hint is shown.
 */
package cmt.chinaway.com.lite.module.verification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

public class InviteDriverActivity extends BaseActivity {

  /**
   * Intent extra key shared by startAct, which writes the driver, and onCreate, which reads it
   * back.
   */
  private static final String EXTRA_PARCEL_DRIVER_INFO = "driver_info";

  @BindView(R.id.driver_name_tv)
  TextView mNameTv;
  @BindView(R.id.id_no_tv)
  TextView mIdNoTv;
  private DriverInfoEntity mDriverInfo;

  /**
   * 邀请司机
   */
  private void invite() {
    showLoadingDialog();
    // The card number is the only value sent to the invite call; both callbacks dismiss the
    // loading dialog before doing anything else.
    RxUtils.subscribeData(ApiFactory.getCarDriverService()
            .inviteDriver(mDriverInfo.driverCard),
        data -> {
          dismissLoading();
          ToastUtils.showToastResource(R.string.invite_success);
          finish();
        },
        e -> {
          dismissLoading();
          showNetworkHint(e);
        });
  }

  public static void startAct(Context context, DriverInfoEntity driverInfo) {
    Intent intent = new Intent(context, InviteDriverActivity.class);
    // The cast selects the Parcelable overload of putExtra, matching the getParcelableExtra read
    // in onCreate.
    intent.putExtra(EXTRA_PARCEL_DRIVER_INFO, (Parcelable) driverInfo);
    context.startActivity(intent);
  }

  @Override
  protected String getCurrentTitleName() {
    return getString(R.string.driver_detail);
  }

  @OnClick
  void onCallClick() {
    // Dials the phone number taken from the driver record loaded in onCreate.
    AppUtils.callPhone(this, mDriverInfo.driverPhone);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invite_driver);
    // The screen must be opened through startAct, because this extra is dereferenced at once with
    // no null check.
    mDriverInfo = getIntent().getParcelableExtra(EXTRA_PARCEL_DRIVER_INFO);
    mNameTv.setText(mDriverInfo.driverName);
    mIdNoTv.setText(mDriverInfo.driverCard);
  }

  @OnClick
  void onInviteClick() {
    invite();
  }
}
