/*
 * Offers two ways to pick images from a bottom sheet: take a photo after a camera permission
 * request, or choose up to maxSelectNum images in PictureSelector's gallery. Both ways launch an
 * activity for a result, using request codes 1001 and 1002. onActivityResult turns each result
 * into file paths, appends them to one list and passes the whole list to the ResultListener. Each
 * call site nulls DismissListener after calling it, so it fires once per setting: on dismiss, on a
 * denied permission, or when a capture gave no path. context and permissions are assigned in
 * onCreateDialog and used by later callbacks.
 */
package cmt.chinaway.com.lite.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.image.ImageLoader;
import cmt.chinaway.com.lite.image.ResourceCacheCallback;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.DialogHelper;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectDialogFragment extends BottomSheetDialogFragment {

    private Context context;
    private ResultListener resultListener;
    /**
     * Paths build up across results and this class never clears them, so every later result is
     * appended and the listener receives the full list.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Stays 0 unless setMaxSelectNum is called, and is passed unchanged to the gallery.
     */
    private int maxSelectNum;
    private RxPermissions permissions;
    private DismissListener dismissListener;
    /**
     * The path returned when the camera is launched; onActivityResult reads it back for request
     * 1001.
     */
    private String photoPath;
    private CustomAlertDialog cameraDialog;

    /**
     * Returns null when the query gives no cursor, no row or no DATA column. Otherwise it reads only the first row's
     * MediaStore DATA column.
     */
    private String getPathFromUri(Uri uri) {
        // A null projection asks for every column, which includes the DATA column read below.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (index < 0) {
                return null;
            }
            return cursor.getString(index);
        } finally {
            // The cursor is closed on every return path, including the early null returns.
            cursor.close();
        }
    }

    @SuppressLint("CheckResult")
    private void requestCameraPermission() {
        permissions.request(Manifest.permission.CAMERA)
                .subscribe(granted -> {
                            if (granted) {
                                // Request code 1001 ties this capture to the camera branch in
                                // onActivityResult.
                                photoPath = AppUtils.takePhoto(this, 1001);
                            } else {
                                // The check prevents stacking a second explanation dialog while
                                // one is still showing.
                                if (cameraDialog == null || !cameraDialog.isShowing()) {
                                    cameraDialog = DialogHelper.showUpdateDialog((Activity) getContext(),
                                            R.string.permission_camera_desc,
                                            R.string.open_camera_permission,
                                            false);
                                }
                                if (dismissListener != null) {
                                    dismissListener.onDismiss2();
                                    dismissListener = null;
                                }
                            }
                        }
                );
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled capture leaves the list and the listeners
        // unchanged.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                // A null path means no photo location was recorded, so the error dialog is shown
                // and the dismiss callback fires instead of the result callback.
                if (photoPath == null) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss2();
                        dismissListener = null;
                    }
                    DialogHelper.showHardwareErrorDialog(context,
                            R.string.take_picture_failure,
                            R.string.camera_error);
                } else {
                    selectedPaths.add(photoPath);
                    if (resultListener != null) {
                        resultListener.onSelected(selectedPaths);
                    }
                }
            }
        } else if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : selectList) {
                String path;
                // A compressed path is used first. Without one, a content URI is resolved through
                // getPathFromUri, which can add null, and a plain file path is used as it is.
                if (media.getCompressPath() == null) {
                    path = !PictureMimeType.isContent(media.getPath()) ? media.getPath() :
                            getPathFromUri(Uri.parse(media.getPath()));
                } else {
                    path = media.getCompressPath();
                }
                selectedPaths.add(path);
            }
            resultListener.onSelected(selectedPaths);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getContext();
        // Both casts here and in requestCameraPermission require the fragment to be hosted by an
        // Activity.
        permissions = new RxPermissions((Activity) getContext());
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setContentView(R.layout.dialog_photo_select);
        dialog.findViewById(R.id.capture_opt)
                .setOnClickListener(v -> requestCameraPermission());
        // Opens an image-only gallery with compression at quality 80 and no camera entry. Its
        // result returns under request code 1002.
        dialog.findViewById(R.id.gallery_opt)
                .setOnClickListener(v -> PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_CustomWeChat_style)
                        .maxSelectNum(maxSelectNum)
                        .isPreviewImage(false)
                        .imageEngine(ImageLoader.getInstance())
                        .loadCacheResourcesCallback(ResourceCacheCallback.getInstance())
                        .isCompress(true)
                        // 取消相机
                        .isCamera(false)
                        .isWeChatStyle(true)
                        .compressQuality(80)
                        .forResult(1002));
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is cleared after it fires, so a listener already called from another path
        // is not called again.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss2();
            dismissListener = null;
        }
    }

    /**
     * Receives the accumulated list of every path picked so far.
     */
    public interface ResultListener {

        void onSelected(List<String> paths);
    }

    /**
     * Called at most once for each listener that is set.
     */
    public interface DismissListener {

        void onDismiss2();
    }
}
