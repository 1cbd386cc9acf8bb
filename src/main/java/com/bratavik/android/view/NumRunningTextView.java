/*
 * A TextView that holds an optional ValueAnimator and cancels it when the view leaves its window;
 * the one- and two-argument constructors chain down to the three-argument one.
 */
package com.bratavik.android.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NumRunningTextView extends TextView {
	
	private ValueAnimator animator;

    public NumRunningTextView(Context context) {
        this(context, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator may not exist yet, so it is checked before cancel; cancelling before super
        // detaches stops it from updating a detached view.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    public NumRunningTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumRunningTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
