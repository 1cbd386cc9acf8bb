/*
 * Declares the abstract binding for the activity_car_info2 layout: it exposes the layout's labels,
 * text views, dividers and images as public final fields and holds the CarInfoViewModel that a
 * concrete subclass binds. The static inflate methods hand the layout id to
 * ViewDataBinding.inflateInternal, which builds the view tree and returns the binding. A subclass
 * such as CarInfoBindingImpl resolves each view and passes it up through the one long constructor.
 * Callers then supply a model through setViewModel, which the subclass implements, and read it
 * back with getViewModel; this base writes nothing to any view.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.verification.viewmodel.CarInfoViewModel;
import cmt.chinaway.com.lite.ui.view.FormLabel;

/**
 * Every view field is final and assigned once in the constructor, so what each field holds is
 * decided solely by the argument order a subclass uses.
 */
public abstract class CarInfo2Binding extends ViewDataBinding {

    /**
     * Written only by a subclass's setViewModel; it stays null until that is called, and
     * getViewModel returns it as is.
     */
    protected CarInfoViewModel mViewModel;

    public final FormLabel carNoColorLabel;

    public final TextView carNoColorTv;

    public final View divider;

    public final View divider1;

    public final TextView frontTv;

    public final TextView idDrivingLicenceInfoTv;

    public final TextView tonnageTv;

    /**
     * Like every FormLabel field except carNoColorLabel, CarInfoBindingImpl fills this from an id
     * with the info_ prefix (here info_approve_load_label), so search the layout by that id rather
     * than by the field name.
     */
    public final FormLabel approveLoadLabel;

    public final TextView approveLoadUnitTv;

    public final TextView carLengthTv;

    public final FormLabel carLengthLabel;

    public final TextView licenseNumberTv;

    public final FormLabel carNoLabel;

    public final TextView ownerTv;

    public final FormLabel carOwnerLabel;

    public final TextView issueUnitTv;

    public final FormLabel certAuthorityLabel;

    public final View divider0;

    /**
     * In CarInfoBindingImpl this field receives the view with id info_divider_1, so its name does
     * not follow the numbering of the other dividers.
     */
    public final View dividerLocal;

    public final View divider10;

    public final View divider11;

    public final View divider12;

    /**
     * In CarInfoBindingImpl this field receives the view with id info_divider_13, not
     * info_divider_4; check the index a subclass passes before assuming which divider it is.
     */
    public final View divider4;

    public final View divider2;

    public final View divider3;

    public final View divider5;

    public final View divider6;

    public final View divider7;

    public final View divider8;

    public final View divider9;

    public final ImageView drivingLicenseImage;

    public final TextView energyTypeTv;

    public final FormLabel energyTypeLabel;

    public final TextView vinTv;

    public final FormLabel frameNoLabel;

    public final TextView issueDateTv;

    public final FormLabel issueDateLabel;

    public final TextView registerDateTv;

    public final FormLabel registerDateLabel;

    public final TextView roadTransportCertTv;

    public final FormLabel roadTransportCertNoLabel;

    public final ImageView roadTransportCertImage;

    public final TextView roadOperatingPermitTv;

    public final FormLabel roadTransportLicenseNoLabel;

    public final ImageView roadOperatingPermitImage;

    public final TextView grossMassTv;

    public final FormLabel totalQualityLabel;

    public final TextView totalQualityUnitTv;

    public final TextView useCharacterTv;

    public final FormLabel usageLabel;

    public final ImageView insuranceCardImage;

    public final TextView insureCardTv;

    public final TextView otherCertTv;

    public final ImageView driverCarImage;

    public final TextView photoWithCarTv;

    public final TextView roadBisCertTv;

    public final TextView roadCertInfoTv;

    public final TextView roadCertTv;

    public final TextView topTv;

    public final TextView topTv2;

    /**
     * Stores each argument in the field of the same name. Subclasses pass views by position, and
     * many neighbouring parameters share the type TextView, View or FormLabel, so a swapped
     * argument still compiles and binds the wrong view; keep parameter order and call sites in
     * step.
     */
    protected CarInfo2Binding(Object bindingComponent, View root, int localFieldCount, FormLabel carNoColorLabel, TextView carNoColorTv, View divider, View divider1,
            TextView frontTv, TextView idDrivingLicenceInfoTv, TextView tonnageTv, FormLabel approveLoadLabel,
            TextView approveLoadUnitTv, TextView carLengthTv, FormLabel carLengthLabel, TextView licenseNumberTv, FormLabel carNoLabel, TextView ownerTv,
            FormLabel carOwnerLabel, TextView issueUnitTv, FormLabel certAuthorityLabel, View divider0, View dividerLocal, View divider10,
            View divider11, View divider12, View divider4, View divider2, View divider3, View divider5, View divider6, View divider7,
            View divider8, View divider9, ImageView drivingLicenseImage, TextView energyTypeTv, FormLabel energyTypeLabel, TextView vinTv,
            FormLabel frameNoLabel, TextView issueDateTv, FormLabel issueDateLabel, TextView registerDateTv, FormLabel registerDateLabel,
            TextView roadTransportCertTv, FormLabel roadTransportCertNoLabel, ImageView roadTransportCertImage, TextView roadOperatingPermitTv,
            FormLabel roadTransportLicenseNoLabel, ImageView roadOperatingPermitImage, TextView grossMassTv, FormLabel totalQualityLabel,
            TextView totalQualityUnitTv, TextView useCharacterTv, FormLabel usageLabel, ImageView insuranceCardImage, TextView insureCardTv,
            TextView otherCertTv, ImageView driverCarImage, TextView photoWithCarTv, TextView roadBisCertTv, TextView roadCertInfoTv,
            TextView roadCertTv, TextView topTv, TextView topTv2) {
        // localFieldCount tells ViewDataBinding how many observable slots to reserve;
        // CarInfoBindingImpl passes 2, one for the car-info LiveData and one for the status
        // LiveData.
        super(bindingComponent, root, localFieldCount);
        this.carNoColorLabel = carNoColorLabel;
        this.carNoColorTv = carNoColorTv;
        this.divider = divider;
        this.divider1 = divider1;
        this.frontTv = frontTv;
        this.idDrivingLicenceInfoTv = idDrivingLicenceInfoTv;
        this.tonnageTv = tonnageTv;
        this.approveLoadLabel = approveLoadLabel;
        this.approveLoadUnitTv = approveLoadUnitTv;
        this.carLengthTv = carLengthTv;
        this.carLengthLabel = carLengthLabel;
        this.licenseNumberTv = licenseNumberTv;
        this.carNoLabel = carNoLabel;
        this.ownerTv = ownerTv;
        this.carOwnerLabel = carOwnerLabel;
        this.issueUnitTv = issueUnitTv;
        this.certAuthorityLabel = certAuthorityLabel;
        this.divider0 = divider0;
        this.dividerLocal = dividerLocal;
        this.divider10 = divider10;
        this.divider11 = divider11;
        this.divider12 = divider12;
        this.divider4 = divider4;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.divider9 = divider9;
        this.drivingLicenseImage = drivingLicenseImage;
        this.energyTypeTv = energyTypeTv;
        this.energyTypeLabel = energyTypeLabel;
        this.vinTv = vinTv;
        this.frameNoLabel = frameNoLabel;
        this.issueDateTv = issueDateTv;
        this.issueDateLabel = issueDateLabel;
        this.registerDateTv = registerDateTv;
        this.registerDateLabel = registerDateLabel;
        this.roadTransportCertTv = roadTransportCertTv;
        this.roadTransportCertNoLabel = roadTransportCertNoLabel;
        this.roadTransportCertImage = roadTransportCertImage;
        this.roadOperatingPermitTv = roadOperatingPermitTv;
        this.roadTransportLicenseNoLabel = roadTransportLicenseNoLabel;
        this.roadOperatingPermitImage = roadOperatingPermitImage;
        this.grossMassTv = grossMassTv;
        this.totalQualityLabel = totalQualityLabel;
        this.totalQualityUnitTv = totalQualityUnitTv;
        this.useCharacterTv = useCharacterTv;
        this.usageLabel = usageLabel;
        this.insuranceCardImage = insuranceCardImage;
        this.insureCardTv = insureCardTv;
        this.otherCertTv = otherCertTv;
        this.driverCarImage = driverCarImage;
        this.photoWithCarTv = photoWithCarTv;
        this.roadBisCertTv = roadBisCertTv;
        this.roadCertInfoTv = roadCertInfoTv;
        this.roadCertTv = roadCertTv;
        this.topTv = topTv;
        this.topTv2 = topTv2;
    }

    /**
     * CarInfoBindingImpl stores the model in mViewModel, sets its view-model dirty bit and
     * requests a rebind so both LiveData sources are read again.
     */
    public abstract void setViewModel(CarInfoViewModel viewModel);

    public CarInfoViewModel getViewModel() { return mViewModel; }

    /**
     * Uses the default component held by DataBindingUtil and delegates to the two-argument
     * overload.
     */
    public static CarInfo2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CarInfo2Binding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and attachToParent false, so the returned binding's root is
        // detached and the caller must add it to a window or container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_car_info2, null, false, component);
    }

}
