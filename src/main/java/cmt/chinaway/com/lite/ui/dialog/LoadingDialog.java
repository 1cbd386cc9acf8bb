/*
 * Shows a progress dialog built from the loading layout, using the loading_dialog theme unless the
 * caller passes another theme.
 */
package cmt.chinaway.com.lite.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import cmt.chinaway.com.jiedanbao.R;

/**
 * 加载dialog
 */

public class LoadingDialog extends Dialog {


    public LoadingDialog(Context context) {
        this(context, R.style.loading_dialog);
    }


    /**
     * The content view is set during construction, so the dialog is ready before show() is called.
     */
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.loading_dialog_layout);
    }


    @Override
    public void show() {
       super.show();
    }
}
