/*
 * Shows a guide dialog at most once per user, recording that in preferences under a key ending in
 * the current user id. When the flag is already set, the listener runs at once and nothing is
 * shown. Otherwise the confirm button opens a web page and the cancel button just closes the
 * dialog, and both then call the listener. Dismissing the dialog any other way does not call the
 * listener.
 */
package cmt.chinaway.com.lite.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.jsapp.JsApp;
import cmt.chinaway.com.lite.module.CommonWebActivity;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.PrefUtils;

public class GuideDialogHelper {
    private Activity activity;
    private Dialog dialog;

    public interface OnGuideFinishedListener {
        void onFinished();
    }

    public GuideDialogHelper(Activity act) {
        this.activity = act;
    }

    public void show() {
        showGuide(null, R.string.event_first_tips);
    }

    public void showWithMessage(int msgId) {
        showGuide(null, msgId);
    }

    public void showWithListener(OnGuideFinishedListener listener) {
        showGuide(listener, R.string.event_first_tips);
    }

    public void showGuide(final OnGuideFinishedListener listener, int msgId) {
        String userId = CurrentUserUtils.getCurrentUserId();
        // The key is built by string concatenation, so a null user id yields a key ending in
        // "null" that all such users share.
        boolean isShowed = PrefUtils.getBoolean(
                activity,
                PrefUtils.prefFileName,
                "IS_FIRST_SHOW_GUIDEVIEW_DIALOG_" + userId,
                false);

        if (isShowed) {
            if (listener != null) {
                listener.onFinished();
            }
            return;
        }

        View view = View.inflate(activity, R.layout.event_guid_tip_dialog, null);
        TextView msg = view.findViewById(R.id.msg1);
        msg.setText(msgId);
        view.findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null and isShowing checks let a late tap run without touching a dialog that
                // is already gone. Clearing the field keeps the helper from holding it afterwards.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
                Intent intent = new Intent(activity, CommonWebActivity.class);
                intent.putExtra("url", JsApp.REPORT_DETAIL_URL);
                intent.putExtra("need_subtitlebar", false);
                activity.startActivity(intent);
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
        dialog = new Dialog(activity, R.style.alert_dialog);
        dialog.setContentView(view);

        dialog.show();
        // The flag is saved as soon as the dialog is shown, before any button is pressed, so the
        // guide does not reappear for this user even if it is closed without a choice.
        PrefUtils.putBoolean(activity, PrefUtils.prefFileName, "IS_FIRST_SHOW_GUIDEVIEW_DIALOG_" + userId, true);
    }
}
