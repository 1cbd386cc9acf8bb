/*
 * Assigns the fleet dialog's list and its two buttons from the inflated view by id, throwing if
 * any of them is absent or of the wrong type. unbind clears those fields, and because it nulls the
 * target first, a second call throws.
 */
package cmt.chinaway.com.lite.module.waybill.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class SelectFleetDialog_ViewBinding implements Unbinder {
    private SelectFleetDialog target;

    public SelectFleetDialog_ViewBinding(SelectFleetDialog target, View source) {
        this.target = target;

        target.mFleetRv = Utils.findRequiredViewAsType(source, R.id.fleet_rv, "field 'mFleetRv'", RecyclerView.class);
        target.mNotSelectTv = Utils.findRequiredViewAsType(source, R.id.not_select_tv, "field 'mNotSelectTv'", TextView.class);
        target.mSelectTv = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'mSelectTv'", TextView.class);
    }

    @Override
    public void unbind() {
        SelectFleetDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFleetRv = null;
        target.mNotSelectTv = null;
        target.mSelectTv = null;
    }
}
