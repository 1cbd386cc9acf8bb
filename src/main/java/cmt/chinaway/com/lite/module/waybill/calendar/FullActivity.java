package cmt.chinaway.com.lite.module.waybill.calendar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.waybill.activity.WaybillHistoryActivity;
import cmt.chinaway.com.lite.module.waybill.entity.WaybillHistoryEntity;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.util.DateUtils;

import java.util.Calendar;

/**
 * The delivery calendar: picking a day opens the waybills of that day (WaybillHistoryActivity).
 * Below it, the days of the shown month that have waybills (getTransportCalendarCount), each
 * opening its day too.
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
        loadMonth(DateUtils.format(DateUtils.MONTH_FORMAT, System.currentTimeMillis()));
    }

    private void loadMonth(String month) {
        LinearLayout days = findViewById(R.id.day_list);
        RxUtils.subscribeData(RequestUtils.createMapService().getTransportCalendarCount(month), list -> {
            days.removeAllViews();
            for (WaybillHistoryEntity item : list) {
                TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_waybill_calendar_day, days, false);
                row.setText(getString(R.string.calendar_day_count, item.getDateStr(), item.getCount()));
                row.setOnClickListener(v -> WaybillHistoryActivity.start(this, item.getDateStr()));
                days.addView(row);
            }
        }, this::showNetworkHint);
    }
}
