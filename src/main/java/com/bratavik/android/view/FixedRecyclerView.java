/*
 * RecyclerView whose height is forced to its measured width times a size factor, which is 0.75
 * unless the size_factor attribute or setViewSizeFactor supplies another.
 */
package com.bratavik.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.StyleableIds;

/**
 * 默认高度为伸缩高度，自动伸缩
 */
public class FixedRecyclerView extends RecyclerView {

    private static final Float DEFAULT_SIZE_FACTOR = 0.75f;

    private float sizeFactor = DEFAULT_SIZE_FACTOR;


    public FixedRecyclerView(Context context) {
        this(context, null);
    }

    public FixedRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableIds.FixedRecyclerView);
        sizeFactor = array.getFloat(StyleableIds.FixedRecyclerView_size_factor, DEFAULT_SIZE_FACTOR);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Measures twice. The first pass only yields the width; the height is then forced to
        // EXACTLY width*sizeFactor, truncated to an int, and the view is measured again. Width 400
        // with factor 0.75 gives height 300. The incoming height spec is ignored.
        super.onMeasure(widthSpec, heightSpec);
        int width = getMeasuredWidth();
        heightSpec = View.MeasureSpec.makeMeasureSpec((int) (width * sizeFactor), View.MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * The factor is read only in onMeasure, so a new value shows at the next measure pass.
     */
    public void setViewSizeFactor(float factor) {
        this.sizeFactor = factor;
    }
}
