/*
 * Shows a date-range filter panel. A start button and an end button open one shared date picker,
 * while confirm or one of four preset buttons fill a two-element range of formatted date strings
 * that is handed to the registered listener. The constructor inflates and binds the layout before
 * the picker is set up, because picker setup writes the initial dates into the bound buttons.
 * startTime and endTime are shared between the picker callback and the confirm branch. The button
 * texts also act as state, since each time the picker opens it parses its initial date from them.
 */
package cmt.chinaway.com.lite.module.task.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.view.DatePickerDialog;

import java.util.Calendar;

public class TaskFilterLayout extends LinearLayout {
  @BindView(R.id.start_time_btn) TextView mStartTimeBtn;
  @BindView(R.id.end_time_btn) TextView mEndTimeBtn;
  @BindView(R.id.confirm) TextView mConfirmBtn;
  /**
   * Reused for every selection: listeners receive this same array, so a later click overwrites the
   * strings that an earlier listener call was given.
   */
  private String[] selectedRange = new String[2];
  private long startTime;
  private long endTime;
  private DatePickerDialog picker;
  private OnTimeZoneSelectedListener timeZoneListener;

  public TaskFilterLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    View view = LayoutInflater.from(context).inflate(R.layout.task_filter_layout, null);
    // The layout is inflated without a parent, so these params are set by hand to make it fill
    // this view.
    view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    ButterKnife.bind(this, view);
    addView(view);
    initPicker(context);
  }

  private void initPicker(Context context) {
    // The picker range runs from this fixed timestamp to the current time. startTime and endTime
    // below start at the same two bounds, so a confirm with no picking sends the full range.
    picker = new DatePickerDialog(context,1529424000000L, System.currentTimeMillis());
    picker.setShowTime(false);
    picker.setScrollLoop(false);
    picker.setTimeZone(DateUtils.timeZone);
    startTime = 1529424000000L;
    endTime = System.currentTimeMillis();
    mStartTimeBtn.setText(DateUtils.formatTime(DateUtils.timeZone,startTime));
    mEndTimeBtn.setText(DateUtils.formatTime(DateUtils.timeZone, endTime));
  }


  /**
   * 弹出日期选择控件
   */
  public void showPicker(final TextView textView) {
    // The listener is replaced each time the picker opens and captures the tapped button; any
    // button other than the start one updates endTime.
    picker.setOnDateSetListener(new DatePickerDialog.OnDateSetListener() {
      @Override public void onDateSet(long timestamp) {
        textView.setText(DateUtils.formatTime(DateUtils.timeZone,timestamp));
        if (textView.getId() == R.id.start_time_btn) {
          startTime = timestamp;
        } else {
          endTime = timestamp;
        }
      }
    });
    // The initial picker date is parsed back from the button text, so that text must stay in the
    // format formatTime writes.
    picker.show(DateUtils.parseTime(DateUtils.timeZone,textView.getText().toString()));
  }

  public interface OnTimeZoneSelectedListener {
    void onRangeSelected(String[] selectedRange);
  }

  @OnTouch boolean onRootViewTouched() {
    setVisibility(GONE);
    return true;
  }

  @OnClick void onTimeClicked(View view) {
    switch (view.getId()) {
      case R.id.confirm:
        // Only confirm checks the order; equal start and end pass, and a rejected range returns
        // before the listener is called.
        if (startTime>endTime){
          ToastUtils.showToastResource(R.string.invalid_search_time_zone);
          return;
        }
        selectedRange[0] = DateUtils.DATE_FORMAT.format(startTime);
        selectedRange[1] = DateUtils.DATE_FORMAT.format(endTime);
        break;
      case R.id.this_month:
        Calendar c1 = Calendar.getInstance();// 获得日历实例
        c1.set(Calendar.DAY_OF_MONTH, 1);
        selectedRange[0] = DateUtils.DATE_FORMAT.format(c1.getTime());
        selectedRange[1] = DateUtils.todayString();
        break;
      case R.id.this_two_month:
        Calendar c2 = Calendar.getInstance();
        // Adding -1 and then pinning day 1 starts the range at the first of the previous month, so
        // it spans two calendar months. Setting the day after the month shift makes any day
        // clamping by add irrelevant.
        c2.add(Calendar.MONTH, -1);// 注意这里是 -1
        c2.set(Calendar.DAY_OF_MONTH, 1);
        selectedRange[0] = DateUtils.DATE_FORMAT.format(c2.getTime());
        selectedRange[1] = DateUtils.todayString();
        break;
      case R.id.this_three_month:
        Calendar c3 = Calendar.getInstance();
        c3.add(Calendar.MONTH, -2);
        c3.set(Calendar.DAY_OF_MONTH, 1);
        selectedRange[0] = DateUtils.DATE_FORMAT.format(c3.getTime());
        selectedRange[1] = DateUtils.todayString();
        break;
      case R.id.half_year:
        Calendar c = Calendar.getInstance();
        // -5 rather than -6: with the current month counted, the range covers six calendar months.
        c.add(Calendar.MONTH, -5);
        c.set(Calendar.DAY_OF_MONTH, 1);
        selectedRange[0] = DateUtils.DATE_FORMAT.format(c.getTime());
        selectedRange[1] = DateUtils.todayString();
        break;
    }
    // Reached for every clicked id, including any not matched above; in that case the previous
    // range is sent again.
    if (timeZoneListener != null) {
      timeZoneListener.onRangeSelected(selectedRange);
    }
  }

  @OnClick void onTimeSelectBtnClicked(View view) {
    showPicker((TextView) view);
  }

  /**
   * Consumes touches on the container without acting on them, unlike the root view, which hides
   * the panel.
   */
  @OnTouch boolean onContainerTouched() {
    return true;
  }

  public void setOnTimeZoneSelectedListener(OnTimeZoneSelectedListener timeZoneListener) {
    this.timeZoneListener = timeZoneListener;
  }
}
