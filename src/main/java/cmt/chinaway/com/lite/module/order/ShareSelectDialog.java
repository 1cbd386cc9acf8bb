/*
 * Bottom sheet offering share channels. show creates the sheet, stores the caller's callback on it
 * and displays it under the tag "PhotoSelect". Close only dismisses; the WeChat button dismisses
 * and then reports the channel "wechat".
 */
package cmt.chinaway.com.lite.module.order;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ShareSelectDialog extends BottomSheetDialogFragment {

    /**
     * Set only through show; an instance made any other way has a null callback, which the WeChat
     * handler checks for.
     */
    private ShareCallback callback;

    private void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    public static void show(final AbstractBaseActivity activity, FragmentManager fragmentManager, final ShareCallback callback) {
        ShareSelectDialog fragment = new ShareSelectDialog();
        fragment.setCallback(callback);
        fragment.show(fragmentManager, "PhotoSelect");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        getContext();
        // The superclass builds the BottomSheetDialog; the layout must be set on it before the
        // findViewById calls below, or they find no buttons.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setContentView(R.layout.dialog_share_select);

        dialog.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dialog.findViewById(R.id.wechat_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the callback runs with the sheet already
                // closing.
                dismiss();
                if (callback != null) {
                    callback.onShare("wechat");
                }
            }
        });
        return dialog;
    }

    public interface ShareCallback {
        void onShare(String channel);
    }
}
