package cmt.chinaway.com.lite.module.cashbook.view;

import android.content.Context;
import android.util.AttributeSet;

import cmt.chinaway.com.lite.ui.view.WrappingGridView;

/**
 * One page of the cashbook type grid: as tall as all its rows, so the page never scrolls.
 */
public class NonScrollableGridView extends WrappingGridView {

    public NonScrollableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
