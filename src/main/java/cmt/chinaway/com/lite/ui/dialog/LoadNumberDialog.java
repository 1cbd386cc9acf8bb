/*
 * Dialog for entering a decimal number, three quarters of the screen wide when shown. The layout
 * is inflated by hand and bound with ButterKnife before it becomes the content view. Cancel
 * dismisses the dialog and the input is filtered by DecimalInputWatcher. The confirm button does
 * nothing until a listener is supplied, and that listener reads the entry through getNumber.
 */
package cmt.chinaway.com.lite.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.cashbook.input.DecimalInputWatcher;

public class LoadNumberDialog extends Dialog {

    @BindView(R.id.cancel_btn)
    View         mCancelBtn;
    @BindView(R.id.confirm_btn)
    View         mConfirmBtn;
    @BindView(R.id.number_dialog_input)
    EditText     mEditText;

    public LoadNumberDialog(Context context) {
        this(context, R.style.alert_dialog);
    }

    public LoadNumberDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Binding runs against the inflated view before setContentView, so the fields are set
        // before bindListeners uses them.
        View view = LayoutInflater.from(context).inflate(R.layout.load_number_dialog, null);
        ButterKnife.bind(this, view);
        setContentView(view);
        bindListeners();
    }

    private void bindListeners() {
        mCancelBtn.setOnClickListener(v -> dismiss());
        mEditText.addTextChangedListener(new DecimalInputWatcher(mEditText));
    }

    public String getNumber() {
        // Returns the raw text, which may be empty; parsing is left to the caller.
        return mEditText.getText().toString();
    }

    /**
     * Replaces any earlier listener, and the dialog does not dismiss itself on confirm, so the
     * listener must do so.
     */
    public void setConfirmListener(View.OnClickListener listener) {
        mConfirmBtn.setOnClickListener(listener);
    }

    @Override
    public void show() {
        super.show();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For example, a display 1080 pixels wide gives a dialog 810 pixels wide.
        lp.width = (int) (display.getWidth() * 0.75); //设置宽度
        getWindow().setAttributes(lp);
    }
}
