/*
 * Connects the activity's annotated fields and click handler to the views of the inflated layout.
 * The constructor looks up each required view by id, assigns it to the activity, and sends clicks
 * on three views to onViewClicked through DebouncingOnClickListener. It keeps those three views so
 * unbind can detach their listeners, and unbind clears the activity's fields and works only once.
 */
package cmt.chinaway.com.lite.module.clockin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class ClockInActivity_ViewBinding implements Unbinder {
  private ClockInActivity target;

  private View punchSpinnerView;

  private View clockInBtnView;

  private View clockOffBtnView;

  public ClockInActivity_ViewBinding(final ClockInActivity target, View source) {
    this.target = target;

    View view;
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.punch_time, "field 'mTimeView'", TextView.class);
    target.mCarNumView = Utils.findRequiredViewAsType(source, R.id.punch_car_num_input, "field 'mCarNumView'", EditText.class);
    // punchSpinner is both a field and a click target, so it is looked up once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.punchSpinner, "field 'mPunchSpinner' and method 'onViewClicked'");
    target.mPunchSpinner = Utils.castView(view, R.id.punchSpinner, "field 'mPunchSpinner'", ImageView.class);
    punchSpinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPunchLine = Utils.findRequiredView(source, R.id.punchLine, "field 'mPunchLine'");
    view = Utils.findRequiredView(source, R.id.clock_in_btn, "method 'onViewClicked'");
    clockInBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clock_off_btn, "method 'onViewClicked'");
    clockOffBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ClockInActivity target = this.target;
    // The target is cleared first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeView = null;
    target.mCarNumView = null;
    target.mPunchSpinner = null;
    target.mPunchLine = null;

    // Detaching the listeners stops the views from holding references back to the activity.
    punchSpinnerView.setOnClickListener(null);
    punchSpinnerView = null;
    clockInBtnView.setOnClickListener(null);
    clockInBtnView = null;
    clockOffBtnView.setOnClickListener(null);
    clockOffBtnView = null;
  }
}
