/*
 * Builds a horizontal picker of three equal-width wheels, styled from the wheelViewPicker text
 * colour and size attributes read once at construction. Each wheel gets its own listener.
 * Scrolling re-fades that wheel's item views around the selected index. A settled selection goes
 * to the one shared PositionListener as a first, second or third wheel change. The listener is
 * looked up at callback time, so it can be set or replaced after construction.
 */
package com.bratavik.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.resource.ColorResources;
import app.resource.StyleableResources;

public class CustomPicker extends LinearLayout {

    private final int[] gradientColors = {0xff111111, 0xaaaaaa, 0xaaaaaa};
    /**
     * Starts at 16 but is always overwritten in the constructor, which uses the same value when
     * the attribute is absent.
     */
    private float textSize = 16.0f;
    private int textColor;
    protected WheelView secondWheel;
    protected WheelView thirdWheel;
    protected WheelView firstWheel;
    private GradientDrawable endGradient;
    private GradientDrawable startGradient;
    private CustomPicker.PositionListener positionListener;

    public CustomPicker(Context context) {
        this(context, null, 0);
    }

    public CustomPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getDimension yields pixels, so the 16.0f fallback means 16 px rather than 16 sp; the
        // array must be recycled once it has been read.
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableResources.wheelViewPicker);
        textColor = array.getColor(StyleableResources.wheelViewPicker_textColor, context.getResources().getColor(ColorResources.color_style_5));
        textSize = array.getDimension(StyleableResources.wheelViewPicker_textSize, 16.0f);
        array.recycle();
        initWheels(context);
    }

    private void addWheel(WheelView wheelView) {
        // Zero width with weight 1 makes the layout split the horizontal space evenly, so the
        // three wheels each take one third whatever their content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.weight = 1;
        addView(wheelView, layoutParams);
    }

    // Fades items out the further they are from the selected index.
    private void updateItemAlpha(int selectedIndex, LinearLayout wheel) {
        // Children from selectedIndex onward get 1.0, then 0.3, then 0.1; the nearest child before
        // it gets 0.3 and earlier ones 0.1. Non-TextView children are skipped and do not advance
        // the fade. With five text items and selectedIndex 2 the alphas become 0.1, 0.3, 1.0, 0.3,
        // 0.1.
        int count = wheel.getChildCount();
        float alpha = 1.0f;
        for (int i = selectedIndex; i < count; i++) {
            if (TextView.class.isInstance(wheel.getChildAt(i))) {
                TextView itemView = (TextView) wheel.getChildAt(i);
                itemView.setAlpha(alpha);
                if (alpha > 0.3f) {
                    alpha = 0.3f;
                } else if (alpha > 0.1f) {
                    alpha = 0.1f;
                }
            }
        }
        // Reset so the item just before the selection gets the second-tier alpha instead of
        // continuing from wherever the forward pass stopped.
        alpha = 0.3f;
        for (int i = selectedIndex - 1; i >= 0; i--) {
            if (TextView.class.isInstance(wheel.getChildAt(i))) {
                TextView itemView = (TextView) wheel.getChildAt(i);
                itemView.setAlpha(alpha);
                if (alpha > 0.1f) {
                    alpha = 0.1f;
                }
            }
        }
    }

    private void initWheels(Context context) {
        // Wheels are added in this order, so child positions 0, 1 and 2 are the first, second and
        // third wheel.
        this.setOrientation(HORIZONTAL);
        firstWheel = new WheelView(context);
        secondWheel = new WheelView(context);
        thirdWheel = new WheelView(context);
        addWheel(firstWheel);
        addWheel(secondWheel);
        addWheel(thirdWheel);

        if (startGradient == null) {
            startGradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
        }

        if (endGradient == null) {
            endGradient = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, gradientColors);
        }


        // The three listeners differ only in which PositionListener method receives the index;
        // onWheelScrolled is handed the wheel's own item container, so fading touches only the
        // wheel being scrolled.
        firstWheel.setCurrentItemListener(new WheelView.WheelListener() {
            @Override
            public void onWheelScrolled(int selectedIndex, View child, LinearLayout wheel) {
                updateItemAlpha(selectedIndex, wheel);
            }

            @Override
            public void onValueSelected(int index) {
                if (positionListener != null) {
                    positionListener.onFirstWheelChanged(index);
                }
            }
        });


        secondWheel.setCurrentItemListener(new WheelView.WheelListener() {
            @Override
            public void onWheelScrolled(int selectedIndex, View child, LinearLayout wheel) {
                updateItemAlpha(selectedIndex, wheel);
            }

            @Override
            public void onValueSelected(int index) {
                if (positionListener != null) {
                    positionListener.onSecondWheelChanged(index);
                }
            }
        });

        thirdWheel.setCurrentItemListener(new WheelView.WheelListener() {
            @Override
            public void onWheelScrolled(int selectedIndex, View child, LinearLayout wheel) {
                updateItemAlpha(selectedIndex, wheel);
            }

            @Override
            public void onValueSelected(int index) {
                if (positionListener != null) {
                    positionListener.onThirdWheelChanged(index);
                }
            }
        });

        // LinearLayout skips onDraw by default when it has no background; clearing this flag makes
        // the view's onDraw run.
        this.setWillNotDraw(false);

    }

    protected int getDefaultTextColor() {
        return textColor;
    }

    protected float getDefaultTextSize() {
        return textSize;
    }

    public WheelView getFirstWheel() {
        return firstWheel;
    }

    public WheelView getSecondWheel() {
        return secondWheel;
    }

    public WheelView getThirdWheel() {
        return thirdWheel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * set listener on wheel's changed
     *
     * @param positionListener listener
     */
    public void setPositionListener(CustomPicker.PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    /**
     * provides listener to get picker's current position
     */
    public interface PositionListener {

        /**
         * get first wheel's position
         *
         * @param position item's index
         */
        void onFirstWheelChanged(int position);

        /**
         * get second wheel's position
         *
         * @param position item's index
         */
        void onSecondWheelChanged(int position);

        /**
         * get third wheel's position
         *
         * @param position item's index
         */
        void onThirdWheelChanged(int position);
    }

}
