/*
 * Lets the user edit which shippers they subscribe to. onCreate binds the views and fetches the
 * user's subscription data, which fills two grids from getOrdered and getNoOrder, each item
 * toggled by a tap. Submit reads the checked items from mShipperData, sends them with type
 * INFO_USER, and on success closes the screen, posts SubscribeChangedEvent and records tracking
 * under "huozhu". Unlike submitting, loading shows no progress dialog.
 */
package cmt.chinaway.com.lite.module.voice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.network.JdbResultCallback;
import cmt.chinaway.com.lite.network.JsonBodyBuilder;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.module.r.SubscribeTracker;
import cmt.chinaway.com.lite.module.voice.event.SubscribeChangedEvent;
import cmt.chinaway.com.lite.module.voice.adapter.SubscribeItemAdapter;
import cmt.chinaway.com.lite.module.voice.entity.SubscribeParam;
import cmt.chinaway.com.lite.module.voice.entity.SubscribeShipperData;
import cmt.chinaway.com.lite.util.CollectionUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.view.WrappingGridView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改订阅的货主
 */
public class SubscribeShipperActivity extends BaseActivity {
    @BindView(R.id.ordered_grid_view)
    WrappingGridView mOrderedGridView;
    @BindView(R.id.unordered_grid_view)
    WrappingGridView mUnorderedGridView;
    @BindView(R.id.submit_button)
    TextView mSubmitButton;
    /**
     * Replaced on each updateUI. The item-click listeners read these fields when a tap happens, so
     * they always reach the newest adapters.
     */
    private SubscribeItemAdapter mOrderedAdapter;
    private SubscribeItemAdapter mUnorderedAdapter;
    /**
     * Stays null until a load succeeds. Submit treats null as nothing selected.
     */
    private SubscribeShipperData mShipperData;

    private void loadData() {
        UserInfo user = CurrentUserUtils.getCurrentUser();
        if (user == null) {
            return;
        }
        // No loading dialog is shown here, and a failure only shows a toast, which leaves both
        // grids empty.
        RequestUtils.createStatsServiceV2().getSubscribedInfoList(user.getPhone())
                .enqueue(new JdbResultCallback<SubscribeShipperData>() {
                    @Override
                    public void onError(String msg) {
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(SubscribeShipperData data) {
                        updateUI(data);
                    }
                });
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SubscribeShipperActivity.class);
        context.startActivity(intent);
    }

    private void updateUI(SubscribeShipperData data) {
        if (data == null) {
            return;
        }
        mShipperData = data;
        // Each adapter receives the list that CollectionUtils.copyList returns, not the data
        // object's own list.
        mUnorderedAdapter = new SubscribeItemAdapter(this,
                CollectionUtils.copyList(data.getNoOrder()));
        mOrderedAdapter = new SubscribeItemAdapter(this,
                CollectionUtils.copyList(data.getOrdered()));
        mOrderedGridView.setAdapter(mOrderedAdapter);
        mUnorderedGridView.setAdapter(mUnorderedAdapter);
        mOrderedGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mOrderedAdapter.toggleChecked(position);
            }
        });
        mUnorderedGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mUnorderedAdapter.toggleChecked(position);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_shipper);
        ButterKnife.bind(this);
        loadData();
    }

    @Override
    protected String getCurrentTitleName() {
        return "修改订阅的货主";
    }

    @OnClick(R.id.submit_button)
    public void onSubmitClicked() {
        // No data and an empty selection both give the same prompt.
        if (mShipperData == null) {
            ToastUtils.showToast("请选择订阅的货主");
            return;
        }
        final ArrayList<SubscribeParam> checkedList = mShipperData.getCheckedList();
        if (CollectionUtils.isEmptyCollection(checkedList)) {
            ToastUtils.showToast("请选择订阅的货主");
            return;
        }
        JsonBodyBuilder bodyBuilder = JsonBodyBuilder.create();
        // INFO_USER marks this edit as a shipper subscription; the address screen sends
        // START_PLACE or TO_PLACE.
        bodyBuilder.put("type", "INFO_USER");
        bodyBuilder.put("phone", CurrentUserUtils.getCurrentUser().getPhone());
        bodyBuilder.put("subs", checkedList);
        showLoadingDialog();
        RequestUtils.createStatsServiceV2().editSubscription(bodyBuilder.build())
                .enqueue(new JdbResultCallback<JSONObject>() {
                    @Override
                    public void onError(String msg) {
                        dismissLoading();
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(JSONObject data) {
                        dismissLoading();
                        // The screen closes, then SubscribeChangedEvent is posted for listening
                        // screens to refresh. Tracking is labelled "huozhu", with the checkedList
                        // captured at click time.
                        finish();
                        EventBus.getDefault().post(new SubscribeChangedEvent());
                        SubscribeTracker.trackSubscribeResult("huozhu", checkedList);
                    }

                });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
