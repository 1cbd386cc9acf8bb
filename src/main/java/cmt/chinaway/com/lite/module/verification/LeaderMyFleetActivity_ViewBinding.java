/*
 * Binds the leader fleet screen's container and two tab views to the activity, using the
 * ButterKnife library's helpers. It wires four clickable views through debouncing listeners. The
 * driver and car tabs call showDriverList and showCarList; the add driver and back buttons call
 * onAddDriverClick and onBackClick. All four clickable views are kept in private fields so unbind
 * can remove their listeners. unbind also nulls the three activity fields and may run only once.
 */
package cmt.chinaway.com.lite.module.verification;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class LeaderMyFleetActivity_ViewBinding implements Unbinder {
  private LeaderMyFleetActivity target;

  private View tabDriverView;

  private View tabCarView;

  private View addDriverView;

  private View backView;

  public LeaderMyFleetActivity_ViewBinding(final LeaderMyFleetActivity target, View source) {
    this.target = target;

    View view;
    // The container must be a FrameLayout, or the lookup throws with this description in its
    // message.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.content_fl, "field 'mContainer'", FrameLayout.class);
    // The tab view serves as both a field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tab_driver, "field 'mTabDriver' and method 'showDriverList'");
    target.mTabDriver = Utils.castView(view, R.id.tab_driver, "field 'mTabDriver'", TextView.class);
    tabDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDriverList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_car, "field 'mTabCar' and method 'showCarList'");
    target.mTabCar = Utils.castView(view, R.id.tab_car, "field 'mTabCar'", TextView.class);
    tabCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCarList();
      }
    });
    // The add driver and back buttons are bound only as click targets, with no activity field.
    view = Utils.findRequiredView(source, R.id.add_driver_btn, "method 'onAddDriverClick'");
    addDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddDriverClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    LeaderMyFleetActivity target = this.target;
    // Fails fast if unbind is called again after the bindings were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainer = null;
    target.mTabDriver = null;
    target.mTabCar = null;

    // Each listener references the activity, so all four are detached before the views are
    // dropped.
    tabDriverView.setOnClickListener(null);
    tabDriverView = null;
    tabCarView.setOnClickListener(null);
    tabCarView = null;
    addDriverView.setOnClickListener(null);
    addDriverView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
