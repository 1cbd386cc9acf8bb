/*
 * Payee bank-card form: the user enters the account holder name, card number, bank, ID number and
 * phone, and the code submits them to the car-driver service, then hands the result to the host
 * activity through SubmitListener. When focus leaves the card-number field, a chain of lookups
 * runs: find the bank by card number, check that the bank is supported, then check whether the
 * card is a type-2 card. The three Disposables for that chain are kept in fields and cancelled
 * before each new chain and again in onDestroy. The form data's cached flag picks the mode. When
 * cached, the code shows the toggle header and the "next to sign" label and writes edits to
 * CacheStore on pause; otherwise it hides the header and the button saves the details directly.
 * While the toggle is on, every input is disabled and saving skips validation.
 */
package cmt.chinaway.com.lite.module.verification.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.disposables.Disposable;

import app.functional.Provider;
import app.util.ObjectUtils;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.callback.SubmitListener;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.module.verification.BankSearchActivity;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.verification.cache.CardInfoCache;
import cmt.chinaway.com.lite.module.verification.entity.CheckType2BankCardResponse;
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoEntity;
import cmt.chinaway.com.lite.module.verification.upload.CardInfo;
import cmt.chinaway.com.lite.module.verification.utils.ViewUtils;
import cmt.chinaway.com.lite.util.AnalyticsUtils;
import cmt.chinaway.com.lite.util.CacheStore;
import cmt.chinaway.com.lite.util.DialogHelper;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.util.ValidationUtils;
import cmt.chinaway.com.lite.ui.view.FormLabel;

/**
 * Implements OnCheckedChangeListener itself so onCreateView can register the fragment on mToggle.
 */
public class CardInfoFragment extends VerificationFormFragment<CardInfo> implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.info_bank_name)
    EditText mBankName;
    @BindView(R.id.info_bank_name_label)
    FormLabel mBankNameLabel;
    @BindView(R.id.info_bank_card_no)
    EditText mBankCardNo;
    @BindView(R.id.info_bank_card_no_label)
    FormLabel mBankCardNoLabel;
    @BindView(R.id.info_bank)
    TextView mBank;
    @BindView(R.id.info_bank_label)
    FormLabel mBankLabel;
    @BindView(R.id.info_id_card_no)
    EditText mIdCardNo;
    @BindView(R.id.info_id_card_no_label)
    FormLabel mIdCardNoLabel;
    @BindView(R.id.info_phone_num)
    EditText mPhoneNum;
    @BindView(R.id.info_phone_num_label)
    FormLabel mPhoneNumLabel;
    @BindView(R.id.next_to_sign)
    Button mNext2Sign;
    @BindView(R.id.card_info_toggle_header)
    View mToggleHeadContainer;
    @BindView(R.id.card_info_add_title)
    View mAddHeadTitler;
    @BindView(R.id.info_toggle)
    ToggleButton mToggle;

    @BindView(R.id.type2card_hint_tv)
    TextView mType2CardHintTv;

    /**
     * Handles for the three chained card lookups started by onBankCardFocusChange. Each is
     * disposed and nulled before a new chain starts and disposed again in onDestroy, so a late
     * response for an earlier card number cannot overwrite the bank field or the type-2 hint.
     */
    private Disposable bankCheckSubscription;
    private Disposable bankSupportSubscription;
    private Disposable type2CheckSubscription;

    /**
     * Stores a fresh CardInfo under the "extra.data" argument key, so a newly created fragment
     * always carries one.
     */
    public CardInfoFragment() {
        putParcelableArgument("extra.data", new CardInfo());
    }

    @OnClick(R.id.info_bank)
    void onBankClick() {
        Intent intent = new Intent(getActivity(), BankSearchActivity.class);
        // Request code 100 is matched in onActivityResult, which reads the chosen bank name back
        // from the "extra.data" extra.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked locks every label and input, and onSaveClick then skips validation and sends
        // only the saveDriverPayee call. Unchecked restores editing. The text in the fields is
        // left as it is either way.
        if (isChecked) {
            mBankCardNoLabel.setEnable(false);
            mBankLabel.setEnable(false);
            mBankNameLabel.setEnable(false);
            mPhoneNumLabel.setEnable(false);
            mIdCardNoLabel.setEnable(false);

            mBankName.setEnabled(false);
            mBankCardNo.setEnabled(false);
            mBank.setEnabled(false);
            mPhoneNum.setEnabled(false);
            mIdCardNo.setEnabled(false);
        } else {
            mBankCardNoLabel.setEnable(true);
            mBankLabel.setEnable(true);
            mBankNameLabel.setEnable(true);
            mPhoneNumLabel.setEnable(true);
            mIdCardNoLabel.setEnable(true);

            mBankName.setEnabled(true);
            mBankCardNo.setEnabled(true);
            mBank.setEnabled(true);
            mPhoneNum.setEnabled(true);
            mIdCardNo.setEnabled(true);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_info, container, false);
        // Listeners are attached only after binding, because mToggle, mBankName and mBankCardNo
        // stay null until ButterKnife.bind fills them. unbinder holds that binding so it can be
        // released later.
        unbinder = ButterKnife.bind(this, view);

        mToggle.setOnCheckedChangeListener(this);
        // Each change to the holder name gives autoFillIdCard a chance to copy the driver's ID
        // number in.
        ViewUtils.addChangeListener(this::autoFillIdCard, mBankName);
        mBankCardNo.setOnFocusChangeListener(this::onBankCardFocusChange);
        return view;
    }

    /**
     * The host activity must implement SubmitListener, or the cast throws ClassCastException. A
     * detached fragment (null activity) drops the submission without notice. data may be null,
     * which is what the non-cached save passes.
     */
    private void submitForm(Provider<CardInfo> data) {
        ObjectUtils.acceptIfNonNull(getActivity(), activity -> ((SubmitListener) activity).onSubmit(data));
    }

    /**
     * Fills the ID number only when the typed holder name and the retained driver's name match
     * exactly; for example "A" and "A " do not match. With no driverInfo nothing happens, and a
     * mismatch never clears the ID field.
     */
    private void autoFillIdCard() {
        ObjectUtils.acceptIfNonNull(getRetainedState().driverInfo, driverInfo -> {
            String name = mBankName.getText().toString();
            if (name.equals(driverInfo.driverName)) {
                mIdCardNo.setText(driverInfo.driverCard);
            }
        });
    }

    /**
     * Returns true when a check fails, and shows a toast for the first failing field only. The
     * checks run in this order: holder name, card number, bank, ID number, phone. The phone is
     * optional: an empty phone passes, and a non-empty one must be valid.
     */
    private boolean validateForm() {
        if (ViewUtils.isEmpty(mBankName)) {
            ToastUtils.showToastResource(R.string.please_input_bank_name);
            return true;
        }
        if (ViewUtils.isEmpty(mBankCardNo)) {
            ToastUtils.showToastResource(R.string.please_input_bank_card);
            return true;
        }
        if (ViewUtils.isEmpty(mBank)) {
            ToastUtils.showToastResource(R.string.please_input_bank);
            return true;
        }
        if (!ValidationUtils.isValidIdCard(mIdCardNo.getText().toString())) {
            ToastUtils.showToastResource(R.string.warining_id_card_illegal);
            return true;
        }
        if (ViewUtils.isNotEmpty(mPhoneNum)) {
            if (!ValidationUtils.isValidPhone(mPhoneNum.getText().toString())) {
                ToastUtils.showToastResource(R.string.warning_contact_phone_illegal);
                return true;
            }
        }

        return false;
    }

    //检查银行卡并自动填入开户行、判断是否属于2类卡
    private void onBankCardFocusChange(View v, boolean hasFocus) {
        // Runs only when focus leaves the card field; gaining focus is ignored.
        if (hasFocus) {
            return;
        }

        final String bankCardNo = mBankCardNo.getText().toString();
        // An empty number starts no lookup and leaves the earlier bank text and type-2 hint as
        // they are.
        if (TextUtils.isEmpty(bankCardNo)) {
            return;
        }

        // Cancels any chain still running for a previous number. The fields are then nulled so
        // that they only ever refer to the current chain.
        ObjectUtils.acceptIfNonNull(bankCheckSubscription, Disposable::dispose);
        ObjectUtils.acceptIfNonNull(bankSupportSubscription, Disposable::dispose);
        ObjectUtils.acceptIfNonNull(type2CheckSubscription, Disposable::dispose);

        bankCheckSubscription = null;
        bankSupportSubscription = null;
        type2CheckSubscription = null;

        // Step one looks up the bank by card number. A null data payload ends the chain with
        // nothing changed.
        this.bankCheckSubscription = RxUtils.subscribeOnly(ApiFactory.getCarDriverService().getBankInfoByCardNo(bankCardNo), response -> {
            ObjectUtils.acceptIfNonNull(response.getData(), bankCheck -> {
                if (TextUtils.isEmpty(bankCheck.name)) {
                    //为空值时清空已填银行
                    ObjectUtils.acceptIfNonNull(mBank, view -> view.setText(null));
                    // The type-2 check still runs when no bank name comes back.
                    checkType2Card(bankCardNo);
                } else {
                    // Step two asks whether the recognized bank is supported. Its Disposable is
                    // assigned inside the first callback, so a later focus loss can still cancel
                    // it.
                    this.bankSupportSubscription = RxUtils.subscribeOnly(ApiFactory.getCarDriverService().checkBank(bankCheck.name), supportResp -> {
                        ObjectUtils.acceptIfNonNull(supportResp.getData(), support -> {
                            // Only a supported bank is written into mBank and goes on to the
                            // type-2 check. An unsupported bank leaves mBank unchanged and shows
                            // the server message in a formatted toast, or nothing if the message
                            // is empty.
                            if (support.support) {
                                ObjectUtils.acceptIfNonNull(mBank, view -> view.setText(bankCheck.name));
                                checkType2Card(bankCardNo);
                            } else if (!TextUtils.isEmpty(support.message)) {
                                ToastUtils.showToast(CmtApplication.instance.getString(R.string.format_bank_card_not_support, support.message));
                            }
                        });
                    });
                }
            });
        });

    }

    /**
     * Step three shows the type-2 hint when the service reports a type-2 card and hides it
     * otherwise. An unsuccessful response, or an error passed to the empty error handler, leaves
     * the hint as it was.
     */
    private void checkType2Card(String bankCardNumber) {
        this.type2CheckSubscription = RxUtils.subscribeWithError(ApiFactory.getCarDriverService().checkSecondBankCard(bankCardNumber), response -> {
            if (response.isSusscess()) {
                CheckType2BankCardResponse data = response.getData();
                if (data.isType2Card()) {
                    mType2CardHintTv.setVisibility(View.VISIBLE);
                } else {
                    mType2CardHintTv.setVisibility(View.GONE);
                }
            }
        }, throwable -> {

        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Cached data: the button reads "next to sign", and the header stays unless hideHeader is
        // set. Non-cached data: the header and title are always hidden and the button reads
        // "save".
        withFormData(data -> {
            if (data.cached) {
                mNext2Sign.setText(R.string.next_to_sign);
                if (data.hideHeader) {
                    mToggleHeadContainer.setVisibility(View.GONE);
                    mAddHeadTitler.setVisibility(View.GONE);
                }

            } else {
                mToggleHeadContainer.setVisibility(View.GONE);
                mAddHeadTitler.setVisibility(View.GONE);
                mNext2Sign.setText(R.string.save);
            }

            // Restores previously entered payee fields. mBankName is set last, after mIdCardNo, so
            // the name change listener's autoFillIdCard can still replace the restored ID number
            // when the name equals the driver's.
            ObjectUtils.acceptIfNonNull(data.payeeInfo, info -> {
                mIdCardNo.setText(info.payeeIdCard);
                mPhoneNum.setText(info.payeeMobile);
                mBank.setText(info.payeeBankName);
                mBankCardNo.setText(info.payeeBankCardNumber);
                mBankName.setText(info.payeeName);
            });
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the bank picker's request code 100 is handled here, and resultCode is not checked:
        // any returned intent with a non-null "extra.data" string sets the bank. Other codes go to
        // the base class.
        if (requestCode == 100) {
            ObjectUtils.acceptIfNonNull(data, intent -> {
                String bank = intent.getStringExtra("extra.data");
                if (bank != null) {
                    mBank.setText(bank);
                }
            });
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels outstanding card lookups so their callbacks no longer run against the destroyed
        // fragment.
        ObjectUtils.acceptIfNonNull(bankCheckSubscription, Disposable::dispose);
        ObjectUtils.acceptIfNonNull(bankSupportSubscription, Disposable::dispose);
        ObjectUtils.acceptIfNonNull(type2CheckSubscription, Disposable::dispose);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only cached mode saves on pause. The current field text is copied into payeeInfo, or
        // into a new DriverInfoEntity when there is none, wrapped in a CardInfoCache and stored
        // through CacheStore.setVerifyExtra. A newly created entity goes only into the cache, not
        // back into the form data.
        withFormData(data -> {
            if (data.cached) {
                DriverInfoEntity info = data.payeeInfo;
                if (info == null) {
                    info = new DriverInfoEntity();
                }

                info.payeeIdCard = mIdCardNo.getText().toString();

                info.payeeMobile = mPhoneNum.getText().toString();

                info.payeeBankName = mBank.getText().toString();

                info.payeeBankCardNumber = mBankCardNo.getText().toString();

                info.payeeName = mBankName.getText().toString();

                CardInfoCache cache = new CardInfoCache();
                cache.info = info;
                CacheStore.setVerifyExtra(cache);
                Logger.info("CardInfoFragment", "LocalCache=" + cache);
            }
        });
    }

    @OnClick(R.id.next_to_sign)
    void onSaveClick() {
        withFormData(data -> {
            // Cached mode with the toggle on ignores the typed fields. It sends saveDriverPayee
            // with the string "false" and, on success, submits a CardInfoHolderSupplier built from
            // the form data. The loading dialog is dismissed on success, failure and error alike.
            if (data.cached && mToggle.isChecked()) {
                boolean notShow = false;
                final String checkUseBankCard = String.valueOf(notShow);
                final Dialog dialog = DialogHelper.createLoadingDialog(getActivity(), false);
                RxUtils.subscribeWithError(ApiFactory.getCarDriverService().saveDriverPayee(checkUseBankCard), result -> {
                    if (result.isSusscess()) {
                        withFormData(cardInfo -> submitForm(new CardInfoHolderSupplier(cardInfo)));
                    } else {
                        ToastUtils.showSubmitMessage(result.getErrorMsg());
                    }
                    dialog.dismiss();
                }, throwable -> {
                    ToastUtils.showSubmitMessage(null);
                    dialog.dismiss();
                });
                return;
            }
            if (validateForm()) {
                //若表单有错则拦截
                return;
            }

            // The driver ID card comes from driverInfo in cached mode and from payeeInfo
            // otherwise, falling back to "" when that source is null. customerIsBankerString is
            // always "true".
            String driverCard = data.cached
                    ? ObjectUtils.mapIfNonNull(data.driverInfo, info -> info.driverCard, "")
                    : ObjectUtils.mapIfNonNull(data.payeeInfo, info -> info.driverCard, "");
            boolean sameInAndOut = true;
            String customerIsBankerString = String.valueOf(sameInAndOut);
            // This is "0" when cached and "1" otherwise. It is sent only by the non-cached
            // saveDriverPayeeDetails call, so the value actually sent is "1".
            String useTransportNum = data.cached ? "0" : "1";
            String payeeBankCardNumber = mBankCardNo.getText().toString();
            String payeeBankName = mBank.getText().toString();
            String payeeMobile = mPhoneNum.getText().toString();
            String payeeName = mBankName.getText().toString();
            String payeeIdCard = mIdCardNo.getText().toString();
            final Dialog dialog = DialogHelper.createLoadingDialog(getActivity(), false);
            // Non-cached mode saves all details, ends the fill-in analytics event and submits null
            // to the activity. Cached mode calls submitPayeeInfo and then submits a
            // CardInfoSupplier of the form data. In both modes a failed result shows its error
            // message and a thrown error shows the default submit message.
            if (!data.cached) {
                RxUtils.subscribeWithError(ApiFactory.getCarDriverService().saveDriverPayeeDetails(customerIsBankerString, driverCard, useTransportNum, payeeBankCardNumber, payeeBankName, payeeMobile, payeeName, payeeIdCard), result -> {
                    if (result.isSusscess()) {
                        AnalyticsUtils.endEvent("event_fillin_bankinfo_success");
                        submitForm(null);
                    } else {
                        ToastUtils.showSubmitMessage(result.getErrorMsg());
                    }
                    dialog.dismiss();
                }, throwable -> {
                    ToastUtils.showSubmitMessage(null);
                    dialog.dismiss();
                });
            } else {
                RxUtils.subscribeWithError(ApiFactory.getCarDriverService().submitPayeeInfo(customerIsBankerString, driverCard, payeeBankCardNumber, payeeBankName, payeeMobile, payeeName, payeeIdCard), result -> {
                    if (result.isSusscess()) {
                        withFormData(cardInfo -> submitForm(new CardInfoSupplier(cardInfo)));
                    } else {
                        ToastUtils.showSubmitMessage(result.getErrorMsg());
                    }
                    dialog.dismiss();
                }, throwable -> {
                    ToastUtils.showSubmitMessage(null);
                    dialog.dismiss();
                });
            }

        });
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Copies the current field text into the retained state's payeeInfo, creating and
        // attaching a new entity if there is none, before the base class saves its state. Unlike
        // onPause, this runs in both modes and writes nothing to CacheStore.
        DriverInfoEntity payeeInfo = getRetainedState().payeeInfo;
        if (payeeInfo == null) {
            payeeInfo = new DriverInfoEntity();
            getRetainedState().payeeInfo = payeeInfo;
        }

        payeeInfo.payeeIdCard = mIdCardNo.getText().toString();

        payeeInfo.payeeMobile = mPhoneNum.getText().toString();

        payeeInfo.payeeBankName = mBank.getText().toString();

        payeeInfo.payeeBankCardNumber = mBankCardNo.getText().toString();

        payeeInfo.payeeName = mBankName.getText().toString();
        super.onSaveInstanceState(outState);
    }
}
