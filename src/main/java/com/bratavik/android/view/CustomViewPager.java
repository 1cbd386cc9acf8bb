/*
 * A ViewPager whose swiping stays off until setEnableSwitch(true), plus a Scroller subclass that
 * can force one fixed duration on page scrolls.
 */
package com.bratavik.android.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * False by default, so both touch handlers return false without reaching ViewPager and the
     * user cannot swipe; pages can still be changed from code.
     */
    private boolean enableSwitch;

    public CustomViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enableSwitch && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enableSwitch && super.onTouchEvent(ev);
    }

    public void setEnableSwitch(boolean enableSwitch) {
        this.enableSwitch = enableSwitch;
    }

    public static class PagerScroller extends Scroller {

        private int scrollDuration;

        public PagerScroller(Context context) {
            super(context);
        }

        /**
         * When scrollDuration is set, it replaces the requested duration; otherwise the
         * requested duration is used.
         */
        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, scrollDuration > 0 ? scrollDuration : duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // A non-positive scrollDuration keeps Scroller's own default duration; a positive one
            // overrides it, as in the five-argument form.
            if (scrollDuration <= 0) {
                super.startScroll(startX, startY, dx, dy);
                return;
            }
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }
    }
}
