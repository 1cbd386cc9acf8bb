/*
 * Connects a WaybillReceiptFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it in the fragment's field. It also attaches debounced click listeners
 * that forward to setReceiptTime, onSubmitClick and onHintClick. The four views that carry
 * listeners are kept here so that unbind can detach them. The order is construction first and then
 * a single unbind, because a second unbind throws.
 */
package cmt.chinaway.com.lite.module.waybill.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class WaybillReceiptFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs. Null afterwards marks the binding as cleared, and unbind checks this
     * to reject a second call.
     */
    private WaybillReceiptFragment target;

    private View receiptTimeView;

    private View submitView;

    private View pickHintView;

    private View unloadHintView;

    public WaybillReceiptFragment_ViewBinding(final WaybillReceiptFragment target, View source) {
        this.target = target;

        // Reused for every view that needs a listener, because each of those views must also be
        // kept in the fields above for unbind.
        View view;
        // findRequiredViewAsType throws if the layout lacks the id or holds a view of another
        // type. The quoted text only names the field in that error message.
        target.mWaybillIdText = Utils.findRequiredViewAsType(source, R.id.waybill_id_text, "field 'mWaybillIdText'", TextView.class);
        target.mGoodsWeightText = Utils.findRequiredViewAsType(source, R.id.goods_weight_text, "field 'mGoodsWeightText'", TextView.class);
        target.mGoodsWeightUnitText = Utils.findRequiredViewAsType(source, R.id.goods_weight_unit_text, "field 'mGoodsWeightUnitText'", TextView.class);
        target.mEndWeightText = Utils.findRequiredViewAsType(source, R.id.end_weight_text, "field 'mEndWeightText'", EditText.class);
        target.mEndWeightUnitText = Utils.findRequiredViewAsType(source, R.id.end_weight_unit_text, "field 'mEndWeightUnitText'", TextView.class);
        // The receipt time view is both a bound field and a click target, so it is found once and
        // then cast instead of being looked up twice.
        view = Utils.findRequiredView(source, R.id.receipt_time_text, "field 'mReceiptTimeText' and method 'setReceiptTime'");
        target.mReceiptTimeText = Utils.castView(view, R.id.receipt_time_text, "field 'mReceiptTimeText'", TextView.class);
        receiptTimeView = view;
        // DebouncingOnClickListener drops a click that arrives too soon after another handled
        // click, so a quick double tap does not open the time picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setReceiptTime();
            }
        });
        target.mReceiptImgStar = Utils.findRequiredViewAsType(source, R.id.receipt_img_star, "field 'mReceiptImgStar'", TextView.class);
        target.mShippingImgStar = Utils.findRequiredViewAsType(source, R.id.shipping_img_star, "field 'mShippingImgStar'", TextView.class);
        target.mLoadImgRv = Utils.findRequiredViewAsType(source, R.id.load_img_rv, "field 'mLoadImgRv'", RecyclerView.class);
        target.mUnLoadImgRv = Utils.findRequiredViewAsType(source, R.id.unload_img_rv, "field 'mUnLoadImgRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.submit_button, "method 'onSubmitClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmitClick();
            }
        });
        // Both hint icons call the same onHintClick and pass the tapped view, which lets the
        // fragment tell them apart by id.
        view = Utils.findRequiredView(source, R.id.pick_hint_iv, "method 'onHintClick'");
        pickHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHintClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.unload_hint_iv, "method 'onHintClick'");
        unloadHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHintClick(p0);
            }
        });
    }

    /**
     * Clears every bound field so the fragment keeps no reference to a destroyed layout. It then
     * removes each listener so the views stop referencing the fragment through the anonymous
     * listener classes.
     */
    @Override
    public void unbind() {
        WaybillReceiptFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWaybillIdText = null;
        target.mGoodsWeightText = null;
        target.mGoodsWeightUnitText = null;
        target.mEndWeightText = null;
        target.mEndWeightUnitText = null;
        target.mReceiptTimeText = null;
        target.mReceiptImgStar = null;
        target.mShippingImgStar = null;
        target.mLoadImgRv = null;
        target.mUnLoadImgRv = null;

        // The listener views are only null after this point, so unbind must not be reached twice;
        // the target check above enforces that.
        receiptTimeView.setOnClickListener(null);
        receiptTimeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        pickHintView.setOnClickListener(null);
        pickHintView = null;
        unloadHintView.setOnClickListener(null);
        unloadHintView = null;
    }
}
