/*
 * A three-wheel period picker. Its wheels show years from 2015 through the current year, a period
 * list, and items for the chosen period. The constructor loads the string arrays, then
 * setupPickers builds one adapter per wheel and one per period and selects today's date.
 * pickerAdapters is indexed like the period wheel: index 0 holds the whole-year items and 1 to 4
 * hold the quarter arrays. A change on the period wheel swaps the third wheel's adapter to the
 * matching entry.
 */
package com.bratavik.android.view;

import android.content.Context;
import android.util.AttributeSet;

import app.base.common.adapter.ArrayWheelAdapter;
import app.resource.PickerResources;
import app.resource.CommonIds;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间选择picker
 */
public class TimePicker extends CustomPicker implements WheelView.OnChangedListener {

    private String[] years;
    private final String yearRegex = "\\d{1,}";
    private final String[] seasonItems;
    private final String[] firstSeasonItems;
    private final String[] secondSeasonItems;
    private final String[] thirdSeasonItems;
    private final String[] fourthSeasonItems;
    private final String[] wholeYearItems;
    List<String[]> itemsList;
    private List<ArrayWheelAdapter> pickerAdapters;
    private ArrayWheelAdapter currentAdapter;

    public TimePicker(Context context) {
        this(context, null, 0);
    }

    public TimePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The arrays must be loaded before setupPickers, which reads them to build the adapters.
        seasonItems = getResources().getStringArray(PickerResources.seasons_picker);
        firstSeasonItems = getResources().getStringArray(PickerResources.first_season_picker);
        secondSeasonItems = getResources().getStringArray(PickerResources.second_season_picker);
        thirdSeasonItems = getResources().getStringArray(PickerResources.third_season_picker);
        fourthSeasonItems = getResources().getStringArray(PickerResources.fourth_season_picker);
        wholeYearItems = getResources().getStringArray(PickerResources.whole_year);
        setupPickers();
    }

    private void setupPickers() {

        // The years are kept in a field so getYears can hand out a copy later.
        years = buildYears();

        ArrayWheelAdapter adapter = new ArrayWheelAdapter<>(getContext(), years, getDefaultTextColor(), getDefaultTextSize());
        firstWheel.setViewAdapter(adapter);
        firstWheel.setVisibleItems(3);

        adapter = new ArrayWheelAdapter<>(getContext(), seasonItems, getDefaultTextColor(),
                getDefaultTextSize());
        secondWheel.setViewAdapter(adapter);
        secondWheel.setVisibleItems(4);
        // Only the period wheel has a listener; changes on the year and item wheels leave the
        // adapters alone.
        secondWheel.addChangedListener(this);
        // 默认选中第一个：年
        secondWheel.setCurrentItem(0);
        if (pickerAdapters == null) {
            pickerAdapters = new ArrayList<ArrayWheelAdapter>();
        }

        itemsList = new ArrayList<String[]>();
        itemsList.add(firstSeasonItems);
        itemsList.add(secondSeasonItems);
        itemsList.add(thirdSeasonItems);
        itemsList.add(fourthSeasonItems);

        pickerAdapters.add(
                new ArrayWheelAdapter<>(getContext(), wholeYearItems, getDefaultTextColor(),
                        getDefaultTextSize()));
        pickerAdapters.add(
                new ArrayWheelAdapter<>(getContext(), firstSeasonItems, getDefaultTextColor(),
                        getDefaultTextSize()));
        pickerAdapters.add(
                new ArrayWheelAdapter<>(getContext(), secondSeasonItems, getDefaultTextColor(),
                        getDefaultTextSize()));
        pickerAdapters.add(
                new ArrayWheelAdapter<>(getContext(), thirdSeasonItems, getDefaultTextColor(),
                        getDefaultTextSize()));
        pickerAdapters.add(
                new ArrayWheelAdapter<>(getContext(), fourthSeasonItems, getDefaultTextColor(),
                        getDefaultTextSize()));
        // The third wheel starts with the whole-year items to match the period wheel's item 0.
        currentAdapter = pickerAdapters.get(0);
        thirdWheel.setViewAdapter(currentAdapter);
        thirdWheel.setVisibleItems(4);

        setDefaultSelection();
    }

    private String[] buildYears() {
        List<String> yearList = new ArrayList<>();
        int start = 2015;
        // The list runs inclusively from 2015 through the device's current year; for example, a
        // clock year of 2017 yields three entries.
        int end = Calendar.getInstance().get(Calendar.YEAR);

        // A device clock earlier than 2015 would leave the list empty, so a single 2015 entry is
        // used instead.
        if (end < start) {
            yearList.add(getContext().getString(CommonIds.year_formatter, start));
        } else {
            for (int i = start; i <= end; i++) {
                String year = getContext().getString(CommonIds.year_formatter, i);
                yearList.add(year);
            }
        }

        return yearList.toArray(new String[yearList.size()]);
    }


    private void setDefaultSelection() {
        int startYear = 2015;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH);

        // The year index equals the current year minus 2015, which points at the last entry
        // buildYears produced.
        int yearPosition = currentYear - startYear;
        if (yearPosition < 0) {
            yearPosition = 0;
        }
        // Calendar.MONTH is 0-based, so May (4) gives quarter index 2, skipping index 0, the
        // whole-year entry.
        int seasonPosition = currentMonth / 3 + 1;
        // The divisor is the quarter's first month, or 3 in the first quarter, which yields the
        // month's place in its quarter plus 1: May gives 4%3+1=2, August (7) gives 7%6+1=2,
        // January (0) gives 0%3+1=1.
        int monthPosition = currentMonth % (currentMonth / 3 * 3 >= 3 ? currentMonth / 3 * 3 : 3) + 1;

        if (currentYear >= startYear) {
            firstWheel.setCurrentItem(yearPosition);
            // The period wheel is positioned before the third wheel, so any adapter swap its
            // change listener makes happens before the item position is applied.
            secondWheel.setCurrentItem(seasonPosition);
            thirdWheel.setCurrentItem(monthPosition);
        } else { // default 2015年 第二 。
            firstWheel.setCurrentItem(0);
            secondWheel.setCurrentItem(1);
            thirdWheel.setCurrentItem(1);
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The index is read from the wheel itself rather than from newValue, and it indexes
        // pickerAdapters directly.
        switchAdapter(wheel.getCurrentItem());
    }

    private void switchAdapter(int currentItem) {
        currentAdapter = pickerAdapters.get(currentItem);
        thirdWheel.setViewAdapter(currentAdapter);
    }

    public String[] getYears() {
        // A copy is returned, so changes by the caller don't reach the array the year wheel
        // displays.
        return years.clone();
    }

}
