/*
 * Abstract binding base for the create-new-car layout. It holds 27 view references plus two bound
 * values, a CreateCarActivity and a CreateCarViewModel. Subclass constructors pass the resolved
 * views in the constructor's parameter order, and this class copies them into public final fields.
 * inflate and inflateWithComponent inflate activity_create_new_car with no parent and unattached.
 * The activity is kept in the field named model and the view model in presenter; the getters read
 * those fields, and subclasses supply the setters.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.lite.module.verification.CreateCarActivity;
import cmt.chinaway.com.lite.module.verification.viewmodel.CreateCarViewModel;

import cmt.chinaway.com.jiedanbao.R;

public abstract class CreateCarBinding extends ViewDataBinding {

    /**
     * Holds the activity rather than a model object; getActivity returns it.
     */
    protected CreateCarActivity model;
    /**
     * Holds the view model; getPresenter returns it.
     */
    protected CreateCarViewModel presenter;
    public final TextView plateNoText;
    public final TextView plateNoTv;
    public final TextView tipTv;
    public final TextView plateColorText;
    public final TextView typeTv;
    public final ImageView frontPhotoIv;
    public final ImageView backPhotoIv;
    public final ImageView handPhotoIv;
    public final ImageView roadTransportImage;
    public final ImageView roadOperatingImage;
    /**
     * The only view reference typed as plain View.
     */
    public final View divider;
    public final ImageView insuranceImage;
    public final TextView noteTv;
    public final ImageView driverCarImage;
    public final TextView plateColorView;
    public final TextView plateWarningText;
    public final ConstraintLayout submitHintOne;
    public final ConstraintLayout submitHintTwo;
    public final TextView submitTv;
    public final TextView roadTransportErrorText;
    public final TextView confirmTv;
    public final ConstraintLayout submitHintThree;
    public final TextView leftTv;
    public final TextView rightTv;
    public final TextView middleTv;
    public final TextView submitButton;
    public final ImageView vehicleLicenseImage;

    /**
     * Parameters are positional. A subclass must pass each view in exactly this order, because
     * many neighbours share a type and a swap would still compile but bind the wrong view.
     */
    protected CreateCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView plateNoText, TextView plateNoTv, TextView tipTv, TextView plateColorText,
                               TextView typeTv, ImageView frontPhotoIv, ImageView backPhotoIv, ImageView handPhotoIv, ImageView roadTransportImage, ImageView roadOperatingImage, View divider, ImageView insuranceImage,
                               TextView noteTv, ImageView driverCarImage, TextView plateColorView, TextView plateWarningText,
                               ConstraintLayout submitHintOne, ConstraintLayout submitHintTwo, TextView submitTv, TextView roadTransportErrorText, TextView confirmTv,
                               ConstraintLayout submitHintThree, TextView leftTv, TextView rightTv, TextView middleTv,
                               TextView submitButton, ImageView vehicleLicenseImage) {
        // localFieldCount is the number of observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.plateNoText = plateNoText;
        this.plateNoTv = plateNoTv;
        this.tipTv = tipTv;
        this.plateColorText = plateColorText;
        this.typeTv = typeTv;
        this.frontPhotoIv = frontPhotoIv;
        this.backPhotoIv = backPhotoIv;
        this.handPhotoIv = handPhotoIv;
        this.roadTransportImage = roadTransportImage;
        this.roadOperatingImage = roadOperatingImage;
        this.divider = divider;
        this.insuranceImage = insuranceImage;
        this.noteTv = noteTv;
        this.driverCarImage = driverCarImage;
        this.plateColorView = plateColorView;
        this.plateWarningText = plateWarningText;
        this.submitHintOne = submitHintOne;
        this.submitHintTwo = submitHintTwo;
        this.submitTv = submitTv;
        this.roadTransportErrorText = roadTransportErrorText;
        this.confirmTv = confirmTv;
        this.submitHintThree = submitHintThree;
        this.leftTv = leftTv;
        this.rightTv = rightTv;
        this.middleTv = middleTv;
        this.submitButton = submitButton;
        this.vehicleLicenseImage = vehicleLicenseImage;
    }

    public static CreateCarBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreateCarBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        return (CreateCarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_new_car, null, false, component);
    }

    /**
     * getActivity reads model, so an implementation has to assign that field for the getter to
     * reflect it.
     */
    public abstract void setActivity(CreateCarActivity Activity);

    public CreateCarActivity getActivity() { return model; }

    /**
     * getPresenter reads presenter, so an implementation has to assign that field as well.
     */
    public abstract void setPresenter(CreateCarViewModel presenter);

    public CreateCarViewModel getPresenter() { return presenter; }
}
