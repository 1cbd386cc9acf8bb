/*
 * Shows a paged list of the user's drivers filtered by a status code, with scroll-triggered
 * loading of further pages. onResume loads page 1 with a loading dialog. A scroll listener calls
 * loadNextPage near the end of the list; it picks the next page from the last successful response
 * and uses loadingMore to avoid overlapping requests. loadDrivers replaces the adapter data for
 * page 1 and appends later pages, while the nested adapter renders each driver row and can send a
 * reminder or re-invite that driver.
 */
package cmt.chinaway.com.lite.module.verification.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.PagedResultEntity;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.module.verification.entity.MyDriverEntity;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;
import cmt.chinaway.com.lite.ui.fragment.BaseFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * The status argument must be set through newInstance so onCreate can read it back.
 */
public class DriverListFragment extends BaseFragment {
    @BindView(R.id.driver_rv)
    RecyclerView mDriverRv;
    /**
     * Most recent successful response; its current and total page counts decide whether to request
     * another page and which one. Stays null until the first success.
     */
    private BaseResponseEntity<PagedResultEntity<ArrayList<MyDriverEntity>>> lastResponse;
    private DriverListAdapter adapter;
    /**
     * Status filter passed to every listMyDrivers call; stays 0 if the fragment was created
     * without arguments.
     */
    private int         status;
    /**
     * True while a load-more request is in flight; loadNextPage sets it and either callback of
     * loadDrivers clears it.
     */
    private boolean     loadingMore;

    /**
     * The cast assumes the host activity is an AbstractBaseActivity; the null check skips the call
     * when the fragment is detached.
     */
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
                // Fires only when scrolling stops within the last two rows. For example, with 20
                // items a last visible position of 18 satisfies 18 >= 18 and triggers a load,
                // while 17 does not. childCount > 0 keeps a list with no visible rows from
                // triggering.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem >= totalItemCount - 2 && childCount > 0) {
                    loadNextPage();
                }
            }
        });
    }
    private void initRecyclerView() {
        adapter = new DriverListAdapter();
        mDriverRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(mDriverRv);
        // The adapter shows this layout while its data list is empty.
        adapter.setEmptyView(R.layout.common_list_empty_view);
        addLoadMoreScrollListener(mDriverRv);
    }

    /**
     * page is 1-based, with 20 rows per page. loading controls whether the blocking dialog is
     * shown and dismissed; scroll-triggered loads pass false.
     */
    private void loadDrivers(int page, boolean loading) {
        if (loading) {
            showLoading();
        }
        RxUtils.subscribeRaw(ApiFactory.getCarDriverService().listMyDrivers(page, 20, status), (response) -> {
            // Cleared on both the success and error paths, so a failed page does not block later
            // scroll loads.
            loadingMore = false;
            if (loading) {
                hideLoading();
            }
            // A delivered response can still report failure; its error message is shown and
            // lastResponse keeps the earlier page, so the next scroll requests the same page
            // again.
            if (response.isSusscess()) {
                lastResponse = response;
                if (response.getData() != null) {
                    // Page 1 replaces the list, so a reload from onResume does not duplicate rows;
                    // any other page is appended.
                    if (page == 1) {
                        adapter.setNewData(lastResponse.getData().getData());
                    }else {
                        adapter.addData(lastResponse.getData().getData());
                    }
                }
            } else {
                ToastUtils.showToast(response.getErrorMsg());
            }
        }, (error) -> {
            loadingMore = false;
            if (loading) {
                hideLoading();
            }
            showNetworkErrorToast();
        });
    }

    /**
     * Example: after page 2 of 3 succeeds, the next call requests page 3; once currentPage reaches
     * totalPage it returns without a request.
     */
    private void loadNextPage() {
        if (loadingMore) {
            return;
        }
        // With no successful response yet there is no page count to compare, so the empty branch
        // falls through and page 1 is requested.
        if(lastResponse == null || lastResponse.getData() == null) {
            // nothing loaded yet, start from the first page
        } else if (lastResponse.getData().getTotalPage() <= lastResponse.getData().getCurrentPage()) {
            return;
        }
        loadingMore = true;
        int nextPage = lastResponse == null || lastResponse.getData() == null
                ? 1 : lastResponse.getData().getCurrentPage() + 1;
        loadDrivers(nextPage, false);
    }

    /**
     * The status travels in the arguments Bundle, which the framework restores along with the
     * fragment.
     */
    public static DriverListFragment newInstance(int status) {
        DriverListFragment fragment = new DriverListFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    private void showLoading() {
        if (getActivity() != null) {
            ((AbstractBaseActivity) getActivity()).showLoadingDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt("status");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_driver_list, container, false);
        // ButterKnife fills mDriverRv here, so initRecyclerView must run after this line; the
        // returned Unbinder is stored in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, view);
        initRecyclerView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the fragment reports itself visible to the user, and each such resume
        // reloads page 1.
        if (getUserVisibleHint()) {
            loadDrivers(1, true);
        }
    }

    /**
     * Binds MyDriverEntity rows to the my_driver_item layout.
     */
    static class DriverListAdapter extends BaseQuickAdapter<MyDriverEntity, BaseViewHolder> {
        public DriverListAdapter() {
            super(R.layout.my_driver_item);
        }

        /**
         * The request result is reported only by a toast; the list is not reloaded afterwards.
         */
        private void inviteDriver(String idNo) {
            RxUtils.subscribeData(ApiFactory.getCarDriverService().inviteDriver(idNo),
                    response -> ToastUtils.showToastResource(R.string.invite_success),
                    error -> ToastUtils.showToastResource(R.string.invite_failed));
        }

        private void sendRemind(String idNo) {
            RxUtils.subscribeData(ApiFactory.getCarDriverService().sendMessageToDriver(idNo),
                    response -> ToastUtils.showToastResource(R.string.send_notification_success),
                    error -> ToastUtils.showToastResource(R.string.send_nofitifaction_failed));
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, MyDriverEntity driverEntity) {
            baseViewHolder.setText(R.id.driver_name, driverEntity.name);
            LinearLayout ll = baseViewHolder.getView(R.id.info_car_no_color_mark);
            final int size = ll.getChildCount();
            for (int i = 0; i < size; i++) {
                ll.getChildAt(i).setVisibility(View.GONE);
            }
            // plateColor is compared with four fixed strings; any other value, or null, leaves
            // every colour mark hidden.
            if (driverEntity.plateColor != null) {
                switch (driverEntity.plateColor) {
                    case "蓝色":
                        ll.findViewById(R.id.info_car_no_color_blue).setVisibility(View.VISIBLE);
                        break;
                    case "黄色":
                        ll.findViewById(R.id.info_car_no_color_yellow).setVisibility(View.VISIBLE);
                        break;
                    case "绿色":
                        ll.findViewById(R.id.info_car_no_color_green).setVisibility(View.VISIBLE);
                        break;
                    case "黄绿色":
                        ll.findViewById(R.id.info_car_no_color_yellow_green).setVisibility(View.VISIBLE);
                        break;
                }
            }
            baseViewHolder.setText(R.id.car_no_tv, driverEntity.carNo);
            baseViewHolder.setText(R.id.id_no_tv, driverEntity.idNo);
            ImageView statusIv = baseViewHolder.getView(R.id.status_iv);
            // checkStatus 2 selects ic_icon2; any other value selects ic_icon2_1.
            if (driverEntity.checkStatus == 2) {
                statusIv.setImageResource(R.mipmap.ic_icon2);
            } else {
                statusIv.setImageResource(R.mipmap.ic_icon2_1);
            }

            View plateRow = baseViewHolder.getView(R.id.plate_row);
            View sendRemindTv = baseViewHolder.getView(R.id.send_remind_tv);
            View inviteAgainTv = baseViewHolder.getView(R.id.invite_again_tv);
            plateRow.setVisibility(View.GONE);
            sendRemindTv.setVisibility(View.GONE);
            inviteAgainTv.setVisibility(View.GONE);
            // inviteStatus 10 shows the remind action, 20 the plate row and 30 the re-invite
            // action; any other value leaves all three hidden.
            switch (driverEntity.inviteStatus) {
                case 10:
                    sendRemindTv.setVisibility(View.VISIBLE);
                    break;
                case 20:
                    plateRow.setVisibility(View.VISIBLE);
                    break;
                case 30:
                    inviteAgainTv.setVisibility(View.VISIBLE);
                    break;
            }
            // Listeners are set on every bind, even on hidden views, so they always refer to the
            // driver currently shown in this row.
            sendRemindTv.setOnClickListener(view -> sendRemind(driverEntity.idNo));
            inviteAgainTv.setOnClickListener(view -> inviteDriver(driverEntity.idNo));
        }
    }
}
