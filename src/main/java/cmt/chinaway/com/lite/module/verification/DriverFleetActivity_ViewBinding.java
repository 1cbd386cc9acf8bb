/*
 * Binds DriverFleetActivity's RecyclerView field and sends join_fleet_btn clicks to onJoinClick
 * through a debouncing listener. unbind clears the field and the listener so neither the view nor
 * the activity stays referenced.
 */
package cmt.chinaway.com.lite.module.verification;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class DriverFleetActivity_ViewBinding implements Unbinder {
  private DriverFleetActivity target;

  private View joinFleetView;

  public DriverFleetActivity_ViewBinding(final DriverFleetActivity target, View source) {
    this.target = target;

    View view;
    // Throws if fleet_rv is missing or is not a RecyclerView, so the layout must contain it.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.fleet_rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.join_fleet_btn, "method 'onJoinClick'");
    joinFleetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoinClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is kept because this.target is set to null before the activity's field is
    // cleared.
    DriverFleetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;

    joinFleetView.setOnClickListener(null);
    joinFleetView = null;
  }
}
