package cmt.chinaway.com.lite.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 一个标签页：标题文字（取自布局里的 android:text）、选中时下方的蓝色横线和右上角的红点。
 */
public class SimpleIndicator extends LinearLayout {

    private final TextView titleView;
    private final View redDot;
    private final View line;

    public SimpleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context, attrs);
        titleView.setId(View.NO_ID);
        titleView.setBackground(null);
        titleView.setGravity(Gravity.CENTER);
        row.addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        redDot = new View(context);
        redDot.setBackgroundColor(Color.parseColor("#F5222D"));
        redDot.setVisibility(GONE);
        row.addView(redDot, new LayoutParams((int) (6 * density), (int) (6 * density)));
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
        line = new View(context);
        line.setBackgroundColor(Color.parseColor("#2D7BF5"));
        line.setVisibility(INVISIBLE);
        addView(line, new LayoutParams((int) (24 * density), (int) (2 * density)));
    }

    public void setChecked(boolean checked) {
        titleView.setTextColor(Color.parseColor(checked ? "#2D7BF5" : "#333333"));
        line.setVisibility(checked ? VISIBLE : INVISIBLE);
    }

    public void setRedDotVisibility(int visibility) {
        redDot.setVisibility(visibility);
    }
}
