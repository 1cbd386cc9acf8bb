/*
 * Shows a bottom-anchored, full-width dialog with three wheels that pick a moment between two
 * millisecond bounds: a yyyy/MM/dd date list, hours and minutes. show builds the wheel lists from
 * the bounds and then applies the requested time. Choosing a date rebuilds the hour wheel, which
 * after a short delay rebuilds the minute wheel. Each step writes its field into selectedCalendar,
 * the state every handler shares, and retitles the dialog. The select button hands that calendar's
 * milliseconds to the listener.
 */
package cmt.chinaway.com.lite.module.cashbook.view;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.view.DatePickerView;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimePickerDialog {

  /**
   * Delay in milliseconds between an hour-wheel rebuild and the minute-wheel rebuild it schedules.
   */
  private static final int SCROLL_DELAY = 100;

  public interface OnTimeSelectListener {
    void onTimeSelected(long timestamp);
  }

  /**
   * Bit flags combined into unitMask: HOUR is 1 and MINUTE is 2, so the default mask 3 enables
   * both wheels. With a flag cleared, that wheel gets a single fixed item and cannot scroll.
   */
  public enum TimeUnit2 {
    HOUR(1),
    MINUTE(1 << 1);

    public int flag;

    TimeUnit2(int flag) {
      this.flag = flag;
    }
  }

  private OnTimeSelectListener listener;
  private Context context;
  private Dialog dialog;
  private TextView tvTitle;
  private DatePickerView yearMonthDayPicker;
  private DatePickerView hourPicker;
  private DatePickerView minutePicker;
  private TextView tvCancel;
  private TextView tvSelect;
  private TextView tvHourText;
  private TextView tvMinuteText;

  /**
   * min and max hold the constructor bounds, selectedCalendar gathers the user's choice field by
   * field, and tempCalendar is only scratch space for month lengths while listing dates.
   */
  private Calendar maxCalendar;
  private Calendar minCalendar;
  private Calendar selectedCalendar;
  private Calendar tempCalendar;

  // 需要显示的时分组合
  private int unitMask = TimeUnit2.HOUR.flag + TimeUnit2.MINUTE.flag;

  /**
   * Lower bounds with 1-based months, filled by initRange. minDay, minHour and minMinute are fixed
   * at 1, 0 and 0 rather than read from the bound, so the lists start at 00:00 on the first day of
   * the lower bound's month.
   */
  private int minYear;
  private int minMonth;
  private int minDay;
  private int minHour;
  private int minMinute;

  /**
   * There is no maxMinute, and no list is cut at maxHour, so the last date still offers the full
   * day.
   */
  private int maxYear;
  private int maxMonth;
  private int maxDay;
  private int maxHour;

  private ArrayList<String> dateItems;
  private ArrayList<String> hourItems;
  private ArrayList<String> minuteItems;

  private boolean enabled = true;
  private boolean formatTitle = false;

  public DateTimePickerDialog(Context context, long min, long max) {
    this(context, null, min, max);
  }

  /**
   * The dialog is created before bindViews because its view lookups need the inflated content
   * view.
   */
  public DateTimePickerDialog(Context context, DateTimePickerDialog.OnTimeSelectListener listener, long min, long max) {
    this.context = context;
    this.listener = listener;
    this.selectedCalendar = Calendar.getInstance();
    this.minCalendar = Calendar.getInstance();
    this.maxCalendar = Calendar.getInstance();
    this.tempCalendar = Calendar.getInstance();
    this.minCalendar.setTime(new Date(min));
    this.maxCalendar.setTime(new Date(max));

    this.createDialog();
    this.bindViews();
  }

  private void bindViews() {
    this.yearMonthDayPicker = this.dialog.findViewById(R.id.year_month_day_pv);
    this.hourPicker = this.dialog.findViewById(R.id.hour_pv);
    this.minutePicker = this.dialog.findViewById(R.id.minute_pv);
    this.tvCancel = this.dialog.findViewById(R.id.tv_cancle);
    this.tvSelect = this.dialog.findViewById(R.id.tv_select);
    this.tvTitle = this.dialog.findViewById(R.id.tv_title);
    this.tvHourText = this.dialog.findViewById(R.id.hour_text);
    this.tvMinuteText = this.dialog.findViewById(R.id.minute_text);

    this.tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DateTimePickerDialog.this.dialog.dismiss();
      }
    });

    // The listener must have been given through the constructor or setListener before this is
    // tapped.
    this.tvSelect.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onTimeSelected(DateTimePickerDialog.this.selectedCalendar.getTimeInMillis());
        DateTimePickerDialog.this.dialog.dismiss();
      }
    });
  }

  /**
   * Called from show after the wheels are filled. Each handler writes its field into
   * selectedCalendar and cascades downward, from date to hours to minutes.
   */
  private void bindListeners() {
    this.yearMonthDayPicker.setOnSelectListener(new DatePickerView.OnSelectListener() {
      @Override
      public void onSelect(String text) {
        // Date items look like 2024/02/10, so the split yields year, month and day. The month is
        // decremented because Calendar months start at 0, so 02 becomes 1 for February.
        final String[] split = text.split("/");
        DateTimePickerDialog.this.selectedCalendar.set(Calendar.YEAR, Integer.parseInt(split[0]));
        DateTimePickerDialog.this.selectedCalendar.set(Calendar.MONTH, Integer.parseInt(split[1]) - 1);
        DateTimePickerDialog.this.selectedCalendar.set(Calendar.DATE, Integer.parseInt(split[2]));
        DateTimePickerDialog.this.updateHours();
      }
    });

    this.hourPicker.setOnSelectListener(new DatePickerView.OnSelectListener() {
      @Override
      public void onSelect(String text) {
        DateTimePickerDialog.this.selectedCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(text));
        DateTimePickerDialog.this.updateMinutes();
      }
    });

    this.minutePicker.setOnSelectListener(new DatePickerView.OnSelectListener() {
      @Override
      public void onSelect(String text) {
        DateTimePickerDialog.this.selectedCalendar.set(Calendar.MINUTE, Integer.parseInt(text));
        // The minute change ends the cascade, so the title is refreshed here directly instead of
        // through animatePicker.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
        setTitle(sdf.format(DateTimePickerDialog.this.selectedCalendar.getTime()));
      }
    });
  }

  private void createDialog() {
    if (this.dialog == null) {
      this.dialog = new Dialog(this.context, R.style.time_dialog);
      this.dialog.setCancelable(false);
      this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.dialog.setContentView(R.layout.cash_book_date_picker);

      // The width is set to the display's pixel width so the dialog spans the screen at the
      // bottom.
      this.dialog.setCanceledOnTouchOutside(true);
      final Window window = dialog.getWindow();
      window.setGravity(Gravity.BOTTOM);
      WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
      DisplayMetrics displayMetrics = new DisplayMetrics();
      windowManager.getDefaultDisplay().getMetrics(displayMetrics);
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.width = displayMetrics.widthPixels;
      window.setAttributes(lp);

    }
  }

  public void setLoop(boolean loop) {
    if (this.enabled) {
      this.yearMonthDayPicker.setIsLoop(loop);
      this.hourPicker.setIsLoop(loop);
      this.minutePicker.setIsLoop(loop);
    }
  }

  public void setListener(DateTimePickerDialog.OnTimeSelectListener listener) {
    this.listener = listener;
  }

  /**
   * Expects one space between date and time and a colon in the time, such as 2024/02/10 08:05,
   * matching the wheel item formats. A string lacking either throws
   * ArrayIndexOutOfBoundsException. The full string is then parsed with
   * DateUtils.DATE_TIME_PATTERN into selectedCalendar.
   */
  public void setSelectedTime(String selectedDate) {
    if (this.enabled) {
      final String[] split = selectedDate.split(" ");
      final String date = split[0];
      final String time = split[1];
      final String[] timeParts = time.split(":");
      this.yearMonthDayPicker.setSelected(date);
      this.hourPicker.setSelected(timeParts[0]);
      this.minutePicker.setSelected(timeParts[1]);
      this.selectedCalendar.setTimeInMillis(DateUtils.parseToMillis(DateUtils.DATE_TIME_PATTERN, selectedDate));
      // Scrollability is recomputed before updateHours rebuilds the hour list, and that rebuild
      // schedules the minute rebuild.
      updateScrollable();
      updateHours();
    }
  }

  /**
   * With formatTitle set, the text is reparsed and reformatted through DateUtils.DATE_TIME_FORMAT,
   * and the title is left unchanged if parsing fails.
   */
  public void setTitle(String title) {
    if (this.formatTitle) {
      try {
        this.tvTitle.setText(DateUtils.DATE_TIME_FORMAT.format(DateUtils.DATE_TIME_FORMAT.parse(title)));
      } catch (ParseException e1) {
        e1.printStackTrace();
      }
    } else {
      this.tvTitle.setText(title);
    }
  }

  /**
   * Does nothing unless the lower bound is strictly before the upper one. It resets the wheels to
   * their first items and binds the handlers, then applies the requested time, which is not
   * checked against the bounds.
   */
  public void show(long selectedTimeInMillis) {
    final Date minTime = this.minCalendar.getTime();
    final Date maxTime = this.maxCalendar.getTime();
    if (minTime.getTime() < maxTime.getTime()) {
      this.enabled = true;
      // initRange also resets selectedCalendar to the lower bound, and setSelectedTime then
      // overwrites it.
      initRange();
      resetItems();
      bindListeners();
      String selectedTime = DateUtils.formatMillis(DateUtils.DATE_TIME_PATTERN, selectedTimeInMillis);
      setSelectedTime(selectedTime);
      setTitle(selectedTime);
      this.dialog.show();
    }
  }

  private void resetItems() {
    this.initItemLists();
    this.refreshPickers();
  }

  private void initRange() {
    this.minYear = this.minCalendar.get(Calendar.YEAR);
    this.minMonth = this.minCalendar.get(Calendar.MONTH) + 1;
    this.minDay = 1;
    this.minHour = 0;
    this.minMinute = 0;

    this.maxYear = this.maxCalendar.get(Calendar.YEAR);
    this.maxMonth = this.maxCalendar.get(Calendar.MONTH) + 1;
    this.maxDay = this.maxCalendar.get(Calendar.DAY_OF_MONTH);
    this.maxHour = this.maxCalendar.get(Calendar.HOUR_OF_DAY);

    this.selectedCalendar.setTime(minCalendar.getTime());
  }

  private void initItemLists() {
    if (this.dateItems == null) {
      this.dateItems = new ArrayList<>();
    }
    if (this.hourItems == null) {
      this.hourItems = new ArrayList<>();
    }
    if (this.minuteItems == null) {
      this.minuteItems = new ArrayList<>();
    }
    this.dateItems.clear();
    this.hourItems.clear();
    this.minuteItems.clear();
  }

  /**
   * Lists every day from the first of the lower bound's month through the upper bound's day. For
   * example, bounds 2023-11-15 and 2024-02-10 give 2023/11/01 to 2024/02/10. Hours and minutes get
   * 00–23 and 00–59 when their flag is set, otherwise only minHour or minMinute.
   */
  private void buildDateItems() {
    boolean isFinish = false;
    for (int year = this.minYear; year <= this.maxYear; year++) {
      this.tempCalendar.set(Calendar.YEAR, year);
      // This overwrites the minMonth field itself. When the range spans years, the later
      // comparisons in updateHours and updateMinutes therefore see month 1.
      if (year > this.minYear) {
        this.minMonth = 1;
      }
      for (int month = this.minMonth; month <= 12; month++) {
        // The day is reset to 1 before the month changes so that a day such as 31 cannot roll the
        // calendar into the following month before getActualMaximum reads the length.
        this.tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
        this.tempCalendar.set(Calendar.MONTH, month - 1);
        for (int day = this.minDay; day <= this.tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
          // Passing the upper bound's day sets isFinish, which breaks all three loops.
          if (year == this.maxYear && month == this.maxMonth && day > this.maxDay) {
            isFinish = true;
            Logger.info("Test", "on time");
            break;
          }
          if (year == this.minYear && month == this.minMonth && day < this.minDay) {

          } else {
            final String strDate = String.valueOf(year) + "/" + twoDigits(month) + "/" + twoDigits(day);
            this.dateItems.add(strDate);

          }
        }
        if (isFinish) {
          break;
        }
      }
      if (isFinish) {
        break;
      }
    }

    if ((this.unitMask & TimeUnit2.HOUR.flag) != TimeUnit2.HOUR.flag) {
      this.hourItems.add(twoDigits(this.minHour));
    } else {
      for (int hour = this.minHour; hour <= 23; hour++) {
        this.hourItems.add(twoDigits(hour));
      }
    }

    if ((this.unitMask & TimeUnit2.MINUTE.flag) != TimeUnit2.MINUTE.flag) {
      this.minuteItems.add(twoDigits(this.minMinute));
    } else {
      for (int minute = this.minMinute; minute <= 59; minute++) {
        this.minuteItems.add(twoDigits(minute));
      }
    }
  }

  /**
   * Every wheel is reset to its first item, which is the earliest date at 00:00.
   */
  private void refreshPickers() {
    this.buildDateItems();
    this.yearMonthDayPicker.setData(this.dateItems);
    this.hourPicker.setData(this.hourItems);
    this.minutePicker.setData(this.minuteItems);
    this.yearMonthDayPicker.setSelected(0);
    this.hourPicker.setSelected(0);
    this.minutePicker.setSelected(0);
    updateScrollable();
  }

  /**
   * A wheel scrolls only with at least two items and, for hours and minutes, only when its flag is
   * in unitMask.
   */
  private void updateScrollable() {
    this.yearMonthDayPicker.setCanScroll(this.dateItems.size() > 1);
    this.hourPicker.setCanScroll(this.hourItems.size() > 1 && ((this.unitMask & TimeUnit2.HOUR.flag) == TimeUnit2.HOUR.flag));
    this.minutePicker.setCanScroll(this.minuteItems.size() > 1 && ((this.unitMask & TimeUnit2.MINUTE.flag) == TimeUnit2.MINUTE.flag));
  }

  /**
   * Because minHour is 0, every branch yields 00–23. The previous wheel position is kept, clamped
   * to the last item, and the hour found there is written into selectedCalendar. The minute
   * rebuild is posted even when the hour flag is clear.
   */
  private void updateHours() {
    if ((this.unitMask & TimeUnit2.HOUR.flag) == TimeUnit2.HOUR.flag) {
      this.hourItems.clear();
      final int year = this.selectedCalendar.get(Calendar.YEAR);
      final int month = this.selectedCalendar.get(Calendar.MONTH) + 1;
      final int day = this.selectedCalendar.get(Calendar.DAY_OF_MONTH);
      if (year == this.minYear && month == this.minMonth && day == this.minDay) {
        for (int hour = this.minHour; hour <= 23; hour++) {
          this.hourItems.add(twoDigits(hour));
        }
      } else if (year == this.maxYear && month == this.maxMonth && day == this.maxDay) {
        for (int hour = 0; hour <= 23; hour++) {
          this.hourItems.add(twoDigits(hour));
        }
      } else {
        for (int hour = 0; hour <= 23; hour++) {
          this.hourItems.add(twoDigits(hour));
        }
      }
      int selectedPosition = this.hourPicker.getSelectedPosition();
      if (selectedPosition >= this.hourItems.size()) {
        selectedPosition = this.hourItems.size() - 1;
      }
      this.selectedCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(this.hourItems.get(selectedPosition)));
      this.hourPicker.setData(this.hourItems);
      this.hourPicker.setSelected(selectedPosition);
      animatePicker(this.hourPicker);
    }
    this.hourPicker.postDelayed(new Runnable() {
      @Override
      public void run() {
        DateTimePickerDialog.this.updateMinutes();
      }
    }, SCROLL_DELAY);
  }

  /**
   * Same pattern for minutes against the chosen date and hour, where minMinute 0 makes every
   * branch 00–59. Afterwards the scrollability of all three wheels is recomputed.
   */
  private void updateMinutes() {

    if ((this.unitMask & TimeUnit2.MINUTE.flag) == TimeUnit2.MINUTE.flag) {
      this.minuteItems.clear();
      final int year = this.selectedCalendar.get(Calendar.YEAR);
      final int month = this.selectedCalendar.get(Calendar.MONTH) + 1;
      final int day = this.selectedCalendar.get(Calendar.DAY_OF_MONTH);
      final int hour = this.selectedCalendar.get(Calendar.HOUR_OF_DAY);
      if (year == this.minYear && month == this.minMonth && day == this.minDay && hour == this.minHour) {
        for (int minute = this.minMinute; minute <= 59; minute++) {
          this.minuteItems.add(twoDigits(minute));
        }
      } else if (year == this.maxYear && month == this.maxMonth && day == this.maxDay && hour == this.maxHour) {
        for (int minute = 0; minute <= 59; minute++) {
          this.minuteItems.add(twoDigits(minute));
        }
      } else {
        for (int minute = 0; minute <= 59; minute++) {
          this.minuteItems.add(twoDigits(minute));
        }
      }
      int selectedPosition = this.minutePicker.getSelectedPosition();
      if (selectedPosition >= this.minuteItems.size()) {
        selectedPosition = this.minuteItems.size() - 1;
      }
      this.selectedCalendar.set(Calendar.MINUTE, Integer.parseInt(this.minuteItems.get(selectedPosition)));
      this.minutePicker.setData(this.minuteItems);
      this.minutePicker.setSelected(selectedPosition);
      animatePicker(this.minutePicker);
    }

    updateScrollable();
  }

  /**
   * Fades the picker out and back over 200 ms, with the scale values held at 1. It then retitles
   * the dialog from selectedCalendar so the title follows each rebuild.
   */
  private void animatePicker(View picker) {
    ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(
        picker,
        PropertyValuesHolder.ofFloat("alpha", 1, 0, 1),
        PropertyValuesHolder.ofFloat("scaleX", 1, 1, 1),
        PropertyValuesHolder.ofFloat("scaleY", 1, 1, 1));
    anim.setDuration(200);
    anim.start();
    final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINA);
    setTitle(sdf.format(this.selectedCalendar.getTime()));

  }

  /**
   * Pads values below 10 with a zero, so 5 becomes 05 and 12 stays 12.
   */
  private String twoDigits(int value) {
    if (value < 10) return "0" + String.valueOf(value);
    return String.valueOf(value);
  }
}
