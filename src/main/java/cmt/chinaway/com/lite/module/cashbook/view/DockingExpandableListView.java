package cmt.chinaway.com.lite.module.cashbook.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import cmt.chinaway.com.lite.module.cashbook.input.OnItemCheckedListener;

/**
 * ExpandableListView that keeps the header of the top group docked at its top edge (the next
 * group's header pushes it up) and reports when the user has scrolled to the end of the list.
 */
public class DockingExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onScrolledToEnd();
    }

    private View mHeader;
    private OnItemCheckedListener mHeaderListener;
    private OnLoadMoreListener mLoadMoreListener;
    private int mHeaderGroup = -1;
    private int mHeaderOffset;

    public DockingExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    /**
     * listener.onItemChecked(header, group, true) fills the header whenever another group reaches
     * the top.
     */
    public void setFloatingHeader(View header, OnItemCheckedListener listener) {
        mHeader = header;
        mHeaderListener = listener;
        mHeaderGroup = -1;
        requestLayout();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeader != null) {
            measureChild(mHeader, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateHeader();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeader != null && mHeaderGroup >= 0) {
            canvas.save();
            canvas.translate(0, mHeaderOffset);
            drawChild(canvas, mHeader, getDrawingTime());
            canvas.restore();
        }
    }

    private void updateHeader() {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (mHeader == null || adapter == null || adapter.getGroupCount() == 0 || getChildCount() == 0) {
            mHeaderGroup = -1;
            return;
        }
        int first = getFirstVisiblePosition();
        int group = getPackedPositionGroup(getExpandableListPosition(first));
        if (group < 0) {
            mHeaderGroup = -1;
            return;
        }
        if (group != mHeaderGroup) {
            mHeaderGroup = group;
            if (mHeaderListener != null) {
                mHeaderListener.onItemChecked(mHeader, group, true);
            }
            mHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        }
        mHeader.layout(0, 0, mHeader.getMeasuredWidth(), mHeader.getMeasuredHeight());
        int height = mHeader.getMeasuredHeight();
        mHeaderOffset = 0;
        if (group + 1 < adapter.getGroupCount()) {
            int nextFlat = getFlatListPosition(getPackedPositionForGroup(group + 1));
            View next = getChildAt(nextFlat - first);
            if (next != null && next.getTop() < height) {
                mHeaderOffset = next.getTop() - height;
            }
        }
        invalidate();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && mLoadMoreListener != null && getCount() > 0
                && getLastVisiblePosition() >= getCount() - 1) {
            mLoadMoreListener.onScrolledToEnd();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateHeader();
    }
}
