/*
 * Binds the shipping fragment's views from its inflated layout, wires four click handlers, and
 * undoes all of it on unbind. The constructor looks up each view by id, casts it into the
 * fragment's field, and keeps the four clickable views in private fields so unbind can detach
 * their listeners. Every click passes through a debouncing listener before it calls the fragment's
 * handler. unbind may run only once, because a second call throws.
 */
package cmt.chinaway.com.lite.module.waybill.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class WaybillShippingFragment_ViewBinding implements Unbinder {
    private WaybillShippingFragment target;

    private View viewShippingTime;

    private View viewSubmit;

    private View viewPickHint;

    private View viewScan;

    /**
     * Each lookup is required. A missing id or a view of the wrong class makes the Utils call
     * throw, naming the field or method from the message string, so the layout must contain every
     * id used here.
     */
    public WaybillShippingFragment_ViewBinding(final WaybillShippingFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.shipping_time_text, "field 'mShippingTimeText' and method 'setShippingTime'");
        target.mShippingTimeText = Utils.castView(view, R.id.shipping_time_text, "field 'mShippingTimeText'", TextView.class);
        viewShippingTime = view;
        // The debouncing wrapper drops clicks that follow one another too quickly, so a double tap
        // does not run setShippingTime twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setShippingTime();
            }
        });
        target.mGoodsWeightText = Utils.findRequiredViewAsType(source, R.id.goods_weight_text, "field 'mGoodsWeightText'", EditText.class);
        target.mGoodsWeightUnitText = Utils.findRequiredViewAsType(source, R.id.goods_weight_unit_text, "field 'mGoodsWeightUnitText'", TextView.class);
        target.mWaybillIdText = Utils.findRequiredViewAsType(source, R.id.waybill_id_text, "field 'mWaybillIdText'", TextView.class);
        target.mLinkText = Utils.findRequiredViewAsType(source, R.id.link_text, "field 'mLinkText'", TextView.class);
        target.mCheckbox = Utils.findRequiredViewAsType(source, cmt.chinaway.com.jiedanbao.R.id.checkbox, "field 'mCheckbox'", CheckBox.class);
        target.mShippingImgStar = Utils.findRequiredViewAsType(source, R.id.shipping_img_star, "field 'mShippingImgStar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit_button, "field 'mSubmitButton' and method 'onSubmitClick'");
        target.mSubmitButton = Utils.castView(view, R.id.submit_button, "field 'mSubmitButton'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSubmitClick();
            }
        });
        target.mLoadImgRv = Utils.findRequiredViewAsType(source, R.id.shipping_img_rv, "field 'mLoadImgRv'", RecyclerView.class);
        // This row is bound as a plain View with no cast, so any view class under this id is
        // accepted.
        target.mDropBoxCodeRow = Utils.findRequiredView(source, R.id.drop_box_code_row, "field 'mDropBoxCodeRow'");
        target.mDropBoxCodeEt = Utils.findRequiredViewAsType(source, R.id.drop_box_code_et, "field 'mDropBoxCodeEt'", EditText.class);
        // The hint and scan views have no field in the fragment. They are kept only in this class
        // so unbind can remove their listeners, and onHintClick receives the clicked view itself.
        view = Utils.findRequiredView(source, R.id.pick_hint_iv, "method 'onHintClick'");
        viewPickHint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHintClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.scan_btn, "method 'onScanClick'");
        viewScan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onScanClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing this.target first makes a second unbind fail with the exception below instead
        // of nulling the fields again.
        WaybillShippingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShippingTimeText = null;
        target.mGoodsWeightText = null;
        target.mGoodsWeightUnitText = null;
        target.mWaybillIdText = null;
        target.mLinkText = null;
        target.mCheckbox = null;
        target.mShippingImgStar = null;
        target.mSubmitButton = null;
        target.mLoadImgRv = null;
        target.mDropBoxCodeRow = null;
        target.mDropBoxCodeEt = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // capture the fragment. The view references are then dropped.
        viewShippingTime.setOnClickListener(null);
        viewShippingTime = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewPickHint.setOnClickListener(null);
        viewPickHint = null;
        viewScan.setOnClickListener(null);
        viewScan = null;
    }
}
