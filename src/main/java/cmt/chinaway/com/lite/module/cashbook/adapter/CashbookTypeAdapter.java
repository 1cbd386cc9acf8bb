/*
 * Supplies the cashbook type picker. PagedGridAdapter splits the type list into grid pages, and
 * this subclass inflates each page's grid and renders each type as a CashbookSelectorItem. Each
 * item shows the type's name as its label and the type's code as its icon text.
 */
package cmt.chinaway.com.lite.module.cashbook.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookTypeEntity;
import cmt.chinaway.com.lite.module.cashbook.view.CashbookSelectorItem;
import cmt.chinaway.com.lite.module.cashbook.view.NonScrollableGridView;

import java.util.List;

public class CashbookTypeAdapter extends PagedGridAdapter<CashbookTypeEntity> {
    private List<CashbookTypeEntity> types;
    public CashbookTypeAdapter(List<CashbookTypeEntity> types, Context context, int columns, int rows) {
        super(types, context, columns, rows);
        this.types = types;
    }

    @Override
    public View createGridView() {
        // Inflated without a parent; PagedGridAdapter casts the result to NonScrollableGridView
        // and sets its column count.
        return (NonScrollableGridView) LayoutInflater.from(this.context).inflate(R.layout.cashbook_type_grid_view, null);
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        // position indexes the whole list and is already offset by the page, e.g. slot 3 on page 1
        // of a 5x2 grid is item 13.
        CashbookTypeEntity item = this.types.get(position);
        if(convertView == null) {
            convertView = new CashbookSelectorItem(this.context, item, position);
        }

        CashbookSelectorItem typeView = (CashbookSelectorItem) convertView;
        typeView.setLabelText(item.getName());
        typeView.setIconText(item.getCode());

        return convertView;
    }

    public void setTypes(List<CashbookTypeEntity> types) {
        this.types = types;
        notifyDataSetChanged();
    }
}
