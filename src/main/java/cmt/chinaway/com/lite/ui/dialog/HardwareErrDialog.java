/*
 * Error dialog whose title and message are set from string resources, offering a cancel button or
 * a jump to the app's settings screen. ButterKnife.bind in the constructor fills the annotated
 * views and the click handler, so it has to follow setContentView. Both buttons dismiss the
 * dialog, and the settings one opens the settings first.
 */
package cmt.chinaway.com.lite.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.util.AppUtils;

public class HardwareErrDialog extends Dialog {
    private Context context;
    @BindView(R.id.title)      TextView        mTitleTv;
    @BindView(R.id.msg)        TextView        mMsgTv;

    public HardwareErrDialog(Context context) {
        this(context, R.style.alert_dialog);
    }

    public HardwareErrDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.hardware_error_tip_dialog);
        // Kept so onClick can open the app settings with it.
        this.context=context;
        ButterKnife.bind(this);
    }

    public void setMessageRes(int resId) {
        mMsgTv.setText(resId);
    }

    public void setTitleRes(int resId) {
        mTitleTv.setText(resId);
    }


    @OnClick({R.id.cancel, R.id.setting}) void onClick(View v){
        switch (v.getId()){
            case R.id.cancel:
                dismiss();
                break;
            case R.id.setting:
                AppUtils.openAppSettings(context);
                dismiss();
                break;
        }
    }

}
