package com.bratavik.android.view;

import android.content.Context;
import android.util.AttributeSet;

import app.base.common.adapter.ArrayWheelAdapter;
import app.resource.CommonIds;
import app.resource.PickerResources;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Year / month / day picker on the three wheels of CustomPicker. The selectable range is
 * [minTime, maxTime]; the selection is always kept inside it.
 */
public class DatePicker extends CustomPicker implements CustomPicker.PositionListener {

    private final Calendar minTime = Calendar.getInstance();
    private final Calendar maxTime = Calendar.getInstance();
    private final Calendar current = Calendar.getInstance();
    private final String[] monthItems;
    private final String[] dayItems;
    private int firstYear;
    private int firstMonth;
    private int firstDay;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        monthItems = getResources().getStringArray(PickerResources.month_picker);
        dayItems = getResources().getStringArray(PickerResources.day_picker);
        minTime.setTimeInMillis(yearToSeconds(2014, true) * 1000);
        setPositionListener(this);
        refreshWheels();
    }

    /**
     * Seconds of the first (start) or last (!start) second of the year, in the default time zone.
     */
    public static long yearToSeconds(int year, boolean start) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        if (start) {
            calendar.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        } else {
            calendar.set(year, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        return calendar.getTimeInMillis() / 1000;
    }

    /**
     * @param maxTime upper bound in milliseconds; Long.MIN_VALUE leaves it unchanged
     */
    public void setMaxTime(long maxTime) {
        if (maxTime != Long.MIN_VALUE) {
            this.maxTime.setTimeInMillis(maxTime);
            refreshWheels();
        }
    }

    /**
     * @param minTime lower bound in milliseconds; Long.MIN_VALUE leaves it unchanged
     */
    public void setMinTime(long minTime) {
        if (minTime != Long.MIN_VALUE) {
            this.minTime.setTimeInMillis(minTime);
            refreshWheels();
        }
    }

    /**
     * @param second    selected time in seconds
     * @param styleType picker style requested by the caller; every style shows year, month and day
     */
    public void setTimeWithStyle(long second, int styleType) {
        current.setTimeInMillis(second * 1000);
        refreshWheels();
    }

    public long getTimeInMillis() {
        return current.getTimeInMillis();
    }

    private static boolean sameYear(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR);
    }

    private static boolean sameMonth(Calendar a, Calendar b) {
        return sameYear(a, b) && a.get(Calendar.MONTH) == b.get(Calendar.MONTH);
    }

    private void refreshWheels() {
        if (current.before(minTime)) {
            current.setTimeInMillis(minTime.getTimeInMillis());
        }
        if (!maxTime.before(minTime) && current.after(maxTime)) {
            current.setTimeInMillis(maxTime.getTimeInMillis());
        }
        int year = current.get(Calendar.YEAR);
        int month = current.get(Calendar.MONTH);
        int day = current.get(Calendar.DAY_OF_MONTH);

        firstYear = minTime.get(Calendar.YEAR);
        int lastYear = Math.max(firstYear, maxTime.get(Calendar.YEAR));
        String[] years = new String[lastYear - firstYear + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = getContext().getString(CommonIds.year_formatter, firstYear + i);
        }

        firstMonth = sameYear(current, minTime) ? minTime.get(Calendar.MONTH) : 0;
        int lastMonth = sameYear(current, maxTime) ? maxTime.get(Calendar.MONTH) : 11;
        lastMonth = Math.max(firstMonth, lastMonth);

        firstDay = sameMonth(current, minTime) ? minTime.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = sameMonth(current, maxTime) ? maxTime.get(Calendar.DAY_OF_MONTH)
                : current.getActualMaximum(Calendar.DAY_OF_MONTH);
        lastDay = Math.max(firstDay, lastDay);

        firstWheel.setViewAdapter(new ArrayWheelAdapter<>(getContext(), years, getDefaultTextColor(), getDefaultTextSize()));
        secondWheel.setViewAdapter(new ArrayWheelAdapter<>(getContext(),
                Arrays.copyOfRange(monthItems, firstMonth, lastMonth + 1), getDefaultTextColor(), getDefaultTextSize()));
        thirdWheel.setViewAdapter(new ArrayWheelAdapter<>(getContext(),
                Arrays.copyOfRange(dayItems, firstDay - 1, lastDay), getDefaultTextColor(), getDefaultTextSize()));
        firstWheel.setCurrentItem(year - firstYear);
        secondWheel.setCurrentItem(month - firstMonth);
        thirdWheel.setCurrentItem(day - firstDay);
    }

    private void select(int field, int value) {
        if (field == Calendar.DAY_OF_MONTH) {
            current.set(Calendar.DAY_OF_MONTH, value);
        } else {
            // keep the day valid in the new month, e.g. 31 March -> February gives the 28th/29th
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        refreshWheels();
    }

    @Override
    public void onFirstWheelChanged(int position) {
        select(Calendar.YEAR, firstYear + position);
    }

    @Override
    public void onSecondWheelChanged(int position) {
        select(Calendar.MONTH, firstMonth + position);
    }

    @Override
    public void onThirdWheelChanged(int position) {
        select(Calendar.DAY_OF_MONTH, firstDay + position);
    }
}
