/*
 * Declares the typed handle for the activity_cert_verify_preview2 layout: 33 public view
 * references filled once by the constructor, plus two bindable variables, the owning
 * CertVerifyPreviewActivity2 and a CertPreviewVm. The variables can only be read here, and their
 * abstract setters are left to a concrete subclass. Instances come from the static inflate
 * methods, which return the layout unattached so that the caller can install it as content.
 */
package cmt.chinaway.com.lite.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cmt.chinaway.com.lite.module.verification.CertVerifyPreviewActivity2;
import cmt.chinaway.com.lite.module.verification.viewmodel.CertPreviewVm;

public abstract class CertVerifyPreviewActivity2Binding extends ViewDataBinding {

    /**
     * Protected so that a subclass setter can assign it; it stays null until a subclass does, so
     * getActivity may return null.
     */
    protected CertVerifyPreviewActivity2 activity;
    /**
     * The same null-until-set rule applies to the view model returned by getViewModel.
     */
    protected CertPreviewVm viewModel;
    // views
    public final TextView addressText;
    public final TextView badgeText;
    public final TextView backText;
    public final TextView cancelText;
    public final TextView titleText;
    public final TextView companyText;
    public final TextView cornerText;
    public final ImageView countImage;
    public final TextView dateText;
    public final TextView noteText;
    public final TextView faceText;
    public final TextView frontText;
    public final ImageView handImage;
    public final ImageView idCardImage;
    public final ImageView labelImage;
    public final ImageView sealImage;
    public final ImageView logoImage;
    public final ImageView signImage;
    /**
     * Typed as a plain View, unlike its neighbours, so only generic View calls apply to it without
     * a cast.
     */
    public final View divider;
    public final TextView phoneText;
    public final TextView photoText;
    public final TextView reasonText;
    public final TextView remarkText;
    public final TextView labelText;
    public final TextView sealText;
    public final TextView signText;
    public final TextView stateText;
    public final TextView submitText;
    public final TextView countText;
    public final ImageView faceImage;
    public final ImageView thumbImage;
    public final ImageView cornerImage;
    public final ImageView badgeImage;

    /**
     * Parameters arrive in the same order as the fields are declared. A subclass must pass the
     * views in exactly this order, because swapping two TextViews or two ImageViews would still
     * compile but would bind the wrong view.
     */
    protected CertVerifyPreviewActivity2Binding(Object bindingComponent, View root, int localFieldCount
        , TextView addressText
        , TextView badgeText
        , TextView backText
        , TextView cancelText
        , TextView titleText
        , TextView companyText
        , TextView cornerText
        , ImageView countImage
        , TextView dateText
        , TextView noteText
        , TextView faceText
        , TextView frontText
        , ImageView handImage
        , ImageView idCardImage
        , ImageView labelImage
        , ImageView sealImage
        , ImageView logoImage
        , ImageView signImage
        , View divider
        , TextView phoneText
        , TextView photoText
        , TextView reasonText
        , TextView remarkText
        , TextView labelText
        , TextView sealText
        , TextView signText
        , TextView stateText
        , TextView submitText
        , TextView countText
        , ImageView faceImage
        , ImageView thumbImage
        , ImageView cornerImage
        , ImageView badgeImage
    ) {
        // localFieldCount tells the base class how many observable slots the subclass will
        // register.
        super(bindingComponent, root, localFieldCount);
        this.addressText = addressText;
        this.badgeText = badgeText;
        this.backText = backText;
        this.cancelText = cancelText;
        this.titleText = titleText;
        this.companyText = companyText;
        this.cornerText = cornerText;
        this.countImage = countImage;
        this.dateText = dateText;
        this.noteText = noteText;
        this.faceText = faceText;
        this.frontText = frontText;
        this.handImage = handImage;
        this.idCardImage = idCardImage;
        this.labelImage = labelImage;
        this.sealImage = sealImage;
        this.logoImage = logoImage;
        this.signImage = signImage;
        this.divider = divider;
        this.phoneText = phoneText;
        this.photoText = photoText;
        this.reasonText = reasonText;
        this.remarkText = remarkText;
        this.labelText = labelText;
        this.sealText = sealText;
        this.signText = signText;
        this.stateText = stateText;
        this.submitText = submitText;
        this.countText = countText;
        this.faceImage = faceImage;
        this.thumbImage = thumbImage;
        this.cornerImage = cornerImage;
        this.badgeImage = badgeImage;
    }

    /**
     * Abstract, so this class never writes activity itself; the subclass setter is the only place
     * shown where it can be assigned.
     */
    public abstract void setActivity(CertVerifyPreviewActivity2 activity);

    public CertVerifyPreviewActivity2 getActivity() { return activity; }

    public CertPreviewVm getViewModel() { return viewModel; }

    /**
     * Abstract like setActivity; subclasses decide what storing the view model triggers.
     */
    public abstract void setViewModel(CertPreviewVm viewModel);

    /**
     * Passes the app-wide default component, which may be null if none was registered.
     */
    public static CertVerifyPreviewActivity2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CertVerifyPreviewActivity2Binding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With no parent and attachToRoot false, layout params on the root element are not applied
        // and the view is not added anywhere, so the caller must attach it, for example as
        // activity content.
        return inflateInternal(inflater, cmt.chinaway.com.jiedanbao.R.layout.activity_cert_verify_preview2, null,
                false, bindingComponent);
    }

}
