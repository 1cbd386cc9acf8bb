/*
 * Lets a driver collect four certificate photos (ID card front and back, driver card and driving
 * licence), shows them as previews and submits them for verification. On a fresh start it fetches
 * incomplete data from the server, merges it with URIs cached by onPause, previews each image and
 * uploads those that have a scheme. After recreation it restores the URIs from the saved state
 * instead. The next button is enabled only when all four slots are set; tapping it waits for the
 * uploader to report through onResult, which swaps in upload results, asks the server for a match
 * score and, through processSubmit, queries contracts before opening VerifyFormActivity.
 * CertPhotoController does the capture work and writes chosen photos back into this activity's
 * fields through the PhotoHost adapter.
 */
package cmt.chinaway.com.lite.module.verification;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import app.util.ComponentCompat;
import app.util.ObjectUtils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.jsapp.JsApp;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.verification.entity.BeforeCreateInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.CarInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.UnCompleteDataEntity;
import cmt.chinaway.com.lite.module.verification.cache.PreviewCache;
import cmt.chinaway.com.lite.module.verification.photo.CertPhotoController;
import cmt.chinaway.com.lite.module.verification.photo.PhotoHelper;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.util.AccountUtil;
import cmt.chinaway.com.lite.util.AnalyticsUtils;
import cmt.chinaway.com.lite.util.CacheStore;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.oss.OssAsynUploader;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import com.bratavik.android.fragment.SimpleMessageDialog;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class CertVerifyPreviewActivity extends BaseActivity implements OssAsynUploader.ResultCallback {
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate; KEY_NET_REQUEST_UUID
     * carries the uploader id.
     */
    private static final String KEY_DRIVING_LICENCE = "dlc";
    private static final String KEY_NET_REQUEST_UUID = "uuid";
    private static final String KEY_CURRENT_SELECT_TYPE = "ct";
    private static final String KEY_TAKE_PHOTO = "tp";
    private static final String KEY_ID_CARD_FRONT = "icf";
    private static final String KEY_ID_CARD_BACK = "icb";
    private static final String KEY_DRIVING_CARD = "dc";
    /**
     * Gates only the extra log line before the pre-check request in onResult.
     */
    private static final boolean DEBUG = true;
    private static final String TAG = "CVPA";
    
    /**
     * Created in createPhotoController before anything else in onCreate uses it; every preview and
     * capture goes through it.
     */
    private CertPhotoController mPhotoController;
    @BindView(R.id.verify_to_id_card_1) ImageView mIdCardFront;
    @BindView(R.id.verify_to_id_card_2) ImageView mIdCardBack;
    @BindView(R.id.verify_to_driver_card) ImageView mDriverCard;
    @BindView(R.id.verify_to_driving_license) ImageView mDrivingLicenceIv;
    @BindView(R.id.verify_next) Button mNextVerify;
    
    /**
     * The four slot URIs. Each stays null until a photo is chosen, restored or loaded, and may
     * hold either a local Uri or a string from the server parsed into a Uri.
     */
    private Uri mDrivingLicenceUri;
    private Uri mCardFrontUri;
    private Uri mCardBackUri;
    private Uri mDriverCardUri;
    
    /**
     * Output Uri handed to the controller through getOutputUri; saved across recreation so a
     * pending capture can still find it.
     */
    private Uri mTakePhotoUri;
    /**
     * Slot type currently being captured, written by the controller through setPhotoType and saved
     * across recreation.
     */
    private int mCurrentSelectType;
    /**
     * Created in nextStep and kept open through upload, pre-check and contract query; null before
     * the first tap.
     */
    private Dialog mProgressDialog;
    /**
     * May be replaced in nextStep's error callback by the instance that attach returns.
     */
    private OssAsynUploader mUploader;
    /**
     * Server data from loadAPICache. It is null until that call succeeds and after recreation,
     * because it is not saved. It is read by the ID slot click guards and by processSubmit.
     */
    private UnCompleteDataEntity mUnCompleteData;
    
    /**
     * Each process* callback stores the chosen photo in its slot field and returns it unchanged;
     * the getters expose views, the uploader and the pending output Uri.
     */
    private void createPhotoController() {
        mPhotoController = new CertPhotoController(new CertPhotoController.PhotoHost() {
            @Override
            public Context getContext() {
                return CertVerifyPreviewActivity.this;
            }
            
            @Override
            public void startActivityForResult(Intent intent, int requestCode) {
                CertVerifyPreviewActivity.this.startActivityForResult(intent, requestCode);
            }
            
            @Override
            public OssAsynUploader getUploader() {
                return mUploader;
            }
            
            @Override
            public Uri getOutputUri() {
                return mTakePhotoUri;
            }
            
            @Override
            public CertVerifyPreviewActivity getHostObject() {
                return CertVerifyPreviewActivity.this;
            }
            
            @Override
            public ImageView getIdView1() {
                return mIdCardFront;
            }
            
            @Override
            public ImageView getIdView2() {
                return mIdCardBack;
            }
            
            @Override
            public ImageView getIdView3() {
                return mDriverCard;
            }
            
            @Override
            public ImageView getDrivingLicenceView() {
                return mDrivingLicenceIv;
            }
            
            @Override
            public int getPhotoType() {
                return mCurrentSelectType;
            }
            
            @Override
            public Uri processIdCardFront(Uri uri) {
                return mCardFrontUri = uri;
            }
            
            @Override
            public Uri processIdCardBack(Uri uri) {
                return mCardBackUri = uri;
            }
            
            // Fills the driver card slot, the same slot whose view getIdView3 returns.
            @Override
            public Uri processUri(Uri uri) {
                return mDriverCardUri = uri;
            }
            
            @Override
            public Uri processVehicleLicence(Uri uri) {
                return mDrivingLicenceUri = uri;
            }
            
            @Override
            public void onPhotoFinished() {
                // Called after a photo is stored, so the button state follows the slot fields.
                invalidateNextVerify();
            }
            
            @Override
            public void onPhotoSelected(Uri photoUri) {
                mTakePhotoUri = photoUri;
            }
            
            @Override
            public void handleExtraPhoto(Uri uri) {
                // Here `this` is the PhotoHost instance, not the activity.
                PhotoHelper.applyPhoto(this, uri);
            }
            
            @Override
            public void setPhotoType(int type) {
                mCurrentSelectType = type;
            }
        });
    }
    
    private void invalidateNextVerify() {
        // All four slots are required; for example, with front, back and driver card set but the
        // licence null, the button stays disabled.
        mNextVerify.setEnabled(mCardFrontUri != null && mCardBackUri != null && mDriverCardUri != null
            && mDrivingLicenceUri != null);
    }
    
    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.taking_cert_photo);
    }
    
    @OnClick(R.id.verify_next)
    void nextStep() {
        // This dialog is dismissed on every failure path in onResult, checkImage, processSubmit
        // and the uploader's error below, and on every response in processSubmit.
        mProgressDialog = DialogHelper.createLoadingDialog(this, false);
        
        // Registers the activity as the result callback, so the upload outcome arrives in
        // onResult. The lambda is the error path: it shows a generic submit message, closes the
        // dialog and replaces mUploader with a re-attached instance for the next tap.
        mUploader.setCallback(this, () -> {
            ToastUtils.showSubmitMessage(null);
            mProgressDialog.dismiss();
            mUploader = mUploader.attach(".jpg", getLifecycle());
        }, true);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The controller gets the first look at every result; when it reports the result as
        // handled, super is skipped.
        if (mPhotoController.onActivityResult(requestCode, resultCode, data)) return;
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Released after super has handled the back press.
        mUploader.release();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cert_verify_preview);
        AnalyticsUtils.startEvent("event_prepare_card_begin");
        
        // mPhotoController and mUploader must exist before restoring or loading. The restore path calls
        // showPreview, and the load path also starts uploads.
        createPhotoController();
        // Passes the uploader id saved in onSaveInstanceState, or null on a fresh start.
        mUploader = OssAsynUploader.getInstance(
            savedInstanceState == null ? null : savedInstanceState.getString(KEY_NET_REQUEST_UUID), ".jpg", getLifecycle());
        if (savedInstanceState == null) {
            // A fresh start merges server data with the local cache and starts uploads.
            loadAPICache();
        } else {
            // The restore path does not call loadAPICache, so mUnCompleteData stays null and the
            // captain guard on the ID slots does not apply after recreation.
            mCurrentSelectType = savedInstanceState.getInt(KEY_CURRENT_SELECT_TYPE);
            ObjectUtils.acceptIfNonNull(savedInstanceState.<Uri>getParcelable(KEY_ID_CARD_FRONT), uri -> {
                mPhotoController.showPreview(CertVerifyPromptActivity.TYPE_ID_CARD_FRONT, mCardFrontUri = uri);
            });
            ObjectUtils.acceptIfNonNull(savedInstanceState.<Uri>getParcelable(KEY_ID_CARD_BACK), uri -> {
                mPhotoController.showPreview(CertVerifyPromptActivity.TYPE_ID_CARD_BACK, mCardBackUri = uri);
            });
            ObjectUtils.acceptIfNonNull(savedInstanceState.<Uri>getParcelable(KEY_DRIVING_CARD), uri -> {
                mPhotoController.showPreview(CertVerifyPromptActivity.TYPE_DRIVER_CARD, mDriverCardUri = uri);
            });
            ObjectUtils.acceptIfNonNull(savedInstanceState.<Uri>getParcelable(KEY_DRIVING_LICENCE), uri -> {
                mPhotoController.showPreview(CertVerifyPromptActivity.TYPE_DRIVING_LICENCE, mDrivingLicenceUri = uri);
            });
            // Restored so that a camera result delivered to the recreated activity can still be
            // reached through getOutputUri.
            mTakePhotoUri = savedInstanceState.getParcelable(KEY_TAKE_PHOTO);
            savedInstanceState.getString(KEY_NET_REQUEST_UUID);
            // Restored slots are assigned directly rather than through onPhotoFinished, so the
            // button state must be recomputed here.
            invalidateNextVerify();
        }
    }
    
    @OnClick(R.id.verify_to_driver_card)
    void onDriverCardUploadClick() {
        mPhotoController.startVerifyPrompt(this, CertVerifyPromptActivity.TYPE_DRIVER_CARD);
    }
    
    @OnClick(R.id.verify_to_driving_license)
    void onDrivingLicenceUploadClick() {
        mPhotoController.startVerifyPrompt(this, CertVerifyPromptActivity.TYPE_DRIVING_LICENCE);
    }
    
    @OnClick(R.id.verify_to_id_card_2)
    void onIdCardBackUploadClick() {
        // Taps on either ID slot are ignored when the server data marks driverInfo.isFromCaptain;
        // the driver card and licence slots have no such guard.
        if (mUnCompleteData != null && mUnCompleteData.driverInfo != null && mUnCompleteData.driverInfo.isFromCaptain) {
            return;
        }
        mPhotoController.startVerifyPrompt(this, CertVerifyPromptActivity.TYPE_ID_CARD_BACK);
    }
    
    @OnClick(R.id.verify_to_id_card_1)
    void onIdCardFrontUploadClick() {
        // Same captain guard as the back side.
        if (mUnCompleteData != null && mUnCompleteData.driverInfo != null && mUnCompleteData.driverInfo.isFromCaptain) {
            return;
        }
        mPhotoController.startVerifyPrompt(this, CertVerifyPromptActivity.TYPE_ID_CARD_FRONT);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause and keeps null slots as null. processLocalCacheResult reads these
        // values back on the next fresh start and takes the licence from the cache's extraUri
        // field.
        PreviewCache previewCache = new PreviewCache(
            mCardFrontUri == null ? null : mCardFrontUri.toString(),
            mCardBackUri == null ? null : mCardBackUri.toString(),
            mDriverCardUri == null ? null : mDriverCardUri.toString(),
            mDrivingLicenceUri == null ? null : mDrivingLicenceUri.toString()
        );
        CacheStore.setVerifyInfo(previewCache);
        cmt.chinaway.com.lite.util.Logger.info(TAG, "LocalCache=" + previewCache);
    }
    
    @Override
    public void onResult(OssAsynUploader.ResultHolder holder) {
        
        // Relies on all four slots being non-null, which is the condition under which
        // invalidateNextVerify enables the button that leads here.
        String cardFrontUrl = mCardFrontUri.toString();
        String cardBackUrl = mCardBackUri.toString();
        String driverCardUrl = mDriverCardUri.toString();
        String drivingLicenceUrl = mDrivingLicenceUri.toString();
        
        // For each slot, a failed checkImage aborts the whole submit. Otherwise the result's first
        // value replaces the string. With no result the original string is kept, which checkImage
        // allows only for a non-empty string of unknown scheme such as "abc/1.jpg".
        Pair<String, String> cardFrontResult = holder.getResult(mCardFrontUri);
        if (!checkImage(cardFrontResult, cardFrontUrl)) return;
        if (cardFrontResult != null) cardFrontUrl = cardFrontResult.first;
        
        Pair<String, String> cardBackResult = holder.getResult(mCardBackUri);
        if (!checkImage(cardBackResult, cardBackUrl)) return;
        if (cardBackResult != null) cardBackUrl = cardBackResult.first;
        
        Pair<String, String> driverCardResult = holder.getResult(mDriverCardUri);
        if (!checkImage(driverCardResult, driverCardUrl)) return;
        if (driverCardResult != null) driverCardUrl = driverCardResult.first;
        
        Pair<String, String> drivingLicenceResult = holder.getResult(mDrivingLicenceUri);
        if (!checkImage(drivingLicenceResult, drivingLicenceUrl)) return;
        if (drivingLicenceResult != null) drivingLicenceUrl = drivingLicenceResult.first;
        
        if (DEBUG) Logger.info(TAG, "start to beforeCreate");
        // Pre-check request built from the four resolved strings, in front, back, driver card,
        // licence order.
        RxUtils.subscribeWithError(ApiFactory.getCarDriverService().getBeforeCreateInfo(
            cardFrontUrl, cardBackUrl, driverCardUrl, drivingLicenceUrl
        ), response -> {
            // Branches on driverLicenseSuitability. A score of 100 or more (e.g. 100) submits at
            // once; a score strictly between 0 and 100 (e.g. 60) asks for confirmation in a
            // non-cancelable dialog; 0 or below shows a not-matched toast.
            BeforeCreateInfoEntity data = response.getData();
            if (data == null) {
                String msg = response.getSubMsg();
                ToastUtils.showToast(TextUtils.isEmpty(msg) ? getString(R.string.warning_photo_cannot_upload) : msg);
                mProgressDialog.dismiss();
            } else if (!(data.driverLicenseSuitability < 100)) {
                //high score
                processSubmit(data);
            } else if (data.driverLicenseSuitability > 0) {
                SimpleMessageDialog dialog = new SimpleMessageDialog();
                dialog.setCancelable(false);
                dialog.setCancelOnTouchOutside(false);
                dialog.setMessage(getString(R.string.warning_driving_card_low_match));
                dialog.setPositiveText(getString(R.string.submit_right_now));
                dialog.setNegativeText(getString(R.string.remodify));
                // Remodify closes both dialogs so the user can change photos; until a choice is
                // made, the progress dialog stays up behind this dialog.
                dialog.setNegativeClickListener(v -> {
                    dialog.dismissAllowingStateLoss();
                    mProgressDialog.dismiss();
                });
                // Leaves the progress dialog open; processSubmit dismisses it when its request
                // returns.
                dialog.setPositiveClickListener(v -> processSubmit(data));
                ComponentCompat.showDialogFragment(dialog, getSupportFragmentManager(), "SLS");
            } else {
                ToastUtils.showToastResource(R.string.warning_driving_card_not_matched);
                mProgressDialog.dismiss();
            }
        }, e -> {
            // Any error from the pre-check request lands here and ends the flow.
            ToastUtils.showToastResource(R.string.prompt_server_error);
            mProgressDialog.dismiss();
            cmt.chinaway.com.lite.util.Logger.errorWithThrowable(TAG, "nextStep", e);
        });
        
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_SELECT_TYPE, mCurrentSelectType);
        outState.putParcelable(KEY_ID_CARD_FRONT, mCardFrontUri);
        outState.putParcelable(KEY_ID_CARD_BACK, mCardBackUri);
        outState.putParcelable(KEY_DRIVING_CARD, mDriverCardUri);
        outState.putParcelable(KEY_TAKE_PHOTO, mTakePhotoUri);
        outState.putParcelable(KEY_DRIVING_LICENCE, mDrivingLicenceUri);
        // Saved so onCreate can pass it back to OssAsynUploader.getInstance after recreation.
        outState.putString(KEY_NET_REQUEST_UUID, mUploader.uploaderId);
    }
    
    /**
     * 从服务端加载未完成的认证资料，并与本地缓存的图片合并
     */
    private void loadAPICache() {
        // A separate loading dialog from mProgressDialog, closed on both outcomes.
        Dialog loadingDialog = DialogHelper.createLoadingDialog(this, false);
        RxUtils.subscribeWithError(ApiFactory.getCarDriverService().queryUnCompleteData(), response -> {
            loadingDialog.dismiss();
            // The merge runs before mUnCompleteData is assigned. On failure the merge gets null,
            // so only cached URIs are used.
            processLocalCacheResult(response.getData());
            mUnCompleteData = response.getData();
        }, e -> {
            loadingDialog.dismiss();
            processLocalCacheResult(null);
            Logger.errorWithThrowable(TAG, "loadAPICache", e);
        });
    }
    
    private void processLocalCacheResult(UnCompleteDataEntity localCache) {
        String cardFront = null, cardBack = null, driverCard = null, drivingLicence = null;
        // Server values are used only when driverInfo is present, and the licence also needs
        // carInfo.
        if (localCache != null && localCache.driverInfo != null) {
            DriverInfoEntity driverInfo = localCache.driverInfo;
            cardFront = driverInfo.driverCardImage;
            cardBack = driverInfo.driverCardImage2;
            driverCard = driverInfo.driverLicenseImage;
            CarInfoEntity carInfoEntity = localCache.carInfo;
            drivingLicence = carInfoEntity == null ? null : carInfoEntity.drivingLicenseImage;
        }
        PreviewCache cache = CacheStore.getVerifyInfo();
        if (cache != null) {
            // ID card front and back prefer the server value and fall back to the cache, while
            // driver card and licence prefer the cache. For example, server front "A" with cached
            // "B" gives "A", but server driver card "C" with cached "D" gives "D".
            cardFront = cardFront != null ? cardFront : cache.cardFrontUri;
            cardBack = cardBack != null ? cardBack : cache.cardBackUri;
            driverCard = cache.driverCardUri != null ? cache.driverCardUri : driverCard;
            drivingLicence = cache.extraUri != null ? cache.extraUri : drivingLicence;
        }
        
        // Each non-null value becomes the slot Uri, is previewed and is uploaded if it has a
        // scheme.
        ObjectUtils.acceptIfNonNull(cardFront, uri -> {
            mPhotoController.showPreview(CertVerifyPromptActivity.TYPE_ID_CARD_FRONT, mCardFrontUri = Uri.parse(uri));
            uploadLocalCacheImage(mCardFrontUri);
        });
        ObjectUtils.acceptIfNonNull(cardBack, uri -> {
            mPhotoController.showPreview(CertVerifyPromptActivity.TYPE_ID_CARD_BACK, mCardBackUri = Uri.parse(uri));
            uploadLocalCacheImage(mCardBackUri);
        });
        ObjectUtils.acceptIfNonNull(driverCard, uri -> {
            mPhotoController.showPreview(CertVerifyPromptActivity.TYPE_DRIVER_CARD, mDriverCardUri = Uri.parse(uri));
            uploadLocalCacheImage(mDriverCardUri);
        });
        ObjectUtils.acceptIfNonNull(drivingLicence, uri -> {
            mPhotoController.showPreview(CertVerifyPromptActivity.TYPE_DRIVING_LICENCE, mDrivingLicenceUri = Uri.parse(uri));
            uploadLocalCacheImage(mDrivingLicenceUri);
        });
        
        // The button can become enabled without user action when all four slots came from the
        // server or the cache.
        invalidateNextVerify();
    }
    
    private void processSubmit(BeforeCreateInfoEntity data) {
        if (data != null) {
            // Clears carInfo on the shared mUnCompleteData field itself before attaching it, so
            // the change outlives this call.
            if (mUnCompleteData != null && mUnCompleteData.carInfo != null) {
                mUnCompleteData.carInfo = null;
            }
            data.unCompleteData = mUnCompleteData;
        }
        // The contract query is keyed by the driver card from the pre-check and the current user's
        // phone, with "" passed as the fallback.
        RxUtils.subscribeWithError(ApiFactory.getContractService().queryContractByDriver(data.driverCard,
            ObjectUtils.mapIfNonNull(CurrentUserUtils.getCurrentUser(), UserInfo::getPhone, "")),
            response -> {
                // Dismissed first on every response, so none of the branches below leave the
                // spinner showing.
                mProgressDialog.dismiss();
                if (response.isSusscess()) {
                    // Ends the analytics event started in onCreate and hands the pre-check data to
                    // VerifyFormActivity under "extra.data".
                    AnalyticsUtils.endEvent("event_prepare_card_success");
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("extra.data", data);
                    AccountUtil.startActivityWithBundle(this, VerifyFormActivity.class, bundle);
                } else {
                    // Failed responses are handled by sub-code: two show a dialog that can open a
                    // web page, one shows a retry toast, and any other code shows the server's
                    // error message.
                    switch (response.getSubCode()) {
                        case 920001: {
                            SimpleMessageDialog dialog = new SimpleMessageDialog();
                            dialog.setCancelable(false);
                            dialog.setCancelOnTouchOutside(false);
                            dialog.setPositiveText(getString(R.string.confire_right_now));
                            dialog.setNegativeText(getString(R.string.remodify));
                            // Only closes this dialog, so the user stays on this screen to change
                            // photos.
                            dialog.setNegativeClickListener(v -> {
                                dialog.dismiss();
                            });
                            dialog.setPositiveClickListener(v -> {
                                // Opens the authentication page with the driver card appended as a
                                // query parameter; the dialog itself is left open.
                                WebAppActivity.start(CertVerifyPreviewActivity.this,
                                    JsApp.AUTHEN_URL + "?driverCard=" + data.driverCard, null);
                            });
                            dialog.setMessage(response.getSubMsg());
                            ComponentCompat.showDialogFragment(dialog, getSupportFragmentManager(), "920001");
                        }
                        break;
                        case 910001: {
                            SimpleMessageDialog dialog = new SimpleMessageDialog();
                            dialog.setCancelable(false);
                            dialog.setCancelOnTouchOutside(false);
                            dialog.setPositiveText(getString(R.string.check_right_now));
                            dialog.setPositiveClickListener(v -> {
                                // Opens the contract page with mark=needRefresh appended, then
                                // closes the dialog.
                                WebAppActivity.start(CertVerifyPreviewActivity.this,
                                    JsApp.URL_CONTRACT + "&mark=needRefresh", null);
                                dialog.dismiss();
                            });
                            dialog.setMessage(response.getSubMsg());
                            ComponentCompat.showDialogFragment(dialog, getSupportFragmentManager(), "910001");
                        }
                        break;
                        case 920004:
                            ToastUtils.showToastResource(R.string.warning_identification_fail_retry_after_15_mins);
                            break;
                        default:
                            ToastUtils.showSubmitMessage(response.getErrorMsg());
                    }
                }
            }, e -> {
                mProgressDialog.dismiss();
                ToastUtils.showToastResource(R.string.prompt_server_error);
                Logger.errorWithThrowable(TAG, "nextStep", e);
            });
    }
    
    private void uploadLocalCacheImage(Uri uri) {
        // Scheme-less strings such as "abc/1.jpg" are not uploaded, which matches checkImage
        // accepting them without a result.
        if (uri == null || uri.getScheme() == null) return;
        mUploader.startUpload(uri);
    }
    
    private boolean checkImage(Pair<String, String> result, String urlOrUri) {
        // 无法识别协议的地址不检查上传结果
        if (!TextUtils.isEmpty(urlOrUri)
            && ImageDownloader.Scheme.ofUri(urlOrUri) == ImageDownloader.Scheme.UNKNOWN) return true;
        boolean success = false;
        // Fails when there is no result or its first value is empty. For example, a result of ("",
        // "too blurry") shows "too blurry" and returns false, while a null result shows the
        // default message.
        if (result == null || TextUtils.isEmpty(result.first)) {
            String errMsg = getString(R.string.warning_submit_error);
            ToastUtils.showToast(result != null ?
                TextUtils.isEmpty(result.second) ? getString(R.string.warning_submit_error) : result.second :
                errMsg);
            // The null check covers the case where no progress dialog exists yet because nextStep
            // has not run.
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } else {
            success = true;
        }
        return success;
    }
}
