/*
 * Shows card details in a CardInfoFragment built from whatever the launching intent carries under
 * "extra.data". That can be nothing, a DriverInfoEntity, a bank card number looked up on the
 * server, or a CardInfo. Both display methods replace the container's fragment under the tag
 * "CardInfo", which onCreate checks before adding one. When the fragment submits, onSubmit opens
 * the contract-signing web page with the driver's card, name and phone in the query, then
 * finishes.
 */
package cmt.chinaway.com.lite.module.verification;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.base.BaseDataFragment;
import cmt.chinaway.com.lite.callback.SubmitListener;
import cmt.chinaway.com.lite.jsapp.JsApp;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;
import cmt.chinaway.com.lite.module.verification.api.request.CarDriverQueries;
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoResponse;
import cmt.chinaway.com.lite.module.verification.fragment.CardInfoFragment;
import cmt.chinaway.com.lite.module.verification.upload.CardInfo;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.analytics.PageTracker;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import app.functional.Consumer;
import app.functional.Provider;
import app.util.IntentUtils;

public class CardInfoActivity extends BaseActivity implements SubmitListener {

    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.card_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_info);
        // This runs until the fragment is added. After recreation the fragment manager restores
        // an existing fragment, and adding another would duplicate it.
        if (getSupportFragmentManager().findFragmentByTag("CardInfo") == null) {
            Intent intent = getIntent();
            // With no extras, an empty DriverInfoEntity is shown so the form still appears.
            Bundle extras = IntentUtils.getExtrasSafe(intent);
            if (extras == null) {
                displayCardInfoContent(new DriverInfoEntity());
                return;
            }
            // Dispatches on the runtime type of the extra; an unsupported type throws instead of
            // showing a blank page.
            final Object data = extras.get("extra.data");
            if (data == null) {
                displayCardInfoContent(new DriverInfoEntity());
            } else if (data instanceof DriverInfoEntity) {
                displayCardInfoContent(((DriverInfoEntity) data));
            } else if (data instanceof String) {
                /* 根据银行卡返回司机信息 */
                String bankNum = (String) data;
                Dialog dialog = DialogHelper.createLoadingDialog(this, true);
                // The "银行卡" timing is ended in both the success and the error callback, so every
                // begin has a matching end.
                PageTracker.getInstance().begin("银行卡");
                // bindToLifecycle ties the request to the activity's lifecycle, so the callbacks
                // do not touch a destroyed activity.
                RxUtils.subscribeWithError(CarDriverQueries.findDriverByCard(bankNum)
                        .compose(this.<DriverInfoResponse>bindToLifecycle()), (response) -> {
                    dialog.dismiss();
                    // When no driver is found, the server message is shown and no fragment is
                    // added.
                    if (response.getData() == null) {
                        ToastUtils.showQueryMessage(response.getErrorMsg());
                    } else {
                        displayCardInfoContent(response.getData());
                    }
                  PageTracker.getInstance().end("银行卡");
                }, (throwable) -> {
                    ToastUtils.showQueryMessage(null);
                    dialog.dismiss();
                  PageTracker.getInstance().end("银行卡");
                });
            } else if (data instanceof CardInfo) {
                displayCardInfoContent(((CardInfo) data));
            } else {
                throw new IllegalArgumentException("Not supported extra type:" + data);
            }
        }
    }

    /**
     * Hands the fragment a consumer that fills its CardInfo, using the same entity as both driver
     * and payee.
     */
    private void displayCardInfoContent(DriverInfoEntity data) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseDataFragment fragment = new CardInfoFragment();
        //noinspection CodeBlock2Expr
        fragment.updateData(
            (Consumer<CardInfo>) (card) -> {
                card.driverInfo = data;
                card.payeeInfo = data;
            });
        // The tag must stay "CardInfo", matching the lookup in onCreate that prevents duplicates
        // after recreation.
        transaction.replace(R.id.card_info_container, (Fragment) fragment, "CardInfo");
        transaction.commit();
    }

    /**
     * Copies the driver info, mode, extra and status from the passed CardInfo into the fragment's
     * card; payeeInfo is also taken from driverInfo.
     */
    private void displayCardInfoContent(CardInfo value) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        BaseDataFragment fragment = new CardInfoFragment();

        fragment.updateData(
            (Consumer<CardInfo>) (card) -> {
                card.driverInfo = value.driverInfo;
                card.payeeInfo = value.driverInfo;
                card.mode = value.mode;
                card.extra = value.extra;
                card.status = value.status;
            });
        transaction.replace(R.id.card_info_container, (Fragment) fragment, "CardInfo");
        transaction.commit();
    }

    /**
     * Each query value is URI-encoded, so a name such as "A B" becomes "A%20B" and cannot break
     * the query string. The activity finishes even when the provider is null or does not yield a
     * CardInfo.
     */
    @Override
    public <T> void onSubmit(Provider<T> provider) {
        if (provider != null && provider.get() instanceof CardInfo) {
            CardInfo info = (CardInfo) provider.get();
            WebAppActivity.start(this, String.format("%s?driverCard=%s&driverName=%s&driverPhone=%s",
                JsApp.SIGN_CONTRACT_URL, Uri.encode(info.driverInfo.driverCard), Uri.encode(info.driverInfo.driverName),
                Uri.encode(info.driverInfo.driverPhone)), null);
        }
        finish();
    }
}
