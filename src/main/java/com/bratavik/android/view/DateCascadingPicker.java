/*
 * Turns a minimum and maximum time, set in seconds, into a list of wheel labels: one per year in
 * EXACTLY_YEAR_MODE, or one per month in the default MONTH_YEAR_MODE. Month labels use the short
 * month format for months in the current year and the year-plus-month format otherwise. When
 * drawn, it paints two gradients built from gradientColors, one falling from the top edge and one
 * rising from the bottom. As a WheelListener it fades a scrolled wheel's items around the selected
 * index.
 */
package com.bratavik.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.adapter.WheelAdapter;
import app.resource.ColorResources;
import app.resource.CommonIds;
import app.resource.StyleableResources;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateCascadingPicker extends LinearLayout implements WheelView.WheelListener {

    private static final int EXACTLY_YEAR_MODE = 0;
    private static final int MONTH_YEAR_MODE = 1;
    private final static int[] gradientColors = {0xff111111, 0xaaaaaa, 0xaaaaaa};

    private int textColor;
    private float textSize;

    private GradientDrawable topGradient;
    private GradientDrawable bottomGradient;
    private int mode = MONTH_YEAR_MODE;
    /**
     * Min, max and current all start at construction time, so until the setters run the month list
     * has exactly one entry and the year list one year.
     */
    private Calendar currentTime = Calendar.getInstance();
    private Calendar maxTime = Calendar.getInstance();
    private Calendar minTime = Calendar.getInstance();

    public DateCascadingPicker(Context context) {
        this(context, null);
    }

    public DateCascadingPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateCascadingPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new SparseArray<>();
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableResources.wheelViewPicker);
        textColor = array.getColor(StyleableResources.wheelViewPicker_textColor, context.getResources().getColor(ColorResources.color_style_5));
        textSize = array.getDimension(StyleableResources.wheelViewPicker_textSize, 16.0f);
        array.recycle();
        new ItemWheelAdapter(context, textSize, textColor);
        this.new ValueWheelAdapter(context, textSize, textColor);
    }

    // Fades items out the further they are from the selected index.
    private void updateItemAlpha(int selectedIndex, LinearLayout wheel) {
        int count = wheel.getChildCount();
        float alpha = 1.0f;
        for (int i = selectedIndex; i < count; i++) {
            if (TextView.class.isInstance(wheel.getChildAt(i))) {
                TextView itemView = (TextView) wheel.getChildAt(i);
                itemView.setAlpha(alpha);
                if (alpha > 0.3f) {
                    alpha = 0.3f;
                } else if (alpha > 0.1f) {
                    alpha = 0.1f;
                }
            }
        }
        alpha = 0.3f;
        for (int i = selectedIndex - 1; i >= 0; i--) {
            if (TextView.class.isInstance(wheel.getChildAt(i))) {
                TextView itemView = (TextView) wheel.getChildAt(i);
                itemView.setAlpha(alpha);
                if (alpha > 0.1f) {
                    alpha = 0.1f;
                }
            }
        }
    }

    private void drawGradient(Canvas canvas) {
        //Top shadow
        if (topGradient == null) {
            topGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        }

        if (bottomGradient == null) {
            bottomGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);
        }

        // Each gradient spans one and a half times the view's height, so both reach past the
        // opposite edge and overlap: with a height of 200, gh is 300, the top one covers 0 to 300
        // and the bottom one -100 to 200.
        int gh = (int) (getHeight() * 1.5);
        topGradient.setBounds(0, 0, getWidth(), gh);
        topGradient.draw(canvas);

        //Bottom shadow
        bottomGradient.setBounds(0, getHeight() - gh, getWidth(), getHeight());
        bottomGradient.draw(canvas);
    }

    /**
     * Counts calendar months from minTime to the given millisecond time, ignoring days: with
     * minTime in month index 10 and the other time in month index 1 of the next year, (1 - 10) +
     * 12 * 1 = 3. The result is negative when the time lies before minTime.
     */
    private int monthsBetween(long maxTime) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(maxTime);
        return (start.get(Calendar.MONTH) - minTime.get(Calendar.MONTH)) + 12 * (start.get(Calendar.YEAR) - minTime.get(Calendar.YEAR));
    }

    private List<String> getMonthList() {
        List<String> monthList = new ArrayList<>();
        int monthNumber = monthsBetween(maxTime.getTimeInMillis());
        // One more than the difference so both end months are listed; if maxTime is before minTime
        // the count is zero or less and the list is empty.
        monthNumber++;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < monthNumber; i++) {
            Calendar calendar = Calendar.getInstance();
            // Each label restarts from minTime and adds i months, so Calendar carries month
            // overflow into the next year instead of the loop tracking it.
            calendar.setTimeInMillis(minTime.getTimeInMillis());
            calendar.add(Calendar.MONTH, i);
            String monthOfCalendar;
            // The year is compared with the real current year, not with minTime or maxTime, so
            // which format a month gets depends on when the list is built.
            if (calendar.get(Calendar.YEAR) == currentYear) {
                int month = calendar.get(Calendar.MONTH) + 1;
                // Months 1 to 9 are zero-padded, so month 3 becomes 03 while 11 stays 11;
                // Locale.US keeps the digits ASCII.
                monthOfCalendar = month < 10 && month > 0 ? getContext().getString(CommonIds.month_formatter, String.format(Locale.US, "0%d", month)) : getContext().getString(CommonIds.month_formatter, String.valueOf(month));
            } else {
                int month = calendar.get(Calendar.MONTH) + 1;
                monthOfCalendar = getContext().getString(CommonIds.year_month_formatter, String.valueOf(calendar.get(Calendar.YEAR)), month < 10 && month > 0 ? String.format(Locale.US, "0%d", month) : String.valueOf(month));
            }
            monthList.add(monthOfCalendar);
        }
        return monthList;
    }

    private List<String> getValueListByMode() {
        // Any mode other than EXACTLY_YEAR_MODE yields the month list.
        if (mode == EXACTLY_YEAR_MODE) {
            return getYearList();
        } else {
            return getMonthList();
        }
    }

    private List<String> getYearList() {
        List<String> yearList = new ArrayList<>();
        // Inclusive count of calendar years; if maxTime's year is before minTime's, the list is
        // empty.
        int yearNumber = maxTime.get(Calendar.YEAR) - minTime.get(Calendar.YEAR) + 1;
        for (int i = 0; i < yearNumber; i++) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(minTime.getTimeInMillis());
            calendar.add(Calendar.YEAR, i);
            int yearOfCalendar = calendar.get(Calendar.YEAR);
            yearList.add(String.valueOf(yearOfCalendar));
        }
        return yearList;
    }

    @Override
    public void onWheelScrolled(int selectedIndex, View child, LinearLayout wheel) {
        updateItemAlpha(selectedIndex, wheel);
    }

    @Override
    public void onValueSelected(int index) {

    }

    public int getCurrentMode() {
        return mode;
    }

    public long getCurrentTime() {
        return currentTime.getTimeInMillis();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw runs before child views are drawn, so the gradients lie beneath the wheels.
        drawGradient(canvas);
    }

    public void setMaxTime(long maxTime) {
        // Takes seconds and stores milliseconds, so a value of 1 becomes 1000; setMinTime below
        // does the same.
        this.maxTime.setTimeInMillis(maxTime * 1000);
    }

    public void setMinTime(long minTime) {
        this.minTime.setTimeInMillis(minTime * 1000);
    }

    /**
     * Non-static, unlike ItemWheelAdapter, so it is created with this.new and holds a reference to
     * the picker; each adapter keeps its own copy of text colour and size.
     */
    private class ValueWheelAdapter extends WheelAdapter {

        private List<String> items = new ArrayList<>();
        private int textColor;
        private float textSize;

        protected ValueWheelAdapter(@NonNull Context context, float textSize, int textColor) {
            super(context);
            this.textSize = textSize;
            this.textColor = textColor;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected int getTextColor() {
            return textColor;
        }

        @Override
        protected float getTextSize() {
            return textSize;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // An index at or past the end of the list yields an empty string instead of an
            // exception; ItemWheelAdapter applies the same rule.
            if (index < items.size()) {
                return items.get(index);
            } else {
                return "";
            }
        }
    }

    private static class ItemWheelAdapter extends WheelAdapter {

        private List<String> items = new ArrayList<>();
        private int textColor;
        private float textSize;

        ItemWheelAdapter(@NonNull Context context, float textSize, int textColor) {
            super(context);
            this.textColor = textColor;
            this.textSize = textSize;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        protected int getTextColor() {
            return textColor;
        }

        @Override
        protected float getTextSize() {
            return textSize;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return items.size() > index ? items.get(index) : "";
        }
    }
}
