/*
 * Shows a full-screen dialog with a fleet leader's QR code, built from the FleetQrArgs in the
 * arguments, and lets the user share it or save it to the gallery. onCreateDialog inflates the
 * layout and fills in the texts; onStart sizes the window and renders the QR code off the main
 * thread with the app icon inside. Both buttons capture captureView as a bitmap. Images inserted
 * into the media store for sharing are deleted in the background a few seconds after the dialog is
 * destroyed.
 */
package cmt.chinaway.com.lite.module.main.fragment;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.module.main.model.FleetQrArgs;
import cmt.chinaway.com.lite.module.verification.entity.LeaderInfoEntity;
import cmt.chinaway.com.lite.util.BitmapUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.QrContentBuilder;
import cmt.chinaway.com.lite.util.ShareUtils;
import cmt.chinaway.com.lite.util.ToastUtils;

import com.bratavik.android.fragment.BaseDialogFragment;

import app.thread.MainThreadPoster;
import app.thread.ThreadPoolManager;
import app.util.ObjectUtils;
import common.qrcode.core.encode.QrCodeEncoder;

import java.util.concurrent.CopyOnWriteArrayList;

public class LeaderQrFragmentDialog extends BaseDialogFragment implements View.OnClickListener {

    private View dialogView;
    private ImageView qrCodeImg;
    private FleetQrArgs qrData;
    private View captureView;


    @Override
    public void onClick(View v) {
        // Routes the close, share and save-to-album buttons. The album path captures the same view
        // as sharing and hands the bitmap to BitmapUtils.saveBitmapToGallery with the "Me_QR"
        // argument.
        switch (v.getId()) {
            case R.id.qr_code_del:
                dismissAllowingStateLoss();
                break;
            case R.id.me_qr_shared:
                shareQrCode();
                break;
            case R.id.me_qr_album:
                BitmapUtils.captureView(getDialog().getWindow(), captureView,
                        cachePic -> BitmapUtils.saveBitmapToGallery(cachePic, "Me_QR", true, true));
                break;
            default:
                break;
        }
    }

    // Images inserted into the media store for sharing; removed again when the dialog is destroyed
    private CopyOnWriteArrayList<Uri> savedUris = new CopyOnWriteArrayList<>();

    private void shareQrCode() {
        // The capture result arrives in a callback. A null bitmap and a failed media-store insert
        // both end in the same error toast, and nothing is shared.
        BitmapUtils.captureView(getDialog().getWindow(), captureView, cachePic -> {
            if (cachePic != null) {
                ContentResolver resolver = getContext().getContentResolver();
                String path = MediaStore.Images.Media.insertImage(resolver, cachePic, null, null);
                if (path == null) {
                    showSaveError();
                    return;
                }
                Uri uri = Uri.parse(path);
                // The URI is recorded after sharing starts, so onDestroy can later delete the
                // inserted image.
                ShareUtils.shareImage(getActivity(), getString(R.string.share_to_friend), uri);
                savedUris.add(uri);
            } else {
                showSaveError();
            }
        });
    }

    private void showSaveError() {
        ToastUtils.showToast("二维码图片获取失败！");
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        LayoutInflater inflater = activity.getLayoutInflater();
        // Inflated without a parent because the dialog, not a container, attaches it below with
        // match-parent params.
        dialogView = inflater.inflate(R.layout.fragment_leader_qr, null);
        dialogView.findViewById(R.id.me_qr_shared).setOnClickListener(this);
        dialogView.findViewById(R.id.me_qr_album).setOnClickListener(this);
        dialogView.findViewById(R.id.qr_code_del).setOnClickListener(this);
        dialogView.findViewById(R.id.qr_code_container).setOnClickListener((v) -> dismissAllowingStateLoss());
        captureView = dialogView.findViewById(R.id.caputre_content);
        qrCodeImg = dialogView.findViewById(R.id.qr_code_img);
        // Arguments must hold a FleetQrArgs under "extra.data". Its fleetInfo and leaderInfo are
        // read directly to fill the names and the fleet number text.
        Bundle data = getArguments();
        qrData = data.getParcelable("extra.data");
        ((TextView) dialogView.findViewById(R.id.fleet_name_tv)).setText(qrData.fleetInfo.fleetName);
        ((TextView) dialogView.findViewById(R.id.leader_name_tv)).setText(qrData.leaderInfo.name);
        ((TextView) dialogView.findViewById(R.id.fleet_no_tv)).setText(getString(R.string.fleet_no_format, qrData.fleetInfo.fleetCode));


        Dialog dialog = new Dialog(activity, R.style.base_no_title_dialog_style);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.addContentView(dialogView, params);
        return dialog;
    }

    /**
     * Returns the launcher icon as a bitmap, or null. Before Android O the drawable is cast to
     * BitmapDrawable. From O on, bitmap drawables are used as they are, and adaptive icons are
     * drawn onto a new ARGB_8888 bitmap at their intrinsic size. Any other drawable type yields
     * null, and any exception, a failed cast included, is logged and also yields null.
     */
    public Bitmap getAppIcon() {
        try {
            String pkgName = CmtApplication.instance.getPackageName();
            PackageManager pkgMgr = CmtApplication.instance.getPackageManager();
            Drawable drawable = pkgMgr.getApplicationIcon(pkgName);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            } else if (drawable instanceof AdaptiveIconDrawable) {
                // Let's render them to a bitmap
                Bitmap bitmap = Bitmap.createBitmap(
                        drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("getAppIcon", "", e);
        }

        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deletion starts 4000 ms after destruction and runs on a background thread. Iterating the
        // copy-on-write list reads a snapshot, so a URI added during the loop is not deleted in
        // that pass.
        MainThreadPoster.postDelayed(() -> {
            ThreadPoolManager.executeOnBackThread(() -> {
                ContentResolver contentResolver = CmtApplication.instance.getContentResolver();
                for (Uri uri : savedUris) {
                    contentResolver.delete(uri, null, null);
                }
            });
        }, 4000L);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each step is skipped if the dialog or its window is absent; otherwise the window fills
        // the screen and is anchored to the top.
        ObjectUtils.acceptIfNonNull(getDialog(), (d) -> {
            ObjectUtils.acceptIfNonNull(d.getWindow(), (w) -> {
                w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                w.setGravity(Gravity.TOP);
            });
        });

        // Posting to qrCodeImg delays the work until the view has been laid out, so getWidth and
        // getHeight give real sizes for the QR bitmap. Encoding then runs on a pool thread.
        qrCodeImg.post(() ->
                ThreadPoolManager.executeOnForeThreadWithPriority(() -> {
                    LeaderInfoEntity leaderInfo = qrData.leaderInfo;
                    Bitmap bitmap = QrCodeEncoder.createQrCode(
                            QrContentBuilder.build(
                                    leaderInfo.idCardNo,
                                    leaderInfo.name,
                                    leaderInfo.id,
                                    leaderInfo.phone,
                                    "CAPTAIN"
                            ),
                            qrCodeImg.getWidth(),
                            qrCodeImg.getHeight(),
                            getAppIcon()
                    );
                    // Only the main thread may touch the ImageView, so the bitmap is posted back
                    // at the front of the queue.
                    MainThreadPoster.postAtFront(() -> qrCodeImg.setImageBitmap(bitmap));
                }, 10)
        );
    }
}
