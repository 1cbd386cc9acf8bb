/*
 * Lays children out left to right in rows, starting a new row when the next child plus its margins
 * would not fit inside the horizontal padding. onMeasure measures each child and sums row widths
 * and heights to size the container. onLayout repeats the row split with the final width, stores
 * the rows, their heights and their widths in the protected lists, and places each row by the
 * gravity read in the constructor. Children need MarginLayoutParams, which the
 * generateLayoutParams overrides supply. GONE children take no space.
 */
package com.bratavik.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;

import app.resource.StyleableIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class FlowLayoutView extends ViewGroup {
    /**
     * 存储所有的View
     */
    protected List<List<View>> lines = new ArrayList<List<View>>();
    /**
     * 存储每一行的高度
     */
    protected List<Integer> lineHeights = new ArrayList<Integer>();

    protected List<Integer> lineWidths = new ArrayList<Integer>();
    private List<View> currentLine = new ArrayList<View>();
    /**
     * -1 left, 0 centre, 1 right.
     */
    private int gravity;

    public FlowLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.TagFlowLayout);
        this.gravity = a.getInt(StyleableIds.TagFlowLayout_tag_gravity, -1);
        Locale locale = Locale.getDefault();
        // In a right-to-left locale, left (-1) becomes right (1), and both centre and right become
        // left (-1).
        if (TextUtilsCompat.getLayoutDirectionFromLocale(locale) == LAYOUT_DIRECTION_RTL) {
            if (gravity == -1) {
                gravity = 1;
            } else {
                gravity = -1;
            }
        }
        a.recycle();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The rows are rebuilt from scratch on every layout pass, so the lists describe only the
        // latest layout.
        lines.clear();
        lineHeights.clear();
        lineWidths.clear();
        currentLine.clear();

        int width = getWidth();

        int lineHeight = 0;
        int lineWidth = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cWidth = child.getMeasuredWidth();
            int cHeight = child.getMeasuredHeight();

            // Breaks before the child that would overflow. If the first visible child is already
            // wider than the space, an empty row of height 0 is stored first and the child starts
            // the next row.
            if (cWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight()) {
                lineHeights.add(lineHeight);
                lines.add(currentLine);
                lineWidths.add(lineWidth);

                lineHeight = cHeight + lp.topMargin + lp.bottomMargin;
                lineWidth = 0;
                currentLine = new ArrayList<>();
            }

            lineWidth += cWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, cHeight + lp.topMargin + lp.bottomMargin);
            currentLine.add(child);

        }

        // The final row is added after the loop. With no visible children this leaves a single
        // empty row of width and height 0.
        lineHeights.add(lineHeight);
        lineWidths.add(lineWidth);
        lines.add(currentLine);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = lines.size();
        for (int i = 0; i < lineNum; i++) {
            // 当前行的所有的View
            currentLine = lines.get(i);
            // 当前行的最大高度
            lineHeight = lineHeights.get(i);

            lineWidth = lineWidths.get(i);

            // -1: left, 0: center, 1: right
            switch (gravity) {
                case -1:
                    left = getPaddingLeft();
                    break;
                case 0:
                    left = (width - lineWidth) / 2 + getPaddingLeft();
                    break;
                case 1:
                    left = width - (lineWidth + getPaddingLeft()) - getPaddingRight();
                    // Reversing the row in place lets the loop below still place children left to
                    // right while the first child ends up rightmost. The stored row in lines keeps
                    // this reversed order.
                    Collections.reverse(currentLine);
                    break;
            }

            // 遍历所有的View
            for (int j = 0; j < currentLine.size(); j++) {
                View child = currentLine.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                // Advances by the child's full margin box, the same amount that was added to
                // lineWidth.
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

            }

            // Rows stack with no extra spacing, and each row takes the height of its tallest child
            // including margins.
            top += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY width spec gives the spec width; otherwise the widest row plus horizontal
        // padding is used. Height works the same way with the summed row heights.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0;
        int height = 0;

        int lineWidth = 0;
        int lineHeight = 0;

        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {

                // The last child closes the final row even when it is GONE, because the closing
                // step further down runs only for visible children.
                if (i == cCount - 1) {
                    width = Math.max(lineWidth, width);
                    height += lineHeight;
                }
                continue;
            }

            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin
                    + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin
                    + lp.bottomMargin;

            // Same break rule as in onLayout, but here the available width comes from the spec
            // size, while onLayout uses getWidth. When the two differ, the passes can split rows
            // differently.
            if (lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight()) {
                width = Math.max(width, lineWidth);
                height += lineHeight;

                // The overflowing child opens the new row. An oversized first child adds only a
                // height of 0 here, so the empty row counted in onLayout changes nothing.
                lineWidth = childWidth;
                lineHeight = childHeight;

            } else {
                lineWidth += childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
            if (i == cCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }

        width = widthMode == MeasureSpec.EXACTLY ? widthSize : width + getPaddingLeft() + getPaddingRight();
        height = heightMode == MeasureSpec.EXACTLY ? heightSize : height + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(width, height);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    public FlowLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayoutView(Context context) {
        this(context, null);
    }

}
