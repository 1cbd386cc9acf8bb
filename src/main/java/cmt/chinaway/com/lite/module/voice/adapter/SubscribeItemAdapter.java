/*
 * Shows SubscribeItems as rows of checkable text and keeps its own reference to the item list.
 * getItem and getCount read from that list. toggleChecked and checkAll change each item's checked
 * flag and then call notifyDataSetChanged so the visible rows redraw.
 */
package cmt.chinaway.com.lite.module.voice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.voice.entity.SubscribeItem;

import java.util.List;

public class SubscribeItemAdapter extends ArrayAdapter<SubscribeItem> {

    private List<SubscribeItem> items;

    /**
     * The raw List is stored without a type check. A list holding other types fails only when an
     * element is read as a SubscribeItem.
     */
    public SubscribeItemAdapter(Context context, List items) {
        // A text-view id of 0 makes ArrayAdapter treat the whole item_subscribe layout as the
        // TextView, which is why getView can cast the row to CheckedTextView.
        super(context, R.layout.item_subscribe, 0, items);
        this.items = items;
    }

    /**
     * An out-of-range position gives a null item, so the call does nothing and no redraw happens.
     */
    public void toggleChecked(int position) {
        SubscribeItem item = getItem(position);
        if (item == null) {
            return;
        }
        item.setChecked(!item.isChecked());
        notifyDataSetChanged();
    }

    public void checkAll() {
        // A null list makes checkAll a no-op. An empty list still triggers a redraw.
        if (items == null) {
            return;
        }
        for (SubscribeItem item : items) {
            item.setChecked(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public SubscribeItem getItem(int position) {
        // Only the upper bound is checked. A position equal to or above size returns null, for
        // example position 3 with 3 items.
        if (items == null || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        super.getView(position, convertView, parent);
        SubscribeItem item = getItem(position);
        CheckedTextView textView = (CheckedTextView) super.getView(position, convertView, parent);
        // Text and checked state are both set on every call, because a recycled row would
        // otherwise show the previous item's check mark.
        if (item != null) {
            textView.setText(item.toString());
            textView.setChecked(item.isChecked());
        }
        return textView;
    }
}
