/*
 * Connects the activity's annotated view fields and click methods to its inflated layout. The
 * constructor looks up each required view by id and stores it in the target's field. It also wires
 * the scan, cancel, confirm and add views to scanQrcode, clickCancelBtn, onViewClicked and
 * addNewCarnum through debouncing click listeners, and unbind undoes all of this and may run only
 * once.
 */
package cmt.chinaway.com.lite.module.cashbook;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

import com.google.android.material.tabs.TabLayout;

public class CashbookChangeCarNumActivity_ViewBinding implements Unbinder {
  private CashbookChangeCarNumActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View viewAddBtn;

  private View viewCancel;

  private View viewConfirm;

  private View viewScanBtn;

  /**
   * findRequiredView fails when an id is absent from the layout, naming the field in its message,
   * so every listed view must exist in the layout.
   */
  public CashbookChangeCarNumActivity_ViewBinding(final CashbookChangeCarNumActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCarnumEt = Utils.findRequiredViewAsType(source, R.id.carnumEt, "field 'mCarnumEt'", EditText.class);
    target.mCarnum = Utils.findRequiredViewAsType(source, R.id.carnum, "field 'mCarnum'", TextView.class);
    target.mOrgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'mOrgName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scanBtn, "field 'mScanBtn' and method 'scanQrcode'");
    target.mScanBtn = Utils.castView(view, R.id.scanBtn, "field 'mScanBtn'", TextView.class);
    viewScanBtn = view;
    // DebouncingOnClickListener drops clicks that arrive right after another, so quick double taps
    // do not start two scans or two add requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanQrcode();
      }
    });
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mCrtOrgName = Utils.findRequiredViewAsType(source, R.id.crtOrgName, "field 'mCrtOrgName'", TextView.class);
    target.mCarnumRv = Utils.findRequiredViewAsType(source, R.id.carnumRv, "field 'mCarnumRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'clickCancelBtn'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancelBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onViewClicked'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Confirm is the only view routed to onViewClicked, which switches on the clicked id.
        target.onViewClicked(v);
      }
    });
    target.mOrginfoView = Utils.findRequiredViewAsType(source, R.id.orginfoView, "field 'mOrginfoView'", LinearLayout.class);
    target.mAddView = Utils.findRequiredViewAsType(source, R.id.addView, "field 'mAddView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.addBtn, "field 'mAddBtn' and method 'addNewCarnum'");
    target.mAddBtn = Utils.castView(view, R.id.addBtn, "field 'mAddBtn'", LinearLayout.class);
    viewAddBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addNewCarnum();
      }
    });
  }

  @Override
  public void unbind() {
    CashbookChangeCarNumActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarnumEt = null;
    target.mCarnum = null;
    target.mOrgName = null;
    target.mScanBtn = null;
    target.mTablayout = null;
    target.mCrtOrgName = null;
    target.mCarnumRv = null;
    target.mCancel = null;
    target.mConfirm = null;
    target.mOrginfoView = null;
    target.mAddView = null;
    target.mAddBtn = null;

    // Listeners are removed so the views no longer hold references to the activity through the
    // captured target.
    viewScanBtn.setOnClickListener(null);
    viewScanBtn = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewAddBtn.setOnClickListener(null);
    viewAddBtn = null;
  }
}
