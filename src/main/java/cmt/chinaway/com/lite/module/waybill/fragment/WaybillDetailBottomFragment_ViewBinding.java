/*
 * Connects a WaybillDetailBottomFragment to its inflated view tree. The constructor looks up each
 * required child by id, casts it into the fragment's fields, and installs debounced click
 * listeners that forward to the fragment's handlers. unbind reverses this: it nulls the fragment's
 * view fields and detaches the five listeners, so the fragment holds no views after the layout is
 * torn down. The constructor runs once per inflated layout, and unbind may run at most once after
 * it, because a second call throws.
 */
package cmt.chinaway.com.lite.module.waybill.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class WaybillDetailBottomFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private WaybillDetailBottomFragment target;

    /**
     * These five views own click listeners and are kept only so unbind can remove them;
     * pickHintView and unloadHintView have no matching fragment field.
     */
    private View shippingTimeView;

    private View pickHintView;

    private View goodsWeightView;

    private View timeContainerView;

    private View unloadHintView;

    public WaybillDetailBottomFragment_ViewBinding(final WaybillDetailBottomFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description when the id is absent, so a layout missing
        // any of these views fails at bind time instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.shipping_time_text, "field 'mShippingTimeText' and method 'setShippingTime'");
        target.mShippingTimeText = Utils.castView(view, R.id.shipping_time_text, "field 'mShippingTimeText'", TextView.class);
        shippingTimeView = view;
        // The debouncing listener suppresses rapid repeat taps, so a quick double tap calls
        // setShippingTime once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setShippingTime();
            }
        });
        // Views with no click handler use findRequiredViewAsType, which looks up and casts in one
        // step.
        target.mShippingDateText = Utils.findRequiredViewAsType(source, R.id.shipping_date_text, "field 'mShippingDateText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.goods_weight_text, "field 'mGoodsWeightText' and method 'onWeightClick'");
        target.mGoodsWeightText = Utils.castView(view, R.id.goods_weight_text, "field 'mGoodsWeightText'", TextView.class);
        goodsWeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWeightClick();
            }
        });
        target.mStartPlaceText = Utils.findRequiredViewAsType(source, R.id.start_place_text, "field 'mStartPlaceText'", TextView.class);
        target.mReceiptTimeText = Utils.findRequiredViewAsType(source, R.id.receipt_time_text, "field 'mReceiptTimeText'", TextView.class);
        target.mReceiptDateText = Utils.findRequiredViewAsType(source, R.id.receipt_date_text, "field 'mReceiptDateText'", TextView.class);
        target.mEndWeightText = Utils.findRequiredViewAsType(source, R.id.end_weight_text, "field 'mEndWeightText'", TextView.class);
        target.mToPlaceText = Utils.findRequiredViewAsType(source, R.id.to_place_text, "field 'mToPlaceText'", TextView.class);
        target.mPayStatusText = Utils.findRequiredViewAsType(source, R.id.pay_status_text, "field 'mPayStatusText'", TextView.class);
        target.mShippingPriceText = Utils.findRequiredViewAsType(source, R.id.shipping_price_text, "field 'mShippingPriceText'", TextView.class);
        target.mBottomBtn = Utils.findRequiredViewAsType(source, R.id.bottom_btn, "field 'mBottomBtn'", TextView.class);
        target.mWaybillFinishImg = Utils.findRequiredViewAsType(source, R.id.waybill_finish_img, "field 'mWaybillFinishImg'", ImageView.class);
        target.mNotLoadTv = Utils.findRequiredViewAsType(source, R.id.not_load_tv, "field 'mNotLoadTv'", TextView.class);
        target.mNotUnloadTv = Utils.findRequiredViewAsType(source, R.id.not_unload_tv, "field 'mNotUnloadTv'", TextView.class);
        target.mLoadImgRv = Utils.findRequiredViewAsType(source, R.id.load_img_rv, "field 'mLoadImgRv'", RecyclerView.class);
        target.mUnLoadImgRv = Utils.findRequiredViewAsType(source, R.id.unload_img_rv, "field 'mUnLoadImgRv'", RecyclerView.class);
        // mArriveHintIv is bound as a plain View, so no cast is made.
        target.mArriveHintIv = Utils.findRequiredView(source, R.id.arrive_hint_iv, "field 'mArriveHintIv'");
        // Both the time container and the shipping time text send clicks to setShippingTime, so a
        // tap anywhere in the container starts the same action.
        view = Utils.findRequiredView(source, R.id.time_container, "field 'mTimeContainer' and method 'setShippingTime'");
        target.mTimeContainer = Utils.castView(view, R.id.time_container, "field 'mTimeContainer'", LinearLayout.class);
        timeContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setShippingTime();
            }
        });
        target.mBoxCodeRow = Utils.findRequiredView(source, R.id.boxCodeRow, "field 'mBoxCodeRow'");
        target.mBoxCodeTv = Utils.findRequiredViewAsType(source, R.id.boxCodeTv, "field 'mBoxCodeTv'", TextView.class);
        // Both hint icons share onHintClick and pass the clicked view, so one handler serves the
        // pick and unload icons.
        view = Utils.findRequiredView(source, R.id.pick_hint_iv, "method 'onHintClick'");
        pickHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHintClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.unload_hint_iv, "method 'onHintClick'");
        unloadHintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHintClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        WaybillDetailBottomFragment target = this.target;
        // Guards against a second unbind, which would otherwise dereference already-nulled
        // listener views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before any field is touched, so the binding counts as released
        // from this point on.
        this.target = null;

        target.mShippingTimeText = null;
        target.mShippingDateText = null;
        target.mGoodsWeightText = null;
        target.mStartPlaceText = null;
        target.mReceiptTimeText = null;
        target.mReceiptDateText = null;
        target.mEndWeightText = null;
        target.mToPlaceText = null;
        target.mPayStatusText = null;
        target.mShippingPriceText = null;
        target.mBottomBtn = null;
        target.mWaybillFinishImg = null;
        target.mNotLoadTv = null;
        target.mNotUnloadTv = null;
        target.mLoadImgRv = null;
        target.mUnLoadImgRv = null;
        target.mArriveHintIv = null;
        target.mTimeContainer = null;
        target.mBoxCodeRow = null;
        target.mBoxCodeTv = null;

        // Listeners are removed before the view references are dropped; otherwise the views would
        // keep the anonymous listeners, which capture target.
        shippingTimeView.setOnClickListener(null);
        shippingTimeView = null;
        goodsWeightView.setOnClickListener(null);
        goodsWeightView = null;
        timeContainerView.setOnClickListener(null);
        timeContainerView = null;
        pickHintView.setOnClickListener(null);
        pickHintView = null;
        unloadHintView.setOnClickListener(null);
        unloadHintView = null;
    }
}
