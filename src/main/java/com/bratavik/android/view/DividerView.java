/*
 * Draws one or more parallel dashed lines, as horizontal rows by default or as vertical columns
 * when the vertical flag is set. initAttributes reads the stroke thickness, dash length, dash gap,
 * line count and line spacing into fields that onDraw and onMeasure both use. onDraw picks the
 * routine for the orientation, and onMeasure sizes the thickness axis from the precomputed
 * totalLength. The only constructor passes no attribute set, so the fallbacks in initAttributes
 * apply unless the theme supplies values.
 */
package com.bratavik.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.resource.StyleableIds;

/**
 * 分割线
 */
public class DividerView extends View {
    private float width;
    private float length;
    private float gap;
    private float totalLength;
    private Paint paint;
    private int count;
    private float countGap;
    private boolean isVertical;

    public DividerView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    /**
     * Dashes run left to right along each row until the next start reaches the view width, so the
     * last dash may pass the edge. Each row then moves down by the stroke width plus the row
     * spacing. y is an int, so the compound add truncates: with width 1 and countGap 3, rows sit
     * at y 1, 5 and 9.
     */
    private void drawHorizontalDividers(Canvas canvas) {
        int i = 0;
        int x = 1;
        int y = 1;
        int viewWidth = getWidth();

        for (i = 0; i < count; i++) {
            x = 0;
            while (x < viewWidth) {
                canvas.drawLine(x, y, x + length, y, paint);
                x += (length + gap);
            }
            y += width + countGap;
        }
    }

    /**
     * Same dash loop turned on its side: each column is drawn top to bottom until y reaches the
     * view height, then x steps right by the stroke width plus the column spacing, truncated to an
     * int.
     */
    private void drawVerticalDividers(Canvas canvas) {
        int i = 0;
        int x = 1;
        int y = 0;
        int viewHeight = getHeight();

        for (i = 0; i < count; i++) {
            y = 0;
            while (y < viewHeight) {
                canvas.drawLine(x, y, x, y + length, paint);
                y += (length + gap);
            }
            x += width + countGap;
        }
    }

    /**
     * When an attribute is absent, the fallbacks are in pixels: stroke 1, dash 7, gap 3, count 1,
     * spacing 3, horizontal. The colour is read as a resource id and resolved through resources,
     * so it must name a colour resource, not a raw colour value.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        final TypedArray attributeArray = context.obtainStyledAttributes(attrs, StyleableIds.DividerView);
        paint = new Paint();
        width = attributeArray.getDimension(StyleableIds.DividerView_divider_width, 1);
        paint.setStrokeWidth(width);
        paint.setColor(context.getResources().getColor(
                attributeArray.getResourceId(StyleableIds.DividerView_divider_color, android.R.color.black)));
        length = attributeArray.getDimension(StyleableIds.DividerView_divider_length, 7);
        gap = attributeArray.getDimension(StyleableIds.DividerView_divider_gap, 3);
        isVertical = attributeArray.getBoolean(StyleableIds.DividerView_divider_is_vertical, false);
        count = attributeArray.getInteger(StyleableIds.DividerView_divider_count, 1);
        countGap = attributeArray.getDimension(StyleableIds.DividerView_divider_count_gap, 3);
        // Thickness of the whole group plus one pixel: count 3, width 2 and countGap 3 give 3*2 +
        // 2*3 + 1 = 13, which onMeasure uses for the short side.
        totalLength = count * width + (count - 1) * countGap + 1;
        attributeArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isVertical) {
            drawVerticalDividers(canvas);
        } else {
            drawHorizontalDividers(canvas);
        }
    }

    @SuppressLint("SwitchIntDef")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = 0;
        int measuredHeight = 0;

        // When a spec is not EXACTLY, only the thickness axis gets a size (the floor of
        // totalLength) and the length axis stays 0, so a horizontal divider needs an EXACTLY width
        // spec to show any dashes, and a vertical one an EXACTLY height spec.
        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
                break;
            default:
                if (isVertical) {
                    measuredWidth = (int) Math.floor(totalLength);
                }
                break;
        }

        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
                break;
            default:
                if (!isVertical) {
                    measuredHeight = (int) Math.floor(totalLength);
                }
                break;
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
