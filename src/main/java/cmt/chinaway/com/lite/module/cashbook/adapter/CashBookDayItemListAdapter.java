/*
 * Binds one cashbook entry per row of a day's nested list, showing the category icon font and
 * name, the amount, the bill time and the car number.
 */
package cmt.chinaway.com.lite.module.cashbook.adapter;


import butterknife.BindArray;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.component.CashbookFontManager;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CashBookDayItemListAdapter extends BaseQuickAdapter<CashbookItemEntity, BaseViewHolder> {
    /**
     * Filled from R.array.weekday by CashBookDayItemListAdapter_ViewBinding; convert does not read
     * it.
     */
    @BindArray(R.array.weekday)
    String[] weekDay;

    public CashBookDayItemListAdapter(List<CashbookItemEntity> dataSet) {
        super(R.layout.activity_cash_book_new_item_item, dataSet);
    }

    @Override
    protected void convert(BaseViewHolder helper, CashbookItemEntity item) {

        CashbookFontManager.getInstance().setIconFont(helper.getView(R.id.cashbook_category_icon), item.getCategory());
        helper.setText(R.id.cashbook_category_name, item.getCategoryName());
        // The amount goes through AppUtils.fenToYuan before it is inserted into the expand_label2
        // string.
        helper.setText(R.id.cashbook_category_amount, mContext.getString(R.string.expand_label2, AppUtils.fenToYuan(item.getAmount())));

        // The end time is reparsed from SOURCE_TIME_FORMAT into BILL_TIME_FORMAT.
        helper.setText(R.id.billTime,
                DateUtils.convertFormat(DateUtils.SOURCE_TIME_FORMAT, DateUtils.BILL_TIME_FORMAT, item.getEndTime()));
        helper.setText(R.id.carnum, item.getCarnum());
    }
}
