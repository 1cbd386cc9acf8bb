/*
 * Shows a modal confirmation dialog with an HTML-formatted message and two labelled buttons, and
 * runs an optional callback after either button closes it. newInstance stores the three strings in
 * the fragment arguments and onCreateDialog reads them back, so the text survives recreation. The
 * two Runnable listeners live only in fields and are not part of the arguments. Binding the
 * inflated layout through ButterKnife connects the button clicks to onOkClicked and
 * onCancelClicked.
 */
package cmt.chinaway.com.lite.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;

public class AlertDialogFragment extends AppCompatDialogFragment {

    /**
     * Bundle keys that newInstance writes and onCreateDialog reads; both sides must use the same
     * key for a value to arrive.
     */
    private static String messageKey = "message";
    private static String okButtonKey = "ok_button_name";
    private static String cancelButtonKey = "cancel_button_name";

    @BindView(R.id.cancel_button)
    TextView mCancelButton;
    @BindView(R.id.ok_button)
    TextView mOkButton;
    @BindView(R.id.message_text)
    TextView mMessageText;


    private Runnable okListener;
    private Runnable cancelListener;


    private String message;
    private String okButtonName;
    private String cancelButtonName;


    public static AlertDialogFragment newInstance(String message, String okButtonName, String cancelButtonName) {
        AlertDialogFragment fragment = new AlertDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString(messageKey, message);
        bundle.putString(okButtonKey, okButtonName);
        bundle.putString(cancelButtonKey, cancelButtonName);
        fragment.setArguments(bundle);

        return fragment;
    }


    public void setCancelListener(Runnable cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOkListener(Runnable okListener) {
        this.okListener = okListener;
    }


    @OnClick(R.id.cancel_button)
    public void onCancelClicked() {
        // The dialog is dismissed before the listener runs, so the listener's work happens with
        // this dialog already closing.
        dismiss();
        if (cancelListener != null) {
            cancelListener.run();
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments are read here, so getArguments() must be non-null; an instance built
        // without newInstance fails at this line.
        message = getArguments().getString(messageKey);
        okButtonName = getArguments().getString(okButtonKey);
        cancelButtonName = getArguments().getString(cancelButtonKey);

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Taps outside the dialog window do not close it; only the two buttons call dismiss here.
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(getContext(), R.layout.dialog_alert, null);
        dialog.setContentView(view);
        // Binding must come after setContentView so the views exist; the generated binding throws
        // if a required id is missing from the layout.
        ButterKnife.bind(this, view);
        // The message is parsed as HTML, so markup in it formats the text instead of showing as
        // literal tags.
        mMessageText.setText(Html.fromHtml(message));
        mOkButton.setText(okButtonName);
        mCancelButton.setText(cancelButtonName);
        return dialog;
    }

    @OnClick(R.id.ok_button)
    public void onOkClicked() {
        dismiss();
        if (okListener != null) {
            okListener.run();
        }
    }

    @Override
    public int getTheme() {
        return R.style.alert_dialog;
    }

}
