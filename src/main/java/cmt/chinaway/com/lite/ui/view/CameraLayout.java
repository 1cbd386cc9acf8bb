package cmt.chinaway.com.lite.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;

/**
 * 证件拍摄区域：相机预览，上方是拍摄提示（标题和内容），右上角是帮助按钮。拍到的照片解码成 Bitmap 交给
 * PictureTakenListener。预览在 openCamera 时才加入，它的 surface 建好后打开相机。
 */
public class CameraLayout extends FrameLayout implements Camera.PictureCallback {

    public interface PictureTakenListener {
        void onTaken(Bitmap bitmap);
    }

    private final CameraPreview mPreview;
    private final TextView mAlertTitle;
    private final TextView mAlertContent;
    private final TextView mHelpView;
    private PictureTakenListener mPictureTakenListener;

    public CameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPreview = new CameraPreview(context, this);

        LinearLayout alert = new LinearLayout(context);
        alert.setOrientation(LinearLayout.VERTICAL);
        alert.setGravity(Gravity.CENTER_HORIZONTAL);
        alert.setPadding(24, 24, 24, 24);
        mAlertTitle = new TextView(context);
        mAlertTitle.setTextColor(Color.WHITE);
        mAlertTitle.setTextSize(16);
        mAlertContent = new TextView(context);
        mAlertContent.setTextColor(Color.WHITE);
        alert.addView(mAlertTitle);
        alert.addView(mAlertContent);
        addView(alert, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mHelpView = new TextView(context);
        mHelpView.setText(R.string.camera_help);
        mHelpView.setTextColor(Color.WHITE);
        mHelpView.setPadding(24, 24, 24, 24);
        addView(mHelpView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void openCamera() {
        if (mPreview.getParent() == null) {
            addView(mPreview, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mPreview.startCamera();
        }
    }

    public void takePicture() {
        mPreview.takePicture();
    }

    public void turnOnFlash() {
        mPreview.setFlashEnabled(true);
    }

    public void turnOffFlash() {
        mPreview.setFlashEnabled(false);
    }

    public void setHelpClickListener(View.OnClickListener listener) {
        mHelpView.setOnClickListener(listener);
    }

    public void setPictureTakenListener(PictureTakenListener listener) {
        mPictureTakenListener = listener;
    }

    public void setAlertText(String title, String content) {
        mAlertTitle.setText(title);
        mAlertContent.setText(content);
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap != null && mPictureTakenListener != null) {
            mPictureTakenListener.onTaken(bitmap);
        }
    }
}
