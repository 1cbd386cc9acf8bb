/*
 * Lays a flat item list out as ViewPager pages of fixed-size grids. The constructor builds one
 * NonScrollableGridView per page up front, and each page is backed by an inner BaseAdapter that
 * knows only its page index. That adapter turns its local positions into list indexes before
 * asking the subclass's getItemView for a cell. The pager then just attaches and detaches those
 * prebuilt page views, so the page count is fixed when the adapter is constructed.
 */
package cmt.chinaway.com.lite.module.cashbook.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cmt.chinaway.com.lite.module.cashbook.view.NonScrollableGridView;

import java.util.ArrayList;
import java.util.List;

public abstract class PagedGridAdapter<T> extends PagerAdapter {
    private List<T> items;
    protected Context context;
    /**
     * Cells per page, columns times rows; both must be positive, because the page count divides by
     * this value.
     */
    private int itemsPerPage;
    private List<NonScrollableGridView> pages = new ArrayList<NonScrollableGridView>();

    public PagedGridAdapter(List<T> items, Context context, int columns, int rows) {
        this.items = items;
        this.context = context;
        this.itemsPerPage = columns * rows;

        // Ceiling division: 23 items at 10 per page gives 2 full pages plus 1 for the remaining 3,
        // so 3 pages; an empty list gives no pages.
        int pageCount = items.size() / this.itemsPerPage +
                (items.size() % this.itemsPerPage > 0 ? 1 : 0);

        for(int i=0; i<pageCount; i++) {
            NonScrollableGridView pageView = createPage(i, columns, rows);
            pages.add(pageView);
        }
    }

    private NonScrollableGridView createPage(int page, int columns, int rows) {
        // The subclass's createGridView must return a NonScrollableGridView, or this cast fails.
        NonScrollableGridView pageView = (NonScrollableGridView)createGridView();
        pageView.setNumColumns(columns);

        GridPageAdapter pageAdapter = new GridPageAdapter(page, columns * rows);
        this.items.size();

        pageView.setAdapter(pageAdapter);
        return pageView;
    }

    abstract public View createGridView();
    abstract public View getItemView(final int position, View convertView, ViewGroup parent);

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The pages list keeps every page, so this only detaches the view, and instantiateItem can
        // add the same instance again.
        container.removeView((View)object);
    }

    public List<NonScrollableGridView> getPages() {
        return pages;
    }

    public int getItemsPerPage() {
        return this.itemsPerPage;
    }

    // Adapter for a single page; maps page-local positions onto the full item list.
    private final class GridPageAdapter extends BaseAdapter {
        private int pageIndex;

        public GridPageAdapter(int pageIndex, int items) {
            this.pageIndex = pageIndex;
        }

        @Override
        public int getCount() {
            // Items left from this page's start, capped at a full page: with 23 items and 10 per
            // page, page 2 gets 23 - 20 = 3 cells and earlier pages get 10.
            int remains = PagedGridAdapter.this.items.size() - PagedGridAdapter.this.itemsPerPage * this.pageIndex;
            return  remains < PagedGridAdapter.this.itemsPerPage ? remains : PagedGridAdapter.this.itemsPerPage;
        }

        @Override
        public Object getItem(final int position) {
            // Always null; cells are drawn through getItemView with the global index, not looked
            // up here.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = null;
            // Only positions that map inside the list are drawn; getCount already keeps position
            // below that bound.
            if(PagedGridAdapter.this.itemsPerPage * this.pageIndex + position < PagedGridAdapter.this.items.size()) {
                v = PagedGridAdapter.this.getItemView(position + PagedGridAdapter.this.itemsPerPage * this.pageIndex, convertView, parent);
            }

            return v;
        }
    };

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager)container).addView(this.pages.get(position) ,0);
        return this.pages.get(position);
    }
};
