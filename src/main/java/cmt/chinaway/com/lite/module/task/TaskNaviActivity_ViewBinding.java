/*
 * Binds TaskNaviActivity's view fields to the layout and its click handler. The constructor looks
 * each id up in the source view and casts it to the field type. For the four clickable views, it
 * also keeps the view and attaches a debouncing listener that forwards to onViewClicked. unbind
 * reverses all of this and may run only once.
 */
package cmt.chinaway.com.lite.module.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

import com.amap.api.maps.MapView;

public class TaskNaviActivity_ViewBinding implements Unbinder {
  private TaskNaviActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View locationView;
  private View carinfoView;
  private View naviStartView;
  private View naviEndView;

  public TaskNaviActivity_ViewBinding(TaskNaviActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType raises an error naming the field when the id is missing or has
    // another type, so a layout mismatch surfaces at bind time.
    target.mTaskStartTime = Utils.findRequiredViewAsType(source, R.id.taskStartTime, "field 'mTaskStartTime'", TextView.class);
    target.mTaskEndTime = Utils.findRequiredViewAsType(source, R.id.taskEndTime, "field 'mTaskEndTime'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.mWarning = Utils.findRequiredViewAsType(source, R.id.warningTv, "field 'mWarning'", TextView.class);
    target.mWarningView = Utils.findRequiredViewAsType(source, R.id.warningll, "field 'mWarningView'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.location, "field 'mLocation' and method 'onViewClicked'");
    target.mLocation = Utils.castView(view, R.id.location, "field 'mLocation'", ImageView.class);
    locationView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks; all four views share
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.carinfo, "field 'mCarinfo' and method 'onViewClicked'");
    target.mCarinfo = Utils.castView(view, R.id.carinfo, "field 'mCarinfo'", TextView.class);
    carinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.naviStart, "field 'mNaviStart' and method 'onViewClicked'");
    target.mNaviStart = Utils.castView(view, R.id.naviStart, "field 'mNaviStart'", TextView.class);
    naviStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.naviEnd, "field 'mNaviEnd' and method 'onViewClicked'");
    target.mNaviEnd = Utils.castView(view, R.id.naviEnd, "field 'mNaviEnd'", TextView.class);
    naviEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    TaskNaviActivity target = this.target;
    // A second unbind throws because target is already null; clearing target first marks the
    // binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskStartTime = null;
    target.mTaskEndTime = null;
    target.mMapView = null;
    target.mWarning = null;
    target.mWarningView = null;
    target.mLocation = null;
    target.mCarinfo = null;
    target.mNaviStart = null;
    target.mNaviEnd = null;

    // Removing the listeners drops their references to the activity, so these views no longer
    // route clicks to it.
    locationView.setOnClickListener(null);
    locationView = null;
    carinfoView.setOnClickListener(null);
    carinfoView = null;
    naviStartView.setOnClickListener(null);
    naviStartView = null;
    naviEndView.setOnClickListener(null);
    naviEndView = null;
  }
}
