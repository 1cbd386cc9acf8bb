/*
 * Binds the cashbook entry form of CashbookAddActivity: text fields, editors, the type grid, the
 * photo view, and seven click targets that call the activity's handlers. Each click target is
 * found once. When it is also a field, it is stored both on the activity and in a private field.
 * Amount, remark and save are bound only for clicks and get no activity field. Those private
 * fields are what unbind uses to detach listeners after it has nulled the activity's fields.
 * Construct once per inflated layout and unbind once.
 */
package cmt.chinaway.com.lite.module.cashbook;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.cashbook.view.AddPhotoView;
import cmt.chinaway.com.lite.module.cashbook.view.PagingGridView;

public class CashbookAddActivity_ViewBinding implements Unbinder {
  private CashbookAddActivity target;

  /**
   * The seven fields below exist only so unbind can clear each click listener. None of them is
   * exposed to the activity.
   */
  private View scanBtnView;

  private View carnumView;

  private View addressContainerView;

  private View timeContainerView;

  private View amountContainerView;

  private View remarkContainerView;

  private View saveBtnView;

  public CashbookAddActivity_ViewBinding(final CashbookAddActivity target, View source) {
    this.target = target;

    View view;
    target.mCarnum = Utils.findRequiredViewAsType(source, R.id.carnum, "field 'mCarnum'", TextView.class);
    target.mOrgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'mOrgName'", TextView.class);
    // The scan button is both the mScanBtn field and the scanQrcode trigger. Its view is found
    // once and cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.scanBtn, "field 'mScanBtn' and method 'scanQrcode'");
    target.mScanBtn = Utils.castView(view, R.id.scanBtn, "field 'mScanBtn'", TextView.class);
    scanBtnView = view;
    // Each handler uses Butterknife's debouncing listener, so repeated taps before the first is
    // handled produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanQrcode();
      }
    });
    // mCarnumView is stored as a plain View, so no cast is needed, unlike mScanBtn.
    view = Utils.findRequiredView(source, R.id.carnumView, "field 'mCarnumView' and method 'changeCarnum'");
    target.mCarnumView = view;
    carnumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeCarnum();
      }
    });
    target.mDate = Utils.findRequiredViewAsType(source, R.id.cashbook_add_time, "field 'mDate'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.cashbook_add_amount, "field 'mAmount'", EditText.class);
    target.mTypeSelector = Utils.findRequiredViewAsType(source, R.id.cashbook_type_selector, "field 'mTypeSelector'", PagingGridView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.cashbook_add_address, "field 'mAddress'", EditText.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.cashbook_add_remark, "field 'mRemark'", EditText.class);
    target.mAddPhotoView = Utils.findRequiredViewAsType(source, R.id.cashbook_add_photo_view, "field 'mAddPhotoView'", AddPhotoView.class);
    // The row around the address field takes the click and calls editAddress. The EditText inside
    // it is bound separately as mAddress.
    view = Utils.findRequiredView(source, R.id.cashbook_add_address_container, "field 'mAddressContainer' and method 'editAddress'");
    target.mAddressContainer = view;
    addressContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAddress();
      }
    });
    target.mCheckInTime = Utils.findRequiredViewAsType(source, R.id.cashbook_add_check_in_time, "field 'mCheckInTime'", TextView.class);
    target.mCheckOutTime = Utils.findRequiredViewAsType(source, R.id.cashbook_add_check_out_time, "field 'mCheckOutTime'", TextView.class);
    // The hotel check-in/check-out container is bound only as a field and has no click handler,
    // unlike the time container below.
    target.mHotelTimeSelectContainer = Utils.findRequiredView(source, R.id.cashbook_add_time_select_container, "field 'mHotelTimeSelectContainer'");
    view = Utils.findRequiredView(source, R.id.cashbook_add_time_container, "field 'mTimeSelectContainer' and method 'selectTime'");
    target.mTimeSelectContainer = view;
    timeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTime();
      }
    });
    target.mStopPointAddressTv = Utils.findRequiredViewAsType(source, R.id.stop_point_address, "field 'mStopPointAddressTv'", TextView.class);
    // The amount container is bound for its click only. The amount EditText itself is mAddress's
    // sibling field mAmount.
    view = Utils.findRequiredView(source, R.id.cashbook_add_amount_container, "method 'editAmount'");
    amountContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAmount();
      }
    });
    // Like the amount row, the remark row is click-only. The text lives in the mRemark field.
    view = Utils.findRequiredView(source, R.id.cashbook_add_remark_container, "method 'editRemark'");
    remarkContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editRemark();
      }
    });
    // The save button has no activity field. The only link to it is saveBtnView, kept for unbind.
    view = Utils.findRequiredView(source, R.id.cashbook_save_btn, "method 'saveCashbook'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveCashbook();
      }
    });
  }

  @Override
  public void unbind() {
    CashbookAddActivity target = this.target;
    // Guards against a second unbind: target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled, including click-target fields, so the
    // activity holds no views after unbinding.
    target.mCarnum = null;
    target.mOrgName = null;
    target.mScanBtn = null;
    target.mCarnumView = null;
    target.mDate = null;
    target.mAmount = null;
    target.mTypeSelector = null;
    target.mAddress = null;
    target.mRemark = null;
    target.mAddPhotoView = null;
    target.mAddressContainer = null;
    target.mCheckInTime = null;
    target.mCheckOutTime = null;
    target.mHotelTimeSelectContainer = null;
    target.mTimeSelectContainer = null;
    target.mStopPointAddressTv = null;

    // Listeners are detached through the binding's own references, because the activity's fields
    // were nulled just above and some click targets never had one.
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
    carnumView.setOnClickListener(null);
    carnumView = null;
    addressContainerView.setOnClickListener(null);
    addressContainerView = null;
    timeContainerView.setOnClickListener(null);
    timeContainerView = null;
    amountContainerView.setOnClickListener(null);
    amountContainerView = null;
    remarkContainerView.setOnClickListener(null);
    remarkContainerView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
