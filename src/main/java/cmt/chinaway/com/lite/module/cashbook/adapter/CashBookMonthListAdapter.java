/*
 * Feeds an expandable list with one group per month and one child per day. The group row shows the
 * month, its amount through AppUtils.fenToYuan and its number of entries; each child is a
 * CashbookChildView built from one day. getChildType, from ChildTypeProvider, tells callers
 * whether a position is the head, tail or middle of a group, using the list's expanded state.
 * setMonths swaps in new data after running CashbookEntity.calculateTotalCount on it, then
 * redraws.
 */
package cmt.chinaway.com.lite.module.cashbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookCategoryEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookDayEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookMonthEntity;
import cmt.chinaway.com.lite.module.cashbook.itemtype.ChildTypeProvider;
import cmt.chinaway.com.lite.module.cashbook.view.CashbookChildView;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.List;

public class CashBookMonthListAdapter extends BaseExpandableListAdapter implements ChildTypeProvider{
    private List<CashbookMonthEntity> months;
    private Context context;
    /**
     * Used only to ask whether a group is expanded in getChildType.
     */
    private ExpandableListView listView;
    public CashBookMonthListAdapter(Context context, List<CashbookMonthEntity> months, ExpandableListView listView) {
        this.context = context;
        this.months = months;
        this.listView = listView;
    }

    /**
     * Returns 1 for childPosition -1 on a collapsed group, 2 for the last child and 3 otherwise.
     * The checks run in that order, so a collapsed group given -1 yields 1 even with no days,
     * while an expanded group with no days given -1 yields 2, because -1 equals 0 - 1.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        //头
        if(childPosition == -1 && !listView.isGroupExpanded(groupPosition)) {
            return 1;
        }
        //尾
        if(childPosition == getChildrenCount(groupPosition) - 1) {
            return 2;
        }
        //中
        return 3;
    }
    public void setMonths(List<CashbookMonthEntity> months) {
        this.months = months;
        CashbookEntity.calculateTotalCount(months);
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
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView,
                             ViewGroup parent) {
        // Builds a new CashbookChildView on every call; convertView is replaced rather than
        // reused.
        convertView = new CashbookChildView(context,
                months.get(groupPosition).getDayList().get(childPosition));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when the group is out of range or its day list is null or empty.
        if(months.size() <= groupPosition ||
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
    public View getGroupView(int groupPosition,
                             boolean isExpanded,
                             View convertView,
                             ViewGroup parent) {

        MonthViewHolder holder;

        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.cashbook_group_item, null);

            holder = new MonthViewHolder();
            holder.dateView = convertView.findViewById(R.id.cashbook_float_time);
            holder.expendView = convertView.findViewById(R.id.cashbook_float_expend);
            holder.countView = convertView.findViewById(R.id.cashbook_float_count);

            convertView.setTag(holder);
        } else {
            holder = (MonthViewHolder) convertView.getTag();
        }

        CashbookMonthEntity entry = months.get(groupPosition);
        holder.dateView.setText(DateUtils.convertFormat(DateUtils.MONTH_FORMAT, new SimpleDateFormat("yyyy年MM月"), entry.getMonth()));
        holder.expendView.setText(context.getString(R.string.expand_label2, AppUtils.fenToYuan(entry.getAmount())));
        // The entry count adds the size of each category's list over all days, e.g. two days with
        // categories holding 2 and 3 entries give 5; a null day list gives 0, but each day's
        // category list must be non-null.
        int count = 0;
        if(entry.getDayList() != null) for(CashbookDayEntity day : entry.getDayList()) {
            for(CashbookCategoryEntity category : day.getCategoryList()) {
                count += category.getList().size();
            }
        }
        holder.countView.setText(context.getString(R.string.child_count_label, count));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions and are reported as not stable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class MonthViewHolder {
        TextView dateView;
        TextView expendView;
        TextView countView;
    }
}
