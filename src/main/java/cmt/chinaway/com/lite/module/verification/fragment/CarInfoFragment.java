/*
 * Runs the vehicle details step of a verification form: plate, colour, type and length, loads,
 * licence details and document photos, sent to one of three car-driver service endpoints. Shared
 * state lives in formData, read from the retained state in onCreate; it holds photo URIs, server
 * image keys, carInfo and mode flags. Entering a plate and colour enables the form and starts a
 * lookup that prefills fields, and a driving licence photo is uploaded and read by OCR to prefill
 * them too. Other photos upload as soon as they are picked. Next runs validateForm, an OCR match
 * check, startSubmit, the uploader's onResult and then submitCarInfo, which reports to the host
 * activity as a SubmitListener.
 */
package cmt.chinaway.com.lite.module.verification.fragment;

import static app.util.ObjectUtils.acceptIfNonNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.functional.Provider;
import app.util.ComponentCompat;
import app.util.OsUtils;
import app.util.UrlParamUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.callback.SubmitListener;
import cmt.chinaway.com.lite.module.verification.CarTypeLengthActivity;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.verification.entity.CarInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.CarModifyEntity;
import cmt.chinaway.com.lite.module.verification.entity.InvalidDefine;
import cmt.chinaway.com.lite.module.verification.entity.SuitabilityType;
import cmt.chinaway.com.lite.module.verification.entity.VehicleLicenseEntity;
import cmt.chinaway.com.lite.module.verification.upload.CarFormData;
import cmt.chinaway.com.lite.module.verification.utils.ViewUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.oss.OssAsynUploader;
import cmt.chinaway.com.lite.oss.OssTools;
import cmt.chinaway.com.lite.ui.activity.VehicleLicenseTakenActivity;
import cmt.chinaway.com.lite.ui.fragment.DatePickerDialogFragment;
import cmt.chinaway.com.lite.ui.fragment.SimpleTextPickerFragment;
import cmt.chinaway.com.lite.ui.view.FormLabel;
import cmt.chinaway.com.lite.util.AnalyticsUtils;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.BitmapUtils;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.PhotoPicker;
import cmt.chinaway.com.lite.util.SimpleTextWatcher;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.util.ValidationUtils;

import com.bratavik.android.fragment.SimpleMessageDialog;
import com.bratavik.android.fragment.SingleSelectDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 车辆信息.
 *
 */

public class CarInfoFragment extends VerificationFormFragment<CarFormData>
    implements SimpleTextPickerFragment.OnTextPickListener, SingleSelectDialog.OnItemSelectListener, InvalidDefine, OssAsynUploader.ResultCallback {

  /**
   * Factor of 1000 used in two directions: stored dates are divided by it before reaching the date
   * picker, and typed load and mass values are multiplied by it before submission, so a typed
   * "1.5" is sent as "1500.0".
   */
  private static final long MB_M = 1000L;

  /**
   * Every edit reruns checkPlateColorRules, and the change listener added in onActivityCreated
   * also runs queryCarByPlate. enableFormChildren skips this field; it is enabled only by
   * onActivityCreated or fillFromLicense when the plate is not locked.
   */
  @BindView(R.id.info_car_no_content)
  EditText mCarNo;

  @BindView(R.id.info_car_no_color_content)
  TextView mCarNoColor;

  @BindView(R.id.info_car_owner_content)
  EditText mCarOwner;

  @BindView(R.id.info_car_owner_label)
  FormLabel mCarOwnerLabel;

  @BindView(R.id.info_frame_no_content)
  EditText mFrameNo;

  @BindView(R.id.info_frame_no_label)
  FormLabel mFrameNoLabel;

  @BindView(R.id.info_car_length_label)
  FormLabel mCarLengthLabel;

  @BindView(R.id.info_car_length_and_type_content)
  TextView mCarLengthAndTypeTv;

  @BindView(R.id.info_energy_type_content)
  TextView mEnergyType;

  @BindView(R.id.info_energy_type_label)
  FormLabel mEnergyTypeLabel;

  @BindView(R.id.info_approve_load_content)
  EditText mApproveLoad;

  @BindView(R.id.info_approve_load_label)
  FormLabel mApproveLoadLabel;

  @BindView(R.id.info_total_quality_content)
  EditText mTotalQuality;

  @BindView(R.id.info_total_quality_label)
  FormLabel mTotalQualityLabel;

  @BindView(R.id.info_usage_content)
  EditText mUsage;

  @BindView(R.id.info_usage_label)
  FormLabel mUsageLabel;

  @BindView(R.id.info_cert_authority_content)
  EditText mCertAuthority;

  @BindView(R.id.info_cert_authority_label)
  FormLabel mCertAuthorityLabel;

  @BindView(R.id.info_issue_date_content)
  TextView mIssueDate;

  @BindView(R.id.info_issue_date_label)
  FormLabel mIssueDateLabel;

  @BindView(R.id.info_register_date_content)
  TextView mRegisterDate;

  @BindView(R.id.info_register_date_label)
  FormLabel mRegisterDateLabel;

  /**
   * Its click handler ignores formEnabled, so a licence photo can be taken before the plate is
   * known. enableFormChildren never touches it, and onActivityCreated disables it when a locked
   * plate already has a matching licence image.
   */
  @BindView(R.id.info_driving_license)
  ImageView mDrivingLicense;

  /**
   * Its label is set per mode in onActivityCreated, and enableFormChildren leaves its enabled
   * state alone.
   */
  @BindView(R.id.verify_next)
  Button mVerifyNext;

  @BindView(R.id.info_road_transport_license_no_label)
  FormLabel mTransportLicenseNoLabel;

  @BindView(R.id.info_road_transport_license_no_content)
  EditText mTransportLicensetNo;

  @BindView(R.id.info_road_transport_license_photo)
  ImageView mTransportLicensePhoto;

  @BindView(R.id.info_road_transport_license_photo_label)
  FormLabel mTransportLicensePhotoLabel;

  @BindView(R.id.info_road_transport_cert_no_label)
  FormLabel mTransportCertNoLabel;

  @BindView(R.id.info_road_transport_cert_no_content)
  EditText mTransportCertNo;

  @BindView(R.id.info_road_transport_cert_photo)
  ImageView mTransportCertPhoto;

  @BindView(R.id.info_road_transport_cert_photo_label)
  FormLabel mTransportCertPhotoLabel;

  @BindView(R.id.info_other_cert_label)
  FormLabel mOtherLicenseLabel;

  /**
   * Holds one badge per plate colour; showPlateColor hides every child and then shows at most one
   * of them.
   */
  @BindView(R.id.info_car_no_color_mark)
  ViewGroup mColorMark;

  @BindView(R.id.info_insurance_card)
  ImageView mInsuranceCard;

  @BindView(R.id.info_car_photo)
  ImageView mCarPhoto;

  /**
   * Root of the subtree that enableFormChildren walks once the plate and colour are both filled.
   */
  @BindView(R.id.car_info_container)
  ViewGroup mContainer;

  /**
   * Query parameter name that buildRouterWithLicense replaces with the current plate.
   */
  private static final String LICENSE_NUMBER = "licenseNumber";
  /**
   * Tags from here on label the pickers and photo source dialogs; onItemSelect switches on them to
   * route each choice, so each value must stay distinct.
   */
  private static final String CAR_COLOR = "t1";
  private static final String ENERGY_TYPE = "t4";
  private static final String TRANPORT_PERMIT = "p2";
  private static final String TRANPORT_CERT = "p1";
  private static final String ISNURANCE_CARD = "p3";
  private static final String CAR_PHOTO = "p4";
  private static final String DRIVING_LICENSE = "p5";

  /**
   * Single source of truth for the form, shared by every callback here; the text fields are copied
   * into it in onSaveInstanceState, while pickers and OCR write to it directly.
   */
  private CarFormData formData;
  /**
   * Uploads the non-licence photos as they are picked; replaced by a freshly attached uploader
   * after a failed submit upload, with its id stored back into formData.
   */
  private OssAsynUploader uploader;
  /**
   * Latest plate lookup; disposed before a new lookup starts so an older response cannot overwrite
   * fields filled by a newer one.
   */
  private Disposable requestDisposable;
  /**
   * Gates most click handlers. It becomes true once the plate and colour are filled, and nothing
   * in this class sets it back to false.
   */
  private boolean formEnabled;
  /**
   * Created by startSubmit and dismissed by whichever submit callback finishes last, including the
   * failure paths; it is also handed to ViewUtils.checkPairResult in onResult.
   */
  private Dialog loadingDialog;

  public CarInfoFragment() {
    putParcelableArgument("extra.data", new CarFormData());
  }

  /**
   * Hands the current type and length to CarTypeLengthActivity: "len" is null when the stored
   * length is 0, while "length" carries the raw float. The result comes back under request code 2
   * and is parsed in onActivityResult.
   */
  @OnClick
  void onCarLengthClick() {
    if (!formEnabled) return;
    String carType = getCarModel();
    String carLength = getVehicleLength();
    Intent intent = new Intent(getContext(), CarTypeLengthActivity.class);
    intent.putExtra("len", carLength);
    intent.putExtra("type", carType);
    intent.putExtra("length", formData.carData.vehicleLength);
    startActivityForResult(intent, 2);
  }

  /**
   * Unlike the other pickers this one is not gated by formEnabled, since the colour is needed
   * before the form can be enabled. Nothing opens when carData.carPlateColor is null; the choice
   * returns to onItemSelect under CAR_COLOR.
   */
  @OnClick
  void onCarNoColorClick() {
    acceptIfNonNull(formData.carData.carPlateColor, carPlateColor ->
      SimpleTextPickerFragment.show(getFragmentManager(), CAR_COLOR, R.id.car_picker_layout, getId(), mCarNoColor.getText().toString(), carPlateColor)
    );
  }

  /**
   * The chosen photo source comes back to onItemSelect under the CAR_PHOTO tag, which picks
   * request code 1005 for the camera or 1008 for the album.
   */
  @OnClick
  void onCarPhotoClick() {
    if (!formEnabled) return;
    PhotoPicker.showPhotoSourceDialogForFragment(this, CAR_PHOTO);
  }

  /**
   * The uploader is looked up by the id saved in formData, and the id it reports is written back,
   * so the next onCreate reads the id of the uploader now in use.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    formData = getRetainedState();
    OssAsynUploader uploader = OssAsynUploader.getInstance(formData.uploaderId, ".jpg", getLifecycle());
    uploader.setTimeout(15);
    this.uploader = uploader;
    formData.uploaderId = uploader.uploaderId;
  }

  /**
   * Each label's assist icon opens a CommonInfoPromptFragment with its own prompt number. The
   * plate watcher keeps the required markers in step with every keystroke, not only with colour
   * changes.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_car_info, container, false);
    unbinder = ButterKnife.bind(this, view);
    mTransportCertNoLabel.setAssistClickListener(v -> {
      CommonInfoPromptFragment.showPrompt(getFragmentManager(), 6);
    });
    mTransportLicenseNoLabel.setAssistClickListener(v -> {
      CommonInfoPromptFragment.showPrompt(getFragmentManager(), 5);
    });
    mFrameNoLabel.setAssistClickListener(v -> {
      CommonInfoPromptFragment.showPrompt(getFragmentManager(), 7);
    });
    mUsageLabel.setAssistClickListener(v -> {
      CommonInfoPromptFragment.showPrompt(getFragmentManager(), 8);
    });
    mCarNo.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
        super.afterTextChanged(s);
        checkPlateColorRules();
      }
    });
    return view;
  }

  /**
   * Not gated by formEnabled; any licence photo then goes through uploadDrivingLicenseImage and
   * OCR rather than the shared uploader.
   */
  @OnClick
  void onDrivingLicenseClick() {
    PhotoPicker.showPhotoSourceDialogForFragment(this, DRIVING_LICENSE);
  }

  /**
   * Gated like the other inputs, and nothing opens when formData.carData.energyType is null; the
   * choice is stored in onItemSelect.
   */
  @OnClick
  void onEnergyTypeClick() {
    if (!formEnabled) return;
    acceptIfNonNull(formData.carData.energyType, energyType ->
      SimpleTextPickerFragment.show(getFragmentManager(), ENERGY_TYPE, R.id.car_picker_layout, getId(), mEnergyType.getText().toString(), energyType)
    );
  }

  @OnClick
  void onInsuranceCardClick() {
    if (!formEnabled) return;
    PhotoPicker.showPhotoSourceDialogForFragment(this, ISNURANCE_CARD);
  }

  /**
   * The picker starts at the stored issue date, or the current time when none is set via
   * ViewUtils.defaultToCurrentTime, divided by MB_M. The selected value is stored and formatted
   * unchanged, and both confirm and cancel pop the back stack that the picker was added to.
   */
  @OnClick
  void onIssueDateClick() {
    if (!formEnabled) return;
    DatePickerDialogFragment.newInstance(ViewUtils.defaultToCurrentTime(formData.getOrCreateCarInfo().issueDate) / MB_M, 2,
        getFragmentManager(), R.id.car_picker_layout, fragment -> {
          long time = fragment.getSelectedTime();
          formData.getOrCreateCarInfo().issueDate = time;
          mIssueDate.setText(DateUtils.formatTime(DateUtils.DATE_PATTERN, time));
          getFragmentManager().popBackStack();
        }, getFragmentManager()::popBackStack);
  }

  /**
   * Camera choices store the target URI in formData.pendingPhotoUri, because the camera result
   * carries no data and onActivityResult moves that URI into the matching field. Album choices get
   * their URI from the result intent. Request code pairs: permit 1002/1001, certificate 1003/1006,
   * insurance 1004/1007, car photo 1005/1008.
   */
  @Override
  public void onItemSelect(String tag, String data) {
    switch (tag) {
      case CAR_COLOR:
        // The value is stored before showPlateColor runs, so the required markers and
        // isTransportVehicle follow the new colour at once.
        formData.getOrCreateCarInfo().licensePlateColor = data;
        showPlateColor(data);
        break;
      case ENERGY_TYPE:
        mEnergyType.setText(data);
        formData.getOrCreateCarInfo().energyType = data;
        break;
      case TRANPORT_PERMIT:
        if (PhotoPicker.isTakePhotoOption(data)) {
          formData.pendingPhotoUri = PhotoPicker.takePhoto(this, 1002);
        } else if (PhotoPicker.isAlbumOption(data)) {
          AppUtils.pickAlbumImage(this, 1001);
        }
        break;
      case TRANPORT_CERT:
        if (PhotoPicker.isTakePhotoOption(data)) {
          formData.pendingPhotoUri = PhotoPicker.takePhoto(this, 1003);
        } else if (PhotoPicker.isAlbumOption(data)) {
          AppUtils.pickAlbumImage(this, 1006);
        }
        break;
      case ISNURANCE_CARD:
        if (PhotoPicker.isTakePhotoOption(data)) {
          formData.pendingPhotoUri = PhotoPicker.takePhoto(this, 1004);
        } else if (PhotoPicker.isAlbumOption(data)) {
          AppUtils.pickAlbumImage(this, 1007);
        }
        break;
      case CAR_PHOTO:
        if (PhotoPicker.isTakePhotoOption(data)) {
          formData.pendingPhotoUri = PhotoPicker.takePhoto(this, 1005);
        } else if (PhotoPicker.isAlbumOption(data)) {
          AppUtils.pickAlbumImage(this, 1008);
        }
        break;
      // Unlike the other photo tags, any choice that is not the camera opens the album (request
      // 1000). The camera goes through VehicleLicenseTakenActivity under request 999.
      case DRIVING_LICENSE:
        if (PhotoPicker.isTakePhotoOption(data)) {
          // Nothing happens when no JPEG URI can be created or the fragment has no activity.
          // pendingPhotoUri is set before launching so case 999 can find the file.
          acceptIfNonNull(PhotoPicker.createJpgUri(true), uri ->
              acceptIfNonNull(getActivity(), it -> {
                formData.pendingPhotoUri = uri;
                Intent intent = new Intent(it, VehicleLicenseTakenActivity.class);
                intent.putExtra("key_outputFileUri", uri);
                startActivityForResult(intent, 999);
              }));

        } else {
          AppUtils.pickAlbumImage(this, 1000);
        }
        break;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  /**
   * Same flow as onIssueDateClick, but it reads and writes registerDate and mRegisterDate.
   */
  @OnClick
  void onRegisterDateClick() {
    if (!formEnabled) return;
    DatePickerDialogFragment.newInstance(ViewUtils.defaultToCurrentTime(formData.getOrCreateCarInfo().registerDate) / MB_M, 2,
        getFragmentManager(), R.id.car_picker_layout, fragment -> {
          long time = fragment.getSelectedTime();
          formData.getOrCreateCarInfo().registerDate = time;
          mRegisterDate.setText(DateUtils.formatTime(DateUtils.DATE_PATTERN, time));
          getFragmentManager().popBackStack();
        }, getFragmentManager()::popBackStack);
  }

  /**
   * Fires when the uploads started in onActivityResult finish after startSubmit registered this
   * callback. Images without a result are skipped, and a true return from checkPairResult stops
   * everything before submitting. Slots 0 to 3 of keys are passed in that order as certificate,
   * permit, car photo and insurance image, and any slot left null falls back to the server image
   * in submitCarInfo.
   */
  @Override
  public void onResult(OssAsynUploader.ResultHolder resultHolder) {
    withFormData(it -> {
      String[] keys = new String[4];
      Pair result;
      if ((result = resultHolder.getResult(it.transportCertPhotoUri)) != null) {
        if (ViewUtils.checkPairResult(loadingDialog, keys, 0, result)) return;
        it.carInfo.roadTransportCertificateImage = (String) result.first;
      }
      if ((result = resultHolder.getResult(it.transportLicensePhotoUri)) != null) {
        if (ViewUtils.checkPairResult(loadingDialog, keys, 1, result)) return;
        it.carInfo.roadOperatingPermitImage = (String) result.first;
      }
      if ((result = resultHolder.getResult(it.carPhotoUri)) != null) {
        if (ViewUtils.checkPairResult(loadingDialog, keys, 2, result)) return;
        it.carInfo.driverCarImage = (String) result.first;
      }
      if ((result = resultHolder.getResult(it.insuranceCardUri)) != null) {
        if (ViewUtils.checkPairResult(loadingDialog, keys, 3, result)) return;
        it.carInfo.insuranceCardImage = (String) result.first;
      }
      submitCarInfo(keys[0], keys[1], keys[2], keys[3]);
    });
  }

  /**
   * Only the nine free text fields are copied here, before super saves state. Dates, colour,
   * energy type, type and length are already written into formData by their pickers.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    formData.fillCarInfo(mCarNo.getText().toString(), mFrameNo.getText().toString(), mCarOwner.getText().toString(),
        mUsage.getText().toString(), mCertAuthority.getText().toString(), mApproveLoad.getText().toString(),
        mTotalQuality.getText().toString(), mTransportCertNo.getText().toString(), mTransportLicensetNo.getText().toString());
    super.onSaveInstanceState(outState);
  }

  /**
   * Opens the photo source dialog under TRANPORT_CERT; the choice leads to request code 1003 or
   * 1006.
   */
  @OnClick
  void onTransportCertPhotoClick() {
    if (!formEnabled) return;
    PhotoPicker.showPhotoSourceDialogForFragment(this, TRANPORT_CERT);
  }

  /**
   * Opens the photo source dialog under TRANPORT_PERMIT; the choice leads to request code 1002 or
   * 1001.
   */
  @OnClick
  void onTransportLicensePhotoClick() {
    if (!formEnabled) return;
    PhotoPicker.showPhotoSourceDialogForFragment(this, TRANPORT_PERMIT);
  }

  /**
   * validateForm returns true when a check failed, so submission stops here. The OCR call compares
   * the stored licence image with the typed plate and colour.
   */
  @OnClick
  void onVerifyNextClick() {
    if (validateForm()) return;
    final Dialog dialog = DialogHelper.createLoadingDialog(getActivity(), false);
    RxUtils.subscribeWithError(ApiFactory.getCarDriverService().ocrVehicleLicenseWithPlate(
        formData.getOrCreateCarInfo().drivingLicenseImage, mCarNo.getText().toString(), mCarNoColor.getText().toString()), baseResponse -> {
      if (baseResponse.getData() != null) {
        // A score of 100 or more submits directly, 0 or less only shows a toast, and anything
        // between, for example 60, asks the user to confirm first. The confirm button calls
        // startSubmit, which opens its own loading dialog; this one closes on every outcome.
        if (baseResponse.getData().vehicleLicenseSuitability >= 100) {
          startSubmit();
        } else if (baseResponse.getData().vehicleLicenseSuitability <= 0) {
          ToastUtils.showToastResource(R.string.ocr_vehicle_reco_failure);
        } else {
          SimpleMessageDialog messageDialog = new SimpleMessageDialog();
          messageDialog.setCancelable(false);
          messageDialog.setCancelOnTouchOutside(false);
          messageDialog.setMessage(getString(R.string.warning_low_driving_license_match));
          messageDialog.setPositiveText(getString(R.string.submit_right_now));
          messageDialog.setNegativeText(getString(R.string.remodify));
          messageDialog.setPositiveClickListener(v -> startSubmit());
          messageDialog.setNegativeClickListener(v -> messageDialog.dismissAllowingStateLoss());
          ComponentCompat.showDialogFragment(messageDialog, getFragmentManager(), "ShowPromptSub");
        }
      } else {
        ToastUtils.showSubmitMessage(baseResponse.getErrorMsg());
      }
      dialog.dismiss();
    }, e -> {
      ToastUtils.showSubmitMessage(null);
      dialog.dismiss();
    });

  }

  /**
   * An empty colour returns before anything changes, so badges, markers and text keep their
   * earlier state. A colour outside the four cases hides every badge but still updates the rules
   * and the text.
   */
  private void showPlateColor(String carNoColor) {
    if (TextUtils.isEmpty(carNoColor)) return;
    int childCount = mColorMark.getChildCount();
    for (int i = 0; i < childCount; i++) {
      mColorMark.getChildAt(i).setVisibility(View.GONE);
    }
    switch (carNoColor) {
      case "蓝色":
        mColorMark.findViewById(R.id.info_car_no_color_blue).setVisibility(View.VISIBLE);
        break;
      case "黄色":
        mColorMark.findViewById(R.id.info_car_no_color_yellow).setVisibility(View.VISIBLE);
        break;
      case "黄绿色":
        mColorMark.findViewById(R.id.info_car_no_color_yellow_green).setVisibility(View.VISIBLE);
        break;
      case "绿色":
        mColorMark.findViewById(R.id.info_car_no_color_green).setVisibility(View.VISIBLE);
        break;
    }

    // The rules run on the argument, before mCarNoColor shows the new value, so they do not depend
    // on the text field being updated first.
    formData.isTransportVehicle = applyPlateColorRules(carNoColor);

    mCarNoColor.setText(formData.carData.filterPlateColor(carNoColor));
  }

  /**
   * Called on every car number edit so the required markers follow the 蒙 check. The result is
   * also stored in isTransportVehicle, so validation follows the same markers.
   */
  private boolean checkPlateColorRules() {
    return formData.isTransportVehicle = applyPlateColorRules(mCarNoColor.getText().toString());
  }

  /**
   * Returns true only for the exact yellow string when the plate does not contain 蒙. Yellow then
   * makes the transport number and certificate photo required and the licence detail fields
   * optional; every other case swaps these. For example, yellow with a plate containing 蒙 gives
   * false, the same as blue. The permit photo label is never required.
   */
  private boolean applyPlateColorRules(String color) {
    boolean isYellow = "黄色".equals(color) && (mCarNo.getText() == null || !mCarNo.getText().toString().contains("蒙"));

    if (isYellow) {
      mFrameNoLabel.setRequired(false);
      mCarOwnerLabel.setRequired(false);
      mUsageLabel.setRequired(false);
      mCertAuthorityLabel.setRequired(false);
      mRegisterDateLabel.setRequired(false);
      mIssueDateLabel.setRequired(false);

      mTransportCertNoLabel.setRequired(true);
      mTransportCertPhotoLabel.setRequired(true);
      mTransportLicenseNoLabel.setRequired(true);
    } else {
      mFrameNoLabel.setRequired(true);
      mCarOwnerLabel.setRequired(true);
      mUsageLabel.setRequired(true);
      mCertAuthorityLabel.setRequired(true);
      mRegisterDateLabel.setRequired(true);
      mIssueDateLabel.setRequired(true);

      mTransportCertNoLabel.setRequired(false);
      mTransportCertPhotoLabel.setRequired(false);
      mTransportLicenseNoLabel.setRequired(false);
    }
    mTransportLicensePhotoLabel.setRequired(false);
    return isYellow;
  }

  /**
   * Runs on each plate or colour change. Once both views have text it enables the form subtree a
   * single time, and clearing them later does not disable it.
   */
  private void enableFormIfFilled() {
    if (ViewUtils.areAllNotEmpty(mCarNo, mCarNoColor)) {
      withFormData(it -> {
        if (!formEnabled) {
          formEnabled = true;
          enableFormChildren(mContainer);
        }
      });
    }
  }

  /**
   * On success with data the server record replaces formData.carInfo and fills every view with
   * always set to true, overwriting anything typed meanwhile. Failures are passed to handleError,
   * and the dialog closes before either branch.
   */
  private void loadUnfinishedData() {
    final Dialog dialog = DialogHelper.createLoadingDialog(getActivity(), false);
    RxUtils.subscribeWithError(ApiFactory.getCarDriverService().queryUnCompleteData(), response -> {
      dialog.dismiss();
      if (response.isSusscess() && response.getData() != null) {
        formData.carInfo = response.getData().carInfo;
        fillCarInfo(response.getData().carInfo, true);
      }

    }, e -> {
      dialog.dismiss();
      handleError(e);
    });
  }

  /**
   * Does nothing when no licence URI has been picked. The uploaded key is stored before the OCR
   * request, so it is kept even when OCR fails. The preview and OCR prefill apply only while the
   * fragment is resumed. The upload failure callback is moved to the main thread before it touches
   * the toast and dialog.
   */
  private void uploadDrivingLicenseImage() {
    acceptIfNonNull(formData.drivingLicenseUri, imageUri -> {
      final Dialog dialog = DialogHelper.createLoadingDialog(getActivity(), false);
      OssTools.upload(url -> {
        formData.getOrCreateCarInfo().drivingLicenseImage = url;
        RxUtils.subscribeWithError(ApiFactory.getCarDriverService().ocrVehicleLicense(url), baseResponse -> {
          if (baseResponse.getData() == null) {
            ToastUtils.showQueryMessage(baseResponse.getErrorMsg());
          } else {
            if (isResumed()) {
              BitmapUtils.displayImageWithPlaceholder(mDrivingLicense, imageUri.toString(), R.mipmap.id_m_1);
              fillFromLicense(baseResponse.getData());
            }

          }
          dialog.dismiss();
        }, e -> {
          ToastUtils.showQueryMessage(null);
          dialog.dismiss();
        });
      }, s -> {
        OsUtils.runOnMainThread(() -> {
          ToastUtils.showQueryMessage(s);
          dialog.dismiss();
        });

      }, getLifecycle(), imageUri, ".jpg");
    });
  }

  /**
   * Builds the label from two optional parts: both empty asks for type and length, one missing
   * asks for that one, and both present gives, for example, "4.2米/T" for length "4.2" and type T.
   */
  private void showCarLengthAndType(String length, String type) {
    String tip = "";
    if (TextUtils.isEmpty(length) && TextUtils.isEmpty(type)) {
      tip = "请选择车型车长";
    } else if (TextUtils.isEmpty(type)) {
      tip = "请选择车型";
    } else if (TextUtils.isEmpty(length)) {
      tip = "请选择车长";
    } else if (!TextUtils.isEmpty(length) && !TextUtils.isEmpty(type)) {
      tip = length + "米/" + type;
    }
    mCarLengthAndTypeTv.setText(tip);
  }

  /**
   * Arguments are the image keys from this upload round, or null when a photo was not changed.
   */
  private void submitCarInfo(final String certPhoto, final String permitPhoto, final String carPhoto, final String insurancePhoto) {
    final CarInfoEntity origin = formData.carInfo;
    final String drivingLicense = formData.getOrCreateCarInfo().drivingLicenseImage;

    String certImg = certPhoto;
    String permitImg = permitPhoto;
    String carImg = carPhoto;
    String insuranceImg = insurancePhoto;
    String licenseImg = drivingLicense;

    // fall back to the images already stored on the server
    if (origin != null) {
      if (TextUtils.isEmpty(certImg) && !TextUtils.isEmpty(origin.roadTransportCertificateImage)) {
        certImg = origin.roadTransportCertificateImage;
      }

      if (TextUtils.isEmpty(permitImg) && !TextUtils.isEmpty(origin.roadOperatingPermitImage)) {
        permitImg = origin.roadOperatingPermitImage;
      }

      if (TextUtils.isEmpty(carImg) && !TextUtils.isEmpty(origin.driverCarImage)) {
        carImg = origin.driverCarImage;
      }

      if (TextUtils.isEmpty(insuranceImg) && !TextUtils.isEmpty(origin.insuranceCardImage)) {
        insuranceImg = origin.insuranceCardImage;
      }

      if (TextUtils.isEmpty(licenseImg) && !TextUtils.isEmpty(origin.drivingLicenseImage)) {
        licenseImg = origin.drivingLicenseImage;
      }
    }


    final String transportCert = certImg;
    final String transportPermit = permitImg;
    final String carPhotoUrl = carImg;
    final String insuranceUrl = insuranceImg;
    final String licenseUrl = licenseImg;

    // A carModify of type 1 goes to changeCar. Otherwise a resumed, editable form goes to
    // submitCarInfoEdit, and every other case goes to submitCarInfoNew.
    CarModifyEntity modify = formData.carModify;
    if (modify != null && modify.type == 1) {
      submitCarModify(modify, licenseUrl, transportCert, transportPermit, carPhotoUrl, insuranceUrl);
    } else {
      // Computed from the same condition as the branch below, so the edit path always sends "0"
      // and the new path always sends "1".
      String isSuitability = formData.isResume && !formData.isReadOnly ? "0" : "1";
      if (formData.isResume && !formData.isReadOnly) {
        submitCarInfoEdit(licenseUrl, transportCert, transportPermit, carPhotoUrl, insuranceUrl, isSuitability);
      } else {
        submitCarInfoNew(licenseUrl, transportCert, transportPermit, carPhotoUrl, insuranceUrl, isSuitability);
      }
    }

  }

  /**
   * Every value is read from the views at call time. Float.parseFloat throws on empty or
   * non-numeric load text, which validateForm rules out before any submit. Weights are multiplied
   * by MB_M, the plate and tonnage are each passed twice, and the dates go through
   * filterValidTime. On success a carModify of type 2 with a router gets a route with the current
   * plate; every other success passes null to the host's onSubmit.
   */
  private void submitCarInfoEdit(final String licenseUrl, final String transportCert, final String transportPermit,
                                 final String carPhotoUrl, final String insuranceUrl, final String isSuitability) {
    final String carNo = mCarNo.getText().toString();
    final String licenseColor = mCarNoColor.getText().toString();
    final String carType = getCarModel();
    final String vehicleLength = getVehicleLength();
    final String transportCertNo = mTransportCertNo.getText().toString();
    final String transportLicenseNo = mTransportLicensetNo.getText().toString();
    final String vinNo = mFrameNo.getText().toString();
    final String owner = mCarOwner.getText().toString();
    final String usage = mUsage.getText().toString();
    final String authority = mCertAuthority.getText().toString();
    final String energyType = mEnergyType.getText().toString();
    final String grossMass = String.valueOf(Float.parseFloat(mTotalQuality.getText().toString()) * MB_M);
    final String vehicleTonnage = String.valueOf(Float.parseFloat(mApproveLoad.getText().toString()) * MB_M);
    withFormData(it -> {
      RxUtils.subscribeWithError(ApiFactory.getCarDriverService().submitCarInfo(it.carId, carNo, licenseColor, carType, vehicleTonnage, vehicleLength,
          licenseUrl, transportCert, isSuitability, carNo, energyType, usage, authority,
          it.getOrCreateCarInfo().filterValidTime(it.carInfo.issueDate), it.getOrCreateCarInfo().filterValidTime(it.carInfo.registerDate),
          transportCertNo, transportPermit, transportLicenseNo, carPhotoUrl, insuranceUrl, grossMass, vehicleTonnage,
          owner, vinNo), baseResponse -> {
        if (baseResponse.isSusscess()) {
          withFormData(form -> {
            if (form.isResume && !form.isReadOnly) {
              AnalyticsUtils.endEvent("event_fillin_truckinfo_success");
            }
          });
          CarModifyEntity modify = it.carModify;
          if (modify != null && modify.type == 2) {
            acceptIfNonNull(getActivity(), activity -> {
              if (TextUtils.isEmpty(modify.router)) {
                ((SubmitListener) activity).onSubmit(null);
              } else {
                ((SubmitListener) activity).onSubmit(buildRouterWithLicense(modify));
              }
            });
          } else {
            acceptIfNonNull(getActivity(), activity -> {
              ((SubmitListener) activity).onSubmit(null);
            });
          }
        } else {
          ToastUtils.showSubmitMessage(baseResponse.getErrorMsg());
        }
        // Reached after both success and server error, so the dialog from startSubmit always
        // closes; the throwable branch closes it too.
        loadingDialog.dismiss();
      }, throwable -> {
        ToastUtils.showSubmitMessage(null);
        loadingDialog.dismiss();
      });
    });
  }

  /**
   * Mirrors submitCarInfoEdit in every argument and callback; only the endpoint differs,
   * saveCarCommon instead of submitCarInfo.
   */
  private void submitCarInfoNew(final String licenseUrl, final String transportCert, final String transportPermit,
                                final String carPhotoUrl, final String insuranceUrl, final String isSuitability) {
    final String carNo = mCarNo.getText().toString();
    final String licenseColor = mCarNoColor.getText().toString();
    final String carType = getCarModel();
    final String vehicleLength = getVehicleLength();
    final String transportCertNo = mTransportCertNo.getText().toString();
    final String transportLicenseNo = mTransportLicensetNo.getText().toString();
    final String vinNo = mFrameNo.getText().toString();
    final String owner = mCarOwner.getText().toString();
    final String usage = mUsage.getText().toString();
    final String authority = mCertAuthority.getText().toString();
    final String energyType = mEnergyType.getText().toString();
    final String grossMass = String.valueOf(Float.parseFloat(mTotalQuality.getText().toString()) * MB_M);
    final String vehicleTonnage = String.valueOf(Float.parseFloat(mApproveLoad.getText().toString()) * MB_M);
    withFormData(it -> {
      RxUtils.subscribeWithError(ApiFactory.getCarDriverService().saveCarCommon(it.carId, carNo, licenseColor, carType, vehicleTonnage, vehicleLength,
          licenseUrl, transportCert, isSuitability, carNo, energyType, usage, authority,
          it.getOrCreateCarInfo().filterValidTime(it.carInfo.issueDate), it.getOrCreateCarInfo().filterValidTime(it.carInfo.registerDate),
          transportCertNo, transportPermit, transportLicenseNo, carPhotoUrl, insuranceUrl, grossMass, vehicleTonnage,
          owner, vinNo), baseResponse -> {
        if (baseResponse.isSusscess()) {
          withFormData(form -> {
            if (form.isResume && !form.isReadOnly) {
              AnalyticsUtils.endEvent("event_fillin_truckinfo_success");
            }
          });
          CarModifyEntity modify = it.carModify;
          if (modify != null && modify.type == 2) {
            acceptIfNonNull(getActivity(), activity -> {
              if (TextUtils.isEmpty(modify.router)) {
                ((SubmitListener) activity).onSubmit(null);
              } else {
                ((SubmitListener) activity).onSubmit(buildRouterWithLicense(modify));
              }
            });
          } else {
            acceptIfNonNull(getActivity(), activity -> {
              ((SubmitListener) activity).onSubmit(null);
            });
          }
        } else {
          ToastUtils.showSubmitMessage(baseResponse.getErrorMsg());
        }
        loadingDialog.dismiss();
      }, throwable -> {
        ToastUtils.showSubmitMessage(null);
        loadingDialog.dismiss();
      });
    });
  }

  /**
   * The TextView branch also covers EditText and Button, so mCarNo and mVerifyNext are excluded by
   * reference. The order of the instanceof checks decides which handling a view gets: a FormLabel
   * that is not a TextView is enabled through setEnable, and only views matching none of the first
   * three branches are descended into as groups.
   */
  private void enableFormChildren(ViewGroup container) {
    int childCount = container.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View view = container.getChildAt(i);
      if (view instanceof TextView) {
        if (view != mCarNo && view != mVerifyNext) {
          view.setEnabled(true);
        }
      } else if (view instanceof FormLabel) {
        ((FormLabel) view).setEnable(true);
      } else if (view instanceof ImageView) {
        // The licence image keeps the state that onActivityCreated gave it.
        if (view != mDrivingLicense) {
          view.setEnabled(true);
        }
      } else if (view instanceof ViewGroup) {
        enableFormChildren((ViewGroup) view);
      }
    }
  }

  /**
   * Sends the edit through changeCar with modify.refer and modify.driverCard, always with
   * isSuitability "1". When modify.needBind is set, a successful change is followed by bindCar for
   * the same plate, and the host is notified only after that bind succeeds. Every branch, success
   * or failure, dismisses loadingDialog exactly once.
   */
  private void submitCarModify(CarModifyEntity modify, String licenseUrl, String transportCert, String transportPermit, String carPhotoUrl,
      String insuranceUrl) {
    final String carNo = mCarNo.getText().toString();
    final String licenseColor = mCarNoColor.getText().toString();
    final String carType = getCarModel();
    final String approveLoad = String.valueOf(Float.parseFloat(mApproveLoad.getText().toString()) * MB_M);
    final String vehicleLength = getVehicleLength();
    final String transportCertNo = mTransportCertNo.getText().toString();
    final String transportLicenseNo = mTransportLicensetNo.getText().toString();
    final String vinNo = mFrameNo.getText().toString();
    final String owner = mCarOwner.getText().toString();
    final String usage = mUsage.getText().toString();
    final String authority = mCertAuthority.getText().toString();
    final String energyType = mEnergyType.getText().toString();
    final String grossMass = String.valueOf(Float.parseFloat(mTotalQuality.getText().toString()) * MB_M);
    final String isSuitability = "1";
    withFormData(it -> {
      RxUtils.subscribeWithError(ApiFactory.getCarDriverService().changeCar(modify.refer, modify.driverCard, carNo, licenseColor,
          approveLoad, vehicleLength, carType, vinNo, licenseUrl, transportCert, transportPermit,
          carPhotoUrl, insuranceUrl, energyType, owner, usage, authority, it.getOrCreateCarInfo().filterValidTime(it.carInfo.registerDate),
          it.getOrCreateCarInfo().filterValidTime(it.carInfo.issueDate), grossMass, transportCertNo, transportLicenseNo, isSuitability),
          baseResponse -> {
            if (baseResponse.isSusscess()) {
              if (modify.needBind) {
                RxUtils.subscribeWithError(ApiFactory.getCarDriverService().bindCar(modify.driverCard, carNo),
                    bindResponse -> {
                      if (bindResponse.isSusscess()) {
                        acceptIfNonNull(getActivity(), activity -> {
                          if (TextUtils.isEmpty(modify.router)) {
                            ((SubmitListener) activity).onSubmit(null);
                          } else {
                            ((SubmitListener) activity).onSubmit(buildRouterWithLicense(modify));
                          }
                        });
                      } else {
                        ToastUtils.showToast(bindResponse.getErrorMsg());
                      }
                      loadingDialog.dismiss();
                    }, throwable -> {
                      ToastUtils.showSubmitMessage(null);
                      loadingDialog.dismiss();
                    });
              } else {
                acceptIfNonNull(getActivity(), activity -> {
                  if (TextUtils.isEmpty(modify.router)) {
                    ((SubmitListener) activity).onSubmit(null);
                  } else {
                    ((SubmitListener) activity).onSubmit(buildRouterWithLicense(modify));
                  }
                });
                loadingDialog.dismiss();
              }
            } else {
              ToastUtils.showToast(baseResponse.getErrorMsg());
              loadingDialog.dismiss();
            }
          }, throwable -> {
            ToastUtils.showSubmitMessage(null);
            loadingDialog.dismiss();
          });
    });
  }

  /**
   * A null carInfo leaves the form untouched. With isUnfinishedLoad true every view is
   * overwritten; otherwise only empty views are filled. A value is copied into formData only when
   * fillTextView reports that it wrote the view.
   */
  private void fillCarInfo(CarInfoEntity carInfo, boolean isUnfinishedLoad) {
    if (carInfo == null) return;
    withFormData(it -> {
      fillText(mCarNo, carInfo.licenseNumber, isUnfinishedLoad);
      final String typeValue = it.carData.filterCarModel(carInfo.carModel);
      it.getOrCreateCarInfo().carModel = typeValue;
      // A length of 0 counts as unset, so the label prompts for it instead of showing "0.0米".
      String vehicleLengthStr = carInfo.vehicleLength == 0f ? null : String.valueOf(carInfo.vehicleLength);
      it.getOrCreateCarInfo().vehicleLength = carInfo.vehicleLength;
      showCarLengthAndType(vehicleLengthStr, typeValue);
      fillText(mFrameNo, carInfo.vin, isUnfinishedLoad);
      final Provider<String> energyType = fillTextView(mEnergyType, () -> it.carData.filterEnergyType(carInfo.energyType), isUnfinishedLoad);
      acceptIfNonNull(energyType, t -> {
        it.getOrCreateCarInfo().energyType = t.get();
      });
      fillText(mCarOwner, carInfo.owner, isUnfinishedLoad);
      fillText(mUsage, carInfo.useCharacter, isUnfinishedLoad);
      fillText(mCertAuthority, carInfo.issueUnit, isUnfinishedLoad);
      fillText(mTransportCertNo, carInfo.roadTransportCertificate, isUnfinishedLoad);
      // Dates that fail isValidTime are neither shown nor copied into formData.
      if (isValidTime(carInfo.registerDate)) {
        final Provider<String> registerDate = fillTextView(mRegisterDate, () -> {
          return DateUtils.formatTime(DateUtils.DATE_PATTERN, carInfo.registerDate);
        }, isUnfinishedLoad);
        acceptIfNonNull(registerDate, t -> {
          it.getOrCreateCarInfo().registerDate = carInfo.registerDate;
        });
      }
      if (isValidTime(carInfo.issueDate)) {
        final Provider<String> issueDate = fillTextView(mIssueDate, () -> {
          return DateUtils.formatTime(DateUtils.DATE_PATTERN, carInfo.issueDate);
        }, isUnfinishedLoad);
        acceptIfNonNull(issueDate,
            t -> {
              it.getOrCreateCarInfo().issueDate = carInfo.issueDate;
            });
      }
      // The colour is applied when overwriting or when no colour is shown yet; showPlateColor also
      // recomputes the required markers.
      if (isUnfinishedLoad || TextUtils.isEmpty(mCarNoColor.getText().toString())) {
        showPlateColor(carInfo.licensePlateColor);
        formData.getOrCreateCarInfo().licensePlateColor = carInfo.licensePlateColor;
      }
      // Server weights are divided by 1000 for display, so a tonnage of 1500 shows as "1.5";
      // submit multiplies by MB_M to reverse this.
      fillTextView(mApproveLoad, () -> String.valueOf(carInfo.vehicleTonnage / 1000.0), isUnfinishedLoad);
      fillTextView(mTotalQuality, () -> String.valueOf(carInfo.grossMass / 1000.0), isUnfinishedLoad);
      fillText(mTransportCertNo, carInfo.roadTransportCertificate, isUnfinishedLoad);
      fillText(mTransportLicensetNo, carInfo.roadOperatingPermit, isUnfinishedLoad);
      // position of each image key in the query list, -1 when absent
      int drivingLicenseIndex = -1;
      int driverCarIndex = -1;
      int insuranceIndex = -1;
      int transCertIndex = -1;
      int operationIndex = -1;
      // Only non-empty keys are queried. For example, with just the car photo and insurance image
      // present, keys holds those two, driverCarIndex is 0, insuranceIndex is 1, and the other
      // indexes stay -1, so they never match.
      final ArrayList<String> keys = new ArrayList<>();
      if (!TextUtils.isEmpty(carInfo.drivingLicenseImage)) {
        drivingLicenseIndex = keys.size();
        keys.add(carInfo.drivingLicenseImage);
      }
      if (!TextUtils.isEmpty(carInfo.driverCarImage)) {
        driverCarIndex = keys.size();
        keys.add(carInfo.driverCarImage);
      }
      if (!TextUtils.isEmpty(carInfo.insuranceCardImage)) {
        insuranceIndex = keys.size();
        keys.add(carInfo.insuranceCardImage);
      }
      if (!TextUtils.isEmpty(carInfo.roadTransportCertificateImage)) {
        transCertIndex = keys.size();
        keys.add(carInfo.roadTransportCertificateImage);
      }
      if (!TextUtils.isEmpty(carInfo.roadOperatingPermitImage)) {
        operationIndex = keys.size();
        keys.add(carInfo.roadOperatingPermitImage);
      }
      final int finalDrivingLicenseIndex = drivingLicenseIndex;
      final int finalDriverCarIndex = driverCarIndex;
      final int finalInsuranceIndex = insuranceIndex;
      final int finalTransCertIndex = transCertIndex;
      final int finalOperationIndex = operationIndex;
      // Each URL is matched to its image view by its position in the returned array, so the loop
      // relies on URLs arriving in key order.
      OssTools.queryFileUrls(urls -> {
        for (int i = 0; i < urls.length; i++) {

          if (i == finalDrivingLicenseIndex) {
            BitmapUtils.displayCircleImage(mDrivingLicense, urls[i], R.mipmap.id_m_1);
          } else if (i == finalDriverCarIndex) {
            BitmapUtils.displayCircleImage(mCarPhoto, urls[i], R.mipmap.id_s_5);
          } else if (i == finalInsuranceIndex) {
            BitmapUtils.displayCircleImage(mInsuranceCard, urls[i], R.mipmap.id_s_6);
          } else if (i == finalTransCertIndex) {
            BitmapUtils.displayCircleImage(mTransportCertPhoto, urls[i], R.mipmap.id_s_3);
          } else if (i == finalOperationIndex) {
            BitmapUtils.displayCircleImage(mTransportLicensePhoto, urls[i], R.mipmap.id_s_4);
          }
        }
      }, () -> ToastUtils.showQueryMessage(null), getLifecycle(), keys.toArray(new String[0]));
    });
  }

  /**
   * Uploads were already started when each photo was picked, so this only waits for their results
   * through onResult. With no new photos it submits at once with empty slots, and submitCarInfo
   * then reuses the server images. On upload failure the dialog closes and a fresh uploader is
   * attached, its id saved to formData for the next onCreate.
   */
  private void startSubmit() {
    loadingDialog = DialogHelper.createLoadingDialog(getActivity(), false);
    withFormData(it -> {
      if (it.transportCertPhotoUri == null && it.transportLicensePhotoUri == null && it.carPhotoUri == null && it.insuranceCardUri == null) {
        submitCarInfo(null, null, null, null);

      } else {
        uploader.setCallback(this, () -> {
          ToastUtils.showSubmitMessage(null);
          loadingDialog.dismiss();
          uploader = uploader.attach(".jpg", getLifecycle());
          it.uploaderId = uploader.uploaderId;
        }, true);
      }

    });
  }

  /**
   * Without a recognised plate nothing is filled. Other fields are overwritten only when OCR
   * returned a non-empty or non-zero value; weights are divided by 1000, so 1500 shows as "1.5".
   */
  private void fillFromLicense(VehicleLicenseEntity entity) {
    if (TextUtils.isEmpty(entity.licenseNumber)) {
      ToastUtils.showToastResource(R.string.warning_driving_card_not_recognized);
      return;
    }
    withFormData(it -> {
      // A locked plate is only filled when it is empty; an unlocked one is replaced and made
      // editable.
      if (it.carNoLocked) {
        if (TextUtils.isEmpty(mCarNo.getText().toString())) {
          mCarNo.setText(entity.licenseNumber);
        }
      } else {
        mCarNo.setText(entity.licenseNumber);
        mCarNo.setEnabled(true);
        mCarNo.setHint(R.string.please_input);
      }
      if (!TextUtils.isEmpty(entity.carModel)) {
        if (it.carData != null) {
          String model = it.carData.filterCarModel(entity.carModel);
          // A model that filterCarModel cannot map leaves the stored type and the label unchanged.
          if (model != null) {
            it.getOrCreateCarInfo().carModel = model;
            showCarLengthAndType(getVehicleLength(), model);
          }
        }
      }
      if (!TextUtils.isEmpty(entity.vin)) {
        mFrameNo.setText(entity.vin);
      }
      if (!TextUtils.isEmpty(entity.energyType)) {
        if (it.carData != null) {
          mEnergyType.setText(it.carData.filterEnergyType(entity.energyType));
        }
      }
      if (!TextUtils.isEmpty(entity.owner)) {
        mCarOwner.setText(entity.owner);
      }

      if (!TextUtils.isEmpty(entity.useCharacter)) {
        mUsage.setText(entity.useCharacter);
      }
      if (!TextUtils.isEmpty(entity.issueUnit)) {
        mCertAuthority.setText(entity.issueUnit);
      }
      if (entity.grossMass != 0) {
        mTotalQuality.setText(String.valueOf(entity.grossMass / 1000f));
      }
      if (entity.carLoad != 0) {
        mApproveLoad.setText(String.valueOf(entity.carLoad / 1000f));
      }
      if (isValidTime(entity.registerDate)) {
        mRegisterDate.setText(DateUtils.formatTime(DateUtils.DATE_PATTERN, entity.registerDate));
      }
      if (isValidTime(entity.issueDate)) {
        mIssueDate.setText(DateUtils.formatTime(DateUtils.DATE_PATTERN, entity.issueDate));
      }
      CarInfoEntity carInfo = it.getOrCreateCarInfo();
      carInfo.registerDate = entity.registerDate;
      carInfo.issueDate = entity.issueDate;

    });
  }

  /**
   * Returns true after showing a toast for the first failing check and false when all pass, so
   * callers stop on true. Checks run in a fixed order: licence image unless exempt, plate, colour,
   * type and length, energy type, approved load, total mass, their relation, the mandatory group,
   * then the number formats.
   */
  private boolean validateForm() {
    if (!formData.isLicenseExempt() && (formData.carInfo == null || TextUtils.isEmpty(formData.carInfo.drivingLicenseImage))) {
      ToastUtils.showToast("请上传行驶证照片");
      return true;
    }
    if (!ValidationUtils.isValidPlateNo(mCarNo.getText())) {
      ToastUtils.showToastResource(R.string.invalid_carnum);
      return true;
    }
    if (ViewUtils.isEmpty(mCarNoColor)) {
      ToastUtils.showToastResource(R.string.please_select_vehicle_color);
      return true;
    }
    if (TextUtils.isEmpty(getVehicleLength()) || TextUtils.isEmpty(getCarModel())) {
      ToastUtils.showToastResource(R.string.please_select_vehicle_length_and_type);
      return true;
    }
    if (ViewUtils.isEmpty(mEnergyType)) {
      ToastUtils.showToastResource(R.string.please_select_energy_type);
      return true;
    }
    if (ViewUtils.isEmpty(mApproveLoad)) {
      ToastUtils.showToastResource(R.string.please_input_approve_load);
      return true;
    }

    if (!ValidationUtils.isValidLoadWeight(mApproveLoad.getText().toString())) {
      ToastUtils.showToastResource(R.string.warning_approve_load_illegal);
      return true;
    }

    // A configured minimum of 0 falls back to 500, so the form limit is 500 / 1000 = 0.5; a typed
    // approved load of "0.4" then fails with "0.5" in the message.
    float minLoadKg = (formData.carData.minCarLoadKg == 0f ? 500f : formData.carData.minCarLoadKg) / 1000;

    float approveLoadKg = Float.parseFloat(mApproveLoad.getText().toString());

    if (approveLoadKg < minLoadKg) {
      ToastUtils.showToast(getString(R.string.warning_approve_load_min, String.valueOf(minLoadKg)));
      return true;
    }
    if (ViewUtils.isEmpty(mTotalQuality)) {
      ToastUtils.showToastResource(R.string.please_input_total_load);
      return true;
    }
    if (!ValidationUtils.isValidLoadWeight(mTotalQuality.getText().toString())) {
      ToastUtils.showToastResource(R.string.warning_total_load_illegal);
      return true;
    }
    // The maximum falls back to 4900, giving 4.9. A total of "5" fails here, and the same minimum
    // as the approved load applies.
    float maxLoadKg = (formData.carData.maxCarLoadKg == 0f ? 4900f : formData.carData.maxCarLoadKg) / 1000;
    float totalLoadKg = Float.parseFloat(mTotalQuality.getText().toString());
    if (totalLoadKg < minLoadKg) {
      ToastUtils.showToast(getString(R.string.warning_total_load_min, String.valueOf(minLoadKg)));
      return true;
    } else if (totalLoadKg > maxLoadKg) {
      ToastUtils.showToast(getString(R.string.warning_total_load_max, String.valueOf(maxLoadKg)));
      return true;
    }

    // The approved load may not exceed the total, so 3 against 2.5 fails.
    if (approveLoadKg > totalLoadKg) {
      ToastUtils.showToastResource(R.string.warning_approve_beyound_total);
      return true;
    }
    // Which group is mandatory follows formData.isTransportVehicle, which showPlateColor and
    // checkPlateColorRules set. It matches the required markers that applyPlateColorRules put on the labels.
    if (formData.isTransportVehicle) {
      if (ViewUtils.isEmpty(mTransportLicensetNo)) {
        ToastUtils.showToastResource(R.string.please_input_transport_permit_no);
        return true;
      }
      if (ViewUtils.isEmpty(mTransportCertNo)) {
        ToastUtils.showToastResource(R.string.please_input_transport_cert_no);
        return true;
      }
      // The transport certificate image counts as present when carInfo already holds its
      // server key or a photo was picked in this session.
      if (!formData.isTransportImageSkipped()) {
        if (formData.carInfo == null || TextUtils.isEmpty(formData.carInfo.roadTransportCertificateImage)) {
          ToastUtils.showToastResource(R.string.please_upload_transport_cert_img);
          return true;
        }
      }
    } else {
      if (ViewUtils.isEmpty(mFrameNo)) {
        ToastUtils.showToastResource(R.string.please_input_frame_no);
        return true;
      }
      if (ViewUtils.isEmpty(mCarOwner)) {
        ToastUtils.showToastResource(R.string.please_input_car_owner);
        return true;
      }
      if (ViewUtils.isEmpty(mUsage)) {
        ToastUtils.showToastResource(R.string.please_input_usage);
        return true;
      }
      if (ViewUtils.isEmpty(mCertAuthority)) {
        ToastUtils.showToastResource(R.string.please_input_issue_unit);
        return true;
      }
      if (ViewUtils.isEmpty(mRegisterDate)) {
        ToastUtils.showToastResource(R.string.please_input_register_date);
        return true;
      }
      if (ViewUtils.isEmpty(mIssueDate)) {
        ToastUtils.showToastResource(R.string.please_input_issue_date);
        return true;
      }

    }
    // Format checks run for any non-empty field whatever the colour, so optional values must still
    // be well formed.
    if (ViewUtils.isNotEmpty(mFrameNo) && !ValidationUtils.isValidVin(mFrameNo.getText().toString())) {
      ToastUtils.showToastResource(R.string.warning_vin_illegal);
      return true;
    }
    if (ViewUtils.isNotEmpty(mTransportCertNo) && !ValidationUtils.isValidTransCertNo(mTransportCertNo.getText().toString())) {
      ToastUtils.showToastResource(R.string.warning_trans_cert_illegal);
      return true;
    }
    if (ViewUtils.isNotEmpty(mTransportLicensetNo) && !ValidationUtils.isValidTransLicenseNo(mTransportLicensetNo.getText().toString())) {
      ToastUtils.showToastResource(R.string.warning_trans_license_illegal);
      return true;
    }

    return false;
  }

  /**
   * Writes when always is true or the view is empty, and returns the provider only when it wrote,
   * so callers use a non-null return as the signal to copy the same value into formData. Callers
   * call get() again, so the provider is evaluated twice.
   */
  private Provider<String> fillTextView(TextView textView, Provider<String> text, boolean always) {
    String originText = textView.getText().toString();
    if (always || TextUtils.isEmpty(originText)) {
      textView.setText(text.get());
      return text;
    }
    return null;
  }

  /**
   * Called on each plate or colour change. The lookup starts only for a valid plate with a colour;
   * its errors are ignored without a message. Fields are overwritten only by non-empty or positive
   * values, so a tonnage of 2000 shows as "2.0". Type and length are shown from this response
   * alone, and a missing value brings back the matching prompt.
   */
  private void queryCarByPlate() {
    enableFormIfFilled();
    if (ValidationUtils.isValidPlateNo(mCarNo.getText()) && !TextUtils.isEmpty(mCarNoColor.getText())) {
      acceptIfNonNull(requestDisposable, Disposable::dispose);
      requestDisposable = RxUtils.subscribeWithError(
          ApiFactory.getCarDriverService().queryMotResult(mCarNo.getText().toString(), mCarNoColor.getText().toString()), baseResponse ->
              acceptIfNonNull(baseResponse.getData(), wrapper ->
                  acceptIfNonNull(wrapper.data, data -> {
                    int vehicleTonnage = data.vehicleTonnage;
                    if (vehicleTonnage > 0) {
                      mApproveLoad.setText(String.valueOf(vehicleTonnage / 1000f));
                    }
                    float vehicleLengthFloat = UrlParamUtils.parseFloat(data.vehicleLength, 0);
                    String tip = null;
                    if (vehicleLengthFloat > 0 && vehicleLengthFloat > 0) {
                      formData.getOrCreateCarInfo().vehicleLength = vehicleLengthFloat;
                      tip = String.valueOf(vehicleLengthFloat);
                    }

                    String type = null;
                    if (!TextUtils.isEmpty(data.vehicleType)) {
                      type = formData.carData.filterCarModel(data.vehicleType);
                      if (type != null) {
                        formData.getOrCreateCarInfo().carModel = type;
                      }
                    }
                    showCarLengthAndType(tip, type);
                    if (!TextUtils.isEmpty(data.certificationUnit)) {
                      mCertAuthority.setText(data.certificationUnit);
                    }

                    if (!TextUtils.isEmpty(data.businessState)) {
                      mUsage.setText(data.businessState);
                    }
                    if (!TextUtils.isEmpty(data.carOwner)) {
                      mCarOwner.setText(data.carOwner);
                    }
                    if (!TextUtils.isEmpty(data.vin)) {
                      mFrameNo.setText(data.vin);
                    }
                  })), e -> {
          });
    }
  }

  /**
   * Same as fillTextView with the fixed string wrapped in a CarInfoSupplier.
   */
  private Provider<String> fillText(TextView textView, String data, boolean always) {
    return fillTextView(textView, new CarInfoSupplier(data), always);
  }

  /**
   * When the router's licenseNumber already equals the current plate, the router is returned as
   * is. Otherwise the URI is rebuilt from scheme, authority and path, other parameters are copied
   * with their first value, and licenseNumber is appended last; for example, query
   * "a=1&licenseNumber=OLD" becomes "a=1&licenseNumber=NEW". Anything after "#" is not carried
   * over.
   */
  private Provider<String> buildRouterWithLicense(CarModifyEntity modify) {
    String url = null;
    Uri uri = Uri.parse(modify.router);
    String license = mCarNo.getText().toString();
    if (license.equals(uri.getQueryParameter(LICENSE_NUMBER))) {
      url = modify.router;
    } else {
      Uri.Builder builder = new Uri.Builder()
          .scheme(uri.getScheme())
          .authority(uri.getAuthority())
          .path(uri.getPath());
      for (String name : uri.getQueryParameterNames()) {
        if (LICENSE_NUMBER.equals(name)) {
          continue;
        }
        builder.appendQueryParameter(name, uri.getQueryParameter(name));
      }
      builder.appendQueryParameter(LICENSE_NUMBER, license);
      url = builder.build().toString();
    }
    final String result = url;
    return () -> result;
  }

  /**
   * A length of 0 means unset and gives null, which validateForm treats as missing; 4.2f gives
   * "4.2".
   */
  private String getVehicleLength() {
    return formData.getOrCreateCarInfo().vehicleLength == 0f ? null : String.valueOf(formData.getOrCreateCarInfo().vehicleLength);
  }

  private String getCarModel() {
    return formData.getOrCreateCarInfo().carModel;
  }

  /**
   * Chooses the start mode: without carModify a resumed form fills from carInfo, or loads
   * unfinished data when editable; a non-resumed form fills what it has. With carModify, carInfo
   * fills the form when present. Read-only and modify modes label the button "save".
   */
  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    withFormData(it -> {
      if (it.carModify == null) {
        if (it.isResume) {
          if (it.carInfo != null) {
            fillCarInfo(it.carInfo, true);
          } else if (!it.isReadOnly) {
            loadUnfinishedData();
          }
          if (it.isReadOnly) {
            mVerifyNext.setText(R.string.save);
          } else {
            mVerifyNext.setText(R.string.next_to_card_info);
          }

        } else {
          fillCarInfo(it.carInfo, true);
          mVerifyNext.setText(R.string.save);
        }
      } else {
        acceptIfNonNull(it.carInfo, carInfo -> fillCarInfo(carInfo, true));
        mVerifyNext.setText(R.string.save);
      }
      // A locked plate with a licence image that already matches DrivingPermit suitability keeps
      // the licence photo fixed; an unlocked plate becomes editable.
      if (it.carNoLocked) {
        acceptIfNonNull(it.carInfo, carInfo -> {
          if (!TextUtils.isEmpty(carInfo.drivingLicenseImage) && carInfo.isSuitabilityMatch(SuitabilityType.DrivingPermit)) {
            mDrivingLicense.setEnabled(false);
          }
        });
      } else {
        mCarNo.setEnabled(true);
      }
      // The change listener is registered after the initial fill, so fills made above do not start
      // a plate lookup.
      enableFormIfFilled();
      ViewUtils.addChangeListener(this::queryCarByPlate, mCarNo, mCarNoColor);
    });
  }

  /**
   * Album codes read the URI from the result intent, while camera codes move
   * formData.pendingPhotoUri into the field. Each one starts the upload at once and shows a
   * preview. Codes 1000 and 999 route the licence through uploadDrivingLicenseImage instead of the
   * shared uploader.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    switch (requestCode) {
      case 1001:
        acceptIfNonNull(intent, it -> {
          if (resultCode == Activity.RESULT_OK) {
            acceptIfNonNull(it.getData(), uri -> {
              uploader.startUpload(uri);
              formData.transportLicensePhotoUri = uri;
              BitmapUtils.displayImageWithPlaceholder(mTransportLicensePhoto, uri.toString(), R.mipmap.id_s_4);
            });
          }
        });
        break;
      case 1002:
        if (Activity.RESULT_OK == resultCode) {
          withFormData(it ->
            acceptIfNonNull(it.transportLicensePhotoUri = it.pendingPhotoUri, uri -> {
              uploader.startUpload(uri);
              BitmapUtils.displayImageWithPlaceholder(mTransportLicensePhoto, uri.toString(), R.mipmap.id_s_4);
            }));

        }
        break;
      case 1003:
        if (Activity.RESULT_OK == resultCode) {
          withFormData(it ->
            acceptIfNonNull(it.transportCertPhotoUri = it.pendingPhotoUri, uri -> {
              uploader.startUpload(uri);
              BitmapUtils.displayImageWithPlaceholder(mTransportCertPhoto, uri.toString(), R.mipmap.id_s_3);
            }));
        }
        break;
      case 1004:
        if (Activity.RESULT_OK == resultCode) {
          withFormData(it -> {
            acceptIfNonNull(it.insuranceCardUri = it.pendingPhotoUri, uri -> {
              uploader.startUpload(uri);
              BitmapUtils.displayImageWithPlaceholder(mInsuranceCard, uri.toString(), R.mipmap.id_s_6);
            });
          });
        }
        break;
      case 1005:
        if (Activity.RESULT_OK == resultCode) {
          withFormData(it -> {
            acceptIfNonNull(it.carPhotoUri = it.pendingPhotoUri, uri -> {
              uploader.startUpload(uri);
              BitmapUtils.displayImageWithPlaceholder(mCarPhoto, uri.toString(), R.mipmap.id_s_5);
            });
          });
        }
        break;
      case 1006:
        acceptIfNonNull(intent, it -> {
          if (resultCode == Activity.RESULT_OK) {
            acceptIfNonNull(it.getData(), uri -> {
              uploader.startUpload(uri);
              formData.transportCertPhotoUri = uri;
              BitmapUtils.displayImageWithPlaceholder(mTransportCertPhoto, uri.toString(), R.mipmap.id_s_3);
            });
          }
        });
        break;
      case 1007:
        acceptIfNonNull(intent, it -> {
          if (resultCode == Activity.RESULT_OK) {
            acceptIfNonNull(it.getData(), uri -> {
              uploader.startUpload(uri);
              formData.insuranceCardUri = uri;
              BitmapUtils.displayImageWithPlaceholder(mInsuranceCard, uri.toString(), R.mipmap.id_s_6);
            });
          }
        });
        break;
      case 1008:
        acceptIfNonNull(intent, it -> {
          if (resultCode == Activity.RESULT_OK) {
            acceptIfNonNull(it.getData(), uri -> {
                  uploader.startUpload(uri);
                  formData.carPhotoUri = uri;
                  BitmapUtils.displayImageWithPlaceholder(mCarPhoto, uri.toString(), R.mipmap.id_s_5);
            });
          }
        });
        break;
      case 1000:
        acceptIfNonNull(intent, it -> {
          if (resultCode == Activity.RESULT_OK && it.getData() != null) {
            formData.drivingLicenseUri = it.getData();
            uploadDrivingLicenseImage();
          }
        });
        break;
      case 999:
        if (Activity.RESULT_OK == resultCode) {
          withFormData(it -> it.drivingLicenseUri = it.pendingPhotoUri);
          uploadDrivingLicenseImage();
        }
        break;
      // "len" comes back as text such as "4.2" and is parsed to a float for storage, while the
      // label shows the text as received.
      case 2:
        acceptIfNonNull(intent, it -> {
          if (Activity.RESULT_OK == resultCode) {
            String carType = it.getStringExtra("type");
            String length = it.getStringExtra("len");
            formData.getOrCreateCarInfo().vehicleLength = Float.parseFloat(length);
            formData.getOrCreateCarInfo().carModel = carType;
            showCarLengthAndType(length, carType);

          }
        });
        break;
      default:
        super.onActivityResult(requestCode, resultCode, intent);
    }
  }
}
