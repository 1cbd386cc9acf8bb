/*
 * Lets an activity or fragment choose a photo source and launch the system camera with an output
 * Uri. The showPhotoSourceDialog variants show a two-item SingleSelectDialog for taking a picture
 * or choosing from the album. The host must implement OnItemSelectListener and can test the chosen
 * text with isTakePhotoOption and isAlbumOption. takePhoto checks the CAMERA permission, creates
 * an empty jpg in the app's external DCIM directory and launches the camera to write into it,
 * returning the Uri for the caller to read after the result. When the permission is missing, a
 * request is issued with request code 0 and the caller gets null, so it must retry after the
 * grant.
 */
package cmt.chinaway.com.lite.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;

import com.bratavik.android.fragment.SingleSelectDialog;
import com.bratavik.android.permission.PermissionUtils;

import app.util.ComponentCompat;
import app.util.StorageUtils;
import app.util.UriUtils;

import java.io.File;
import java.io.IOException;

public class PhotoPicker {

    private static Uri createMediaUri(boolean createFile, String suffix) {
        Uri ret = null;
        // When external storage is not mounted, or when file creation or Uri conversion fails, the
        // method returns null instead of throwing.
        if (StorageUtils.isExternalStorageMounted()) {
            try {
                File photoFile =
                        new File(CmtApplication.instance.getExternalFilesDir(Environment.DIRECTORY_DCIM),
                                System.currentTimeMillis() + suffix); // 外部存储空间，不需要
                // WRITE_EXTERNAL_STORAGE权限
                if (createFile && !photoFile.exists()) {
                    // With createFile true, an empty file exists before the camera writes to it;
                    // with false, only the Uri is built.
                    photoFile.createNewFile();
                }
                ret = UriUtils.getUriForFile(CmtApplication.instance, photoFile);
            } catch (IOException e) {
                // 创建失败时返回null
            } catch (RuntimeException e) {
                // 创建失败时返回null
            }
        }
        return ret;
    }

    public static Uri createJpgUri(boolean createFile) {
        return createMediaUri(createFile, ".jpg");
    }

    public static Uri createVideoUri(boolean createFile) {
        return createMediaUri(createFile, ".3gp");
    }


    public static boolean isTakePhotoOption(String option) {
        // Compares against the same string resource used for the dialog's first item, so the exact
        // item text from the dialog must be passed in.
        return CmtApplication.instance.getString(R.string.start_to_take_pic).equals(option);
    }

    public static boolean isAlbumOption(String option) {
        return CmtApplication.instance.getString(R.string.choice_for_album).equals(option);
    }

    /**
     * 显示选择照片来源dialog
     *
     * @param activity Activity的子类对象
     * @param tag dialog的TAG, 使用请自行定义常量
     */
    public static void showPhotoSourceDialog(AppCompatActivity activity, String tag) {
        // Hosts that do not implement the listener get an IllegalArgumentException, and no dialog
        // is shown.
        if (activity instanceof SingleSelectDialog.OnItemSelectListener) {
            SingleSelectDialog dialog =
                    SingleSelectDialog.newInstance(null, new SingleSelectDialog.SelectItem[] {
                            new SingleSelectDialog.SelectItem(CmtApplication.instance.getString(R.string.start_to_take_pic)),
                            new SingleSelectDialog.SelectItem(CmtApplication.instance.getString(R.string.choice_for_album))});
            ComponentCompat.showDialogFragment(dialog, activity.getSupportFragmentManager(), tag);
        } else {
            throw new IllegalArgumentException("Fragment show implement OnItemSelected of SingleSelectDialog");
        }
    }

    /**
     * 显示选择照片来源dialog
     *
     * @param fragment Fragment的子类对象
     * @param tag dialog的TAG, 使用请自行定义常量
     */
    public static void showPhotoSourceDialogForFragment(Fragment fragment, String tag) {
        if (fragment instanceof SingleSelectDialog.OnItemSelectListener) {
            // The fragment's id is passed to newInstanceForTarget as the request code, and the
            // dialog is shown through the fragment's FragmentManager, not the activity's.
            int requestCode = fragment.getId();
            SingleSelectDialog dialog =
                    SingleSelectDialog.newInstanceForTarget(null, new SingleSelectDialog.SelectItem[] {
                            new SingleSelectDialog.SelectItem(CmtApplication.instance.getString(R.string.start_to_take_pic)),
                            new SingleSelectDialog.SelectItem(CmtApplication.instance.getString(R.string.choice_for_album))}, requestCode);
            ComponentCompat.showDialogFragment(dialog, fragment.getFragmentManager(), tag);
        } else {
            throw new IllegalArgumentException("Fragment show implement OnItemSelected of SingleSelectDialog");
        }
    }


    /**
     * 启动系统相机，没有CAMERA权限时先请求权限并直接返回
     */
    public static void launchCamera(Object object, Uri imageUri, int requestCode) {
        if (!PermissionUtils.hasPermission(
                CmtApplication.instance, Manifest.permission.CAMERA)) {
            // Fragments request the permission through their host activity; any other object is
            // cast to Activity, so an object of another type throws ClassCastException here.
            Activity activity = (object instanceof Fragment ? ((Fragment) object).getActivity() : (Activity) object);
            // The request code is fixed at 0, so the host's permission callback sees 0 and not
            // requestCode.
            ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.CAMERA}, 0);
            return;
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // For an Activity the output Uri is always attached, so the camera writes its image to
        // imageUri.
        if (object instanceof Activity) {
            Activity activity = (Activity) object;
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            activity.startActivityForResult(cameraIntent, requestCode);
        } else if (object instanceof Fragment) {
            Fragment fragment = (Fragment) object;
            // For a fragment, EXTRA_OUTPUT is attached only when the fragment is added and has a
            // context, but the camera intent is started in either case; an object that is neither
            // type launches nothing.
            if (fragment.isAdded() && fragment.getContext() != null) {
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }
            fragment.startActivityForResult(cameraIntent, requestCode);
        }
    }

    /**
     * 调用系统相机拍照 注意：该方法会检查CAMERA权限，如果不允许时，直接返回
     * @return 如果创建URI失败，返回null
     */
    public static Uri takePhoto(Object object, int requestCode) {
        if (!PermissionUtils.hasPermission(
                CmtApplication.instance, Manifest.permission.CAMERA)) {
            Activity activity = (object instanceof Fragment ? ((Fragment) object).getActivity() : (Activity) object);
            ActivityCompat.requestPermissions(activity, new String[] {Manifest.permission.CAMERA}, 0);
            return null;
        }

        // The empty file is created first so the camera has a target; null means storage is
        // unavailable or creation failed, and no camera is started.
        Uri photoUri = createJpgUri(true);
        if (photoUri == null) {
            return null;
        }

        // launchCamera checks the permission again, and that check passes here because it was just
        // verified.
        launchCamera(object, photoUri, requestCode);

        return photoUri;
    }
}
