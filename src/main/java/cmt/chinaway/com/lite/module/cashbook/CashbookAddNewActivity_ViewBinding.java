/*
 * Binds views found in a source hierarchy to fields of the new-cashbook-entry activity and wires
 * eight clickable views to its handler methods, and unbind undoes both. The constructor looks up
 * each view by resource id and stores it in the target's fields. Every view that gets a listener
 * is also kept in a private field so unbind can detach it later. Call the constructor once and
 * unbind at most once; a second unbind throws.
 */
package cmt.chinaway.com.lite.module.cashbook;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.cashbook.view.AddPhotoView;
import cmt.chinaway.com.lite.module.cashbook.view.PagingGridView;

/**
 * The activity must declare every field and handler named below with at least package visibility,
 * because they are assigned and called directly from this class.
 */
public class CashbookAddNewActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value is what marks the bindings as
     * already cleared.
     */
    private CashbookAddNewActivity target;

    /**
     * These eight fields exist only so unbind can remove their click listeners. Views bound purely
     * as fields, such as mHotelTimeSelectContainer, have no entry here.
     */
    private View viewScanBtn;
    private View viewCarnum;
    private View viewAddressContainer;
    private View viewTimeContainer;
    private View viewAmountContainer;
    private View viewRemarkContainer;
    private View viewSaveAndNewBtn;
    private View viewSaveBtn;

    public CashbookAddNewActivity_ViewBinding(final CashbookAddNewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from source or the view has the
        // wrong type. The description string only serves to name the field in that error.
        target.mCarnum = Utils.findRequiredViewAsType(source, R.id.carnum, "field 'mCarnum'", TextView.class);
        target.mOrgName = Utils.findRequiredViewAsType(source, R.id.orgName, "field 'mOrgName'", TextView.class);
        // Looked up once as a plain View and then cast, because the same instance feeds the typed
        // field, the private reference and the listener.
        view = Utils.findRequiredView(source, R.id.scanBtn, "field 'mScanBtn' and method 'scanQrcode'");
        target.mScanBtn = Utils.castView(view, R.id.scanBtn, "field 'mScanBtn'", TextView.class);
        viewScanBtn = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap triggers
        // scanQrcode only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.scanQrcode();
            }
        });
        // mCarnumView stays an untyped View because only its click matters; it calls changeCarnum.
        view = Utils.findRequiredView(source, R.id.carnumView, "field 'mCarnumView' and method 'changeCarnum'");
        target.mCarnumView = view;
        viewCarnum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeCarnum();
            }
        });
        target.mDate = Utils.findRequiredViewAsType(source, R.id.cashbook_add_time, "field 'mDate'", TextView.class);
        target.mAmount = Utils.findRequiredViewAsType(source, R.id.cashbook_add_amount, "field 'mAmount'", EditText.class);
        target.mTypeSelector = Utils.findRequiredViewAsType(source, R.id.cashbook_type_selector, "field 'mTypeSelector'", PagingGridView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.cashbook_add_address, "field 'mAddress'", EditText.class);
        target.mRemark = Utils.findRequiredViewAsType(source, R.id.cashbook_add_remark, "field 'mRemark'", EditText.class);
        target.mAddPhotoView = Utils.findRequiredViewAsType(source, R.id.cashbook_add_photo_view, "field 'mAddPhotoView'", AddPhotoView.class);
        view = Utils.findRequiredView(source, R.id.cashbook_add_address_container, "field 'mAddressContainer' and method 'editAddress'");
        target.mAddressContainer = view;
        viewAddressContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editAddress();
            }
        });
        target.mCheckInTime = Utils.findRequiredViewAsType(source, R.id.cashbook_add_check_in_time, "field 'mCheckInTime'", TextView.class);
        target.mCheckOutTime = Utils.findRequiredViewAsType(source, R.id.cashbook_add_check_out_time, "field 'mCheckOutTime'", TextView.class);
        // Bound without a listener and not kept privately, so unbind only nulls the activity
        // field.
        target.mHotelTimeSelectContainer = Utils.findRequiredView(source, R.id.cashbook_add_time_select_container, "field 'mHotelTimeSelectContainer'");
        view = Utils.findRequiredView(source, R.id.cashbook_add_time_container, "field 'mTimeSelectContainer' and method 'selectTime'");
        target.mTimeSelectContainer = view;
        viewTimeContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectTime();
            }
        });
        target.mStopPointAddressTv = Utils.findRequiredViewAsType(source, R.id.stop_point_address, "field 'mStopPointAddressTv'", TextView.class);
        target.mAddType = Utils.findRequiredViewAsType(source, R.id.cashbook_add_type, "field 'mAddType'", TextView.class);
        // Bound only for its click: the activity gets no field for the amount container, just the
        // editAmount callback.
        view = Utils.findRequiredView(source, R.id.cashbook_add_amount_container, "method 'editAmount'");
        viewAmountContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editAmount();
            }
        });
        view = Utils.findRequiredView(source, R.id.cashbook_add_remark_container, "method 'editRemark'");
        viewRemarkContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editRemark();
            }
        });
        // Both save buttons share onViewClicked and pass the clicked view v, so the handler can
        // tell save-and-new from plain save, for example by checking v's id.
        view = Utils.findRequiredView(source, R.id.cashbook_save_and_new_btn, "method 'onViewClicked'");
        viewSaveAndNewBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cashbook_save_btn, "method 'onViewClicked'");
        viewSaveBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A local copy keeps the target reachable for the field clearing below after this.target
        // is set to null.
        CashbookAddNewActivity target = this.target;
        // unbind is not idempotent; calling it a second time reaches this throw instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views of a hierarchy that is being
        // torn down.
        target.mCarnum = null;
        target.mOrgName = null;
        target.mScanBtn = null;
        target.mCarnumView = null;
        target.mDate = null;
        target.mAmount = null;
        target.mTypeSelector = null;
        target.mAddress = null;
        target.mRemark = null;
        target.mAddPhotoView = null;
        target.mAddressContainer = null;
        target.mCheckInTime = null;
        target.mCheckOutTime = null;
        target.mHotelTimeSelectContainer = null;
        target.mTimeSelectContainer = null;
        target.mStopPointAddressTv = null;
        target.mAddType = null;

        // Each anonymous listener captures target, so leaving it attached would keep the activity
        // reachable from the views. Listeners are removed before the references are dropped,
        // because the field is needed to reach the view.
        viewScanBtn.setOnClickListener(null);
        viewScanBtn = null;
        viewCarnum.setOnClickListener(null);
        viewCarnum = null;
        viewAddressContainer.setOnClickListener(null);
        viewAddressContainer = null;
        viewTimeContainer.setOnClickListener(null);
        viewTimeContainer = null;
        viewAmountContainer.setOnClickListener(null);
        viewAmountContainer = null;
        viewRemarkContainer.setOnClickListener(null);
        viewRemarkContainer = null;
        viewSaveAndNewBtn.setOnClickListener(null);
        viewSaveAndNewBtn = null;
        viewSaveBtn.setOnClickListener(null);
        viewSaveBtn = null;
    }
}
