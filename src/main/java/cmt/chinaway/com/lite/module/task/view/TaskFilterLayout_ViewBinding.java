/*
 * Connects the panel's inflated views to TaskFilterLayout. It looks up each required id, stores
 * the two time buttons and the confirm button in the target's fields, and routes clicks and
 * touches to the target's handler methods. Each wired view is also kept here so unbind can detach
 * its listener and drop the reference. After unbind the target's view fields are null, and a
 * second unbind throws.
 */
package cmt.chinaway.com.lite.module.task.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class TaskFilterLayout_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect that the bindings were already cleared.
   */
  private TaskFilterLayout target;

  private View startTimeView;
  private View endTimeView;
  private View confirmView;
  private View thisMonthView;
  private View thisThreeMonthView;
  private View thisTwoMonthView;
  private View halfYearView;
  private View rootView;
  private View containerView;

  /**
   * A lookup fails with its quoted description if the id is missing from the layout, and castView
   * also checks that the view is a TextView. The layout must therefore contain all nine ids.
   */
  @SuppressLint("ClickableViewAccessibility")
  public TaskFilterLayout_ViewBinding(final TaskFilterLayout target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.start_time_btn, "field 'mStartTimeBtn' and method 'onTimeSelectBtnClicked'");
    target.mStartTimeBtn = Utils.castView(view, R.id.start_time_btn, "field 'mStartTimeBtn'", TextView.class);
    startTimeView = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one, so a
    // quick double tap opens the picker only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeSelectBtnClicked(p0);
      }
    });
    // Both time buttons share one handler; showPicker tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.end_time_btn, "field 'mEndTimeBtn' and method 'onTimeSelectBtnClicked'");
    target.mEndTimeBtn = Utils.castView(view, R.id.end_time_btn, "field 'mEndTimeBtn'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeSelectBtnClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirmBtn' and method 'onTimeClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm, "field 'mConfirmBtn'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeClicked(p0);
      }
    });
    // The preset buttons have no field; the clicked view is passed in so onTimeClicked can switch
    // on its id.
    view = Utils.findRequiredView(source, R.id.this_month, "method 'onTimeClicked'");
    thisMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.this_three_month, "method 'onTimeClicked'");
    thisThreeMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.this_two_month, "method 'onTimeClicked'");
    thisTwoMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.half_year, "method 'onTimeClicked'");
    halfYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTimeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onRootViewTouched'");
    rootView = view;
    // Touch listeners are not debounced. The handler returns true, which consumes every touch
    // event on the root, and the first event already hides the panel.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onRootViewTouched();
      }
    });
    view = Utils.findRequiredView(source, R.id.container, "method 'onContainerTouched'");
    containerView = view;
    // Returning the handler's true keeps touches on the container from being passed on as
    // unhandled.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onContainerTouched();
      }
    });
  }

  @Override
  public void unbind() {
    TaskFilterLayout target = this.target;
    // Clearing target before detaching means a repeated call fails fast instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartTimeBtn = null;
    target.mEndTimeBtn = null;
    target.mConfirmBtn = null;

    // Listeners are removed from the views so they stop referencing the target after unbind.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    thisMonthView.setOnClickListener(null);
    thisMonthView = null;
    thisThreeMonthView.setOnClickListener(null);
    thisThreeMonthView = null;
    thisTwoMonthView.setOnClickListener(null);
    thisTwoMonthView = null;
    halfYearView.setOnClickListener(null);
    halfYearView = null;
    rootView.setOnTouchListener(null);
    rootView = null;
    containerView.setOnTouchListener(null);
    containerView = null;
  }
}
