/*
 * A ViewPager whose swipe paging can be switched off. While the flag is false it neither
 * intercepts nor handles touch events, so its children still receive touches but swiping does not
 * change pages.
 */
package cmt.chinaway.com.lite.module.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    //设置false后可以禁止左右滑动，true可以
    private boolean scanScrollEnabled = false;


    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because of the short-circuit, the superclass never sees the event while swiping is
        // disabled, and returning false lets the event pass on.
        return scanScrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scanScrollEnabled && super.onTouchEvent(ev);
    }

    //设置是否允许ViewPager左右切换
    public void setScanScroll(boolean enabled) {
        // Takes effect on the next touch event, and the default is disabled.
        scanScrollEnabled = enabled;
    }
}
