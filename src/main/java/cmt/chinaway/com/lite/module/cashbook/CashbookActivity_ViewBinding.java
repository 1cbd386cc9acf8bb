/*
 * Connects CashbookActivity's view fields and its add-button click to the inflated layout, and
 * later disconnects them. The constructor looks up every view by resource id through Butterknife's
 * Utils, which fails when a required view is missing or has the wrong type. It keeps its own
 * reference to the add button so that unbind can still remove that listener after the activity's
 * fields are cleared. Construct it once per layout and call unbind at most once.
 */
package cmt.chinaway.com.lite.module.cashbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.cashbook.view.DockingExpandableListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CashbookActivity_ViewBinding implements Unbinder {
  private CashbookActivity target;

  /**
   * Kept apart from target.mAddBtn because unbind nulls the activity's fields first and still
   * needs this view to detach its listener.
   */
  private View addBtnView;

  public CashbookActivity_ViewBinding(final CashbookActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.cashbook_list, "field 'mListView'", DockingExpandableListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.empty_view_text, "field 'mEmptyText'", TextView.class);
    target.mEmptyImg = Utils.findRequiredViewAsType(source, R.id.empty_view_img, "field 'mEmptyImg'", ImageView.class);
    // One lookup serves both the mAddBtn field and the click binding, so the view is found once
    // and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.cashbook_add_btn, "field 'mAddBtn' and method 'getCarnumList'");
    target.mAddBtn = Utils.castView(view, R.id.cashbook_add_btn, "field 'mAddBtn'", TextView.class);
    addBtnView = view;
    // Butterknife's debouncing listener drops a second click that arrives before the first has
    // been handled, so a quick double tap starts getCarnumList only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCarnumList();
      }
    });
    target.mFloatTime = Utils.findRequiredViewAsType(source, R.id.cashbook_float_time, "field 'mFloatTime'", TextView.class);
    target.mFloatExpand = Utils.findRequiredViewAsType(source, R.id.cashbook_float_expend, "field 'mFloatExpand'", TextView.class);
    target.mFloatCount = Utils.findRequiredViewAsType(source, R.id.cashbook_float_count, "field 'mFloatCount'", TextView.class);
    target.mFloatContainer = Utils.findRequiredView(source, R.id.cashbook_float_container, "field 'mFloatContainer'");
  }

  @Override
  public void unbind() {
    CashbookActivity target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRefreshLayout = null;
    target.mEmptyText = null;
    target.mEmptyImg = null;
    target.mAddBtn = null;
    target.mFloatTime = null;
    target.mFloatExpand = null;
    target.mFloatCount = null;
    target.mFloatContainer = null;

    // Removing the listener drops the anonymous listener, and the activity reference it holds,
    // from the view.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
