/*
 * Binds the basic-info verification screen to a BasicInfoVm and a BasicInfoActivity. Thirteen
 * LiveData values from the view model are observed in numbered slots. A change in any slot, a new
 * view model or activity, or invalidateAll sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then works from a snapshot of those bits and refreshes only the affected views.
 * Three edit texts push typed text back into view-model LiveData through inverse listeners. Five
 * clickable views go through IndexedClickListener into onItemClick, which calls dialog methods on
 * the activity. Every read and write of the dirty flags is synchronized on the binding instance.
 */
package cmt.chinaway.com.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.clicklistener.IndexedClickListener;
import cmt.chinaway.com.lite.module.verification.BasicInfoActivity;
import cmt.chinaway.com.lite.module.verification.viewmodel.BaseOcrViewModel;
import cmt.chinaway.com.lite.module.verification.viewmodel.BasicInfoVm;
import cmt.chinaway.com.lite.util.ImageBindings;

/**
 * Concrete binding for the view fields declared in ActivityBasicInfoBinding, plus private views
 * for the edit texts, clear icons, authentication container and next button. It is its own
 * ClickCallback, so every IndexedClickListener it creates reports back to onItemClick with its
 * index.
 */
public class BasicInfoBinding extends ActivityBasicInfoBinding implements IndexedClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to binding-array indexes 15 to 27 for views that carry no bound
        // expression. Indexes 0 to 14 are filled by mapBindings from the layout's binding tags,
        // which is why those views have their tags cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.basicInfoTv, 15);
        sViewsWithIds.put(R.id.basicInfoRow, 16);
        sViewsWithIds.put(R.id.driverNameTv, 17);
        sViewsWithIds.put(R.id.idCarNoTv, 18);
        sViewsWithIds.put(R.id.phoneNoTv, 19);
        sViewsWithIds.put(R.id.authenWayTv, 20);
        sViewsWithIds.put(R.id.authenTypeTv, 21);
        sViewsWithIds.put(R.id.carBasicInfoTv, 22);
        sViewsWithIds.put(R.id.carNoTv, 23);
        sViewsWithIds.put(R.id.type2card_hint_tv, 24);
        sViewsWithIds.put(cmt.chinaway.com.jiedanbao.R.id.divider, 25);
        sViewsWithIds.put(R.id.otherCertLabel, 26);
        sViewsWithIds.put(R.id.uploadPhotoWithCarTv, 27);
    }

    /**
     * Created once in the constructor and attached only when executeBindings sees the
     * invalidate-all bit. What a click does depends only on the index given to its
     * IndexedClickListener, not on the field name.
     */
    private final View.OnClickListener mOnDriverNameClick;
    private final View.OnClickListener mOnCarNoClick;
    private final View.OnClickListener mOnAuthenWayClick;
    private final View.OnClickListener mOnPhotoClick;
    private final View.OnClickListener mOnSubmitClick;

    // two-way binding: driver name edit text -> view model
    private InverseBindingListener mDriverNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs when the driver-name edit changes. It reads the current text and writes it into
            // getDriverName2, the LiveData observed in slot 5, so the edit and the view model stay
            // in step. With no view model or a null LiveData, the change is dropped.
            String callbackArg = TextViewBindingAdapter.getTextString(BasicInfoBinding.this.mDriverNameEdit);
            BasicInfoVm viewModel = BasicInfoBinding.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelDriverName = viewModel.getDriverName2();
                if (viewModelDriverName != null) {
                    viewModelDriverName.setValue(callbackArg);
                }
            }
        }
    };

    // two-way binding: car number edit text -> view model
    private InverseBindingListener mCarNoWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for the car-number edit: its text goes into getDriverCardLive, the
            // LiveData observed in slot 8.
            String callbackArg = TextViewBindingAdapter.getTextString(BasicInfoBinding.this.mCarNoEdit);
            BaseOcrViewModel viewModel = BasicInfoBinding.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelCarNo = viewModel.getDriverCardLive();
                if (viewModelCarNo != null) {
                    viewModelCarNo.setValue(callbackArg);
                }
            }
        }
    };

    // two-way binding: phone number edit text -> view model
    private InverseBindingListener mPhoneNoWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same pattern for the phone edit: its text goes into getDriverPhone, the LiveData
            // observed in slot 0.
            String callbackArg = TextViewBindingAdapter.getTextString(BasicInfoBinding.this.mPhoneNoEdit);
            BasicInfoVm viewModel = BasicInfoBinding.this.mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelDriverPhone = viewModel.getDriverPhone();
                if (viewModelDriverPhone != null) {
                    viewModelDriverPhone.setValue(callbackArg);
                }
            }
        }
    };

    /**
     * Bit set of pending work. Bits 0x1 to 0x1000 mark LiveData slots 0 to 12 in the order
     * onFieldChange numbers them. 0x2000 marks a new view model, 0x4000 a new activity and 0x8000
     * invalidate-all. executeBindings swaps the value to zero under the instance lock and works
     * from the copy.
     */
    private long mDirtyFlags;

    @Nullable
    private final ConstraintLayout mAuthenContainer;
    @NonNull
    private final LinearLayout mRoot;
    @Nullable
    private final TextView mNextButton;
    @Nullable
    private final EditText mDriverNameEdit;
    @Nullable
    private final ImageView mDriverNameClear;
    @Nullable
    private final EditText mCarNoEdit;
    @Nullable
    private final EditText mPhoneNoEdit;
    @Nullable
    private final ImageView mPhoneNoClear;
    /**
     * mapBindings walks the inflated root into a 28-entry array, indexes 0 to 27, which the
     * private constructor then splits into typed views.
     */
    public BasicInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private BasicInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 13 is the number of LiveData slots and matches registration slots 0 to 12 in
        // executeBindings. Each cast must agree with the view type at its index, or construction
        // fails with ClassCastException.
        super(bindingComponent, root, 13
                , (TextView) bindings[21]
                , (TextView) bindings[20]
                , (LinearLayout) bindings[16]
                , (TextView) bindings[15]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (View) bindings[25]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[12]
                , (ImageView) bindings[7]
                , (ImageView) bindings[11]
                , (TextView) bindings[26]
                , (ImageView) bindings[10]
                , (TextView) bindings[19]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (TextView) bindings[24]
                , (TextView) bindings[27]
                , (TextView) bindings[13]
        );
        // Holds all ones only briefly: invalidateAll at the end replaces it with the
        // invalidate-all bit.
        mDirtyFlags = -1L;
        // Clears the binding tag on each tag-mapped view, indexes 0 to 14, that executeBindings
        // later writes to.
        companyLabel.setTag(null);
        avatarImage.setTag(null);
        photoImage.setTag(null);
        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);
        mDriverNameEdit = (EditText) bindings[1];
        mDriverNameEdit.setTag(null);
        mDriverNameClear = (ImageView) bindings[14];
        mDriverNameClear.setTag(null);
        mCarNoEdit = (EditText) bindings[2];
        mCarNoEdit.setTag(null);
        mPhoneNoEdit = (EditText) bindings[3];
        mPhoneNoEdit.setTag(null);
        mPhoneNoClear = (ImageView) bindings[5];
        mPhoneNoClear.setTag(null);
        mAuthenContainer = (ConstraintLayout) bindings[6];
        mAuthenContainer.setTag(null);
        mNextButton = (TextView) bindings[9];
        mNextButton.setTag(null);
        arrowImage.setTag(null);
        emergencyLabel.setTag(null);
        relationText.setTag(null);
        tipText.setTag(null);
        setRootTag(root);
        // listeners
        mOnDriverNameClick = new IndexedClickListener(this, 2);
        mOnCarNoClick = new IndexedClickListener(this, 5);
        mOnAuthenWayClick = new IndexedClickListener(this, 1);
        mOnPhotoClick = new IndexedClickListener(this, 4);
        mOnSubmitClick = new IndexedClickListener(this, 3);
        // Schedules the first bind, so listeners and text watchers get attached and every view
        // receives its initial value.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Called with the slot a registered LiveData was placed in. Each case sets that slot's
        // dirty bit, and each cast matches the LiveData type registered for that slot. Returning
        // true asks the base class to rebind; an unknown slot returns false and changes nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDriverNameText((MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelPhoneNo((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelDriverName((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelCarNo((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelCarBasicInfo((MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelIdCarNo((MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeViewModelPhotoText((MutableLiveData<String>) object, fieldId);
            case 7:
                return onChangeViewModelEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeViewModelCarNoText((MutableLiveData<String>) object, fieldId);
            case 9:
                return onChangeViewModelIntValue((MutableLiveData<Integer>) object, fieldId);
            case 10:
                return onChangeViewModelAuthenText((MutableLiveData<String>) object, fieldId);
            case 11:
                return onChangeViewModelAuthenType((MutableLiveData<Integer>) object, fieldId);
            case 12:
                return onChangeViewModelSubmitEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelDriverNameText(MutableLiveData<String> ViewModelDriverNameText, int fieldId) {
        // A fieldId of 0 means the whole observed value changed, which is how LiveData changes are
        // reported. Slot 0 holds getDriverPhone, so the phone edit refreshes.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhoneNo(MutableLiveData<String> ViewModelPhoneNo, int fieldId) {
        // Slot 1 holds getHint, which drives the company label's text and visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDriverName(MutableLiveData<String> ViewModelDriverName, int fieldId) {
        // Slot 2 holds getVehicleLicenseUpload, which is passed to setLengthText for the next
        // button.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCarNo(MutableLiveData<String> ViewModelCarNo, int fieldId) {
        // Slot 3 holds getCarNo, which is shown in emergencyLabel.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCarBasicInfo(MutableLiveData<String> ViewModelCarBasicInfo, int fieldId) {
        // Slot 4 holds getInsurancePic, which is loaded into photoImage.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIdCarNo(MutableLiveData<String> ViewModelIdCarNo, int fieldId) {
        // Slot 5 holds getDriverName2, which is shown in the driver-name edit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPhotoText(MutableLiveData<String> ViewModelPhotoText, int fieldId) {
        // Slot 6 holds getDriverCarPic, which is loaded into arrowImage.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(MutableLiveData<Boolean> ViewModelEnabled, int fieldId) {
        // Slot 7 holds getLoading5, which shows the phone clear icon and enables relationText.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCarNoText(MutableLiveData<String> ViewModelCarNoText, int fieldId) {
        // Slot 8 holds getDriverCardLive, which is shown in the car-number edit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIntValue(MutableLiveData<Integer> ViewModelIntValue, int fieldId) {
        // Slot 9 holds getVerifiedType, which sets the authentication container's visibility and
        // the certificate-type text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAuthenText(MutableLiveData<String> ViewModelAuthenText, int fieldId) {
        // Slot 10 holds getProfiledPic, which is loaded into avatarImage.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAuthenType(MutableLiveData<Integer> ViewModelAuthenType, int fieldId) {
        // Slot 11 holds getProgress, which enables or disables the input views.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubmitEnabled(MutableLiveData<Boolean> ViewModelSubmitEnabled, int fieldId) {
        // Slot 12 holds getEnabled, which picks the tip text and the driver-name clear icon's
        // visibility.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 8 is the view model and 1 is the activity. Any other id returns false to
        // show it was not handled, and a value of the wrong type throws ClassCastException on the
        // cast.
        if (8 == variableId) {
            setViewModel((BasicInfoVm) variable);
        } else if (1 == variableId) {
            setActivity((BasicInfoActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable BasicInfoActivity Activity) {
        // Only sets bit 0x4000. executeBindings reads no activity state; onItemClick reads
        // mActivity on each click instead.
        this.mActivity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BasicInfoVm ViewModel) {
        // Bit 0x2000 is part of every LiveData mask in executeBindings. A new view model therefore
        // re-reads all 13 LiveData values and moves each slot's registration to the new instance.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }


    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending slot bits are dropped. Because 0x8000 is in
            // every mask, the next executeBindings still recomputes every view and also reattaches
            // the listeners.
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the activity bit that updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClick(int id, View view) {
        // The id is the index each IndexedClickListener was built with. Every branch does nothing
        // when no activity is set, and ids outside 1 to 5 do nothing. Three branches share
        // showPhotoSelectDialog and differ only in the string they pass.
        switch (id) {
            case 3: {
                BasicInfoActivity activity = mActivity;
                if ((activity != null)) {
                    activity.showCarNoInputDialog();
                }
                break;
            }
            case 1: {
                BasicInfoActivity activity = mActivity;
                if ((activity != null)) {
                    activity.showAuthenWayDialog(1, "");
                }
                break;
            }
            case 4: {
                BasicInfoActivity activity = mActivity;
                if ((activity != null)) {
                    activity.showPhotoSelectDialog("9");
                }
                break;
            }
            case 2: {
                BasicInfoActivity activity = mActivity;
                if ((activity != null)) {
                    activity.showPhotoSelectDialog("3");
                }
                break;
            }
            case 5: {
                BasicInfoActivity activity = mActivity;
                if ((activity != null)) {
                    activity.showPhotoSelectDialog("10");
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits and triggers a later rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BasicInfoVm viewModel = mViewModel;
        LiveData<String> viewModelDriverPhone = null;
        String stringViewModelDriverPhone = null;
        LiveData<String> viewModelCompany = null;
        String stringViewModelCompany = null;
        int companyLabelVisibility = 0;
        LiveData<String> viewModelLength = null;
        String stringViewModelLength = null;
        LiveData<String> viewModelEmergency = null;
        String stringViewModelEmergency = null;
        LiveData<String> viewModelPhoto = null;
        String stringViewModelPhoto = null;
        LiveData<String> viewModelDriverName = null;
        String stringViewModelDriverName = null;
        LiveData<String> viewModelAvatar = null;
        String stringViewModelAvatar = null;
        LiveData<Boolean> viewModelLoading = null;
        Boolean booleanViewModelLoading = null;
        boolean loading = false;
        int phoneNoClearVisibility = 0;
        LiveData<String> viewModelCarNo = null;
        String stringViewModelCarNo = null;
        LiveData<Integer> viewModelVerifiedType = null;
        Integer integerViewModelVerifiedType = null;
        int verifiedType = 0;
        int authenContainerVisibility = 0;
        LiveData<String> viewModelRoadOperatingPic = null;
        String stringViewModelRoadOperatingPic = null;
        LiveData<Integer> viewModelEnabled = null;
        Integer integerViewModelEnabled = null;
        boolean viewsEnabled = false;
        boolean phoneNoEnabled = false;
        LiveData<Boolean> viewModelLoadingState = null;
        Boolean booleanViewModelLoadingState = null;
        String submitText = null;
        int driverNameClearVisibility = 0;
        // 0xbfff covers every bit except the activity bit 0x4000. A pass caused only by
        // setActivity reads no LiveData, and since no later mask matches either, it touches no
        // view.
        if ((dirtyFlags & 0xbfffL) != 0) {
            // Each mask combines invalidate-all 0x8000, view model 0x2000 and one slot bit. For
            // example, 0xa001 = 0x8000 | 0x2000 | 0x1, so the phone value is re-read after
            // invalidateAll, a new view model or a slot-0 change, and skipped otherwise.
            if ((dirtyFlags & 0xa001L) != 0) {
                if ((viewModel) != null) {
                    viewModelDriverPhone = viewModel.getDriverPhone();
                }
                // Registers the LiveData in slot 0 before reading it, replacing whatever that slot
                // held. With no view model the LiveData is null, so the slot is emptied and the
                // edit later gets null text.
                updateLiveDataRegistration(0, viewModelDriverPhone);
                if (viewModelDriverPhone != null) {
                    stringViewModelDriverPhone = viewModelDriverPhone.getValue();
                }
            }
            if ((dirtyFlags & 0xa002L) != 0) {
                if ((viewModel) != null) {
                    viewModelCompany = viewModel.getHint();
                }
                updateLiveDataRegistration(1, viewModelCompany);
                if (viewModelCompany != null) {
                    stringViewModelCompany = viewModelCompany.getValue();
                }
                // Only null hides the label; an empty string still leaves it VISIBLE with empty
                // text.
                boolean companyIsNull = stringViewModelCompany == null;
                if ((dirtyFlags & 0xa002L) != 0) {
                    if (companyIsNull) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if (companyIsNull) {
                    companyLabelVisibility = View.GONE;
                } else {
                    companyLabelVisibility = View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0xa004L) != 0) {
                if ((viewModel) != null) {
                    viewModelLength = viewModel.getVehicleLicenseUpload();
                }
                updateLiveDataRegistration(2, viewModelLength);
                if (viewModelLength != null) {
                    stringViewModelLength = viewModelLength.getValue();
                }
            }
            if ((dirtyFlags & 0xa008L) != 0) {
                if ((viewModel) != null) {
                    viewModelEmergency = viewModel.getCarNo();
                }
                updateLiveDataRegistration(3, viewModelEmergency);
                if (viewModelEmergency != null) {
                    stringViewModelEmergency = viewModelEmergency.getValue();
                }
            }
            if ((dirtyFlags & 0xa010L) != 0) {
                if ((viewModel) != null) {
                    viewModelPhoto = viewModel.getInsurancePic();
                }
                updateLiveDataRegistration(4, viewModelPhoto);
                if (viewModelPhoto != null) {
                    stringViewModelPhoto = viewModelPhoto.getValue();
                }
            }
            if ((dirtyFlags & 0xa020L) != 0) {
                if ((viewModel) != null) {
                    viewModelDriverName = viewModel.getDriverName2();
                }
                updateLiveDataRegistration(5, viewModelDriverName);
                if (viewModelDriverName != null) {
                    stringViewModelDriverName = viewModelDriverName.getValue();
                }
            }
            if ((dirtyFlags & 0xa040L) != 0) {
                if ((viewModel) != null) {
                    viewModelAvatar = viewModel.getDriverCarPic();
                }
                updateLiveDataRegistration(6, viewModelAvatar);
                if (viewModelAvatar != null) {
                    stringViewModelAvatar = viewModelAvatar.getValue();
                }
            }
            if ((dirtyFlags & 0xa080L) != 0) {
                if ((viewModel) != null) {
                    viewModelLoading = viewModel.getLoading5();
                }
                updateLiveDataRegistration(7, viewModelLoading);
                if (viewModelLoading != null) {
                    booleanViewModelLoading = viewModelLoading.getValue();
                }
                // safeUnbox turns a missing Boolean into false, so a null loading value hides the
                // phone clear icon and disables relationText.
                loading = safeUnbox(booleanViewModelLoading);
                if ((dirtyFlags & 0xa080L) != 0) {
                    if (loading) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if (loading) {
                    phoneNoClearVisibility = View.VISIBLE;
                } else {
                    phoneNoClearVisibility = View.GONE;
                }
            }
            if ((dirtyFlags & 0xa100L) != 0) {
                if ((viewModel) != null) {
                    viewModelCarNo = viewModel.getDriverCardLive();
                }
                updateLiveDataRegistration(8, viewModelCarNo);
                if (viewModelCarNo != null) {
                    stringViewModelCarNo = viewModelCarNo.getValue();
                }
            }
            if ((dirtyFlags & 0xa200L) != 0) {
                if ((viewModel) != null) {
                    viewModelVerifiedType = viewModel.getVerifiedType();
                }
                updateLiveDataRegistration(9, viewModelVerifiedType);
                if (viewModelVerifiedType != null) {
                    integerViewModelVerifiedType = viewModelVerifiedType.getValue();
                }
                // A null type unboxes to 0, which hides the authentication container; only exactly
                // 6 shows it.
                verifiedType = safeUnbox(integerViewModelVerifiedType);
                boolean verifiedTypeIsSix = verifiedType == 6;
                if ((dirtyFlags & 0xa200L) != 0) {
                    if (verifiedTypeIsSix) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if (verifiedTypeIsSix) {
                    authenContainerVisibility = View.VISIBLE;
                } else {
                    authenContainerVisibility = View.GONE;
                }
            }
            if ((dirtyFlags & 0xa400L) != 0) {
                if ((viewModel) != null) {
                    viewModelRoadOperatingPic = viewModel.getProfiledPic();
                }
                updateLiveDataRegistration(10, viewModelRoadOperatingPic);
                if (viewModelRoadOperatingPic != null) {
                    stringViewModelRoadOperatingPic = viewModelRoadOperatingPic.getValue();
                }
            }
            if ((dirtyFlags & 0xa800L) != 0) {
                if ((viewModel) != null) {
                    viewModelEnabled = viewModel.getProgress();
                }
                updateLiveDataRegistration(11, viewModelEnabled);
                if (viewModelEnabled != null) {
                    integerViewModelEnabled = viewModelEnabled.getValue();
                }
                // Example: 0, which is also what null unboxes to, enables every listed view. 1
                // disables them all, including the phone edit. 2 disables the others but keeps the
                // phone edit enabled, because phoneNoEnabled only compares against 1.
                int enabledState = safeUnbox(integerViewModelEnabled);
                viewsEnabled = (enabledState == 0);
                phoneNoEnabled = (enabledState != 1);
            }
            if ((dirtyFlags & 0xb000L) != 0) {
                if ((viewModel) != null) {
                    viewModelLoadingState = viewModel.getEnabled();
                }
                updateLiveDataRegistration(12, viewModelLoadingState);
                if (viewModelLoadingState != null) {
                    booleanViewModelLoadingState = viewModelLoadingState.getValue();
                }
                // true selects next_to_card_info2 and shows the driver-name clear icon; false or
                // null selects submit and hides it. tipText only supplies the Resources for the
                // string lookup.
                boolean loadingState = safeUnbox(booleanViewModelLoadingState);
                if ((dirtyFlags & 0xb000L) != 0) {
                    if (loadingState) {
                        dirtyFlags |= 0x200000L | 0x800000L;
                    } else {
                        dirtyFlags |= 0x100000L | 0x400000L;
                    }
                }
                submitText = this.tipText.getResources().getString(loadingState ? R.string.next_to_card_info2 : R.string.submit);
                if (loadingState) {
                    driverNameClearVisibility = View.VISIBLE;
                } else {
                    driverNameClearVisibility = View.GONE;
                }
            }
        }
        if ((dirtyFlags & 0xa002L) != 0) {
            TextViewBindingAdapter.setText(this.companyLabel, stringViewModelCompany);
            this.companyLabel.setVisibility(companyLabelVisibility);
        }
        if ((dirtyFlags & 0xa400L) != 0) {
            ImageBindings.loadImage(this.avatarImage, stringViewModelRoadOperatingPic);
        }
        if ((dirtyFlags & 0xa800L) != 0) {
            this.avatarImage.setEnabled(viewsEnabled);
            this.photoImage.setEnabled(viewsEnabled);
            this.mDriverNameEdit.setEnabled(viewsEnabled);
            this.mCarNoEdit.setEnabled(viewsEnabled);
            this.mPhoneNoEdit.setEnabled(phoneNoEnabled);
            this.mNextButton.setEnabled(viewsEnabled);
            this.arrowImage.setEnabled(viewsEnabled);
            this.emergencyLabel.setEnabled(viewsEnabled);
        }
        // Only the invalidate-all bit attaches the click listeners and text watchers, so they are
        // set once per invalidateAll rather than on each value change.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.avatarImage.setOnClickListener(mOnDriverNameClick);
            this.photoImage.setOnClickListener(mOnCarNoClick);
            // Only the after-change callback is supplied, so each edit fires its inverse listener
            // once and pushes the text into the view model.
            TextViewBindingAdapter.setTextWatcher(this.mDriverNameEdit, null, null, null, mDriverNameWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mCarNoEdit, null, null, null, mCarNoWatcher);
            TextViewBindingAdapter.setTextWatcher(this.mPhoneNoEdit, null, null, null, mPhoneNoWatcher);
            this.arrowImage.setOnClickListener(mOnPhotoClick);
            this.emergencyLabel.setOnClickListener(mOnSubmitClick);
            this.relationText.setOnClickListener(mOnAuthenWayClick);
        }
        if ((dirtyFlags & 0xa010L) != 0) {
            ImageBindings.loadImage(this.photoImage, stringViewModelPhoto);
        }
        if ((dirtyFlags & 0xa020L) != 0) {
            // Text flowing back from the view model lands here. The adapter's setText skips text
            // that already matches, so an edit pushed up by the inverse listener does not rewrite
            // the field while the user types.
            TextViewBindingAdapter.setText(this.mDriverNameEdit, stringViewModelDriverName);
        }
        if ((dirtyFlags & 0xb000L) != 0) {
            this.mDriverNameClear.setVisibility(driverNameClearVisibility);
            TextViewBindingAdapter.setText(this.tipText, submitText);
        }
        if ((dirtyFlags & 0xa100L) != 0) {
            TextViewBindingAdapter.setText(this.mCarNoEdit, stringViewModelCarNo);
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            TextViewBindingAdapter.setText(this.mPhoneNoEdit, stringViewModelDriverPhone);
        }
        if ((dirtyFlags & 0xa080L) != 0) {
            this.mPhoneNoClear.setVisibility(phoneNoClearVisibility);
            this.relationText.setEnabled(loading);
        }
        if ((dirtyFlags & 0xa200L) != 0) {
            this.mAuthenContainer.setVisibility(authenContainerVisibility);
            // The static helper receives the unboxed type, so a null LiveData reaches it as 0.
            BasicInfoVm.setCertTypeText(this.relationText, verifiedType);
        }
        if ((dirtyFlags & 0xa004L) != 0) {
            BasicInfoVm.setLengthText(this.mNextButton, stringViewModelLength);
        }
        if ((dirtyFlags & 0xa040L) != 0) {
            ImageBindings.loadImage(this.arrowImage, stringViewModelAvatar);
        }
        if ((dirtyFlags & 0xa008L) != 0) {
            TextViewBindingAdapter.setText(this.emergencyLabel, stringViewModelEmergency);
        }
    }
}
