/*
 * Adds call, cancel and take-order actions and a settlement badge to a common waybill row.
 * bindExtra connects the call button to a confirmation dialog that dials the contact number. It
 * shows a cancel button that opens the cancel screen when the cancel flag is set, and for appShow
 * 20 it swaps that button for a take-order button. Taking an order asks for confirmation, calls
 * receiveWaybill while a loading dialog shows, and on success posts a RefreshEvent so listeners
 * can reload.
 */
package cmt.chinaway.com.lite.module.waybill.adapter;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.order.api.WaybillApi;
import cmt.chinaway.com.lite.module.waybill.activity.WaybillCancelActivity;
import cmt.chinaway.com.lite.module.waybill.entity.Waybill;
import cmt.chinaway.com.lite.module.waybill.event.RefreshEvent;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.ToastUtils;

import app.util.BehaviorUtils;

import org.greenrobot.eventbus.EventBus;

public class ConfirmingViewHolder extends CommonViewHolder {
    @BindView(R.id.bottom_right_btn)
    public TextView mBottomRightButton; // 拨打电话
    @BindView(R.id.bottom_left_btn)
    public TextView mBottomLeftButton; // 取消运单
    @BindView(R.id.auto_closure_iv)
    public ImageView mAutoClosureIv; // 自动闭环标识

    @BindView(R.id.take_order_btn)
    public TextView mTakeOrderBtn; // 点击承运

    /**
     * Hosts the loading and confirmation dialogs and is passed to the cancel screen.
     */
    private final AbstractBaseActivity activity;

    public ConfirmingViewHolder(AbstractBaseActivity activity, Fragment fragment, View itemView) {
        super(fragment, itemView);
        this.activity = activity;

        ButterKnife.bind(this, itemView);
    }

    /**
     * The number is checked only when the user confirms, so an empty number still opens the dialog
     * and then shows a toast instead of dialing.
     */
    private void callContact(String phone) {
        new AlertDialog.Builder(rowView.getContext())
                .setMessage("联系调度" + phone + "是否立即拨打电话？")
                .setPositiveButton("立即拨打", ((dialog, which) -> {
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtils.showToast("电话号码不能为空");
                        return;
                    }
                    BehaviorUtils.dial(rowView.getContext(), phone);
                }))
                .setNegativeButton("取消", null)
                .setCancelable(true)
                .show();
    }

    @Override
    public void bindExtra(Waybill waybill) {
        // 拨打电话
        mBottomRightButton.setOnClickListener(view -> callContact(waybill.getContactTel()));

        // Read from the inherited waybill field; a null flag counts as false and hides the cancel
        // button.
        if(this.waybill.getCancelFlag()!=null && this.waybill.getCancelFlag()){
            // 取消运单按钮
            mBottomLeftButton.setVisibility(View.VISIBLE);
            mBottomLeftButton.setOnClickListener(view -> {
                WaybillCancelActivity.start(activity, this.waybill);
            });
        }else{
            mBottomLeftButton.setVisibility(View.GONE);
        }

        // This check runs after the cancel block, so for appShow 20 the cancel button is hidden
        // even when the flag would show it. Swapping the two blocks changes what users see.
        if (waybill.getAppShow()==20) {
            // 展示【点击承运】按钮
            mBottomLeftButton.setVisibility(View.GONE);
            mTakeOrderBtn.setVisibility(View.VISIBLE);
            mTakeOrderBtn.setOnClickListener(view -> {
                CustomAlertDialog dialog = new CustomAlertDialog(activity);
                dialog.setTitle(R.string.hint);
                dialog.setContentText("确定承运该运单吗？");
                // Confirming dismisses the dialog before the loading indicator appears, and each
                // network callback dismisses the loading again.
                dialog.setRightListener((customAlertDialog, i) -> {
                    // 点击确定
                    customAlertDialog.dismiss();
                    activity.showLoadingDialog();
                    RxUtils.subscribeData(RequestUtils.getMapRetrofit().create(WaybillApi.class)
                            .receiveWaybill(waybill.getWaybillId()), node -> {
                        // The row itself is left unchanged; whatever listens for RefreshEvent on
                        // the default EventBus does any reload.
                        activity.dismissLoading();
                        // 刷新
                        EventBus.getDefault().post(new RefreshEvent());
                    }, (error) -> {
                        activity.dismissLoading();
                        // Errors go to the shared network error handler with no retry.
                        AppUtils.handleNetworkError(error);
                    });
                });
                dialog.show();
            });
        } else {
            mTakeOrderBtn.setVisibility(View.GONE);
        }

        // 自动闭环
        switch (waybill.getSettlementWay()) {
            case 2: {
                mAutoClosureIv.setVisibility(View.VISIBLE);
                mAutoClosureIv.setImageResource(R.mipmap.ic_enable_auto_closure);
                break;
            }
            case 4: {
                mAutoClosureIv.setVisibility(View.VISIBLE);
                mAutoClosureIv.setImageResource(R.mipmap.ic_disable_auto_closure);
                break;
            }
            default: {
                mAutoClosureIv.setVisibility(View.GONE);
                break;
            }
        }
    }
}
