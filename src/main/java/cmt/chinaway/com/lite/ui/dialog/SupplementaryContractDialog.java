/*
 * Shows HTML contract text in a WebView. When the user confirms, it calls the contract service to
 * sign the supplement and closes only on success. The dialog cannot be cancelled, so confirming is
 * the only way out. A separate LoadingDialog is shown during the request, and both success and
 * failure dismiss it. On failure a toast shows either the service's message or a generic network
 * hint.
 */
package cmt.chinaway.com.lite.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.util.PrefUtils;

public class SupplementaryContractDialog extends Dialog {

    @BindView(R.id.contentTv)
    WebView mContent;

    /**
     * Null whenever no loading dialog is up; showLoading and dismissLoading maintain this so that
     * at most one loading dialog exists.
     */
    private LoadingDialog loadingDialog;

    public SupplementaryContractDialog(Context context) {
        this(context, R.style.alert_dialog);
    }

    public SupplementaryContractDialog(Context context, int themeResId) {
        super(context, themeResId);
        View rootView = getLayoutInflater().inflate(R.layout.supplementary_contract_dialog, null, false);
        ButterKnife.bind(this, rootView);
        setCancelable(false);
        setContentView(rootView);
    }


    private void dismissLoading() {
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Returns the new dialog, or null if one already exists, in which case nothing new is created
     * or shown.
     */
    private LoadingDialog showLoading() {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(getContext());
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            return loadingDialog;
        }
        return null;
    }

    /**
     * The content is loaded as an HTML string with no base URL, and the single-column layout fits
     * the text to the dialog width.
     */
    public void loadContent(String content) {
        WebSettings s = mContent.getSettings();
        s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mContent.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @Override
    public void show() {
        super.show();
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = (int) (d.getWidth() * 0.8);    //宽度设置为屏幕的0.8
        // Height is 60% of the screen and width is 80%; for example, a 720x1280 px screen gives a
        // 576x768 px dialog.
        p.height = (int) (d.getHeight() * 0.6);
        getWindow().setAttributes(p);     //设置生效
    }

    @OnClick(R.id.confirmBtn)
    void submit() {

        showLoading();
        // The referer from preferences is passed to the sign call. On success both dialogs close;
        // on error only the loading dialog closes, so the user can retry.
        RxUtils.subscribeData(ApiFactory.getContractService().signSupplement(PrefUtils.getVegaReferer()), result -> {
            dismissLoading();
            dismiss();
        }, throwable -> {
            dismissLoading();
            if (throwable instanceof ServiceException) {
                ServiceException serviceException = (ServiceException) throwable;
                ToastUtils.showToast(serviceException.getErrorMsg());
            } else {
                ToastUtils.showToastResource(R.string.network_failed_hint);
            }
        });
    }
}
