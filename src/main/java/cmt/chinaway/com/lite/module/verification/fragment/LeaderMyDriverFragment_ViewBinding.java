/*
 * Binds LeaderMyDriverFragment's view fields from a root view and wires its three tab indicators
 * to onTabClick, then undoes all of this in unbind. The constructor looks up each required id,
 * casts it to the field's type, and keeps the three clickable views so their listeners can be
 * removed later. unbind sets the fragment's fields and those listeners to null and may run only
 * once.
 */
package cmt.chinaway.com.lite.module.verification.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.view.SimpleIndicator;

public class LeaderMyDriverFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private LeaderMyDriverFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the two fields below serve the same
   * purpose.
   */
  private View joinedTabView;

  private View waitAgreeTabView;

  private View deniedTabView;

  public LeaderMyDriverFragment_ViewBinding(final LeaderMyDriverFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description, naming the field and the method, when the id
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.already_join_tab, "field 'mJoinedTab' and method 'onTabClick'");
    target.mJoinedTab = Utils.castView(view, R.id.already_join_tab, "field 'mJoinedTab'", SimpleIndicator.class);
    joinedTabView = view;
    // Debouncing listener: a second click that arrives before the main thread has handled the
    // first is ignored, so onTabClick does not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wait_for_agree_tab, "field 'mWaitAgreeTab' and method 'onTabClick'");
    target.mWaitAgreeTab = Utils.castView(view, R.id.wait_for_agree_tab, "field 'mWaitAgreeTab'", SimpleIndicator.class);
    waitAgreeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.denied_tab, "field 'mDeniedTab' and method 'onTabClick'");
    target.mDeniedTab = Utils.castView(view, R.id.denied_tab, "field 'mDeniedTab'", SimpleIndicator.class);
    deniedTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabClick(v);
      }
    });
    // The tab layout and the pager have no click handler, so only their fields are set.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LeaderMyDriverFragment target = this.target;
    // A second call to unbind throws here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mJoinedTab = null;
    target.mWaitAgreeTab = null;
    target.mDeniedTab = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listeners that reference target.
    joinedTabView.setOnClickListener(null);
    joinedTabView = null;
    waitAgreeTabView.setOnClickListener(null);
    waitAgreeTabView = null;
    deniedTabView.setOnClickListener(null);
    deniedTabView = null;
  }
}
