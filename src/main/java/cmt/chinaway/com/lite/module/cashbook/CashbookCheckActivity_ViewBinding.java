/*
 * Connects the activity to its inflated layout. The constructor looks up each required view by id
 * and stores it in the activity's matching field. It wires the time and type selectors to
 * selectTime and selectType through debouncing click listeners. unbind may run once: it clears the
 * fields and detaches both listeners.
 */
package cmt.chinaway.com.lite.module.cashbook;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashbookCheckActivity_ViewBinding implements Unbinder {
  private CashbookCheckActivity target;

  /**
   * Kept so unbind can detach the click listener from the time selector.
   */
  private View viewSelectTime;

  private View viewSelectType;

  public CashbookCheckActivity_ViewBinding(final CashbookCheckActivity target, View source) {
    this.target = target;

    View view;
    // The description string labels the field in the error raised when a required view is absent
    // or of the wrong type.
    target.mYearLabel = Utils.findRequiredViewAsType(source, R.id.cashbook_check_year, "field 'mYearLabel'", TextView.class);
    target.mMonthLabel = Utils.findRequiredViewAsType(source, R.id.cashbook_check_month, "field 'mMonthLabel'", TextView.class);
    target.mTypeLabel = Utils.findRequiredViewAsType(source, R.id.cashbook_check_type, "field 'mTypeLabel'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.cashbook_check_list, "field 'mListView'", ExpandableListView.class);
    target.mCountLabel = Utils.findRequiredViewAsType(source, R.id.cashbook_check_total_count, "field 'mCountLabel'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyview, "field 'mEmptyView'");
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'mEmptyText'", TextView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_view_img, "field 'mEmptyImg'", ImageView.class);
    target.mFilterView = Utils.findRequiredView(source, R.id.cashbook_check_filter_container, "field 'mFilterView'");
    view = Utils.findRequiredView(source, R.id.cashbook_check_time_selector, "method 'selectTime'");
    viewSelectTime = view;
    // DebouncingOnClickListener limits rapid repeat taps to a single doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.cashbook_check_type_selector, "method 'selectType'");
    viewSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectType();
      }
    });
  }

  @Override
  public void unbind() {
    CashbookCheckActivity target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYearLabel = null;
    target.mMonthLabel = null;
    target.mTypeLabel = null;
    target.mListView = null;
    target.mCountLabel = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;
    target.mEmptyText = null;
    target.mEmptyImg = null;
    target.mFilterView = null;

    // Detaching the listeners drops their references to the activity.
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
    viewSelectType.setOnClickListener(null);
    viewSelectType = null;
  }
}
