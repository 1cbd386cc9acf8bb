/*
 * Shows a list of items in an Android list widget such as a spinner, with each item's toString()
 * in one TextView per row. Rows are inflated once and then reused through a ViewHolder kept in the
 * view tag, and setItems swaps the backing list and makes attached views redraw.
 */
package cmt.chinaway.com.lite.module.clockin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;

import java.util.List;

public class SpinnerListAdapter<T> extends BaseAdapter {

    private List<T> items;

    public SpinnerListAdapter(Context context, List<T> items) {
        this.items = items;
    }

    /**
     * Replaces the list reference, then calls notifyDataSetChanged so any bound widget reads
     * getCount and getView again.
     */
    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View v = convertView;
        if (v == null) {
            v = View.inflate(parent.getContext(), R.layout.spinner_list_item_edittext, null);
            holder = new ViewHolder();
            holder.textView = v.findViewById(R.id.text_view_spinner);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // The text is set on every call because a reused row still shows the previous item's text.
        holder.textView.setText(getItem(position).toString());
        holder.textView.setVisibility(View.VISIBLE);

        return v;
    }

    static class ViewHolder {
        public TextView textView;
    }
}
