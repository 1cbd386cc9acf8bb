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

/**
 * Base binding for the create-car layout. It exposes its views as final fields, plus the activity
 * and presenter variables that subclasses set.
 */
public abstract class CreateCarBinding extends ViewDataBinding {

    /**
     * Set only through setActivity and setPresenter. They stay null until those are called.
     */
    protected CreateCarActivity activity;
    protected CreateCarViewModel presenter;
    public final TextView titleTv;
    public final TextView plateNoTv;
    public final TextView tipTv;
    public final TextView colorTv;
    public final TextView typeTv;
    public final ImageView frontPhotoIv;
    public final ImageView backPhotoIv;
    public final ImageView handPhotoIv;
    public final ImageView drivingPhotoIv;
    public final ImageView insurancePhotoIv;
    public final View divider;
    public final ImageView roadPhotoIv;
    public final TextView noteTv;
    public final ImageView photoIv2;
    public final TextView labelTv;
    public final TextView valueTv;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final TextView submitTv;
    public final TextView cancelTv;
    public final TextView confirmTv;
    public final ConstraintLayout contentLayout;
    public final TextView leftTv;
    public final TextView rightTv;
    public final TextView middleTv;
    public final TextView extraTv;
    public final ImageView closeIv;

    /**
     * Views are taken by position. Many parameters share TextView or ImageView, so a reordered
     * argument list still compiles but assigns views to the wrong fields.
     */
    protected CreateCarBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                TextView titleTv, TextView plateNoTv, TextView tipTv, TextView colorTv,
                               TextView typeTv, ImageView frontPhotoIv, ImageView backPhotoIv, ImageView handPhotoIv, ImageView drivingPhotoIv, ImageView insurancePhotoIv, View divider, ImageView roadPhotoIv,
                               TextView noteTv, ImageView photoIv2, TextView labelTv, TextView valueTv,
                               ConstraintLayout topLayout, ConstraintLayout bottomLayout, TextView submitTv, TextView cancelTv, TextView confirmTv,
                               ConstraintLayout contentLayout, TextView leftTv, TextView rightTv, TextView middleTv,
                               TextView extraTv, ImageView closeIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
        this.plateNoTv = plateNoTv;
        this.tipTv = tipTv;
        this.colorTv = colorTv;
        this.typeTv = typeTv;
        this.frontPhotoIv = frontPhotoIv;
        this.backPhotoIv = backPhotoIv;
        this.handPhotoIv = handPhotoIv;
        this.drivingPhotoIv = drivingPhotoIv;
        this.insurancePhotoIv = insurancePhotoIv;
        this.divider = divider;
        this.roadPhotoIv = roadPhotoIv;
        this.noteTv = noteTv;
        this.photoIv2 = photoIv2;
        this.labelTv = labelTv;
        this.valueTv = valueTv;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.submitTv = submitTv;
        this.cancelTv = cancelTv;
        this.confirmTv = confirmTv;
        this.contentLayout = contentLayout;
        this.leftTv = leftTv;
        this.rightTv = rightTv;
        this.middleTv = middleTv;
        this.extraTv = extraTv;
        this.closeIv = closeIv;
    }

    public static CreateCarBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreateCarBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching. The caller adds the root.
        return (CreateCarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_create_new_car, null, false, component);
    }

    /**
     * Subclasses store the activity and schedule a rebind.
     */
    public abstract void setActivity(CreateCarActivity Activity);

    public abstract void setPresenter(CreateCarViewModel presenter);
}
