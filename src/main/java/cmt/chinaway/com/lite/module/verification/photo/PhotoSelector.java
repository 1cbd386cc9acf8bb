/*
 * Lets a screen pick an image from the album or capture one with a camera screen chosen by a
 * string type, then reports the type and image URI to a PhotoCallback. The type and the camera
 * output URI are kept in fields between launch and onActivityResult, so one selector handles one
 * request at a time. The host must forward its activity results here for the callback to fire.
 */
package cmt.chinaway.com.lite.module.verification.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.util.ObjectUtils;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.PhotoPicker;
import cmt.chinaway.com.lite.ui.activity.DriverLicenseTakenActivity;
import cmt.chinaway.com.lite.ui.activity.takeDrivingLicence.TakeDrivingLicenceActivity;
import cmt.chinaway.com.lite.ui.ocr.CameraActivity;

/**
 * 图片选择器
 *
 */
public class PhotoSelector {
    private PhotoCallback callback;

    /**
     * Set by selectPhoto or takePhoto and passed back unchanged with the result.
     */
    private String photoType;

    /**
     * Output location for camera captures; the 1002 result reports this field, not anything from
     * the result intent.
     */
    private Uri outputUri;

    public PhotoSelector(PhotoCallback cb) {
        callback = cb;
    }

    /**
     * Launches the ID card camera for the front or back side.
     */
    private void startCameraActivity(Activity activity, boolean front, Uri outputUri) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("key_contentType",
                front ? "IDCardFront" : "IDCardBack");
        intent.putExtra("key_outputFileUri", outputUri);
        activity.startActivityForResult(intent, 1002);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancel, is dropped without a callback.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    ObjectUtils.acceptIfNonNull(data, intent -> {
                        Uri uri = intent.getData();
                        // The URI can still be null if the picker returned an intent without data;
                        // it is passed on as is.
                        callback.onPhotoResult(photoType, uri);
                    });
                    break;
                case 1002:
                    callback.onPhotoResult(photoType, outputUri);
                    break;
                default:
                    break;
            }
        }
    }

    public void selectPhoto(Object hostObject, String targetType) {
        photoType = targetType;
        if (hostObject instanceof Activity) {
            AppUtils.pickAlbumImage((Activity) hostObject, 1001);
        } else if (hostObject instanceof Fragment) {
            AppUtils.pickAlbumImage((Fragment) hostObject, 1001);
        } else {
            throw new RuntimeException("not supported selectPhoto type!");
        }
    }

    /**
     * The type strings 1, 2, 4 and 6 open dedicated screens, and any other value falls back to
     * PhotoPicker.launchCamera; all of them use code 1002. The type-6 screen takes the URI under
     * the extra key "uri" instead of key_outputFileUri. Nothing is launched when no JPEG URI can
     * be created.
     */
    public void takePhoto(Activity hostObject, String targetType) {
        photoType = targetType;
        ObjectUtils.acceptIfNonNull(PhotoPicker.createJpgUri(true), uri -> {
            outputUri = uri;
            switch (targetType) {
                case "1":
                    startCameraActivity(hostObject, true, uri);
                    break;
                case "2":
                    startCameraActivity(hostObject, false, uri);
                    break;
                case "4":
                    Intent intent = new Intent(hostObject,
                            DriverLicenseTakenActivity.class);
                    intent.putExtra("key_outputFileUri", uri);
                    hostObject.startActivityForResult(intent,
                            1002);
                    break;
                case "6":
                    Intent driverIntent = new Intent(hostObject,
                            TakeDrivingLicenceActivity.class);
                    driverIntent.putExtra("uri", uri);
                    hostObject.startActivityForResult(driverIntent,
                            1002);
                    break;
                default:
                    PhotoPicker.launchCamera(hostObject, uri, 1002);
                    break;
            }
        });
    }

    /**
     * Receives the type given at launch together with the image URI.
     */
    public interface PhotoCallback {
        void onPhotoResult(String photoType, Uri outputUri);
    }
}
