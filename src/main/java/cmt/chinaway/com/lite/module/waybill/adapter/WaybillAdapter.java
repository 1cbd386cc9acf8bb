/*
 * Feeds a RecyclerView list of waybills, choosing a row layout and holder class for each waybill.
 * getItemViewType turns each waybill into a type code, onCreateViewHolder turns that code back
 * into a holder, and onBindViewHolder stores the waybill on the holder and binds it. The list can
 * be replaced wholesale with setWaybills or extended with appendWaybills. A null list becomes an
 * empty one in both the constructor and setWaybills.
 */
package cmt.chinaway.com.lite.module.waybill.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.waybill.entity.JdbWaybill;
import cmt.chinaway.com.lite.module.waybill.entity.Waybill;
import cmt.chinaway.com.lite.module.waybill.entity.WaybillType;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WaybillAdapter extends RecyclerView.Adapter<WaybillViewHolder> {

    private List<Waybill> waybills;
    private final Fragment fragment;
    private final AbstractBaseActivity activity;

    public WaybillAdapter(AbstractBaseActivity activity, Fragment fragment, List<Waybill> wayBills) {
        this.fragment = fragment;
        this.activity = activity;
        // The given list itself is kept rather than copied, so later appends write into the
        // caller's list.
        this.waybills = wayBills == null ? new ArrayList<>() : wayBills;
    }

    public void appendWaybills(List<Waybill> waybills) {
        if (waybills == null) {
            return;
        }
        // The size is taken before adding, so the inserted range starts at the old end. With 5
        // rows and 3 new waybills, the adapter reports 3 items inserted at position 5.
        final int oldCnt = this.waybills.size();
        this.waybills.addAll(waybills);
        notifyItemRangeInserted(oldCnt, waybills.size());
    }

    @Override
    public void onBindViewHolder(WaybillViewHolder holder, int position) {
        Waybill waybill = waybills.get(position);
        // Set before bind so the holder's binding code and click handlers can read the current
        // waybill.
        holder.waybill = waybill;
        holder.bind(waybill);
    }

    @Override
    public WaybillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        WaybillViewHolder vh;
        WaybillType type = WaybillType.from(viewType);
        // The check on 20 comes first, so a WaybillType whose value were 20 would never reach its
        // own branch.
        if (viewType == 20) { // JdbWaybill items
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waybill_jdb, parent, false);
            vh = new JdbViewHolder(activity, fragment, view);
        } else if (type == WaybillType.CONFIRMING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waybill_confirming, parent, false);
            vh = new ConfirmingViewHolder(activity, fragment, view);
        } else if (type == WaybillType.SHIPPING || type == WaybillType.FINISHED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waybill, parent, false);
            vh = new ShippingViewHolder(activity, fragment, view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waybill, parent, false);
            vh = new PendingViewHolder(activity, fragment, view);
        }
        return vh;
    }

    /**
     * * reset or initialize the list adapter with new elements
     *
     * @param waybills wayBillEntity elements
     */
    public void setWaybills(List<Waybill> waybills) {
        this.waybills = waybills == null ? new ArrayList<>() : waybills;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return waybills.size();
    }

    @Override
    public int getItemViewType(int position) {
        Waybill waybill = waybills.get(position);
        // Checked before the type enum, so a JdbWaybill always gets its own layout whatever its
        // type. A finished waybill then reports SHIPPING's value, so it reuses the same pooled
        // holders as shipping rows.
        if (waybill instanceof JdbWaybill) {
            return 20;
        }

        // Finished waybills share the shipping layout
        if (waybill.getWaybillTypeEnum() == WaybillType.FINISHED) {
            return WaybillType.SHIPPING.value;
        }
        return waybill.getWaybillTypeEnum().value;
    }
}
