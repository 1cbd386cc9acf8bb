/*
 * Shows a rating dialog for one waybill, where the user picks stars, may type a comment, and sends
 * the score with evaluateWaybill. newInstance puts the waybill into the arguments, and
 * onCreateDialog unpacks it and binds the views. The rating listener keeps the score and the face
 * icon in step. A successful submit posts a WaybillScoreEvent and closes the dialog. The host must
 * be an AbstractBaseActivity, because its loading dialog is used around the request.
 */
package cmt.chinaway.com.lite.module.waybill.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.module.waybill.entity.Waybill;
import cmt.chinaway.com.lite.module.waybill.event.WaybillScoreEvent;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;

import org.greenrobot.eventbus.EventBus;

public class WaybillScoreFragment extends AppCompatDialogFragment {

    /**
     * Bundle key shared by newInstance, which writes the parcelled waybill, and onCreateDialog,
     * which reads it back.
     */
    private static String waybillKey = "waybill";


    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.company_name_text)
    TextView mCompanyNameText;
    @BindView(R.id.comment_edit)
    EditText mCommentEdit;
    @BindView(R.id.smile_text)
    TextView mSmileText;
    @BindView(R.id.smile_img)
    ImageView mSmileImg;

    private Waybill waybill;
    /**
     * -1 means no rating has been chosen yet, and submitScore refuses to send until updateSmile
     * overwrites it.
     */
    private int score = -1;
    private AbstractBaseActivity activity;
    /**
     * Blocks a second request while one is pending. It is reset only on failure, because success
     * dismisses the dialog.
     */
    private boolean submitting = false;

    /**
     * Sends the score, the comment text and the waybill's invoice flag. A ServiceException shows
     * the server's message; any other error shows a network toast.
     */
    private void submitScore() {
        if (score == -1) {
            ToastUtils.showToast("请选择评分");
            return;
        }
        if (submitting) {
            return;
        }
        submitting = true;
        activity.showLoadingDialog();
        String comment = mCommentEdit.getText().toString();
        RxUtils.subscribeData(RequestUtils.createMapService().evaluateWaybill(waybill.getWaybillId(), score
                , comment, waybill.getInvoiceFlag()), result -> {
            activity.dismissLoading();
            EventBus.getDefault().post(new WaybillScoreEvent(waybill));
            dismiss();
        }, (Throwable error) -> {
            submitting = false;
            activity.dismissLoading();
            if (error instanceof ServiceException) {
                ServiceException e = (ServiceException) error;
                ToastUtils.showToast(e.getErrorMsg());
            } else {
                ToastUtils.showToast("评分失败，请检查网络连接");
            }
        });
    }

    public static WaybillScoreFragment newInstance(Waybill waybill) {
        WaybillScoreFragment fragment = new WaybillScoreFragment();
        Bundle args = new Bundle();
        args.putParcelable(waybillKey, waybill);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateSmile(float rating) {
        // The rating is truncated to an int. So 3.5 stores 3 but fails the equality test below and
        // shows the good face, while 2.5 stores 2 and shows the bad face.
        score = (int) rating;
        if (rating < 3) {
            mSmileImg.setImageResource(R.mipmap.ic_smile_bad);
            mSmileText.setText("不满意");

        } else if (rating == 3) {
            mSmileImg.setImageResource(R.mipmap.ic_smile_normal);
            mSmileText.setText("一般");
        } else {
            mSmileImg.setImageResource(R.mipmap.ic_smile_good);
            mSmileText.setText("满意");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // This cast fails unless the dialog is attached to an AbstractBaseActivity.
        activity = (AbstractBaseActivity) getContext();
        waybill = getArguments().getParcelable(waybillKey);

        Dialog dialog = super.onCreateDialog(savedInstanceState);
        View view = View.inflate(getContext(),R.layout.dialog_waybill_score,null);
        dialog.setContentView(view);
        // Binding must follow setContentView so the views exist before the listener and the
        // company name are set below.
        ButterKnife.bind(this, view);

        mRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                updateSmile(rating);
            }
        });
        mCompanyNameText.setText(waybill.getOrgName());

        return dialog;
    }

    /**
     * Both buttons reach this method through the binding's debounced listeners. Cancel only
     * dismisses, while OK goes through submitScore's checks.
     */
    @OnClick({R.id.cancel_button, R.id.ok_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_button:
                dismiss();
                break;
            case R.id.ok_button:
                submitScore();
                break;
        }
    }

    @Override
    public int getTheme() {
        return R.style.alert_dialog;
    }

}
