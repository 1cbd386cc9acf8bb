package cmt.chinaway.com.lite.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import cmt.chinaway.com.jiedanbao.R;

/**
 * 用户协议与隐私政策弹窗。启动页在用户同意前每次都显示它；返回键和点外部都不能关闭，只能点同意或不同意。
 * 监听器在 show 之后才设置，所以点击时再读取。
 */
public class PolicyDialog extends DialogFragment {

    private View.OnClickListener onAgreeListener;
    private View.OnClickListener onDisagreeListener;

    public void setOnAgreeListener(View.OnClickListener listener) {
        this.onAgreeListener = listener;
    }

    public void setOnDisagreeListener(View.OnClickListener listener) {
        this.onDisagreeListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.alert_dialog);
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_policy, container, false);
        view.findViewById(R.id.agree_btn).setOnClickListener(v -> {
            if (onAgreeListener != null) {
                onAgreeListener.onClick(v);
            }
        });
        view.findViewById(R.id.reject_btn).setOnClickListener(v -> {
            if (onDisagreeListener != null) {
                onDisagreeListener.onClick(v);
            }
        });
        return view;
    }
}
