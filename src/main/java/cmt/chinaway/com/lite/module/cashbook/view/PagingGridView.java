package cmt.chinaway.com.lite.module.cashbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;

import cmt.chinaway.com.lite.module.cashbook.adapter.PagedGridAdapter;
import cmt.chinaway.com.lite.ui.view.WrapContentViewPager;

import java.util.List;

/**
 * Pager of grid pages (PagedGridAdapter) with one checked cell across all pages. Positions are
 * indexes into the adapter's whole list: page * itemsPerPage + cell.
 */
public class PagingGridView extends WrapContentViewPager {

    public interface OnItemClickedListener {
        void onItemClicked(int position);
    }

    private PagedGridAdapter<?> mGridAdapter;
    private OnItemClickedListener mListener;
    private int mCheckedPosition = -1;

    public PagingGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final PagedGridAdapter<?> adapter) {
        mGridAdapter = adapter;
        mCheckedPosition = -1;
        List<NonScrollableGridView> pages = adapter.getPages();
        for (int i = 0; i < pages.size(); i++) {
            final int page = i;
            NonScrollableGridView grid = pages.get(i);
            grid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (mListener != null) {
                        mListener.onItemClicked(page * adapter.getItemsPerPage() + position);
                    }
                }
            });
        }
        super.setAdapter(adapter);
    }

    public void setOnItemClickedListener(OnItemClickedListener listener) {
        mListener = listener;
    }

    /**
     * -1 when no cell is checked.
     */
    public int getCheckedItemPosition() {
        return mCheckedPosition;
    }

    /**
     * Checks the cell at position and unchecks all others; -1 unchecks all.
     */
    public void setItemChecked(int position) {
        mCheckedPosition = position;
        if (mGridAdapter == null) {
            return;
        }
        int perPage = mGridAdapter.getItemsPerPage();
        List<NonScrollableGridView> pages = mGridAdapter.getPages();
        for (int i = 0; i < pages.size(); i++) {
            NonScrollableGridView grid = pages.get(i);
            grid.clearChoices();
            if (position >= 0 && position / perPage == i) {
                grid.setItemChecked(position % perPage, true);
            }
            for (int c = 0; c < grid.getChildCount(); c++) {
                View cell = grid.getChildAt(c);
                if (cell instanceof Checkable) {
                    ((Checkable) cell).setChecked(i * perPage + grid.getFirstVisiblePosition() + c == position);
                }
            }
        }
        if (position >= 0 && position / perPage < pages.size()) {
            setCurrentItem(position / perPage);
        }
    }
}
