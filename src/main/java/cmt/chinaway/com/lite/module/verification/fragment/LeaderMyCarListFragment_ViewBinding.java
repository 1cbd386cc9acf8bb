/*
 * Binds the car list fragment's RecyclerView from the inflated layout and clears it on unbind,
 * which must follow construction and may run only once.
 */
package cmt.chinaway.com.lite.module.verification.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class LeaderMyCarListFragment_ViewBinding implements Unbinder {
    private LeaderMyCarListFragment target;

    public LeaderMyCarListFragment_ViewBinding(LeaderMyCarListFragment target, View source) {
        this.target = target;

        // Fails at bind time if car_list_rv is absent or is not a RecyclerView.
        target.mCarListRv = Utils.findRequiredViewAsType(source, R.id.car_list_rv, "field 'mCarListRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LeaderMyCarListFragment target = this.target;
        // target is null after the first unbind, so a repeat call throws here instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCarListRv = null;
    }
}
