/*
 * Collects free-text feedback capped at CONTENT_LENGTH characters and submits it when confirm is
 * tapped. A text watcher trims longer input as it is typed or pasted. uploadFeedBack sends
 * non-empty text through RequestUtils.submitFeedback while a loading dialog is shown. It closes
 * the screen only when the reply's subCode is 0.
 */
package cmt.chinaway.com.lite.module;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import io.reactivex.functions.Consumer;

public class FeedbackActivity extends BaseActivity {
    /**
     * Maximum number of characters kept in the feedback box.
     */
    public static final int CONTENT_LENGTH = 500;

    @OnClick(R.id.confirm)
    void onConfirmClicked() {
        uploadFeedBack();
    }

    @BindView(R.id.confirm)
    Button mConfirmBtn;

    @BindView(R.id.content)
    EditText mContentET;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        mContentET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cut the input down to the maximum length and keep the cursor at the end
                String content = mContentET.getText().toString();
                // Pasting 520 characters keeps the first 500 and moves the cursor to position 500.
                // The setText call fires this watcher again, but the text is then at the limit, so
                // the check fails and it stops.
                if (content.length() > CONTENT_LENGTH) {
                    content = content.substring(0, CONTENT_LENGTH);
                    mContentET.setText(content);
                    mContentET.setSelection(content.length());
                }
            }
        });

    }


    @Override
    protected String getCurrentTitleName() {
        return getString(R.string.feedback);
    }

    @Override
    protected void titleLeftBtnOnClick() {
        finish();
    }

    @Override
    protected void titleRightBtnOnClick() {

    }

    private void uploadFeedBack() {
        String content = mContentET.getText().toString();
        // Only null or zero-length text is rejected, so text made only of spaces is still sent.
        if(!TextUtils.isEmpty(content)) {
            showLoadingDialog();
            RequestUtils.submitFeedback(content, null, new Consumer<BaseResponseEntity>() {
                @Override
                public void accept(BaseResponseEntity entity) throws Exception {
                    dismissLoading();
                    // A nonzero subCode only hides the loading dialog and leaves the screen open
                    // with the text unchanged.
                    if(entity.getSubCode() == 0) {
                        ToastUtils.showToast(getString(R.string.feedback_success));
                        finish();
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable e) throws Exception {
                    // On a request failure the dialog is closed and a network hint is shown, and
                    // the typed text stays for another try.
                    dismissLoading();
                    showNetworkHint();
                }
            });
        }else {
            ToastUtils.showToast(getString(R.string.feedback_input_invalid));
        }
    }
}
