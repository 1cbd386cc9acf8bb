/*
 * Sizes an ImageView's height from its width and an aspect ratio read from the aspect_ratio
 * attribute (default 1.8), after the normal ImageView measurement. The width comes from a value
 * set in code or, when that is 0, from the parent's width spec minus horizontal padding.
 */
package com.bratavik.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.resource.Styleable;

/**
 * 按宽高比自适应高度的ImageView，默认比例为1.8
 */
@SuppressLint("AppCompatCustomView")
public class AutoFitImageView extends ImageView {
    private float aspectRatio;
    private boolean autoFit = true;
    /**
     * Zero means the width is taken from the measure spec.
     */
    private int width;

    public AutoFitImageView(Context context) {
        this(context, null, 0);
    }

    public AutoFitImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.AutoFitImageView);
        aspectRatio = ta.getFloat(Styleable.AutoFitImageView_aspect_ratio, 1.8F);
        ta.recycle();
    }

    /**
     * 设置自适应显示比例
     *
     * @param autoFit     true:自适应
     * @param aspectRatio 自定义比例
     */
    public void setAutoFitRatio(boolean autoFit, float aspectRatio) {
        // Only stores the values; they take effect the next time onMeasure runs.
        this.aspectRatio = aspectRatio;
        this.autoFit = autoFit;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Running the normal measurement first keeps ImageView's own size when autoFit is false.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (autoFit) {
            int measureWidth = width;
            if (measureWidth == 0) {
                measureWidth = View.MeasureSpec.getSize(widthMeasureSpec) - this.getPaddingLeft() - this.getPaddingRight();
            }
            // For example, a spec width of 360 with no padding and ratio 1.8 gives 360 / 1.8 =
            // 200, truncated toward zero.
            int measureHeight = (int) (measureWidth / aspectRatio);
            setMeasuredDimension(measureWidth, measureHeight);
        }
    }

    /**
     * 设置宽度
     *
     * @param width 测量宽度，为0时使用父布局给出的宽度减去内边距
     */
    public void setWidth(int width) {
        this.width = width;
    }
}
