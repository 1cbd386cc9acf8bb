/*
 * Binds a preview screen's views to a CertPreviewVm and a CertVerifyPreviewActivity2. Twenty-two
 * LiveData values from the view model drive text, image loading, visibility and enabled state, and
 * fourteen click listeners send taps to the activity's sample and photo dialogs or to the view
 * model's submit. Setters and LiveData callbacks only set bits in one dirty mask, guarded by the
 * instance lock, and request a rebind. executeBindings later snapshots and clears that mask,
 * re-reads only the values whose bits are set and pushes them to the views. The certificate-number
 * EditText is two-way: getRoadOperatingPermit sets its text, and edits flow back into the same
 * LiveData.
 */
package cmt.chinaway.com.lite.databinding;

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
import androidx.lifecycle.MutableLiveData;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.clicklistener.IndexedClickListener;
import cmt.chinaway.com.lite.module.verification.CertVerifyPreviewActivity2;
import cmt.chinaway.com.lite.module.verification.ui.dialog.presenter.SampleDialog.SampleType;
import cmt.chinaway.com.lite.module.verification.viewmodel.BaseOcrViewModel;
import cmt.chinaway.com.lite.module.verification.viewmodel.CertPreviewVm;
import cmt.chinaway.com.lite.ui.dialog.plate.ColorDialogType;
import cmt.chinaway.com.lite.util.ImageBindings;

/**
 * Extends the layout's base binding class, which declares the inherited view fields used here
 * (titleText, logoImage, badgeImage and others) and the viewModel and activity fields.
 * Implementing ClickCallback lets the single onItemClick method serve every IndexedClickListener
 * this binding creates.
 */
public class CertVerifyPreviewBinding extends CertVerifyPreviewActivity2Binding implements IndexedClickListener.ClickCallback{

    /**
     * The layout has no included sub-layouts, so mapBindings receives null here and binds only
     * this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array, so the views listed here are found by id
     * rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 36 to 52 hold the id-only views above the lower, tagged slots, for 53 slots in
        // all, which matches the array size passed to mapBindings in the public constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.info_taken_guide, 36);
        sViewsWithIds.put(R.id.idTv, 37);
        sViewsWithIds.put(R.id.imageView7, 38);
        sViewsWithIds.put(R.id.idHint1, 39);
        sViewsWithIds.put(R.id.driverCardInfoTv, 40);
        sViewsWithIds.put(R.id.imageView8, 41);
        sViewsWithIds.put(R.id.drivingLicenceTv, 42);
        sViewsWithIds.put(R.id.imageView9, 43);
        sViewsWithIds.put(R.id.qualificationCertTv, 44);
        sViewsWithIds.put(R.id.certHintTv, 45);
        sViewsWithIds.put(R.id.car_plate_tv, 46);
        sViewsWithIds.put(R.id.ic_next, 47);
        sViewsWithIds.put(R.id.transport_cert, 48);
        sViewsWithIds.put(R.id.roadCertHint, 49);
        sViewsWithIds.put(R.id.transport_bis_cert, 50);
        sViewsWithIds.put(R.id.tv2, 51);
        sViewsWithIds.put(R.id.road_biz_cert_no_tv, 52);
    }

    // Writes the edited certificate number back into the view model
    private InverseBindingListener mInputCallback = new InverseBindingListener(){

        // Runs when the EditText's text changes, once executeBindings has attached it through
        // setTextWatcher. It reads this.viewModel at call time, so an edit made before
        // setViewModel, or while the view model or its LiveData is null, is dropped without error.
        @Override
        public void onChange() {
            // Takes the current text straight from the view as a String, which is the value stored
            // back into the view model.
            String certNumber = TextViewBindingAdapter.getTextString(mEtCertNumber);
            // The stored view model is read through its BaseOcrViewModel supertype, since
            // getRoadOperatingPermit is all this callback uses.
            BaseOcrViewModel viewModel = CertVerifyPreviewBinding.this.viewModel;
            if ((viewModel != null)) {
                MutableLiveData<String> road_operating_permit = viewModel.getRoadOperatingPermit();
                if ((road_operating_permit != null)) {
                    // Writing the LiveData fires onFieldChange for local field 2 and sets bit 0x4,
                    // and the next pass sets the same text back on the EditText.
                    // TextViewBindingAdapter.setText returns early for unchanged text, so the
                    // round trip stops there and leaves the view as typed.
                    road_operating_permit.setValue(certNumber);
                }
            }
        }
    };
    /**
     * Holds one bit per trigger. Bits 0x1 to 0x200000 track the twenty-two registered LiveData
     * values by local field id (id n sets 1 << n), 0x400000 a new view model, 0x800000 a new
     * activity and 0x1000000 a full rebind. The start value -1 sets every bit until the
     * constructor's invalidateAll replaces it. All reads and writes happen under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    /**
     * The private constructor takes this view and the views below from fixed slots of the bindings
     * array, and executeBindings updates them.
     */
    private final FrameLayout mRootLayout;

    /**
     * Tapping it goes through mClickListener1 to the ID sample dialog.
     */
    private final TextView mTvBack;

    /**
     * It is shown and hidden together with addressText, depending on whether getErrorMsg holds a
     * value.
     */
    private final TextView mTvTitleHint;

    /**
     * Tapping it goes through mClickListener6 to the DRIVING_LICENCE sample dialog.
     */
    private final TextView mTvPhoneHint;

    /**
     * Its visibility follows getVehicleLicenseError and is paired with companyText.
     */
    private final TextView mTvPhotoHint;

    /**
     * Visible only while getNeedBind holds exactly true.
     */
    private final ConstraintLayout mLayoutDriverCard;

    /**
     * Tapping it goes through mClickListener8 to the QUALIFICATION_CART sample dialog.
     */
    private final TextView mTvSubmit;

    /**
     * Its visibility follows getPlateWarning and is paired with cancelText.
     */
    private final TextView mTvBankHint;

    /**
     * Shown only while getPlateColor holds no color, always the opposite of submitText.
     */
    private final TextView mTvPlateHint;

    /**
     * This layout, mLayoutCertInfo and mLayoutRoadCert share one visibility, taken from
     * getCanSubmit.
     */
    private final ConstraintLayout mLayoutDriverInfo;

    /**
     * Tapping it goes through mClickListener10 to the ROAD_TRANSPORT_CERT sample dialog.
     */
    private final TextView mTvCertOne;

    /**
     * Its visibility follows getRoadOperatingError and is paired with labelText.
     */
    private final TextView mTvCertTwo;

    private final ConstraintLayout mLayoutCertInfo;

    /**
     * Tapping it goes through mClickListener12 to the ROAD_BIS_CERT sample dialog.
     */
    private final TextView mTvCertThree;

    /**
     * Its visibility follows getDriverLicenseError, whose text goes to remarkText.
     */
    private final TextView mTvDriverLicenceLabel;

    /**
     * Shown and hidden together with titleText, depending on getRoadTransportError.
     */
    private final TextView mTvTakenGuide;

    private final ConstraintLayout mLayoutRoadCert;

    /**
     * Its text is two-way with getRoadOperatingPermit, and it is enabled only while getProgress is
     * 0 or null.
     */
    private final EditText mEtCertNumber;

    /**
     * Visible only while getCarNo holds a non-null value.
     */
    private final TextView mTvTip;

    /**
     * Tapping it goes through mClickListener4 to the DRIVER_LICENCE sample dialog.
     */
    private final TextView mTvClear;

    /**
     * There are fourteen click listeners, one for each index 1 to 14. Each is built once in the
     * constructor and attached only during a full rebind, and its index picks the matching case in
     * onItemClick.
     */
    private final View.OnClickListener mClickListener11;

    private final View.OnClickListener mClickListener14;

    private final View.OnClickListener mClickListener12;

    private final View.OnClickListener mClickListener9;

    private final View.OnClickListener mClickListener10;

    private final View.OnClickListener mClickListener7;

    private final View.OnClickListener mClickListener3;

    private final View.OnClickListener mClickListener8;

    private final View.OnClickListener mClickListener1;

    private final View.OnClickListener mClickListener5;

    private final View.OnClickListener mClickListener13;

    private final View.OnClickListener mClickListener4;

    private final View.OnClickListener mClickListener6;

    private final View.OnClickListener mClickListener2;


    /**
     * Sets a layout variable by numeric id: 8 is the view model and 1 the activity, the same ids
     * the setters pass to notifyPropertyChanged. Any other id returns false, so the caller can
     * tell the variable is not part of this layout. A value of the wrong type fails with a
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((CertPreviewVm) variable);
        } else if (1 == variableId) {
            setActivity((CertVerifyPreviewActivity2) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Reached through onFieldChange for local field 21, which executeBindings registers to
     * getPlateColor. Only fieldId 0 counts: it sets bit 0x200000 and returns true so a rebind
     * follows. Any other fieldId reports no change. The test sits inside the lock here, which
     * gives the same result as the sibling handlers.
     */
    private boolean onChangeCertDialog(MutableLiveData<ColorDialogType.PlateColor> androidx_lifecycle_MutableLiveData_ColorDialogType_PlateColor_, int fieldId) {
        synchronized (this) {
            if (fieldId != 0) {
                return false;
            }
            mDirtyFlags |= 0x200000L;
            return true;
        }
    }
    /**
     * Reached for local field 11, registered to getErrorMsg. fieldId 0 sets bit 0x800, which
     * reruns the addressText and mTvTitleHint blocks. Any other fieldId returns false and causes
     * no rebind.
     */
    private boolean onChangeAddress(MutableLiveData<String> androidx_lifecycle_MutableLiveData_java_lang_String_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 6, registered to getDriverLicensePic. fieldId 0 sets bit 0x40 so
     * thumbImage reloads its picture on the next pass.
     */
    private boolean onChangeCertNumber(MutableLiveData<String> androidx_lifecycle_MutableLiveData_java_lang_String_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 9, registered to getVehicleLicenseError. fieldId 0 sets bit 0x200,
     * which refreshes companyText and mTvPhotoHint.
     */
    private boolean onChangeTransportBisCert(MutableLiveData<String> androidx_lifecycle_MutableLiveData_java_lang_String_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 4, registered to getVehicleLicensePic. fieldId 0 sets bit 0x10 so
     * cornerImage reloads.
     */
    private boolean onChangeDriverLicence(MutableLiveData<String> androidx_lifecycle_MutableLiveData_java_lang_String_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 3, registered to getCarNo. fieldId 0 sets bit 0x8, which
     * re-evaluates only mTvTip's visibility.
     */
    private boolean onChangeDriverPhone(MutableLiveData<String> androidx_lifecycle_MutableLiveData_java_lang_String_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 8, registered to getIdCardBackPic. fieldId 0 sets bit 0x100 so
     * badgeImage reloads.
     */
    private boolean onChangeIdCardFront(MutableLiveData<String> androidx_lifecycle_MutableLiveData_java_lang_String_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 1, registered to getQualificationError. fieldId 0 sets bit 0x2,
     * which refreshes noteText's text and visibility.
     */
    private boolean onChangeDriverName(MutableLiveData<String> androidx_lifecycle_MutableLiveData_java_lang_String_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 18, registered to getDriverLicenseError. fieldId 0 sets bit 0x40000,
     * which refreshes remarkText and mTvDriverLicenceLabel.
     */
    private boolean onChangeRoadBizNo(MutableLiveData<String> androidx_lifecycle_MutableLiveData_java_lang_String_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 16, registered to getIdCardFrontPic. fieldId 0 sets bit 0x10000 so
     * logoImage reloads.
     */
    private boolean onChangeBizCertNo(MutableLiveData<String> androidx_lifecycle_MutableLiveData_java_lang_String_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 0, registered to getFromCaptainLive. fieldId 0 sets bit 0x1, which
     * recomputes whether logoImage and badgeImage are enabled.
     */
    private boolean onChangeAgreeFlag(MutableLiveData<Boolean> androidx_lifecycle_MutableLiveData_java_lang_Boolean_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 20, registered to getCanSubmit. fieldId 0 sets bit 0x100000, which
     * updates the three section layouts at once.
     */
    private boolean onChangeVisible(MutableLiveData<Boolean> androidx_lifecycle_MutableLiveData_java_lang_Boolean_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 14, registered to getNeedBind. fieldId 0 sets bit 0x4000, which
     * updates mLayoutDriverCard's visibility.
     */
    private boolean onChangeEditable(MutableLiveData<Boolean> androidx_lifecycle_MutableLiveData_java_lang_Boolean_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 17, registered to getPlateWarning. fieldId 0 sets bit 0x20000, which
     * refreshes cancelText and mTvBankHint.
     */
    private boolean onChangeRemark(MutableLiveData<String> androidx_lifecycle_MutableLiveData_java_lang_String_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 10, registered to getQualificationPic. fieldId 0 sets bit 0x400 so
     * faceImage reloads.
     */
    private boolean onChangeTransportNo(MutableLiveData<String> androidx_lifecycle_MutableLiveData_java_lang_String_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 5, registered to getRoadTransportError. fieldId 0 sets bit 0x20,
     * which refreshes titleText and mTvTakenGuide.
     */
    private boolean onChangeVehicleLicence(MutableLiveData<String> androidx_lifecycle_MutableLiveData_java_lang_String_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 2, registered to getRoadOperatingPermit. fieldId 0 sets bit 0x4,
     * which resets the EditText text. mInputCallback's own writes arrive here as well.
     */
    private boolean onChangeDriverId(MutableLiveData<String> androidx_lifecycle_MutableLiveData_java_lang_String_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 15, registered to getRoadOperatingPic. fieldId 0 sets bit 0x8000 so
     * signImage reloads.
     */
    private boolean onChangeCertPending(MutableLiveData<String> androidx_lifecycle_MutableLiveData_java_lang_String_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 12, registered to getRoadOperatingError. fieldId 0 sets bit 0x1000,
     * which refreshes labelText and mTvCertTwo.
     */
    private boolean onChangeCarPlate(MutableLiveData<String> androidx_lifecycle_MutableLiveData_java_lang_String_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 19, registered to getRoadTransportPic. fieldId 0 sets bit 0x80000 so
     * sealImage reloads.
     */
    private boolean onChangeCertStatus(MutableLiveData<String> androidx_lifecycle_MutableLiveData_java_lang_String_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 7, registered to getSubmitEnabled. fieldId 0 sets bit 0x80, which
     * recomputes whether countText is enabled.
     */
    private boolean onChangeLoading(MutableLiveData<Boolean> androidx_lifecycle_MutableLiveData_java_lang_Boolean_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Reached for local field 13, registered to getProgress. fieldId 0 sets bit 0x2000, which
     * recomputes whether the EditText is enabled.
     */
    private boolean onChangeStatus(MutableLiveData<Integer> androidx_lifecycle_MutableLiveData_java_lang_Integer_, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * This is the inflation entry point. mapBindings walks the root view tree into a 53-slot
     * array, uses sViewsWithIds for views found by id, and hands the array to the private
     * constructor.
     */
    public CertVerifyPreviewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }

    /**
     * Takes views from fixed array slots. Each slot number must agree with the layout's binding
     * tags and with sViewsWithIds, or a cast fails or the wrong view gets bound.
     */
    private CertVerifyPreviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the count of local LiveData fields, ids 0 to 21, used by onFieldChange and
        // updateLiveDataRegistration. The remaining arguments are the views handed to the base
        // class.
        super(bindingComponent, root, 22, (TextView) bindings[32], (TextView) bindings[46], (TextView) bindings[45], (TextView) bindings[40], (TextView) bindings[11], (TextView) bindings[15], (TextView) bindings[42], (ImageView) bindings[47], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[39], (TextView) bindings[37], (ImageView) bindings[38], (ImageView) bindings[41], (ImageView) bindings[43], (ImageView) bindings[25], (ImageView) bindings[30], (ImageView) bindings[18], (View) bindings[36], (TextView) bindings[21], (TextView) bindings[20], (TextView) bindings[44], (TextView) bindings[52], (TextView) bindings[27], (TextView) bindings[49], (TextView) bindings[50], (TextView) bindings[48], (TextView) bindings[51], (TextView) bindings[35], (ImageView) bindings[9], (ImageView) bindings[13], (ImageView) bindings[2], (ImageView) bindings[6]);
        // Each bound view's tag is cleared so the layout's binding marker does not stay on it
        // after binding.
        this.titleText.setTag(null);
        this.addressText.setTag(null);
        this.companyText.setTag(null);
        this.noteText.setTag(null);
        this.remarkText.setTag(null);
        this.sealImage.setTag(null);
        this.signImage.setTag(null);
        this.faceImage.setTag(null);
        // Slot 0 is the root FrameLayout.
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTvBack = (TextView) bindings[1];
        this.mTvBack.setTag(null);
        this.mTvTitleHint = (TextView) bindings[10];
        this.mTvTitleHint.setTag(null);
        this.mTvPhoneHint = (TextView) bindings[12];
        this.mTvPhoneHint.setTag(null);
        this.mTvPhotoHint = (TextView) bindings[14];
        this.mTvPhotoHint.setTag(null);
        this.mLayoutDriverCard = (ConstraintLayout) bindings[16];
        this.mLayoutDriverCard.setTag(null);
        this.mTvSubmit = (TextView) bindings[17];
        this.mTvSubmit.setTag(null);
        this.mTvBankHint = (TextView) bindings[19];
        this.mTvBankHint.setTag(null);
        this.mTvPlateHint = (TextView) bindings[22];
        this.mTvPlateHint.setTag(null);
        this.mLayoutDriverInfo = (ConstraintLayout) bindings[23];
        this.mLayoutDriverInfo.setTag(null);
        this.mTvCertOne = (TextView) bindings[24];
        this.mTvCertOne.setTag(null);
        this.mTvCertTwo = (TextView) bindings[26];
        this.mTvCertTwo.setTag(null);
        this.mLayoutCertInfo = (ConstraintLayout) bindings[28];
        this.mLayoutCertInfo.setTag(null);
        this.mTvCertThree = (TextView) bindings[29];
        this.mTvCertThree.setTag(null);
        this.mTvDriverLicenceLabel = (TextView) bindings[3];
        this.mTvDriverLicenceLabel.setTag(null);
        this.mTvTakenGuide = (TextView) bindings[31];
        this.mTvTakenGuide.setTag(null);
        this.mLayoutRoadCert = (ConstraintLayout) bindings[33];
        this.mLayoutRoadCert.setTag(null);
        this.mEtCertNumber = (EditText) bindings[34];
        this.mEtCertNumber.setTag(null);
        this.mTvTip = (TextView) bindings[7];
        this.mTvTip.setTag(null);
        this.mTvClear = (TextView) bindings[8];
        this.mTvClear.setTag(null);
        this.submitText.setTag(null);
        this.cancelText.setTag(null);
        this.labelText.setTag(null);
        this.countText.setTag(null);
        this.thumbImage.setTag(null);
        this.cornerImage.setTag(null);
        this.logoImage.setTag(null);
        this.badgeImage.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Each IndexedClickListener gets this binding as its callback plus a distinct index from 1
        // to 14, and that index matches one case of onItemClick.
        this.mClickListener11 = new IndexedClickListener(this, 11);
        this.mClickListener14 = new IndexedClickListener(this, 14);
        this.mClickListener12 = new IndexedClickListener(this, 12);
        this.mClickListener9 = new IndexedClickListener(this, 9);
        this.mClickListener10 = new IndexedClickListener(this, 10);
        this.mClickListener7 = new IndexedClickListener(this, 7);
        this.mClickListener3 = new IndexedClickListener(this, 3);
        this.mClickListener8 = new IndexedClickListener(this, 8);
        this.mClickListener1 = new IndexedClickListener(this, 1);
        this.mClickListener5 = new IndexedClickListener(this, 5);
        this.mClickListener13 = new IndexedClickListener(this, 13);
        this.mClickListener4 = new IndexedClickListener(this, 4);
        this.mClickListener6 = new IndexedClickListener(this, 6);
        this.mClickListener2 = new IndexedClickListener(this, 2);
        // Must run last, after every view and listener is in place, because the first pass
        // attaches the listeners and reads every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1000000L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations before the next pass collapse into one.
        requestRebind();
    }

    /**
     * Returns true while any bit is set. Right after construction that is bit 0x1000000. Once
     * executeBindings clears the mask it stays false until a setter or a LiveData change sets a
     * bit again.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Stores the activity that onItemClick reads when a tap arrives.
     */
    @Override
    public void setActivity(CertVerifyPreviewActivity2 Activity) {
        this.activity = Activity;
        synchronized (this) {
            // Bit 0x800000 lies outside the outer mask 0x17fffff in executeBindings, so a new
            // activity updates no view. It only changes which activity later taps reach.
            mDirtyFlags |= 0x800000L;
        }
        // Id 1 is the same id that setVariable maps to the activity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Stores the view model and flags bit 0x400000, which is part of all twenty-two block masks in
     * executeBindings. The next pass therefore re-reads every LiveData from the new instance and
     * re-registers each under its local field id, which replaces any observer on the previous
     * instance.
     */
    @Override
    public void setViewModel(CertPreviewVm viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400000L;
        }
        // Id 8 is the same id that setVariable maps to the view model.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Dispatches a change from a registered LiveData by the local field id it was registered under
     * in executeBindings, and that id decides both the cast and the dirty bit. Ids outside 0 to 21
     * return false and cause no rebind. The casts are unchecked, so each id must stay paired with
     * a LiveData of the matching value type.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAgreeFlag((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeDriverName((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeDriverId((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeDriverPhone((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeDriverLicence((MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeVehicleLicence((MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeCertNumber((MutableLiveData<String>) object, fieldId);
            case 7:
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeIdCardFront((MutableLiveData<String>) object, fieldId);
            case 9:
                return onChangeTransportBisCert((MutableLiveData<String>) object, fieldId);
            case 10:
                return onChangeTransportNo((MutableLiveData<String>) object, fieldId);
            case 11:
                return onChangeAddress((MutableLiveData<String>) object, fieldId);
            case 12:
                return onChangeCarPlate((MutableLiveData<String>) object, fieldId);
            case 13:
                return onChangeStatus((MutableLiveData<Integer>) object, fieldId);
            case 14:
                return onChangeEditable((MutableLiveData<Boolean>) object, fieldId);
            case 15:
                return onChangeCertPending((MutableLiveData<String>) object, fieldId);
            case 16:
                return onChangeBizCertNo((MutableLiveData<String>) object, fieldId);
            case 17:
                return onChangeRemark((MutableLiveData<String>) object, fieldId);
            case 18:
                return onChangeRoadBizNo((MutableLiveData<String>) object, fieldId);
            case 19:
                return onChangeCertStatus((MutableLiveData<String>) object, fieldId);
            case 20:
                return onChangeVisible((MutableLiveData<Boolean>) object, fieldId);
            case 21:
                return onChangeCertDialog((MutableLiveData<ColorDialogType.PlateColor>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * A pass runs in two phases. First it reads the LiveData whose bits are set and computes
     * texts, visibilities and flags into locals; then it writes only the views whose bits are set.
     * Each block tests its own bit together with 0x400000 and 0x1000000. For example, a change to
     * getCarNo alone sets 0x8, so only the 0x1400008 block runs, only mTvTip changes, and the
     * listener block is skipped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock. A LiveData change or setter that arrives
        // while views are being written sets fresh bits and triggers another pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once so every block in this pass uses the same instance. When it
        // is null, every LiveData below stays null, updateLiveDataRegistration drops the earlier
        // observer for each id, and every value falls back to its default.
        CertPreviewVm viewModel = this.viewModel;
        // These locals default to null strings, visibility 0 (View.VISIBLE) and false flags. A
        // value from a skipped block is never written, because each write further down is guarded
        // by the same mask as the read that computes it.
        String viewModelRemarkTitleGetValue = null;
        int viewModelRemarkTitleVisibility = 0;
        String viewModelRoadOperatingPermitGetValue = null;
        int viewModelHintTextVisibility = 0;
        String viewModelFaceUrlGetValue = null;
        String viewModelDrivingLicenseLabelGetValue = null;
        int viewModelDrivingLicenseLabelVisibility = 0;
        String viewModelTitleTipsGetValue = null;
        boolean viewModelHasCountGetValue = false;
        String viewModelBinGetValue = null;
        String viewModelDrivingLicenseGetValue = null;
        int viewModelDrivingLicenseVisibility = 0;
        String viewModelFaceBmpGetValue = null;
        String viewModelAddressGetValue = null;
        int viewModelAddressVisibility = 0;
        String viewModelCertBizTypeLabelGetValue = null;
        int viewModelCertBizTypeLabelVisibility = 0;
        boolean viewModelCertNumberEnableInt0 = false;
        int viewModelHasCerVisibility = 0;
        String viewModelSignGetValue = null;
        String viewModelLogoGetValue = null;
        String viewModelCancelTextGetValue = null;
        int viewModelCancelTextVisibility = 0;
        String viewModelRemarkGetValue = null;
        int viewModelRemarkVisibility = 0;
        String viewModelLogoPathGetValue = null;
        int viewModelShowViewVisibility = 0;
        ColorDialogType.PlateColor viewModelPlateColorGetValue = null;
        int viewModelPlateColorHintVisibility = 0;
        int viewModelPlateColorVisibility = 0;
        boolean viewModelHeadAgreeNot = false;

        // Covers bits 0 to 22 and bit 24, so a pass triggered only by setActivity (bit 23) reads
        // nothing.
        if ((dirtyFlags & 0x17fffffL) != 0) {


            // Block for local field 0, read from getFromCaptainLive.
            if ((dirtyFlags & 0x1400001L) != 0) {

                // read viewModel.headAgree
                MutableLiveData<Boolean> viewModelHeadAgree = null;
                if (viewModel != null) {
                    viewModelHeadAgree = viewModel.getFromCaptainLive();
                }
                // Registering under id 0 makes later changes arrive in onFieldChange as case 0.
                // Passing null clears any earlier registration for that id.
                updateLiveDataRegistration(0, viewModelHeadAgree);

                Boolean viewModelHeadAgreeGetValue = null;
                if (viewModelHeadAgree != null) {
                    viewModelHeadAgreeGetValue = viewModelHeadAgree.getValue();
                }
                // read !viewModel.headAgree.getValue()
                viewModelHeadAgreeNot = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelHeadAgreeGetValue));
            }
            // Block for local field 1, read from getQualificationError, which supplies noteText.
            if ((dirtyFlags & 0x1400002L) != 0) {

                // read viewModel.remarkTitle
                MutableLiveData<String> viewModelRemarkTitle = null;
                if (viewModel != null) {
                    viewModelRemarkTitle = viewModel.getQualificationError();
                }
                updateLiveDataRegistration(1, viewModelRemarkTitle);

                if (viewModelRemarkTitle != null) {
                    viewModelRemarkTitleGetValue = viewModelRemarkTitle.getValue();
                }
                // Only null counts as absent. An empty string still counts as present and keeps
                // noteText visible.
                boolean viewModelRemarkTitleJavaLangObjectNull = (viewModelRemarkTitleGetValue) == (null);
                if ((dirtyFlags & 0x1400002L) != 0) {
                    if (viewModelRemarkTitleJavaLangObjectNull) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // 0x8 is View.GONE and 0x0 is View.VISIBLE, so noteText takes up no space while
                // the value is null.
                viewModelRemarkTitleVisibility = (viewModelRemarkTitleJavaLangObjectNull) ? 0x8 : 0x0;
            }
            // Block for local field 2, read from getRoadOperatingPermit, which supplies the
            // EditText's text.
            if ((dirtyFlags & 0x1400004L) != 0) {

                // read viewModel.roadOperatingPermit
                MutableLiveData<String> viewModelRoadOperatingPermit = null;
                if (viewModel != null) {
                    viewModelRoadOperatingPermit = viewModel.getRoadOperatingPermit();
                }
                updateLiveDataRegistration(2, viewModelRoadOperatingPermit);

                if (viewModelRoadOperatingPermit != null) {
                    viewModelRoadOperatingPermitGetValue = viewModelRoadOperatingPermit.getValue();
                }
            }
            // Block for local field 3, read from getCarNo.
            if ((dirtyFlags & 0x1400008L) != 0) {

                // read viewModel.hintText
                MutableLiveData<String> viewModelHintText = null;
                if (viewModel != null) {
                    viewModelHintText = viewModel.getCarNo();
                }
                updateLiveDataRegistration(3, viewModelHintText);

                String viewModelHintTextGetValue = null;
                if (viewModelHintText != null) {
                    viewModelHintTextGetValue = viewModelHintText.getValue();
                }
                boolean viewModelHintTextJavaLangObjectNull = (viewModelHintTextGetValue) == (null);
                if ((dirtyFlags & 0x1400008L) != 0) {
                    if (viewModelHintTextJavaLangObjectNull) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // Only presence matters here: no view in this binding shows the getCarNo value
                // itself, only mTvTip's visibility depends on it.
                viewModelHintTextVisibility = (viewModelHintTextJavaLangObjectNull) ? 0x8 : 0x0;
            }
            // Block for local field 4, the picture for cornerImage, read from
            // getVehicleLicensePic.
            if ((dirtyFlags & 0x1400010L) != 0) {

                // read viewModel.faceUrl
                MutableLiveData<String> viewModelFaceUrl = null;
                if (viewModel != null) {
                    viewModelFaceUrl = viewModel.getVehicleLicensePic();
                }
                updateLiveDataRegistration(4, viewModelFaceUrl);

                if (viewModelFaceUrl != null) {
                    viewModelFaceUrlGetValue = viewModelFaceUrl.getValue();
                }
            }
            // Block for local field 5, read from getRoadTransportError, which supplies titleText
            // and the visibility it shares with mTvTakenGuide.
            if ((dirtyFlags & 0x1400020L) != 0) {

                // read viewModel.drivingLicenseLabel
                MutableLiveData<String> viewModelDrivingLicenseLabel = null;
                if (viewModel != null) {
                    viewModelDrivingLicenseLabel = viewModel.getRoadTransportError();
                }
                updateLiveDataRegistration(5, viewModelDrivingLicenseLabel);

                if (viewModelDrivingLicenseLabel != null) {
                    viewModelDrivingLicenseLabelGetValue = viewModelDrivingLicenseLabel.getValue();
                }
                boolean viewModelDrivingLicenseLabelJavaLangObjectNull = (viewModelDrivingLicenseLabelGetValue) == (null);
                if ((dirtyFlags & 0x1400020L) != 0) {
                    if (viewModelDrivingLicenseLabelJavaLangObjectNull) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                viewModelDrivingLicenseLabelVisibility = (viewModelDrivingLicenseLabelJavaLangObjectNull) ? 0x8 : 0x0;
            }
            // Block for local field 6, the picture for thumbImage, read from getDriverLicensePic.
            if ((dirtyFlags & 0x1400040L) != 0) {

                // read viewModel.titleTips
                MutableLiveData<String> viewModelTitleTips = null;
                if (viewModel != null) {
                    viewModelTitleTips = viewModel.getDriverLicensePic();
                }
                updateLiveDataRegistration(6, viewModelTitleTips);

                if (viewModelTitleTips != null) {
                    viewModelTitleTipsGetValue = viewModelTitleTips.getValue();
                }
            }
            // Block for local field 7, read from getSubmitEnabled.
            if ((dirtyFlags & 0x1400080L) != 0) {

                // read viewModel.hasCount
                MutableLiveData<Boolean> viewModelHasCount = null;
                if (viewModel != null) {
                    viewModelHasCount = viewModel.getSubmitEnabled();
                }
                updateLiveDataRegistration(7, viewModelHasCount);

                // A null LiveData or a null value unboxes to false, which leaves countText
                // disabled.
                viewModelHasCountGetValue = ViewDataBinding.safeUnbox(viewModelHasCount != null ? viewModelHasCount.getValue() : null);
            }
            // Block for local field 8, the picture for badgeImage, read from getIdCardBackPic.
            if ((dirtyFlags & 0x1400100L) != 0) {

                // read viewModel.bin
                MutableLiveData<String> viewModelBin = null;
                if (viewModel != null) {
                    viewModelBin = viewModel.getIdCardBackPic();
                }
                updateLiveDataRegistration(8, viewModelBin);

                if (viewModelBin != null) {
                    viewModelBinGetValue = viewModelBin.getValue();
                }
            }
            // Block for local field 9, read from getVehicleLicenseError, which supplies
            // companyText and the visibility it shares with mTvPhotoHint.
            if ((dirtyFlags & 0x1400200L) != 0) {

                // read viewModel.drivingLicense
                MutableLiveData<String> viewModelDrivingLicense = null;
                if (viewModel != null) {
                    viewModelDrivingLicense = viewModel.getVehicleLicenseError();
                }
                updateLiveDataRegistration(9, viewModelDrivingLicense);

                if (viewModelDrivingLicense != null) {
                    viewModelDrivingLicenseGetValue = viewModelDrivingLicense.getValue();
                }
                boolean viewModelDrivingLicenseJavaLangObjectNull = (viewModelDrivingLicenseGetValue) == (null);
                if ((dirtyFlags & 0x1400200L) != 0) {
                    if (viewModelDrivingLicenseJavaLangObjectNull) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                viewModelDrivingLicenseVisibility = (viewModelDrivingLicenseJavaLangObjectNull) ? 0x8 : 0x0;
            }
            // Block for local field 10, the picture for faceImage, read from getQualificationPic.
            if ((dirtyFlags & 0x1400400L) != 0) {

                // read viewModel.faceBmp
                MutableLiveData<String> viewModelFaceBmp = null;
                if (viewModel != null) {
                    viewModelFaceBmp = viewModel.getQualificationPic();
                }
                updateLiveDataRegistration(10, viewModelFaceBmp);

                if (viewModelFaceBmp != null) {
                    viewModelFaceBmpGetValue = viewModelFaceBmp.getValue();
                }
            }
            // Block for local field 11, read from getErrorMsg, which supplies addressText and the
            // visibility it shares with mTvTitleHint.
            if ((dirtyFlags & 0x1400800L) != 0) {

                // read viewModel.address
                MutableLiveData<String> viewModelAddress = null;
                if (viewModel != null) {
                    viewModelAddress = viewModel.getErrorMsg();
                }
                updateLiveDataRegistration(11, viewModelAddress);

                if (viewModelAddress != null) {
                    viewModelAddressGetValue = viewModelAddress.getValue();
                }
                boolean viewModelAddressJavaLangObjectNull = (viewModelAddressGetValue) == (null);
                if ((dirtyFlags & 0x1400800L) != 0) {
                    if (viewModelAddressJavaLangObjectNull) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                viewModelAddressVisibility = (viewModelAddressJavaLangObjectNull) ? 0x8 : 0x0;
            }
            // Block for local field 12, read from getRoadOperatingError, which supplies labelText
            // and the visibility it shares with mTvCertTwo.
            if ((dirtyFlags & 0x1401000L) != 0) {

                // read viewModel.certBizTypeLabel
                MutableLiveData<String> viewModelCertBizTypeLabel = null;
                if (viewModel != null) {
                    viewModelCertBizTypeLabel = viewModel.getRoadOperatingError();
                }
                updateLiveDataRegistration(12, viewModelCertBizTypeLabel);

                if (viewModelCertBizTypeLabel != null) {
                    viewModelCertBizTypeLabelGetValue = viewModelCertBizTypeLabel.getValue();
                }
                boolean viewModelCertBizTypeLabelJavaLangObjectNull = (viewModelCertBizTypeLabelGetValue) == (null);
                if ((dirtyFlags & 0x1401000L) != 0) {
                    if (viewModelCertBizTypeLabelJavaLangObjectNull) {
                        dirtyFlags |= 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                viewModelCertBizTypeLabelVisibility = (viewModelCertBizTypeLabelJavaLangObjectNull) ? 0x8 : 0x0;
            }
            // Block for local field 13, read from getProgress.
            if ((dirtyFlags & 0x1402000L) != 0) {

                // read viewModel.certNumberEnable
                MutableLiveData<Integer> viewModelCertNumberEnable = null;
                if (viewModel != null) {
                    viewModelCertNumberEnable = viewModel.getProgress();
                }
                updateLiveDataRegistration(13, viewModelCertNumberEnable);

                Integer viewModelCertNumberEnableGetValue = null;
                if (viewModelCertNumberEnable != null) {
                    viewModelCertNumberEnableGetValue = viewModelCertNumberEnable.getValue();
                }
                // read viewModel.certNumberEnable.getValue() == 0
                viewModelCertNumberEnableInt0 = (ViewDataBinding.safeUnbox(viewModelCertNumberEnableGetValue) == 0);
            }
            // Block for local field 14, read from getNeedBind.
            if ((dirtyFlags & 0x1404000L) != 0) {

                // read viewModel.hasCer
                MutableLiveData<Boolean> viewModelHasCer = null;
                if (viewModel != null) {
                    viewModelHasCer = viewModel.getNeedBind();
                }
                updateLiveDataRegistration(14, viewModelHasCer);

                boolean viewModelHasCerGetValue = ViewDataBinding.safeUnbox(viewModelHasCer != null ? viewModelHasCer.getValue() : null);
                if ((dirtyFlags & 0x1404000L) != 0) {
                    if (viewModelHasCerGetValue) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
                // Only exactly true shows mLayoutDriverCard; null and false both hide it with
                // GONE.
                viewModelHasCerVisibility = (!viewModelHasCerGetValue) ? 0x8 : 0x0;
            }
            // Block for local field 15, the picture for signImage, read from getRoadOperatingPic.
            if ((dirtyFlags & 0x1408000L) != 0) {

                // read viewModel.sign
                MutableLiveData<String> viewModelSign = null;
                if (viewModel != null) {
                    viewModelSign = viewModel.getRoadOperatingPic();
                }
                updateLiveDataRegistration(15, viewModelSign);

                if (viewModelSign != null) {
                    viewModelSignGetValue = viewModelSign.getValue();
                }
            }
            // Block for local field 16, the picture for logoImage, read from getIdCardFrontPic.
            if ((dirtyFlags & 0x1410000L) != 0) {

                // read viewModel.logo
                MutableLiveData<String> viewModelLogo = null;
                if (viewModel != null) {
                    viewModelLogo = viewModel.getIdCardFrontPic();
                }
                updateLiveDataRegistration(16, viewModelLogo);

                if (viewModelLogo != null) {
                    viewModelLogoGetValue = viewModelLogo.getValue();
                }
            }
            // Block for local field 17, read from getPlateWarning, which supplies cancelText and
            // the visibility it shares with mTvBankHint.
            if ((dirtyFlags & 0x1420000L) != 0) {

                // read viewModel.cancelText
                MutableLiveData<String> viewModelCancelText = null;
                if (viewModel != null) {
                    viewModelCancelText = viewModel.getPlateWarning();
                }
                updateLiveDataRegistration(17, viewModelCancelText);

                if (viewModelCancelText != null) {
                    viewModelCancelTextGetValue = viewModelCancelText.getValue();
                }
                boolean viewModelCancelTextJavaLangObjectNull = (viewModelCancelTextGetValue) == (null);
                if ((dirtyFlags & 0x1420000L) != 0) {
                    if (viewModelCancelTextJavaLangObjectNull) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                viewModelCancelTextVisibility = (viewModelCancelTextJavaLangObjectNull) ? 0x8 : 0x0;
            }
            // Block for local field 18, read from getDriverLicenseError.
            if ((dirtyFlags & 0x1440000L) != 0) {

                // read viewModel.remark
                MutableLiveData<String> viewModelRemark = null;
                if (viewModel != null) {
                    viewModelRemark = viewModel.getDriverLicenseError();
                }
                updateLiveDataRegistration(18, viewModelRemark);

                if (viewModelRemark != null) {
                    viewModelRemarkGetValue = viewModelRemark.getValue();
                }
                boolean viewModelRemarkJavaLangObjectNull = (viewModelRemarkGetValue) == (null);
                if ((dirtyFlags & 0x1440000L) != 0) {
                    if (viewModelRemarkJavaLangObjectNull) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                viewModelRemarkVisibility = (viewModelRemarkJavaLangObjectNull) ? 0x8 : 0x0;
            }
            // Block for local field 19, the picture for sealImage, read from getRoadTransportPic.
            if ((dirtyFlags & 0x1480000L) != 0) {

                // read viewModel.logoPath
                MutableLiveData<String> viewModelLogoPath = null;
                if (viewModel != null) {
                    viewModelLogoPath = viewModel.getRoadTransportPic();
                }
                updateLiveDataRegistration(19, viewModelLogoPath);

                if (viewModelLogoPath != null) {
                    viewModelLogoPathGetValue = viewModelLogoPath.getValue();
                }
            }
            // Block for local field 20, read from getCanSubmit.
            if ((dirtyFlags & 0x1500000L) != 0) {

                // read viewModel.showView
                MutableLiveData<Boolean> viewModelShowView = null;
                if (viewModel != null) {
                    viewModelShowView = viewModel.getCanSubmit();
                }
                updateLiveDataRegistration(20, viewModelShowView);

                boolean viewModelShowViewGetValue = ViewDataBinding.safeUnbox(viewModelShowView != null ? viewModelShowView.getValue() : null);
                if ((dirtyFlags & 0x1500000L) != 0) {
                    if (viewModelShowViewGetValue) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                // The three section layouts are shown only when the value is exactly true; null
                // hides them like false.
                viewModelShowViewVisibility = (!viewModelShowViewGetValue) ? 0x8 : 0x0;
            }
            // Block for local field 21, read from getPlateColor; the value is kept for
            // bindPlateColor as well as for the two visibilities.
            if ((dirtyFlags & 0x1600000L) != 0) {

                // read viewModel.plateColor
                MutableLiveData<ColorDialogType.PlateColor> viewModelPlateColor = null;
                if (viewModel != null) {
                    viewModelPlateColor = viewModel.getPlateColor();
                }
                updateLiveDataRegistration(21, viewModelPlateColor);

                if (viewModelPlateColor != null) {
                    viewModelPlateColorGetValue = viewModelPlateColor.getValue();
                }
                boolean viewModelPlateColorJavaLangObjectNull = (viewModelPlateColorGetValue) == (null);
                if ((dirtyFlags & 0x1600000L) != 0) {
                    if (viewModelPlateColorJavaLangObjectNull) {
                        dirtyFlags |= 0x1000000000L;
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // the hint shows while no plate color is chosen, the color text once one is
                viewModelPlateColorHintVisibility = viewModelPlateColorJavaLangObjectNull ? 0x0 : 0x8;
                viewModelPlateColorVisibility = viewModelPlateColorJavaLangObjectNull ? 0x8 : 0x0;
            }
        }
        // titleText carries the getRoadTransportError text, and mTvTakenGuide is shown or hidden
        // with it.
        if ((dirtyFlags & 0x1400020L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelDrivingLicenseLabelGetValue);
            this.titleText.setVisibility(viewModelDrivingLicenseLabelVisibility);
            this.mTvTakenGuide.setVisibility(viewModelDrivingLicenseLabelVisibility);
        }
        if ((dirtyFlags & 0x1400800L) != 0) {

            // addressText carries the getErrorMsg text, and mTvTitleHint is shown or hidden with
            // it.
            TextViewBindingAdapter.setText(this.addressText, viewModelAddressGetValue);
            this.addressText.setVisibility(viewModelAddressVisibility);
            this.mTvTitleHint.setVisibility(viewModelAddressVisibility);
        }
        if ((dirtyFlags & 0x1400200L) != 0) {

            // companyText carries the getVehicleLicenseError text, and mTvPhotoHint is shown or
            // hidden with it.
            TextViewBindingAdapter.setText(this.companyText, viewModelDrivingLicenseGetValue);
            this.companyText.setVisibility(viewModelDrivingLicenseVisibility);
            this.mTvPhotoHint.setVisibility(viewModelDrivingLicenseVisibility);
        }
        if ((dirtyFlags & 0x1400002L) != 0) {

            TextViewBindingAdapter.setText(this.noteText, viewModelRemarkTitleGetValue);
            this.noteText.setVisibility(viewModelRemarkTitleVisibility);
        }
        // remarkText gets the getDriverLicenseError text, but only mTvDriverLicenceLabel's
        // visibility follows it; remarkText's own visibility is not set in this pass.
        if ((dirtyFlags & 0x1440000L) != 0) {

            TextViewBindingAdapter.setText(this.remarkText, viewModelRemarkGetValue);
            this.mTvDriverLicenceLabel.setVisibility(viewModelRemarkVisibility);
        }
        if ((dirtyFlags & 0x1480000L) != 0) {

            // loadImage receives the picture value exactly as read, null included.
            ImageBindings.loadImage(this.sealImage, viewModelLogoPathGetValue);
        }
        // Listeners and the text watcher are attached only on a full rebind. In this class bit
        // 0x1000000 is set only by invalidateAll, so they are wired after construction rather than
        // on every data change.
        if ((dirtyFlags & 0x1000000L) != 0) {

            this.sealImage.setOnClickListener(mClickListener11);
            this.signImage.setOnClickListener(mClickListener13);
            this.faceImage.setOnClickListener(mClickListener9);
            this.mTvBack.setOnClickListener(mClickListener1);
            this.mTvPhoneHint.setOnClickListener(mClickListener6);
            this.mTvSubmit.setOnClickListener(mClickListener8);
            this.mTvCertOne.setOnClickListener(mClickListener10);
            this.mTvCertThree.setOnClickListener(mClickListener12);
            // Installs mInputCallback as the change listener. The three nulls mean no
            // before-change, on-change or after-change hook of its own is added.
            TextViewBindingAdapter.setTextWatcher(this.mEtCertNumber, null, null, null, mInputCallback);
            this.mTvClear.setOnClickListener(mClickListener4);
            this.countText.setOnClickListener(mClickListener14);
            this.thumbImage.setOnClickListener(mClickListener5);
            this.cornerImage.setOnClickListener(mClickListener7);
            this.logoImage.setOnClickListener(mClickListener2);
            this.badgeImage.setOnClickListener(mClickListener3);
        }
        if ((dirtyFlags & 0x1408000L) != 0) {

            ImageBindings.loadImage(this.signImage, viewModelSignGetValue);
        }
        if ((dirtyFlags & 0x1400400L) != 0) {

            ImageBindings.loadImage(this.faceImage, viewModelFaceBmpGetValue);
        }
        if ((dirtyFlags & 0x1404000L) != 0) {

            // getNeedBind alone decides this section's visibility.
            this.mLayoutDriverCard.setVisibility(viewModelHasCerVisibility);
        }
        if ((dirtyFlags & 0x1420000L) != 0) {

            // mTvBankHint and cancelText share the getPlateWarning visibility.
            this.mTvBankHint.setVisibility(viewModelCancelTextVisibility);
            TextViewBindingAdapter.setText(this.cancelText, viewModelCancelTextGetValue);
            this.cancelText.setVisibility(viewModelCancelTextVisibility);
        }
        if ((dirtyFlags & 0x1600000L) != 0) {

            this.mTvPlateHint.setVisibility(viewModelPlateColorHintVisibility);
            // bindPlateColor renders the chosen color into submitText. While the color is null,
            // mTvPlateHint is shown instead and submitText is hidden.
            BaseOcrViewModel.bindPlateColor(this.submitText, viewModelPlateColorGetValue);
            this.submitText.setVisibility(viewModelPlateColorVisibility);
        }
        if ((dirtyFlags & 0x1500000L) != 0) {

            // All three sections share the visibility from getCanSubmit.
            this.mLayoutDriverInfo.setVisibility(viewModelShowViewVisibility);
            this.mLayoutCertInfo.setVisibility(viewModelShowViewVisibility);
            this.mLayoutRoadCert.setVisibility(viewModelShowViewVisibility);
        }
        if ((dirtyFlags & 0x1401000L) != 0) {

            this.mTvCertTwo.setVisibility(viewModelCertBizTypeLabelVisibility);
            TextViewBindingAdapter.setText(this.labelText, viewModelCertBizTypeLabelGetValue);
            this.labelText.setVisibility(viewModelCertBizTypeLabelVisibility);
        }
        if ((dirtyFlags & 0x1402000L) != 0) {

            // Editing is allowed only while getProgress is 0, and null counts as 0.
            this.mEtCertNumber.setEnabled(viewModelCertNumberEnableInt0);
        }
        if ((dirtyFlags & 0x1400004L) != 0) {

            // TextViewBindingAdapter.setText returns early when the text is unchanged, so echoing
            // back the value mInputCallback just wrote leaves the user's typing alone.
            TextViewBindingAdapter.setText(this.mEtCertNumber, viewModelRoadOperatingPermitGetValue);
        }
        if ((dirtyFlags & 0x1400008L) != 0) {

            this.mTvTip.setVisibility(viewModelHintTextVisibility);
        }
        if ((dirtyFlags & 0x1400080L) != 0) {

            // countText is enabled from getSubmitEnabled, and its taps go through mClickListener14
            // to onSubmitRoadBis.
            this.countText.setEnabled(viewModelHasCountGetValue);
        }
        if ((dirtyFlags & 0x1400040L) != 0) {

            ImageBindings.loadImage(this.thumbImage, viewModelTitleTipsGetValue);
        }
        if ((dirtyFlags & 0x1400010L) != 0) {

            ImageBindings.loadImage(this.cornerImage, viewModelFaceUrlGetValue);
        }
        if ((dirtyFlags & 0x1410000L) != 0) {

            ImageBindings.loadImage(this.logoImage, viewModelLogoGetValue);
        }
        if ((dirtyFlags & 0x1400001L) != 0) {

            // Both images become non-interactive while getFromCaptainLive holds true; null or
            // false leave them enabled.
            this.logoImage.setEnabled(viewModelHeadAgreeNot);
            this.badgeImage.setEnabled(viewModelHeadAgreeNot);
        }
        if ((dirtyFlags & 0x1400100L) != 0) {

            ImageBindings.loadImage(this.badgeImage, viewModelBinGetValue);
        }
    }

    /**
     * Receives taps from every IndexedClickListener and switches on the index each was built with.
     * Cases 1, 4, 6, 8, 10 and 12 open a sample dialog by SampleType. Cases 2, 3, 5, 7, 9, 11 and
     * 13 open the photo-select dialog with a fixed string key. Case 14 submits through the view
     * model. The activity and view model are read when the tap arrives, so a tap while either is
     * null does nothing.
     */
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // activity
                CertVerifyPreviewActivity2 activity = this.activity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Reached from mTvBack.
                    activity.showSampleDialog(SampleType.ID);
                }
                break;
            }
            case 2: {
                CertVerifyPreviewActivity2 activity = this.activity;
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Reached from logoImage, which shows getIdCardFrontPic; the key string is
                    // passed on unchanged.
                    activity.showPhotoSelectDialog("1");
                }
                break;
            }
            case 3: {
                CertVerifyPreviewActivity2 activity = this.activity;
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Reached from badgeImage, which shows getIdCardBackPic.
                    activity.showPhotoSelectDialog("2");
                }
                break;
            }
            case 4: {
                CertVerifyPreviewActivity2 activity = this.activity;
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Reached from mTvClear.
                    activity.showSampleDialog(SampleType.DRIVER_LICENCE);
                }
                break;
            }
            case 5: {
                CertVerifyPreviewActivity2 activity = this.activity;
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Reached from thumbImage, which shows getDriverLicensePic.
                    activity.showPhotoSelectDialog("4");
                }
                break;
            }
            case 6: {
                CertVerifyPreviewActivity2 activity = this.activity;
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Reached from mTvPhoneHint.
                    activity.showSampleDialog(SampleType.DRIVING_LICENCE);
                }
                break;
            }
            case 7: {
                CertVerifyPreviewActivity2 activity = this.activity;
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Reached from cornerImage, which shows getVehicleLicensePic.
                    activity.showPhotoSelectDialog("6");
                }
                break;
            }
            case 8: {
                CertVerifyPreviewActivity2 activity = this.activity;
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Reached from mTvSubmit.
                    activity.showSampleDialog(SampleType.QUALIFICATION_CART);
                }
                break;
            }
            case 9: {
                CertVerifyPreviewActivity2 activity = this.activity;
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Reached from faceImage, which shows getQualificationPic.
                    activity.showPhotoSelectDialog("5");
                }
                break;
            }
            case 10: {
                CertVerifyPreviewActivity2 activity = this.activity;
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Reached from mTvCertOne.
                    activity.showSampleDialog(SampleType.ROAD_TRANSPORT_CERT);
                }
                break;
            }
            case 11: {
                CertVerifyPreviewActivity2 activity = this.activity;
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Reached from sealImage, which shows getRoadTransportPic.
                    activity.showPhotoSelectDialog("7");
                }
                break;
            }
            case 12: {
                CertVerifyPreviewActivity2 activity = this.activity;
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Reached from mTvCertThree.
                    activity.showSampleDialog(SampleType.ROAD_BIS_CERT);
                }
                break;
            }
            case 13: {
                CertVerifyPreviewActivity2 activity = this.activity;
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Reached from signImage, which shows getRoadOperatingPic.
                    activity.showPhotoSelectDialog("8");
                }
                break;
            }
            // Reached from countText. While getSubmitEnabled is not true, countText is disabled
            // and Android delivers no click to it, so this path does not run.
            case 14: {
                // viewModel
                CertPreviewVm viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSubmitRoadBis();
                }
                break;
            }
            // Any other index is ignored.
            default:
                break;
        }
    }
}
