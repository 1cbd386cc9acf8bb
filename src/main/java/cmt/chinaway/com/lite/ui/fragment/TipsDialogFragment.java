package cmt.chinaway.com.lite.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import cmt.chinaway.com.jiedanbao.R;

/**
 * 提示弹窗：一段提示文字（可含 HTML，如 <br />）和一个按钮。点按钮先关闭弹窗，再执行确认回调。
 * 文字、按钮名和能否取消存放在 arguments 里，重建后仍然有效。
 */
public class TipsDialogFragment extends AppCompatDialogFragment {

    private static final String KEY_MESSAGE = "message";
    private static final String KEY_BUTTON = "button_name";
    private static final String KEY_CANCELABLE = "cancelable";

    private Runnable confirmListener;

    public static TipsDialogFragment newInstance(String message, String buttonName) {
        return newInstance(message, buttonName, true);
    }

    public static TipsDialogFragment newInstance(String message, String buttonName, boolean cancelable) {
        TipsDialogFragment fragment = new TipsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, message);
        bundle.putString(KEY_BUTTON, buttonName);
        bundle.putBoolean(KEY_CANCELABLE, cancelable);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setConfirmListener(Runnable confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        setCancelable(args.getBoolean(KEY_CANCELABLE, true));
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_tips, null);
        dialog.setContentView(view);
        ((TextView) view.findViewById(R.id.tips_text)).setText(Html.fromHtml(args.getString(KEY_MESSAGE, "")));
        TextView confirm = view.findViewById(R.id.confirm_btn);
        confirm.setText(args.getString(KEY_BUTTON));
        confirm.setOnClickListener(v -> {
            dismiss();
            if (confirmListener != null) {
                confirmListener.run();
            }
        });
        return dialog;
    }

    @Override
    public int getTheme() {
        return R.style.alert_dialog;
    }
}
