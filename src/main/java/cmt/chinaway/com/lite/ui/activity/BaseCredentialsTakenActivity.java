/*
 * Shows a camera screen for photographing a credential, with a help guide overlay, a flash toggle
 * and a camera permission flow. Subclasses choose the credential through getTakenType and receive
 * the captured Bitmap through onTaken. onCreate inflates the layout, wires the views in initView
 * and only then checks the permission, so mCameraLayout is assigned before checkPermission uses
 * it. Permission results are forwarded to PermissionUtils, which calls back into
 * onPermissionsGranted to open the camera or into onPermissionsDenied, which either finishes or
 * shows a settings dialog whose result comes back through onActivityResult and checks again. Every
 * action view is wired to one ActionClickListener class keyed by a click type, and mFlashState
 * tracks which flash icon is showing.
 */
package cmt.chinaway.com.lite.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.view.CameraLayout;

import com.bratavik.android.permission.PermissionUtils;
import com.bratavik.android.permission.SettingsDialog;

import app.util.FlashUtils;

import java.util.List;

public abstract class BaseCredentialsTakenActivity extends Activity implements CameraLayout.PictureTakenListener,
        PermissionUtils.PermissionCallbacks, PermissionUtils.RationaleCallbacks {

    /**
     * Values getTakenType may return; initView sets the help texts and sample image only for these
     * two.
     */
    protected static final int TYPE_DRIVER_LICENSE = 1;
    protected static final int TYPE_VEHICLE_LICENSE = 2;

    /**
     * Click types passed to ActionClickListener, one instance per view, to choose the branch its
     * onClick takes.
     */
    private static final int CLICK_TYPE_HELP = 1;
    private static final int CLICK_TYPE_TAKEN_PIC = 2;
    private static final int CLICK_TYPE_FLASH_LIGHT = 3;
    private static final int CLICK_TYPE_I_KNOW = 4;
    private static final int CLICK_CANCEL = 5;

    /**
     * Request code given to the settings dialog; onActivityResult reacts only to this code.
     */
    private static final int REQ_CODE = 250;
    private static final int RC_CAMERA_PERM = 102;
    private CameraLayout mCameraLayout;
    private View mHelperContent;
    private ImageView mFlashLight;
    /**
     * Whether this screen last turned the flash on, so the flash button knows which way to toggle;
     * it is reset in onResume and when the help guide opens.
     */
    private boolean mFlashState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_credentials_activity);

        initView(savedInstanceState);

        checkPermission();
    }

    /**
     * Opens the camera at once when the permission is already held; otherwise it requests it, and
     * the outcome arrives later through onPermissionsGranted or onPermissionsDenied.
     */
    private void checkPermission() {
        //有相机权限，直接执行
        if (PermissionUtils.hasPermissions(this, Manifest.permission.CAMERA)) {
            mCameraLayout.openCamera();
        } else {
            // 请求相机权限
            PermissionUtils.requestPermissions(this,
                    getString(R.string.label_rationale_camera),
                    RC_CAMERA_PERM,
                    Manifest.permission.CAMERA);
        }
    }

    /**
     * Receives the captured image as the PictureTakenListener callback registered on mCameraLayout
     * in initView.
     */
    abstract public void onTaken(Bitmap bitmap);

    /**
     * Read inside initView during this class's onCreate, before a subclass's own onCreate code
     * after super runs, so it must not depend on state set there.
     */
    protected abstract int getTakenType();

    private void initView(Bundle savedInstanceState) {
        mHelperContent = findViewById(R.id.help_content);
        mCameraLayout = findViewById(R.id.camera_layout);
        mCameraLayout.setHelpClickListener(new ActionClickListener(CLICK_TYPE_HELP));
        mCameraLayout.setPictureTakenListener(this);

        findViewById(R.id.camera_taken).setOnClickListener(new ActionClickListener(CLICK_TYPE_TAKEN_PIC));
        mFlashLight = findViewById(R.id.camera_flash);
        // Without a flash the button is hidden and gets no listener, so the flash-light click type
        // can fire only on devices that have one.
        if (FlashUtils.hasFlash(this)) {
            mFlashLight.setOnClickListener(new ActionClickListener(CLICK_TYPE_FLASH_LIGHT));
        } else {
            mFlashLight.setVisibility(View.GONE);
        }
        findViewById(R.id.i_know_action).setOnClickListener(new ActionClickListener(CLICK_TYPE_I_KNOW));
        findViewById(R.id.camera_cancel).setOnClickListener(new ActionClickListener(CLICK_CANCEL));

        int type = getTakenType();
        // Set drawable and hint prompt according to the taken picture.
        int tipsResId;
        int helpImageResId;
        int alertTitleResId;
        int alertContentResId;

        switch (type) {
            case TYPE_DRIVER_LICENSE:
                alertTitleResId = R.string.label_credential_driving_title;
                alertContentResId = R.string.label_credential_driving_prompt;
                tipsResId = R.string.label_credential_driving_prompt;
                helpImageResId = R.mipmap.img_help_jiashi;
                break;
            case TYPE_VEHICLE_LICENSE:
                alertTitleResId = R.string.label_credential_vehicle_title;
                alertContentResId = R.string.label_credential_vehicle_prompt;
                tipsResId = R.string.label_credential_vehicle_prompt;
                helpImageResId = R.mipmap.img_help_xingshi;
                break;
            // An unknown type returns early, skipping the alert text, help prompt and sample
            // image, which keep their layout defaults.
            default:
                return;
        }
        // The prompt string serves both as the alert content and as the help prompt text.
        mCameraLayout.setAlertText(getString(alertTitleResId), getString(alertContentResId));
        ((TextView) findViewById(R.id.help_prompt)).setText(tipsResId);
        ((ImageView) findViewById(R.id.license_sample)).setImageResource(helpImageResId);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to PermissionHelper
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings dialog's result is handled here: a user cancel closes the screen, and
        // any other result runs checkPermission again, which opens the camera or asks once more.
        if (requestCode == REQ_CODE) {
            if (SettingsDialog.RESULT_CANCELED_BY_USER == resultCode) {
                finish();
            } else {
                checkPermission();
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // After a permanent denial a new request would not show the system prompt, so a dialog
        // pointing to the app settings is shown instead; an ordinary denial just closes the
        // screen.
        boolean showDialog = PermissionUtils.somePermissionPermanentlyDenied(this, perms);
        if (showDialog) {
            SettingsDialog.Builder builder = new SettingsDialog.Builder(this);
            builder.setTitle(R.string.label_user_permission);
            builder.setRationale(R.string.label_rationale_camera);
            builder.setNegativeButton(R.string.cancel);
            builder.setPositiveButton(R.string.label_to_setting);
            // The dialog's result comes back through onActivityResult under this code.
            builder.setRequestCode(REQ_CODE);
            SettingsDialog dialog = builder.build();
            dialog.show();
        } else {
            finish();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        mCameraLayout.openCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flash is treated as off on every resume, so the next flash click takes the turn-on
        // branch.
        mFlashState = false;
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        //nothing
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        // Declining the rationale leaves no camera access, so the screen closes.
        finish();
    }

    /**
     * Hides the help guide and shows the camera preview again; both the I-know button and back use
     * it.
     */
    private void closeGuide() {
        mCameraLayout.setVisibility(View.VISIBLE);
        mHelperContent.setVisibility(View.GONE);
    }


    @Override
    public void onBackPressed() {
        // Back first dismisses the help guide if it is showing, and leaves the activity only when
        // the camera is already visible.
        if (mHelperContent.getVisibility() == View.VISIBLE) {
            closeGuide();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * One listener class for every action view; the click type fixed at construction picks the
     * behaviour, so a new action needs a constant, a case here and a registration in initView.
     */
    private class ActionClickListener implements View.OnClickListener {
        private int clickType;

        ActionClickListener(int clickType) {
            this.clickType = clickType;
        }

        @Override
        public void onClick(View v) {
            switch (clickType) {
                case CLICK_TYPE_HELP:
                    // Opening the help guide hides the camera and switches the flash off,
                    // resetting both the icon and the state so a later toggle starts from off.
                    mCameraLayout.setVisibility(View.GONE);
                    mHelperContent.setVisibility(View.VISIBLE);
                    if (FlashUtils.hasFlash(BaseCredentialsTakenActivity.this)) {
                        mCameraLayout.turnOffFlash();
                        mFlashLight.setImageResource(R.mipmap.ic_lightning_off);
                        mFlashState = false;
                    }
                    break;
                case CLICK_TYPE_TAKEN_PIC:
                    mCameraLayout.takePicture();
                    break;
                case CLICK_TYPE_FLASH_LIGHT:
                    if (mFlashState) {
                        mCameraLayout.turnOffFlash();
                        mFlashLight.setImageResource(R.mipmap.ic_lightning_off);
                    } else {
                        mCameraLayout.turnOnFlash();
                        mFlashLight.setImageResource(R.mipmap.ic_lightning_on);
                    }
                    // Flipped after the branch so it records the state just applied: a press while
                    // off turns the flash on, shows the on icon and leaves the state true.
                    mFlashState = !mFlashState;
                    break;
                case CLICK_TYPE_I_KNOW:
                    closeGuide();
                    break;
                case CLICK_CANCEL:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
