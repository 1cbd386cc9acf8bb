/*
 * Measures the LinearLayout normally, then measures it again with both sides fixed at the larger
 * of the two measured sides.
 */
package com.bratavik.android.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * 自适应LinearLayout
 */
public class SquareLinearLayout extends LinearLayout {

    public SquareLinearLayout(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // Example: a first pass of 200x150 gives size 200, so the final pass measures 200x200.
        int size = width >height?width:height;

        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY), MeasureSpec
                .makeMeasureSpec(size, MeasureSpec.EXACTLY));
    }

}
