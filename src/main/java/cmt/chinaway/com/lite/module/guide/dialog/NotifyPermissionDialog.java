/*
 * Shows a two-page dialog that cannot be cancelled and sends the user to the system notification
 * settings, letting them continue only once notifications are on. onCreateDialog inflates the
 * layout, binds the views through ButterKnife and starts on page one, where the next button is
 * hidden. The submit button opens the settings and switches to page two, which reveals the next
 * button. The next button checks the permission: it either dismisses the dialog and calls the
 * NextListener, or shows a toast and leaves the dialog open.
 */
package cmt.chinaway.com.lite.module.guide.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.module.r.EventReporter;
import cmt.chinaway.com.lite.service.alipush.PushHelper;
import cmt.chinaway.com.lite.util.ToastUtils;

public class NotifyPermissionDialog extends AppCompatDialogFragment {

    @BindView(R.id.content_layout1)
    ConstraintLayout contentLayout1;
    @BindView(R.id.content_layout2)
    ConstraintLayout contentLayout2;
    @BindView(R.id.next_btn)
    TextView mNextBtn;

    private NextListener nextListener;

    public static NotifyPermissionDialog newInstance() {
        return new NotifyPermissionDialog();
    }

    /**
     * Page one hides the next button, so the user can only move on by going through the submit
     * button first.
     */
    private void showFirstPage() {
        contentLayout1.setVisibility(View.VISIBLE);
        contentLayout2.setVisibility(View.GONE);
        mNextBtn.setVisibility(View.GONE);
    }

    private void showSecondPage() {
        contentLayout1.setVisibility(View.GONE);
        contentLayout2.setVisibility(View.VISIBLE);
        mNextBtn.setVisibility(View.VISIBLE);
    }

    public void setNextListener(NextListener nextListener) {
        this.nextListener = nextListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(), R.layout.dialog_notify_permission, null);
        dialog.setContentView(view);
        // Cancelling is disabled on the fragment as well as on the dialog, so neither the back key
        // nor a touch outside can skip the permission step.
        setCancelable(false);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Binding must run before showFirstPage, because that method reads the bound layout
        // fields.
        ButterKnife.bind(this, view);
        showFirstPage();
        return dialog;
    }

    @Override
    public int getTheme() {
        return R.style.alert_dialog;
    }

    @OnClick(R.id.next_btn)
    public void onNextClicked() {
        EventReporter.track("permissions_next", "type", "notify");
        if (PushHelper.isNotificationEnabled()) {
            dismiss();
            // The listener is optional; when none is set, the dialog simply closes.
            if (nextListener != null) nextListener.onNext();
        } else {
            ToastUtils.showToast("必须开启通知栏权限后才能正常使用");
        }
    }

    @OnClick(R.id.submit_btn)
    public void onSubmitClicked() {
        PushHelper.openNotificationSettings(getContext());
        showSecondPage();
        EventReporter.track("permissions_enter", "type", "notify");
    }

    public interface NextListener {
        void onNext();
    }
}
