/*
 * Shows the signed-in user's phone and avatar and lets the user replace the avatar from the
 * gallery or the camera, then crop and upload it. onResume calls initData, so the screen is
 * reloaded from CurrentUserUtils every time it returns to the front, for example after
 * ModifyPhoneActivity. A tap on modify_head_pic opens a bottom dialog. The camera choice asks for
 * CAMERA permission before takePhoto, and the gallery choice goes straight to selectPhoto.
 * onActivityResult chains the steps: a pick or capture result starts Crop into mHeadPicFile, and
 * the crop result starts uploadHeadPic, which stores the new URL and redraws the avatar.
 */
package cmt.chinaway.com.lite.module;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.UploadHeadPicResponseData;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.FileUtils;
import cmt.chinaway.com.lite.util.HeadPicTransformation;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soundcloud.android.crop.Crop;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.sql.SQLException;

/**
 * 老版本的个人中心，包括修改头像和修改电话
 *
 */
public class OldPersonalCenterActivity extends BaseActivity {
    /**
     * Set to this in onCreate; used to inflate the dialog, read system services and show toasts.
     */
    private Context mContext;
    /**
     * Shared by initData and the upload callback so both draw the avatar the same way; it is built
     * in onCreate and must exist before either runs.
     */
    private RequestOptions mRequestOptions;
    @BindView(R.id.head_pic)
    ImageView mHeadPic;
    @BindView(R.id.phone)
    TextView mPhone;

    /**
     * Kept so a second open can close the first dialog, and so each button handler can dismiss it.
     */
    private Dialog mSelectModelDialog;
    /**
     * Path of the file the camera app writes into; onActivityResult reads it back for
     * REQUEST_CODE_TAKE_PHOTO, so it must hold between takePhoto and the result.
     */
    private String mCurrentFilePath;
    /**
     * Crop output, always cacheDir/cropped.jpg; it stays null until a pick or capture result
     * arrives, which is what lets the crop result trigger an upload.
     */
    private File mHeadPicFile;
    /**
     * onActivityResult tests these codes before Crop.REQUEST_CROP, so they must differ from each
     * other and from the crop code or results are routed to the wrong branch.
     */
    public static final int REQUEST_CODE_IMAGE_SELECT = 1;
    public static final int REQUEST_CODE_TAKE_PHOTO = 2;

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.personal_center);
    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    @Override
    protected void titleLeftBtnOnClick() {
        finish();
    }

    /**
     * Reads the current user on every call, so a changed phone or head URL shows up. A failed
     * image load falls back to the default head image set in mRequestOptions.
     */
    private void initData() {
        UserInfo userInfo = CurrentUserUtils.getCurrentUser();

        mPhone.setText(userInfo.getPhone());
        Glide.with(this)
                .load(userInfo.getHeadUrl())
                .apply(mRequestOptions)
                .into(mHeadPic);
    }

    /**
     * Opens the system image picker; if the pictures directory is unavailable (null), nothing
     * starts and the dialog just closes.
     */
    private void selectPhoto() {
        File file = FileUtils.getPicturesDirectory();
        if (file != null) {
            mCurrentFilePath = new File(file, System.currentTimeMillis() + ".jpg").getAbsolutePath();
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_IMAGE_SELECT);
        }
    }

    /**
     * 弹出对话框让用户选择照片或相机
     */
    private void showPhotoSelectDialog() {
        // Closes a dialog that is still showing before a new one is built, so two sheets never
        // stack.
        if (mSelectModelDialog != null && mSelectModelDialog.isShowing()) {
            mSelectModelDialog.dismiss();
            mSelectModelDialog = null;
        }

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_pop_window, null);
        mSelectModelDialog = new Dialog(mContext, R.style.time_dialog);
        mSelectModelDialog.setCancelable(false);
        mSelectModelDialog.requestWindowFeature(1); //请求dialog无标题
        mSelectModelDialog.setContentView(view);
        mSelectModelDialog.setCanceledOnTouchOutside(true);
        Window window = mSelectModelDialog.getWindow();
        // Anchors the sheet at the bottom and stretches it to the full screen width in pixels,
        // e.g. 1080 on a 1080-pixel-wide display.
        window.setGravity(Gravity.BOTTOM);

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
        // 打开相机
        view.findViewById(R.id.pop_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Runtime permission request; takePhoto runs only when CAMERA is granted,
                // otherwise a toast explains why.
                new com.tbruyelle.rxpermissions2.RxPermissions(OldPersonalCenterActivity.this)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    takePhoto();
                                } else {
                                    ToastUtils.showToastResource(R.string.permission_camera_desc);
                                }
                            }
                        });

                mSelectModelDialog.dismiss();
            }
        });
        // 打开素材库
        view.findViewById(R.id.pop_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selectPhoto();
                mSelectModelDialog.dismiss();
            }
        });
        // 取消
        view.findViewById(R.id.pop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mSelectModelDialog.dismiss();
            }
        });
        mSelectModelDialog.show();

    }

    /**
     * Stops with a toast when no camera is available. Otherwise it names the output file by
     * current millis and passes its URI as EXTRA_OUTPUT with read and write grants, so the camera
     * app can write the full image there.
     */
    private void takePhoto() {
        if (!AppUtils.isCameraAvailable()) {
            AppUtils.showToast(mContext, mContext.getString(R.string.cannot_open_camera));
            return;
        }
        File file = FileUtils.getPicturesDirectory();
        if (file != null) {
            File picFile = new File(file, System.currentTimeMillis() + ".jpg");
            mCurrentFilePath = picFile.getAbsolutePath();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri photoUri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this,
                    "cmt.chinaway.com.jiedanbao", picFile) : Uri.fromFile(picFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
        }
    }

    /**
     * Success means subCode 0; it then saves the returned URL through CurrentUserUtils, so the
     * next initData shows it too, and reloads the avatar. A nonzero subCode only closes the
     * loading dialog, and a request failure shows the network hint.
     */
    private void uploadHeadPic() throws SQLException {
        showLoadingDialog();
        RequestUtils.uploadHeadPic(mHeadPicFile, new Consumer<BaseResponseEntity<UploadHeadPicResponseData>>() {
            @Override
            public void accept(BaseResponseEntity<UploadHeadPicResponseData> baseDataResponse) throws Exception {
                dismissLoading();
                if (baseDataResponse.getSubCode() == 0) {
                    ToastUtils.showToast(getString(R.string.edit_head_success_hint));
                    CurrentUserUtils.updateHeadUrl(baseDataResponse.getData().getPicUrl());

                        Glide.with(OldPersonalCenterActivity.this)
                                .load(baseDataResponse.getData().getPicUrl())
                                .apply(mRequestOptions)
                                .into(mHeadPic);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissLoading();
                showNetworkHint();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_IMAGE_SELECT) {    // 从相册中选择
                Uri uri = data.getData();
                // Every crop overwrites the same cache file.
                mHeadPicFile = new File(getCacheDir(), "cropped.jpg");
                Crop.of(uri, Uri.fromFile(mHeadPicFile)).start(this);
            } else if (requestCode == REQUEST_CODE_TAKE_PHOTO) {
                mHeadPicFile = new File(getCacheDir(), "cropped.jpg");
                // Builds the same kind of URI that takePhoto gave the camera, for the file at
                // mCurrentFilePath.
                Uri uri = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(this,
                        "cmt.chinaway.com.jiedanbao", new File(mCurrentFilePath)) :
                        Uri.fromFile(new File(mCurrentFilePath));
                Crop.of(uri, Uri.fromFile(mHeadPicFile)).start(this);
            } else if (requestCode == Crop.REQUEST_CROP) {
                // Upload runs only when a pick or capture set mHeadPicFile earlier in this
                // instance.
                if (mHeadPicFile != null) {
                    try {
                        uploadHeadPic();
                    } catch (SQLException e) {
                        Logger.errorWithThrowable(TAG, "got SQLException when uploadHeadPic", e);
                    }
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center_old);
        mContext = this;

        // Center-crops, uses the default head image as placeholder and on error, loads at HIGH
        // priority, then applies HeadPicTransformation.
        mRequestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_user_head_default)
                .error(R.mipmap.ic_user_head_default)
                .priority(com.bumptech.glide.Priority.HIGH)
                .transform(new HeadPicTransformation());
    }


    /**
     * Wired by OldPersonalCenterActivity_ViewBinding through a debounced listener.
     */
    @OnClick(R.id.modify_head_pic)
    void onModifyHeadPicClicked() {
        showPhotoSelectDialog();
    }

    @OnClick(R.id.modify_phone)
    void onModifyPhoneClicked() {
        Intent intent = new Intent(this, ModifyPhoneActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }
}
