/*
 * Binds the time text, stop point list and refresh layout from the activity's layout to its
 * fields, and sends debounced clicks on the time text to onTimeSelectClicked. unbind undoes this
 * and may run only once.
 */
package cmt.chinaway.com.lite.module.cashbook;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashBookTimeSelectActivity_ViewBinding implements Unbinder {
  private CashBookTimeSelectActivity target;

  /**
   * Kept so unbind can remove the click listener set here.
   */
  private View timeView;

  public CashBookTimeSelectActivity_ViewBinding(CashBookTimeSelectActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given description if the layout lacks a view with this id or its type does
    // not match.
    view = Utils.findRequiredView(source, R.id.time, "field 'mTime' and method 'onTimeSelectClicked'");
    target.mTime = Utils.castView(view, R.id.time, "field 'mTime'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeSelectClicked();
      }
    });
    target.mStopPointLv = Utils.findRequiredViewAsType(source, cmt.chinaway.com.jiedanbao.R.id.stop_point_lv, "field 'mStopPointLv'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, cmt.chinaway.com.jiedanbao.R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CashBookTimeSelectActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mStopPointLv = null;
    target.mRefreshLayout = null;

    timeView.setOnClickListener(null);
    timeView = null;
  }
}
