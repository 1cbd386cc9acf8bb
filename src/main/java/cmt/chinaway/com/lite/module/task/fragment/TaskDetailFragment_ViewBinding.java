/*
 * Connects the inflated layout to TaskDetailFragment: the constructor looks up each required view
 * by id, stores it in the fragment's field, and gives the five clickable views a debounced
 * listener that forwards to onViewClicked. The clickable views are kept here too, so unbind can
 * detach their listeners after clearing the fragment's fields. unbind can run only once.
 */
package cmt.chinaway.com.lite.module.task.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import cmt.chinaway.com.jiedanbao.R;

import com.amap.api.maps.TextureMapView;

public class TaskDetailFragment_ViewBinding implements Unbinder {
  private TaskDetailFragment target;

  /**
   * Held only so that unbind can remove the click listeners after the fragment's own fields have
   * been set to null.
   */
  private View naviBtnView;
  private View cashBtnView;
  private View stevedorageBtnView;
  private View eventBtnView;
  private View taskReportView;

  /**
   * Each lookup throws, naming the field, when its id is missing from source, so the layout must
   * contain all thirteen ids.
   */
  public TaskDetailFragment_ViewBinding(final TaskDetailFragment fragment, View source) {
    this.target = fragment;

    fragment.mWarningView = Utils.findRequiredView(source, R.id.warningll, "field 'mWarningView'");
    fragment.mWarning = Utils.findRequiredViewAsType(source, R.id.warningTv, "field 'mWarning'", TextView.class);
    fragment.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", TextureMapView.class);
    fragment.mStartOffTime = Utils.findRequiredViewAsType(source, R.id.startOffTime, "field 'mStartOffTime'", TextView.class);
    fragment.mTaskState = Utils.findRequiredViewAsType(source, R.id.taskState, "field 'mTaskState'", TextView.class);
    // The view is first found as a plain View for the click listener, then castView checks that it
    // is a TextView before it is assigned to the field.
    View naviBtn = Utils.findRequiredView(source, R.id.naviBtn, "field 'mNaviBtn' and method 'onViewClicked'");
    fragment.mNaviBtn = Utils.castView(naviBtn, R.id.naviBtn, "field 'mNaviBtn'", TextView.class);
    naviBtnView = naviBtn;
    // The listener captures the fragment, so the view keeps the fragment reachable until unbind
    // removes the listener; DebouncingOnClickListener filters out rapid repeated clicks before
    // doClick runs.
    naviBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    // Same pattern as the navigation button, with the view cast to RelativeLayout.
    View cashBtn = Utils.findRequiredView(source, R.id.cashBtn, "field 'mCashBtn' and method 'onViewClicked'");
    fragment.mCashBtn = Utils.castView(cashBtn, R.id.cashBtn, "field 'mCashBtn'", RelativeLayout.class);
    cashBtnView = cashBtn;
    cashBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    View stevedorageBtn = Utils.findRequiredView(source, R.id.stevedorageBtn, "field 'mStevedorageBtn' and method 'onViewClicked'");
    fragment.mStevedorageBtn = Utils.castView(stevedorageBtn, R.id.stevedorageBtn, "field 'mStevedorageBtn'", RelativeLayout.class);
    stevedorageBtnView = stevedorageBtn;
    stevedorageBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    View eventBtn = Utils.findRequiredView(source, R.id.eventBtn, "field 'mEventBtn' and method 'onViewClicked'");
    fragment.mEventBtn = Utils.castView(eventBtn, R.id.eventBtn, "field 'mEventBtn'", RelativeLayout.class);
    eventBtnView = eventBtn;
    eventBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
    fragment.mTaskName = Utils.findRequiredViewAsType(source, R.id.taskName, "field 'mTaskName'", TextView.class);
    fragment.mCarNum = Utils.findRequiredViewAsType(source, R.id.carNum, "field 'mCarNum'", TextView.class);
    fragment.mTaskReportNum = Utils.findRequiredViewAsType(source, R.id.taskReportNum, "field 'mTaskReportNum'", TextView.class);
    // The report row is bound as a LinearLayout and sends its clicks to onViewClicked like the
    // four buttons.
    View taskReport = Utils.findRequiredView(source, R.id.taskReport, "field 'mTaskReport' and method 'onViewClicked'");
    fragment.mTaskReport = Utils.castView(taskReport, R.id.taskReport, "field 'mTaskReport'", LinearLayout.class);
    taskReportView = taskReport;
    taskReport.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TaskDetailFragment target = this.target;
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the fragment stops referring to views of the
    // destroyed layout.
    target.mWarningView = null;
    target.mWarning = null;
    target.mMapView = null;
    target.mStartOffTime = null;
    target.mTaskState = null;
    target.mNaviBtn = null;
    target.mCashBtn = null;
    target.mStevedorageBtn = null;
    target.mEventBtn = null;
    target.mTaskName = null;
    target.mCarNum = null;
    target.mTaskReportNum = null;
    target.mTaskReport = null;

    // Removing the listeners breaks the view-to-fragment reference held by each anonymous
    // listener.
    naviBtnView.setOnClickListener(null);
    naviBtnView = null;
    cashBtnView.setOnClickListener(null);
    cashBtnView = null;
    stevedorageBtnView.setOnClickListener(null);
    stevedorageBtnView = null;
    eventBtnView.setOnClickListener(null);
    eventBtnView = null;
    taskReportView.setOnClickListener(null);
    taskReportView = null;
  }
}
