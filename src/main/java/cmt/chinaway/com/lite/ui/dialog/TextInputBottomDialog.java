/*
 * Presents a bottom sheet with a title, a clearable text field and two buttons for entering text.
 * The left button simply dismisses the sheet. The caller supplies the right button's action
 * through setRightClickListener, which sets the listener directly on the view. Setters for the
 * title, hint, maximum length and right button text let one layout serve different fields.
 */
package cmt.chinaway.com.lite.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.ui.view.ClearableEditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 底部文字输入的dialog
 */

public class TextInputBottomDialog extends BottomSheetDialog {
    
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    
    @BindView(R.id.content_et)
    ClearableEditText mContentEt;
    
    @BindView(R.id.left_tv)
    TextView mLeftTv;
    
    @BindView(R.id.right_tv)
    TextView mRightTv;

    public TextInputBottomDialog(Context context) {
        this(context, R.style.BottomDialogStyle);
    }

    /**
     * Binding to the dialog itself looks the views up in its window, so ButterKnife.bind must come
     * after setContentView.
     */
    private TextInputBottomDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.bottom_input_dialog);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.left_tv)
    void onLeftClicked() {
        dismiss();
    }

    public void setTitleText(int textRes) {
        mTitleTv.setText(textRes);
    }
    
    /**
     * Returns null only when the field holds no Editable; otherwise it returns the text, which may
     * be empty.
     */
    public String getContent() {
        if (mContentEt.getText() != null) {
            return mContentEt.getText().toString();
        }
        return null;
    }
    
    public void setContent(String content) {
        mContentEt.setText(content);
    }
    
    public void setHintRes(int res) {
        mContentEt.setHint(res);
    }
    
    public void setMaxLength(int max) {
        mContentEt.setMaxLength(max);
    }
    
    public void setRightText(int textRes) {
        mRightTv.setText(textRes);
    }
    
    /**
     * Right-button taps are not debounced and do not dismiss the sheet; the listener decides what
     * happens.
     */
    public void setRightClickListener(View.OnClickListener listener) {
        mRightTv.setOnClickListener(listener);
    }
    
}
