/*
 * Builds one day's row for the cashbook list. The row shows the date converted to display format,
 * the day's total in yuan, and one row per category with an icon, name and amount. The category
 * rows are looked up by code in the font manager's type map. Tapping a category row opens the
 * detail screen for that category and day, and expects a result under the detail request code.
 */
package cmt.chinaway.com.lite.module.cashbook.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.component.CashbookFontManager;
import cmt.chinaway.com.lite.module.cashbook.CashbookActivity;
import cmt.chinaway.com.lite.module.cashbook.CashbookDetailActivity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookCategoryEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookDayEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookTypeEntity;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.Logger;

import java.io.Serializable;

public class CashbookChildView extends LinearLayout {
    private Context context;
    private CashbookDayEntity dayEntity;

    private TextView timeView;
    private TextView totalAmountView;
    private LinearLayout detailContainer;

    public CashbookChildView(Context context, CashbookDayEntity dayEntity) {
        super(context);
        this.context = context;
        this.dayEntity = dayEntity;

        LayoutInflater.from(context).
                inflate(R.layout.cashbook_child_item, this);

        timeView = findViewById(R.id.cashbook_child_time);
        totalAmountView = findViewById(R.id.cashbook_day_totalcount);
        detailContainer = findViewById(R.id.cashbook_day_detail);

        // The day string is parsed with SOURCE_PATTERN and shown in DISPLAY_PATTERN.
        timeView.setText(DateUtils.convertPattern(DateUtils.SOURCE_PATTERN, DateUtils.DISPLAY_PATTERN,
                this.dayEntity.getDay()));
        // The amount is held in fen and converted to yuan before it fills the expand_label2 format
        // string.
        totalAmountView.setText(this.context.getString(R.string.expand_label2,
                AppUtils.fenToYuan(this.dayEntity.getAmount())));
        addCategoryViews();
    }

    private void addCategoryViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < dayEntity.getCategoryList().size(); i++) {
            CashbookCategoryEntity category = dayEntity.getCategoryList().get(i);
            CashbookTypeEntity item = CashbookFontManager.getInstance().getTypeMap().get(category.getCategory());
            // A category whose code is missing from the type map is logged and gets no row, so the
            // row count can be smaller than the list size.
            if (item == null) {
	            Logger.error("CashbookChildView",
			            "item == null->" + category.getCategory() + " " + category.getCategoryName());
                continue;
            }

            View v = inflater.inflate(R.layout.cashbook_category_item, null);
            CashbookFontManager.getInstance().setIconFont(v.findViewById(R.id.cashbook_category_icon), item.getCode());
            ((TextView) v.findViewById(R.id.cashbook_category_name)).setText(item.getName());
            ((TextView) v.findViewById(R.id.cashbook_category_amount)).
                    setText(context.getString(R.string.expand_label2,
                            AppUtils.fenToYuan(category.getAmount())));
            // The separator is hidden by list index, so if the last category was skipped, the row
            // before it keeps its line.
            if (i == dayEntity.getCategoryList().size() - 1) {
                v.findViewById(R.id.cashbook_category_line).setVisibility(View.GONE);
            } else {
                v.findViewById(R.id.cashbook_category_line).setVisibility(View.VISIBLE);
            }

            // A final copy of the loop index lets the click handler fetch the matching category
            // when tapped.
            final int position = i;
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CashbookDetailActivity.class);
                    // The category entity is cast to Serializable for the extra, and the context
                    // is cast to Activity to start the screen, so both must hold at run time.
                    intent.putExtra("cashbook", (Serializable) dayEntity.getCategoryList().get(position));
                    intent.putExtra("date", dayEntity.getDay());
                    ((Activity) context).startActivityForResult(intent, CashbookActivity.REQUEST_CODE_DETAIL);
                }
            });

            detailContainer.addView(v);
        }
    }
}
