/*
 * Binds CashbookAddCarNumActivity's tab layout, car number input and organization label, and
 * routes clicks on the scan and confirm buttons to scanQrcode and onConfirmClick. Both buttons are
 * also stored in private fields so that unbind can detach their listeners after the activity's
 * fields are nulled. A second unbind throws.
 */
package cmt.chinaway.com.lite.module.cashbook;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

import com.google.android.material.tabs.TabLayout;

public class CashbookAddCarNumActivity_ViewBinding implements Unbinder {
  private CashbookAddCarNumActivity target;

  private View scanBtnView;

  private View confirmView;

  public CashbookAddCarNumActivity_ViewBinding(final CashbookAddCarNumActivity target, View source) {
    this.target = target;

    View view;
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mCarNum = Utils.findRequiredViewAsType(source, R.id.carnum, "field 'mCarNum'", EditText.class);
    target.mOrgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'mOrgName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scanBtn, "field 'mScanBtn' and method 'scanQrcode'");
    target.mScanBtn = Utils.castView(view, R.id.scanBtn, "field 'mScanBtn'", TextView.class);
    scanBtnView = view;
    // The debouncing listener ignores extra taps before the first is handled, so a double tap
    // requests the camera permission only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanQrcode();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onConfirmClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    confirmView = view;
    // A double tap on confirm likewise sends one add request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    CashbookAddCarNumActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTablayout = null;
    target.mCarNum = null;
    target.mOrgName = null;
    target.mScanBtn = null;
    target.mConfirm = null;

    // Listeners are removed through the binding's references, since the activity's fields were
    // nulled just above.
    scanBtnView.setOnClickListener(null);
    scanBtnView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
