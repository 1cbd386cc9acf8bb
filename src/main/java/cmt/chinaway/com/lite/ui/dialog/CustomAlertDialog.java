/*
 * Alert dialog with a title, content text or a custom content view, and either a left/right button
 * pair or a single button, sized to three quarters of the screen width when shown. initViews runs
 * in the constructor, so any setter may be called right after construction; setters taking
 * resource ids ignore ids of zero or below and keep the layout text. Every click goes through
 * onClick, which calls the matching listener with index 0, 1 or 2 and then closes the dialog. Taps
 * on the areas above and below the card close it only while it is cancelable.
 */
package cmt.chinaway.com.lite.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;

public class CustomAlertDialog extends Dialog implements View.OnClickListener {
    private View backgroundView;
    private TextView titleView;
    private TextView contentView;
    private RelativeLayout contentContainer;
    private TextView leftView;
    private TextView rightView;
    private Button singleButton;

    private DialogInterface.OnClickListener leftListener;
    private DialogInterface.OnClickListener rightListener;
    private DialogInterface.OnClickListener singleListener;

    /**
     * Mirrors the value given to setCancelable so onClick can honour it for the offset areas.
     */
    private boolean cancelable = true;

    /**
     * When true, the right button leaves the dialog open after its listener runs.
     */
    private boolean keepOpenOnRight = false;

    private void initViews() {
        setContentView(R.layout.custom_dialog_layout);

        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.content);
        leftView = findViewById(R.id.left);
        rightView = findViewById(R.id.right);
        singleButton = findViewById(R.id.single);
        contentContainer = findViewById(R.id.content_view);
        backgroundView = findViewById(R.id.dialog_bg);
        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);
        singleButton.setOnClickListener(this);

        setCanceledOnTouchOutside(true);
        findViewById(R.id.top_offset).setOnClickListener(this);
        findViewById(R.id.bottom_offset).setOnClickListener(this);
    }

    private void cancelIfNotKept() {
        if (!keepOpenOnRight) {
            cancel();
        }
    }

    public void setLeftTextRes(int leftTextRes) {
        if (leftTextRes > 0) {
            leftView.setText(leftTextRes);
        }
    }

    public void setContentTextRes(int contentTextRes) {
        if (contentTextRes > 0) {
            contentView.setText(contentTextRes);
        }
    }

    /**
     * The link movement method lets clickable spans in the text respond to taps.
     */
    public void setContentSpannable(SpannableStringBuilder contentSpannable) {
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setHintTextColor(Color.TRANSPARENT);
        contentView.setText(contentSpannable);
    }

    public void setContentText(String contentText) {
        contentView.setText(contentText);
    }

    /**
     * Removes every current child of the content container before adding customView with the given
     * params.
     */
    public void setCustomView(View customView, RelativeLayout.LayoutParams lp) {
        contentContainer.removeAllViews();
        contentContainer.addView(customView, lp);
    }

    public void setLeftListener(DialogInterface.OnClickListener leftListener) {
        this.leftListener = leftListener;
    }

    public void setRightListener(DialogInterface.OnClickListener rightListener) {
        this.rightListener = rightListener;
    }

    public void setSingleListener(DialogInterface.OnClickListener singleListener) {
        this.singleListener = singleListener;
    }

    public void setRightTextRes(int rightTextRes) {
        if (rightTextRes > 0) {
            rightView.setText(rightTextRes);
        }
    }

    public void setSingleTextRes(int singleTextRes) {
        if (singleTextRes > 0) {
            singleButton.setText(singleTextRes);
        }
    }

    /**
     * The single button and the two-button row are exclusive: VISIBLE shows the single button and
     * hides the row, while GONE or INVISIBLE applies that value to the single button and shows the
     * row.
     */
    public void setSingleVisibility(int visibility) {
        singleButton.setVisibility(visibility);
        findViewById(R.id.btn_item).setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void setTitleText(String titleText) {
        titleView.setText(titleText);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                if (leftListener != null) {
                    // Listeners run before the dialog closes and receive which values 0 for left,
                    // 1 for right and 2 for single.
                    leftListener.onClick(this, 0);
                }
                cancel();
                break;
            case R.id.right:
                if (rightListener != null) {
                    rightListener.onClick(this, 1);
                }
                cancelIfNotKept();
                break;
            case R.id.single:
                if (singleListener != null) {
                    singleListener.onClick(this, 2);
                }
                cancel();
                break;
            case R.id.top_offset:
            case R.id.bottom_offset:
                // Taps above or below the card close the dialog only when it is cancelable.
                if (cancelable) {
                    cancel();
                }
                break;
            default:
                cancel();
                break;
        }
    }

    public CustomAlertDialog(Context context) {
        this(context, true);
    }

    public CustomAlertDialog(Context context, boolean cancelable) {
        super(context, R.style.alert_dialog);
        initViews();
        // Applied after initViews because setCanceledOnTouchOutside(true) there also makes the
        // dialog cancelable; calling it later lets a false argument take effect.
        this.setCancelable(cancelable);
    }

    @Override
    public void setCancelable(boolean flag) {
        // Also keeps the flag locally, since Dialog's own value is not read by onClick.
        super.setCancelable(flag);
        cancelable = flag;
    }

    @Override
    public void setTitle(int titleId) {
        if (titleId > 0) {
            titleView.setText(titleId);
        }
    }

    @Override
    public void show() {
        super.show();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Runs after super.show() and overrides the width from the theme; for example a display
        // 1080 pixels wide gives a dialog 810 pixels wide, with the cast dropping any fraction.
        lp.width = (int) (display.getWidth() * 0.75); //设置宽度
        getWindow().setAttributes(lp);
    }
}
