/*
 * Shows a fleet leader's QR card and lets the user share it, save it, or scan a driver's code to
 * invite them. startAct packs a FleetQrArgs and a scan flag into the intent; onCreate reads them,
 * fills the text views and, once the image view is laid out, builds the QR bitmap on a worker
 * thread and posts it back to the main thread. Sharing inserts a capture of the card into the
 * media store and records its URI in mGenerateUris, and onDestroy deletes those images after a
 * delay on a background thread. The invite button asks for camera permission and starts a scanner
 * for a result, which onActivityResult decrypts before opening InviteDriverActivity for a driver
 * code.
 */
package cmt.chinaway.com.lite.module.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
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
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.thread.MainThreadPoster;
import app.thread.ThreadPoolManager;
import app.util.UrlParamUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.module.login.entity.LoginInfoEntity;
import cmt.chinaway.com.lite.module.main.model.FleetQrArgs;
import cmt.chinaway.com.lite.module.verification.InviteDriverActivity;
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.LeaderInfoEntity;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.util.BitmapUtils;
import cmt.chinaway.com.lite.util.BytesConverter;
import cmt.chinaway.com.lite.util.CryptoUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.QrContentBuilder;
import cmt.chinaway.com.lite.util.ShareUtils;
import cmt.chinaway.com.lite.util.ToastUtils;

import com.google.zxing.activity.CaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 生成车队长二维码
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class LeaderQrActivity extends BaseActivity {
    public static final String EXTRA_PARCEL_ARG = "parcel_args";
    public static final String EXTRA_BOOL_IS_SHOW_SCAN = "is_show_scan";
    /**
     * Request code that pairs the scanner launched in onInviteClick with its handling in
     * onActivityResult.
     */
    private static final int QR_SCAN_REQUEST = 0x111;
    @BindView(R.id.qr_code_img)
    ImageView mQrImage;
    @BindView(R.id.caputre_content)
    View mCaptureContent;
    @BindView(R.id.fleet_name_tv)
    TextView mFleetNameTv;
    @BindView(R.id.leader_name_tv)
    TextView mLeaderNameTv;
    @BindView(R.id.fleet_no_tv)
    TextView mFleetNoTv;
    @BindView(R.id.invite_driver_btn)
    Button mInviteDriverBtn;
    private FleetQrArgs mArgs;
    private boolean mIsShowScan;
    /**
     * The capture callback may add entries while the delayed cleanup iterates the list on a
     * background thread; a copy-on-write list lets that iteration run without a
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<Uri> mGenerateUris = new CopyOnWriteArrayList<>();

    /**
     * onCreate dereferences args.leaderInfo and args.fleetInfo, so args must be non-null and have
     * both set.
     */
    public static void startAct(Context context, FleetQrArgs args, boolean isShowScan) {
        Intent intent = new Intent(context, LeaderQrActivity.class);
        intent.putExtra(EXTRA_PARCEL_ARG, args);
        intent.putExtra(EXTRA_BOOL_IS_SHOW_SCAN, isShowScan);
        context.startActivity(intent);
    }

    /**
     * Captures mCaptureContent as a bitmap, saves it with MediaStore.insertImage and hands the
     * resulting URI to the share sheet; a null bitmap or a null insert path shows the error toast
     * instead.
     */
    private void showQRcode() {
        BitmapUtils.captureView(getWindow(), mCaptureContent, bitmap -> {
            if (bitmap != null) {
                String title = getString(R.string.share_to_friend);
                ContentResolver contentResolver = getContentResolver();
                String path = MediaStore.Images.Media.insertImage(contentResolver, bitmap, null, null);
                if (path == null) {
                    showQrErr();
                    return;
                }
                Uri shared = Uri.parse(path);
                ShareUtils.shareImage(LeaderQrActivity.this, title, shared);
                // Recorded so onDestroy can later remove the inserted image from the media store.
                mGenerateUris.add(shared);
            } else {
                showQrErr();
            }
        });
    }

    private void showQrErr() {
        ToastUtils.showToast("二维码图片获取失败！");
    }

    /**
     * Returns the app icon as a bitmap for the QR centre, or null when the icon cannot be read or
     * is neither a BitmapDrawable nor an AdaptiveIconDrawable.
     */
    public Bitmap getAppIcon() {
        Drawable drawable;
        try {
            String pn = CmtApplication.sInstance.getPackageName();
            PackageManager pm = CmtApplication.sInstance.getPackageManager();
            drawable = pm.getApplicationIcon(pn);
            // Below Android O the icon is cast straight to BitmapDrawable; a failed cast lands in
            // the catch below and yields null.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                BitmapDrawable bd = (BitmapDrawable) drawable;
                return bd.getBitmap();
            }
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                return bitmapDrawable.getBitmap();
            } else if (drawable instanceof AdaptiveIconDrawable) {
                // An adaptive icon has no backing bitmap, so it is drawn onto a new ARGB_8888
                // bitmap of its intrinsic size.
                Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                drawable.draw(canvas);
                return bitmap;
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("getAppIcon", "", e);
            return null;
        }
        return null;
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.add_new_driver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the scanner started in onInviteClick are handled, and a null data
        // intent is ignored.
        if (QR_SCAN_REQUEST == requestCode) {
            if (data != null) {
                String result = data.getStringExtra("qr_scan_result");
                try {
                    // The scanned text is decoded by BytesConverter and decrypted, then read as
                    // query-style parameters; each listed crypto or encoding failure shows the
                    // same toast as a wrong code.
                    byte[] decodeRaw = CryptoUtils.decrypt(null, BytesConverter.decode(result), "driverQrcode");
                    result = new String(decodeRaw);
                    String role = UrlParamUtils.getParam(result, "role");
                    UrlParamUtils.getParam(result, "uid");
                    String driverPhone = UrlParamUtils.getParam(result, "driverPhone");
                    String driverCard = UrlParamUtils.getParam(result, "driverCard");
                    String driverName = UrlParamUtils.getParam(result, "driverName");
                    // Only a code whose role parameter equals DRIVER opens the invite screen with
                    // phone, card and name; a leader code such as the one this screen shows is
                    // refused with a toast.
                    if (LoginInfoEntity.ROLE_DRIVER.equals(role)) {
                        DriverInfoEntity driverInfoEntity = new DriverInfoEntity();
                        driverInfoEntity.driverPhone = driverPhone;
                        driverInfoEntity.driverCard = driverCard;
                        driverInfoEntity.driverName = driverName;
                        InviteDriverActivity.startAct(this, driverInfoEntity);
                    } else {
                        ToastUtils.showToastResource(R.string.please_scan_qr_correctly);
                    }
                } catch (NoSuchAlgorithmException
                        | NoSuchPaddingException
                        | InvalidKeyException
                        | InvalidAlgorithmParameterException
                        | IllegalBlockSizeException
                        | BadPaddingException
                        | UnsupportedEncodingException e) {
                    e.printStackTrace();
                    ToastUtils.showToastResource(R.string.please_scan_qr_correctly);
                }
            }
        }
    }

    @OnClick({R.id.me_qr_album, R.id.me_qr_shared})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.me_qr_shared:
                // 分享
                showQRcode();
                break;
            // The album action passes "Me_QR" and two true flags to saveBitmapToGallery and does
            // not record a URI, so onDestroy never deletes this copy.
            case R.id.me_qr_album:
                //相册
                BitmapUtils.captureView(getWindow(), mCaptureContent,
                        bitmap -> BitmapUtils.saveBitmapToGallery(bitmap, "Me_QR", true, true));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_qr);
        mArgs = getIntent().getParcelableExtra(EXTRA_PARCEL_ARG);
        // A missing flag defaults to true and shows the invite button; false hides it with
        // INVISIBLE, which keeps its layout space.
        mIsShowScan = getIntent().getBooleanExtra(EXTRA_BOOL_IS_SHOW_SCAN, true);
        if (mIsShowScan) {
            mInviteDriverBtn.setVisibility(View.VISIBLE);
        } else {
            mInviteDriverBtn.setVisibility(View.INVISIBLE);
        }
        // Posting to the image view defers the work until after layout, so getWidth and getHeight
        // return the measured size used for the QR bitmap; encoding then runs on a pooled thread,
        // passing 10 as its priority.
        mQrImage.post(() -> ThreadPoolManager.executeOnForeThreadWithPriority(() -> {
            LeaderInfoEntity leaderInfoEntity = mArgs.leaderInfo;
            // The payload carries the leader's id card, name, id and phone with role CAPTAIN,
            // which onActivityResult refuses when such a code is scanned here.
            String content = QrContentBuilder.build(leaderInfoEntity.idCardNo, leaderInfoEntity.name,
                    leaderInfoEntity.id, leaderInfoEntity.phone,
                    LoginInfoEntity.ROLE_LEADER);
            int widthPixels = mQrImage.getWidth();
            int heightPixels = mQrImage.getHeight();
            Bitmap qrBitmap = common.qrcode.core.encode.QrCodeEncoder.createQrCode(content, widthPixels,
                    heightPixels, getAppIcon());
            // Views may only be touched on the main thread, so the finished bitmap is posted
            // there, ahead of other queued messages.
            MainThreadPoster.postAtFront(() -> mQrImage.setImageBitmap(qrBitmap));
        }, 10));

        // These texts are set right away, while the QR image arrives later from the posted task.
        mFleetNameTv.setText(mArgs.fleetInfo.fleetName);
        mLeaderNameTv.setText(getString(R.string.leader_name_format, mArgs.leaderInfo.name));
        mFleetNoTv.setText(getString(R.string.fleet_no_format, mArgs.fleetInfo.fleetCode));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //延迟删除已生成的二维码图片
        MainThreadPoster.postDelayed(() -> ThreadPoolManager.executeOnBackThread(() -> {
            //删除二维码
            ContentResolver contentResolver = CmtApplication.sInstance.getContentResolver();
            // Runs 4000 ms after destroy on a background thread, uses the application's
            // ContentResolver instead of this finished activity's, and deletes every image that
            // sharing inserted.
            for (Uri uri : mGenerateUris) {
                contentResolver.delete(uri, null, null);
            }
        }), 4000L);

    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.invite_driver_btn)
    void onInviteClick() {
        // On grant, the scan result comes back to onActivityResult under QR_SCAN_REQUEST; on
        // denial, only a toast explains why the camera is needed.
        RxPermissions rxPermissions = new RxPermissions(LeaderQrActivity.this);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                startActivityForResult(new Intent(LeaderQrActivity.this, CaptureActivity.class), QR_SCAN_REQUEST);
            } else {
                ToastUtils.showToastResource(R.string.permission_camera_desc);
            }
        });
    }
}
