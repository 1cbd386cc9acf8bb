/*
 * Collects a decimal number in a centered dialog. The constructor inflates the layout, binds the
 * views, sets the title and hint, and attaches DecimalInputWatcher to filter what is typed. show()
 * widens the window to three quarters of the screen width, and after a 200 ms delay it focuses the
 * field and opens the soft keyboard. The left button runs its listener if one is set and then
 * closes the dialog. The right button only runs its listener, so the caller reads getText() there
 * and decides when to dismiss.
 */
package cmt.chinaway.com.lite.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.lite.module.cashbook.input.DecimalInputWatcher;

import cmt.chinaway.com.jiedanbao.R;

import app.util.InputMethodUtils;

import java.util.Timer;
import java.util.TimerTask;

public class NumberInputNewDialog extends Dialog {

    @BindView(cmt.chinaway.com.jiedanbao.R.id.number_input_et)
    EditText mEditText;

    @BindView(cmt.chinaway.com.jiedanbao.R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.left)
    TextView mLeftBtn;

    @BindView(R.id.right)
    TextView mRight;

    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;

    public NumberInputNewDialog(Context context) {
        this(context, 0, 0);
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    /**
     * The right button does not dismiss the dialog; this listener must call dismiss() itself once
     * the input is accepted.
     */
    public void setRightClickListener(View.OnClickListener listener) {
        rightClickListener = listener;
    }

    @OnClick({R.id.left, R.id.right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.left:
                if (leftClickListener != null) {
                    leftClickListener.onClick(view);
                }
                dismiss();
                break;
            case R.id.right:
                if (rightClickListener != null) {
                    rightClickListener.onClick(view);
                }
                break;
            default:
                break;
        }
    }

    public void focusInputAndShowKeyboard() {
        mEditText.requestFocus();
        InputMethodUtils.showSoftInput(getContext(), mEditText);
    }

    @Override
    public void show() {
        super.show();
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.75);    //宽度设置为屏幕的0.75
        getWindow().setAttributes(p);     //设置生效
        // The timer thread fires once after 200 ms, which gives the window time to attach. The
        // work is posted to the EditText so the focus and keyboard calls run on the UI thread, and
        // cancel() ends the timer thread after its single run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                mEditText.post(() -> {
                    focusInputAndShowKeyboard();
                });
                timer.cancel();
            }
        }, 200);
    }

    /**
     * A titleRes or hintRes of zero or less means unset: the title falls back to add_text and the
     * hint stays as the layout defines it. ButterKnife.bind must run before any field is touched,
     * because the fields are null until then.
     */
    public NumberInputNewDialog(Context context, int titleRes, int hintRes) {
        super(context, cmt.chinaway.com.jiedanbao.R.style.alert_dialog);
        View root = LayoutInflater.from(context).inflate(cmt.chinaway.com.jiedanbao.R.layout.number_input_dialog_layout, null);
        setContentView(root);
        ButterKnife.bind(this, root);
        if (titleRes <= 0) {
            mTitleTv.setText(cmt.chinaway.com.jiedanbao.R.string.add_text);
        } else {
            mTitleTv.setText(titleRes);
        }
        if (hintRes > 0) {
            mEditText.setHint(hintRes);
        }
        mEditText.addTextChangedListener(new DecimalInputWatcher(mEditText));
    }
}
