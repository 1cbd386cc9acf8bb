/*
 * Binds a CarInfoViewModel to the views declared in CarInfo2Binding: it fills text and image views
 * from the model's car-info entity and shows one of three state layouts according to its progress
 * value. Setting the model or receiving a LiveData change ORs a bit into mDirtyFlags and requests
 * a rebind. executeBindings then takes and clears those bits under the lock, re-reads only the
 * affected LiveData, re-registers observers on it and writes to the views. LiveData changes return
 * through onFieldChange, where slot 0 is the car info and slot 1 the status, so the registration
 * indices and that switch must agree.
 */
package cmt.chinaway.com.lite.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.verification.entity.CarInfoEntity;
import cmt.chinaway.com.lite.module.verification.viewmodel.BasicInfoVm;
import cmt.chinaway.com.lite.module.verification.viewmodel.CarInfoViewModel;
import cmt.chinaway.com.lite.ui.view.FormLabel;
import cmt.chinaway.com.lite.util.ImageBindings;

/**
 * Covers the unchecked raw MutableLiveData casts made in onFieldChange.
 */
@SuppressWarnings("unchecked")
public class CarInfoBindingImpl extends CarInfo2Binding {

    /**
     * No included layouts, so mapBindings resolves only this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 23 to 63 of the bindings array; slots 0 to 22 are the views whose
        // tags the private constructor clears. Field names often differ from ids: carNoLabel is
        // slot 35, R.id.info_car_no_label, and divider4 is slot 62, R.id.info_divider_13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topTv, 23);
        sViewsWithIds.put(R.id.topTv2, 24);
        sViewsWithIds.put(R.id.idDrivingLicenceInfoTv, 25);
        sViewsWithIds.put(R.id.frontTv, 26);
        sViewsWithIds.put(cmt.chinaway.com.jiedanbao.R.id.divider, 27);
        sViewsWithIds.put(R.id.road_cert_info, 28);
        sViewsWithIds.put(R.id.roadCertTv, 29);
        sViewsWithIds.put(R.id.divider1, 30);
        sViewsWithIds.put(R.id.roadBisCertTv, 31);
        sViewsWithIds.put(R.id.otherCertTv, 32);
        sViewsWithIds.put(R.id.photoWithCarTv, 33);
        sViewsWithIds.put(R.id.insureCardTv, 34);
        sViewsWithIds.put(R.id.info_car_no_label, 35);
        sViewsWithIds.put(R.id.info_divider_1, 36);
        sViewsWithIds.put(R.id.carNoColorLabel, 37);
        sViewsWithIds.put(R.id.info_divider_2, 38);
        sViewsWithIds.put(R.id.info_car_length_label, 39);
        sViewsWithIds.put(R.id.info_divider_3, 40);
        sViewsWithIds.put(R.id.info_frame_no_label, 41);
        sViewsWithIds.put(R.id.info_divider_5, 42);
        sViewsWithIds.put(R.id.info_energy_type_label, 43);
        sViewsWithIds.put(R.id.info_divider_6, 44);
        sViewsWithIds.put(R.id.info_car_owner_label, 45);
        sViewsWithIds.put(R.id.info_divider_7, 46);
        sViewsWithIds.put(R.id.info_usage_label, 47);
        sViewsWithIds.put(R.id.info_divider_8, 48);
        sViewsWithIds.put(R.id.info_cert_authority_label, 49);
        sViewsWithIds.put(R.id.info_divider_0, 50);
        sViewsWithIds.put(R.id.info_register_date_label, 51);
        sViewsWithIds.put(R.id.info_divider_9, 52);
        sViewsWithIds.put(R.id.info_issue_date_label, 53);
        sViewsWithIds.put(R.id.info_divider_10, 54);
        sViewsWithIds.put(R.id.info_approve_load_label, 55);
        sViewsWithIds.put(R.id.info_approve_load_unit, 56);
        sViewsWithIds.put(R.id.info_divider_11, 57);
        sViewsWithIds.put(R.id.info_total_quality_label, 58);
        sViewsWithIds.put(R.id.info_total_quality_unit, 59);
        sViewsWithIds.put(R.id.info_divider_12, 60);
        sViewsWithIds.put(R.id.info_road_transport_cert_no_label, 61);
        sViewsWithIds.put(R.id.info_divider_13, 62);
        sViewsWithIds.put(R.id.info_road_transport_license_no_label, 63);
    }

    // dirty flags: 0x1 carInfo, 0x2 status, 0x4 viewModel, 0x8 everything
    private long mDirtyFlags = -1L;

    private final ScrollView scrollView;
    private final ConstraintLayout layoutState0;
    private final ConstraintLayout layoutState2;
    private final ConstraintLayout layoutState1;

    /**
     * Requests a 64-slot array (indices 0 to 63) that the private constructor unpacks; the count
     * must exceed the highest index used in sViewsWithIds and in that constructor.
     */
    public CarInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 64, sIncludes, sViewsWithIds));
    }

    /**
     * Reached from onFieldChange for slot 0; only fieldId 0 sets bit 0x1 and returns true, which
     * lets ViewDataBinding schedule a rebind, while any other id returns false and is ignored.
     */
    private boolean onChangeViewModelCarInfo(androidx.lifecycle.MutableLiveData<CarInfoEntity> viewModelCarInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same pattern for slot 1, setting bit 0x2 so only the state-layout visibilities are
     * recomputed.
     */
    private boolean onChangeViewModelStatus(androidx.lifecycle.MutableLiveData<Integer> viewModelStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 8 is accepted, the same id setViewModel reports through
        // notifyPropertyChanged; any other id returns false so the caller knows the variable does
        // not belong to this binding.
        if (8 == variableId) {
            setViewModel((CarInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, then sets bit 0x4, which lies inside both masks 0xd and 0xe, so the next
     * pass re-reads both LiveData sources and moves the observers off any earlier model. A null
     * model leaves every field at its default and shows the state-0 layout.
     */
    @Override
    public void setViewModel(CarInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        // requestRebind schedules executeBindings rather than running it here, so several changes
        // in a row are applied together.
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the model once; every lookup below uses this local, so a model set during the pass
        // takes effect on the following one.
        CarInfoViewModel viewModel = mViewModel;
        float vehicleLength = 0.0F;
        String licenseNumber = null;
        String tonnageText = null;
        String lengthAndModelText = null;
        String grossMassText = null;
        String driverCarImageUrl = null;
        String roadOperatingPermit = null;
        String useCharacter = null;
        String issueUnit = null;
        String roadOperatingPermitImageUrl = null;
        String issueDateStr = null;
        String insuranceCardImageUrl = null;
        String registerDateStr = null;
        String roadTransportCertificate = null;
        String roadTransportCertificateImageUrl = null;
        String owner = null;
        String energyType = null;
        String drivingLicenseImageUrl = null;
        String licensePlateColor = null;
        String vin = null;
        int state0Visibility = 0;
        int state1Visibility = 0;
        int state2Visibility = 0;

        // The nested masks split this: 0xd (carInfo, viewModel, everything) drives the entity
        // fields and 0xe (status, viewModel, everything) drives visibility, so a status-only
        // change (0x2) leaves text and images untouched.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<CarInfoEntity> carInfo = null;
                if (viewModel != null) {
                    carInfo = viewModel.getCarInfo();
                }
                // Observes the current car-info LiveData in slot 0 and drops any observer on a
                // previous one; null just removes it. This must run on every pass that reads
                // carInfo so a new model's data is observed.
                updateLiveDataRegistration(0, carInfo);

                CarInfoEntity entity = null;
                // With no model, no LiveData or no value yet, entity stays null and every value
                // keeps its default: strings null, length, tonnage and gross mass 0.0.
                if (carInfo != null) {
                    entity = carInfo.getValue();
                }

                double vehicleTonnage = 0.0;
                double grossMass = 0.0;
                String carModel = null;
                if (entity != null) {
                    owner = entity.owner;
                    roadTransportCertificateImageUrl = entity.roadTransportCertificateImage;
                    roadOperatingPermit = entity.roadOperatingPermit;
                    driverCarImageUrl = entity.driverCarImage;
                    drivingLicenseImageUrl = entity.drivingLicenseImage;
                    licenseNumber = entity.licenseNumber;
                    energyType = entity.energyType;
                    useCharacter = entity.useCharacter;
                    carModel = entity.carModel;
                    issueDateStr = entity.getIssueDateStr();
                    vehicleLength = entity.vehicleLength;
                    licensePlateColor = entity.licensePlateColor;
                    issueUnit = entity.issueUnit;
                    roadTransportCertificate = entity.roadTransportCertificate;
                    registerDateStr = entity.getRegisterDateStr();
                    roadOperatingPermitImageUrl = entity.roadOperatingPermitImage;
                    vin = entity.vin;
                    insuranceCardImageUrl = entity.insuranceCardImage;
                    vehicleTonnage = entity.vehicleTonnage;
                    grossMass = entity.grossMass;
                }

                // Built even when entity is null: length 9.6 with model "Box" gives "9.6米/Box",
                // and a null entity gives "0.0米/null".
                lengthAndModelText = vehicleLength + "米/" + carModel;
                // tonnage and gross mass are shown divided by 1000
                tonnageText = "" + vehicleTonnage / 1000.0;
                // For example a stored tonnage of 15000.0 becomes "15.0" and 12500.0 becomes
                // "12.5", using Double's string form.
                grossMassText = "" + grossMass / 1000.0;
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<Integer> status = null;
                if (viewModel != null) {
                    status = viewModel.getProgress();
                }
                // Observes the status LiveData in slot 1, matching case 1 in onFieldChange.
                updateLiveDataRegistration(1, status);

                // safeUnbox turns a missing LiveData or a null value into 0, so with no status the
                // state-0 layout is the one made visible.
                int state = ViewDataBinding.safeUnbox(status != null ? status.getValue() : null);
                boolean isState1 = state == 1;
                boolean isState0 = state == 0;
                boolean isState2 = state == 2;
                if ((dirtyFlags & 0xeL) != 0) {
                    if (isState1) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (isState0) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (isState2) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // only the layout matching the current state is shown
                state1Visibility = isState1 ? View.VISIBLE : View.GONE;
                // A status of 1 shows only layoutState1; a value outside 0 to 2, such as 5, leaves
                // all three layouts GONE.
                state0Visibility = isState0 ? View.VISIBLE : View.GONE;
                state2Visibility = isState2 ? View.VISIBLE : View.GONE;
            }
        }
        // Uses the same mask as the block that read the entity, so the values written here were
        // computed on this pass.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.carNoColorTv, licensePlateColor);
            TextViewBindingAdapter.setText(this.tonnageTv, tonnageText);
            TextViewBindingAdapter.setText(this.carLengthTv, lengthAndModelText);
            // BasicInfoVm.setPlateBackground receives the plate-colour string for the plate-number
            // view, including null when no entity is loaded.
            BasicInfoVm.setPlateBackground(this.licenseNumberTv, licensePlateColor);
            TextViewBindingAdapter.setText(this.licenseNumberTv, licenseNumber);
            TextViewBindingAdapter.setText(this.ownerTv, owner);
            TextViewBindingAdapter.setText(this.issueUnitTv, issueUnit);
            // Each image URL is passed to ImageBindings.loadImage as read from the entity, null
            // when there is none.
            ImageBindings.loadImage(this.drivingLicenseImage, drivingLicenseImageUrl);
            TextViewBindingAdapter.setText(this.energyTypeTv, energyType);
            TextViewBindingAdapter.setText(this.vinTv, vin);
            TextViewBindingAdapter.setText(this.issueDateTv, issueDateStr);
            TextViewBindingAdapter.setText(this.registerDateTv, registerDateStr);
            TextViewBindingAdapter.setText(this.roadTransportCertTv, roadTransportCertificate);
            ImageBindings.loadImage(this.roadTransportCertImage, roadTransportCertificateImageUrl);
            TextViewBindingAdapter.setText(this.roadOperatingPermitTv, roadOperatingPermit);
            ImageBindings.loadImage(this.roadOperatingPermitImage, roadOperatingPermitImageUrl);
            TextViewBindingAdapter.setText(this.grossMassTv, grossMassText);
            TextViewBindingAdapter.setText(this.useCharacterTv, useCharacter);
            ImageBindings.loadImage(this.insuranceCardImage, insuranceCardImageUrl);
            ImageBindings.loadImage(this.driverCarImage, driverCarImageUrl);
        }
        // Applies the visibilities computed in the 0xe block only when status, viewModel or
        // everything changed.
        if ((dirtyFlags & 0xeL) != 0) {
            this.layoutState0.setVisibility(state0Visibility);
            this.layoutState2.setVisibility(state2Visibility);
            this.layoutState1.setVisibility(state1Visibility);
        }
    }

    /**
     * True from construction (flags start at -1 and invalidateAll sets 8) until executeBindings
     * clears them, and again after any setter or LiveData change.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Routes a LiveData change by the slot given to updateLiveDataRegistration: 0 to the car-info
     * handler, 1 to the status handler; any other slot returns false and causes no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCarInfo((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelStatus((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }

    private CarInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unpacks the bindings array into the superclass in its parameter order with 2 observable
        // slots; each index must agree with sViewsWithIds for slots 23 to 63 and with the bound
        // views in slots 0 to 22.
        super(bindingComponent, root, 2, (FormLabel) bindings[37], (TextView) bindings[9], (View) bindings[27], (View) bindings[30], (TextView) bindings[26],
                (TextView) bindings[25], (TextView) bindings[19], (FormLabel) bindings[55], (TextView) bindings[56], (TextView) bindings[11],
                (FormLabel) bindings[39], (TextView) bindings[8], (FormLabel) bindings[35], (TextView) bindings[14], (FormLabel) bindings[45],
                (TextView) bindings[16], (FormLabel) bindings[49], (View) bindings[50], (View) bindings[36], (View) bindings[54], (View) bindings[57],
                (View) bindings[60], (View) bindings[62], (View) bindings[38], (View) bindings[40], (View) bindings[42], (View) bindings[44], (View) bindings[46],
                (View) bindings[48], (View) bindings[52], (ImageView) bindings[3], (TextView) bindings[13], (FormLabel) bindings[43],
                (TextView) bindings[12], (FormLabel) bindings[41], (TextView) bindings[18], (FormLabel) bindings[53], (TextView) bindings[17],
                (FormLabel) bindings[51], (TextView) bindings[21], (FormLabel) bindings[61], (ImageView) bindings[4], (TextView) bindings[22],
                (FormLabel) bindings[63], (ImageView) bindings[5], (TextView) bindings[20], (FormLabel) bindings[58], (TextView) bindings[59],
                (TextView) bindings[15], (FormLabel) bindings[47], (ImageView) bindings[7], (TextView) bindings[34], (TextView) bindings[32],
                (ImageView) bindings[6], (TextView) bindings[33], (TextView) bindings[31], (TextView) bindings[28], (TextView) bindings[29],
                (TextView) bindings[23], (TextView) bindings[24]);
        // Every view in slots 0 to 22 gets a null tag here, including the scroll view and the
        // three state layouts below.
        this.carNoColorTv.setTag(null);
        this.tonnageTv.setTag(null);
        this.carLengthTv.setTag(null);
        this.licenseNumberTv.setTag(null);
        this.ownerTv.setTag(null);
        this.issueUnitTv.setTag(null);
        this.drivingLicenseImage.setTag(null);
        this.energyTypeTv.setTag(null);
        this.vinTv.setTag(null);
        this.issueDateTv.setTag(null);
        this.registerDateTv.setTag(null);
        this.roadTransportCertTv.setTag(null);
        this.roadTransportCertImage.setTag(null);
        this.roadOperatingPermitTv.setTag(null);
        this.roadOperatingPermitImage.setTag(null);
        this.grossMassTv.setTag(null);
        this.useCharacterTv.setTag(null);
        this.insuranceCardImage.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // The three state layouts sit in slots 1, 10 and 2 and are shown or hidden by the status
        // value in executeBindings.
        this.layoutState0 = (ConstraintLayout) bindings[1];
        this.layoutState0.setTag(null);
        this.layoutState2 = (ConstraintLayout) bindings[10];
        this.layoutState2.setTag(null);
        this.layoutState1 = (ConstraintLayout) bindings[2];
        this.layoutState1.setTag(null);
        this.driverCarImage.setTag(null);
        // Links the root view to this binding so the binding can be found from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass; until it runs the views keep their
        // layout values.
        invalidateAll();
    }
}
