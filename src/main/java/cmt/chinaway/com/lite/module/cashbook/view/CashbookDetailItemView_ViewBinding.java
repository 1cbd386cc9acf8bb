/*
 * Connects a CashbookDetailItemView to its inflated layout. The constructor looks up each view by
 * id, stores it in the target's fields and installs click or touch listeners that forward to the
 * target's handler methods. A missing view or a wrong view type makes the lookup throw, using the
 * descriptive string that names the field or method involved. Views that receive listeners are
 * also kept in this object's own fields. unbind uses them to detach the listeners, clears every
 * reference, and throws if called a second time.
 */
package cmt.chinaway.com.lite.module.cashbook.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;

public class CashbookDetailItemView_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null here marks the binding as already released.
     */
    private CashbookDetailItemView target;

    /**
     * Views holding listeners, kept only so unbind can remove those listeners.
     */
    private View checkInTimeContainer;
    private View checkOutTimeContainer;
    private View remarkContainer;
    private View addPhotoButton;
    private View typeContainer;
    private View deleteButton;
    private View imgContainer;
    private View addressRow;

    @SuppressLint("ClickableViewAccessibility")
    public CashbookDetailItemView_ViewBinding(CashbookDetailItemView target, View source) {
        this.target = target;

        View view;
        target.mType = Utils.findRequiredViewAsType(source, R.id.cashbook_detail_type, "field 'mType'", TextView.class);
        target.mTypeIcon = Utils.findRequiredViewAsType(source, R.id.cashbook_detail_type_icon, "field 'mTypeIcon'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.cashbook_detail_amount, "field 'mAmount'", EditText.class);
        // A view that is both a field and a click target is looked up once, then cast to the
        // field's type and given its listener.
        view = Utils.findRequiredView(source, R.id.cashbook_detail_item_checkin_time_container, "field 'mStartTimeContainer' and method 'onViewClicked'");
        target.mStartTimeContainer = Utils.castView(view, R.id.cashbook_detail_item_checkin_time_container, "field 'mStartTimeContainer'", LinearLayout.class);
        checkInTimeContainer = view;
        // ButterKnife's debouncing listener drops clicks that arrive before it is re-enabled after
        // the previous click, so a quick double tap opens a picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cashbook_detail_item_checkout_time_container, "field 'mCheckOutTimeContainer' and method 'onViewClicked'");
        target.mCheckOutTimeContainer = Utils.castView(view, R.id.cashbook_detail_item_checkout_time_container, "field 'mCheckOutTimeContainer'", LinearLayout.class);
        checkOutTimeContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mAddressContainer = Utils.findRequiredViewAsType(source, R.id.cashbook_detail_item_address_container, "field 'mAddressContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cashbook_detail_item_remark_container, "field 'mRemarkContainer' and method 'onViewClicked'");
        target.mRemarkContainer = Utils.castView(view, R.id.cashbook_detail_item_remark_container, "field 'mRemarkContainer'", LinearLayout.class);
        remarkContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.cashbook_detail_item_start_time, "field 'mStartTime'", TextView.class);
        target.mEndTime = Utils.findRequiredViewAsType(source, R.id.cashbook_detail_item_end_time, "field 'mEndTime'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.cashbook_detail_item_address, "field 'mAddress'", EditText.class);
        target.mRemark = Utils.findRequiredViewAsType(source, R.id.cashbook_detail_item_remark, "field 'mRemark'", EditText.class);
        // The add-photo button drives two handlers in this order; onViewClicked has no case for
        // this id, so addNewPhoto does the work.
        view = Utils.findRequiredView(source, R.id.cashbook_detail_item_photo, "field 'mAddButton', method 'onViewClicked', and method 'addNewPhoto'");
        target.mAddButton = Utils.castView(view, R.id.cashbook_detail_item_photo, "field 'mAddButton'", ImageView.class);
        addPhotoButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
                target.addNewPhoto();
            }
        });
        target.mImg1 = Utils.findRequiredViewAsType(source, R.id.cashbook_item_img_1, "field 'mImg1'", ImageView.class);
        target.mImg2 = Utils.findRequiredViewAsType(source, R.id.cashbook_item_img_2, "field 'mImg2'", ImageView.class);
        target.mImg3 = Utils.findRequiredViewAsType(source, R.id.cashbook_item_img_3, "field 'mImg3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.cashbook_delete_btn, "field 'mDeleteBtn' and method 'deleteCashbook'");
        // The delete button is stored as a plain View, so no cast is needed.
        target.mDeleteBtn = view;
        deleteButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteCashbook();
            }
        });
        target.mEndTimeLabel = Utils.findRequiredViewAsType(source, R.id.cashbook_detail_item_end_time_label, "field 'mEndTimeLabel'", TextView.class);
        target.mStopAddr = Utils.findRequiredViewAsType(source, R.id.stop_address, "field 'mStopAddr'", TextView.class);
        // The type container is not a field of the target; it is looked up only to attach its
        // click handler.
        view = Utils.findRequiredView(source, R.id.cashbook_detail_item_type_container, "method 'onViewClicked'");
        typeContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cashbook_item_img_container, "method 'onImgClicked'");
        imgContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onImgClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.address_row, "method 'onItemTouched'");
        addressRow = view;
        // A touch listener, not a click listener: it returns whatever onItemTouched returns, which
        // decides whether the row consumes the touch.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onItemTouched(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.remark_row, "method 'onItemTouched'");
        remarkRow = view;
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.onItemTouched(p0);
            }
        });
    }

    /**
     * Declared after the constructor but used like the other listener-holding views, and unbind
     * detaches it last.
     */
    private View remarkRow;

    @Override
    public void unbind() {
        CashbookDetailItemView target = this.target;
        // Guards against a second unbind: the target reference is cleared right after this check,
        // so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mType = null;
        target.mTypeIcon = null;
        target.mAmount = null;
        target.mStartTimeContainer = null;
        target.mCheckOutTimeContainer = null;
        target.mAddressContainer = null;
        target.mRemarkContainer = null;
        target.mStartTime = null;
        target.mEndTime = null;
        target.mAddress = null;
        target.mRemark = null;
        target.mAddButton = null;
        target.mImg1 = null;
        target.mImg2 = null;
        target.mImg3 = null;
        target.mDeleteBtn = null;
        target.mEndTimeLabel = null;
        target.mStopAddr = null;

        // The anonymous listeners capture target, so detaching them stops the views from keeping
        // the item view reachable.
        checkInTimeContainer.setOnClickListener(null);
        checkInTimeContainer = null;
        checkOutTimeContainer.setOnClickListener(null);
        checkOutTimeContainer = null;
        remarkContainer.setOnClickListener(null);
        remarkContainer = null;
        addPhotoButton.setOnClickListener(null);
        addPhotoButton = null;
        deleteButton.setOnClickListener(null);
        deleteButton = null;
        typeContainer.setOnClickListener(null);
        typeContainer = null;
        imgContainer.setOnClickListener(null);
        imgContainer = null;
        addressRow.setOnTouchListener(null);
        addressRow = null;
        remarkRow.setOnTouchListener(null);
        remarkRow = null;
    }
}
