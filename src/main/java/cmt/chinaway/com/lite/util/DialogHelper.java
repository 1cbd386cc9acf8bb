/*
 * Builds and shows the app's dialogs: alert dialogs with a title, text and buttons, a hardware
 * error dialog, two agreement dialogs whose text carries clickable AuthPrivacySpan links, and a
 * loading dialog. Several methods configure a CustomAlertDialog, call show and return it, so the
 * caller can dismiss it or attach more listeners. showAlertDialogWithButtons returns its dialog
 * without showing it. The agreement dialogs take their host from CmtApplication's top activity
 * rather than from a parameter.
 */
package cmt.chinaway.com.lite.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.module.fastlogin.dynamic.AuthPrivacySpan;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;
import cmt.chinaway.com.lite.ui.dialog.HardwareErrDialog;

import cn.com.chinatelecom.account.sdk.CtAuth;
import cn.com.chinatelecom.account.sdk.inter.UiHandler;

import app.util.ComponentCompat;
import app.thread.MainThreadPoster;

/**
 * 弹窗的方法封装到此类中
 */
public class DialogHelper {

    /**
     * 显示dialog对话框
     * @param context 上下文
     * @param title 对话框标题
     * @param message 对话框内容
     */
    public static CustomAlertDialog showTitleMessageDialog(Context context, int title, int message) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        // Here the int arguments are passed to setTitle and setContentTextRes, while
        // showTextMessageDialog below uses the String setters instead.
        dialog.setTitle(title);
        dialog.setContentTextRes(message);
        dialog.show();
        return dialog;
    }

    /**
     * 显示dialog对话框
     *
     * @param context 上下文
     * @param title   对话框标题
     * @param message 对话框内容
     */
    public static CustomAlertDialog showTextMessageDialog(Context context, String title, String message) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setTitleText(title);
        dialog.setContentText(message);
        dialog.show();
        return dialog;
    }

    /**
     * Unlike the alert helpers, it returns nothing, so the caller keeps no handle to dismiss this
     * dialog.
     */
    public static void showHardwareErrorDialog(Context context, int titleId, int descriptionId) {
        HardwareErrDialog dialog = new HardwareErrDialog(context);
        dialog.setTitleRes(titleId);
        dialog.setMessageRes(descriptionId);
        dialog.show();
    }

    /**
     * 显示用户协议对话框
     */
    public static CustomAlertDialog showUserAgreementDialog() {
        // The dialog attaches to whichever activity is on top when this runs, so it should be
        // called while an activity is in the foreground.
        final Activity activity = CmtApplication.getInstance().getTopActivity();
        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        dialog.setTitleText("\u670d\u52a1\u534f\u8bae");
        SpannableStringBuilder style = new SpannableStringBuilder("\u4e3a\u4fdd\u969c\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u5b89\u5168\uff0c\u9605\u8bfb\u5e76\u540c\u610f\u300a\u9690\u79c1\u534f\u8bae\u300b");
        // 17..23 为《隐私协议》所在位置
        style.setSpan(new AuthPrivacySpan(activity, UrlUtils.getPrivacyUrl(), "\u9690\u79c1\u534f\u8bae", -14544999), 17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.setContentSpannable(style);

        dialog.setLeftTextRes(R.string.not_agree);
        dialog.setRightTextRes(R.string.agree);
        // Only the left button gets a listener in this method; the right button's behaviour is
        // whatever CustomAlertDialog does by default.
        dialog.setLeftListener((DialogInterface dialog1, int which) -> {
            dialog.dismiss();
        });
        dialog.show();
        return dialog;
    }

    /**
     * The left button finishes the activity only when finishActivity is true. The right button
     * hands off to AppUtils.openAppSettings with the same activity.
     */
    public static CustomAlertDialog showUpdateDialog(final Activity activity, int message, int title, boolean finishActivity) {
        CustomAlertDialog dialog = new CustomAlertDialog(activity, false);
        dialog.setTitle(title);
        dialog.setContentTextRes(message);
        dialog.setLeftTextRes(R.string.later);
        dialog.setLeftListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                if (finishActivity) activity.finish();
            }
        });
        dialog.setRightTextRes(R.string.go_setting);
        dialog.setRightListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                AppUtils.openAppSettings(activity);
            }
        });
        dialog.show();
        return dialog;
    }

    public static void showPrivacyDialog(UiHandler handler) {
        final Activity activity = CmtApplication.getInstance().getTopActivity();
        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        dialog.setTitleText("\u670d\u52a1\u534f\u8bae");


        SpannableStringBuilder style = new SpannableStringBuilder("\u4e3a\u4fdd\u969c\u60a8\u7684\u4e2a\u4eba\u4fe1\u606f\u5b89\u5168\uff0c\u9605\u8bfb\u5e76\u540c\u610f\u300a\u9690\u79c1\u534f\u8bae\u300b\u300a\u4e2d\u56fd\u7535\u4fe1\u8ba4\u8bc1\u670d\u52a1\u6761\u6b3e\u300b");

        // 17..23 为《隐私协议》，23..35 为电信认证服务条款
        style.setSpan(new AuthPrivacySpan(activity, UrlUtils.getPrivacyUrl(), "\u9690\u79c1\u534f\u8bae", -14544999),
                17, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The second span starts exactly where the first ends, so the two links sit side by side.
        // Its target URL comes from the CtAuth SDK rather than from UrlUtils.
        style.setSpan(new AuthPrivacySpan(activity,
                CtAuth.getCtPrivacyUrl(), "\u670d\u52a1\u4e0e\u9690\u79c1\u534f\u8bae", -14544999),
                23, 35, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        dialog.setContentSpannable(style);
        dialog.setLeftTextRes(R.string.not_agree);
        dialog.setRightTextRes(R.string.agree);
        // The handler's continueExecution runs only from the right button, before dismiss. The
        // left button only dismisses, so that path never resumes the SDK flow.
        dialog.setRightListener((dialog1, which) -> {
            handler.continueExecution();
            dialog.dismiss();
        });
        dialog.setLeftListener((dialog1, which) -> {
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Returns the loading dialog at once but shows it later, because the show is posted to the
     * front of the main thread queue. When this is called on the main thread, the content view set
     * below is in place before the posted runnable runs.
     */
    public static Dialog createLoadingDialog(Activity activity, boolean cancelable) {
        Dialog dialog = new Dialog(activity, R.style.ProgressDialog);
        // The posted runnable reads the activity back from the dialog, so the owner must be set
        // before posting.
        dialog.setOwnerActivity(activity);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);

        Runnable showDialogRunnable = () -> {
            Activity ownerActivity = dialog.getOwnerActivity();
            boolean isActive = ownerActivity != null && !ownerActivity.isFinishing();
            // The isDestroyed check is skipped at JELLY_BEAN_MR1 and below. Showing a dialog for a
            // finishing or destroyed activity can throw a BadTokenException, which is why both
            // checks gate the show.
            isActive = isActive && (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1 ||
                    !ownerActivity.isDestroyed());
            if (isActive) {
                ComponentCompat.showDialog(dialog);
            }
        };
        MainThreadPoster.postAtFront(showDialogRunnable);

        View view = activity.getLayoutInflater().inflate(R.layout.loading_dialog_layout, null);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return dialog;
    }

    /**
     * Only the single button is made visible with the given text. show is not called, so the
     * caller must show the dialog and set any listener.
     */
    public static CustomAlertDialog showAlertDialogWithButtons(Context context, int title, int description, int buttonText) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setSingleVisibility(View.VISIBLE);
        dialog.setTitle(title);
        dialog.setContentTextRes(description);
        dialog.setSingleTextRes(buttonText);
        return dialog;
    }
}
