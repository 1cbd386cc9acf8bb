/*
 * Shows the waybills for one day in a vertical list. newInstance stores the day in the arguments,
 * and onCreate reads it back and caches the host activity. onCreateView binds the RecyclerView and
 * installs an empty adapter, and every onResume fetches that day's transport calendar into the
 * adapter. The loading dialog and error hint go through the host, so the host must be castable to
 * both BaseActivity and AbstractBaseActivity.
 */
package cmt.chinaway.com.lite.module.waybill.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.module.waybill.adapter.WaybillAdapter;
import cmt.chinaway.com.lite.module.waybill.fragment.WaybillListFragment;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.fragment.BaseFragment;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;

public class WaybillHistoryFragment extends BaseFragment {

    @BindView(R.id.list)
    RecyclerView mHistoryRv;

    private String day;
    private WaybillAdapter adapter;
    private BaseActivity activity;

    /**
     * Needs both activity (set in onCreate) and adapter (set in onCreateView); onResume runs after
     * both. The dialog is dismissed on both the success and the error path, so it never stays open
     * after a reply.
     */
    private void loadHistory() {
        activity.showLoadingDialog();
        RxUtils.subscribeData(RequestUtils.createMapService().getTransportCalendar(day), waybills -> {
            activity.dismissLoading();
            adapter.setWaybills(waybills);
        }, throwable -> {
            activity.dismissLoading();
            activity.showNetworkHint(throwable);
        });
    }

    /**
     * The day is kept in the arguments Bundle rather than a field, so it survives the fragment
     * being recreated by the system; onCreate reads it under the same "day" key.
     */
    public static WaybillHistoryFragment newInstance(String day) {
        WaybillHistoryFragment fragment = new WaybillHistoryFragment();
        Bundle args = new Bundle();
        args.putString("day", day);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, day stays null and is passed unchanged to getTransportCalendar.
        if (getArguments() != null) {
            day = getArguments().getString("day");
        }
        // A host that is not a BaseActivity fails here with a ClassCastException.
        activity = (BaseActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_waybill_history, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Spacing of 10dp is converted to pixels for the current screen density before it is
        // applied to the list.
        mHistoryRv.addItemDecoration(new WaybillListFragment.SpaceItemDecoration(
                DensityUtil.dp2px(10.0F),
                DensityUtil.dp2px(10.0F)));

        mHistoryRv.setLayoutManager(new LinearLayoutManager(getContext()));

        //初始化Adapter
        getLayoutInflater().inflate(R.layout.waybill_empty_view, null, false);
        // The adapter starts with an empty list; loadHistory later replaces its contents with
        // setWaybills.
        adapter = new WaybillAdapter((AbstractBaseActivity) getActivity(), this, new ArrayList<>());
        mHistoryRv.setAdapter(adapter);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadHistory();
    }
}
