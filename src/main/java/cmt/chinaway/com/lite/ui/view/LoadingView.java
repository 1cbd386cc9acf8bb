package cmt.chinaway.com.lite.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中视图：转圈加一行提示文字。
 */
public class LoadingView extends LinearLayout {

    private final TextView hintView;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        hintView = new TextView(context);
        hintView.setPadding(0, 16, 0, 0);
        addView(hintView);
    }

    public void setHintText(int resId) {
        hintView.setText(resId);
    }
}
