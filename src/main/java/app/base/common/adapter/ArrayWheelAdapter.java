package app.base.common.adapter;

import android.content.Context;

import app.adapter.WheelAdapter;

/**
 * 以数组为数据源的滚轮适配器
 */
public class ArrayWheelAdapter<T> extends WheelAdapter {
    private final T[] items;
    private final int textColor;
    private final float textSize;

    /**
     * @param textSize 文本大小，单位 px
     */
    public ArrayWheelAdapter(Context context, T[] items, int textColor, float textSize) {
        super(context);
        this.items = items;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    protected int getTextColor() {
        return textColor;
    }

    @Override
    protected float getTextSize() {
        return textSize;
    }

    @Override
    protected CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return "";
        }
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : String.valueOf(item);
    }
}
