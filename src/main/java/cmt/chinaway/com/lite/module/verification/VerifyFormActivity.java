package cmt.chinaway.com.lite.module.verification;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.callback.SubmitListener;
import cmt.chinaway.com.lite.jsapp.JsApp;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.verification.cache.DriverInfoCache;
import cmt.chinaway.com.lite.module.verification.entity.BeforeCreateInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.chinaway.com.lite.module.verification.fragment.CarInfoFragment;
import cmt.chinaway.com.lite.module.verification.fragment.CardInfoFragment;
import cmt.chinaway.com.lite.module.verification.fragment.DriverInfoFragment;
import cmt.chinaway.com.lite.module.verification.upload.CardInfo;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.util.CacheStore;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.ToastUtils;

import app.functional.Provider;
import app.util.IntentUtils;

/**
 * 认证表单：司机信息 → 车辆信息 → 收款信息 → 签约。Started by CertVerifyPreviewActivity with the
 * recognised BeforeCreateInfoEntity under "extra.data"; each step's fragment reports through
 * SubmitListener.onSubmit, which opens the next step.
 */
public class VerifyFormActivity extends BaseActivity implements SubmitListener {

    private static final String KEY_STEP = "step";

    private static final int STEP_DRIVER = 0;
    private static final int STEP_CAR = 1;
    private static final int STEP_CARD = 2;

    private int step = STEP_DRIVER;

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.user_verification);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_form);
        if (savedInstanceState == null) {
            BeforeCreateInfoEntity data = IntentUtils.getExtrasSafe(getIntent()).getParcelable("extra.data");
            // Locally cached input first, then the unfinished server record, then what was just
            // recognised from the photos.
            DriverInfoEntity driverInfo = new DriverInfoEntity();
            DriverInfoCache cache = CacheStore.getVerifyExtra();
            if (cache != null && cache.info != null) {
                driverInfo.merge(cache.info);
            }
            if (data != null) {
                if (data.unCompleteData != null && data.unCompleteData.driverInfo != null) {
                    driverInfo.merge(data.unCompleteData.driverInfo);
                }
                driverInfo.merge(data);
            }
            DriverInfoFragment fragment = new DriverInfoFragment();
            fragment.configure(state -> {
                state.driverInfo = driverInfo;
                state.firstFill = true;
            });
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.form_container_driver, fragment, "DriverInfo")
                    .commit();
        } else {
            step = savedInstanceState.getInt(KEY_STEP, STEP_DRIVER);
        }
        showStep(step);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_STEP, step);
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("DriverInfo");
        if (step == STEP_DRIVER && fragment instanceof DriverInfoFragment
                && ((DriverInfoFragment) fragment).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private void showStep(int step) {
        this.step = step;
        findViewById(R.id.form_container_driver).setVisibility(step == STEP_DRIVER ? View.VISIBLE : View.GONE);
        findViewById(R.id.form_container_car).setVisibility(step == STEP_CAR ? View.VISIBLE : View.GONE);
        findViewById(R.id.form_container_card).setVisibility(step == STEP_CARD ? View.VISIBLE : View.GONE);
    }

    private DriverInfoEntity getDriverInfo() {
        DriverInfoFragment fragment = (DriverInfoFragment) getSupportFragmentManager().findFragmentByTag("DriverInfo");
        return fragment == null ? null : fragment.getRetainedState().driverInfo;
    }

    /**
     * The car form needs the shared car data (colours, types, energy types) before it is built.
     */
    private void showCarForm() {
        DriverInfoEntity driverInfo = getDriverInfo();
        Dialog loadingDialog = DialogHelper.createLoadingDialog(this, true);
        RxUtils.subscribeWithError(ApiFactory.getCarDriverService().getCarData(), response -> {
            loadingDialog.dismiss();
            if (response.getData() == null) {
                ToastUtils.showQueryMessage(response.getErrorMsg());
            } else {
                CarInfoFragment fragment = new CarInfoFragment();
                fragment.configure(args -> {
                    args.carData = response.getData();
                    args.carId = driverInfo == null ? null : driverInfo.driverCard;
                    args.isResume = true;
                });
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.form_container_car, fragment, "CarInfo")
                        .commitAllowingStateLoss();
                showStep(STEP_CAR);
            }
        }, throwable -> {
            ToastUtils.showQueryMessage(null);
            loadingDialog.dismiss();
        });
    }

    private void showCardForm() {
        DriverInfoEntity driverInfo = getDriverInfo();
        BeforeCreateInfoEntity data = IntentUtils.getExtrasSafe(getIntent()).getParcelable("extra.data");
        CardInfoFragment fragment = new CardInfoFragment();
        fragment.configure(card -> {
            card.cached = true;
            card.driverInfo = driverInfo;
            card.beforeCreateInfo = data;
        });
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.form_container_card, fragment, "CardInfo")
                .commit();
        showStep(STEP_CARD);
    }

    @Override
    public <T> void onSubmit(Provider<T> provider) {
        switch (step) {
            case STEP_DRIVER: {
                // The driver form hands back the phone number it submitted.
                DriverInfoEntity driverInfo = getDriverInfo();
                if (provider != null && driverInfo != null && provider.get() instanceof String) {
                    driverInfo.driverPhone = (String) provider.get();
                }
                showCarForm();
            }
            break;
            case STEP_CAR:
                showCardForm();
                break;
            default:
                // Same as CardInfoActivity: a CardInfo payload opens the contract page.
                if (provider != null && provider.get() instanceof CardInfo) {
                    CardInfo info = (CardInfo) provider.get();
                    WebAppActivity.start(this, String.format("%s?driverCard=%s&driverName=%s&driverPhone=%s",
                            JsApp.SIGN_CONTRACT_URL, Uri.encode(info.driverInfo.driverCard), Uri.encode(info.driverInfo.driverName),
                            Uri.encode(info.driverInfo.driverPhone)), null);
                }
                finish();
                break;
        }
    }
}
