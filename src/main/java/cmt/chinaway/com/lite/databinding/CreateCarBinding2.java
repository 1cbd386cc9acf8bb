/*
 * Keeps the views of a vehicle registration screen in step with a presenter view model and passes
 * view clicks to an activity or the presenter. The constructor finds 38 views under the root, then
 * invalidateAll queues a first full pass. Setters and observed LiveData changes each OR a bit into
 * mDirtyFlags, and executeBindings later takes and clears those bits, updating only the views
 * whose bits are set. Fifteen presenter LiveData objects are observed in slots 0 to 14, and
 * onFieldChange maps a slot back to its bit. Text typed into plateEditText flows back to the
 * presenter through textWatcherCallback, and ten click listeners all lead into onItemClick.
 */
package cmt.chinaway.com.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.generated.callback.OnItemClickListener;
import cmt.chinaway.com.lite.module.verification.viewmodel.BaseOcrViewModel;
import cmt.chinaway.com.lite.module.verification.viewmodel.BasicInfoVm;
import cmt.chinaway.com.lite.ui.dialog.plate.ColorDialogType;
import cmt.chinaway.com.lite.util.ImageBindings;

/**
 * Implements OnItemClickListener.Listener so that the ten OnItemClickListener objects built in the
 * constructor can be given this binding along with a number from 1 to 10, which onItemClick
 * switches on.
 */
public class CreateCarBinding2 extends CreateCarBinding  implements OnItemClickListener.Listener {

    /**
     * With no included layouts, every entry of the bindings array comes from this layout alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Sends views found only by id to fixed slots 25 to 37 of the array mapBindings fills. Slots 0
     * to 24 come from the layout's binding tags, which is why the array has 38 entries. The
     * constructor casts these slot numbers into typed fields, so moving a view to another slot
     * here means changing the matching cast too.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_taken_guide, 25);
        sViewsWithIds.put(R.id.drivingLicenceTv, 26);
        sViewsWithIds.put(R.id.imageView9, 27);
        sViewsWithIds.put(R.id.carNoTv, 28);
        sViewsWithIds.put(R.id.car_plate_tv, 29);
        sViewsWithIds.put(R.id.imageView12, 30);
        sViewsWithIds.put(R.id.ic_next, 31);
        sViewsWithIds.put(R.id.transport_cert, 32);
        sViewsWithIds.put(R.id.roadCertHint, 33);
        sViewsWithIds.put(R.id.transport_bis_cert, 34);
        sViewsWithIds.put(R.id.tv2, 35);
        sViewsWithIds.put(R.id.road_biz_cert_no_tv, 36);
        sViewsWithIds.put(R.id.otherCertLabel, 37);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * These private fields hold views that only this class uses, each cast once in the constructor
     * from a fixed slot (titleTv from 1, plateEditText from 21, roadCertHintTv from 9, and so on).
     */
    @NonNull
    private final android.widget.TextView titleTv;
    @NonNull
    private final android.widget.TextView subtitleTv;
    @NonNull
    private final android.widget.TextView hintTv;
    @NonNull
    private final android.widget.TextView roadBizCertSampleTv;
    @NonNull
    private final android.widget.TextView drivingLicenceIv;
    @NonNull
    private final android.widget.EditText plateEditText;
    @NonNull
    private final android.widget.TextView photoHintTv;
    @NonNull
    private final android.widget.TextView carNoTv;
    @NonNull
    private final android.widget.TextView guideTv;
    @NonNull
    private final android.widget.TextView roadCertHintTv;
    /**
     * Each click listener below is created once in the constructor with the number in its name.
     * onItemClick handles that number, so mCallback1 on titleTv reaches case 1 and mCallback10 on
     * submitButton reaches case 10. The listeners are attached to views only on a full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // listeners
    private androidx.databinding.InverseBindingListener textWatcherCallback = new androidx.databinding.InverseBindingListener() {
        // Runs when the text of plateEditText changes, because executeBindings installs this
        // listener through TextViewBindingAdapter.setTextWatcher. It copies the current text into
        // the presenter's roadOperatingPermit LiveData, the same LiveData that slot 1 of
        // executeBindings writes back into plateEditText.
        @Override public void onChange() {
            // Inverse of: presenter.roadOperatingPermit
            String viewModelDrivingLicenceNoGet = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(plateEditText);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            BaseOcrViewModel viewModel = CreateCarBinding2.this.presenter;

            // With no presenter set, the typed text is dropped: nothing is stored and nothing
            // throws.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // viewModel.roadOperatingPermit
            androidx.lifecycle.MutableLiveData<String> viewModelDrivingLicenceNo = null;
            if (viewModelJavaLangObjectNull) {

                // Setting the value notifies the observer registered in slot 1, which sets bit
                // 0x2, so executeBindings calls setText on plateEditText with the same string.
                // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged,
                // and that is where this round trip stops.
                viewModelDrivingLicenceNo = viewModel.getRoadOperatingPermit();

                // If the presenter returns a null LiveData, the text is dropped in the same way as
                // with no presenter.
                if (viewModelDrivingLicenceNo != null) {
                    // read viewModel.roadOperatingPermit.setValue(viewModelDrivingLicenceNoGet)
                    viewModelDrivingLicenceNo.setValue(viewModelDrivingLicenceNoGet);
                }
            }
        }
    };
    // Dirty flag value for OR'ing with {@link #mDirtyFlags}
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root view and returns 38 views, placing tagged views by their tag slot
     * and id-only views by sViewsWithIds. The private constructor then casts those slots into
     * typed fields.
     */
    public CreateCarBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private CreateCarBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 sizes the table of observed fields and matches local field ids 0 to 14 used by
        // updateLiveDataRegistration and onFieldChange. The casts after it are positional
        // arguments, so their order must follow the base constructor's parameter list.
        super(bindingComponent, root, 15
            , (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[28],
            (android.widget.TextView) bindings[29], (android.widget.TextView) bindings[4],
            (android.widget.TextView) bindings[26], (android.widget.ImageView) bindings[31],
            (android.widget.ImageView) bindings[30], (android.widget.ImageView) bindings[27],
            (android.widget.ImageView) bindings[12], (android.widget.ImageView) bindings[17],
            (android.view.View) bindings[25], (android.widget.ImageView) bindings[23],
            (android.widget.TextView) bindings[37], (android.widget.ImageView) bindings[22],
            (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[8],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[20], (androidx.constraintlayout.widget.ConstraintLayout) bindings[15],
            (android.widget.TextView) bindings[36], (android.widget.TextView) bindings[14],
            (android.widget.TextView) bindings[33], (androidx.constraintlayout.widget.ConstraintLayout) bindings[10],
            (android.widget.TextView) bindings[34], (android.widget.TextView) bindings[32],
            (android.widget.TextView) bindings[35], (android.widget.TextView) bindings[24],
            (android.widget.ImageView) bindings[2]);
        // Clearing each bound view's tag removes the marker that mapBindings read to place that
        // view in the array.
        this.plateNoText.setTag(null);
        this.plateColorText.setTag(null);
        this.roadTransportImage.setTag(null);
        this.roadOperatingImage.setTag(null);
        this.insuranceImage.setTag(null);
        // Slot 0 is the layout root. executeBindings never writes to it; only its tag is cleared.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.titleTv = (android.widget.TextView) bindings[1];
        this.titleTv.setTag(null);
        this.subtitleTv = (android.widget.TextView) bindings[11];
        this.subtitleTv.setTag(null);
        this.hintTv = (android.widget.TextView) bindings[13];
        this.hintTv.setTag(null);
        this.roadBizCertSampleTv = (android.widget.TextView) bindings[16];
        this.roadBizCertSampleTv.setTag(null);
        this.drivingLicenceIv = (android.widget.TextView) bindings[18];
        this.drivingLicenceIv.setTag(null);
        this.plateEditText = (android.widget.EditText) bindings[21];
        this.plateEditText.setTag(null);
        this.photoHintTv = (android.widget.TextView) bindings[3];
        this.photoHintTv.setTag(null);
        this.carNoTv = (android.widget.TextView) bindings[5];
        this.carNoTv.setTag(null);
        this.guideTv = (android.widget.TextView) bindings[7];
        this.guideTv.setTag(null);
        this.roadCertHintTv = (android.widget.TextView) bindings[9];
        this.roadCertHintTv.setTag(null);
        this.driverCarImage.setTag(null);
        this.plateColorView.setTag(null);
        this.plateWarningText.setTag(null);
        this.submitHintOne.setTag(null);
        this.submitHintTwo.setTag(null);
        this.roadTransportErrorText.setTag(null);
        this.submitHintThree.setTag(null);
        this.submitButton.setTag(null);
        this.vehicleLicenseImage.setTag(null);
        // Attaches this binding to the root view so that the binding can be found again from that
        // view.
        setRootTag(root);
        // listeners
        mCallback10 = new OnItemClickListener(this, 10);
        // Each number here is the onItemClick case that the listener triggers; the listeners are
        // only built here and are attached in the full-rebind branch of executeBindings.
        mCallback6 = new OnItemClickListener(this, 6);
        mCallback1 = new OnItemClickListener(this, 1);
        mCallback7 = new OnItemClickListener(this, 7);
        mCallback4 = new OnItemClickListener(this, 4);
        mCallback8 = new OnItemClickListener(this, 8);
        mCallback3 = new OnItemClickListener(this, 3);
        mCallback9 = new OnItemClickListener(this, 9);
        mCallback5 = new OnItemClickListener(this, 5);
        mCallback2 = new OnItemClickListener(this, 2);
        // Must come last, after every field and listener exists, because the rebind it requests
        // reads them. It also replaces the initial all-ones value of mDirtyFlags with just the
        // full-rebind bit 0x20000.
        invalidateAll();
    }

    /**
     * Marks the whole binding stale and schedules a rebind. The next executeBindings pass re-reads
     * every LiveData and re-attaches every listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops other pending bits. That loses nothing,
                // because 0x20000 is part of every mask tested in executeBindings.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * True from the moment a setter, invalidateAll or a LiveData change sets a bit until
     * executeBindings clears mDirtyFlags to 0. The check uses the same lock as the writers.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets a variable by numeric id: 8 sets the presenter and 1 sets the activity. Any other id is
     * ignored and reported as false. An object of the wrong type throws ClassCastException at the
     * cast, while null passes the cast and clears the variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setPresenter((cmt.chinaway.com.lite.module.verification.viewmodel.CreateCarViewModel) variable);
        }
        else if (1 == variableId) {
            setActivity((cmt.chinaway.com.lite.module.verification.CreateCarActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable cmt.chinaway.com.lite.module.verification.CreateCarActivity Activity) {
        // The activity is kept in model and is read only inside onItemClick, at click time.
        this.model = Activity;
        synchronized(this) {
            // Bit 0x10000 lies outside every mask in executeBindings, so setting the activity
            // changes no view. It only makes later clicks work, since cases 1 to 9 of onItemClick
            // do nothing while model is null.
            mDirtyFlags |= 0x10000L;
        }
        // Tells observers of this binding that the variable with id 1 changed, before the rebind
        // is queued.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable cmt.chinaway.com.lite.module.verification.viewmodel.CreateCarViewModel Presenter) {
        // The presenter supplies all fifteen observed LiveData objects and handles the submit
        // click.
        this.presenter = Presenter;
        synchronized(this) {
            // Bit 0x8000 is in every LiveData mask in executeBindings. A new presenter, or null,
            // therefore makes the next pass re-read all fifteen LiveData objects and move each
            // observer registration to the new ones.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Turns a change in an observed LiveData into its dirty bit. Local field id n is the slot
     * given to updateLiveDataRegistration, and its handler sets bit 1 << n; for example, slot 14
     * (plateColor) sets 0x4000. A true result makes the base class schedule a rebind, and an
     * unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPlateChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onPlateNoChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onCarNoChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onTitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onHintChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onPhotoHintChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onSubtitleChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onGuideChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onFlagOneChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onRoadTransChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onRoadBizChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onRoadCertChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onCarNoHintChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onFlagTwoChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 14 :
                return onDialogStatusChanged((androidx.lifecycle.MutableLiveData<ColorDialogType.PlateColor>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the presenter's vehicleLicenseUpload LiveData. Bit 0x1 re-runs only the block
     * that reads it and passes the value to BasicInfoVm.setLengthText for roadCertHintTv.
     */
    private boolean onPlateChanged(androidx.lifecycle.MutableLiveData<java.lang.String> PlateS, int fieldId) {
        // A LiveData change arrives with fieldId 0. Any other id leaves the flags alone and
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds roadOperatingPermit. Bit 0x2 refreshes the text of plateEditText, including
     * after textWatcherCallback stores a value there.
     */
    private boolean onPlateNoChanged(androidx.lifecycle.MutableLiveData<java.lang.String> PlateNoS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds carNo. Bit 0x4 refreshes only the text of carNoTv.
     */
    private boolean onCarNoChanged(androidx.lifecycle.MutableLiveData<java.lang.String> carNoS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds insurancePic. Bit 0x8 reloads only the image of insuranceImage.
     */
    private boolean onTitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> titleS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds vehicleLicensePic. Bit 0x10 reloads only the image of vehicleLicenseImage.
     */
    private boolean onHintChanged(androidx.lifecycle.MutableLiveData<java.lang.String> hintS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds roadOperatingError. Bit 0x20 re-sets the text of plateNoText and the visibility
     * shared by plateNoText and drivingLicenceIv.
     */
    private boolean onPhotoHintChanged(androidx.lifecycle.MutableLiveData<java.lang.String> PhotoHintS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds driverCarPic. Bit 0x40 reloads only driverCarImage.
     */
    private boolean onSubtitleChanged(androidx.lifecycle.MutableLiveData<java.lang.String> subtitleS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds vehicleLicenseError. Bit 0x80 re-sets the text of plateColorText and the
     * visibility shared by plateColorText and photoHintTv.
     */
    private boolean onGuideChanged(androidx.lifecycle.MutableLiveData<java.lang.String> guideS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds the Boolean plateLengthError. Bit 0x100 changes only the visibility of
     * plateWarningText, not its text.
     */
    private boolean onFlagOneChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FlagOneS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds roadOperatingPic. Bit 0x200 reloads only roadOperatingImage.
     */
    private boolean onRoadTransChanged(androidx.lifecycle.MutableLiveData<java.lang.String> RoadTransS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 holds roadTransportError. Bit 0x400 re-sets roadTransportErrorText and the
     * visibility shared by it and hintTv.
     */
    private boolean onRoadBizChanged(androidx.lifecycle.MutableLiveData<java.lang.String> RoadBizS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 holds plateWarning. Bit 0x800 re-sets the text of plateWarningText, whose visibility
     * comes from slot 8 instead.
     */
    private boolean onRoadCertChanged(androidx.lifecycle.MutableLiveData<java.lang.String> RoadCertS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 holds roadTransportPic. Bit 0x1000 falls in mask 0x29000 and reloads only
     * roadTransportImage.
     */
    private boolean onCarNoHintChanged(androidx.lifecycle.MutableLiveData<java.lang.String> CarNoHintS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 holds the Boolean canSubmit. Bit 0x2000 falls in mask 0x2a000 and toggles the three
     * submit hint views together.
     */
    private boolean onFlagTwoChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> FlagTwoS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 holds plateColor. Bit 0x4000 falls in mask 0x2c000 and updates guideTv,
     * plateColorView and the colour drawn by bindPlateColor.
     */
    private boolean onDialogStatusChanged(androidx.lifecycle.MutableLiveData<ColorDialogType.PlateColor> DialogStatusS, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. Each block runs when its slot bit, the presenter bit
     * 0x8000 or the full bit 0x20000 is set, first reading values and then writing views under the
     * same mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a change that arrives while views are
        // being written sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the presenter once, so the whole pass works against a single object.
        BaseOcrViewModel presenter = this.presenter;
        // field declarations
        androidx.lifecycle.MutableLiveData<java.lang.String> vehicleLicenseUploadS = null;
        java.lang.String vehicleLicenseUploadSGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> roadOperatingPermitS = null;
        java.lang.String roadOperatingPermitSGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> carNoS = null;
        java.lang.String carNoSGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> insurancePicS = null;
        java.lang.String insurancePicSGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vehicleLicensePicS = null;
        java.lang.String vehicleLicensePicSGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> roadOperatingErrorS = null;
        java.lang.String roadOperatingErrorSGet = null;
        boolean roadOperatingErrorSGetJavaLangObjectNull = false;
        int roadOperatingErrorVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> driverCarPicS = null;
        java.lang.String driverCarPicSGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vehicleLicenseErrorS = null;
        java.lang.String vehicleLicenseErrorSGet = null;
        boolean vehicleLicenseErrorSGetJavaLangObjectNull = false;
        int vehicleLicenseErrorVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> plateLengthErrorS = null;
        boolean plateLengthErrorSGet = false;
        int plateLengthErrorVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> roadOperatingPicS = null;
        java.lang.String roadOperatingPicSGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> roadTransportErrorS = null;
        java.lang.String roadTransportErrorSGet = null;
        boolean roadTransportErrorSGetJavaLangObjectNull = false;
        int roadTransportErrorVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> plateWarningS = null;
        java.lang.String plateWarningSGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> roadTransportPicS = null;
        java.lang.String roadTransportPicSGet = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> canSubmitS = null;
        boolean canSubmitSGet = false;
        int canSubmitVisibility = 0;
        androidx.lifecycle.MutableLiveData<ColorDialogType.PlateColor> plateColorS = null;
        ColorDialogType.PlateColor plateColorSGet = null;
        boolean plateColorSGetJavaLangObjectNull = false;
        int guideVisibility = 0;
        int plateColorVisibility = 0;

        // The mask 0x2ffff covers slot bits 0x1 to 0x4000, the presenter bit 0x8000 and the full
        // bit 0x20000. Only the activity bit 0x10000 is outside it, so a pass caused only by
        // setActivity reads nothing.
        if ((dirtyFlags & 0x2ffffL) != 0) {

                // Example: a change in slot 0 gives dirtyFlags 0x1. Since 0x1 & 0x28001 is
                // nonzero, this block and the setLengthText call run, while 0x1 & 0x28002 is zero,
                // so plateEditText is left alone.
                if ((dirtyFlags & 0x28001L) != 0) {
                    // read presenter != null ? presenter.vehicleLicenseUpload : null
                    vehicleLicenseUploadS = ((presenter) != (null)) ? presenter.getVehicleLicenseUpload() : null;
                    // Moves the slot-0 observer to whatever LiveData the presenter returns now, or
                    // drops it when that is null. This registration is what later delivers
                    // onFieldChange with local id 0.
                    updateLiveDataRegistration(0, vehicleLicenseUploadS);
                    // A null presenter or LiveData leaves the value null, and setLengthText
                    // receives it as it is.
                    if (vehicleLicenseUploadS != null) {
                        vehicleLicenseUploadSGet = vehicleLicenseUploadS.getValue();
                    }
                }
                if ((dirtyFlags & 0x28002L) != 0) {
                    // read presenter != null ? presenter.roadOperatingPermit : null
                    roadOperatingPermitS = ((presenter) != (null)) ? presenter.getRoadOperatingPermit() : null;
                    // This registration is what lets the setValue in textWatcherCallback come back
                    // here and refresh plateEditText.
                    updateLiveDataRegistration(1, roadOperatingPermitS);
                    if (roadOperatingPermitS != null) {
                        roadOperatingPermitSGet = roadOperatingPermitS.getValue();
                    }
                }
                if ((dirtyFlags & 0x28004L) != 0) {
                    // read presenter != null ? presenter.carNo : null
                    carNoS = ((presenter) != (null)) ? presenter.getCarNo() : null;
                    updateLiveDataRegistration(2, carNoS);
                    if (carNoS != null) {
                        carNoSGet = carNoS.getValue();
                    }
                }
                if ((dirtyFlags & 0x28008L) != 0) {
                    // read presenter != null ? presenter.insurancePic : null
                    insurancePicS = ((presenter) != (null)) ? presenter.getInsurancePic() : null;
                    updateLiveDataRegistration(3, insurancePicS);
                    if (insurancePicS != null) {
                        insurancePicSGet = insurancePicS.getValue();
                    }
                }
                if ((dirtyFlags & 0x28010L) != 0) {
                    // read presenter != null ? presenter.vehicleLicensePic : null
                    vehicleLicensePicS = ((presenter) != (null)) ? presenter.getVehicleLicensePic() : null;
                    updateLiveDataRegistration(4, vehicleLicensePicS);
                    if (vehicleLicensePicS != null) {
                        vehicleLicensePicSGet = vehicleLicensePicS.getValue();
                    }
                }
                if ((dirtyFlags & 0x28020L) != 0) {
                    // read presenter != null ? presenter.roadOperatingError : null
                    roadOperatingErrorS = ((presenter) != (null)) ? presenter.getRoadOperatingError() : null;
                    updateLiveDataRegistration(5, roadOperatingErrorS);
                    if (roadOperatingErrorS != null) {
                        roadOperatingErrorSGet = roadOperatingErrorS.getValue();
                    }
                    // Only a null error hides the views. An empty string is not null, so it shows
                    // them with blank text.
                    roadOperatingErrorSGetJavaLangObjectNull = (roadOperatingErrorSGet) == (null);
                    if ((dirtyFlags & 0x28020L) != 0) {
                        if (roadOperatingErrorSGetJavaLangObjectNull) {
                            dirtyFlags |= 0x200000L;
                        } else {
                            dirtyFlags |= 0x100000L;
                        }
                    }
                    // hidden while there is no error text
                    roadOperatingErrorVisibility = ((roadOperatingErrorSGetJavaLangObjectNull)) ? (View.GONE) : (View.VISIBLE);
                }
                if ((dirtyFlags & 0x28040L) != 0) {
                    // read presenter != null ? presenter.driverCarPic : null
                    driverCarPicS = ((presenter) != (null)) ? presenter.getDriverCarPic() : null;
                    updateLiveDataRegistration(6, driverCarPicS);
                    if (driverCarPicS != null) {
                        driverCarPicSGet = driverCarPicS.getValue();
                    }
                }
                if ((dirtyFlags & 0x28080L) != 0) {
                    // read presenter != null ? presenter.vehicleLicenseError : null
                    vehicleLicenseErrorS = ((presenter) != (null)) ? presenter.getVehicleLicenseError() : null;
                    updateLiveDataRegistration(7, vehicleLicenseErrorS);
                    if (vehicleLicenseErrorS != null) {
                        vehicleLicenseErrorSGet = vehicleLicenseErrorS.getValue();
                    }
                    // Same rule as for roadOperatingError: a null error makes plateColorText and
                    // photoHintTv GONE, and any non-null string, even an empty one, makes them
                    // VISIBLE.
                    vehicleLicenseErrorSGetJavaLangObjectNull = (vehicleLicenseErrorSGet) == (null);
                    if ((dirtyFlags & 0x28080L) != 0) {
                        if (vehicleLicenseErrorSGetJavaLangObjectNull) {
                            dirtyFlags |= 0x20000000L;
                        } else {
                            dirtyFlags |= 0x10000000L;
                        }
                    }
                    vehicleLicenseErrorVisibility = ((vehicleLicenseErrorSGetJavaLangObjectNull)) ? (View.GONE) : (View.VISIBLE);
                }
                if ((dirtyFlags & 0x28100L) != 0) {
                    // read presenter != null ? presenter.plateLengthError : null
                    plateLengthErrorS = ((presenter) != (null)) ? presenter.getPlateLengthError() : null;
                    updateLiveDataRegistration(8, plateLengthErrorS);
                    // safeUnbox turns a missing LiveData or a null value into false, so an unset
                    // plateLengthError hides plateWarningText.
                    plateLengthErrorSGet = ViewDataBinding.safeUnbox(plateLengthErrorS != null ? plateLengthErrorS.getValue() : null);
                    if ((dirtyFlags & 0x28100L) != 0) {
                        if (plateLengthErrorSGet) {
                            dirtyFlags |= 0x80000L;
                        } else {
                            dirtyFlags |= 0x40000L;
                        }
                    }
                    // The polarity is reversed from the error strings: true shows the warning and
                    // false hides it.
                    plateLengthErrorVisibility = ((plateLengthErrorSGet)) ? (View.VISIBLE) : (View.GONE);
                }
                if ((dirtyFlags & 0x28200L) != 0) {
                    // read presenter != null ? presenter.roadOperatingPic : null
                    roadOperatingPicS = ((presenter) != (null)) ? presenter.getRoadOperatingPic() : null;
                    updateLiveDataRegistration(9, roadOperatingPicS);
                    if (roadOperatingPicS != null) {
                        roadOperatingPicSGet = roadOperatingPicS.getValue();
                    }
                }
                if ((dirtyFlags & 0x28400L) != 0) {
                    // read presenter != null ? presenter.roadTransportError : null
                    roadTransportErrorS = ((presenter) != (null)) ? presenter.getRoadTransportError() : null;
                    updateLiveDataRegistration(10, roadTransportErrorS);
                    if (roadTransportErrorS != null) {
                        roadTransportErrorSGet = roadTransportErrorS.getValue();
                    }
                    // A null roadTransportError hides both roadTransportErrorText and hintTv; any
                    // non-null value shows them.
                    roadTransportErrorSGetJavaLangObjectNull = (roadTransportErrorSGet) == (null);
                    if ((dirtyFlags & 0x28400L) != 0) {
                        if (roadTransportErrorSGetJavaLangObjectNull) {
                            dirtyFlags |= 0x80000000L;
                        } else {
                            dirtyFlags |= 0x40000000L;
                        }
                    }
                    roadTransportErrorVisibility = ((roadTransportErrorSGetJavaLangObjectNull)) ? (View.GONE) : (View.VISIBLE);
                }
                if ((dirtyFlags & 0x28800L) != 0) {
                    // read presenter != null ? presenter.plateWarning : null
                    plateWarningS = ((presenter) != (null)) ? presenter.getPlateWarning() : null;
                    updateLiveDataRegistration(11, plateWarningS);
                    if (plateWarningS != null) {
                        plateWarningSGet = plateWarningS.getValue();
                    }
                }
                if ((dirtyFlags & 0x29000L) != 0) {
                    // read presenter != null ? presenter.roadTransportPic : null
                    roadTransportPicS = ((presenter) != (null)) ? presenter.getRoadTransportPic() : null;
                    updateLiveDataRegistration(12, roadTransportPicS);
                    if (roadTransportPicS != null) {
                        roadTransportPicSGet = roadTransportPicS.getValue();
                    }
                }
                if ((dirtyFlags & 0x2a000L) != 0) {
                    // read presenter != null ? presenter.canSubmit : null
                    canSubmitS = ((presenter) != (null)) ? presenter.getCanSubmit() : null;
                    updateLiveDataRegistration(13, canSubmitS);
                    // A null presenter, LiveData or value reads as false, which hides all three
                    // submit hints.
                    canSubmitSGet = ViewDataBinding.safeUnbox(canSubmitS != null ? canSubmitS.getValue() : null);
                    if ((dirtyFlags & 0x2a000L) != 0) {
                        if (canSubmitSGet) {
                            dirtyFlags |= 0x8000000L;
                        } else {
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                    canSubmitVisibility = ((canSubmitSGet)) ? (View.VISIBLE) : (View.GONE);
                }
                if ((dirtyFlags & 0x2c000L) != 0) {
                    // read presenter != null ? presenter.plateColor : null
                    plateColorS = ((presenter) != (null)) ? presenter.getPlateColor() : null;
                    // Observed in the last slot, 14, matching the 15 slots reserved in the
                    // constructor.
                    updateLiveDataRegistration(14, plateColorS);
                    if (plateColorS != null) {
                        plateColorSGet = plateColorS.getValue();
                    }
                    // Both visibilities below depend only on whether a plate colour value is
                    // present.
                    plateColorSGetJavaLangObjectNull = (plateColorSGet) == (null);
                    if ((dirtyFlags & 0x2c000L) != 0) {
                        if (plateColorSGetJavaLangObjectNull) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                        } else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                        }
                    }
                    // the guide shows until a plate color is chosen, the color view only afterwards
                    guideVisibility = ((plateColorSGetJavaLangObjectNull)) ? (View.VISIBLE) : (View.GONE);
                    // Example: a null value gives guideTv VISIBLE and plateColorView GONE, while
                    // any PlateColor value swaps them. bindPlateColor is still called with a null
                    // value.
                    plateColorVisibility = ((plateColorSGetJavaLangObjectNull)) ? (View.GONE) : (View.VISIBLE);
                }
        }
        // View writes start here, after all values are read. Each write repeats its block's mask,
        // so a view is touched only when its source was re-read in this pass.
        if ((dirtyFlags & 0x28020L) != 0) {
            // plateNoText shows the roadOperatingError text from slot 5.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plateNoText, roadOperatingErrorSGet);
            this.plateNoText.setVisibility(roadOperatingErrorVisibility);
            // drivingLicenceIv has no text binding and only follows the same error visibility as
            // plateNoText.
            this.drivingLicenceIv.setVisibility(roadOperatingErrorVisibility);
        }
        // plateColorText shows the vehicleLicenseError text from slot 7, and photoHintTv takes the
        // same visibility.
        if ((dirtyFlags & 0x28080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plateColorText, vehicleLicenseErrorSGet);
            this.plateColorText.setVisibility(vehicleLicenseErrorVisibility);
            this.photoHintTv.setVisibility(vehicleLicenseErrorVisibility);
        }
        // The roadTransportPic string, possibly null, is passed straight to
        // ImageBindings.loadImage.
        if ((dirtyFlags & 0x29000L) != 0) {
            ImageBindings.loadImage(this.roadTransportImage, roadTransportPicSGet);
        }
        // Listeners are attached only when 0x20000 is set, which the constructor's invalidateAll
        // makes sure of for the first pass. setPresenter and setActivity do not re-attach them,
        // and they do not need to, because the callbacks read presenter and model at click time.
        if ((dirtyFlags & 0x20000L) != 0) {
            // listeners
            this.roadTransportImage.setOnClickListener(mCallback5);
            this.roadOperatingImage.setOnClickListener(mCallback7);
            this.insuranceImage.setOnClickListener(mCallback9);
            this.titleTv.setOnClickListener(mCallback1);
            this.subtitleTv.setOnClickListener(mCallback4);
            this.roadBizCertSampleTv.setOnClickListener(mCallback6);
            // Installs textWatcherCallback as the only text hook on plateEditText; the three null
            // arguments add no before, during or after handlers.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.plateEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textWatcherCallback);
            this.carNoTv.setOnClickListener(mCallback3);
            this.driverCarImage.setOnClickListener(mCallback8);
            this.submitButton.setOnClickListener(mCallback10);
            this.vehicleLicenseImage.setOnClickListener(mCallback2);
        }
        // Slot 9 loads roadOperatingImage and slot 3 below loads insuranceImage, each on its own
        // bit.
        if ((dirtyFlags & 0x28200L) != 0) {
            ImageBindings.loadImage(this.roadOperatingImage, roadOperatingPicSGet);
        }
        if ((dirtyFlags & 0x28008L) != 0) {
            ImageBindings.loadImage(this.insuranceImage, insurancePicSGet);
        }
        // hintTv shares the roadTransportError visibility with roadTransportErrorText but takes no
        // text from it.
        if ((dirtyFlags & 0x28400L) != 0) {
            this.hintTv.setVisibility(roadTransportErrorVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.roadTransportErrorText, roadTransportErrorSGet);
            this.roadTransportErrorText.setVisibility(roadTransportErrorVisibility);
        }
        if ((dirtyFlags & 0x28002L) != 0) {
            // Writes roadOperatingPermit into the editable field. Together with
            // textWatcherCallback, this makes the field a two-way binding on one LiveData.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plateEditText, roadOperatingPermitSGet);
        }
        // carNoTv only shows carNo here; clicking it opens the car number dialog through case 3.
        if ((dirtyFlags & 0x28004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carNoTv, carNoSGet);
        }
        if ((dirtyFlags & 0x2c000L) != 0) {
            this.guideTv.setVisibility(guideVisibility);
            // bindPlateColor gets the value even when it is null and the view is about to be
            // hidden.
            BaseOcrViewModel.bindPlateColor(this.plateColorView, plateColorSGet);
            this.plateColorView.setVisibility(plateColorVisibility);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            // roadCertHintTv is driven by slot 0 through BasicInfoVm.setLengthText rather than
            // plain setText.
            BasicInfoVm.setLengthText(this.roadCertHintTv, vehicleLicenseUploadSGet);
        }
        if ((dirtyFlags & 0x28040L) != 0) {
            ImageBindings.loadImage(this.driverCarImage, driverCarPicSGet);
        }
        // plateWarningText takes its text from slot 11 and its visibility from slot 8 below, so
        // either LiveData can change without affecting the other's effect.
        if ((dirtyFlags & 0x28800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.plateWarningText, plateWarningSGet);
        }
        if ((dirtyFlags & 0x28100L) != 0) {
            this.plateWarningText.setVisibility(plateLengthErrorVisibility);
        }
        // canSubmit true shows all three hints at once, and false or null hides all three.
        if ((dirtyFlags & 0x2a000L) != 0) {
            this.submitHintOne.setVisibility(canSubmitVisibility);
            this.submitHintTwo.setVisibility(canSubmitVisibility);
            this.submitHintThree.setVisibility(canSubmitVisibility);
        }
        // Slot 4 loads vehicleLicenseImage, the last of the five image views.
        if ((dirtyFlags & 0x28010L) != 0) {
            ImageBindings.loadImage(this.vehicleLicenseImage, vehicleLicensePicSGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceClickListener, android.view.View callbackArg_0) {
        // Dispatches on the number each listener was built with. Cases 1 to 9 act only when model,
        // the activity, is set, and case 10 only when presenter is set; otherwise the click does
        // nothing. A number outside 1 to 10 falls through the switch with no effect.
        switch(sourceClickListener) {
            // From titleTv: opens the sample dialog with the DRIVING_LICENCE type.
            case 1: {
                boolean activityJavaLangObjectNull = false;
                // activity != null
                activityJavaLangObjectNull = ((model) != (null));
                if (activityJavaLangObjectNull) {
                    // model
                    this.model.showSampleDialog(cmt.chinaway.com.lite.module.verification.ui.dialog.presenter.SampleDialog.SampleType.DRIVING_LICENCE);
                }
                break;
            }
            // From vehicleLicenseImage: opens the photo select dialog with "6", a code distinct
            // from those of the other four image cases.
            case 2: {
                boolean activityJavaLangObjectNull = false;
                // activity != null
                activityJavaLangObjectNull = ((model) != (null));
                if (activityJavaLangObjectNull) {
                    // model
                    this.model.showPhotoSelectDialog("6");
                }
                break;
            }
            // From carNoTv: opens the car number input dialog, whose result reaches carNoTv only
            // through the presenter's carNo LiveData.
            case 3: {
                boolean activityJavaLangObjectNull = false;
                // activity != null
                activityJavaLangObjectNull = ((model) != (null));
                if (activityJavaLangObjectNull) {
                    // model
                    this.model.showCarNoInputDialog();
                }
                break;
            }
            // From subtitleTv: opens the sample dialog with the ROAD_TRANSPORT_CERT type.
            case 4: {
                boolean activityJavaLangObjectNull = false;
                // activity != null
                activityJavaLangObjectNull = ((model) != (null));
                if (activityJavaLangObjectNull) {
                    // model
                    this.model.showSampleDialog(cmt.chinaway.com.lite.module.verification.ui.dialog.presenter.SampleDialog.SampleType.ROAD_TRANSPORT_CERT);
                }
                break;
            }
            // From roadTransportImage: opens the photo select dialog with "7".
            case 5: {
                boolean activityJavaLangObjectNull = false;
                // activity != null
                activityJavaLangObjectNull = ((model) != (null));
                if (activityJavaLangObjectNull) {
                    // model
                    this.model.showPhotoSelectDialog("7");
                }
                break;
            }
            // From roadBizCertSampleTv: opens the sample dialog with the ROAD_BIS_CERT type.
            case 6: {
                boolean activityJavaLangObjectNull = false;
                // activity != null
                activityJavaLangObjectNull = ((model) != (null));
                if (activityJavaLangObjectNull) {
                    // model
                    this.model.showSampleDialog(cmt.chinaway.com.lite.module.verification.ui.dialog.presenter.SampleDialog.SampleType.ROAD_BIS_CERT);
                }
                break;
            }
            // From roadOperatingImage: opens the photo select dialog with "8".
            case 7: {
                boolean activityJavaLangObjectNull = false;
                // activity != null
                activityJavaLangObjectNull = ((model) != (null));
                if (activityJavaLangObjectNull) {
                    // model
                    this.model.showPhotoSelectDialog("8");
                }
                break;
            }
            // From driverCarImage: opens the photo select dialog with "9".
            case 8: {
                boolean activityJavaLangObjectNull = false;
                // activity != null
                activityJavaLangObjectNull = ((model) != (null));
                if (activityJavaLangObjectNull) {
                    // model
                    this.model.showPhotoSelectDialog("9");
                }
                break;
            }
            // From insuranceImage: opens the photo select dialog with "10".
            case 9: {
                boolean activityJavaLangObjectNull = false;
                // activity != null
                activityJavaLangObjectNull = ((model) != (null));
                if (activityJavaLangObjectNull) {
                    // model
                    this.model.showPhotoSelectDialog("10");
                }
                break;
            }
            // From submitButton: the only case that needs the presenter rather than the activity,
            // so it works even before setActivity is called.
            case 10: {
                boolean activityJavaLangObjectNull = false;
                // presenter != null
                activityJavaLangObjectNull = ((presenter) != (null));
                if (activityJavaLangObjectNull) {
                    // presenter
                    this.presenter.submit();
                }
                break;
            }
        }
    }


}
