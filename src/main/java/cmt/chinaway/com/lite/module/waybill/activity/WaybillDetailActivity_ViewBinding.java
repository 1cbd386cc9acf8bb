/*
 * Connects WaybillDetailActivity to its layout. The constructor finds each view by id in source,
 * casts it to the field's type, stores it in the activity's field, and attaches debounced click
 * listeners that call cancelWaybill, onDenyClicked and showFleetList. unbind reverses this by
 * clearing every field and listener, so the activity must not touch its bound views afterwards.
 */
package cmt.chinaway.com.lite.module.waybill.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class WaybillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the bindings as released.
   */
  private WaybillDetailActivity target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners; the fleet row
   * never gets a field on the activity.
   */
  private View denyBtnView;

  private View cancelBtnView;

  private View fleetRowView;

  /**
   * A missing id or a view of the wrong type throws at once, with the quoted field or method text
   * in the message.
   */
  public WaybillDetailActivity_ViewBinding(final WaybillDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mWaybillIdText = Utils.findRequiredViewAsType(source, R.id.waybill_id_text, "field 'mWaybillIdText'", TextView.class);
    target.mSenderText = Utils.findRequiredViewAsType(source, R.id.sender_text, "field 'mSenderText'", TextView.class);
    target.mReceiverText = Utils.findRequiredViewAsType(source, R.id.receiver_text, "field 'mReceiverText'", TextView.class);
    target.mGoodsNameText = Utils.findRequiredViewAsType(source, R.id.goods_name_text, "field 'mGoodsNameText'", TextView.class);
    target.mUnitPriceText = Utils.findRequiredViewAsType(source, R.id.unit_price_text, "field 'mUnitPriceText'", TextView.class);
    target.mFromAreaText = Utils.findRequiredViewAsType(source, R.id.from_area_text, "field 'mFromAreaText'", TextView.class);
    target.mFromPlaceText = Utils.findRequiredViewAsType(source, R.id.from_place_text, "field 'mFromPlaceText'", TextView.class);
    target.mToAreaText = Utils.findRequiredViewAsType(source, R.id.to_area_text, "field 'mToAreaText'", TextView.class);
    target.mToPlaceText = Utils.findRequiredViewAsType(source, R.id.to_place_text, "field 'mToPlaceText'", TextView.class);
    target.mDriverText = Utils.findRequiredViewAsType(source, R.id.driver_text, "field 'mDriverText'", TextView.class);
    target.mPlanDateText = Utils.findRequiredViewAsType(source, R.id.plan_date_text, "field 'mPlanDateText'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn' and method 'cancelWaybill'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'mCancelBtn'", TextView.class);
    cancelBtnView = view;
    // The debouncing listener drops a repeat tap that comes right after the last one, so a quick
    // double tap starts one cancel flow, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelWaybill();
      }
    });
    target.mHintBg = Utils.findRequiredView(source, R.id.hint_bg, "field 'mHintBg'");
    target.mHintIv = Utils.findRequiredViewAsType(source, R.id.arrive_hint_iv, "field 'mHintIv'", ImageView.class);
    target.mFleetNameTv = Utils.findRequiredViewAsType(source, R.id.fleet_name_tv, "field 'mFleetNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deny_btn, "field 'mDenyBtn' and method 'onDenyClicked'");
    target.mDenyBtn = Utils.castView(view, R.id.deny_btn, "field 'mDenyBtn'", TextView.class);
    denyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDenyClicked();
      }
    });
    target.mSecondPayRow = Utils.findRequiredView(source, R.id.second_pay_row, "field 'mSecondPayRow'");
    target.mSecondPayStatusTv = Utils.findRequiredViewAsType(source, R.id.second_pay_status_tv, "field 'mSecondPayStatusTv'", TextView.class);
    target.mSecondPayeeInfo = Utils.findRequiredViewAsType(source, R.id.payee_info_tv, "field 'mSecondPayeeInfo'", TextView.class);
    target.mTimeLabel = Utils.findRequiredViewAsType(source, R.id.timeLabel, "field 'mTimeLabel'", TextView.class);
    // Bound only for its click, which opens the fleet list through showFleetList.
    view = Utils.findRequiredView(source, R.id.fleet_row, "method 'showFleetList'");
    fleetRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showFleetList();
      }
    });
  }

  @Override
  public void unbind() {
    WaybillDetailActivity target = this.target;
    // A second unbind fails loudly instead of clearing bindings that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWaybillIdText = null;
    target.mSenderText = null;
    target.mReceiverText = null;
    target.mGoodsNameText = null;
    target.mUnitPriceText = null;
    target.mFromAreaText = null;
    target.mFromPlaceText = null;
    target.mToAreaText = null;
    target.mToPlaceText = null;
    target.mDriverText = null;
    target.mPlanDateText = null;
    target.mFrameLayout = null;
    target.mCancelBtn = null;
    target.mHintBg = null;
    target.mHintIv = null;
    target.mFleetNameTv = null;
    target.mDenyBtn = null;
    target.mSecondPayRow = null;
    target.mSecondPayStatusTv = null;
    target.mSecondPayeeInfo = null;
    target.mTimeLabel = null;

    // Detaches the listeners so the released views no longer hold the activity.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    denyBtnView.setOnClickListener(null);
    denyBtnView = null;
    fleetRowView.setOnClickListener(null);
    fleetRowView = null;
  }
}
