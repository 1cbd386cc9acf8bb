/*
 * Lets the user edit their subscribed loading or unloading places; the for_start extra picks
 * which, and it defaults to loading. onCreate reads the flag, loads the user's address groups for
 * the matching type, and renders one titled grid per group with a toggle per item and a
 * select-all. Each adapter is given its group list straight from mAddressData, and submit reads
 * the selection back through mAddressData.getCheckedList(). A successful submit sends the same
 * type, closes the screen, posts SubscribeChangedEvent and records the result for tracking.
 */
package cmt.chinaway.com.lite.module.voice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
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
import cmt.chinaway.com.lite.module.voice.entity.SubscribeAddress;
import cmt.chinaway.com.lite.module.voice.entity.SubscribeAddressData;
import cmt.chinaway.com.lite.module.voice.entity.SubscribeParam;
import cmt.chinaway.com.lite.util.CollectionUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SubscribeAddressActivity extends BaseActivity {
    /**
     * Boolean extra key. When the extra is absent, onCreate defaults to true, which means loading
     * places.
     */
    private static String EXTRA_FOR_START = "for_start";
    @BindView(R.id.group_layout)
    LinearLayout mGroupLayout;
    @BindView(R.id.submit_button)
    TextView mSubmitButton;
    private LayoutInflater mLayoutInflater;
    private boolean mForStart;
    /**
     * Stays null until a load succeeds. Submit treats null as nothing selected.
     */
    private SubscribeAddressData mAddressData;

    /**
     * The listeners capture this group's own adapter, so a toggle or select-all changes only this
     * grid. The row is inflated against mGroupLayout for its layout params and added by the
     * caller.
     */
    private View createItemView(String group, ArrayList<SubscribeAddress> items) {
        View view = mLayoutInflater.inflate(R.layout.item_subscribe_group, mGroupLayout, false);
        TextView nameText = view.findViewById(R.id.group_name_text);
        GridView gridView = view.findViewById(R.id.grid_view);
        nameText.setText(group);
        SubscribeItemAdapter adapter = new SubscribeItemAdapter(this, items);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                adapter.toggleChecked(position);
            }
        });
        view.findViewById(R.id.select_all_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.checkAll();
            }
        });
        return view;
    }

    /**
     * With no current user, no request is made and the screen stays empty. For example, mForStart
     * true sends "START_PLACE" and false sends "TO_PLACE".
     */
    private void loadData() {
        UserInfo user = CurrentUserUtils.getCurrentUser();
        if (user == null) {
            return;
        }
        String settingType = mForStart ? "START_PLACE" : "TO_PLACE";
        showLoadingDialog();
        RequestUtils.createStatsServiceV2().getSubscribedAddressList(user.getPhone(), settingType)
                .enqueue(new JdbResultCallback<SubscribeAddressData>() {
                    @Override
                    public void onError(String msg) {
                        // The loading dialog is dismissed on both the error and the success path,
                        // so it never stays up after the request ends.
                        dismissLoading();
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(SubscribeAddressData data) {
                        dismissLoading();
                        updateUI(data);
                    }

                });
    }

    public static void start(Context context, boolean forStart) {
        Intent intent = new Intent();
        intent.setClass(context, SubscribeAddressActivity.class);
        intent.putExtra(EXTRA_FOR_START, forStart);
        context.startActivity(intent);
    }

    private void updateUI(SubscribeAddressData data) {
        // A null response keeps the previous rows and the previous mAddressData.
        if (data == null) {
            return;
        }
        mAddressData = data;

        // Clears before rebuilding. An empty map leaves no groups while mAddressData is still set,
        // so submit then shows the nothing-selected toast.
        mGroupLayout.removeAllViews();
        LinkedHashMap<String, ArrayList<SubscribeAddress>> listMap = data.getGroupList();
        if (listMap == null || listMap.size() == 0) {
            return;
        }
        // LinkedHashMap iteration keeps the groups in the order the data built them.
        for (Map.Entry<String, ArrayList<SubscribeAddress>> entry : listMap.entrySet()) {
            mGroupLayout.addView(createItemView(entry.getKey(), entry.getValue()));
        }
    }

    @Override
    protected String getCurrentTitleName() {
        return mForStart ? "修改订阅装货地" : "修改订阅卸货地";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setTitleName, because getCurrentTitleName chooses the title from this flag.
        mForStart = getIntent().getBooleanExtra(EXTRA_FOR_START, true);
        setTitleName();
        mLayoutInflater = LayoutInflater.from(this);
        setContentView(R.layout.activity_subscribe_address);
        // Views are bound before loadData, because its callback fills mGroupLayout.
        ButterKnife.bind(this);
        loadData();
    }

    @OnClick(R.id.submit_button)
    public void onSubmitClicked() {
        // No data and an empty selection both show the same prompt, naming loading or unloading
        // places by mode.
        if (mAddressData == null) {
            ToastUtils.showToast("请选择" + (mForStart ? "装货地" : "卸货地"));
            return;
        }
        final ArrayList<SubscribeParam> checkedList = mAddressData.getCheckedList();
        if (CollectionUtils.isEmptyCollection(checkedList)) {
            ToastUtils.showToast("请选择" + (mForStart ? "装货地" : "卸货地"));
            return;
        }

        JsonBodyBuilder bodyBuilder = JsonBodyBuilder.create();
        // Must be the same type that loadData requested, so the edit applies to the list that was
        // shown.
        bodyBuilder.put("type", mForStart ? "START_PLACE" : "TO_PLACE");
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
                        // The screen closes and SubscribeChangedEvent is posted for listening
                        // screens to refresh. Tracking is labelled "zhuanghuo" for loading and
                        // "xiehuo" for unloading, with the checkedList captured at click time.
                        finish();
                        EventBus.getDefault().post(new SubscribeChangedEvent());
                        SubscribeTracker.trackSubscribeResult(mForStart ? "zhuanghuo" : "xiehuo", checkedList);
                    }

                });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
