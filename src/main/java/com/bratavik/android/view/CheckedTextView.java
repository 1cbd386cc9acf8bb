/*
 * A TextView that works as a Checkable by swapping its left compound drawable between a checked
 * and an unchecked circle image. toggle flips the stored flag through setChecked, and every
 * constructor leads to the three-argument one, which starts the view unchecked.
 */
package com.bratavik.android.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.TextView;

import app.resource.DrawableResources;

@SuppressLint("AppCompatCustomView")
public class CheckedTextView extends TextView implements Checkable {

    /**
     * Kept so setChecked can reach resources; it must be assigned before the first setChecked
     * call.
     */
    private Context context;
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean isChecked) {
        this.checked = isChecked;
        if (isChecked) {
            //设置成选中状态
            Drawable checkedDrawable = context.getResources().getDrawable(
                    DrawableResources.circle_check_box_on);
            // Intrinsic bounds size the icon to its own dimensions; the top, right and bottom
            // drawables are cleared.
            this.setCompoundDrawablesWithIntrinsicBounds(checkedDrawable, null, null,
                    null);
        } else {
            //设置成非选中状态
            Drawable uncheckedDrawable = context.getResources().getDrawable(
                    DrawableResources.circle_check_box_off);
            this.setCompoundDrawablesWithIntrinsicBounds(uncheckedDrawable, null,
                    null, null);
        }

    }

    public void toggle() {
        this.setChecked(!this.isChecked());
    }

    public CheckedTextView(Context context) {
        this(context, null);

    }

    public CheckedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Runs only after context is stored, because setChecked reads it; in the other order this
        // would throw a NullPointerException.
        setChecked(false);
    }

}
