/*
 * Base holder for waybill rows. The adapter stores the row's waybill in the public field and then
 * calls bind, which does nothing at this level, so any drawing happens in subclasses.
 */
package cmt.chinaway.com.lite.module.waybill.adapter;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cmt.chinaway.com.lite.module.waybill.entity.Waybill;

public abstract class WaybillViewHolder extends RecyclerView.ViewHolder {

    private final View itemView;

    public Waybill waybill;

    public WaybillViewHolder(Fragment fragment, View itemView) {
        super(itemView);
        this.itemView = itemView;
    }

    public void bind(Waybill b) {
    }
}
