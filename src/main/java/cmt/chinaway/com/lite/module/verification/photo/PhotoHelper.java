/*
 * Static helper that runs a photo through the host's processUri and passes the result to the
 * host's uploader.
 */
package cmt.chinaway.com.lite.module.verification.photo;

import android.net.Uri;

public final class PhotoHelper {

    public static void resetPhoto(CertPhotoController.PhotoHost host) {
    }

    // 处理照片后开始上传
    public static void applyPhoto(CertPhotoController.PhotoHost host, Uri photo) {
        host.getUploader().startUpload(host.processUri(photo));
    }


}
