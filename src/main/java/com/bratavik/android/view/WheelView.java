package com.bratavik.android.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import app.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: the adapter's items are stacked in one column, a fixed number of rows is
 * visible and, when a scroll ends, the wheel snaps to the nearest row, which becomes the current
 * item. The current item sits on row (visibleItems - 1) / 2 of the visible rows.
 */
public class WheelView extends ScrollView {

    /**
     * Scroll callbacks: onWheelScrolled on every scroll step with the row nearest the selection
     * line, onValueSelected once the wheel has settled after a user scroll.
     */
    public interface WheelListener {
        void onWheelScrolled(int selectedIndex, View child, LinearLayout wheel);

        void onValueSelected(int index);
    }

    /**
     * Called whenever the current item changes, by the user or by setCurrentItem.
     */
    public interface OnChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }

    private static final int SETTLE_CHECK_DELAY = 50;

    private final LinearLayout itemsLayout;
    private final List<OnChangedListener> changedListeners = new ArrayList<>();
    private WheelAdapter adapter;
    private WheelListener currentItemListener;
    private int visibleItems = 3;
    private int currentItem;
    private int itemHeight;
    private boolean scrollPending = true;
    private int lastScrollY;

    private final Runnable settleTask = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastScrollY) {
                // still flinging
                lastScrollY = y;
                postDelayed(this, SETTLE_CHECK_DELAY);
                return;
            }
            int count = getItemsCount();
            if (itemHeight <= 0 || count == 0) {
                return;
            }
            int index = Math.max(0, Math.min(Math.round(y / (float) itemHeight), count - 1));
            smoothScrollTo(0, index * itemHeight);
            changeCurrentItem(index);
            if (currentItemListener != null) {
                currentItemListener.onValueSelected(index);
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Replaces all rows with the adapter's items. The current item is kept, limited to the new
     * item count.
     */
    public void setViewAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        itemsLayout.removeAllViews();
        int count = getItemsCount();
        for (int i = 0; i < count; i++) {
            itemsLayout.addView(adapter.getItem(i, itemsLayout),
                    new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollToCurrent();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        scrollToCurrent();
    }

    public void setCurrentItemListener(WheelListener listener) {
        this.currentItemListener = listener;
    }

    public void addChangedListener(OnChangedListener listener) {
        changedListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Selects the item at index (limited to the adapter's range) and scrolls to it. Without items
     * nothing changes.
     */
    public void setCurrentItem(int index) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        changeCurrentItem(Math.max(0, Math.min(index, count - 1)));
        scrollToCurrent();
    }

    private void changeCurrentItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnChangedListener listener : new ArrayList<>(changedListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void scrollToCurrent() {
        scrollPending = true;
        requestLayout();
    }

    private void notifyScrolled(int scrollY) {
        int count = itemsLayout.getChildCount();
        if (currentItemListener == null || itemHeight <= 0 || count == 0) {
            return;
        }
        int index = Math.max(0, Math.min(Math.round(scrollY / (float) itemHeight), count - 1));
        currentItemListener.onWheelScrolled(index, itemsLayout.getChildAt(index), itemsLayout);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemsLayout.getChildCount() > 0) {
            View first = itemsLayout.getChildAt(0);
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            first.measure(unspecified, unspecified);
            itemHeight = first.getMeasuredHeight();
        } else {
            itemHeight = 0;
        }
        if (itemHeight > 0) {
            // blank space above and below lets the first and last items reach the selection row
            int above = (visibleItems - 1) / 2;
            itemsLayout.setPadding(0, above * itemHeight, 0, (visibleItems - 1 - above) * itemHeight);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * visibleItems, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (scrollPending && itemHeight > 0) {
            scrollPending = false;
            scrollTo(0, currentItem * itemHeight);
            notifyScrolled(currentItem * itemHeight);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        notifyScrolled(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            removeCallbacks(settleTask);
            postDelayed(settleTask, SETTLE_CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(settleTask);
        super.onDetachedFromWindow();
    }
}
