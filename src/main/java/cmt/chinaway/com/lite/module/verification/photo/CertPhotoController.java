/*
 * Drives the certificate photo flow for a host screen. The host opens a prompt activity where the
 * user chooses camera or album, and the prompt's result brings the controller back to launch the
 * matching camera or gallery screen. Photos of the ID card front and back and of the vehicle
 * licence go through the host's process method to the uploader, while driver card photos go to
 * handleExtraPhoto; each photo is then shown in its ImageView. The host stores the photo type and
 * output URI between launch and result, and request codes 1001 (album), 1002 (camera) and 1003
 * (prompt) are shared by all paths.
 */
package cmt.chinaway.com.lite.module.verification.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.verification.CertVerifyPromptActivity;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.PhotoPicker;
import cmt.chinaway.com.lite.oss.OssAsynUploader;
import cmt.chinaway.com.lite.oss.OssImageLoader;
import cmt.chinaway.com.lite.ui.activity.DriverLicenseTakenActivity;
import cmt.chinaway.com.lite.ui.activity.VehicleLicenseTakenActivity;
import cmt.chinaway.com.lite.ui.ocr.CameraActivity;

import app.util.ObjectUtils;

import static cmt.chinaway.com.lite.module.verification.CertVerifyPromptActivity.TYPE_DRIVER_CARD;
import static cmt.chinaway.com.lite.module.verification.CertVerifyPromptActivity.TYPE_DRIVING_LICENCE;
import static cmt.chinaway.com.lite.module.verification.CertVerifyPromptActivity.TYPE_ID_CARD_BACK;
import static cmt.chinaway.com.lite.module.verification.CertVerifyPromptActivity.TYPE_ID_CARD_FRONT;

public class CertPhotoController {

    /**
     * Supplies context, views, upload and per-flow state; the controller keeps no photo state of
     * its own.
     */
    private PhotoHost host;

    public CertPhotoController(PhotoHost host) {
        this.host = host;
    }

    /**
     * 启动身份证正面或反面拍摄
     */
    private void launchCamera(boolean front, Uri outputUri) {
        Intent intent = new Intent(host.getContext(), CameraActivity.class);
        // The two content type values differ only by side, and outputUri is sent as an extra; on
        // return, the handler reads the same location from host.getOutputUri, not from the result
        // intent.
        intent.putExtra("key_contentType", front ? "IDCardFront" : "IDCardBack");
        intent.putExtra("key_outputFileUri", outputUri);
        host.startActivityForResult(intent, 1002);
    }

    /**
     * Returns true when requestCode is one of the three codes this controller owns, even if the
     * result was cancelled or unusable, and false for any other code.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // take photo by camera
            case 1002: {
                // Both values were stored on the host by startCertCapture before the capture
                // screen was launched.
                final Uri outputUri = host.getOutputUri();
                final int photoType = host.getPhotoType();
                switch (photoType) {
                    case TYPE_ID_CARD_FRONT: {
                        // A cancelled capture returns early, so neither the preview nor
                        // onPhotoFinished runs and the previous image stays.
                        if (resultCode != Activity.RESULT_OK) {
                            return true;
                        }
                        host.getUploader().startUpload(host.processIdCardFront(outputUri));
                    }
                    break;
                    case TYPE_ID_CARD_BACK: {
                        if (resultCode != Activity.RESULT_OK) {
                            return true;
                        }
                        host.getUploader().startUpload(host.processIdCardBack(outputUri));
                    }
                    break;
                    case TYPE_DRIVER_CARD: {
                        if (resultCode != Activity.RESULT_OK) {
                            return true;
                        }
                        // Driver card photos are not uploaded here; the host's handleExtraPhoto
                        // receives them instead.
                        host.handleExtraPhoto(outputUri);
                    }
                    break;
                    case TYPE_DRIVING_LICENCE: {
                        if (resultCode != Activity.RESULT_OK) {
                            return true;
                        }
                        host.getUploader().startUpload(host.processVehicleLicence(outputUri));
                    }
                    break;
                    // A type outside the four cases is consumed with no preview and no callback.
                    default:
                        return true;
                }
                // The preview uses the local outputUri, not the processed URI given to the
                // uploader.
                showPreview(photoType, outputUri);
                host.onPhotoFinished();
            }
            return true;

            // pick photo from the album
            case 1001: {
                // A null result intent, which a cancelled picker can return, is skipped, and the
                // method still returns true.
                ObjectUtils.acceptIfNonNull(data, intent -> {
                    Uri uri = intent.getData();
                    final int photoType = host.getPhotoType();
                    // Needs both RESULT_OK and a non-null data URI; unlike the camera path, the
                    // picked URI comes from the result intent.
                    if (resultCode == Activity.RESULT_OK && uri != null) {
                        switch (photoType) {
                            case TYPE_ID_CARD_FRONT:
                                host.getUploader().startUpload(host.processIdCardFront(uri));
                                break;
                            case TYPE_ID_CARD_BACK:
                                host.getUploader().startUpload(host.processIdCardBack(uri));
                                break;
                            case TYPE_DRIVER_CARD:
                                host.handleExtraPhoto(uri);
                                break;
                            case TYPE_DRIVING_LICENCE:
                                host.getUploader().startUpload(host.processVehicleLicence(uri));
                                break;
                            default:
                                // This return leaves only the lambda, skipping the preview and the
                                // callback for unknown types.
                                return;
                        }
                        showPreview(photoType, uri);
                        host.onPhotoFinished();
                    }
                });
            }
            return true;

            // The prompt's reply carries the user's choice as its action and the photo type in
            // extra.type.
            case REQ_CERT_VERIFY_PROMPT:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        if (data != null && data.getAction() != null) {
                            switch (data.getAction()) {
                                case "action.photo.select":
                                    // A missing extra.type becomes -1; the album still opens, but
                                    // its result then matches no type and is dropped.
                                    selectPhotoFromGallery(data.getIntExtra("extra.type", -1));
                                    break;
                                case "action.photo.taken":
                                    startCertCapture(data.getIntExtra("extra.type", -1));
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    default:
                        break;
                }
                return true;
            default:
                break;
        }

        return false;
    }

    /**
     * Implemented by the screen: the four view getters must return the views that showPreview
     * writes into, and getHostObject must be an Activity or Fragment for album picking.
     */
    public interface PhotoHost {
        OssAsynUploader getUploader();

        void onPhotoSelected(Uri uri);

        void onPhotoFinished();

        void setPhotoType(int type);

        int getPhotoType();

        Uri processUri(Uri uri);

        Uri processIdCardFront(Uri uri);

        Uri processVehicleLicence(Uri uri);

        Uri processIdCardBack(Uri uri);

        void handleExtraPhoto(Uri uri);

        Context getContext();

        void startActivityForResult(Intent intent, int code);

        ImageView getIdView1();

        ImageView getIdView2();

        ImageView getIdView3();

        ImageView getDrivingLicenceView();

        Uri getOutputUri();

        Object getHostObject();
    }

    /**
     * The type is saved first; if no JPEG URI can be created, nothing is launched and
     * onPhotoSelected is not called.
     */
    private void startCertCapture(int photoType) {
        host.setPhotoType(photoType);
        ObjectUtils.acceptIfNonNull(PhotoPicker.createJpgUri(true), uri -> {
            // The 1002 result branch reads the output location only through host.getOutputUri, and
            // this call is where the host receives it.
            host.onPhotoSelected(uri);
            switch (photoType) {
                case TYPE_ID_CARD_FRONT:
                    launchCamera(true, uri);
                    break;
                case TYPE_ID_CARD_BACK:
                    launchCamera(false, uri);
                    break;
                // Vehicle and driver licences open their own capture screens but share request
                // code 1002, so all camera results take the same branch.
                case TYPE_DRIVING_LICENCE:
                    Intent intent = new Intent(host.getContext(), VehicleLicenseTakenActivity.class);
                    intent.putExtra("key_outputFileUri", uri);
                    host.startActivityForResult(intent, 1002);
                    break;
                case TYPE_DRIVER_CARD:
                    Intent driverIntent = new Intent(host.getContext(), DriverLicenseTakenActivity.class);
                    driverIntent.putExtra("key_outputFileUri", uri);
                    host.startActivityForResult(driverIntent, 1002);
                    break;
                default:
                    break;
            }
        });
    }


    /**
     * The type is recorded before the album opens because the 1001 result reads it back from the
     * host; a host object of any other kind throws RuntimeException after the type has already
     * been set.
     */
    public void selectPhotoFromGallery(int photoType) {
        host.setPhotoType(photoType);
        Object hostObject = host.getHostObject();
        if (hostObject instanceof Activity) {
            AppUtils.pickAlbumImage((Activity) hostObject, 1001);
        } else if (hostObject instanceof Fragment) {
            AppUtils.pickAlbumImage((Fragment) hostObject, 1001);
        } else {
            throw new RuntimeException("not supported selectPhoto type!");
        }
    }

    /**
     * Distinct from 1001 and 1002 so onActivityResult can tell the prompt's reply from a photo
     * result.
     */
    private static final int REQ_CERT_VERIFY_PROMPT = 1003;

    /**
     * The activity must forward its onActivityResult to this controller so the prompt's reply gets
     * handled.
     */
    public void startVerifyPrompt(Activity activity, int type) {
        Intent intent = new Intent(activity, CertVerifyPromptActivity.class);
        intent.putExtra("extra.type", type);
        activity.startActivityForResult(intent, REQ_CERT_VERIFY_PROMPT);
    }

    /**
     * Fragment form, so the prompt's result comes back to the fragment's own onActivityResult.
     */
    public void startVerifyPromptForFragment(Fragment fragment, int type) {
        Intent intent = new Intent(fragment.getActivity(), CertVerifyPromptActivity.class);
        intent.putExtra("extra.type", type);
        fragment.startActivityForResult(intent, REQ_CERT_VERIFY_PROMPT);
    }


    /**
     * A null URI resets the view to that type's built-in placeholder; otherwise OssImageLoader
     * loads the URI's string form. Unknown types change nothing.
     */
    public void showPreview(final int photoType, final Uri outputUri) {
        switch (photoType) {
            case TYPE_ID_CARD_FRONT:
                if (outputUri == null) {
                    host.getIdView1().setImageResource(R.mipmap.id_1);
                } else {
                    OssImageLoader.display(host.getIdView1(), outputUri.toString());
                }
                break;
            case TYPE_ID_CARD_BACK:
                if (outputUri == null) {
                    host.getIdView2().setImageResource(R.mipmap.id2);
                } else {
                    OssImageLoader.display(host.getIdView2(), outputUri.toString());
                }

                break;
            case TYPE_DRIVER_CARD:
                if (outputUri == null) {
                    host.getIdView3().setImageResource(R.mipmap.id3);
                } else {
                    OssImageLoader.display(host.getIdView3(), outputUri.toString());
                }
                break;
            case TYPE_DRIVING_LICENCE:
                if (outputUri == null) {
                    host.getDrivingLicenceView().setImageResource(R.mipmap.driving_licence);
                } else {
                    OssImageLoader.display(host.getDrivingLicenceView(), outputUri.toString());
                }
                break;
            default:
                break;
        }
    }

}
