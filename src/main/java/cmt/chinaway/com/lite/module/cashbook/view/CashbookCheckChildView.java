/*
 * Builds one day's row for a checkable cashbook list. It shows the raw day string, a day-level
 * tick box, and one row per category with its name, amount in yuan and its own check box. Each
 * category check box is tagged with its category code, so setCategoryChecked can later match check
 * states by code. Category row taps are passed on by index through CategoryClickListener.
 */
package cmt.chinaway.com.lite.module.cashbook.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.component.CashbookFontManager;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookCategoryEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookDayEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookTypeEntity;
import cmt.chinaway.com.lite.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CashbookCheckChildView extends LinearLayout {
    private Context context;
    private CashbookDayEntity dayEntity;
    private TextView timeView;
    private LinearLayout detailContainer;
    private CheckBox tickBox;
    private CategoryClickListener categoryClickListener;
    private List<CheckBox> categoryCheckBoxes;
    /**
     * When true, the separator under the last category row is hidden as well.
     */
    private boolean hideLastLine = false;

    public CashbookCheckChildView(Context context, CashbookDayEntity dayEntity, boolean hideLastLine) {
        super(context);
        this.context = context;
        this.dayEntity = dayEntity;
        this.hideLastLine = hideLastLine;

        LayoutInflater.from(context).
                inflate(R.layout.cashbook_check_child_item, this);

        timeView = findViewById(R.id.cashbook_child_time);
        detailContainer = findViewById(R.id.cashbook_day_detail);
        tickBox = findViewById(R.id.cashbook_check_child_tick);

        // The day string is shown as received, with no date-pattern conversion.
        timeView.setText(this.dayEntity.getDay());

        buildCategoryViews();
    }

    private void buildCategoryViews() {
        categoryCheckBoxes = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < dayEntity.getCategoryList().size(); i++) {
            CashbookCategoryEntity category = dayEntity.getCategoryList().get(i);
            // Each category code must resolve to an entry in the font manager's type map, because
            // the entry's name is read straight away.
            CashbookTypeEntity item = CashbookFontManager.getInstance().getTypeMap().get(category.getCategory());
            View v = inflater.inflate(R.layout.cashbook_check_category_item, null);
            ((TextView) v.findViewById(R.id.cashbook_category_name)).setText(item.getName());
            ((TextView) v.findViewById(R.id.cashbook_category_amount)).
                    setText(context.getString(R.string.expand_label2,
                            AppUtils.fenToYuan(category.getAmount())));
            // The bottom line shows only on the last row and only when hideLastLine is false. For
            // example, with three categories, rows 0 and 1 hide it and row 2 shows it unless
            // hideLastLine is set.
            v.findViewById(R.id.cashbook_check_category_item_bottom_line).setVisibility(i ==
                    dayEntity.getCategoryList().size() - 1 && !hideLastLine ? VISIBLE : GONE);

            // A final copy of the loop index lets the click listener report the index the row had
            // when it was built.
            final int index = i;
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (categoryClickListener != null) {
                        categoryClickListener.onCategoryClick(index);
                    }
                }
            });

            CheckBox box = v.findViewById(R.id.cashbook_check_category_tick);
            // The tag holds the category code, which setCategoryChecked compares against the keys
            // of the map it is given.
            box.setTag(dayEntity.getCategoryList().get(i).getCategory());
            categoryCheckBoxes.add(box);

            detailContainer.addView(v);
        }
    }

    /**
     * For each code in the map, every check box whose tag equals it takes the mapped value, so
     * duplicate codes in one day update all their boxes. Boxes whose codes are not in the map keep
     * their state. The cost is the number of keys times the number of boxes.
     */
    public void setCategoryChecked(Map<String, Boolean> categoryCheckStates) {
        Set<String> categories = categoryCheckStates.keySet();
        for (String category : categories) {
            for (CheckBox box : categoryCheckBoxes) {
                if (box.getTag().equals(category)) {
                    box.setChecked(categoryCheckStates.get(category));
                }
            }
        }
    }

    /**
     * Affects only the day-level tick box; the category check boxes are set through
     * setCategoryChecked.
     */
    public void setChecked(boolean check) {
        tickBox.setChecked(check);
    }

    public void setOnCategoryClickListener(CategoryClickListener listener) {
        categoryClickListener = listener;
    }

    public interface CategoryClickListener {
        void onCategoryClick(int position);
    }
}
