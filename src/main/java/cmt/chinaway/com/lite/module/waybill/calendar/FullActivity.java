package cmt.chinaway.com.lite.module.waybill.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CalendarView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.waybill.activity.WaybillHistoryActivity;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.util.DateUtils;

import java.util.Calendar;

/**
 * The delivery calendar: picking a day opens the waybills of that day (WaybillHistoryActivity).
 */
public class FullActivity extends BaseActivity {

    public static void show(Context context) {
        context.startActivity(new Intent(context, FullActivity.class));
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.deliver_calendar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_waybill_calendar);

        CalendarView calendarView = findViewById(R.id.calendar_view);
        calendarView.setMaxDate(System.currentTimeMillis());
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar day = Calendar.getInstance();
            day.set(year, month, dayOfMonth);
            WaybillHistoryActivity.start(this, DateUtils.format(DateUtils.DATE_FORMAT, day.getTimeInMillis()));
        });
    }
}
