package cmt.chinaway.com.lite.module.verification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.verification.photo.PhotoSelector;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.oss.OssTools;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.PhotoPicker;
import cmt.chinaway.com.lite.util.ToastUtils;

import com.bratavik.android.fragment.SingleSelectDialog;

/**
 * 车队长认证：上传身份证正反面，填写姓名、身份证号和手机号，提交 verifyCaptain。
 */
public class LeaderVerifyActivity extends BaseActivity implements SingleSelectDialog.OnItemSelectListener {
    private EditText mNameInput;
    private EditText mCardInput;
    private EditText mPhoneInput;
    private ImageView mFrontImage;
    private ImageView mBackImage;
    private String mFrontUrl;
    private String mBackUrl;

    private final PhotoSelector mPhotoSelector = new PhotoSelector(this::onPhotoResult);

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, LeaderVerifyActivity.class));
    }

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.leader_verify);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_verify);
        mNameInput = findViewById(R.id.leader_verify_name);
        mCardInput = findViewById(R.id.leader_verify_card);
        mPhoneInput = findViewById(R.id.leader_verify_phone);
        mFrontImage = findViewById(R.id.verify_to_id_card_1);
        mBackImage = findViewById(R.id.verify_to_id_card_2);
        UserInfo user = CurrentUserUtils.getCurrentUser();
        if (user != null) {
            mPhoneInput.setText(user.getPhone());
        }
        mFrontImage.setOnClickListener(v -> PhotoPicker.showPhotoSourceDialog(this, "1"));
        mBackImage.setOnClickListener(v -> PhotoPicker.showPhotoSourceDialog(this, "2"));
        findViewById(R.id.verify_next).setOnClickListener(v -> submit());
    }

    @Override
    public void onItemSelect(String tag, String item) {
        if (PhotoPicker.isTakePhotoOption(item)) {
            mPhotoSelector.takePhoto(this, tag);
        } else {
            mPhotoSelector.selectPhoto(this, tag);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPhotoSelector.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 选中的照片先显示，再上传到 OSS；上传成功后记下地址。
     */
    private void onPhotoResult(String type, Uri uri) {
        if (uri == null) {
            return;
        }
        boolean front = "1".equals(type);
        (front ? mFrontImage : mBackImage).setImageURI(uri);
        if (front) {
            mFrontUrl = null;
        } else {
            mBackUrl = null;
        }
        showLoadingDialog();
        OssTools.upload(url -> {
            dismissLoading();
            if (front) {
                mFrontUrl = url;
            } else {
                mBackUrl = url;
            }
        }, msg -> {
            dismissLoading();
            ToastUtils.showToast(msg);
        }, getLifecycle(), uri, "jpg");
    }

    private void submit() {
        String name = mNameInput.getText().toString().trim();
        String card = mCardInput.getText().toString().trim();
        String phone = mPhoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(mFrontUrl) || TextUtils.isEmpty(mBackUrl)) {
            ToastUtils.showToast(getString(R.string.leader_verify_photo_empty));
            return;
        }
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card) || TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getString(R.string.leader_verify_info_empty));
            return;
        }
        showLoadingDialog();
        RxUtils.subscribeData(ApiFactory.getCarDriverService().verifyCaptain(mFrontUrl, mBackUrl, card, name, phone), data -> {
            dismissLoading();
            ToastUtils.showToast(getString(R.string.leader_verify_submitted));
            finish();
        }, throwable -> {
            dismissLoading();
            if (throwable instanceof ServiceException) {
                ToastUtils.showToast(((ServiceException) throwable).getErrorMsg());
            } else {
                showNetworkHint(throwable);
            }
        });
    }
}
