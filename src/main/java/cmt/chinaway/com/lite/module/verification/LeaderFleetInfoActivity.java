/*
 * Shows the current user's fleet and the leader's identity details, and lets the leader rename the
 * fleet or open a QR dialog. onCreate calls loadData, which chains two requests. The first fetches
 * fleet details into mFleetInfo; the second fetches the leader by the current user id into
 * mLeaderInfo. Only after both succeed are the views filled. Renaming goes through a bottom input
 * dialog that calls modifyName with the trimmed text, and modifyName needs mFleetInfo for the
 * fleet id. The QR dialog gets both loaded entities.
 */
package cmt.chinaway.com.lite.module.verification;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.main.fragment.LeaderQrFragmentDialog;
import cmt.chinaway.com.lite.module.main.model.FleetQrArgs;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.verification.entity.FleetInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.LeaderInfoEntity;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.oss.OssImageLoader;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.dialog.TextInputBottomDialog;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.ToastUtils;

import app.util.ComponentCompat;

import io.reactivex.Observable;

public class LeaderFleetInfoActivity extends BaseActivity {

  @BindView(R.id.fleet_name_tv)
  TextView mFleetNameTv;
  @BindView(R.id.fleet_no_tv)
  TextView mFleetNoTv;
  @BindView(R.id.id_no_tv)
  TextView mLeaderIdTv;
  @BindView(R.id.name_tv)
  TextView mLeaderNameTv;
  @BindView(R.id.phone_tv)
  TextView mPhone;
  @BindView(R.id.id_front_iv)
  ImageView mIdFrontIv;
  @BindView(R.id.id_back_iv)
  ImageView mIdBackIv;

  private LeaderInfoEntity mLeaderInfo;
  private FleetInfoEntity mFleetInfo;

  /**
   * One loading dialog covers both chained requests, and each path dismisses it exactly once: the
   * success callback at its end, the error callback at its start.
   */
  private void loadData() {
    showLoadingDialog();
    RxUtils.subscribeData(ApiFactory.getCarDriverService()
        .getCaptainDetails(null)
        .flatMap(response -> {
          if (response.isSusscess() && response.getData() != null) {
            mFleetInfo = response.getData();
            return ApiFactory.getCarDriverService()
                .getCaptainByUid(CurrentUserUtils.getCurrentUserId());
          }else {
            return  Observable.error(new ServiceException(response.getErrorCode(),response.getErrorMsg()));
          }
        }), data -> {
      // mFleetInfo was set inside flatMap before this runs, so both entities are available when
      // the views are filled.
      mLeaderInfo = data;
      mFleetNameTv.setText(mFleetInfo.fleetName);
      mPhone.setText(mLeaderInfo.phone);
      mFleetNoTv.setText(getString(R.string.team_no, mFleetInfo.fleetCode));
      mLeaderIdTv.setText(mLeaderInfo.idCardNo);
      mLeaderNameTv.setText(mLeaderInfo.name);
      OssImageLoader.display(mIdFrontIv, mLeaderInfo.idCardFrontUrl);
      OssImageLoader.display(mIdBackIv, mLeaderInfo.idCardBackUrl);
      dismissLoading();
    }, e -> {
      dismissLoading();
      if (e instanceof ServiceException) {
        ToastUtils.showToast(((ServiceException) e).getErrorMsg());
      } else {
        showNetworkHint();
      }
    });
  }

  /**
   * Returns silently while mFleetInfo is null, since there is no fleet id to send.
   */
  private void modifyName(String newName, Dialog dialog) {
    if (mFleetInfo == null) {
      return;
    }
    showLoadingDialog();
    // subscribeRaw passes the full response, so success must be checked here. A response that
    // reaches the server but fails shows the server's message instead of a network hint.
    RxUtils.subscribeRaw(ApiFactory.getCarDriverService()
        .editCarCaptain(mFleetInfo.fleetId, newName), data -> {
      dismissLoading();
      // The input dialog closes whether or not the rename succeeded.
      dialog.dismiss();
      if (data.isSusscess()) {
        ToastUtils.showToastResource(R.string.modify_success);
        mFleetNameTv.setText(newName);
      } else {
        ToastUtils.showToast(data.getErrorMsg());
      }
    }, e -> {
      dismissLoading();
      showNetworkHint();
    });
  }

  private void showInputDialog() {
    TextInputBottomDialog dialog = new TextInputBottomDialog(this);
    dialog.setTitleText(R.string.plz_input_fleet_nick_name);
    // Matches the hint text; input is capped at 10 characters.
    dialog.setMaxLength(10);
    dialog.setHintRes(R.string.less_than_10);
    dialog.setRightText(R.string.save);
    // Prefills the dialog with the name currently shown, or an empty string if none is shown.
    dialog.setContent(TextUtils.isEmpty(mFleetNameTv.getText()) ? "" : mFleetNameTv.getText().toString());
    dialog.setRightClickListener(v -> {
      String newName = dialog.getContent();
      // Whitespace-only input is rejected as well, for example "   " trims to empty, and only the
      // trimmed name is sent.
      if (TextUtils.isEmpty(newName) || TextUtils.isEmpty(newName.trim())) {
        ToastUtils.showToast("车队昵称不能为空");
      } else {
        modifyName(newName.trim(), dialog);
      }
    });
    dialog.show();
  }

  public static void startAct(Context context) {
    Intent intent = new Intent(context, LeaderFleetInfoActivity.class);
    context.startActivity(intent);
  }

  @OnClick
  void OnEditClick() {
    showInputDialog();
  }

  @Override
  protected String getCurrentTitleName() {
    return getString(R.string.fleet_info);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_leader_fleet);
    loadData();
  }

  @OnClick
  void showQr() {
    // Passes whatever loadData has stored so far into the dialog arguments under the key
    // "extra.data".
    FleetQrArgs args = new FleetQrArgs(mFleetInfo, mLeaderInfo);
    LeaderQrFragmentDialog qrFragmentDialog = new LeaderQrFragmentDialog();
    ComponentCompat.ensureArguments(qrFragmentDialog)
        .putParcelable("extra.data", args);
    ComponentCompat.showDialogFragment(qrFragmentDialog, getSupportFragmentManager(), "LeaderQrFragment");
  }
}
