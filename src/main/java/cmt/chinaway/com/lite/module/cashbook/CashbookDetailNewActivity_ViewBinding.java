/*
 * Connects the cashbook detail activity to its inflated layout: the constructor looks up each
 * required view by id, stores it in the activity's fields, and attaches debounced click listeners
 * that call the activity's handler methods. The constructor must run on the inflated layout before
 * the activity reads any of these fields. unbind() undoes this by nulling the activity's fields
 * and detaching every listener, and a second unbind() call throws. The private view fields exist
 * so that unbind() can reach every clicked view, including the amount, remark, delete and save
 * views that the activity has no field for.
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

public class CashbookDetailNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() clears it, which is how a repeated unbind is detected.
   */
  private CashbookDetailNewActivity target;

  /**
   * Each of these holds a view that got a click listener, so unbind() can remove that listener
   * later.
   */
  private View viewScanBtn;

  private View viewAddressContainer;

  private View viewTimeContainer;

  private View viewAmountContainer;

  private View viewRemarkContainer;

  private View viewSaveBtn;

  private View viewDelBtn;

  /**
   * Every lookup is required: a missing id or a wrong view type makes ButterKnife's Utils throw,
   * and the quoted description names the field or method in that error.
   */
  public CashbookDetailNewActivity_ViewBinding(final CashbookDetailNewActivity target, View source) {
    this.target = target;

    View view;
    target.mCarnum = Utils.findRequiredViewAsType(source, R.id.carnum, "field 'mCarnum'", TextView.class);
    target.mOrgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'mOrgName'", TextView.class);
    // The scan button is both a field and a click target, so it is looked up once as a plain View
    // and then cast to TextView, and both uses share the same instance.
    view = Utils.findRequiredView(source, R.id.scanBtn, "field 'mScanBtn' and method 'scanQrcode'");
    target.mScanBtn = Utils.castView(view, R.id.scanBtn, "field 'mScanBtn'", TextView.class);
    viewScanBtn = view;
    // The listener is ButterKnife's debouncing one, so a rapid repeat click is dropped before the
    // handler is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanQrcode();
      }
    });
    target.mCarnumView = Utils.findRequiredView(source, R.id.carnumView, "field 'mCarnumView'");
    target.mDate = Utils.findRequiredViewAsType(source, R.id.cashbook_add_time, "field 'mDate'", TextView.class);
    target.mAmount = Utils.findRequiredViewAsType(source, R.id.cashbook_add_amount, "field 'mAmount'", EditText.class);
    target.mTypeSelector = Utils.findRequiredViewAsType(source, R.id.cashbook_type_selector, "field 'mTypeSelector'", PagingGridView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.cashbook_add_address, "field 'mAddress'", EditText.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.cashbook_add_remark, "field 'mRemark'", EditText.class);
    target.mAddPhotoView = Utils.findRequiredViewAsType(source, R.id.cashbook_add_photo_view, "field 'mAddPhotoView'", AddPhotoView.class);
    // The address container is stored in the activity's field as a plain View, with no cast,
    // because that field is used as a View.
    view = Utils.findRequiredView(source, R.id.cashbook_add_address_container, "field 'mAddressContainer' and method 'editAddress'");
    target.mAddressContainer = view;
    viewAddressContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAddress();
      }
    });
    target.mCheckInTime = Utils.findRequiredViewAsType(source, R.id.cashbook_add_check_in_time, "field 'mCheckInTime'", TextView.class);
    target.mCheckOutTime = Utils.findRequiredViewAsType(source, R.id.cashbook_add_check_out_time, "field 'mCheckOutTime'", TextView.class);
    target.mHotelTimeSelectContainer = Utils.findRequiredView(source, R.id.cashbook_add_time_select_container, "field 'mHotelTimeSelectContainer'");
    view = Utils.findRequiredView(source, R.id.cashbook_add_time_container, "field 'mTimeSelectContainer' and method 'selectTime'");
    target.mTimeSelectContainer = view;
    viewTimeContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectTime();
      }
    });
    target.mStopPointAddressTv = Utils.findRequiredViewAsType(source, R.id.stop_point_address, "field 'mStopPointAddressTv'", TextView.class);
    target.mAddType = Utils.findRequiredViewAsType(source, R.id.cashbook_add_type, "field 'mAddType'", TextView.class);
    // The amount container has no activity field, only a handler, so this view is kept just in
    // viewAmountContainer for unbind().
    view = Utils.findRequiredView(source, R.id.cashbook_add_amount_container, "method 'editAmount'");
    viewAmountContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editAmount();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashbook_add_remark_container, "method 'editRemark'");
    viewRemarkContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editRemark();
      }
    });
    view = Utils.findRequiredView(source, R.id.delBtn, "method 'delCashItem'");
    viewDelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delCashItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashbook_save_btn, "method 'onViewClicked'");
    viewSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only the save button passes the clicked view on, so onViewClicked receives it as its
        // argument.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CashbookDetailNewActivity target = this.target;
    // The stored target is checked before anything is cleared, so a second call fails here instead
    // of touching nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.mAddType = null;

    // Listeners are removed from the stored views so that those views no longer hold the anonymous
    // listeners that refer to the activity.
    viewScanBtn.setOnClickListener(null);
    viewScanBtn = null;
    viewAddressContainer.setOnClickListener(null);
    viewAddressContainer = null;
    viewTimeContainer.setOnClickListener(null);
    viewTimeContainer = null;
    viewAmountContainer.setOnClickListener(null);
    viewAmountContainer = null;
    viewRemarkContainer.setOnClickListener(null);
    viewRemarkContainer = null;
    viewDelBtn.setOnClickListener(null);
    viewDelBtn = null;
    viewSaveBtn.setOnClickListener(null);
    viewSaveBtn = null;
  }
}
