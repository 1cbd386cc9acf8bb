/*
 * Connects TruckParamsActivity to its layout. It looks up each required view by id into the
 * activity's fields, sends clicks on the truck-type, axle and confirm views to onViewClicked
 * through debouncing listeners, and loads the two label arrays. unbind clears those fields and
 * listeners, and it can succeed only once.
 */
package cmt.chinaway.com.lite.module;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class TruckParamsActivity_ViewBinding implements Unbinder {
  private TruckParamsActivity target;

  private View viewTruckType;

  private View viewAxisNum;

  private View viewConfirm;

  /**
   * A required lookup fails with the quoted field description if the id is missing or the view has
   * the wrong type; the three clickable views are kept in fields so unbind can detach their
   * listeners.
   */
  public TruckParamsActivity_ViewBinding(final TruckParamsActivity target, View source) {
    this.target = target;

    View view;
    target.mCarnum = Utils.findRequiredViewAsType(source, R.id.carnum, "field 'mCarnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.truck_type, "field 'mTruckType' and method 'onViewClicked'");
    target.mTruckType = Utils.castView(view, R.id.truck_type, "field 'mTruckType'", TextView.class);
    viewTruckType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSumWeight = Utils.findRequiredViewAsType(source, R.id.sum_weight, "field 'mSumWeight'", EditText.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'mWeight'", EditText.class);
    target.mLength = Utils.findRequiredViewAsType(source, R.id.length, "field 'mLength'", EditText.class);
    target.mWidth = Utils.findRequiredViewAsType(source, R.id.width, "field 'mWidth'", EditText.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.height, "field 'mHeight'", EditText.class);
    view = Utils.findRequiredView(source, R.id.axis_num, "field 'mAxisNum' and method 'onViewClicked'");
    target.mAxisNum = Utils.castView(view, R.id.axis_num, "field 'mAxisNum'", TextView.class);
    viewAxisNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'onViewClicked'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The arrays are read from the source view's context resources, and their order sets the
    // 1-based codes the activity uses.
    Resources res = source.getContext().getResources();
    target.mTruckTypes = res.getStringArray(R.array.truck_type);
    target.mAxisNums = res.getStringArray(R.array.axis_num);
  }

  @Override
  public void unbind() {
    TruckParamsActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarnum = null;
    target.mTruckType = null;
    target.mSumWeight = null;
    target.mWeight = null;
    target.mLength = null;
    target.mWidth = null;
    target.mHeight = null;
    target.mAxisNum = null;
    target.mConfirm = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    viewTruckType.setOnClickListener(null);
    viewTruckType = null;
    viewAxisNum.setOnClickListener(null);
    viewAxisNum = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
