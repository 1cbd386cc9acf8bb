// Stand-in for AItsuki's SwipeMenuRecyclerView (com.aitsuki.swipe): an item layout whose last child is
// the content and whose other children are menus at its right edge (layout_gravity="end"). Swiping the
// content left opens the menus, swiping right or tapping the open content closes them.
package com.aitsuki.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeItemLayout extends FrameLayout {

    private boolean mSwipeEnable = true;
    private boolean mOpen;
    private boolean mDragging;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View getContentView() {
        return getChildAt(getChildCount() - 1);
    }

    private int getMenuWidth() {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            width = Math.max(width, getChildAt(i).getWidth());
        }
        return width;
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void open() {
        if (getChildCount() > 1) {
            mOpen = true;
            getContentView().setTranslationX(-getMenuWidth());
        }
    }

    public void close() {
        mOpen = false;
        if (getChildCount() > 0) {
            getContentView().setTranslationX(0);
        }
    }

    public void setSwipeEnable(boolean swipeEnable) {
        mSwipeEnable = swipeEnable;
    }

    public boolean isSwipeEnable() {
        return mSwipeEnable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable || getChildCount() < 2) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // A touch on the content of an open item closes it instead of clicking the content.
                return mOpen && ev.getX() < getWidth() - getMenuWidth();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mDragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return mDragging;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable || getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        int menuWidth = getMenuWidth();
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(dx) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    float base = mOpen ? -menuWidth : 0;
                    getContentView().setTranslationX(Math.max(-menuWidth, Math.min(0, base + dx)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging && getContentView().getTranslationX() < -menuWidth / 2f) {
                    open();
                } else {
                    close();
                }
                mDragging = false;
                return true;
        }
        return true;
    }
}
