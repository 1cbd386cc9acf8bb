/*
 * Binds WaybillFragment's hint overlay field and sends debounced taps on the calendar icon to
 * onCalendarClick. unbind clears the field and the listener, and throws if called twice.
 */
package cmt.chinaway.com.lite.module.waybill.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class WaybillFragment_ViewBinding implements Unbinder {
  private WaybillFragment target;

  /**
   * Kept only so unbind can detach the calendar listener.
   */
  private View calendarView;

  public WaybillFragment_ViewBinding(final WaybillFragment target, View source) {
    this.target = target;

    target.mHintBg = Utils.findRequiredView(source, R.id.arrive_hint_bg, "field 'mHintBg'");
    View view;
    view = Utils.findRequiredView(source, R.id.calendar_iv, "method 'onCalendarClick'");
    calendarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCalendarClick();
      }
    });
  }

  @Override
  public void unbind() {
    WaybillFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes any later unbind hit the exception above.
    this.target = null;

    target.mHintBg = null;

    calendarView.setOnClickListener(null);
    calendarView = null;
  }
}
