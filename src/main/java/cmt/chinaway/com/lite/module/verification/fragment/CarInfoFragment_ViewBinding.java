/*
 * Connects CarInfoFragment to its vehicle information form layout. The constructor looks up every
 * required view by id, casts it to the type of the matching fragment field and assigns it. For the
 * eleven tappable views it also attaches a debouncing click listener that forwards to a fragment
 * handler. Plain inputs such as EditText fields and FormLabel labels are only assigned. unbind
 * reverses all of this once, nulling the fragment's 37 view fields and detaching the eleven
 * listeners through the views remembered in this object.
 */
package cmt.chinaway.com.lite.module.verification.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.view.FormLabel;

public class CarInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private CarInfoFragment target;

  /**
   * These fields keep each view that received a click listener, so unbind can detach the listener
   * even after the fragment's own field is nulled; views without listeners need no such reference.
   */
  private View viewDrivingLicense;

  private View viewCarNoColor;

  private View viewCarLengthAndType;

  private View viewEnergyType;

  private View viewRegisterDate;

  private View viewIssueDate;

  private View viewTransportCertPhoto;

  private View viewTransportLicensePhoto;

  private View viewCarPhoto;

  private View viewInsuranceCard;

  private View viewVerifyNext;

  /**
   * The order of lookups follows the form from top to bottom; any missing id or a view of the
   * wrong type makes the matching Utils call throw, naming the field or method in the message.
   */
  public CarInfoFragment_ViewBinding(final CarInfoFragment target, View source) {
    this.target = target;

    View view;
    // The same view serves as both the field and the click source, so it is looked up once and
    // then cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.info_driving_license, "field 'mDrivingLicense' and method 'onDrivingLicenseClick'");
    target.mDrivingLicense = Utils.castView(view, R.id.info_driving_license, "field 'mDrivingLicense'", ImageView.class);
    viewDrivingLicense = view;
    // The debouncing listener ignores repeat taps that arrive too quickly, so a handler such as
    // onDrivingLicenseClick is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDrivingLicenseClick();
      }
    });
    // Free-text inputs are bound with findRequiredViewAsType and get no click handler; the
    // fragment reads their contents itself.
    target.mCarNo = Utils.findRequiredViewAsType(source, R.id.info_car_no_content, "field 'mCarNo'", EditText.class);
    target.mColorMark = Utils.findRequiredViewAsType(source, R.id.info_car_no_color_mark, "field 'mColorMark'", ViewGroup.class);
    // The color content view is tappable and calls onCarNoColorClick, while mColorMark above is
    // only a container bound for display.
    view = Utils.findRequiredView(source, R.id.info_car_no_color_content, "field 'mCarNoColor' and method 'onCarNoColorClick'");
    target.mCarNoColor = Utils.castView(view, R.id.info_car_no_color_content, "field 'mCarNoColor'", TextView.class);
    viewCarNoColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarNoColorClick();
      }
    });
    // The field name and the handler name differ here: the view is stored in mCarLengthAndTypeTv
    // but taps call onCarLengthClick.
    view = Utils.findRequiredView(source, R.id.info_car_length_and_type_content, "field 'mCarLengthAndTypeTv' and method 'onCarLengthClick'");
    target.mCarLengthAndTypeTv = Utils.castView(view, R.id.info_car_length_and_type_content, "field 'mCarLengthAndTypeTv'", TextView.class);
    viewCarLengthAndType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarLengthClick();
      }
    });
    // Frame number is typed directly, so only the field is set, unlike the energy type picker
    // bound next.
    target.mFrameNo = Utils.findRequiredViewAsType(source, R.id.info_frame_no_content, "field 'mFrameNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.info_energy_type_content, "field 'mEnergyType' and method 'onEnergyTypeClick'");
    target.mEnergyType = Utils.castView(view, R.id.info_energy_type_content, "field 'mEnergyType'", TextView.class);
    viewEnergyType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnergyTypeClick();
      }
    });
    // Owner, usage and certifying authority are three plain EditText inputs bound one after
    // another with no listeners.
    target.mCarOwner = Utils.findRequiredViewAsType(source, R.id.info_car_owner_content, "field 'mCarOwner'", EditText.class);
    target.mUsage = Utils.findRequiredViewAsType(source, R.id.info_usage_content, "field 'mUsage'", EditText.class);
    target.mCertAuthority = Utils.findRequiredViewAsType(source, R.id.info_cert_authority_content, "field 'mCertAuthority'", EditText.class);
    // Both date fields are TextView pickers: taps go to onRegisterDateClick and onIssueDateClick
    // instead of opening a keyboard.
    view = Utils.findRequiredView(source, R.id.info_register_date_content, "field 'mRegisterDate' and method 'onRegisterDateClick'");
    target.mRegisterDate = Utils.castView(view, R.id.info_register_date_content, "field 'mRegisterDate'", TextView.class);
    viewRegisterDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_issue_date_content, "field 'mIssueDate' and method 'onIssueDateClick'");
    target.mIssueDate = Utils.castView(view, R.id.info_issue_date_content, "field 'mIssueDate'", TextView.class);
    viewIssueDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIssueDateClick();
      }
    });
    // Approved load and total mass are typed values, bound as EditText without handlers.
    target.mApproveLoad = Utils.findRequiredViewAsType(source, R.id.info_approve_load_content, "field 'mApproveLoad'", EditText.class);
    target.mTotalQuality = Utils.findRequiredViewAsType(source, R.id.info_total_quality_content, "field 'mTotalQuality'", EditText.class);
    // Each transport photo ImageView is tappable and paired with an EditText for its number, bound
    // right after it.
    view = Utils.findRequiredView(source, R.id.info_road_transport_cert_photo, "field 'mTransportCertPhoto' and method 'onTransportCertPhotoClick'");
    target.mTransportCertPhoto = Utils.castView(view, R.id.info_road_transport_cert_photo, "field 'mTransportCertPhoto'", ImageView.class);
    viewTransportCertPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTransportCertPhotoClick();
      }
    });
    target.mTransportCertNo = Utils.findRequiredViewAsType(source, R.id.info_road_transport_cert_no_content, "field 'mTransportCertNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.info_road_transport_license_photo, "field 'mTransportLicensePhoto' and method 'onTransportLicensePhotoClick'");
    target.mTransportLicensePhoto = Utils.castView(view, R.id.info_road_transport_license_photo, "field 'mTransportLicensePhoto'", ImageView.class);
    viewTransportLicensePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTransportLicensePhotoClick();
      }
    });
    // The field name mTransportLicensetNo is used exactly as the fragment declares it; renaming
    // either side breaks this assignment at compile time.
    target.mTransportLicensetNo = Utils.findRequiredViewAsType(source, R.id.info_road_transport_license_no_content, "field 'mTransportLicensetNo'", EditText.class);
    // Car photo and insurance card images each call their own handler, so each needs a remembered
    // view for unbind.
    view = Utils.findRequiredView(source, R.id.info_car_photo, "field 'mCarPhoto' and method 'onCarPhotoClick'");
    target.mCarPhoto = Utils.castView(view, R.id.info_car_photo, "field 'mCarPhoto'", ImageView.class);
    viewCarPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarPhotoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.info_insurance_card, "field 'mInsuranceCard' and method 'onInsuranceCardClick'");
    target.mInsuranceCard = Utils.castView(view, R.id.info_insurance_card, "field 'mInsuranceCard'", ImageView.class);
    viewInsuranceCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInsuranceCardClick();
      }
    });
    // The FormLabel views are only assigned; none gets a listener, so none appears in the cleanup
    // list in unbind.
    target.mCarLengthLabel = Utils.findRequiredViewAsType(source, R.id.info_car_length_label, "field 'mCarLengthLabel'", FormLabel.class);
    target.mFrameNoLabel = Utils.findRequiredViewAsType(source, R.id.info_frame_no_label, "field 'mFrameNoLabel'", FormLabel.class);
    target.mEnergyTypeLabel = Utils.findRequiredViewAsType(source, R.id.info_energy_type_label, "field 'mEnergyTypeLabel'", FormLabel.class);
    target.mCarOwnerLabel = Utils.findRequiredViewAsType(source, R.id.info_car_owner_label, "field 'mCarOwnerLabel'", FormLabel.class);
    target.mUsageLabel = Utils.findRequiredViewAsType(source, R.id.info_usage_label, "field 'mUsageLabel'", FormLabel.class);
    target.mCertAuthorityLabel = Utils.findRequiredViewAsType(source, R.id.info_cert_authority_label, "field 'mCertAuthorityLabel'", FormLabel.class);
    target.mRegisterDateLabel = Utils.findRequiredViewAsType(source, R.id.info_register_date_label, "field 'mRegisterDateLabel'", FormLabel.class);
    target.mIssueDateLabel = Utils.findRequiredViewAsType(source, R.id.info_issue_date_label, "field 'mIssueDateLabel'", FormLabel.class);
    target.mApproveLoadLabel = Utils.findRequiredViewAsType(source, R.id.info_approve_load_label, "field 'mApproveLoadLabel'", FormLabel.class);
    target.mTotalQualityLabel = Utils.findRequiredViewAsType(source, R.id.info_total_quality_label, "field 'mTotalQualityLabel'", FormLabel.class);
    target.mTransportCertNoLabel = Utils.findRequiredViewAsType(source, R.id.info_road_transport_cert_no_label, "field 'mTransportCertNoLabel'", FormLabel.class);
    target.mTransportCertPhotoLabel = Utils.findRequiredViewAsType(source, R.id.info_road_transport_cert_photo_label, "field 'mTransportCertPhotoLabel'", FormLabel.class);
    target.mTransportLicenseNoLabel = Utils.findRequiredViewAsType(source, R.id.info_road_transport_license_no_label, "field 'mTransportLicenseNoLabel'", FormLabel.class);
    target.mTransportLicensePhotoLabel = Utils.findRequiredViewAsType(source, R.id.info_road_transport_license_photo_label, "field 'mTransportLicensePhotoLabel'", FormLabel.class);
    target.mOtherLicenseLabel = Utils.findRequiredViewAsType(source, R.id.info_other_cert_label, "field 'mOtherLicenseLabel'", FormLabel.class);
    // The submit button is the last tappable view bound; it forwards to onVerifyNextClick.
    view = Utils.findRequiredView(source, R.id.verify_next, "field 'mVerifyNext' and method 'onVerifyNextClick'");
    target.mVerifyNext = Utils.castView(view, R.id.verify_next, "field 'mVerifyNext'", Button.class);
    viewVerifyNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVerifyNextClick();
      }
    });
    // The form container is bound last and has no handler.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.car_info_container, "field 'mContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CarInfoFragment target = this.target;
    // Throws on a second call so the listener cleanup below never runs on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every fragment view field so the fragment does not hold the view tree after it is
    // released.
    target.mDrivingLicense = null;
    target.mCarNo = null;
    target.mColorMark = null;
    target.mCarNoColor = null;
    target.mCarLengthAndTypeTv = null;
    target.mFrameNo = null;
    target.mEnergyType = null;
    target.mCarOwner = null;
    target.mUsage = null;
    target.mCertAuthority = null;
    target.mRegisterDate = null;
    target.mIssueDate = null;
    target.mApproveLoad = null;
    target.mTotalQuality = null;
    target.mTransportCertPhoto = null;
    target.mTransportCertNo = null;
    target.mTransportLicensePhoto = null;
    target.mTransportLicensetNo = null;
    target.mCarPhoto = null;
    target.mInsuranceCard = null;
    target.mCarLengthLabel = null;
    target.mFrameNoLabel = null;
    target.mEnergyTypeLabel = null;
    target.mCarOwnerLabel = null;
    target.mUsageLabel = null;
    target.mCertAuthorityLabel = null;
    target.mRegisterDateLabel = null;
    target.mIssueDateLabel = null;
    target.mApproveLoadLabel = null;
    target.mTotalQualityLabel = null;
    target.mTransportCertNoLabel = null;
    target.mTransportCertPhotoLabel = null;
    target.mTransportLicenseNoLabel = null;
    target.mTransportLicensePhotoLabel = null;
    target.mOtherLicenseLabel = null;
    target.mVerifyNext = null;
    target.mContainer = null;

    // Detaches each of the eleven click listeners before dropping the reference, so a stale view
    // cannot call back into the fragment.
    viewDrivingLicense.setOnClickListener(null);
    viewDrivingLicense = null;
    viewCarNoColor.setOnClickListener(null);
    viewCarNoColor = null;
    viewCarLengthAndType.setOnClickListener(null);
    viewCarLengthAndType = null;
    viewEnergyType.setOnClickListener(null);
    viewEnergyType = null;
    viewRegisterDate.setOnClickListener(null);
    viewRegisterDate = null;
    viewIssueDate.setOnClickListener(null);
    viewIssueDate = null;
    viewTransportCertPhoto.setOnClickListener(null);
    viewTransportCertPhoto = null;
    viewTransportLicensePhoto.setOnClickListener(null);
    viewTransportLicensePhoto = null;
    viewCarPhoto.setOnClickListener(null);
    viewCarPhoto = null;
    viewInsuranceCard.setOnClickListener(null);
    viewInsuranceCard = null;
    viewVerifyNext.setOnClickListener(null);
    viewVerifyNext = null;
  }
}
