/*
 * A title bar built by inflating a fixed layout into this RelativeLayout and caching its child
 * views, so that callers style and wire them through setters. The left area holds a back button
 * whose background is applied only once a click listener is attached. The middle shows either a
 * single title or, after setComplexTextSize, a two-line heading container. The right holds a title
 * and a message badge whose count is capped for display.
 */
package com.bratavik.android.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resource.DrawableResources;
import app.resource.IdResources;
import app.resource.LayoutResources;

public class CustomActionBar extends RelativeLayout {

    private View actionBarCustomView;
    private LinearLayout complexTitleContainer;
    private ImageView backButton;
    private TextView middleTitle, rightTitle, rightSubTitle, leftTitle, mainHeading, subHeading;
    private View leftTitleRoot;

    public CustomActionBar(Context context) {
        this(context, null);
    }

    public CustomActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * Passing this as the root attaches the inflated layout here, so the returned view is the bar
     * itself and each lookup below searches its new children.
     */
    private void initViews(Context context) {
        // 初始化标题
        actionBarCustomView = LayoutInflater.from(context).inflate(
                LayoutResources.action_bar_title_item_layout, this);
        mainHeading = actionBarCustomView.findViewById(IdResources.mainheading);
        subHeading = actionBarCustomView.findViewById(IdResources.subheading);
        rightSubTitle = actionBarCustomView.findViewById(IdResources.title_right_sub);
        leftTitle = actionBarCustomView.findViewById(IdResources.title_left);
        leftTitleRoot = actionBarCustomView.findViewById(IdResources.title_left_root);
        backButton = actionBarCustomView.findViewById(IdResources.title_iv_back);
        middleTitle = actionBarCustomView.findViewById(IdResources.title_middle);
        rightTitle = actionBarCustomView.findViewById(IdResources.title_right);
        complexTitleContainer = actionBarCustomView
                .findViewById(IdResources.complex_title_container);
    }

    public View getActionBarCustomView() {
        return actionBarCustomView;
    }

    public void setActionBarBackground(int colorResId) {
        // Takes a color resource id, not a color value, and resolves it before wrapping it in a
        // drawable.
        setBackgroundDrawable(new ColorDrawable(getResources().getColor(colorResId)));
    }

    public void setBackButtonDrawable(int drawableResId) {
        // With no listener on the left area the button keeps its current background, so attach the
        // listener first.
        if (leftTitleRoot.hasOnClickListeners()) {
            backButton.setBackgroundResource(drawableResId);
        }
    }

    public void setBackButtonOnClickListener(OnClickListener listener) {
        leftTitleRoot.setOnClickListener(listener);
        // Runs after the listener is set so the hasOnClickListeners check passes; a null listener
        // leaves the back drawable unapplied.
        setBackButtonDrawable(DrawableResources.btn_back);
    }

    public void setBackIcon(int drawableResId) {
        // Sets the image content, separate from the background that setBackButtonDrawable changes.
        backButton.setImageResource(drawableResId);
    }

    public void setComplexTextSize(float textSize) {
        // Switches from the single middle title to the two-line heading layout; the size is taken
        // in pixels, not scaled units.
        middleTitle.setVisibility(View.GONE);
        complexTitleContainer.setVisibility(View.VISIBLE);
        mainHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        subHeading.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setComplexTitleColor(int color) {
        subHeading.setTextColor(color);
        mainHeading.setTextColor(color);
    }

    public void setLeftListener(OnClickListener listener) {
        leftTitleRoot.setOnClickListener(listener);
    }

    public void setLeftTitleEnable(boolean enable) {
        leftTitle.setEnabled(enable);
    }

    public void setMessageNum(int num) {
        // Counts above 99 show "99+", positive counts show as they are, and zero or negative
        // counts show "0": 150 gives "99+", 7 gives "7", -2 gives "0".
        String msgNumStr = num > 99 ? "99" + "+" : (num > 0 ? String.valueOf(num) : String
                .valueOf(0));
        rightSubTitle.setText(msgNumStr);
    }

    public void setMessageVisibility(int visibility) {
        rightSubTitle.setVisibility(visibility);
    }

    public void setMiddleListener(OnClickListener listener) {
        middleTitle.setOnClickListener(listener);
    }

    public void setRightListener(OnClickListener listener) {
        rightTitle.setOnClickListener(listener);
    }

    public void setRightTitleEnable(boolean enable) {
        rightTitle.setEnabled(enable);
    }
}
