/*
 * A compound view that keeps a grid of photo paths, three per row, and lets the user add, delete
 * or view them. A tap on the add cell goes either to a bottom dialog offering camera or album, or
 * straight to a camera permission request. The host Activity gets the camera or album result and
 * must then call addCapturedPhoto or addPhotoFromAlbum. Both methods decode the image, compress
 * it, save it and append the saved path. The photoPath field carries the target file path from the
 * launch step to the result step, so the two calls must follow each other in that order.
 */
package cmt.chinaway.com.lite.module.cashbook.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tbruyelle.rxpermissions2.RxPermissions;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.DisplayPhotoActivity;
import cmt.chinaway.com.lite.module.cashbook.adapter.PhotoAdapter;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.BitmapUtils;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.FileUtils;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class AddPhotoView extends LinearLayout implements PhotoAdapter.OnPhotoActionListener, PhotoAdapter.OnPhotoClickListener {
    private Context context;
    private RecyclerView photoRecyclerView;
    private List<String> photoList = new ArrayList<>();
    private PhotoAdapter photoAdapter;
    /**
     * Set when the camera or album is launched, and read later by addCapturedPhoto as the source
     * file and by addPhotoFromAlbum as the save target.
     */
    public String photoPath;
    private boolean canSelectFromGallery;
    private RxPermissions permissionRequester;
    private CustomAlertDialog cameraDialog;
    private Dialog actionDialog;
    private ReminderDelegate reminderDelegate;

    /**
     * Only the two-argument constructor inflates the layout and creates the adapter and permission
     * requester.
     */
    public AddPhotoView(Context context) {
        super(context);
    }

    public AddPhotoView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.add_photo_view_layout, this);
        photoRecyclerView = findViewById(R.id.add_photo_list);
        photoAdapter = new PhotoAdapter(this.context, photoList, true);
        photoAdapter.setListener(this);
        photoAdapter.setItemClickListener(this);
        photoRecyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
        photoRecyclerView.setAdapter(photoAdapter);
        // The context is cast to Activity here and in the click handlers, so this view must be
        // inflated with an Activity context.
        permissionRequester = new RxPermissions((Activity) context);
    }

    private void showSelectDialog() {
        View v = LayoutInflater.from(context).inflate(R.layout.photo_select_dialog, null);

        // The reminder row shows only when a delegate is set, and its text is fetched again each
        // time the dialog opens.
        if (reminderDelegate != null) {
            v.findViewById(R.id.content_reminder).setVisibility(View.VISIBLE);
            ((TextView) v.findViewById(R.id.content_reminder)).setText(reminderDelegate.getReminderText());
        }

        actionDialog = new Dialog(context, R.style.time_dialog);
        actionDialog.setCancelable(false);
        // The window feature has to be requested before setContentView, or the platform throws.
        actionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        actionDialog.setContentView(v);
        // This runs after setCancelable(false), and the platform Dialog turns cancelable back on
        // when touch-outside cancelling is enabled, so the dialog can still be dismissed.
        actionDialog.setCanceledOnTouchOutside(true);
        Window window = actionDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);

        WindowManager manager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        WindowManager.LayoutParams params = window.getAttributes();
        // Setting the width to the display's pixel width makes the bottom-anchored dialog span the
        // full screen.
        params.width = outMetrics.widthPixels;
        window.setAttributes(params);
        v.findViewById(R.id.capture_opt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission request finishes asynchronously, so the dialog is dismissed
                // before the camera opens.
                requestCameraPermission();
                actionDialog.dismiss();
            }
        });
        v.findViewById(R.id.gallery_opt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // request code 1002: album pick
                photoPath = AppUtils.pickAlbumImage((Activity) context, 1002);
                actionDialog.dismiss();
            }
        });
        actionDialog.show();
    }

    @Override
    public void onAddClick() {
        // With gallery selection off, which is the default, a tap goes straight to the camera
        // permission flow with no dialog.
        if (canSelectFromGallery) {
            showSelectDialog();
        } else {
            requestCameraPermission();
        }
    }

    private void requestCameraPermission() {
        // When the permission is granted, the camera launches and its output path is stored. When
        // it is denied, a dialog explains why the camera permission is needed.
        permissionRequester.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // request code 1001: camera capture
                            photoPath = AppUtils.takePhoto((Activity) context, 1001);
                        } else {
                            // The guard stops a second explanation dialog from stacking while one
                            // is already showing.
                            if (cameraDialog == null || !cameraDialog.isShowing()) {
                                cameraDialog = DialogHelper.showUpdateDialog((Activity) context, R.string.permission_camera_desc, R.string.open_camera_permission,
                                        false);
                            }
                        }
                    }
                });
    }

    @Override
    public void onDeleteClick(int position) {
        // The position must be a valid index into photoList; the adapter is then given the list
        // again so the grid redraws.
        photoList.remove(position);
        photoAdapter.setPhotos(photoList);
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller show up in this view
     * after the next refresh.
     */
    public List<String> getPhotoList() {
        return photoList;
    }

    public void addCapturedPhoto() {
        // Decodes the captured file at screen size, compresses it with the limit 800.0, and saves
        // it over photoPath. photoPath then holds the saved path, or null if saving failed. Both a
        // failed decode and a failed save show the same error dialog.
        Bitmap bitmap = BitmapUtils.decodeFileToSize(photoPath, AppUtils.getScreenWidth(context), AppUtils.getScreenHeight(context));
        if (bitmap == null) {
            DialogHelper.showHardwareErrorDialog(context, R.string.take_picture_failure, R.string.camera_error);
        } else {
            bitmap = BitmapUtils.compressToLimit(bitmap, 800.0);
            photoPath = FileUtils.saveBitmap(bitmap, photoPath);
            if (photoPath != null) {
                photoList.add(photoPath);
                photoAdapter.setPhotos(photoList);
            } else {
                DialogHelper.showHardwareErrorDialog(context, R.string.take_picture_failure, R.string.camera_error);
            }
        }
    }

    public void addPhotoFromAlbum(String path) {
        // Here the decoded source is the album path passed in, while the save target is photoPath
        // from pickAlbumImage. photoPath itself is left unchanged, unlike in addCapturedPhoto.
        Bitmap bitmap = BitmapUtils.decodeFileToSize(path, AppUtils.getScreenWidth(context), AppUtils.getScreenHeight(context));
        if (bitmap == null) {
            DialogHelper.showHardwareErrorDialog(context, R.string.cannot_open_album, R.string.cannot_use_album_msg);
        } else {
            bitmap = BitmapUtils.compressToLimit(bitmap, 800.0);
            String savedPath = FileUtils.saveBitmap(bitmap, photoPath);
            if (savedPath != null) {
                photoList.add(savedPath);
                photoAdapter.setPhotos(photoList);
            } else {
                DialogHelper.showHardwareErrorDialog(context, R.string.cannot_open_album, R.string.cannot_use_album_msg);
            }
        }
    }

    public void setPhotoList(List<String> list) {
        // A null list clears the current list in place. Any other list is adopted by reference, so
        // later adds and deletes change the caller's list.
        if (list == null) {
            photoList.clear();
        } else {
            photoList = list;
        }
        photoAdapter.setPhotos(photoList);
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(context, DisplayPhotoActivity.class);
        // The cast requires photoList to be an ArrayList, which also holds for any list passed to
        // setPhotoList.
        intent.putExtra("photo_list", (ArrayList<String>) photoList);
        intent.putExtra("current_index", position);
        intent.putExtra("can_delete", true);
        // The host Activity receives the viewer's result under request code 1003.
        intent.putExtra("title_prefix", context.getString(R.string.bill_photo));
        ((Activity) context).startActivityForResult(intent, 1003);
    }

    /**
     * Supplies the optional text for the reminder row in the select dialog.
     */
    public interface ReminderDelegate {
        String getReminderText();
    }

    public void setCanSelectFromGallery(boolean canSelectFromGallery) {
        this.canSelectFromGallery = canSelectFromGallery;
    }

    public void setReminderDelegate(ReminderDelegate reminderDelegate) {
        this.reminderDelegate = reminderDelegate;
    }
}
