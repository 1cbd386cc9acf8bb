/*
 * Backs an expandable list of months (groups) and their days (children) where the user ticks
 * expense categories and sees a running total. Selection lives only in checkedMap, one Boolean per
 * month+day+category key; month and day ticks are derived from it by OR-ing the matching entries.
 * Each toggle method updates the map, then calls updateTotal to push the summed amount to the
 * listener, then notifyDataSetChanged so the rows redraw. initCheckState must cover the current
 * months before any toggle, which the constructor and setMonths arrange.
 */
package cmt.chinaway.com.lite.module.cashbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookCategoryEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookDayEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookMonthEntity;
import cmt.chinaway.com.lite.module.cashbook.view.CashbookCheckChildView;
import cmt.chinaway.com.lite.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashBookCheckListAdapter extends BaseExpandableListAdapter {
    private Context                   context;
    private List<CashbookMonthEntity> months;
    /**
     * Selection state keyed by joinKey(month, day, category); entries are only added or
     * overwritten and none are removed, so keys from months dropped by setMonths stay in the map.
     */
    private Map<String, Boolean> checkedMap = new HashMap();
    /**
     * Receives the total from each updateTotal call; it stays null until setOnTotalChangeListener
     * is called.
     */
    private OnTotalChangeListener listener;

    public CashBookCheckListAdapter(Context context, List<CashbookMonthEntity> months) {
        this.context = context;
        this.months = months;
        initCheckState();
    }

    /**
     * Builds the map key, e.g. month "A", day "B" and category "C" give "A+B+C"; the readers split
     * on "+" and take parts 0, 1 and 2 as month, day and category.
     */
    private String joinKey(String month, String day, String categoryName) {
        return month + "+" + day + "+" + categoryName;
    }

    /**
     * Collects the state of each key whose month and day match this child (compared ignoring
     * case), keyed by category name alone, for CashbookCheckChildView to tick its categories.
     */
    private Map<String, Boolean> getCategoryCheckedMap(int groupPosition, int childPosition) {
        String month = months.get(groupPosition).getMonth();
        String day = months.get(groupPosition).getDayList().get(childPosition).getDay();

        Map<String, Boolean> categoryMap = new HashMap();

        for (String key: checkedMap.keySet()) {
            String[] keyValues = key.split("\\+");
            String k_month = keyValues[0];
            String k_day = keyValues[1];
            String k_category = keyValues[2];
            if (k_month.equalsIgnoreCase(month) && (k_day.equalsIgnoreCase(day))) {
                categoryMap.put(k_category, checkedMap.get(key));
            }
        }

        return categoryMap;
    }

    /**
     * Adds a false entry for each category of each day of each month that has no key yet; existing
     * entries keep their values, so selections survive setMonths when the same month, day and
     * category come back. The total recomputed at the end is not reported from the constructor,
     * because listener is still null there.
     */
    private void initCheckState() {
        for (int month_index = 0; month_index < months.size(); month_index++) {
            String month = months.get(month_index).getMonth();
            for (int day_index = 0; day_index < months.get(month_index).getDayList().size(); day_index++) {
                String day = months.get(month_index).getDayList().get(day_index).getDay();
                for (int category_index = 0; category_index < months.get(month_index).getDayList()
                            .get(day_index).getCategoryList().size(); category_index++) {
                    String category = months.get(month_index).getDayList().get(day_index)
                            .getCategoryList().get(category_index).getCategory();
                    if (!checkedMap.containsKey(joinKey(month, day, category))) {
                        checkedMap.put(joinKey(month, day, category) , false);
                    }
                }
            }
        }
        updateTotal();
    }

    /**
     * A day counts as checked when any of its categories is checked: with one of three categories
     * ticked the OR gives true, and a day with no keys gives false.
     */
    private boolean isDayChecked(int groupPosition, int childPosition) {
        String month = months.get(groupPosition).getMonth();
        String day = months.get(groupPosition).getDayList().get(childPosition).getDay();

        List<Boolean> checkStateList = new ArrayList();
        boolean checkState = false;

        for (String key : checkedMap.keySet()) {
            String[] keyValues = key.split("\\+");
            String k_month = keyValues[0];
            String k_day = keyValues[1];
            if (month.equalsIgnoreCase(k_month) && k_day.equalsIgnoreCase(day)) {
                checkStateList.add(checkedMap.get(key));
            }
        }

        for (Boolean tmp_checkState : checkStateList) {
            checkState = checkState | tmp_checkState;
        }

        return checkState;
    }

    /**
     * Same OR rule as isDayChecked, applied over every key of the month across all its days.
     */
    private boolean isMonthChecked(int groupPosition) {
        String month = months.get(groupPosition).getMonth();

        List<Boolean> checkStateList = new ArrayList();
        boolean checkState = false;

        for (String key : checkedMap.keySet()) {
            String[] keyValues = key.split("\\+");
            String k_month = keyValues[0];
            if (k_month.equalsIgnoreCase(month)) {
                checkStateList.add(checkedMap.get(key));
            }
        }

        for (Boolean tmp_checkState : checkStateList) {
            checkState = checkState | tmp_checkState;
        }

        return checkState;
    }

    /**
     * Sums getAmount of each category whose key is true, walking months for exact, case-sensitive
     * matches of month, day and category. Example: two ticked categories of 300 and 150 give 450.
     * Keys whose month is no longer in months add nothing.
     */
    public void updateTotal() {
        long total = 0;
        for (String key : checkedMap.keySet()) {
            if (checkedMap.get(key)) {
                String[] keyValues = key.split("\\+");
                String k_month = keyValues[0];
                String k_day = keyValues[1];
                String k_category = keyValues[2];
                for (CashbookMonthEntity monthEntity : months) {
                    if (monthEntity.getMonth().equals(k_month)) {
                        for (CashbookDayEntity dayEntity : monthEntity.getDayList()) {
                            if (dayEntity.getDay().equals(k_day)) {
                                for (CashbookCategoryEntity categoryEntity : dayEntity.getCategoryList()) {
                                    if (categoryEntity.getCategory().equals(k_category)) {
                                        total += categoryEntity.getAmount();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (listener != null) {
            listener.onTotalChanged(total);
        }
    }

    /**
     * Flips one category. The key must already be in checkedMap, as initCheckState ensures,
     * because the stored Boolean is unboxed directly. The map is written before updateTotal reads
     * it, and notifyDataSetChanged comes last so the redrawn day and month boxes see the new
     * state.
     */
    public void toggleCategory(int groupPosition, int childPosition, int categoryIndex) {

        String month = months.get(groupPosition).getMonth();
        String day = months.get(groupPosition).getDayList().get(childPosition).getDay();
        String category = months.get(groupPosition).getDayList().get(childPosition)
                .getCategoryList().get(categoryIndex).getCategory();

        boolean checkState = ! checkedMap.get(joinKey(month, day, category)).booleanValue();

        checkedMap.put(joinKey(month, day, category), checkState);

        updateTotal();

        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return months.get(groupPosition).getDayList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // A new child view is built on every call and convertView is not reused; it gets the
        // category states and the derived day state, and its click listener captures these
        // positions to call toggleCategory.
        CashbookCheckChildView childView =
                new CashbookCheckChildView(context, months.get(groupPosition).getDayList().get(childPosition),
                        isLastChild);

        childView.setCategoryChecked(getCategoryCheckedMap(groupPosition, childPosition));
        childView.setChecked(isDayChecked(groupPosition, childPosition));


        childView.setOnCategoryClickListener(new CashbookCheckChildView.CategoryClickListener() {
            @Override
            public void onCategoryClick(int categoryIndex) {
                toggleCategory(groupPosition, childPosition, categoryIndex);
            }
        });

        return childView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for a position past the end or for a month whose day list is null or empty.
        if (months.size() <= groupPosition ||
                months.get(groupPosition).getDayList() == null ||
                months.get(groupPosition).getDayList().size() <= 0) return 0;
        return months.get(groupPosition).getDayList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return months.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return months.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition,
                             boolean isExpanded,
                             View convertView,
                             ViewGroup parent) {

        CheckGroupViewHolder holder;

        // On the first inflate the three views are cached in a holder on the row's tag; recycled
        // rows take the holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cashbook_check_group_item, null);

            holder = new CheckGroupViewHolder();
            holder.checkBox = convertView.findViewById(R.id.cashbook_check_group_tick);
            holder.dateView = convertView.findViewById(R.id.cashbook_check_group_time);
            holder.contentView = convertView.findViewById(R.id.cashbook_check_group_content);


            convertView.setTag(holder);
        } else {
            holder = (CheckGroupViewHolder) convertView.getTag();
        }

        CashbookMonthEntity entry = months.get(groupPosition);
        // The month string is parsed with DateUtils.MONTH_FORMAT and shown in the yyyy年MM月
        // pattern.
        holder.dateView.setText(
                DateUtils.convertFormat(DateUtils.MONTH_FORMAT,
                        new SimpleDateFormat("yyyy年MM月"),
                        entry.getMonth()));

        holder.checkBox.setChecked(isMonthChecked(groupPosition));

        // A month whose amount is 0 shows the no-data text and its box is forced unchecked even if
        // the map holds true keys for it; otherwise the text is hidden and the box mirrors
        // isMonthChecked.
        if (entry.getAmount() != 0) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(R.string.month_no_data);
            holder.checkBox.setChecked(false);
        }

        return convertView;
    }

    /**
     * Ids are the positions returned by getGroupId and getChildId.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Ticks or clears all categories of the day at once: if any is checked all become false,
     * otherwise all become true. Example: a day with one of two categories ticked is cleared
     * completely.
     */
    public void toggleDay(int groupPosition, int childPosition) {
        String month = months.get(groupPosition).getMonth();
        String day = months.get(groupPosition).getDayList().get(childPosition).getDay();

        boolean checkState = ! isDayChecked(groupPosition, childPosition);

        for (int category_index = 0; category_index < months.get(groupPosition).getDayList()
                .get(childPosition).getCategoryList().size(); category_index++) {
            String category = months.get(groupPosition).getDayList().get(childPosition)
                    .getCategoryList().get(category_index).getCategory();

            checkedMap.put(joinKey(month, day, category), checkState);
        }

        updateTotal();

        notifyDataSetChanged();
    }

    /**
     * Same rule as toggleDay across every category of every day in the month; the month's day list
     * must be non-null here.
     */
    public void toggleMonth(int groupPosition) {
        String month = months.get(groupPosition).getMonth();

        boolean checkState = ! isMonthChecked(groupPosition);

        for (int day_index = 0; day_index < months.get(groupPosition).getDayList().size(); day_index++) {
            String day = months.get(groupPosition).getDayList().get(day_index).getDay();
            for (int category_index = 0; category_index < months.get(groupPosition).getDayList()
                    .get(day_index).getCategoryList().size(); category_index++) {
                String category = months.get(groupPosition).getDayList().get(day_index)
                        .getCategoryList().get(category_index).getCategory();

                checkedMap.put(joinKey(month, day, category), checkState);
            }
        }

        updateTotal();

        notifyDataSetChanged();
    }

    class CheckGroupViewHolder {
        CheckBox checkBox;
        TextView dateView;
        TextView contentView;
    }

    public void setOnTotalChangeListener(OnTotalChangeListener listener) {
        this.listener = listener;
    }

    /**
     * cost is the sum computed by updateTotal, in the same unit as the category amounts.
     */
    public interface OnTotalChangeListener {
        void onTotalChanged(long cost);
    }


    /**
     * Replaces the data, runs CashbookEntity.calculateTotalCount on it, adds false keys for new
     * categories while old selections stay, recomputes and reports the total, then redraws.
     */
    public void setMonths(List<CashbookMonthEntity> months) {
        this.months = months;
        CashbookEntity.calculateTotalCount(months);
        initCheckState();
        notifyDataSetChanged();
    }
}
