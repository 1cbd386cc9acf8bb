/*
 * Feeds a list view with cashbook detail rows. Each row is a CashbookDetailItemView filled from
 * the matching CashbookItemEntity and the shared editable flag. A row's delete or add-photo
 * request goes to one OnItemActionListener together with the row position. The entry list and the
 * flag are shared by every row, and setEntries and setEditable swap them and call
 * notifyDataSetChanged so the list redraws.
 */
package cmt.chinaway.com.lite.module.cashbook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.chinaway.com.lite.module.cashbook.view.CashbookDetailItemView;

import java.util.List;

public class CashbookDetailAdapter extends BaseAdapter {
    /**
     * Callbacks raised when a row asks to be deleted or to get a photo; position is an index into
     * the current entries list.
     */
    public interface OnItemActionListener {
        void onItemDelete(int position);
        void onItemAddPhoto(int position);
    }
    private Context context;
    private List<CashbookItemEntity> entries;
    private boolean editable = false;
    private OnItemActionListener listener;
    /**
     * Only passed to each newly created row view; the adapter itself never queries it.
     */
    private OrmDBHelper dbHelper;

    public CashbookDetailAdapter(Context context, List<CashbookItemEntity> entries, OrmDBHelper dbHelper) {
        this.context = context;
        this.entries = entries;
        this.dbHelper = dbHelper;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public void setListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void setEntries(List<CashbookItemEntity> entries) {
        this.entries = entries;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(final int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        CashbookDetailItemView itemView;
        // Only a missing convertView builds a new row; a recycled one is cast back and refilled,
        // so all shown row state must come from setData below.
        if(convertView == null) {
            itemView = new CashbookDetailItemView(this.context, position, this.dbHelper);
            v = itemView;
        }else {
            itemView = (CashbookDetailItemView) convertView;
        }

        itemView.setData(this.entries.get(position), this.editable);
        // A new listener is set on every bind so the callbacks report the position this view now
        // shows; with no adapter listener set, the event is dropped.
        itemView.setOnItemModifiedListener(new CashbookDetailItemView.OnItemModifiedListener() {
            @Override
            public void onDelete() {
                if(CashbookDetailAdapter.this.listener != null) {
                    CashbookDetailAdapter.this.listener.onItemDelete(position);
                }
            }

            @Override
            public void onAddPhoto() {
                if(CashbookDetailAdapter.this.listener != null) {
                    CashbookDetailAdapter.this.listener.onItemAddPhoto(position);
                }
            }
        });
        return v;
    }
}
