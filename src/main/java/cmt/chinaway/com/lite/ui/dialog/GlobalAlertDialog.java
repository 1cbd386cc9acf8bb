/*
 * Full-width alert dialog pinned to the top of the screen, built on global_dialog_layout with the
 * same button wiring as CustomAlertDialog. onClick calls the left, right or single listener with
 * index 0, 1 or 2 and then cancels, and taps on the areas above and below the card cancel only
 * while the cancelable flag is set. It has no setters for content, button text or listeners; from
 * outside only setTitle and setCancelable change it.
 */
package cmt.chinaway.com.lite.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cmt.chinaway.com.jiedanbao.R;

public class GlobalAlertDialog extends Dialog implements View.OnClickListener {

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
     * Kept in step with setCancelable for the offset-area branch of onClick.
     */
    private boolean cancelable = true;

    /**
     * When true, a right-button click leaves the dialog open.
     */
    private boolean keepOpenOnRight = false;

    private void initViews(){
        setContentView(R.layout.global_dialog_layout);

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

    private void cancelIfNotKept(){
        if(!keepOpenOnRight){
            cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left:
                if(leftListener != null){
                    leftListener.onClick(this,0);
                }
                cancel();
                break;
            case R.id.right:
                if(rightListener != null){
                    rightListener.onClick(this,1);
                }
                cancelIfNotKept();
                break;
            case R.id.single:
                if(singleListener != null){
                    singleListener.onClick(this,2);
                }
                cancel();
                break;
            case R.id.top_offset:
            case R.id.bottom_offset:
                if(cancelable){
                    cancel();
                }
                break;
            default:
                cancel();
                break;
        }
    }

    public GlobalAlertDialog(Context context) {
        this(context, true);
    }

    public GlobalAlertDialog(Context context, boolean cancelable) {
        super(context, R.style.global_alert_dialog);
        initViews();
        // Applied after initViews, whose setCanceledOnTouchOutside(true) also makes the dialog
        // cancelable, so a false argument is not overridden.
        this.setCancelable(cancelable);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    @Override
    public void setTitle(int titleId) {
        // Ids of zero or below are ignored and the layout title stays.
        if (titleId > 0) {
            titleView.setText(titleId);
        }
    }

    @Override
    public void show() {
        super.show();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width matches the whole display and the gravity moves the window to the top; both
        // are set after super.show() so they override the theme.
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.TOP);
    }
}
