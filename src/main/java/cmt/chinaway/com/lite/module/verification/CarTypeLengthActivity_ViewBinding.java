/*
 * Connects CarTypeLengthActivity's annotated view fields and its two click handlers to views in
 * the inflated layout, and undoes that in unbind. The constructor looks up each required view,
 * assigns the fields and keeps the two clickable views so unbind can detach their listeners.
 * unbind may run only once: it clears target first and throws on a second call.
 */
package cmt.chinaway.com.lite.module.verification;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class CarTypeLengthActivity_ViewBinding implements Unbinder {
      private CarTypeLengthActivity target;

      private View viewInputTv;
      private View viewConfirmBtn;

      public CarTypeLengthActivity_ViewBinding(final CarTypeLengthActivity target, View source) {
            this.target = target;

            View view;
            // findRequiredViewAsType throws if the id is missing from the layout or has a
            // different type, so a layout change surfaces at bind time.
            target.mCarLengthRv = Utils.findRequiredViewAsType(source, R.id.car_length_rv, "field 'mCarLengthRv'", RecyclerView.class);
            target.mCarTypeRv = Utils.findRequiredViewAsType(source, R.id.car_type_rv, "field 'mCarTypeRv'", RecyclerView.class);
            target.mCarLengthTv = Utils.findRequiredViewAsType(source, R.id.car_length_tv, "field 'mCarLengthTv'", TextView.class);
            target.mCarTypeTv = Utils.findRequiredViewAsType(source, R.id.car_type_tv, "field 'mCarTypeTv'", TextView.class);
            view = Utils.findRequiredView(source, R.id.input_tv, "method 'onClick'");
            viewInputTv = view;
            // The debouncing listener drops rapid repeat taps, so one burst of taps opens a single
            // input dialog.
            view.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View v) {
                        target.onClick();
                  }
            });
            view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onConfirmClick'");
            viewConfirmBtn = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                  @Override
                  public void doClick(View v) {
                        target.onConfirmClick();
                  }
            });
      }

      @Override
      public void unbind() {
            CarTypeLengthActivity target = this.target;
            // A second unbind finds target already null and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.mCarLengthRv = null;
            target.mCarTypeRv = null;
            target.mCarLengthTv = null;
            target.mCarTypeTv = null;

            // Removing the listeners stops the views holding a reference to the activity through
            // the anonymous classes.
            viewInputTv.setOnClickListener(null);
            viewInputTv = null;
            viewConfirmBtn.setOnClickListener(null);
            viewConfirmBtn = null;
      }
}
