/*
 * Binds the fleet info screen's views to its fields and its click handlers, using the ButterKnife
 * library's helpers. The constructor looks up each required view in the given root, stores text
 * views and the join button on the activity, and attaches click listeners. These listeners forward
 * to onQuitClick, onJoinClick and onCallClick. Each view that gets a listener is also kept in a
 * private field so that unbind can detach it later. unbind may run only once, after which this
 * object holds no views.
 */
package cmt.chinaway.com.lite.module.verification;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class FleetInfoActivity_ViewBinding implements Unbinder {
  private FleetInfoActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity's own field for this view is cleared
   * separately.
   */
  private View quitFleetView;

  private View joinFleetView;

  private View callLeaderView;

  public FleetInfoActivity_ViewBinding(final FleetInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mFleetNameTv = Utils.findRequiredViewAsType(source, R.id.fleet_name_tv, "field 'mFleetNameTv'", TextView.class);
    target.mFleetInfoTv = Utils.findRequiredViewAsType(source, R.id.fleet_info_tv, "field 'mFleetInfoTv'", TextView.class);
    // findRequiredView throws IllegalStateException when the id is absent from the layout, and
    // puts this description string into the message.
    view = Utils.findRequiredView(source, R.id.quit_fleet_tv, "field 'mQuitFleetTv' and method 'onQuitClick'");
    target.mQuitFleetTv = Utils.castView(view, R.id.quit_fleet_tv, "field 'mQuitFleetTv'", TextView.class);
    quitFleetView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.join_fleet_btn, "field 'mJoinBtn' and method 'onJoinClick'");
    target.mJoinBtn = Utils.castView(view, R.id.join_fleet_btn, "field 'mJoinBtn'", Button.class);
    joinFleetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onJoinClick();
      }
    });
    // This view has no field on the activity, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.call_leader_tv, "method 'onCallClick'");
    callLeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCallClick();
      }
    });
  }

  @Override
  public void unbind() {
    FleetInfoActivity target = this.target;
    // A second unbind call fails here because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFleetNameTv = null;
    target.mFleetInfoTv = null;
    target.mQuitFleetTv = null;
    target.mJoinBtn = null;

    // Clearing listeners stops the anonymous listeners, which reference the activity, from keeping
    // it alive through the views.
    quitFleetView.setOnClickListener(null);
    quitFleetView = null;
    joinFleetView.setOnClickListener(null);
    joinFleetView = null;
    callLeaderView.setOnClickListener(null);
    callLeaderView = null;
  }
}
