/*
 * Renders a day-by-day cashbook: each row shows one day's date and weekday plus a nested list of
 * that day's entries, a month heading where the month changes, and a total header on the first
 * row. Each row compares its date with the previous item's, so the data must be ordered by day for
 * headings to land on month boundaries. The total comes from setTotalAmount and is drawn only when
 * row 0 is bound. Tapping an entry opens CashbookDetailNewActivity for a result on the hosting
 * CashbookNewActivity.
 */
package cmt.chinaway.com.lite.module.cashbook.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.cashbook.CashbookDetailNewActivity;
import cmt.chinaway.com.lite.module.cashbook.CashbookNewActivity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookDayNewEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.chinaway.com.lite.module.cashbook.view.LineItemDecoration;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public class CashBookDayListAdapter extends BaseQuickAdapter<CashbookDayNewEntity, BaseViewHolder> {
    /**
     * Weekday names, loaded on the first bind and indexed by Calendar.DAY_OF_WEEK - 1.
     */
    private String[] weekDays;
    private long totalAmount = 0L;


    public CashBookDayListAdapter(List<CashbookDayNewEntity> dataSet) {
        super(R.layout.activity_cash_book_new_item, dataSet);
    }

    /**
     * Runs on every bind, so a fresh CashBookDayItemListAdapter replaces the nested list's
     * previous one. The divider is added only when the RecyclerView has none, because recycled
     * rows would otherwise stack one more divider per bind. mContext must be a CashbookNewActivity
     * or the cast in the click handler fails.
     */
    private void setupItemList(RecyclerView rvlist, List<CashbookItemEntity> items) {
        BaseQuickAdapter<CashbookItemEntity, BaseViewHolder> itemListAdapter;
        itemListAdapter = new CashBookDayItemListAdapter(items);
        rvlist.setLayoutManager(new LinearLayoutManager(mContext));
        LineItemDecoration divider = new LineItemDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable.shape_line1);
        if (rvlist.getItemDecorationCount() == 0) rvlist.addItemDecoration(divider);
        itemListAdapter.bindToRecyclerView(rvlist);
        itemListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, CashbookDetailNewActivity.class);
                // The entry travels as a Serializable extra under "cashbook_item", so the cast
                // requires CashbookItemEntity to implement Serializable.
                intent.putExtra("cashbook_item", (Serializable) adapter.getItem(position));
                ((CashbookNewActivity) mContext).startActivityForResult(intent, CashbookNewActivity.REQUEST_CODE_DETAIL);
            }
        });

    }

    @Override
    protected void convert(BaseViewHolder helper, CashbookDayNewEntity item) {
        if (weekDays == null) weekDays = mContext.getResources().getStringArray(R.array.weekday);
        Calendar calendar = Calendar.getInstance();
        long timestamp = DateUtils.parseToMillis(DateUtils.DAY_FORMAT, item.getDay());
        calendar.setTimeInMillis(timestamp);

        // setGone(id, true) makes the view visible; the first row shows the total header and the
        // month heading without checking the previous item.
        if (helper.getLayoutPosition() == 0) {
            helper.setGone(R.id.amountCountVew, true);
            helper.setGone(R.id.monthTitle, true);
            helper.setGone(R.id.dashLine, true);
            helper.setText(R.id.costPrice, mContext.getString(R.string.expand_label2, AppUtils.fenToYuan(totalAmount)));
            helper.setGone(R.id.monthTitle, true);
            helper.setGone(R.id.dashLine, true);

            helper.setText(R.id.year, calendar.get(Calendar.YEAR) + "");
            helper.setText(R.id.month, mContext.getString(R.string.what_month, calendar.get(Calendar.MONTH) + 1));
        } else {
            helper.setGone(R.id.amountCountVew, false);
            helper.setGone(R.id.monthTitle, false);
            helper.setGone(R.id.dashLine, false);
            // Compares with the previous item's date: the heading shows only when the year or
            // month differs, e.g. a March day followed by an April day shows the April heading,
            // while two March days keep it hidden.
            CashbookDayNewEntity preItem = this.getItem(helper.getAdapterPosition() - 1);
            Calendar preCalendar = Calendar.getInstance();
            preCalendar.setTimeInMillis(DateUtils.parseToMillis(DateUtils.DAY_FORMAT, preItem.getDay()));

            int preMonth = preCalendar.get(Calendar.MONTH);
            int preYear = preCalendar.get(Calendar.YEAR);
            int nowYear = calendar.get(Calendar.YEAR);
            if (preYear != nowYear || preMonth != calendar.get(Calendar.MONTH)) {
                helper.setGone(R.id.monthTitle, true);
                helper.setGone(R.id.dashLine, true);
                helper.setText(R.id.year, calendar.get(Calendar.YEAR) + "");
                helper.setText(R.id.month, mContext.getString(R.string.what_month, calendar.get(Calendar.MONTH) + 1));
            }
        }
        helper.setText(R.id.day, mContext.getString(R.string.what_day, calendar.get(Calendar.DAY_OF_MONTH)));
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the array needs seven names
        // starting with Sunday.
        helper.setText(R.id.week, weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        RecyclerView rvlist = helper.getView(R.id.rvlist);
        setupItemList(rvlist, item.getCategoryItemList());
    }

    /**
     * Does not redraw; the new total appears the next time row 0 is bound.
     */
    public void setTotalAmount(long totalAmount) {
        this.totalAmount = totalAmount;
    }
}
