/*
 * Backs a GridView of Dict entries with selectable rows, keeping the selected positions in its own
 * list. setItemChecked and setCheckedValues call notifyDataSetChanged, so getView redraws rows as
 * checked and bold or unchecked and normal. Positions map to values only while the item list keeps
 * its order.
 */
package cmt.chinaway.com.lite.module.q.c;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.GridView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.guide.entity.Dict;
import cmt.chinaway.com.lite.util.CollectionUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DictCheckAdapter extends ArrayAdapter<Dict> {

    /**
     * Positions are not de-duplicated: checking the same row twice stores it twice and raises
     * getCheckedCount.
     */
    private LinkedList<Integer> checkedPositions;
    private List<Dict> items;
    private final GridView gridView;

    public DictCheckAdapter(Context context, GridView gridView, List<Dict> dicts) {
        super(context, R.layout.item_dict, 0, dicts);
        checkedPositions = new LinkedList<>();
        this.items = dicts;
        this.gridView = gridView;
    }

    /**
     * Resets the GridView's own checked state for each stored position before emptying the list,
     * because the GridView tracks checks apart from this adapter.
     */
    public void clearChecked() {
        for (Integer checkedPosition : checkedPositions) {
            gridView.setItemChecked(checkedPosition, false);
        }
        checkedPositions.clear();
    }

    public ArrayList<String> getCheckedValues() {
        ArrayList<String> values = new ArrayList<>();
        if (!CollectionUtils.isEmptyCollection(items) && !CollectionUtils.isEmptyCollection(checkedPositions)) {
            // Walks items in list order, so values come out in item order: with items A, B, C and
            // checked positions [2, 0], the result is A's value, then C's.
            for (int i = 0; i < items.size(); i++) {
                Dict d = items.get(i);
                if (checkedPositions.contains(i)) {
                    values.add(d.getValue());
                }
            }
        }
        return values;
    }

    public int getCheckedCount() {
        return checkedPositions.size();
    }

    public boolean isPositionChecked(int position) {
        return checkedPositions.contains(position);
    }

    public void setCheckedValues(ArrayList<String> checkedValues) {
        LinkedList<Integer> positions = new LinkedList<>();
        // A null or empty selection does not clear the choice; it selects the first row, position
        // 0.
        if (CollectionUtils.isEmptyCollection(checkedValues)) {
            checkedPositions = positions;
            checkedPositions.add(0);
            notifyDataSetChanged();
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            Dict d = items.get(i);
            if (checkedValues.contains(d.getValue())) {
                positions.add(i);
            }
        }
        this.checkedPositions = positions;
        notifyDataSetChanged();
    }

    public void setItemChecked(int position, boolean checked) {
        if (checked) {
            checkedPositions.add(position);
            notifyDataSetChanged();
        } else {
            // The Integer cast selects LinkedList.remove(Object), which removes the position
            // value; remove(int) would instead drop the element at that index.
            checkedPositions.remove((Integer) position);
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ArrayAdapter was given field id 0, so the whole inflated item_dict view is the TextView;
        // the cast needs that view to be a CheckedTextView.
        CheckedTextView checkedTextView = (CheckedTextView) super.getView(position, convertView, parent);
        if (checkedPositions.contains(position)) {
            checkedTextView.setChecked(true);
            checkedTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            checkedTextView.postInvalidate();
        } else {
            checkedTextView.setChecked(false);
            checkedTextView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            checkedTextView.postInvalidate();
        }
        return checkedTextView;
    }
}
