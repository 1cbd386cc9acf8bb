/*
 * Shows a paged list of cars. onCreateView binds the views, sets up the adapter and scroll
 * listener and loads page 1 with a loading dialog. Scrolling near the end calls loadNextPage,
 * which uses the last page result to request the next page, one request at a time through
 * loadingMore. Results for page 1 replace the list and later pages append.
 */
package cmt.chinaway.com.lite.module.verification.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.entity.PagedResultEntity;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.module.verification.adapter.LeaderMyCarListAdapter;
import cmt.chinaway.com.lite.module.verification.entity.CarListEntity;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;
import cmt.chinaway.com.lite.ui.fragment.BaseFragment;

import java.util.List;

public class LeaderMyCarListFragment extends BaseFragment {
    @BindView(R.id.car_list_rv)
    RecyclerView mCarListRv;
    private LeaderMyCarListAdapter adapter;
    /**
     * Last successful page result; null until the first response arrives.
     */
    private PagedResultEntity<List<CarListEntity>> pagedResult;
    private boolean     loadingMore;


    private void hideLoading() {
        if (getActivity() != null) {
            ((AbstractBaseActivity) getActivity()).dismissLoading();
        }
    }

    private void addLoadMoreScrollListener(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int childCount = recyclerView.getChildCount();
                // With 20 items, stopping with position 18 or later visible requests the next
                // page; childCount > 0 keeps a list with no visible rows from triggering.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem >= totalItemCount - 2 && childCount > 0) {
                    loadNextPage();
                }
            }
        });
    }

    private void loadCars(int page, boolean loading) {
        if (loading) {
            showLoading();
        }
        // The success callback receives the page result directly, and the response's own current
        // page, not the requested page, decides between replacing and appending.
        RxUtils.subscribeData(ApiFactory.getCarDriverService().listCars(page, 20), (response) -> {
            loadingMore = false;
            pagedResult = response;
            if (response.getCurrentPage() == 1) {
                adapter.setNewData(pagedResult.getData());
            }else {
                adapter.addData(pagedResult.getData());
            }

            // On success the dialog is dismissed after the adapter is updated; on failure it is
            // dismissed before handleError runs.
            if (loading) {
                hideLoading();
            }
        }, (error) -> {
            loadingMore = false;
            if (loading) {
                hideLoading();
            }
            // loadingMore is already cleared at this point, so a later scroll can retry the failed
            // page.
            handleError(error);
        });
    }

    private void loadNextPage() {
        if (loadingMore) {
            return;
        }
        // With no result yet the empty branch falls through to request page 1.
        if(pagedResult == null || pagedResult.getData() == null) {
            // no page data yet, keep loading
        } else if (pagedResult.getTotalPage() <= pagedResult.getCurrentPage()) {
            return;
        }
        loadingMore = true;
        // Only a null pagedResult maps to page 1; a result with null data still requests
        // currentPage + 1.
        int nextPage = pagedResult == null ? 1 : pagedResult.getCurrentPage() + 1;
        loadCars(nextPage, false);
    }

    public static LeaderMyCarListFragment newInstance() {
        return new LeaderMyCarListFragment();
    }

    private void showLoading() {
        if (getActivity() != null) {
            ((AbstractBaseActivity) getActivity()).showLoadingDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leader_my_car_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        adapter = new LeaderMyCarListAdapter();
        mCarListRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(mCarListRv);
        adapter.setEmptyView(R.layout.common_list_empty_view);
        addLoadMoreScrollListener(mCarListRv);
        // The first load runs each time the view is created, so every recreation of the view
        // reloads page 1.
        loadCars(1, true);
        return view;
    }
}
