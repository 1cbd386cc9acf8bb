/*
 * Collects a driver's identity and licence details for verification, with photos of both sides of
 * the ID card, the driving licence, a qualification certificate and an optional certificate photo.
 * The form state is a DriverInfoState that outlives recreation, and photo URIs, upload ids and
 * edits are kept there so results that arrive late still land. Photos are uploaded as soon as they
 * are picked: ID and licence photos go through CertPhotoController, the other two through the
 * fragment's own activity-result codes. On a first fill the flow is validateForm, then
 * verifyIdentity, then uploadImages, then onResult, then submitDriverInfo; when editing,
 * verifyIdentity is replaced by a licence-match check.
 */
package cmt.chinaway.com.lite.module.verification.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.callback.SubmitListener;
import cmt.chinaway.com.lite.jsapp.JsApp;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;
import cmt.chinaway.com.lite.module.verification.CertVerifyPromptActivity;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.verification.cache.DriverInfoCache;
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.DrivingLicenseEntity;
import cmt.chinaway.com.lite.module.verification.entity.InvalidDefine;
import cmt.chinaway.com.lite.module.verification.entity.SuitabilityType;
import cmt.chinaway.com.lite.module.verification.photo.CertPhotoController;
import cmt.chinaway.com.lite.module.verification.photo.PhotoHelper;
import cmt.chinaway.com.lite.module.verification.upload.DriverInfoState;
import cmt.chinaway.com.lite.module.verification.utils.FaceVerifyHelper;
import cmt.chinaway.com.lite.module.verification.utils.ViewUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.util.AnalyticsUtils;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.BitmapUtils;
import cmt.chinaway.com.lite.util.CacheStore;
import cmt.chinaway.com.lite.util.DateUtils;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.PhotoPicker;
import cmt.chinaway.com.lite.util.SimpleTextWatcher;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.util.ValidationUtils;
import cmt.chinaway.com.lite.oss.OssAsynUploader;
import cmt.chinaway.com.lite.oss.OssTools;
import cmt.chinaway.com.lite.ui.fragment.DatePickerDialogFragment;
import cmt.chinaway.com.lite.ui.fragment.SimpleTextPickerFragment;
import cmt.chinaway.com.lite.ui.view.FormLabel;

import com.bratavik.android.fragment.SimpleMessageDialog;
import com.bratavik.android.fragment.SingleSelectDialog;

import app.util.ComponentCompat;
import app.util.ObjectUtils;
import app.util.OsUtils;

import java.util.Arrays;
import java.util.Objects;

public class DriverInfoFragment extends VerificationFormFragment<DriverInfoState> implements SimpleTextPickerFragment.OnTextPickedListener, SingleSelectDialog.OnItemSelectListener, AuthenFailPromptFragment.ActionListener, InvalidDefine, OssAsynUploader.ResultCallback {

    /**
     * Log tag shared by every Logger call in this fragment.
     */
    private static final String TAG = "DriverInfoFragment";

    @BindView(R.id.info_id_card_front)
    ImageView mIdCardFrontPhoto;
    @BindView(R.id.info_id_card_back)
    ImageView mIdCardBackPhoto;
    @BindView(R.id.info_id_card_content)
    EditText mIdCardNo;
    @BindView(R.id.info_phone_num_content)
    EditText mPhoneNum;
    @BindView(R.id.info_cert_authority_content)
    EditText mCertAuthority;

    @BindView(R.id.info_qualification_cert_no_content)
    EditText mQuaCertNo;
    @BindView(R.id.info_qualification_cert_photo)
    ImageView mQuaCertPhoto;
    @BindView(R.id.info_permit_car_type_content)
    TextView mPermitCarType;
    @BindView(R.id.info_driving_valid_from_content)
    TextView mDrivingValidFrom;
    @BindView(R.id.info_driving_valid_to_content)
    TextView mDrivingValidTo;
    @BindView(R.id.info_driver_name_content)
    EditText mDriverName;
    @BindView(R.id.info_driver_card)
    ImageView mDriverCardPhoto;
    @BindView(R.id.info_cert_photo_container)
    View mCertPhotoContainer;
    @BindView(R.id.info_cert_photo)
    ImageView mCertPhoto;
    @BindView(R.id.info_authentication_way_content)
    TextView mAuthenWay;
    @BindView(R.id.info_authentication_way_container)
    View mAuthenContainer;
    @BindView(R.id.info_validation_label)
    View mInfoValidationContainer;
    @BindView(R.id.info_validation_status)
    TextView mValidationStatusTv;
    @BindView(R.id.verify_next)
    Button mVerifyNext;
    @BindView(R.id.info_cert_authority_label)
    FormLabel mCertAuthLabel;
    @BindView(R.id.info_driving_valid_from_label)
    FormLabel mDrivingValidFromLabel;
    @BindView(R.id.info_driving_valid_to_label)
    FormLabel mDrivingValidToLabel;
    @BindView(R.id.info_permit_car_type_label)
    FormLabel mPermitCarTypeLabel;
    @BindView(R.id.info_qualification_cert_no_label)
    FormLabel mQuaCertNoLabel;
    @BindView(R.id.info_qualification_cert_photo_label)
    FormLabel mQuaCertPhotoLabel;
    @BindView(R.id.info_taken_guide)
    View mTakenPhotoGuideContainer;

    /**
     * Loading dialog shared by verifyIdentity, uploadImages and both submit calls; each success
     * and failure path of the submit and identity calls dismisses it.
     */
    private Dialog loadingDialog;
    /**
     * Uploader reused across recreation through the uploaderId kept in retained state; it is
     * replaced by a fresh one after a failed batch in uploadImages.
     */
    private OssAsynUploader uploader;

    /**
     * Handles the ID-card and driving-licence capture flow; the fragment passes it any activity
     * results whose request code it does not handle itself.
     */
    private CertPhotoController photoController;

    /**
     * Choices for the permit car type picker, loaded from resources in onCreateView.
     */
    private String[] licenseTypes;

    /**
     * Only read in onCreateView, so setEditable must run before the view is created to lock the ID
     * number and name fields.
     */
    private boolean editable = true;

    /**
     * Seeds the fragment arguments with an empty state so the form always has a DriverInfoState to
     * work with before any data is applied.
     */
    public DriverInfoFragment() {
        putParcelableArgument("extra.data", new DriverInfoState());
    }

    /**
     * Returns true when the caller must stop submitting. A suitability of 0 or less shows a "not
     * recognized" toast. Any value below 100, such as 72.5, opens a blocking dialog instead. A
     * value of 100 or more returns false and lets the caller upload, and so does NaN, because
     * every comparison with NaN is false.
     */
    private static boolean checkLicenseMatch(DriverInfoFragment driverInfoFragment, float suitability) {
        boolean suitCheck = false;
        //人车一致性处理
        if (suitability <= 0f) {
            ToastUtils.showToastResource(R.string.warning_driving_license_not_recognized);
            suitCheck = true;
        } else if (suitability < 100) {
            SimpleMessageDialog dialog = new SimpleMessageDialog();
            dialog.setCancelable(false);
            dialog.setCancelOnTouchOutside(false);
            dialog.setMessage(driverInfoFragment.getString(R.string.warning_driving_card_low_match));
            dialog.setPositiveText(driverInfoFragment.getString(R.string.submit_right_now));
            dialog.setNegativeText(driverInfoFragment.getString(R.string.remodify));
            // Re-modify only closes the dialog, so the user stays on the form to change the
            // fields.
            dialog.setNegativeClickListener(v -> dialog.dismissAllowingStateLoss());
            // Confirming a low match uploads directly, as the edit path does without the contract
            // check.
            dialog.setPositiveClickListener(v -> driverInfoFragment.uploadImages());
            // The dialog is shown through the fragment's manager, which is why this static helper
            // takes the fragment as a parameter.
            ComponentCompat.showDialogFragment(dialog, driverInfoFragment.getFragmentManager(), "SLS");
            suitCheck = true;
        }
        return suitCheck;
    }

    /**
     * Called back by AuthenFailPromptFragment with the way the user picked after a failed check;
     * it hides the status row and reopens the auth-way selector.
     */
    @Override
    public void onAction(int action) {
        //Hide validation status container
        mInfoValidationContainer.setVisibility(View.GONE);
        //Show authen way container
        mAuthenContainer.setVisibility(View.VISIBLE);

        // Code 1 switches to phone verification, code 6 to the certificate photo, and code 5 to
        // face recognition followed by an immediate resubmit through onNextClick; any other code
        // only changes the visibility of the two rows.
        switch (action) {
            case 1:
                updateAuthenWay(R.string.phone_number_verification);
                break;
            case 5:
                updateAuthenWay(R.string.face_recognition);
                onNextClick();
                break;
            case 6:
                updateAuthenWay(R.string.cert_photo);
                break;
        }
    }

    /**
     * Opens the auth-way picker under tag "t3", whose choice comes back through onItemSelect.
     */
    @OnClick
    void onAuthenWayClick() {
        createPresenter(state -> {
            // An ID card already marked valid (1) locks the auth way, so no picker is shown.
            if (state.driverInfo.idCardValid == 1)
                return;

            SimpleTextPickerFragment.show(getFragmentManager(), "t3",
                    R.id.driver_picker_layout,
                    getId(),
                    mAuthenWay.getText().toString(),
                    getString(R.string.phone_number_verification),
                    getString(R.string.cert_photo),
                    getString(R.string.face_recognition));
        });
    }

    /**
     * Lets the host activity close the photo guide overlay on Back; a return of true means the
     * press was consumed and the guide is now hidden.
     */
    public boolean onBackPressed() {
        boolean intercepted = false;

        View view = mTakenPhotoGuideContainer;

        // isResumed guards against a Back press during a transition, while the view may be
        // detached.
        if (isResumed() && view != null) {
            if (view.getVisibility() == View.VISIBLE) {
                intercepted = true;
                view.setVisibility(View.GONE);
            }
        }

        return intercepted;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looks up the uploader by the id saved in retained state so uploads started before
        // recreation keep running on the same instance.
        uploader = OssAsynUploader.getInstance(getRetainedState().uploaderId, ".jpg", getLifecycle());
        uploader.setTimeout(15);
        // The id is written back because getInstance may have made a new uploader when no earlier
        // one existed.
        getRetainedState().uploaderId = uploader.uploaderId;
        // The host adapter routes controller events into retained state, so the captured photo
        // URIs and the photo type survive recreation.
        photoController = new CertPhotoController(new CertPhotoController.PhotoHost() {
            @Override
            public Context getContext() {
                return DriverInfoFragment.this.getActivity();
            }

            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                DriverInfoFragment.this.startActivityForResult(intent, requestCode);
            }

            @Override
            public void onPhotoSelected(Uri photoUri) {
                // The camera output URI is kept in retained state because the activity result can
                // arrive after this fragment has been recreated.
                getRetainedState().photoOutputUri = photoUri;
            }

            @Override
            public Uri getOutputUri() {
                return getRetainedState().photoOutputUri;
            }

            @Override
            public void handleExtraPhoto(Uri destUri) {
                // A driving-licence photo triggers OCR, which fills the licence fields and records
                // the suitability score.
                recognizeDriverLicense(destUri);
            }

            @Override
            public Uri processVehicleLicence(Uri uri) {
                return null;
            }


            @Override
            public ImageView getDrivingLicenceView() {
                return null;
            }

            @Override
            public Uri processUri(Uri uri) {
                // Remembers the licence photo URI so validateForm and onResult can map its upload
                // result to driverLicenseImage.
                getRetainedState().driverLicenseUri = uri;
                return uri;
            }

            @Override
            public void onPhotoFinished() {
                // Clears the controller's per-capture state once a photo is finished so the next
                // capture starts fresh.
                PhotoHelper.resetPhoto(this);
            }

            @Override
            public Uri processIdCardBack(Uri uri) {
                // Stored so validateForm and onResult can match the upload of the ID back to
                // driverCardImage2.
                getRetainedState().driverCardBackUri = uri;
                return uri;
            }

            @Override
            public Uri processIdCardFront(Uri uri) {
                // Stored so validateForm and onResult can match the upload of the ID front to
                // driverCardImage.
                getRetainedState().driverCardFrontUri = uri;
                return uri;
            }

            @Override
            public int getPhotoType() {
                return getRetainedState().photoType;
            }

            @Override
            public void setPhotoType(int photoType) {
                getRetainedState().photoType = photoType;
            }

            @Override
            public ImageView getIdView1() {
                return mIdCardFrontPhoto;
            }

            @Override
            public ImageView getIdView2() {
                return mIdCardBackPhoto;
            }

            @Override
            public ImageView getIdView3() {
                return mDriverCardPhoto;
            }

            @Override
            public DriverInfoFragment getHostObject() {
                return DriverInfoFragment.this;
            }

            @Override
            public OssAsynUploader getUploader() {
                return uploader;
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_info, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The three certificate photos start disabled; onActivityCreated re-enables them in edit
        // mode only where an image is missing or the licence did not match.
        mDriverCardPhoto.setEnabled(false);
        mIdCardFrontPhoto.setEnabled(false);
        mIdCardBackPhoto.setEnabled(false);
        licenseTypes = getResources().getStringArray(R.array.driver_license_type);

        // Each assist icon opens a help prompt; valid-from and valid-to share prompt 3.
        mPermitCarTypeLabel.setAssistClickListener(v -> CommonInfoPromptFragment.showPrompt(getFragmentManager(), 1));
        mCertAuthLabel.setAssistClickListener(v -> CommonInfoPromptFragment.showPrompt(getFragmentManager(), 2));
        mDrivingValidToLabel.setAssistClickListener(v -> CommonInfoPromptFragment.showPrompt(getFragmentManager(), 3));
        mDrivingValidFromLabel.setAssistClickListener(v -> CommonInfoPromptFragment.showPrompt(getFragmentManager(), 3));
        mQuaCertNoLabel.setAssistClickListener(v -> CommonInfoPromptFragment.showPrompt(getFragmentManager(), 4));

        // The ID number and issuing authority both feed requiresIssuingUnit, so each edit
        // recomputes which labels are marked required.
        mIdCardNo.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updateRequiredLabels();
            }
        });
        mCertAuthority.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updateRequiredLabels();
            }
        });

        if (!editable) {
            mIdCardNo.setEnabled(false);
            mDriverName.setEnabled(false);
        }

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills the form from the stored entity, then sets the button text and the auth UI
        // depending on whether this is a first fill or an edit.
        createPresenter(state -> {
            DriverInfoEntity driverInfo = state.driverInfo;
            mIdCardNo.setText(driverInfo.driverCard);
            mCertAuthority.setText(driverInfo.issuingUnit);
            mPhoneNum.setText(driverInfo.driverPhone);
            mQuaCertNo.setText(driverInfo.quaCertNo);
            mPermitCarType.setText(driverInfo.permitCarType);
            mDriverName.setText(driverInfo.driverName);

            // A date is only shown when isValidTime accepts it, so an unset date leaves the field
            // empty.
            if (isValidTime(driverInfo.startDate)) {
                mDrivingValidFrom.setText(DateUtils.format(DateUtils.DATE_FORMAT, driverInfo.startDate));
                Logger.info(TAG, "SetUp validFromtTime=" + driverInfo.startDate);
            }

            if (isValidTime(driverInfo.invalidDate)) {
                mDrivingValidTo.setText(DateUtils.format(DateUtils.DATE_FORMAT, driverInfo.invalidDate));
                Logger.info(TAG, "SetUp validToTime=" + driverInfo.invalidDate);
            }

            updateRequiredLabels();

            // The three stored image keys are resolved to URLs in one query; the result is only
            // used when exactly three come back, in the order front, back, licence.
            if (isPortrait()) {
                OssTools.queryFileUrls(ossUrls -> {
                    if (ossUrls.length == 3) {
                        BitmapUtils.displayCircleImage(mIdCardFrontPhoto, ossUrls[0], R.mipmap.id_1);
                        BitmapUtils.displayCircleImage(mIdCardBackPhoto, ossUrls[1], R.mipmap.id2);
                        BitmapUtils.displayCircleImage(mDriverCardPhoto, ossUrls[2], R.mipmap.id3);
                        Logger.info(TAG, "Update photo =>" + Arrays.toString(ossUrls));
                    } else {
                        ToastUtils.showQueryMessage(null);
                    }
                }, () -> ToastUtils.showQueryMessage(null), getLifecycle(), driverInfo.driverCardImage,
                        driverInfo.driverCardImage2,
                        driverInfo.driverLicenseImage);
            }
            //首次填写 去车辆填写
            if (state.firstFill) {
                // First fill: the button leads on to the vehicle step, and with no check type
                // chosen yet phone verification ("identity3") becomes the default.
                mVerifyNext.setText(R.string.next_to_car_info);

                if (TextUtils.isEmpty(driverInfo.realNameCheckType)) {
                    mAuthenWay.setText(R.string.phone_number_verification);
                    driverInfo.realNameCheckType = "identity3";
                } else {
                    showDriverInfo(driverInfo, true);
                    updateAuthenStatus(driverInfo);
                }
            } else {
                // Edit mode: the button saves, the auth-way selector is hidden, and the status row
                // from showDriverInfo shows the current way instead.
                mVerifyNext.setText(R.string.save);

                showDriverInfo(driverInfo, false);

                updateAuthenStatus(driverInfo);

                mAuthenContainer.setVisibility(View.GONE);

                // The licence photo can be retaken only when the stored licence suitability is not
                // a match.
                if (!driverInfo.isSuitabilityMatch(SuitabilityType.DriverLicense)) {
                    mDriverCardPhoto.setEnabled(true);
                }

                // A certificate photo that has already been accepted (profileIdValid 1) cannot be
                // replaced.
                if ("profileId".equals(driverInfo.realNameCheckType)
                        && driverInfo.profileIdValid == 1) {
                    mCertPhoto.setEnabled(false);
                }

                // ID photos can only be added in edit mode when no image is stored for them.
                if (TextUtils.isEmpty(driverInfo.driverCardImage)) {
                    mIdCardFrontPhoto.setEnabled(true);
                }

                if (TextUtils.isEmpty(driverInfo.driverCardImage2)) {
                    mIdCardBackPhoto.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Camera result for the certificate photo; the target URI was stored in takenPhotoUri
            // by onGuideTakenClick before the camera opened.
            case 10://拍照获取结果
                if (Activity.RESULT_OK == resultCode) {
                    createPresenter(state -> {
                        state.certPhotoUri = state.takenPhotoUri;

                        // A cancelled or failed capture leaves the URI null, and then nothing is
                        // uploaded or shown.
                        ObjectUtils.acceptIfNonNull(state.certPhotoUri, uri -> {
                            // The upload starts right away, so it may already be finished by the
                            // time the user presses next.
                            uploader.startUpload(uri);
                            BitmapUtils.displayImageWithPlaceholder(mCertPhoto, uri.toString(), R.mipmap.id_s_1);
                        });
                    });
                }
                break;
            // Camera result for the qualification photo, started from the "t1" source picker with
            // code 20.
            case 20://拍照获取结果
                if (Activity.RESULT_OK == resultCode) {
                    createPresenter(state -> {
                        state.qualificationUri = state.takenPhotoUri;

                        ObjectUtils.acceptIfNonNull(state.qualificationUri, uri -> {
                            uploader.startUpload(uri);
                            BitmapUtils.displayImageWithPlaceholder(mQuaCertPhoto, uri.toString(), R.mipmap.id_s_2);
                        });
                    });
                }
                break;
            // Album result for the qualification photo: the picked URI comes from the intent data
            // instead of a prepared output URI.
            case 30:
                ObjectUtils.acceptIfNonNull(data, it -> {
                    if (resultCode == Activity.RESULT_OK) {
                        ObjectUtils.acceptIfNonNull(it.getData(), uri -> {
                            uploader.startUpload(uri);
                            getRetainedState().qualificationUri = uri;
                            BitmapUtils.displayImageWithPlaceholder(mQuaCertPhoto, uri.toString(), R.mipmap.id_s_2);
                        });
                    }
                });
                break;
            // Album result for the certificate photo, started from the guide overlay with code 40.
            case 40:
                ObjectUtils.acceptIfNonNull(data, it -> {
                    if (resultCode == Activity.RESULT_OK) {
                        ObjectUtils.acceptIfNonNull(it.getData(), uri -> {
                            uploader.startUpload(uri);
                            getRetainedState().certPhotoUri = uri;
                            BitmapUtils.displayImageWithPlaceholder(mCertPhoto, uri.toString(), R.mipmap.id_s_1);
                        });
                    }
                });
                break;
            default:
                // Any other code belongs to the ID or licence capture; only results the controller
                // does not handle go on to super.
                if (!photoController.onActivityResult(requestCode, resultCode, data)) {
                    super.onActivityResult(requestCode, resultCode, data);
                }
                break;
        }
    }

    @OnClick
    void onCertPhotoClick() {
        // Shows the guide overlay, whose buttons choose camera (code 10) or album (code 40); Back
        // also hides it through onBackPressed.
        mTakenPhotoGuideContainer.setVisibility(View.VISIBLE);
    }

    @OnClick
    void onDriverCardClick() {
        // Starts the prompt-then-capture flow for the driving licence; the captured photo comes
        // back through photoController and triggers OCR.
        photoController.startVerifyPromptForFragment(this, CertVerifyPromptActivity.TYPE_DRIVER_CARD);
    }

    @OnClick
    void onDrivingValidFromClick() {
        // Opens the date picker at the stored start date, or at the current time if none is set,
        // divided by 1000 for the picker; the pick is saved to state, shown, and the picker
        // popped.
        applyArguments(arguments -> DatePickerDialogFragment.newInstance(ViewUtils.defaultToCurrentTime(getRetainedState().driverInfo.startDate) / 1000, 2, getFragmentManager(), R.id.driver_picker_layout, dfragment -> {
            long time = dfragment.getSelectedTime();
            getRetainedState().driverInfo.startDate = time;
            mDrivingValidFrom.setText(DateUtils.format(DateUtils.DATE_FORMAT, time));
            getFragmentManager().popBackStack();
        }, getFragmentManager()::popBackStack));
    }

    @OnClick
    void onDrivingValidToClick() {
        // Same as the start date, but for the end date, and enableLongTerm adds a long-term choice
        // that only the end date offers.
        applyArguments(arguments -> DatePickerDialogFragment.newInstance(ViewUtils.defaultToCurrentTime(getRetainedState().driverInfo.invalidDate) / 1000, 2, getFragmentManager(), R.id.driver_picker_layout, dfragment -> {
            long time = dfragment.getSelectedTime();
            getRetainedState().driverInfo.invalidDate = time;
            mDrivingValidTo.setText(DateUtils.format(DateUtils.DATE_FORMAT, time));
            getFragmentManager().popBackStack();
        }, getFragmentManager()::popBackStack).enableLongTerm());
    }

    @OnClick
    void onGuideChooseAlbum() {
        // The picked image comes back through onActivityResult with code 40.
        AppUtils.pickAlbumImage(this, 40);
        mTakenPhotoGuideContainer.setVisibility(View.GONE);
    }

    @OnClick
    void onGuideTakenClick() {
        // The camera writes to the URI returned here, which onActivityResult code 10 reads back
        // from retained state.
        getRetainedState().takenPhotoUri = PhotoPicker.takePhoto(DriverInfoFragment.this, 10);
        mTakenPhotoGuideContainer.setVisibility(View.GONE);
    }

    @OnClick
    void onIdCardBackClick() {
        photoController.startVerifyPromptForFragment(this, CertVerifyPromptActivity.TYPE_ID_CARD_BACK);
    }

    @OnClick
    void onIdCardFrontClick() {
        photoController.startVerifyPromptForFragment(this, CertVerifyPromptActivity.TYPE_ID_CARD_FRONT);
    }

    @Override
    public void onItemSelect(String tag, String value) {
        Logger.info(TAG, "onItemSelect=" + tag + "===" + value);

        switch (tag) {
            case "t1": {
                // Camera goes to request code 20 and album to 30; both are handled in
                // onActivityResult as the qualification photo.
                if (PhotoPicker.isTakePhotoOption(value)) {
                    getRetainedState().takenPhotoUri = PhotoPicker.takePhoto(DriverInfoFragment.this, 20);
                } else {
                    AppUtils.pickAlbumImage(DriverInfoFragment.this, 30);
                }
            }
            break;
            case "t2": {
                getRetainedState().driverInfo.permitCarType = value;
                mPermitCarType.setText(value);
                // Permit type C1 or C2 changes which fields are required, so the labels are
                // refreshed.
                updateRequiredLabels();
            }
            break;
            case "t3":
                // Face recognition is only recorded as the way after the check returns SUCCESS;
                // any other result leaves the previous way selected.
                if (getString(R.string.face_recognition).equals(value)) {
                    FaceVerifyHelper.startFaceRecognition(getActivity(), mDriverName.getText().toString(), mIdCardNo.getText().toString(), result -> {
                        if (FaceVerifyHelper.FaceVerifyResult.SUCCESS == result) {
                            updateAuthenWay(R.string.face_recognition);
                        }
                    });
                } else if (getString(R.string.phone_number_verification).equals(value)) {
                    updateAuthenWay(R.string.phone_number_verification);
                } else if (getString(R.string.cert_photo).equals(value)) {
                    updateAuthenWay(R.string.cert_photo);
                }
                break;
            default:
                break;
        }
    }

    @OnClick
    void onNextClick() {
        // Validation shows its own toast, so a failed check just returns.
        if (!validateForm()) return;

        DriverInfoState state = getRetainedState();

        // Edit mode checks licence suitability before uploading; a first fill runs the identity
        // check, which uploads on success.
        if (!state.firstFill) {
            DrivingLicenseEntity license = state.drivingLicense;
            //人车一致性检查
            if (license != null) {
                if (checkLicenseMatch(DriverInfoFragment.this, license.suitability)) return;
            } else if (checkLicenseMatch(DriverInfoFragment.this, state.driverInfo.getSuitability(SuitabilityType.DriverLicense))) {
                return;
            }
            uploadImages();
        } else {
            verifyIdentity();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // During a first fill, a snapshot of the form goes to local storage so the user can resume
        // it later; edit mode saves nothing.
        createPresenter(state -> {
            if (state.firstFill) {
                DriverInfoCache cache = new DriverInfoCache();

                // The copy keeps the live state apart from the cached one, whose text fields are
                // then overwritten with what is on screen.
                cache.info = OsUtils.deepCopy(state.driverInfo);
                cache.info.driverName = mDriverName.getText().toString();
                cache.info.driverCard = mIdCardNo.getText().toString();
                cache.info.driverPhone = mPhoneNum.getText().toString();
                cache.info.issuingUnit = mCertAuthority.getText().toString();
                cache.info.quaCertNo = mQuaCertNo.getText().toString();

                // An upload URL is cached only when the uploader already has one for the picked
                // URI, which keeps any earlier value from the copy.
                ObjectUtils.acceptIfNonNull(uploader.getUploadUrl(state.qualificationUri), url -> cache.info.quaCertPhoto = url);
                ObjectUtils.acceptIfNonNull(uploader.getUploadUrl(state.certPhotoUri), url -> cache.info.profileIdImage = url);

                CacheStore.setCarrierAuthInfo(cache);

                Logger.info(TAG, "LocalCache=" + cache);
            }
        });
    }

    @OnClick
    void onPermitCartTypeClick() {
        // The picker marks the current text as selected; the choice comes back as tag "t2".
        SimpleTextPickerFragment.show(getFragmentManager(), "t2",
                R.id.driver_picker_layout,
                getId(),
                mPermitCarType.getText().toString(),
                licenseTypes);
    }

    @OnClick
    void onQuaCertPhotoClick() {
        // The chosen source comes back to onItemSelect under tag "t1".
        PhotoPicker.showPhotoSourceDialogForFragment(this, "t1");
    }

    /**
     * Receives the batch result from the uploader after uploadImages, maps each picked URI's
     * result onto driverInfo and then submits.
     */
    @Override
    public void onResult(OssAsynUploader.ResultHolder holder) {

        createPresenter(state -> {
            // Slot 0 is handed over for the certificate photo and slot 1 for the qualification
            // photo; whatever checkPairResult leaves there becomes the URL arguments of
            // submitDriverInfo.
            String[] results = new String[2];
            // 上传图片：证件照
            Pair result = holder.getResult(state.certPhotoUri);

            if (result != null) {
                // When checkPairResult returns true for a result, the handler stops here and
                // nothing is submitted.
                if (ViewUtils.checkPairResult(loadingDialog, results, 0, result)) return;

                state.driverInfo.profileIdImage = (String) result.first;
            }
            // 上传图片：资格证
            result = holder.getResult(state.qualificationUri);

            if (result != null) {
                if (ViewUtils.checkPairResult(loadingDialog, results, 1, result)) return;

                state.driverInfo.quaCertPhoto = (String) result.first;
            }

            // 上传图片：驾驶证
            result = holder.getResult(state.driverLicenseUri);

            if (result != null && result.first != null) {
                state.driverInfo.driverLicenseImage = (String) result.first;
            }

            // 上传图片：身份证正面
            result = holder.getResult(state.driverCardFrontUri);

            if (result != null && result.first != null) {
                state.driverInfo.driverCardImage = (String) result.first;
            }

            // 上传图片：身份证反面
            result = holder.getResult(state.driverCardBackUri);

            if (result != null && result.first != null) {
                state.driverInfo.driverCardImage2 = (String) result.first;
            }

            // A null or empty slot makes submitDriverInfo fall back to the URL already stored on
            // driverInfo.
            submitDriverInfo(results[0], results[1]);
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Edited text is copied into the retained state before super saves, so the saved state
        // holds the latest input.
        getRetainedState().fillDriverInfo(
                mIdCardNo.getText().toString(),
                mDriverName.getText().toString(),
                mCertAuthority.getText().toString(),
                mPhoneNum.getText().toString(),
                mQuaCertNo.getText().toString());
        super.onSaveInstanceState(outState);
    }

    /**
     * Uploads the licence photo, runs OCR on the uploaded file with the current ID number and
     * name, and fills the licence fields from the result.
     */
    private void recognizeDriverLicense(Uri photoUri) {
        Dialog dialog = DialogHelper.createLoadingDialog(getActivity(), false);

        // The first callback runs after a successful upload with the stored file name; the second
        // handles an upload failure. The loading dialog is dismissed on each of the three
        // outcomes.
        OssTools.upload(
                fileName -> RxUtils.subscribeWithError(ApiFactory.getCarDriverService().ocrDrivingLicence(fileName, mIdCardNo.getText().toString(), mDriverName.getText().toString()), response -> {

                        // Only fields that OCR returned non-empty or as a valid time overwrite the
                        // form, so partial recognition keeps what the user typed.
                        ObjectUtils.acceptIfNonNullOrElse(response.getData(), licenseInfo -> {
                            if (!TextUtils.isEmpty(licenseInfo.issuingUnit)) {
                                mCertAuthority.setText(licenseInfo.issuingUnit);
                            }

                            if (!TextUtils.isEmpty(licenseInfo.permitCarType)) {
                                mPermitCarType.setText(licenseInfo.permitCarType);
                                getRetainedState().driverInfo.permitCarType = licenseInfo.permitCarType;
                            }

                            if (licenseInfo.isValidTime(licenseInfo.startDate)) {
                                mDrivingValidFrom.setText(DateUtils.format(DateUtils.DATE_FORMAT, licenseInfo.startDate));
                                getRetainedState().driverInfo.startDate = licenseInfo.startDate;
                            }

                            if (licenseInfo.isValidTime(licenseInfo.invalidDate)) {
                                mDrivingValidTo.setText(DateUtils.format(DateUtils.DATE_FORMAT, licenseInfo.invalidDate));
                                getRetainedState().driverInfo.invalidDate = licenseInfo.invalidDate;
                            }

                            // A perfect match locks the licence photo, since retaking it is no
                            // longer needed.
                            if (licenseInfo.isPerfectSuitable()) {
                                mDriverCardPhoto.setEnabled(false);
                            }

                            createPresenter(state -> {
                                state.driverInfo.driverLicenseImage = fileName;
                                // The OCR result is kept so onNextClick can use its suitability in
                                // place of the stored one.
                                state.drivingLicense = licenseInfo;
                            });

                        }, () -> ToastUtils.showQueryMessage(response.getErrorMsg()));
                        dialog.dismiss();
                    }, error -> {
                        ToastUtils.showQueryMessage(null);
                        dialog.dismiss();
                    })
                , url -> {
                    ToastUtils.showQueryMessage(null);
                    dialog.dismiss();
                }
                , getLifecycle(), photoUri, ".jpg");
    }

    /**
     * Picks the submit call by mode and falls back to stored photo URLs when no new upload URL was
     * passed; null addresses become empty strings.
     */
    private void submitDriverInfo(String idPhotoUrl, String qualPhotoUrl) {
        createPresenter(state -> {
            String idAddress = "";
            String licenseAddress = "";

            if (state.driverInfo != null) {
                idAddress = state.driverInfo.idCardAddress == null ? "" : state.driverInfo.idCardAddress;
                licenseAddress = state.driverInfo.driverLicenseAddress == null ? "" : state.driverInfo.driverLicenseAddress;
            }

            // First fill posts through updateDriverInfo, while edit mode posts through
            // addDriverInfo.
            if (state.firstFill) {//首次填写
                updateDriverInfo(state.driverInfo, TextUtils.isEmpty(idPhotoUrl) ? state.driverInfo.profileIdImage : idPhotoUrl,
                        TextUtils.isEmpty(qualPhotoUrl) ? state.driverInfo.quaCertPhoto : qualPhotoUrl,
                        licenseAddress, idAddress);
            } else {
                addDriverInfo(state.driverInfo, TextUtils.isEmpty(idPhotoUrl) ? state.driverInfo.profileIdImage : idPhotoUrl,
                        TextUtils.isEmpty(qualPhotoUrl) ? state.driverInfo.quaCertPhoto : qualPhotoUrl,
                        licenseAddress, idAddress);
            }
        });
    }

    /**
     * Exactly one of two label sets is marked required: issuing authority plus both dates, or
     * qualification number plus photo; validateForm enforces the same split.
     */
    private void updateRequiredLabels() {
        if (requiresIssuingUnit()) { // cert auth & date required;
            mCertAuthLabel.setRequired(true);
            mDrivingValidFromLabel.setRequired(true);
            mDrivingValidToLabel.setRequired(true);
            mQuaCertNoLabel.setRequired(false);
            mQuaCertPhotoLabel.setRequired(false);
        } else {
            mCertAuthLabel.setRequired(false);
            mDrivingValidFromLabel.setRequired(false);
            mDrivingValidToLabel.setRequired(false);
            mQuaCertNoLabel.setRequired(true);
            mQuaCertPhotoLabel.setRequired(true);
        }
    }

    /**
     * Posts the form through saveDriverCommon, taking the name, ID, phone, car type, authority and
     * qualification number from the current text fields, and the image keys and dates from
     * driverInfo.
     */
    private void addDriverInfo(DriverInfoEntity driverInfo, String idPhoto, String quaPhoto, String address, String idAddress) {
        // filterValidTime is applied to both dates before sending, so a date the entity treats as
        // unset is not passed on as it stands.
        RxUtils.subscribeWithError(ApiFactory.getCarDriverService().saveDriverCommon(mDriverName.getText().toString(), mIdCardNo.getText().toString(), mPhoneNum.getText().toString(), driverInfo.driverCardImage, driverInfo.driverCardImage2, driverInfo.driverLicenseImage, "1", driverInfo.realNameCheckType, idPhoto, mPermitCarType.getText().toString(), mCertAuthority.getText().toString(), driverInfo.filterValidTime(driverInfo.startDate), driverInfo.filterValidTime(driverInfo.invalidDate), mQuaCertNo.getText().toString(), quaPhoto, address, idAddress), response -> {

            if (response.isSusscess()) {
                AnalyticsUtils.endEvent("event_fillin_driverinfo_success");
                // The host activity must implement SubmitListener, because it is cast without a
                // check; it receives a supplier of the current phone number.
                ObjectUtils.acceptIfNonNull(getActivity(), activity -> ((SubmitListener) activity).onSubmit(() -> mPhoneNum.getText().toString()));
            } else {
                // Sub-code 900024 opens the auth-failure prompt in mode 1 with the server's
                // sub-message; onAction then receives the way the user chooses.
                if (response.getSubCode() == 900024) {
                    AuthenFailPromptFragment.showDialog(getFragmentManager(), mDriverName.getText().toString(), mIdCardNo.getText().toString(), 1, response.getSubMsg(), getId());
                } else {
                    ToastUtils.showSubmitMessage(response.getErrorMsg());
                }
            }
            // dismiss loadingDialog
            loadingDialog.dismiss();
        }, error -> {
            ToastUtils.showSubmitMessage(null);
            loadingDialog.dismiss();
            Logger.errorWithThrowable(TAG, "nextStep", error);
        });
    }

    /**
     * Maps a string resource to the check type the server expects and toggles the certificate
     * photo row, which only the "profileId" way needs. Any other resource throws.
     */
    private void updateAuthenWay(int resId) {
        String authenWay;
        boolean showCertPhoto;

        switch (resId) {
            case R.string.face_recognition:
                authenWay = "faceIdentification";
                showCertPhoto = false;
                break;
            case R.string.phone_number_verification:
                authenWay = "identity3";
                showCertPhoto = false;
                break;
            case R.string.cert_photo:
                authenWay = "profileId";
                showCertPhoto = true;
                break;
            default:
                throw new IllegalArgumentException("Not[updateAuthenWay] supported authen way!");
        }


        getRetainedState().driverInfo.realNameCheckType = authenWay;
        mAuthenWay.setText(resId);
        mCertPhotoContainer.setVisibility(showCertPhoto ? View.VISIBLE : View.GONE);
    }

    /**
     * Checks the fields in a fixed order and stops at the first problem with a toast; the order
     * decides which message the user sees first.
     */
    private boolean validateForm() {

        // Image keys still empty are filled from uploads finished this session; a URI whose upload
        // is still running may give no URL and then fails the check below.
        if (TextUtils.isEmpty(getRetainedState().driverInfo.driverCardImage) && getRetainedState().driverCardFrontUri != null) {
            getRetainedState().driverInfo.driverCardImage = uploader.getUploadUrl(getRetainedState().driverCardFrontUri);
        }
        if (TextUtils.isEmpty(getRetainedState().driverInfo.driverCardImage2) && getRetainedState().driverCardBackUri != null) {
            getRetainedState().driverInfo.driverCardImage2 = uploader.getUploadUrl(getRetainedState().driverCardBackUri);
        }
        if (TextUtils.isEmpty(getRetainedState().driverInfo.driverLicenseImage) && getRetainedState().driverLicenseUri != null) {
            getRetainedState().driverInfo.driverLicenseImage = uploader.getUploadUrl(getRetainedState().driverLicenseUri);
        }

        if (TextUtils.isEmpty(getRetainedState().driverInfo.driverCardImage)) {
            ToastUtils.showToastResource(R.string.please_upload_id_card_front);
            return false;
        }

        if (TextUtils.isEmpty(getRetainedState().driverInfo.driverCardImage2)) {
            ToastUtils.showToastResource(R.string.please_upload_id_card_back);
            return false;
        }

        if (TextUtils.isEmpty(getRetainedState().driverInfo.driverLicenseImage)) {
            ToastUtils.showToastResource(R.string.please_upload_driver_licensce);
            return false;
        }

        // Required text fields: ID number, name, permit type and a phone number that passes the
        // phone check.
        if (ViewUtils.isEmpty(mIdCardNo)) {
            ToastUtils.showToastResource(R.string.please_input_id_card);
            return false;
        } else if (ViewUtils.isEmpty(mDriverName)) {
            ToastUtils.showToastResource(R.string.please_input_driver_name);
            return false;
        } else if (ViewUtils.isEmpty(mPermitCarType)) {
            ToastUtils.showToastResource(R.string.please_input_permit_type);
            return false;
        } else if (!ValidationUtils.isPhoneNumber(mPhoneNum.getText().toString())) {
            ToastUtils.showToastResource(R.string.please_input_correct_phone_number);
            return false;
        } else if (requiresIssuingUnit()) {
            if (ViewUtils.isEmpty(mCertAuthority)) {
                ToastUtils.showToastResource(R.string.please_input_issue_unit);
                return false;
            }
            if (!isValidTime(getRetainedState().driverInfo.startDate)) {
                ToastUtils.showToastResource(R.string.please_input_driving_license_start_date);
                return false;
            }
            if (!isValidTime(getRetainedState().driverInfo.invalidDate)) {
                ToastUtils.showToastResource(R.string.please_input_driving_license_end_date);
                return false;
            }
        } else if (ViewUtils.isEmpty(mQuaCertNo)) {
            ToastUtils.showToastResource(R.string.please_input_qualification_no);
            return false;
        } else if (TextUtils.isEmpty(getRetainedState().driverInfo.quaCertPhoto) && !getRetainedState().hasQuaCertPhoto()) {
            ToastUtils.showToastResource(R.string.please_upload_qualification_img);
            return false;
        }

        //Qualification_certificate no check
        if (ViewUtils.isNotEmpty(mQuaCertNo)
                && !ValidationUtils.isQualificationNo(mQuaCertNo.getText().toString())) {
            ToastUtils.showToastResource(R.string.warning_qua_illegal);
            return false;
        }

        //Profile photo required
        if ("profileId".equals(getRetainedState().driverInfo.realNameCheckType)) {
            if (TextUtils.isEmpty(getRetainedState().driverInfo.profileIdImage) && !getRetainedState().hasCertPhoto()) {
                ToastUtils.showToastResource(R.string.please_upload_profile_img);
                return false;
            }
        }
        return true;
    }

    /**
     * Reflects the server verdict for the current check type. A rejected certificate photo (0)
     * opens the failure prompt with the server comment, an accepted one (1) locks both the way and
     * the photo, and face or phone checks lock the way.
     */
    private void updateAuthenStatus(DriverInfoEntity entity) {
        if ("profileId".equals(entity.realNameCheckType)) {
            switch (entity.profileIdValid) {
                case 0:
                    AuthenFailPromptFragment.showDialog(getFragmentManager(),
                            mDriverName.getText().toString(),
                            mIdCardNo.getText().toString(), 2,
                            CmtApplication.instance.getString(R.string.format_profile_fail, entity.profileIdValidComment), getId());
                    break;
                case 1:
                    mAuthenWay.setEnabled(false);
                    mCertPhoto.setEnabled(false);
                    break;
            }
        } else if ("faceIdentification".equals(entity.realNameCheckType)
                || "identity3".equals(entity.realNameCheckType)) {
            mAuthenWay.setEnabled(false);
        }
    }

    /**
     * Posts the first-fill form through submitDriverInfo with the same fields as addDriverInfo,
     * except that no "1" argument is sent.
     */
    private void updateDriverInfo(DriverInfoEntity driverInfo, String idPhoto, String quaPhoto, String address, String idAddress) {
        RxUtils.subscribeWithError(ApiFactory.getCarDriverService().submitDriverInfo(mDriverName.getText().toString(), mIdCardNo.getText().toString(), mPhoneNum.getText().toString(), driverInfo.driverCardImage, driverInfo.driverCardImage2, driverInfo.driverLicenseImage, driverInfo.realNameCheckType, idPhoto, mPermitCarType.getText().toString(), mCertAuthority.getText().toString(), driverInfo.filterValidTime(driverInfo.startDate), driverInfo.filterValidTime(driverInfo.invalidDate), mQuaCertNo.getText().toString(), quaPhoto, address, idAddress), response -> {
            // Failure handling matches addDriverInfo: sub-code 900024 opens the failure prompt,
            // anything else shows the server message.
            if (response.isSusscess()) {
                AnalyticsUtils.endEvent("event_fillin_driverinfo_success");
                ObjectUtils.acceptIfNonNull(getActivity(), activity -> ((SubmitListener) activity).onSubmit(() -> mPhoneNum.getText().toString()));
            } else {
                if (response.getSubCode() == 900024) {
                    AuthenFailPromptFragment.showDialog(getFragmentManager(), mDriverName.getText().toString(), mIdCardNo.getText().toString(), 1, response.getSubMsg(), getId());
                } else {
                    ToastUtils.showSubmitMessage(response.getErrorMsg());
                }
            }
            // dismiss loadingDialog
            loadingDialog.dismiss();
        }, error -> {
            ToastUtils.showSubmitMessage(null);
            loadingDialog.dismiss();
            Logger.errorWithThrowable(TAG, "nextStep", error);
        });

    }

    /**
     * Reuses a loading dialog that is already showing, such as the one opened by verifyIdentity,
     * so only one is on screen at a time.
     */
    private void uploadImages() {
        if (loadingDialog == null || (loadingDialog != null && !loadingDialog.isShowing())) {
            loadingDialog = DialogHelper.createLoadingDialog(getActivity(), false);
        }

        createPresenter(state -> {
            Uri qualUri = state.qualificationUri;
            Uri idUri = state.certPhotoUri;

            // With neither the certificate nor the qualification photo picked, nothing needs
            // mapping, and the form is submitted with the stored URLs.
            if (idUri == null && qualUri == null) {
                submitDriverInfo(null, null);
            } else {
                // Registers this fragment as the result target; the batch outcome then arrives in
                // onResult.
                uploader.setCallback(this, () -> {
                    ToastUtils.showSubmitMessage(null);
                    loadingDialog.dismiss();
                    // After a failed batch the uploader is replaced and its id saved, so the next
                    // attempt starts from a fresh uploader.
                    uploader = uploader.attach(".jpg", getLifecycle());
                    state.uploaderId = uploader.uploaderId;
                }, true);
            }
        });
    }

    /**
     * Shows the stored auth way and, when hasExtraStatusIcon is false, a status row. Certificate
     * and qualification images are loaded only in portrait.
     */
    private void showDriverInfo(DriverInfoEntity driverInfo, boolean hasExtraStatusIcon) {
        mPhoneNum.setText(driverInfo.driverPhone);

        // A null check type defaults to "identity3" and is written back to state, so later submits
        // send a value.
        String checkType = Objects.toString(driverInfo.realNameCheckType, "identity3");
        getRetainedState().driverInfo.realNameCheckType = checkType;

        // 0 when the check type is not known
        int authTextRes;

        switch (checkType) {
            case "profileId":
                authTextRes = R.string.cert_photo;
                mCertPhotoContainer.setVisibility(View.VISIBLE);

                if (isPortrait()) {
                    OssTools.queryFileUrls(ossUrls -> {
                        BitmapUtils.displayCircleImage(mCertPhoto, ossUrls[0], R.mipmap.id_s_1);
                    }, () -> {
                        ToastUtils.showQueryMessage(null);
                    }, getLifecycle(), driverInfo.profileIdImage);
                }
                break;
            case "identity3":
                authTextRes = R.string.phone_number_verification;
                break;
            case "faceIdentification":
                authTextRes = R.string.face_recognition;
                break;
            default:
                // An unknown type shows an error toast and leaves authTextRes at 0, so neither the
                // way text nor the status row is updated.
                ToastUtils.showQueryMessage(null); // error
                authTextRes = 0;
                break;
        }

        if (authTextRes != 0)
            mAuthenWay.setText(authTextRes);

        if (!hasExtraStatusIcon) {
            mInfoValidationContainer.setVisibility(View.VISIBLE);

            if (authTextRes != 0) {
                String status = null;

                String authText = getString(authTextRes);

                // Only the certificate photo way carries a review state: 1 and 2 append their
                // status text in parentheses, and any other value shows the plain way name.
                if ("profileId".equals(driverInfo.realNameCheckType)) {
                    switch (driverInfo.profileIdValid) {
                        case 1:
                            status = "已认证";
                            break;
                        case 2:
                            status = "审核中";
                            break;
                    }

                    if (!TextUtils.isEmpty(status)) {
                        authText = getString(authTextRes) + "(" + status + ")";
                    }
                }

                mValidationStatusTv.setText(authText);
            }
        } else {
            mInfoValidationContainer.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(driverInfo.quaCertPhoto) && isPortrait()) {
            OssTools.queryFileUrls(ossUrls -> {
                BitmapUtils.displayCircleImage(mQuaCertPhoto, ossUrls[0], R.mipmap.id_s_2);
            }, () -> {
                ToastUtils.showQueryMessage(null);
            }, getLifecycle(), driverInfo.quaCertPhoto);
        }
    }

    /**
     * True if the permit type is C1 or C2, the ID number starts with "15", or the ID address,
     * licence address or typed authority contains the region text in the check. Example: type "B1"
     * with authority text containing it gives true.
     */
    private boolean requiresIssuingUnit() {
        String type = mPermitCarType.getText().toString().trim();
        String certNumber = mIdCardNo.getText().toString();
        DriverInfoEntity driverInfo = getRetainedState().driverInfo;
        // The authority text is null-guarded so contains below never runs on null.
        String authority = mCertAuthority.getText() == null ? "" : mCertAuthority.getText().toString();

        String idAddress = "";
        String licenseAddress = "";

        if (driverInfo != null) {
            idAddress = driverInfo.idCardAddress == null ? "" : driverInfo.idCardAddress;
            licenseAddress = driverInfo.driverLicenseAddress == null ? "" : driverInfo.driverLicenseAddress;
        }

        return "C1".equals(type) || "C2".equals(type) || (!TextUtils.isEmpty(certNumber)
                && certNumber.startsWith("15")) || idAddress.contains("内蒙古")
                || licenseAddress.contains("内蒙古")
                || authority.contains("内蒙古");
    }

    /**
     * Remote images are only loaded in portrait, which is checked before each queryFileUrls call.
     */
    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Checks the phone and ID number with the contract service; only on success does it go on to
     * uploadImages, which keeps the loading dialog opened here.
     */
    public void verifyIdentity() {
        loadingDialog = DialogHelper.createLoadingDialog(getActivity(), false);
        String idcardNo = mIdCardNo.getText().toString();

        RxUtils.subscribeWithError(ApiFactory.getContractService().verifyDriverCard(mPhoneNum.getText().toString(), idcardNo), response -> {

            if (response.isSusscess()) {
                uploadImages();
            } else {

                // Each failure sub-code dismisses the loading dialog first. 910001 and 920001 show
                // blocking dialogs that open a web page, 920004 shows a fixed retry toast, and
                // other codes show the server message.
                switch (response.getSubCode()) {
                    case 910001:
                        loadingDialog.dismiss();
                        SimpleMessageDialog dialog = new SimpleMessageDialog();
                        dialog.setCancelable(false);
                        dialog.setCancelOnTouchOutside(false);
                        dialog.setPositiveText(getString(R.string.check_right_now));

                        dialog.setPositiveClickListener(v -> {
                            // The contract page is opened with a refresh mark, and the dialog
                            // closes once it is launched.
                            WebAppActivity.start(getContext(), JsApp.URL_CONTRACT + "&mark=needRefresh", null);
                            dialog.dismiss();
                        });
                        dialog.setMessage(response.getSubMsg());
                        ComponentCompat.showDialogFragment(dialog, getFragmentManager(), "910001");
                        break;
                    case 920001:
                        loadingDialog.dismiss();
                        SimpleMessageDialog confirmDialog = new SimpleMessageDialog();
                        confirmDialog.setCancelable(false);
                        confirmDialog.setCancelOnTouchOutside(false);
                        confirmDialog.setPositiveText(getString(R.string.confire_right_now));
                        confirmDialog.setNegativeText(getString(R.string.remodify));
                        confirmDialog.setNegativeClickListener(v -> confirmDialog.dismiss());
                        // The authentication page gets the ID number as a query parameter; the
                        // dialog stays open behind it.
                        confirmDialog.setPositiveClickListener(v -> WebAppActivity.start(getContext(), JsApp.AUTHEN_URL + "?driverCard=" + idcardNo, null));
                        confirmDialog.setMessage(response.getSubMsg());
                        ComponentCompat.showDialogFragment(confirmDialog, getFragmentManager(), "920001");
                        break;
                    case 920004:
                        loadingDialog.dismiss();
                        ToastUtils.showToastResource(R.string.warning_identification_fail_retry_after_15_mins);
                        break;
                    default:
                        loadingDialog.dismiss();
                        ToastUtils.showSubmitMessage(response.getErrorMsg());
                        break;
                }
            }
        }, error -> {
            loadingDialog.dismiss();
            ToastUtils.showToastResource(R.string.prompt_server_error);
            Logger.errorWithThrowable(TAG, "nextStep", error);
        });

    }

    /**
     * Must be called before the view is created, because the flag is only applied in onCreateView.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
