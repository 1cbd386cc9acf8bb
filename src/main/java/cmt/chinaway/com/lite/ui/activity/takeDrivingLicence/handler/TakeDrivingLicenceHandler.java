package cmt.chinaway.com.lite.ui.activity.takeDrivingLicence.handler;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import cmt.chinaway.com.lite.databinding.ActivityTakeDrivingLicenceBinding;
import cmt.chinaway.com.lite.util.PhotoPicker;

/**
 * 行驶证拍摄页的操作：拍照（系统相机写到给定的 Uri）、取消、关闭拍摄说明。
 */
public class TakeDrivingLicenceHandler {
    public static final int REQUEST_TAKE_PICTURE = 1003;

    private final Activity activity;
    private final ActivityTakeDrivingLicenceBinding binding;
    private final Uri outputUri;

    public TakeDrivingLicenceHandler(Activity activity, ActivityTakeDrivingLicenceBinding binding, Uri outputUri) {
        this.activity = activity;
        this.binding = binding;
        this.outputUri = outputUri;
    }

    public void takePicture() {
        PhotoPicker.launchCamera(activity, outputUri, REQUEST_TAKE_PICTURE);
    }

    public void cancel() {
        activity.finish();
    }

    public void closeHelp() {
        binding.relativeLayout.setVisibility(View.GONE);
    }

    /**
     * 相机返回 RESULT_OK 时照片已写到 outputUri，本页随之以 RESULT_OK 结束。
     */
    public void onActivityResult(int requestCode, int resultCode) {
        if (requestCode == REQUEST_TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
