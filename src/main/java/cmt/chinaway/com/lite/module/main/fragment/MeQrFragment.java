/*
 * Shows a full-screen dialog with the driver's name and phone and a QR code built from contract
 * data, and lets the user share or save a snapshot of the card area, or close the dialog.
 * onCreateDialog inflates the layout, wires the click handlers and reads the "extra.data" parcel.
 * onStart then sizes the window and, once the image view is laid out, encodes the QR on a worker
 * thread and hands the bitmap back to the main thread. Sharing inserts the snapshot into
 * MediaStore and records its Uri in savedUris, and onDestroy deletes those entries four seconds
 * later on a background thread.
 */
package cmt.chinaway.com.lite.module.main.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.thread.MainThreadPoster;
import app.thread.ThreadPoolManager;
import app.util.ObjectUtils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.module.main.model.DriverContractParcel;
import cmt.chinaway.com.lite.module.verification.entity.ContractInfo;
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.chinaway.com.lite.util.QrContentBuilder;
import cmt.chinaway.com.lite.util.ShareUtils;
import cmt.chinaway.com.lite.util.BitmapUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.ToastUtils;

import com.bratavik.android.fragment.BaseDialogFragment;

import java.util.concurrent.CopyOnWriteArrayList;

public class MeQrFragment extends BaseDialogFragment implements View.OnClickListener {

    private String driverName;
    /**
     * Filled by shareQrCode and iterated by the background cleanup in onDestroy. The copy-on-write
     * list lets that loop run without a lock even if another Uri is added meanwhile.
     */
    private CopyOnWriteArrayList<Uri> savedUris = new CopyOnWriteArrayList<>();
    private String driverPhone;
    private View dialogView;
    private ImageView qrImageView;
    private View captureView;

    private void shareQrCode() {
        // The callback receives null when the capture failed, and that case shows the same error
        // toast as a failed insert.
        BitmapUtils.captureView(getDialog().getWindow(), captureView, bitmap -> {
            if (bitmap != null) {
                ContentResolver cr = getContext().getContentResolver();
                // insertImage returns a content Uri string, or null if the gallery insert failed.
                // No title or description is passed.
                String inserted = MediaStore.Images.Media.insertImage(cr, bitmap, null, null);
                if (inserted == null) {
                    showSaveError();
                    return;
                }
                Uri uri = Uri.parse(inserted);
                ShareUtils.shareImage(getActivity(), getString(R.string.share_to_friend), uri);
                // The Uri is kept only so onDestroy can remove this temporary gallery entry later.
                savedUris.add(uri);
            } else {
                showSaveError();
            }
        });
    }

    private void showSaveError() {
        ToastUtils.showToast("二维码图片获取失败！");
    }


    /**
     * Before API 26 the icon is cast straight to BitmapDrawable. From API 26 a BitmapDrawable is
     * used as is, and an AdaptiveIconDrawable is drawn onto a new ARGB_8888 bitmap at its
     * intrinsic size. Any other drawable type, or any exception, yields null, which is still
     * passed on to the QR encoder as the icon.
     */
    public Bitmap getAppIcon() {
        try {

            String packName = CmtApplication.instance.getPackageName();
            Drawable drawable = CmtApplication.instance.getPackageManager().getApplicationIcon(packName);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                BitmapDrawable bd = (BitmapDrawable) drawable;
                return bd.getBitmap();
            } else {
                if (drawable instanceof BitmapDrawable) {
                    return ((BitmapDrawable) drawable).getBitmap();
                } else if (drawable instanceof AdaptiveIconDrawable) {
                    AdaptiveIconDrawable aid = (AdaptiveIconDrawable) drawable;
                    Bitmap bitmap = Bitmap.createBitmap(aid.getIntrinsicWidth(), aid.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // A drawable only paints inside its bounds, so without this the canvas would
                    // stay blank.
                    aid.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    aid.draw(canvas);
                    return bitmap;
                }
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("getAppIcon", "", e);

        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.me_qr_shared) {
            shareQrCode();
        } else if (id == R.id.me_qr_album) {
            // This saves the same captured area under "Me_QR". It is not added to savedUris, so
            // onDestroy does not delete it.
            BitmapUtils.captureView(getDialog().getWindow(), captureView, bitmap -> BitmapUtils.saveBitmapToGallery(bitmap, "Me_QR", true, true));
        } else if (id == R.id.qr_code_del) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Activity activity = getActivity();
        dialogView = activity.getLayoutInflater().inflate(R.layout.fragment_me_qr, null);
        dialogView.findViewById(R.id.me_qr_shared).setOnClickListener(this);
        dialogView.findViewById(R.id.me_qr_album).setOnClickListener(this);
        dialogView.findViewById(R.id.qr_code_del).setOnClickListener(this);
        // Tapping the outer container closes the dialog, as the delete button does.
        dialogView.findViewById(R.id.qr_code_container).setOnClickListener(v -> dismissAllowingStateLoss());
        captureView = dialogView.findViewById(R.id.caputre_content);
        qrImageView = dialogView.findViewById(R.id.qr_code_img);

        // The fragment must be created with arguments holding a DriverContractParcel under
        // "extra.data". onStart reads the same key again.
        DriverContractParcel data = getArguments().getParcelable("extra.data");
        DriverInfoEntity entity = data.driverInfo;
        // When driverInfo is null, the name and phone views keep whatever the layout gives them.
        if (entity != null) {
            driverName = entity.driverName;
            driverPhone = entity.driverPhone;
            ((TextView) dialogView.findViewById(R.id.qr_code_name)).setText(driverName);
            ((TextView) dialogView.findViewById(R.id.qr_code_phone)).setText(driverPhone);

        }

        Dialog dialog = new Dialog(activity, R.style.base_no_title_dialog_style);
        dialog.addContentView(dialogView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Remove the images that were inserted into the gallery for sharing
        MainThreadPoster.postDelayed(() -> ThreadPoolManager.executeOnBackThread(() -> {
            ContentResolver cr = CmtApplication.instance.getContentResolver();
            for (Uri uri : savedUris) {
                cr.delete(uri, null, null);
            }
        }), 4000L);

    }

    @Override
    public void onStart() {
        super.onStart();
        ObjectUtils.acceptIfNonNull(getDialog(), dialog -> {
            ObjectUtils.acceptIfNonNull(dialog.getWindow(), window -> {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.TOP);
            });
        });
        // Posting to the view defers the work until after layout, so getWidth and getHeight give
        // the real size the QR bitmap is encoded at.
        qrImageView.post(() -> {
            ThreadPoolManager.executeOnForeThreadWithPriority(() -> {
                DriverContractParcel data = getArguments().getParcelable("extra.data");
                ContractInfo contractInfo = data.contractInfo;
                // The payload combines the contract's driver card and name, the current user id,
                // the phone from driverInfo (or null when it is absent) and the role "DRIVER".
                String content = QrContentBuilder.build(contractInfo.driverCard,
                        contractInfo.driverName, CurrentUserUtils.getCurrentUserId(), data.driverInfo != null ? data.driverInfo.driverPhone : null, "DRIVER");

                Bitmap bitmap = common.qrcode.core.encode.QrCodeEncoder.createQrCode(content, qrImageView.getWidth(), qrImageView.getHeight(), getAppIcon());
                // The bitmap is built off the main thread, so it is posted to the front of the
                // main queue before it is set on the view.
                MainThreadPoster.postAtFront(() -> {
                    qrImageView.setImageBitmap(bitmap);
                });

            }, 10);

        });

    }


}
