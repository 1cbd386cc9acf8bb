/*
 * Shows a paged list of waybills, either for one WaybillType tab or for keyword search, as chosen
 * by the "for-search" argument that the two factory methods set. refreshList fetches page 1 and
 * switches between the loading, empty, failed and list views, which are stacked in one
 * FrameLayout. When scrolling stops near the end, the scroll listener calls loadNextPage, which
 * uses the current and total page numbers in pagedResult to append the next page. A refresh starts
 * from onViewCreated for tabs, onResume, an EventBus RefreshEvent, the reload button, refreshToTop
 * and search. The refreshing and loadingMore flags allow one request of each kind at a time, and
 * onCreateView must have run first because every show method touches its views.
 */
package cmt.chinaway.com.lite.module.waybill.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.entity.PagedResultEntity;
import cmt.chinaway.com.lite.module.waybill.cache.WaybillPageTask;
import cmt.chinaway.com.lite.module.waybill.cache.WaybillQueryTask;
import cmt.chinaway.com.lite.module.r.OrderTracker;
import cmt.chinaway.com.lite.module.waybill.adapter.WaybillAdapter;
import cmt.chinaway.com.lite.module.waybill.entity.Waybill;
import cmt.chinaway.com.lite.module.waybill.entity.WaybillType;
import cmt.chinaway.com.lite.module.waybill.event.RefreshEvent;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.task.ApiCallHelper;
import cmt.chinaway.com.lite.network.task.ApiTask;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;
import cmt.chinaway.com.lite.ui.fragment.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaybillListFragment extends BaseFragment {
    public static final String TAG = WaybillListFragment.class.getSimpleName();
    private RecyclerView recyclerView;
    private WaybillAdapter adapter;
    private boolean loadingMore = false;
    /**
     * Latest page response. Its current page number gives the next page to request and its total
     * page count stops paging; a refresh or a successful next-page load replaces it.
     */
    private PagedResultEntity<ArrayList<Waybill>> pagedResult;
    private String keyword;
    private FrameLayout container;
    private View failedView;
    private View emptyView;
    private View loadingView;
    private WaybillType waybillType;
    /**
     * Read from the arguments in onCreate; when true, waybillType stays null, so refreshToTop does
     * nothing for a search fragment.
     */
    private boolean forSearch = false;
    private boolean refreshing = false;

    /**
     * A refresh always restarts from page 1, with the keyword for search or the type for a tab.
     */
    private ApiTask<PagedResultEntity<ArrayList<Waybill>>> createListRequest() {
        if (forSearch) {
            return new WaybillQueryTask(1, keyword);
        } else {
            return new WaybillPageTask(1, waybillType);
        }
    }

    /**
     * Needs a non-null pagedResult, which loadNextPage checks first; with current page 2 this asks
     * for page 3.
     */
    private ApiTask<PagedResultEntity<ArrayList<Waybill>>> createNextPageRequest() {
        RequestUtils.createMapService();
        if (forSearch) {
            return new WaybillQueryTask(pagedResult.getCurrentPage() + 1, keyword);
        } else {
            return new WaybillPageTask(pagedResult.getCurrentPage() + 1, waybillType);
        }
    }

    /**
     * A call made while a refresh is outstanding is dropped, not queued; both callbacks clear the
     * flag so the next refresh can run.
     */
    private synchronized void refreshList() {
        if (refreshing) {
            return;
        }
        refreshing = true;

        showLoadingView();
        ApiCallHelper.execute(createListRequest(), new ApiCallHelper.ResultCallback<PagedResultEntity<ArrayList<Waybill>>>() {
            @Override
            protected void onSuccess(PagedResultEntity<ArrayList<Waybill>> result) {
                refreshing = false;

                pagedResult = result;
                // A null result is stored too, which makes loadNextPage return early until a
                // refresh brings data.
                if (pagedResult == null || pagedResult.getData() == null || pagedResult.getData().size() == 0) {
                    showEmptyView();
                } else {
                    // Replaces the adapter contents rather than appending, so earlier pages are
                    // discarded on refresh.
                    adapter.setWaybills(pagedResult.getData());
                    showListView();
                }
            }

            @Override
            protected void onError(int httpCode, String errorMessage) {
                refreshing = false;

                ToastUtils.showToast(errorMessage);
                showFailedView();
            }
        });
    }

    private void loadNextPage() {
        // Returns while a next-page load is running, when nothing or an empty page is loaded, or
        // when the last page is reached, e.g. total 3 and current 3.
        if (loadingMore || pagedResult == null || pagedResult.getData() == null || pagedResult.getData().size() == 0 || (pagedResult != null && pagedResult.getTotalPage() <= pagedResult.getCurrentPage())) {
            return;
        }

        loadingMore = true;
        ApiCallHelper.execute(createNextPageRequest(), new ApiCallHelper.ResultCallback<PagedResultEntity<ArrayList<Waybill>>>() {
            @Override
            protected void onSuccess(PagedResultEntity<ArrayList<Waybill>> result) {
                // On a null result or an error, pagedResult is left as it was, so the next idle
                // scroll asks for the same page again.
                if (result != null) {
                    adapter.appendWaybills(result.getData());
                    pagedResult = result;
                }
                loadingMore = false;
            }

            @Override
            protected void onError(int httpCode, String errorMessage) {
                loadingMore = false;
            }
        });
    }

    /**
     * The type travels as its int value and is rebuilt with WaybillType.from in onCreate.
     */
    public static WaybillListFragment newInstance(WaybillType type) {
        WaybillListFragment fragment = new WaybillListFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("waybill-type", type.value);
        bundle.putBoolean("for-search", false);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * No type is stored; the list stays empty until search supplies a keyword.
     */
    public static WaybillListFragment newSearchInstance() {
        WaybillListFragment fragment = new WaybillListFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("for-search", true);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Each of the four show methods makes exactly one of the four views visible and hides the
     * others.
     */
    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        failedView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    private void showFailedView() {
        failedView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        failedView.setVisibility(View.GONE);
    }

    private void showListView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        failedView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    private void addLoadMoreListener(RecyclerView listView) {
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                // Loads more only after scrolling stops with the last visible item in the final
                // two positions; with 20 items, position 18 or 19 triggers it, and a list with no
                // child views is skipped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem >= totalItemCount - 2 && visibleItemCount > 0) {
                    loadNextPage();
                }
            }
        });
    }

    /**
     * Only acts for tab fragments: it reloads page 1, scrolls back to the top and reports the tab
     * click to OrderTracker.
     */
    public void refreshToTop() {
        if (waybillType != null) {
            refreshList();

            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(0);
            }

            OrderTracker.trackOrderTableClick(waybillType);
        }
    }

    /**
     * The keyword is kept so that onResume can run the same search again.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        refreshList();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factory methods always set arguments, so getArguments is non-null here.
        forSearch = getArguments().getBoolean("for-search");
        if (!forSearch) {
            waybillType = WaybillType.from(getArguments().getInt("waybill-type"));
        }
        // Paired with the unregister in onDestroy; while registered, onRefresh receives
        // RefreshEvent posts.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waybill_list, container, false);

        Context context = view.getContext();

        this.container = view.findViewById(R.id.frame_layout);
        recyclerView = view.findViewById(R.id.list);
        // Adds 10dp of horizontal and vertical spacing around the cards, sized by
        // SpaceItemDecoration below.
        recyclerView.addItemDecoration(new SpaceItemDecoration(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0F),
                com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(10.0F)));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // The state views are added after the list, so they sit above it in the FrameLayout.
        emptyView = getLayoutInflater().inflate(R.layout.waybill_empty_view, this.container, false);
        failedView = getLayoutInflater().inflate(R.layout.network_failed_view, this.container, false);
        loadingView = getLayoutInflater().inflate(R.layout.loading_view, this.container, false);

        this.container.addView(emptyView);
        this.container.addView(failedView);
        this.container.addView(loadingView);

        // refreshList returns once the request has started, so the button is clickable again at
        // once; repeated taps are absorbed by the refreshing flag.
        failedView.findViewById(R.id.reload_btn).setOnClickListener(v -> {
            v.setClickable(false);
            refreshList();
            v.setClickable(true);
        });

        adapter = new WaybillAdapter((AbstractBaseActivity) getActivity(), this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        addLoadMoreListener(recyclerView);

        // Shows the empty list until the first request's loading view replaces it.
        showListView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Delivered on the main thread, so refreshList can change view visibility directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A search fragment with no keyword yet is skipped, since there is nothing to query.
        if (isVisible() && !isDetached() && (!forSearch || keyword != null)) {
            refreshList();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Initial load for tab fragments only; search fragments wait for search().
        if (!forSearch) {
            refreshList();
        }
    }

    /**
     * Pads each item on both sides and at the bottom, and adds top padding only to the first item.
     * With 10dp, the first item gets 10 above and 10 below and later items 0 above, so each gap is
     * 10 rather than 20.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int horizontalSpacing;
        private int verticalSpacing;

        public SpaceItemDecoration(int horizontalSpacing, int verticalSpacing) {
            this.horizontalSpacing = horizontalSpacing;
            this.verticalSpacing = verticalSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = outRect.right = horizontalSpacing;

            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = verticalSpacing;
            } else {
                outRect.top = 0;
            }

            outRect.bottom = verticalSpacing;
        }
    }
}
