package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮(WheelView)的数据适配器，每一项显示为一行文本
 */
public abstract class WheelAdapter {
    private final Context context;

    protected WheelAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    /**
     * 文本颜色
     */
    protected abstract int getTextColor();

    /**
     * 文本大小，单位 px
     */
    protected abstract float getTextSize();

    protected abstract CharSequence getItemText(int index);

    /**
     * 创建第 index 项的视图
     */
    public TextView getItem(int index, ViewGroup parent) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
        textView.setPadding(0, padding, 0, padding);
        textView.setTextColor(getTextColor());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
        textView.setText(getItemText(index));
        return textView;
    }
}
