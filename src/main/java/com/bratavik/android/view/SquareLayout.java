/*
 * A RelativeLayout sized to its own width in both directions. When a grid height is set, it may
 * stretch or shrink its height so that a whole number of rows fills that height.
 */
package com.bratavik.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {

    private int gridViewDisplayHeight = -1;

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLayout(Context context) {
        super(context);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置布局宽高一致
        final int width = getDefaultSize(0, widthMeasureSpec);
        final int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        int size = getMeasuredWidth();
        int childWidthSize = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);

        //高度和宽度一样
        int childHeightSize = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        // -1 means no grid height has been set; the cell then stays square.
        if (gridViewDisplayHeight != -1) { // 有数值
            // 找到合适的格子数;
            if (size != 0 && gridViewDisplayHeight % size != 0) {
                // Example: grid 1000, size 300 gives count round(3.33)=3 and ideal
                // (int)(1000/3.0)=333; 33 is within 20% of 300, so the height becomes 333.
                double count = Math.round(gridViewDisplayHeight / (0.0d + size));
                int ideal = (int) (gridViewDisplayHeight / count);

                // Keeps the cell close to square; if count rounds to 0 (grid 100, size 300), ideal
                // becomes Integer.MAX_VALUE and the cell stays square.
                if (Math.abs(size - ideal) <= size * 0.2) { // 20%
                    childHeightSize = MeasureSpec.makeMeasureSpec(ideal, MeasureSpec.EXACTLY);
                }
            }
        }

        // Exact specs make the RelativeLayout measure its children against these final dimensions.
        super.onMeasure(childWidthSize, childHeightSize);
    }

    public void setGridViewDisplayHeight(int height) {
        gridViewDisplayHeight = height;
        // The stored height is read only in onMeasure, so a new layout pass is requested to apply
        // it.
        requestLayout();
    }

}
