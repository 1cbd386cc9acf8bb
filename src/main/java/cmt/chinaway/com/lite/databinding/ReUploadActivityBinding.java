/*
 * Binds the screen for re-uploading verification pictures to a ReUploadVm and a ReUploadActivity
 * through AndroidX data binding. The ReUploadVm setter or setVariable supplies the view model, and
 * the class observes 31 of its LiveData values, one local field id each. Each change sets one bit
 * in mDirtyFlags and asks for a rebind. executeBindings then copies the bits, recomputes only the
 * values whose bits are set, and pushes them into text, visibility, enabled state and image loads.
 * The reverse direction runs through click listeners, which call back into onItemClick and then
 * the activity or view model, and through one text watcher, which writes edits of the permit field
 * back into the view model. All dirty-bit access is guarded by synchronizing on the binding
 * itself.
 */
package cmt.chinaway.com.lite.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.clicklistener.IndexedClickListener;
import cmt.chinaway.com.lite.module.verification.ReUploadActivity;
import cmt.chinaway.com.lite.module.verification.ui.dialog.presenter.SampleDialog.SampleType;
import cmt.chinaway.com.lite.module.verification.viewmodel.BaseOcrViewModel;
import cmt.chinaway.com.lite.module.verification.viewmodel.BasicInfoVm;
import cmt.chinaway.com.lite.module.verification.viewmodel.ReUploadVm;
import cmt.chinaway.com.lite.ui.dialog.plate.ColorDialogType;
import cmt.chinaway.com.lite.util.ImageBindings;

/**
 * Concrete binding for the layout, acting also as the ClickCallback for every IndexedClickListener
 * it creates. Dirty bits 0 to 30 match the LiveData local field ids 0 to 30. Bit 31 (0x80000000)
 * marks a new view model, bit 32 (0x100000000) a new activity and bit 33 (0x200000000) a full
 * invalidation. Most recompute and apply masks in executeBindings combine bit 33, bit 31 and one
 * field bit.
 */
public class ReUploadActivityBinding extends ActivityReUploadBinding implements IndexedClickListener.ClickCallback {

    /**
     * No included layouts are bound, so mapBindings receives null for the include table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have ids but no binding expression to slots 51 to 75 of the
     * bindings array, so mapBindings can place them for the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // fields
    private InverseBindingListener etcAndroidDatabindingListenerEditText = new InverseBindingListener() {
        // Two-way binding for the EditText mboundView47: on each text change the current text is
        // read and stored into the view model's road operating permit LiveData. Nothing is stored
        // while the view model or that LiveData is null. Because setValue fires the LiveData
        // observer, the next rebind writes the same text back. TextViewBindingAdapter.setText
        // leaves the text alone when it has not changed, so the cursor is not reset and the round
        // trip does not loop.
        @Override
        public void onChange() {
            java.lang.String s = TextViewBindingAdapter.getTextString(mboundView47);
            // mViewModel is read through the enclosing binding at the moment of the change, so
            // edits always go to the current view model, even after setViewModel has replaced it.
            BaseOcrViewModel viewModel = ReUploadActivityBinding.this.mViewModel;
            boolean viewModelNotNull = viewModel != null;
            if (viewModelNotNull) {
                MutableLiveData<java.lang.String> roadOperatingPermit = viewModel.getRoadOperatingPermit();

                boolean roadOperatingPermitNotNull = roadOperatingPermit != null;
                if (roadOperatingPermitNotNull) {
                    roadOperatingPermit.setValue(s);
                }
            }
        }
    };

    /**
     * Pending-rebind bits for the LiveData fields and the view model, activity and full-invalidate
     * bits. It starts as all ones, but the constructor's invalidateAll overwrites it with bit 33
     * before any binding runs. Read and written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /**
     * Second word of dirty bits, checked by hasPendingBindings and cleared together with
     * mDirtyFlags by invalidateAll and executeBindings.
     */
    private long mDirtyFlags_1 = -1L;

    // views
    private final FrameLayout mboundView0;
    /**
     * Views numbered by their slot in the bindings array. They are held because executeBindings
     * updates them or attaches listeners to them, and they are never reassigned after the
     * constructor.
     */
    private final TextView mboundView1;
    private final TextView mboundView11;
    private final ConstraintLayout mboundView13;
    private final TextView mboundView14;
    private final TextView mboundView16;
    private final ConstraintLayout mboundView18;
    private final TextView mboundView19;
    private final TextView mboundView21;
    private final ConstraintLayout mboundView23;
    private final TextView mboundView24;
    private final TextView mboundView26;
    private final ConstraintLayout mboundView28;
    private final TextView mboundView3;
    private final ConstraintLayout mboundView30;
    private final TextView mboundView32;
    private final ConstraintLayout mboundView34;
    private final TextView mboundView35;
    private final ConstraintLayout mboundView36;
    private final TextView mboundView37;
    private final TextView mboundView39;
    private final ConstraintLayout mboundView41;
    private final TextView mboundView42;
    private final TextView mboundView44;
    private final ConstraintLayout mboundView46;
    /**
     * The only editable view, kept in sync both ways with the view model's road operating permit
     * through etcAndroidDatabindingListenerEditText.
     */
    private final EditText mboundView47;
    private final ImageView mboundView49;
    private final ConstraintLayout mboundView50;
    private final TextView mboundView7;
    private final ConstraintLayout mboundView8;
    private final TextView mboundView9;

    /**
     * Click listeners created once in the constructor and attached during the first full rebind.
     * Each one carries a fixed index that selects a case in onItemClick, so the index, not the
     * field name, decides the action.
     */
    private final View.OnClickListener mCallback55;
    private final View.OnClickListener mCallback61;
    private final View.OnClickListener mCallback67;
    private final View.OnClickListener mCallback53;
    private final View.OnClickListener mCallback59;
    private final View.OnClickListener mCallback71;
    private final View.OnClickListener mCallback77;
    private final View.OnClickListener mCallback51;
    private final View.OnClickListener mCallback73;
    private final View.OnClickListener mCallback57;
    private final View.OnClickListener mCallback83;
    private final View.OnClickListener mCallback63;
    private final View.OnClickListener mCallback65;
    private final View.OnClickListener mCallback79;
    private final View.OnClickListener mCallback69;
    private final View.OnClickListener mCallback75;
    private final View.OnClickListener mCallback81;

    static {
        // Slots 51 to 75 lie after the bound views (0 to 50), which is why mapBindings is asked
        // for 76 slots in total.
        sViewsWithIds.put(R.id.info_taken_guide, 51);
        sViewsWithIds.put(R.id.idTv, 52);
        sViewsWithIds.put(R.id.imageView7, 53);
        sViewsWithIds.put(R.id.idHint1, 54);
        sViewsWithIds.put(R.id.photoWithCarIv, 55);
        sViewsWithIds.put(R.id.tv6, 56);
        sViewsWithIds.put(R.id.driverCardInfoTv, 57);
        sViewsWithIds.put(R.id.imageView8, 58);
        sViewsWithIds.put(R.id.qualificationCertTv, 59);
        sViewsWithIds.put(R.id.certHintTv, 60);
        sViewsWithIds.put(R.id.drivingLicenceTv, 61);
        sViewsWithIds.put(R.id.imageView9, 62);
        sViewsWithIds.put(R.id.carNoTv, 63);
        sViewsWithIds.put(R.id.type2card_hint_tv, 64);
        sViewsWithIds.put(R.id.car_plate_tv, 65);
        sViewsWithIds.put(R.id.imageView12, 66);
        sViewsWithIds.put(R.id.ic_next, 67);
        sViewsWithIds.put(R.id.transport_cert, 68);
        sViewsWithIds.put(R.id.roadCertHint, 69);
        sViewsWithIds.put(R.id.transport_bis_cert, 70);
        sViewsWithIds.put(R.id.tv2, 71);
        sViewsWithIds.put(R.id.road_biz_cert_no_tv, 72);
        sViewsWithIds.put(R.id.iv, 73);
        sViewsWithIds.put(R.id.tv, 74);
        sViewsWithIds.put(R.id.success_hint_tv, 75);
    }

    /**
     * Public entry point: mapBindings walks the inflated root and fills a 76-slot array with the
     * views found by tag or by the id table, and the private constructor then takes the views from
     * that array.
     */
    public ReUploadActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds));
    }

    /**
     * Hands the superclass 31 as the number of observed local fields, together with the named
     * views taken from their slots. It then clears the tags that mapBindings used to find the
     * views, stores the unnamed bound views, creates the click listeners and finally schedules the
     * first full bind. The casts must match the layout's view types, or a ClassCastException is
     * thrown here.
     */
    private ReUploadActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 31
                , (android.widget.TextView) bindings[45], (android.widget.TextView) bindings[63], (android.widget.TextView) bindings[65]
                , (android.widget.TextView) bindings[60], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[57]
                , (android.widget.TextView) bindings[17], (android.widget.TextView) bindings[27], (android.widget.TextView) bindings[61]
                , (android.widget.ImageView) bindings[67], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[54], (android.widget.TextView) bindings[52], (android.widget.ImageView) bindings[66]
                , (android.widget.ImageView) bindings[53], (android.widget.ImageView) bindings[58], (android.widget.ImageView) bindings[62]
                , (android.widget.ImageView) bindings[10], (android.widget.ImageView) bindings[38], (android.widget.ImageView) bindings[43]
                , (android.widget.ImageView) bindings[20], (android.view.View) bindings[51], (android.widget.ImageView) bindings[73]
                , (android.widget.TextView) bindings[55], (android.widget.TextView) bindings[31], (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[29], (android.widget.TextView) bindings[22], (android.widget.TextView) bindings[59]
                , (android.widget.TextView) bindings[72], (android.widget.TextView) bindings[40], (android.widget.TextView) bindings[69]
                , (android.widget.TextView) bindings[75], (android.widget.TextView) bindings[70], (android.widget.TextView) bindings[68]
                , (android.widget.TextView) bindings[74], (android.widget.TextView) bindings[71], (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[64], (android.widget.TextView) bindings[48], (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[25], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[6]
        );
        // Clearing each view's tag after mapping drops the layout's binding marker, so the tag
        // slot does not keep the marker string once the view is bound.
        this.roadOperatingErrorTv.setTag(null);
        this.profiledErrorTv.setTag(null);
        this.driverLicenseErrorTv.setTag(null);
        this.vehicleLicenseErrorTv.setTag(null);
        this.backErrorTv.setTag(null);
        this.frontErrorTv.setTag(null);
        this.profiledPicIv.setTag(null);
        this.roadTransportPicIv.setTag(null);
        this.roadOperatingPicIv.setTag(null);
        this.qualificationPicIv.setTag(null);
        // Slot 0 is the root FrameLayout; the other mboundView fields follow their slot numbers,
        // for example slot 47 is the EditText.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (ConstraintLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView18 = (ConstraintLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (ConstraintLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView28 = (ConstraintLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (ConstraintLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView32 = (TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView34 = (ConstraintLayout) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (TextView) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (ConstraintLayout) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView37 = (TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView39 = (TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView41 = (ConstraintLayout) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView42 = (TextView) bindings[42];
        this.mboundView42.setTag(null);
        this.mboundView44 = (TextView) bindings[44];
        this.mboundView44.setTag(null);
        this.mboundView46 = (ConstraintLayout) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView47 = (EditText) bindings[47];
        this.mboundView47.setTag(null);
        this.mboundView49 = (ImageView) bindings[49];
        this.mboundView49.setTag(null);
        this.mboundView50 = (ConstraintLayout) bindings[50];
        this.mboundView50.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ConstraintLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.plateColorTv.setTag(null);
        this.plateWarningTv.setTag(null);
        this.carNoInputTv.setTag(null);
        this.qualificationErrorTv.setTag(null);
        this.roadTransportErrorTv.setTag(null);
        this.submitTv.setTag(null);
        this.driverLicensePicIv.setTag(null);
        this.vehicleLicensePicIv.setTag(null);
        this.idCardFrontPicIv.setTag(null);
        this.idCardBackPicIv.setTag(null);
        // Records this binding on the root view, so the binding can later be found again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback55 = new IndexedClickListener(this, 1);
        // Indexes map to views and actions as follows: 1 and 4 show the ID sample, 2 and 3 pick
        // the ID front and back photos, and 5 picks the profiled photo. 6 shows the driver licence
        // sample, 7 picks the driver licence photo, 8 shows the qualification sample, 9 picks the
        // qualification photo and 10 shows the driving licence sample. 11 picks the vehicle
        // licence photo, 12 opens car number input, 13 shows the road transport sample, 14 picks
        // the road transport photo, 15 shows the road business sample, 16 picks the road operating
        // photo and 17 submits.
        mCallback61 = new IndexedClickListener(this, 5);
        mCallback67 = new IndexedClickListener(this, 17);
        mCallback53 = new IndexedClickListener(this, 4);
        mCallback59 = new IndexedClickListener(this, 6);
        mCallback71 = new IndexedClickListener(this, 11);
        mCallback77 = new IndexedClickListener(this, 14);
        mCallback51 = new IndexedClickListener(this, 2);
        mCallback73 = new IndexedClickListener(this, 16);
        mCallback57 = new IndexedClickListener(this, 3);
        mCallback83 = new IndexedClickListener(this, 15);
        mCallback63 = new IndexedClickListener(this, 9);
        mCallback65 = new IndexedClickListener(this, 12);
        mCallback79 = new IndexedClickListener(this, 10);
        mCallback69 = new IndexedClickListener(this, 13);
        mCallback75 = new IndexedClickListener(this, 7);
        mCallback81 = new IndexedClickListener(this, 8);
        // Must come after every listener field is set: the full rebind it schedules attaches those
        // listeners, and a null listener would leave the views unclickable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the bits. Bit 33 appears in every compute and apply mask in
        // executeBindings, so setting it alone already forces every value and listener to be
        // rebound.
        synchronized (this) {
            mDirtyFlags = 0x200000000L;
            mDirtyFlags_1 = 0L;
        }
        // Schedules executeBindings instead of running it here; several invalidations before the
        // next frame merge into one pass because the bits accumulate.
        requestRebind();
    }

    /**
     * Reports true while either dirty word has any bit set, that is between a change being
     * recorded and executeBindings clearing the words under the same lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter used by code that holds the binding only as ViewDataBinding. Id 8 is the view
     * model and id 1 is the activity, the same ids passed to notifyPropertyChanged by the two
     * typed setters. Any other id returns false so the caller can tell the variable is not part of
     * this layout. A value of the wrong type for id 8 or 1 throws ClassCastException from the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((ReUploadVm) variable);
        } else if (1 == variableId) {
            setActivity((ReUploadActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the activity that onItemClick forwards most clicks to. Bit 32 is not in any mask in
     * executeBindings, so no view is redrawn. The new activity takes effect because each click
     * handler reads mActivity when it fires.
     */
    @Override
    public void setActivity(ReUploadActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Replacing the view model sets bit 31, which is part of every per-value mask. The next
     * executeBindings therefore fetches every LiveData from the new model, and
     * updateLiveDataRegistration moves each observer from the old LiveData to the new one. A null
     * view model unregisters all 31 observers and resets the views to the null defaults.
     */
    @Override
    public void setViewModel(ReUploadVm ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80000000L;
        }
        // Notifies observers of this binding that property 8 changed before rebinding, so any
        // dependent binding sees the new view model.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Called by the base class observers when one of the 31 registered LiveData values changes.
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings, so slot n
     * always maps to dirty bit 1<<n. A true return tells the base class to schedule a rebind, and
     * an id outside 0 to 30 returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelRoadOperatingPermit((MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelCarNo((MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelBackErrorMsg((MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelVehicleLicensePic((MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelRoadOperatingError((MutableLiveData<java.lang.String>) object, fieldId);
            case 5:
                return onChangeViewModelDriverLicensePic((MutableLiveData<java.lang.String>) object, fieldId);
            case 6:
                return onChangeViewModelCacheLive((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7:
                return onChangeViewModelIdCardBackPic((MutableLiveData<java.lang.String>) object, fieldId);
            case 8:
                return onChangeViewModelVehicleLicenseError((MutableLiveData<java.lang.String>) object, fieldId);
            case 9:
                return onChangeViewModelQualificationPic((MutableLiveData<java.lang.String>) object, fieldId);
            case 10:
                return onChangeViewModelVehicleLicenseRequired((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11:
                return onChangeViewModelRoadTransportRequired((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12:
                return onChangeViewModelPlateLengthError((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13:
                return onChangeViewModelDriverLicenseError((MutableLiveData<java.lang.String>) object, fieldId);
            case 14:
                return onChangeViewModelRoadTransportError((MutableLiveData<java.lang.String>) object, fieldId);
            case 15:
                return onChangeViewModelProgress((MutableLiveData<java.lang.Integer>) object, fieldId);
            case 16:
                return onChangeViewModelPlateWarning((MutableLiveData<java.lang.String>) object, fieldId);
            case 17:
                return onChangeViewModelVehicleLicenseUpload((MutableLiveData<java.lang.String>) object, fieldId);
            case 18:
                return onChangeViewModelIdCardRequired((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 19:
                return onChangeViewModelQualificationRequired((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 20:
                return onChangeViewModelRoadPermitRequired((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 21:
                return onChangeViewModelRoadOperatingPic((MutableLiveData<java.lang.String>) object, fieldId);
            case 22:
                return onChangeViewModelProfiledPic((MutableLiveData<java.lang.String>) object, fieldId);
            case 23:
                return onChangeViewModelProfiledError((MutableLiveData<java.lang.String>) object, fieldId);
            case 24:
                return onChangeViewModelDriverLicenseRequired((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 25:
                return onChangeViewModelIdCardFrontPic((MutableLiveData<java.lang.String>) object, fieldId);
            case 26:
                return onChangeViewModelQualificationError((MutableLiveData<java.lang.String>) object, fieldId);
            case 27:
                return onChangeViewModelFrontErrorMsg((MutableLiveData<java.lang.String>) object, fieldId);
            case 28:
                return onChangeViewModelRoadTransportPic((MutableLiveData<java.lang.String>) object, fieldId);
            case 29:
                return onChangeViewModelCanSubmit((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 30:
                return onChangeViewModelPlateColor((MutableLiveData<ColorDialogType.PlateColor>) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0, the road operating permit text. A change with field id 0 sets bit 0x1 and returns
     * true so a rebind is scheduled; any other field id is ignored and returns false. Every other
     * onChange method below follows the same pattern with its own bit.
     */
    private boolean onChangeViewModelRoadOperatingPermit(MutableLiveData<java.lang.String> ViewModelRoadOperatingPermit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1, car number. Example: when the car number LiveData is set, bit 0x2 is raised,
     * executeBindings then sees dirtyFlags == 0x2, and only the car number block both recomputes
     * and writes carNoInputTv.
     */
    private boolean onChangeViewModelCarNo(MutableLiveData<java.lang.String> ViewModelCarNo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBackErrorMsg(MutableLiveData<java.lang.String> ViewModelBackErrorMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVehicleLicensePic(MutableLiveData<java.lang.String> ViewModelVehicleLicensePic, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRoadOperatingError(MutableLiveData<java.lang.String> ViewModelRoadOperatingError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDriverLicensePic(MutableLiveData<java.lang.String> ViewModelDriverLicensePic, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 observes the LiveData returned by getCode, which decides whether mboundView50 is
     * shown.
     */
    private boolean onChangeViewModelCacheLive(MutableLiveData<java.lang.Integer> ViewModelCacheLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIdCardBackPic(MutableLiveData<java.lang.String> ViewModelIdCardBackPic, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVehicleLicenseError(MutableLiveData<java.lang.String> ViewModelVehicleLicenseError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelQualificationPic(MutableLiveData<java.lang.String> ViewModelQualificationPic, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVehicleLicenseRequired(MutableLiveData<java.lang.Boolean> ViewModelVehicleLicenseRequired, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRoadTransportRequired(MutableLiveData<java.lang.Boolean> ViewModelRoadTransportRequired, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPlateLengthError(MutableLiveData<java.lang.Boolean> ViewModelPlateLengthError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDriverLicenseError(MutableLiveData<java.lang.String> ViewModelDriverLicenseError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRoadTransportError(MutableLiveData<java.lang.String> ViewModelRoadTransportError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15, progress; its bit 0x8000 controls the enabled state of mboundView35 and
     * carNoInputTv.
     */
    private boolean onChangeViewModelProgress(MutableLiveData<java.lang.Integer> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPlateWarning(MutableLiveData<java.lang.String> ViewModelPlateWarning, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVehicleLicenseUpload(MutableLiveData<java.lang.String> ViewModelVehicleLicenseUpload, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIdCardRequired(MutableLiveData<java.lang.Boolean> ViewModelIdCardRequired, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelQualificationRequired(MutableLiveData<java.lang.Boolean> ViewModelQualificationRequired, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRoadPermitRequired(MutableLiveData<java.lang.Boolean> ViewModelRoadPermitRequired, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRoadOperatingPic(MutableLiveData<java.lang.String> ViewModelRoadOperatingPic, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProfiledPic(MutableLiveData<java.lang.String> ViewModelProfiledPic, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelProfiledError(MutableLiveData<java.lang.String> ViewModelProfiledError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDriverLicenseRequired(MutableLiveData<java.lang.Boolean> ViewModelDriverLicenseRequired, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIdCardFrontPic(MutableLiveData<java.lang.String> ViewModelIdCardFrontPic, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelQualificationError(MutableLiveData<java.lang.String> ViewModelQualificationError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFrontErrorMsg(MutableLiveData<java.lang.String> ViewModelFrontErrorMsg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRoadTransportPic(MutableLiveData<java.lang.String> ViewModelRoadTransportPic, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 29, can-submit flag, bit 0x20000000, which shows or hides mboundView46.
     */
    private boolean onChangeViewModelCanSubmit(MutableLiveData<java.lang.Boolean> ViewModelCanSubmit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 30, the last observed field. Its bit 0x40000000 is the highest LiveData bit, directly
     * below the view model bit 0x80000000.
     */
    private boolean onChangeViewModelPlateColor(MutableLiveData<ColorDialogType.PlateColor> ViewModelPlateColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the UI thread when a rebind is due. It works in two passes over a local copy of the
     * dirty bits. The first pass recomputes every value whose mask intersects the copy and
     * refreshes the LiveData registrations. The second pass writes a value to its views only when
     * the same mask intersects. Values whose blocks were skipped hold null or 0 placeholders,
     * which never reach a view because the matching write is skipped too.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the bits under the lock means a LiveData change that arrives while
        // this method is running sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
            mDirtyFlags_1 = 0L;
        }
        // The view model is read once into a local, so one pass binds from a single view model
        // even if setViewModel runs on another thread meanwhile.
        ReUploadVm viewModel = mViewModel;
        String roadOperatingPermitValue;
        String carNoValue;
        String backErrorMsgValue;
        int backErrorMsgVisibility;
        String vehicleLicensePicValue;
        String roadOperatingErrorValue;
        int roadOperatingErrorVisibility;
        String driverLicensePicValue;
        int cacheLiveVisibility;
        String idCardBackPicValue;
        String vehicleLicenseErrorValue;
        int vehicleLicenseErrorVisibility;
        String qualificationPicValue;
        int vehicleLicenseRequiredVisibility;
        int roadTransportRequiredVisibility;
        int plateLengthErrorVisibility;
        String driverLicenseErrorValue;
        int driverLicenseErrorVisibility;
        String roadTransportErrorValue;
        int roadTransportErrorVisibility;
        boolean progressIsZero;
        int nextIconVisibility;
        String submitText;
        String plateWarningValue;
        String vehicleLicenseUploadValue;
        int idCardRequiredVisibility;
        int qualificationRequiredVisibility;
        int roadPermitRequiredVisibility;
        String roadOperatingPicValue;
        String profiledPicValue;
        String profiledErrorValue;
        int profiledErrorVisibility;
        int driverLicenseRequiredVisibility;
        String idCardFrontPicValue;
        String qualificationErrorValue;
        int qualificationErrorVisibility;
        String frontErrorMsgValue;
        int frontErrorMsgVisibility;
        String roadTransportPicValue;
        int canSubmitVisibility;
        ColorDialogType.PlateColor plateColorValue;
        int plateColorHintVisibility;
        int plateColorVisibility;
        // 0x2ffffffff covers bits 0 to 31 plus bit 33 but not bit 32. An activity-only change
        // therefore skips all recomputation and takes the placeholder branch at the end.
        if ((0x2ffffffffL & dirtyFlags) != 0L) {
            // Each recompute mask is bit 33 (full invalidate), bit 31 (new view model) and the
            // value's own field bit; here 0x280000001 adds bit 0 for the permit text.
            if ((dirtyFlags & 0x280000001L) != 0L) {
                LiveData<String> roadOperatingPermit;
                if (viewModel != null) {
                    roadOperatingPermit = viewModel.getRoadOperatingPermit();
                } else {
                    roadOperatingPermit = null;
                }
                // Registration must run even when the LiveData is null, so an observer on an old
                // view model's LiveData is dropped and slot 0 no longer raises bit 0.
                updateLiveDataRegistration(0, roadOperatingPermit);
                if (roadOperatingPermit != null) {
                    roadOperatingPermitValue = roadOperatingPermit.getValue();
                } else {
                    roadOperatingPermitValue = null;
                }
            } else {
                roadOperatingPermitValue = null;
            }
            if ((dirtyFlags & 0x280000002L) != 0L) {
                LiveData<String> carNo;
                if (viewModel != null) {
                    carNo = viewModel.getCarNo();
                } else {
                    carNo = null;
                }
                updateLiveDataRegistration(1, carNo);
                if (carNo != null) {
                    carNoValue = carNo.getValue();
                } else {
                    carNoValue = null;
                }
            } else {
                carNoValue = null;
            }
            // The mask is kept in a local because the error blocks below test it twice: once to
            // pick the extra bits and once, in the second pass, through the same constant.
            long backErrorMsgDirty = dirtyFlags & 0x280000004L;
            if (backErrorMsgDirty != 0L) {
                LiveData<String> backErrorMsg;
                if (viewModel != null) {
                    backErrorMsg = viewModel.getBackErrorMsg();
                } else {
                    backErrorMsg = null;
                }
                updateLiveDataRegistration(2, backErrorMsg);
                if (backErrorMsg != null) {
                    backErrorMsgValue = backErrorMsg.getValue();
                } else {
                    backErrorMsgValue = null;
                }
                boolean backErrorMsgNull = backErrorMsgValue == null;
                if (backErrorMsgDirty != 0L) {
                    // Marks the local copy with one of two bits, 2^37 when the back error message
                    // is null and 2^36 otherwise. Only the local copy changes, since mDirtyFlags
                    // was already cleared above.
                    dirtyFlags |= backErrorMsgNull ? 137438953472L : 68719476736L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE: the back error views are hidden only for a
                // null message, and an empty string still shows them.
                backErrorMsgVisibility = backErrorMsgNull ? 8 : 0;
            } else {
                // Placeholder only; the apply block for backErrorTv uses the same mask, so these
                // values are never written while the block is skipped.
                backErrorMsgValue = null;
                backErrorMsgVisibility = 0;
            }
            if ((dirtyFlags & 0x280000008L) != 0L) {
                LiveData<String> vehicleLicensePic;
                if (viewModel != null) {
                    vehicleLicensePic = viewModel.getVehicleLicensePic();
                } else {
                    vehicleLicensePic = null;
                }
                updateLiveDataRegistration(3, vehicleLicensePic);
                if (vehicleLicensePic != null) {
                    vehicleLicensePicValue = vehicleLicensePic.getValue();
                } else {
                    vehicleLicensePicValue = null;
                }
            } else {
                vehicleLicensePicValue = null;
            }
            long roadOperatingErrorDirty = dirtyFlags & 0x280000010L;
            if (roadOperatingErrorDirty != 0L) {
                LiveData<String> roadOperatingError;
                if (viewModel != null) {
                    roadOperatingError = viewModel.getRoadOperatingError();
                } else {
                    roadOperatingError = null;
                }
                updateLiveDataRegistration(4, roadOperatingError);
                if (roadOperatingError != null) {
                    roadOperatingErrorValue = roadOperatingError.getValue();
                } else {
                    roadOperatingErrorValue = null;
                }
                boolean roadOperatingErrorNull = roadOperatingErrorValue == null;
                if (roadOperatingErrorDirty != 0L) {
                    dirtyFlags |= roadOperatingErrorNull ? 549755813888L : 274877906944L;
                }
                roadOperatingErrorVisibility = roadOperatingErrorNull ? 8 : 0;
            } else {
                roadOperatingErrorVisibility = 0;
                roadOperatingErrorValue = null;
            }
            if ((dirtyFlags & 0x280000020L) != 0L) {
                LiveData<String> driverLicensePic;
                if (viewModel != null) {
                    driverLicensePic = viewModel.getDriverLicensePic();
                } else {
                    driverLicensePic = null;
                }
                updateLiveDataRegistration(5, driverLicensePic);
                if (driverLicensePic != null) {
                    driverLicensePicValue = driverLicensePic.getValue();
                } else {
                    driverLicensePicValue = null;
                }
            } else {
                driverLicensePicValue = null;
            }
            if ((dirtyFlags & 0x280000040L) != 0L) {
                LiveData<Integer> cacheLive;
                if (viewModel != null) {
                    // This slot watches getCode rather than a cache field; the result feeds only
                    // cacheLiveVisibility.
                    cacheLive = viewModel.getCode();
                } else {
                    cacheLive = null;
                }
                updateLiveDataRegistration(6, cacheLive);
                // safeUnbox turns a null LiveData or a null value into 0, so mboundView50 is
                // visible only when the code is exactly 103; for example 0, null or 104 all give
                // View.GONE.
                if (safeUnbox(cacheLive != null ? cacheLive.getValue() : null) != 103) {
                    cacheLiveVisibility = 8;
                } else {
                    cacheLiveVisibility = 0;
                }
            } else {
                cacheLiveVisibility = 0;
            }
            if ((dirtyFlags & 0x280000080L) != 0L) {
                LiveData<String> idCardBackPic;
                if (viewModel != null) {
                    idCardBackPic = viewModel.getIdCardBackPic();
                } else {
                    idCardBackPic = null;
                }
                updateLiveDataRegistration(7, idCardBackPic);
                if (idCardBackPic != null) {
                    idCardBackPicValue = idCardBackPic.getValue();
                } else {
                    idCardBackPicValue = null;
                }
            } else {
                idCardBackPicValue = null;
            }
            long vehicleLicenseErrorDirty = dirtyFlags & 0x280000100L;
            if (vehicleLicenseErrorDirty != 0L) {
                LiveData<String> vehicleLicenseError;
                if (viewModel != null) {
                    vehicleLicenseError = viewModel.getVehicleLicenseError();
                } else {
                    vehicleLicenseError = null;
                }
                updateLiveDataRegistration(8, vehicleLicenseError);
                if (vehicleLicenseError != null) {
                    vehicleLicenseErrorValue = vehicleLicenseError.getValue();
                } else {
                    vehicleLicenseErrorValue = null;
                }
                boolean vehicleLicenseErrorNull = vehicleLicenseErrorValue == null;
                if (vehicleLicenseErrorDirty != 0L) {
                    dirtyFlags |= vehicleLicenseErrorNull ? 2251799813685248L : 1125899906842624L;
                }
                vehicleLicenseErrorVisibility = vehicleLicenseErrorNull ? 8 : 0;
            } else {
                vehicleLicenseErrorVisibility = 0;
                vehicleLicenseErrorValue = null;
            }
            if ((dirtyFlags & 0x280000200L) != 0L) {
                LiveData<String> qualificationPic;
                if (viewModel != null) {
                    qualificationPic = viewModel.getQualificationPic();
                } else {
                    qualificationPic = null;
                }
                updateLiveDataRegistration(9, qualificationPic);
                if (qualificationPic != null) {
                    qualificationPicValue = qualificationPic.getValue();
                } else {
                    qualificationPicValue = null;
                }
            } else {
                qualificationPicValue = null;
            }
            if ((dirtyFlags & 0x280000400L) != 0L) {
                LiveData<Boolean> vehicleLicenseRequired;
                if (viewModel != null) {
                    vehicleLicenseRequired = viewModel.getVehicleLicenseRequired();
                } else {
                    vehicleLicenseRequired = null;
                }
                updateLiveDataRegistration(10, vehicleLicenseRequired);
                // A missing or null Boolean unboxes to false, so the vehicle licence sections are
                // hidden until the view model reports true.
                if (!safeUnbox(vehicleLicenseRequired != null ? vehicleLicenseRequired.getValue() : null)) {
                    vehicleLicenseRequiredVisibility = 8;
                } else {
                    vehicleLicenseRequiredVisibility = 0;
                }
            } else {
                vehicleLicenseRequiredVisibility = 0;
            }
            long roadTransportRequiredDirty = 0x280000800L & dirtyFlags;
            if (roadTransportRequiredDirty != 0L) {
                LiveData<Boolean> roadTransportRequired;
                if (viewModel != null) {
                    roadTransportRequired = viewModel.getRoadTransportRequired();
                } else {
                    roadTransportRequired = null;
                }
                updateLiveDataRegistration(11, roadTransportRequired);
                // The same null-to-false rule applies: the road transport container is shown only
                // when the flag is true.
                boolean required = safeUnbox(roadTransportRequired != null ? roadTransportRequired.getValue() : null);
                if (roadTransportRequiredDirty != 0L) {
                    // Records which branch was taken in the local copy, 2^57 for true and 2^56 for
                    // false, in the same way as the error blocks.
                    dirtyFlags |= required ? 144115188075855872L : 72057594037927936L;
                }
                roadTransportRequiredVisibility = required ? 0 : 8;
            } else {
                roadTransportRequiredVisibility = 0;
            }
            long plateLengthErrorDirty = 0x280001000L & dirtyFlags;
            if (plateLengthErrorDirty != 0L) {
                LiveData<Boolean> plateLengthError;
                if (viewModel != null) {
                    plateLengthError = viewModel.getPlateLengthError();
                } else {
                    plateLengthError = null;
                }
                updateLiveDataRegistration(12, plateLengthError);
                boolean lengthError = safeUnbox(plateLengthError != null ? plateLengthError.getValue() : null);
                if (plateLengthErrorDirty != 0L) {
                    dirtyFlags |= lengthError ? 34359738368L : 17179869184L;
                }
                // True means a plate length error, so plateWarningTv becomes visible; false or
                // null hides it. The warning text itself is bound separately from the plate
                // warning LiveData.
                plateLengthErrorVisibility = lengthError ? 0 : 8;
            } else {
                plateLengthErrorVisibility = 0;
            }
            if ((dirtyFlags & 0x280002000L) != 0L) {
                LiveData<String> driverLicenseError;
                if (viewModel != null) {
                    driverLicenseError = viewModel.getDriverLicenseError();
                } else {
                    driverLicenseError = null;
                }
                updateLiveDataRegistration(13, driverLicenseError);
                if (driverLicenseError != null) {
                    driverLicenseErrorValue = driverLicenseError.getValue();
                } else {
                    driverLicenseErrorValue = null;
                }
                // Visible when a driver licence error message is present, hidden for null; both
                // driverLicenseErrorTv and mboundView16 follow this one value.
                driverLicenseErrorVisibility = driverLicenseErrorValue == null ? 8 : 0;
            } else {
                driverLicenseErrorValue = null;
                driverLicenseErrorVisibility = 0;
            }
            if ((dirtyFlags & 0x280004000L) != 0L) {
                LiveData<String> roadTransportError;
                if (viewModel != null) {
                    roadTransportError = viewModel.getRoadTransportError();
                } else {
                    roadTransportError = null;
                }
                updateLiveDataRegistration(14, roadTransportError);
                if (roadTransportError != null) {
                    roadTransportErrorValue = roadTransportError.getValue();
                } else {
                    roadTransportErrorValue = null;
                }
                roadTransportErrorVisibility = roadTransportErrorValue == null ? 8 : 0;
            } else {
                roadTransportErrorValue = null;
                roadTransportErrorVisibility = 0;
            }
            if ((dirtyFlags & 0x280008000L) != 0L) {
                LiveData<Integer> progress;
                if (viewModel != null) {
                    progress = viewModel.getProgress();
                } else {
                    progress = null;
                }
                updateLiveDataRegistration(15, progress);
                // A progress of 0, or none at all since null unboxes to 0, enables car number
                // input and mboundView35. Any other value, for example 50, disables both.
                progressIsZero = safeUnbox(progress != null ? progress.getValue() : null) == 0;
            } else {
                progressIsZero = false;
            }
            // isNextToCardInfo is a plain getter, not LiveData, so it is read again only on a new
            // view model or a full invalidation. A change inside the view model alone does not
            // update the submit button.
            long nextStepDirty = dirtyFlags & 0x280000000L;
            if (nextStepDirty != 0L) {
                boolean nextToCardInfo;
                if (viewModel != null) {
                    // A null view model falls back to false, so the button shows the submit text
                    // and the next icon is hidden.
                    nextToCardInfo = viewModel.isNextToCardInfo();
                } else {
                    nextToCardInfo = false;
                }
                if (nextStepDirty != 0L) {
                    if (nextToCardInfo) {
                        // Marks the chosen branch in the local copy: true sets 2^43 and 2^59,
                        // false sets 2^42 and 2^58.
                        dirtyFlags = dirtyFlags | 0x80000000000L | 576460752303423488L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x40000000000L | 288230376151711744L;
                    }
                }
                // The arrow icon mboundView49 is shown only when the button leads to the card info
                // step.
                nextIconVisibility = nextToCardInfo ? 0 : 8;
                Resources resources;
                int textRes;
                if (nextToCardInfo) {
                    resources = submitTv.getResources();
                    textRes = R.string.next_to_card_info2;
                } else {
                    resources = submitTv.getResources();
                    textRes = R.string.submit;
                }
                // The label is taken from submitTv's resources, so it follows that view's locale
                // and configuration.
                submitText = resources.getString(textRes);
            } else {
                submitText = null;
                nextIconVisibility = 0;
            }
            if ((dirtyFlags & 0x280010000L) != 0L) {
                LiveData<String> plateWarning;
                if (viewModel != null) {
                    plateWarning = viewModel.getPlateWarning();
                } else {
                    plateWarning = null;
                }
                updateLiveDataRegistration(16, plateWarning);
                if (plateWarning != null) {
                    plateWarningValue = plateWarning.getValue();
                } else {
                    plateWarningValue = null;
                }
            } else {
                plateWarningValue = null;
            }
            if ((dirtyFlags & 0x280020000L) != 0L) {
                LiveData<String> vehicleLicenseUpload;
                if (viewModel != null) {
                    vehicleLicenseUpload = viewModel.getVehicleLicenseUpload();
                } else {
                    vehicleLicenseUpload = null;
                }
                updateLiveDataRegistration(17, vehicleLicenseUpload);
                if (vehicleLicenseUpload != null) {
                    vehicleLicenseUploadValue = vehicleLicenseUpload.getValue();
                } else {
                    vehicleLicenseUploadValue = null;
                }
            } else {
                vehicleLicenseUploadValue = null;
            }
            long idCardRequiredDirty = dirtyFlags & 0x280040000L;
            if (idCardRequiredDirty != 0L) {
                LiveData<Boolean> idCardRequired;
                if (viewModel != null) {
                    idCardRequired = viewModel.getIdCardRequired();
                } else {
                    idCardRequired = null;
                }
                updateLiveDataRegistration(18, idCardRequired);
                // The ID card section mboundView8 is visible only when the view model marks it
                // required; a null value hides it.
                boolean required = safeUnbox(idCardRequired != null ? idCardRequired.getValue() : null);
                if (idCardRequiredDirty != 0L) {
                    dirtyFlags |= required ? 36028797018963968L : 18014398509481984L;
                }
                idCardRequiredVisibility = required ? 0 : 8;
            } else {
                idCardRequiredVisibility = 0;
            }
            long qualificationRequiredDirty = 0x280080000L & dirtyFlags;
            if (qualificationRequiredDirty != 0L) {
                LiveData<Boolean> qualificationRequired;
                if (viewModel != null) {
                    qualificationRequired = viewModel.getQualificationRequired();
                } else {
                    qualificationRequired = null;
                }
                updateLiveDataRegistration(19, qualificationRequired);
                boolean required = safeUnbox(qualificationRequired != null ? qualificationRequired.getValue() : null);
                if (qualificationRequiredDirty != 0L) {
                    dirtyFlags |= required ? 562949953421312L : 281474976710656L;
                }
                qualificationRequiredVisibility = required ? 0 : 8;
            } else {
                qualificationRequiredVisibility = 0;
            }
            long roadPermitRequiredDirty = 0x280100000L & dirtyFlags;
            if (roadPermitRequiredDirty != 0L) {
                LiveData<Boolean> roadPermitRequired;
                if (viewModel != null) {
                    roadPermitRequired = viewModel.getRoadPermitRequired();
                } else {
                    roadPermitRequired = null;
                }
                updateLiveDataRegistration(20, roadPermitRequired);
                boolean required = safeUnbox(roadPermitRequired != null ? roadPermitRequired.getValue() : null);
                if (roadPermitRequiredDirty != 0L) {
                    // Records the chosen branch in the local copy: 2^47 when a road permit is
                    // required and 2^46 otherwise.
                    dirtyFlags |= required ? 140737488355328L : 70368744177664L;
                }
                roadPermitRequiredVisibility = required ? 0 : 8;
            } else {
                roadPermitRequiredVisibility = 0;
            }
            if ((dirtyFlags & 0x280200000L) != 0L) {
                LiveData<String> roadOperatingPic;
                if (viewModel != null) {
                    roadOperatingPic = viewModel.getRoadOperatingPic();
                } else {
                    roadOperatingPic = null;
                }
                updateLiveDataRegistration(21, roadOperatingPic);
                if (roadOperatingPic != null) {
                    roadOperatingPicValue = roadOperatingPic.getValue();
                } else {
                    roadOperatingPicValue = null;
                }
            } else {
                roadOperatingPicValue = null;
            }
            if ((dirtyFlags & 0x280400000L) != 0L) {
                LiveData<String> profiledPic;
                if (viewModel != null) {
                    profiledPic = viewModel.getProfiledPic();
                } else {
                    profiledPic = null;
                }
                updateLiveDataRegistration(22, profiledPic);
                if (profiledPic != null) {
                    profiledPicValue = profiledPic.getValue();
                } else {
                    profiledPicValue = null;
                }
            } else {
                profiledPicValue = null;
            }
            long profiledErrorDirty = dirtyFlags & 0x280800000L;
            if (profiledErrorDirty != 0L) {
                LiveData<String> profiledError;
                if (viewModel != null) {
                    profiledError = viewModel.getProfiledError();
                } else {
                    profiledError = null;
                }
                updateLiveDataRegistration(23, profiledError);
                if (profiledError != null) {
                    profiledErrorValue = profiledError.getValue();
                } else {
                    profiledErrorValue = null;
                }
                boolean profiledErrorNull = profiledErrorValue == null;
                if (profiledErrorDirty != 0L) {
                    // Records the chosen branch in the local copy: 2^53 when there is no profiled
                    // error and 2^52 otherwise.
                    dirtyFlags |= profiledErrorNull ? 9007199254740992L : 4503599627370496L;
                }
                profiledErrorVisibility = profiledErrorNull ? 8 : 0;
            } else {
                profiledErrorValue = null;
                profiledErrorVisibility = 0;
            }
            long driverLicenseRequiredDirty = dirtyFlags & 0x281000000L;
            if (driverLicenseRequiredDirty != 0L) {
                LiveData<Boolean> driverLicenseRequired;
                if (viewModel != null) {
                    driverLicenseRequired = viewModel.getDriverLicenseRequired();
                } else {
                    driverLicenseRequired = null;
                }
                updateLiveDataRegistration(24, driverLicenseRequired);
                boolean required = safeUnbox(driverLicenseRequired != null ? driverLicenseRequired.getValue() : null);
                if (driverLicenseRequiredDirty != 0L) {
                    // Records the chosen branch in the local copy: 2^41 for required and 2^40
                    // otherwise.
                    dirtyFlags |= required ? 2199023255552L : 1099511627776L;
                }
                driverLicenseRequiredVisibility = required ? 0 : 8;
            } else {
                driverLicenseRequiredVisibility = 0;
            }
            if ((0x282000000L & dirtyFlags) != 0L) {
                LiveData<String> idCardFrontPic;
                if (viewModel != null) {
                    idCardFrontPic = viewModel.getIdCardFrontPic();
                } else {
                    idCardFrontPic = null;
                }
                updateLiveDataRegistration(25, idCardFrontPic);
                if (idCardFrontPic != null) {
                    idCardFrontPicValue = idCardFrontPic.getValue();
                } else {
                    idCardFrontPicValue = null;
                }
            } else {
                idCardFrontPicValue = null;
            }
            long qualificationErrorDirty = dirtyFlags & 0x284000000L;
            if (qualificationErrorDirty != 0L) {
                LiveData<String> qualificationError;
                if (viewModel != null) {
                    qualificationError = viewModel.getQualificationError();
                } else {
                    qualificationError = null;
                }
                updateLiveDataRegistration(26, qualificationError);
                if (qualificationError != null) {
                    qualificationErrorValue = qualificationError.getValue();
                } else {
                    qualificationErrorValue = null;
                }
                boolean qualificationErrorNull = qualificationErrorValue == null;
                if (qualificationErrorDirty != 0L) {
                    // Records the chosen branch in the local copy: 2^45 for a null qualification
                    // error and 2^44 otherwise.
                    dirtyFlags |= qualificationErrorNull ? 35184372088832L : 17592186044416L;
                }
                qualificationErrorVisibility = qualificationErrorNull ? 8 : 0;
            } else {
                qualificationErrorValue = null;
                qualificationErrorVisibility = 0;
            }
            if ((dirtyFlags & 0x288000000L) != 0L) {
                LiveData<String> frontErrorMsg;
                if (viewModel != null) {
                    frontErrorMsg = viewModel.getFrontErrorMsg();
                } else {
                    frontErrorMsg = null;
                }
                updateLiveDataRegistration(27, frontErrorMsg);
                if (frontErrorMsg != null) {
                    frontErrorMsgValue = frontErrorMsg.getValue();
                } else {
                    frontErrorMsgValue = null;
                }
                frontErrorMsgVisibility = frontErrorMsgValue == null ? 8 : 0;
            } else {
                frontErrorMsgValue = null;
                frontErrorMsgVisibility = 0;
            }
            if ((dirtyFlags & 0x290000000L) != 0L) {
                LiveData<String> roadTransportPic;
                if (viewModel != null) {
                    roadTransportPic = viewModel.getRoadTransportPic();
                } else {
                    roadTransportPic = null;
                }
                updateLiveDataRegistration(28, roadTransportPic);
                if (roadTransportPic != null) {
                    roadTransportPicValue = roadTransportPic.getValue();
                } else {
                    roadTransportPicValue = null;
                }
            } else {
                roadTransportPicValue = null;
            }
            if ((dirtyFlags & 0x2a0000000L) != 0L) {
                LiveData<Boolean> canSubmit;
                if (viewModel != null) {
                    canSubmit = viewModel.getCanSubmit();
                } else {
                    canSubmit = null;
                }
                updateLiveDataRegistration(29, canSubmit);
                // The submit container mboundView46 is shown only for a true can-submit value;
                // false and null both give View.GONE.
                if (!safeUnbox(canSubmit != null ? canSubmit.getValue() : null)) {
                    canSubmitVisibility = 8;
                } else {
                    canSubmitVisibility = 0;
                }
            } else {
                canSubmitVisibility = 0;
            }
            // 0x2c0000000 is bit 33, bit 31 and bit 30, the plate colour slot.
            long plateColorDirty = 0x2c0000000L & dirtyFlags;
            if (plateColorDirty != 0L) {
                LiveData<ColorDialogType.PlateColor> plateColor;
                if (viewModel != null) {
                    plateColor = viewModel.getPlateColor();
                } else {
                    plateColor = null;
                }
                updateLiveDataRegistration(30, plateColor);
                if (plateColor != null) {
                    plateColorValue = plateColor.getValue();
                } else {
                    plateColorValue = null;
                }
                boolean plateColorNull = plateColorValue == null;
                if (plateColorDirty != 0L) {
                    if (plateColorNull) {
                        // A null colour sets 2^61 and 2^63 (the sign bit, Long.MIN_VALUE) in the
                        // local copy; a chosen colour sets 2^60 and 2^62.
                        dirtyFlags = dirtyFlags | 0x2000000000000000L | Long.MIN_VALUE;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000000000000000L | 4611686018427387904L;
                    }
                }
                // The two visibilities are opposites: with no colour chosen, the hint mboundView32
                // shows and plateColorTv is gone; once a colour is set, the hint hides and the
                // colour text shows.
                plateColorHintVisibility = plateColorNull ? 0 : 8;
                plateColorVisibility = plateColorNull ? 8 : 0;
            } else {
                plateColorValue = null;
                plateColorHintVisibility = 0;
                plateColorVisibility = 0;
            }
        } else {
            // Reached when only bit 32 or no bit in the mask is set. Every value gets a
            // placeholder, and since no apply mask below intersects such a copy, nothing is
            // written.
            driverLicenseErrorVisibility = 0;
            profiledErrorValue = null;
            driverLicenseErrorValue = null;
            frontErrorMsgValue = null;
            profiledPicValue = null;
            vehicleLicenseErrorValue = null;
            backErrorMsgVisibility = 0;
            vehicleLicenseErrorVisibility = 0;
            profiledErrorVisibility = 0;
            roadOperatingErrorVisibility = 0;
            roadOperatingErrorValue = null;
            frontErrorMsgVisibility = 0;
            backErrorMsgValue = null;
            idCardFrontPicValue = null;
            plateWarningValue = null;
            submitText = null;
            roadOperatingPermitValue = null;
            roadTransportErrorValue = null;
            vehicleLicenseUploadValue = null;
            plateColorValue = null;
            qualificationErrorValue = null;
            qualificationPicValue = null;
            roadOperatingPicValue = null;
            roadTransportPicValue = null;
            idCardBackPicValue = null;
            vehicleLicensePicValue = null;
            driverLicensePicValue = null;
            driverLicenseRequiredVisibility = 0;
            qualificationRequiredVisibility = 0;
            qualificationErrorVisibility = 0;
            vehicleLicenseRequiredVisibility = 0;
            plateColorHintVisibility = 0;
            plateColorVisibility = 0;
            progressIsZero = false;
            roadPermitRequiredVisibility = 0;
            roadTransportErrorVisibility = 0;
            roadTransportRequiredVisibility = 0;
            canSubmitVisibility = 0;
            nextIconVisibility = 0;
            cacheLiveVisibility = 0;
            idCardRequiredVisibility = 0;
            plateLengthErrorVisibility = 0;
            carNoValue = null;
        }
        // Second pass. Each error message is written together with the same visibility to its text
        // view and to a companion view, here mboundView44, so both appear and disappear together.
        if ((dirtyFlags & 0x280000010L) != 0L) {
            TextViewBindingAdapter.setText(roadOperatingErrorTv, roadOperatingErrorValue);
            roadOperatingErrorTv.setVisibility(roadOperatingErrorVisibility);
            mboundView44.setVisibility(roadOperatingErrorVisibility);
        }
        // Error text and visibility for the profiled picture, mirrored onto mboundView11.
        if ((dirtyFlags & 0x280800000L) != 0L) {
            TextViewBindingAdapter.setText(this.profiledErrorTv, profiledErrorValue);
            this.profiledErrorTv.setVisibility(profiledErrorVisibility);
            mboundView11.setVisibility(profiledErrorVisibility);
        }
        if ((dirtyFlags & 0x280002000L) != 0L) {
            TextViewBindingAdapter.setText(driverLicenseErrorTv, driverLicenseErrorValue);
            driverLicenseErrorTv.setVisibility(driverLicenseErrorVisibility);
            mboundView16.setVisibility(driverLicenseErrorVisibility);
        }
        if ((dirtyFlags & 0x280000100L) != 0L) {
            TextViewBindingAdapter.setText(vehicleLicenseErrorTv, vehicleLicenseErrorValue);
            vehicleLicenseErrorTv.setVisibility(vehicleLicenseErrorVisibility);
            mboundView26.setVisibility(vehicleLicenseErrorVisibility);
        }
        if ((dirtyFlags & 0x280000004L) != 0L) {
            TextViewBindingAdapter.setText(backErrorTv, backErrorMsgValue);
            backErrorTv.setVisibility(backErrorMsgVisibility);
            mboundView7.setVisibility(backErrorMsgVisibility);
        }
        // Error text and visibility for the ID card front, mirrored onto mboundView3.
        if ((dirtyFlags & 0x288000000L) != 0L) {
            TextViewBindingAdapter.setText(frontErrorTv, frontErrorMsgValue);
            frontErrorTv.setVisibility(frontErrorMsgVisibility);
            mboundView3.setVisibility(frontErrorMsgVisibility);
        }
        if ((dirtyFlags & 0x280400000L) != 0L) {
            // Image loading goes through ImageBindings.loadImage with the current string value,
            // including null when the view model or its LiveData is absent.
            ImageBindings.loadImage(profiledPicIv, profiledPicValue);
        }
        // listeners are attached only on a full rebind
        if ((0x200000000L & dirtyFlags) != 0L) {
            // Listeners are attached only under bit 33, which is set by the constructor's
            // invalidateAll and any later invalidateAll. They do not depend on the view model or
            // activity, because each handler reads mActivity or mViewModel when the click happens.
            profiledPicIv.setOnClickListener(mCallback61);
            roadTransportPicIv.setOnClickListener(mCallback77);
            roadOperatingPicIv.setOnClickListener(mCallback73);
            qualificationPicIv.setOnClickListener(mCallback63);
            mboundView1.setOnClickListener(mCallback55);
            mboundView14.setOnClickListener(mCallback59);
            mboundView19.setOnClickListener(this.mCallback81);
            mboundView24.setOnClickListener(this.mCallback79);
            mboundView37.setOnClickListener(mCallback69);
            mboundView42.setOnClickListener(mCallback83);
            // Installs the watcher that drives the two-way binding; the three null arguments mean
            // no before, on or after callbacks besides the inverse listener.
            TextViewBindingAdapter.setTextWatcher(mboundView47, null, null, null, etcAndroidDatabindingListenerEditText);
            mboundView9.setOnClickListener(mCallback53);
            carNoInputTv.setOnClickListener(mCallback65);
            submitTv.setOnClickListener(mCallback67);
            driverLicensePicIv.setOnClickListener(mCallback75);
            vehicleLicensePicIv.setOnClickListener(this.mCallback71);
            idCardFrontPicIv.setOnClickListener(mCallback51);
            idCardBackPicIv.setOnClickListener(mCallback57);
        }
        // Road transport picture reload, triggered by slot 28's bit 0x10000000 or by a new view
        // model or full invalidation.
        if ((0x290000000L & dirtyFlags) != 0L) {
            ImageBindings.loadImage(roadTransportPicIv, roadTransportPicValue);
        }
        if ((0x280200000L & dirtyFlags) != 0L) {
            ImageBindings.loadImage(roadOperatingPicIv, roadOperatingPicValue);
        }
        if ((0x280000200L & dirtyFlags) != 0L) {
            ImageBindings.loadImage(qualificationPicIv, qualificationPicValue);
        }
        if ((0x281000000L & dirtyFlags) != 0L) {
            // The required-state containers (mboundView13, mboundView18, mboundView36,
            // mboundView41, mboundView8) each follow one Boolean from the view model.
            mboundView13.setVisibility(driverLicenseRequiredVisibility);
        }
        if ((0x280080000L & dirtyFlags) != 0L) {
            mboundView18.setVisibility(qualificationRequiredVisibility);
        }
        // Qualification error text, with the same visibility applied to mboundView21 and
        // qualificationErrorTv.
        if ((0x284000000L & dirtyFlags) != 0L) {
            mboundView21.setVisibility(qualificationErrorVisibility);
            TextViewBindingAdapter.setText(qualificationErrorTv, qualificationErrorValue);
            qualificationErrorTv.setVisibility(qualificationErrorVisibility);
        }
        // One Boolean controls four containers at once, so the vehicle licence group is always
        // shown or hidden as a unit.
        if ((0x280000400L & dirtyFlags) != 0L) {
            mboundView23.setVisibility(vehicleLicenseRequiredVisibility);
            mboundView28.setVisibility(vehicleLicenseRequiredVisibility);
            mboundView30.setVisibility(vehicleLicenseRequiredVisibility);
            mboundView34.setVisibility(vehicleLicenseRequiredVisibility);
        }
        // Applied together so the hint and the colour text never show at once; bindPlateColor
        // receives null when no colour is chosen.
        if ((0x2c0000000L & dirtyFlags) != 0L) {
            mboundView32.setVisibility(plateColorHintVisibility);
            BaseOcrViewModel.bindPlateColor(plateColorTv, plateColorValue);
            plateColorTv.setVisibility(plateColorVisibility);
        }
        if ((0x280020000L & dirtyFlags) != 0L) {
            // The text of mboundView35 is set by BasicInfoVm.setLengthText from the vehicle
            // licence upload value, not by a plain setText.
            BasicInfoVm.setLengthText(mboundView35, vehicleLicenseUploadValue);
        }
        // The enabled state depends on slot 15 only, independent of the text written to
        // mboundView35 just above.
        if ((0x280008000L & dirtyFlags) != 0L) {
            mboundView35.setEnabled(progressIsZero);
            carNoInputTv.setEnabled(progressIsZero);
        }
        if ((0x280100000L & dirtyFlags) != 0L) {
            mboundView36.setVisibility(roadPermitRequiredVisibility);
        }
        if ((0x280004000L & dirtyFlags) != 0L) {
            // Road transport error text, with the same visibility applied to mboundView39 and
            // roadTransportErrorTv.
            mboundView39.setVisibility(roadTransportErrorVisibility);
            TextViewBindingAdapter.setText(roadTransportErrorTv, roadTransportErrorValue);
            roadTransportErrorTv.setVisibility(roadTransportErrorVisibility);
        }
        if ((0x280000800L & dirtyFlags) != 0L) {
            mboundView41.setVisibility(roadTransportRequiredVisibility);
        }
        if ((0x2a0000000L & dirtyFlags) != 0L) {
            mboundView46.setVisibility(canSubmitVisibility);
        }
        // Writes the view model's permit text into the EditText; when the change came from the
        // user's own typing, the text is already equal and setText leaves the field untouched.
        if ((dirtyFlags & 0x280000001L) != 0L) {
            TextViewBindingAdapter.setText(mboundView47, roadOperatingPermitValue);
        }
        // Runs only on a new view model or a full invalidation, the same bits that recomputed
        // nextToCardInfo, so the icon and the label always change together.
        if ((0x280000000L & dirtyFlags) != 0L) {
            mboundView49.setVisibility(nextIconVisibility);
            TextViewBindingAdapter.setText(submitTv, submitText);
        }
        // Shows mboundView50 only when the observed code equalled 103 in the first pass.
        if ((dirtyFlags & 0x280000040L) != 0L) {
            mboundView50.setVisibility(cacheLiveVisibility);
        }
        if ((0x280040000L & dirtyFlags) != 0L) {
            mboundView8.setVisibility(idCardRequiredVisibility);
        }
        // The warning text and its visibility use separate slots, 16 and 12, so the text can
        // change while the view stays hidden.
        if ((0x280010000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(plateWarningTv, plateWarningValue);
        }
        // Plate length error visibility, kept apart from the warning text bound just above.
        if ((0x280001000L & dirtyFlags) != 0L) {
            plateWarningTv.setVisibility(plateLengthErrorVisibility);
        }
        // Car number text; carNoInputTv is also the click target for index 12, which opens the car
        // number dialog.
        if ((dirtyFlags & 0x280000002L) != 0L) {
            TextViewBindingAdapter.setText(carNoInputTv, carNoValue);
        }
        if ((dirtyFlags & 0x280000020L) != 0L) {
            ImageBindings.loadImage(driverLicensePicIv, driverLicensePicValue);
        }
        if ((dirtyFlags & 0x280000008L) != 0L) {
            ImageBindings.loadImage(vehicleLicensePicIv, vehicleLicensePicValue);
        }
        // ID card front and back pictures are reloaded separately, from slots 25 and 7.
        if ((0x282000000L & dirtyFlags) != 0L) {
            ImageBindings.loadImage(idCardFrontPicIv, idCardFrontPicValue);
        }
        if ((dirtyFlags & 0x280000080L) != 0L) {
            ImageBindings.loadImage(idCardBackPicIv, idCardBackPicValue);
        }
    }

    /**
     * Receives every click from the IndexedClickListener instances and dispatches by the index
     * they were created with. Indexes 1 to 16 go to the activity and 17 to the view model. Each
     * case reads the field once into a local and does nothing while it is null, so clicks before
     * setActivity or setViewModel are dropped without error. An index outside 1 to 17 falls to
     * default and does nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Index 1 comes from mboundView1 and index 4 from mboundView9, and both open the ID
            // sample dialog.
            case 1: {
                ReUploadActivity activity = mActivity;
                if (activity != null) {
                    activity.showSampleDialog(SampleType.ID);
                }
                break;
            }
            // The photo picker cases pass a fixed code string chosen by index: "1" ID front, "2"
            // ID back, "3" profiled, "4" driver licence, "5" qualification, "6" vehicle licence,
            // "7" road transport, "8" road operating picture view.
            case 2: {
                ReUploadActivity activity = mActivity;
                if (activity != null) {
                    activity.showPhotoSelectDialog("1");
                }
                break;
            }
            case 3: {
                ReUploadActivity activity = mActivity;
                if (activity != null) {
                    activity.showPhotoSelectDialog("2");
                }
                break;
            }
            case 4: {
                ReUploadActivity activity = mActivity;
                if (activity != null) {
                    activity.showSampleDialog(SampleType.ID);
                }
                break;
            }
            case 5: {
                ReUploadActivity activity = mActivity;
                if (activity != null) {
                    activity.showPhotoSelectDialog("3");
                }
                break;
            }
            // Index 6 comes from mboundView14, and the other sample cases come from mboundView19
            // (8), mboundView24 (10), mboundView37 (13) and mboundView42 (15).
            case 6: {
                ReUploadActivity activity = mActivity;
                if (activity != null) {
                    activity.showSampleDialog(SampleType.DRIVER_LICENCE);
                }
                break;
            }
            case 7: {
                ReUploadActivity activity = mActivity;
                if (activity != null) {
                    activity.showPhotoSelectDialog("4");
                }
                break;
            }
            case 8: {
                ReUploadActivity activity = mActivity;
                if (activity != null) {
                    activity.showSampleDialog(SampleType.QUALIFICATION_CART);
                }
                break;
            }
            case 9: {
                ReUploadActivity activity = mActivity;
                if (activity != null) {
                    activity.showPhotoSelectDialog("5");
                }
                break;
            }
            case 10: {
                ReUploadActivity activity = mActivity;
                if (activity != null) {
                    activity.showSampleDialog(SampleType.DRIVING_LICENCE);
                }
                break;
            }
            case 11: {
                ReUploadActivity activity = mActivity;
                if (activity != null) {
                    activity.showPhotoSelectDialog("6");
                }
                break;
            }
            // Index 12 is attached to carNoInputTv, so tapping the car number text opens the
            // activity's input dialog rather than editing in place.
            case 12: {
                ReUploadActivity activity = mActivity;
                if (activity != null) {
                    activity.showCarNoInputDialog();
                }
                break;
            }
            case 13: {
                ReUploadActivity activity = mActivity;
                if (activity != null) {
                    activity.showSampleDialog(SampleType.ROAD_TRANSPORT_CERT);
                }
                break;
            }
            case 14: {
                ReUploadActivity activity = mActivity;
                if (activity != null) {
                    activity.showPhotoSelectDialog("7");
                }
                break;
            }
            case 15: {
                ReUploadActivity activity = mActivity;
                if (activity != null) {
                    activity.showSampleDialog(SampleType.ROAD_BIS_CERT);
                }
                break;
            }
            case 16: {
                ReUploadActivity activity = mActivity;
                if (activity != null) {
                    activity.showPhotoSelectDialog("8");
                }
                break;
            }
            // Only the submit button (index 17) goes to the view model instead of the activity,
            // and it is dropped if no view model has been set.
            case 17: {
                ReUploadVm viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.submit();
                }
                break;
            }
            // Indexes are fixed in the constructor at 1 to 17, so this branch is reached only by
            // an IndexedClickListener created elsewhere with another index.
            default:
                break;
        }
    }
}
