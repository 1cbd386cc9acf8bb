/*
 * Finds the activity's header labels, list view and add button in the inflated view tree and
 * assigns them to its fields, and sends add-button clicks to getCarnumList through a debouncing
 * listener. unbind clears all five fields and the click listener, and throws if it is called a
 * second time.
 */
package cmt.chinaway.com.lite.module.cashbook;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class CashbookDetailActivity_ViewBinding implements Unbinder {

    private CashbookDetailActivity target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View addBtnView;

    public CashbookDetailActivity_ViewBinding(final CashbookDetailActivity activity, View source) {
        this.target = activity;

        // Each findRequired lookup fails with the quoted field description if the id is missing or
        // the view has the wrong type.
        activity.mDateView = Utils.findRequiredViewAsType(source, R.id.cashbook_item_date, "field 'mDateView'", TextView.class);
        activity.mCountView = Utils.findRequiredViewAsType(source, R.id.cashbook_item_count, "field 'mCountView'", TextView.class);
        activity.mAmountView = Utils.findRequiredViewAsType(source, R.id.cashbook_item_total_amount, "field 'mAmountView'", TextView.class);
        activity.mListView = Utils.findRequiredViewAsType(source, R.id.cashbook_detail_list_view, "field 'mListView'", ListView.class);
        // A single lookup serves both the mAddBtn field and the click binding.
        View view = Utils.findRequiredView(source, R.id.cashbook_detail_add_btn, "field 'mAddBtn' and method 'getCarnumList'");
        activity.mAddBtn = Utils.castView(view, R.id.cashbook_detail_add_btn, "field 'mAddBtn'", Button.class);
        this.addBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                activity.getCarnumList();
            }
        });
    }

    @Override
    public void unbind() {
        CashbookDetailActivity target = this.target;
        // A second unbind throws because the target was cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mDateView = null;
        target.mCountView = null;
        target.mAmountView = null;
        target.mListView = null;
        target.mAddBtn = null;

        this.addBtnView.setOnClickListener(null);
        this.addBtnView = null;
    }
}
