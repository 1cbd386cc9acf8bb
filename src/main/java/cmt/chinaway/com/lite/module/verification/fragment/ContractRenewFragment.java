/*
 * Modal dialog that asks the user to renew a contract and cannot be closed by back, by touching
 * outside or by cancel; the renew button is its only exit. The caller registers a confirmCallback,
 * which the button runs before dismissing the dialog.
 */
package cmt.chinaway.com.lite.module.verification.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;

public class ContractRenewFragment extends AppCompatDialogFragment {
    private AbstractBaseActivity activity;

    /**
     * Held in a plain field, not in the arguments, so after the fragment is recreated it is null
     * and the button only dismisses.
     */
    private Runnable confirmCallback;

    public static ContractRenewFragment newInstance() {
        ContractRenewFragment fragment = new ContractRenewFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getTheme() {
        return R.style.alert_dialog;
    }

    public void setConfirmCallback(Runnable confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    @OnClick({R.id.renew_button})
    public void onButtonClicked() {
        if (confirmCallback != null) {
            confirmCallback.run();
        }

        dismiss();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The host context must be an AbstractBaseActivity; any other context throws
        // ClassCastException here.
        activity = (AbstractBaseActivity) getContext();
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        final View content = View.inflate(getContext(), R.layout.fragment_contact_renew, null);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(content);
        // swallow the back key so the dialog cannot be dismissed with it
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            return keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN;
        });
        // Binding the inflated content attaches the renew button's click handler, which calls
        // onButtonClicked.
        ButterKnife.bind(this, content);
        return dialog;
    }
}
