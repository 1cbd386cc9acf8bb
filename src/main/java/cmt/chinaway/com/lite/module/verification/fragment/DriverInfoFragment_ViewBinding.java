/*
 * Wires the driver-information form's view tree to DriverInfoFragment. The constructor looks up
 * every required child view by id and stores it in the fragment's fields. It also attaches
 * debounced click listeners that forward taps to the fragment's handler methods. Views that carry
 * a listener are kept in this object's own fields so that unbind can later detach those listeners.
 * unbind must follow construction and may run only once: it nulls the fragment's view fields and
 * the listeners, and a second call throws.
 */
package cmt.chinaway.com.lite.module.verification.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.view.FormLabel;

/**
 * Implements ButterKnife's Unbinder, so the fragment can hold this object and release all bindings
 * through unbind when its view is destroyed.
 */
public class DriverInfoFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled here; unbind sets it to null, which is how a repeated
     * unbind call is detected.
     */
    private DriverInfoFragment target;

    /**
     * References to each view that received a click listener, kept only so unbind can remove the
     * listener. The anonymous listeners capture the fragment, so a listener left attached would
     * keep the fragment reachable from the view tree.
     */
    private View idCardFrontView;
    private View idCardBackView;
    private View driverCardView;
    private View permitCarTypeView;
    private View drivingValidFromView;
    private View drivingValidToView;
    private View authenWayView;
    private View certPhotoView;
    private View quaCertPhotoView;
    private View verifyNextView;
    private View guideTakenView;
    private View guideChooseAlbumView;

    /**
     * source is the root of the inflated layout. Every lookup below is required, so construction
     * fails instead of leaving a null field when the layout lacks any of these ids or holds a view
     * of another type.
     */
    public DriverInfoFragment_ViewBinding(final DriverInfoFragment target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the exception message ButterKnife throws when the
        // id is absent, naming the field and handler that needed it.
        view = Utils.findRequiredView(source, R.id.info_id_card_front, "field 'mIdCardFrontPhoto' and method 'onIdCardFrontClick'");
        // castView checks that the found view is an ImageView; the same view object is then stored
        // on the fragment, kept in idCardFrontView and given the listener.
        target.mIdCardFrontPhoto = Utils.castView(view, R.id.info_id_card_front, "field 'mIdCardFrontPhoto'", ImageView.class);
        idCardFrontView = view;
        // DebouncingOnClickListener drops further clicks until the main thread has run a re-enable
        // posted after the first one, so a quick double tap calls onIdCardFrontClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIdCardFrontClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.info_id_card_back, "field 'mIdCardBackPhoto' and method 'onIdCardBackClick'");
        target.mIdCardBackPhoto = Utils.castView(view, R.id.info_id_card_back, "field 'mIdCardBackPhoto'", ImageView.class);
        idCardBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIdCardBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.info_driver_card, "field 'mDriverCardPhoto' and method 'onDriverCardClick'");
        target.mDriverCardPhoto = Utils.castView(view, R.id.info_driver_card, "field 'mDriverCardPhoto'", ImageView.class);
        driverCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDriverCardClick();
            }
        });
        // Fields without a click handler use findRequiredViewAsType, which looks up and casts in
        // one step and keeps no reference in this object, since there is no listener to detach
        // later.
        target.mIdCardNo = Utils.findRequiredViewAsType(source, R.id.info_id_card_content, "field 'mIdCardNo'", EditText.class);
        target.mDriverName = Utils.findRequiredViewAsType(source, R.id.info_driver_name_content, "field 'mDriverName'", EditText.class);
        // mPermitCarType is a TextView with a click handler rather than an EditText; its text is
        // not typed into this view, and taps go to onPermitCartTypeClick.
        view = Utils.findRequiredView(source, R.id.info_permit_car_type_content, "field 'mPermitCarType' and method 'onPermitCartTypeClick'");
        target.mPermitCarType = Utils.castView(view, R.id.info_permit_car_type_content, "field 'mPermitCarType'", TextView.class);
        permitCarTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPermitCartTypeClick();
            }
        });
        target.mCertAuthority = Utils.findRequiredViewAsType(source, R.id.info_cert_authority_content, "field 'mCertAuthority'", EditText.class);
        // The two validity-date TextViews bind to separate handlers, onDrivingValidFromClick and
        // onDrivingValidToClick, so the fragment learns which end of the range was tapped.
        view = Utils.findRequiredView(source, R.id.info_driving_valid_from_content, "field 'mDrivingValidFrom' and method 'onDrivingValidFromClick'");
        target.mDrivingValidFrom = Utils.castView(view, R.id.info_driving_valid_from_content, "field 'mDrivingValidFrom'", TextView.class);
        drivingValidFromView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDrivingValidFromClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.info_driving_valid_to_content, "field 'mDrivingValidTo' and method 'onDrivingValidToClick'");
        target.mDrivingValidTo = Utils.castView(view, R.id.info_driving_valid_to_content, "field 'mDrivingValidTo'", TextView.class);
        drivingValidToView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDrivingValidToClick();
            }
        });
        target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.info_phone_num_content, "field 'mPhoneNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.info_authentication_way_content, "field 'mAuthenWay' and method 'onAuthenWayClick'");
        target.mAuthenWay = Utils.castView(view, R.id.info_authentication_way_content, "field 'mAuthenWay'", TextView.class);
        authenWayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAuthenWayClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.info_cert_photo, "field 'mCertPhoto' and method 'onCertPhotoClick'");
        target.mCertPhoto = Utils.castView(view, R.id.info_cert_photo, "field 'mCertPhoto'", ImageView.class);
        certPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCertPhotoClick();
            }
        });
        target.mQuaCertNo = Utils.findRequiredViewAsType(source, R.id.info_qualification_cert_no_content, "field 'mQuaCertNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.info_qualification_cert_photo, "field 'mQuaCertPhoto' and method 'onQuaCertPhotoClick'");
        target.mQuaCertPhoto = Utils.castView(view, R.id.info_qualification_cert_photo, "field 'mQuaCertPhoto'", ImageView.class);
        quaCertPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onQuaCertPhotoClick();
            }
        });
        // The FormLabel fields are only looked up for the fragment to use; they get no listener
        // here.
        target.mPermitCarTypeLabel = Utils.findRequiredViewAsType(source, R.id.info_permit_car_type_label, "field 'mPermitCarTypeLabel'", FormLabel.class);
        target.mCertAuthLabel = Utils.findRequiredViewAsType(source, R.id.info_cert_authority_label, "field 'mCertAuthLabel'", FormLabel.class);
        target.mDrivingValidFromLabel = Utils.findRequiredViewAsType(source, R.id.info_driving_valid_from_label, "field 'mDrivingValidFromLabel'", FormLabel.class);
        target.mDrivingValidToLabel = Utils.findRequiredViewAsType(source, R.id.info_driving_valid_to_label, "field 'mDrivingValidToLabel'", FormLabel.class);
        target.mQuaCertNoLabel = Utils.findRequiredViewAsType(source, R.id.info_qualification_cert_no_label, "field 'mQuaCertNoLabel'", FormLabel.class);
        target.mQuaCertPhotoLabel = Utils.findRequiredViewAsType(source, R.id.info_qualification_cert_photo_label, "field 'mQuaCertPhotoLabel'", FormLabel.class);
        // Container fields are bound as plain View, so any view type at these ids passes the type
        // check.
        target.mCertPhotoContainer = Utils.findRequiredView(source, R.id.info_cert_photo_container, "field 'mCertPhotoContainer'");
        target.mAuthenContainer = Utils.findRequiredView(source, R.id.info_authentication_way_container, "field 'mAuthenContainer'");
        // verify_next is the only view cast to Button; taps on it go to onNextClick.
        view = Utils.findRequiredView(source, R.id.verify_next, "field 'mVerifyNext' and method 'onNextClick'");
        target.mVerifyNext = Utils.castView(view, R.id.verify_next, "field 'mVerifyNext'", Button.class);
        verifyNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNextClick();
            }
        });
        target.mTakenPhotoGuideContainer = Utils.findRequiredView(source, R.id.info_taken_guide, "field 'mTakenPhotoGuideContainer'");
        target.mInfoValidationContainer = Utils.findRequiredView(source, R.id.info_validation_label, "field 'mInfoValidationContainer'");
        target.mValidationStatusTv = Utils.findRequiredViewAsType(source, R.id.info_validation_status, "field 'mValidationStatusTv'", TextView.class);
        // These two guide views bind only a method. The fragment has no field for them, so they
        // are reachable solely through this object's guideTakenView and guideChooseAlbumView
        // fields.
        view = Utils.findRequiredView(source, R.id.guide_taken_immediately, "method 'onGuideTakenClick'");
        guideTakenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGuideTakenClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.guide_choose_album, "method 'onGuideChooseAlbum'");
        guideChooseAlbumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGuideChooseAlbum();
            }
        });
    }

    /**
     * Releases the bindings; call it after the fragment's view is gone, and only once.
     */
    @Override
    public void unbind() {
        DriverInfoFragment target = this.target;
        // A null target means unbind already ran, so a second call fails fast with
        // IllegalStateException instead of calling methods on null view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below, so this binder already counts as released even if a
        // later step throws.
        this.target = null;

        // Nulls every view field the constructor assigned on the fragment, so the fragment no
        // longer references the destroyed view tree. Any field added to the constructor needs a
        // matching line here.
        target.mIdCardFrontPhoto = null;
        target.mIdCardBackPhoto = null;
        target.mDriverCardPhoto = null;
        target.mIdCardNo = null;
        target.mDriverName = null;
        target.mPermitCarType = null;
        target.mCertAuthority = null;
        target.mDrivingValidFrom = null;
        target.mDrivingValidTo = null;
        target.mPhoneNum = null;
        target.mAuthenWay = null;
        target.mCertPhoto = null;
        target.mQuaCertNo = null;
        target.mQuaCertPhoto = null;
        target.mPermitCarTypeLabel = null;
        target.mCertAuthLabel = null;
        target.mDrivingValidFromLabel = null;
        target.mDrivingValidToLabel = null;
        target.mQuaCertNoLabel = null;
        target.mQuaCertPhotoLabel = null;
        target.mCertPhotoContainer = null;
        target.mAuthenContainer = null;
        target.mVerifyNext = null;
        target.mTakenPhotoGuideContainer = null;
        target.mInfoValidationContainer = null;
        target.mValidationStatusTv = null;

        // Removing each listener breaks the link from the view back to the fragment held by the
        // anonymous listener, and the view reference is dropped afterwards. Every view given a
        // listener in the constructor needs both steps here.
        idCardFrontView.setOnClickListener(null);
        idCardFrontView = null;
        idCardBackView.setOnClickListener(null);
        idCardBackView = null;
        driverCardView.setOnClickListener(null);
        driverCardView = null;
        permitCarTypeView.setOnClickListener(null);
        permitCarTypeView = null;
        drivingValidFromView.setOnClickListener(null);
        drivingValidFromView = null;
        drivingValidToView.setOnClickListener(null);
        drivingValidToView = null;
        authenWayView.setOnClickListener(null);
        authenWayView = null;
        certPhotoView.setOnClickListener(null);
        certPhotoView = null;
        quaCertPhotoView.setOnClickListener(null);
        quaCertPhotoView = null;
        verifyNextView.setOnClickListener(null);
        verifyNextView = null;
        guideTakenView.setOnClickListener(null);
        guideTakenView = null;
        guideChooseAlbumView.setOnClickListener(null);
        guideChooseAlbumView = null;
    }
}
