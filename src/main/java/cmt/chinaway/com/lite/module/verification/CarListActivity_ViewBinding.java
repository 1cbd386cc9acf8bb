/*
 * Binds CarListActivity's views. The constructor finds the recycler view and the add-car button
 * and wires a debounced click to addCar; unbind clears them once.
 */
package cmt.chinaway.com.lite.module.verification;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

import com.aitsuki.swipe.SwipeMenuRecyclerView;

public class CarListActivity_ViewBinding implements Unbinder {
    private CarListActivity target;
    private View addCarView;

    public CarListActivity_ViewBinding(final CarListActivity target, View source) {
        this.target = target;

        View view;
        target.mCarRv = Utils.findRequiredViewAsType(source, R.id.car_list_rv, "field 'mCarRv'", SwipeMenuRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add_car_btn, "method 'addCar'");
        addCarView = view;
        // The debouncing listener drops repeated clicks that come in quick succession, so one
        // burst of taps calls addCar once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addCar();
            }
        });
    }

    @Override
    public void unbind() {
        CarListActivity target = this.target;
        // target is nulled below, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCarRv = null;

        // Removing the listener drops the button's reference to the activity.
        addCarView.setOnClickListener(null);
        addCarView = null;
    }
}
