/*
 * A checkable list row that inflates its own layout into itself. The row holds a name text, a
 * label text and a divider. The label view also shows a selected icon on its right while the row
 * is checked. The child views are found once in the constructor, and every setter writes straight
 * to them.
 */
package com.bratavik.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resource.DrawableResources;
import app.resource.IdResources;
import app.resource.LayoutResources;

public class OptionItemView extends FrameLayout implements Checkable {

    private TextView valueView;
    private TextView selectedView;
    private View dividerView;
    private boolean checked;

    public OptionItemView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this with attachToRoot true adds the inflated views directly to this
        // FrameLayout, so the findViewById calls below can locate them.
        LayoutInflater.from(context).inflate(LayoutResources.option_list_item, this, true);
        valueView = findViewById(IdResources.text_view_option_value);
        selectedView = findViewById(IdResources.selected_text);
        dividerView = findViewById(IdResources.divider);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // The drawable changes only when the state actually flips, so repeated setChecked calls
        // with the same value leave the views untouched.
        if (checked != this.checked) {
            this.checked = checked;
            if (checked) {
                // The third argument is the right-hand drawable (order: left, top, right, bottom);
                // passing 0 for all four, as below, removes every compound drawable.
                selectedView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableResources.ic_selected, 0);
            } else {
                selectedView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
    }

    @Override
    public void toggle() {
        // Routes through setChecked so the icon stays in step with the flag.
        setChecked(!checked);
    }

    /**
     * 
     * @param visibility
     *            {@link View#VISIBLE} {@link View#INVISIBLE} {@link View#GONE}
     */
    public void setDividerVisibility(int visibility) {
        dividerView.setVisibility(visibility);
    }

    /**
     * The label text goes to the same view that carries the checked icon, so the label and the
     * icon share one TextView.
     */
    public void setOptionLabel(String optionName) {
        selectedView.setText(optionName);
    }

    public void setOptionName(String optionName) {
        valueView.setText(optionName);
    }

    public void setOptionLabel(int resourceId) {
        selectedView.setText(resourceId);
    }

    public void setOptionName(int resourceId) {
        valueView.setText(resourceId);
    }
}
