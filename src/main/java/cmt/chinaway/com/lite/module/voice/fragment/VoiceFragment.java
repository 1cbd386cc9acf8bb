/*
 * Main-screen tab for order broadcasting. It shows the broadcast on/off card, the current
 * subscription labels and the latest broadcast records, and starts or stops VoiceService to match
 * the switch. refreshAll fires three independent asynchronous requests keyed by the current user's
 * phone, and their callbacks fill the views that ButterKnife binds. The card is first drawn in the
 * on state, then corrected when the server config arrives. EventBus delivery lasts from
 * onCreateView to onDestroyView, and change events trigger reloads.
 */
package cmt.chinaway.com.lite.module.voice.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.config.EnvConfigLoader;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.debounce.DebouncedClickListener;
import cmt.chinaway.com.lite.jsapp.activity.WebAppActivity;
import cmt.chinaway.com.lite.module.main.fragment.BaseMainFragment;
import cmt.chinaway.com.lite.module.r.SubscribeTracker;
import cmt.chinaway.com.lite.module.voice.activity.SubscribeAddressActivity;
import cmt.chinaway.com.lite.module.voice.activity.SubscribeShipperActivity;
import cmt.chinaway.com.lite.module.voice.activity.VoiceRecordActivity;
import cmt.chinaway.com.lite.module.voice.entity.JdbConfig;
import cmt.chinaway.com.lite.module.voice.entity.SubscribeData;
import cmt.chinaway.com.lite.module.voice.entity.VoiceRecord;
import cmt.chinaway.com.lite.module.voice.event.SubscribeChangedEvent;
import cmt.chinaway.com.lite.module.voice.event.RefreshEvent2;
import cmt.chinaway.com.lite.module.voice.service.VoiceService;
import cmt.chinaway.com.lite.network.JdbResultCallback;
import cmt.chinaway.com.lite.network.JsonBodyBuilder;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.ui.activity.AbstractBaseActivity;
import cmt.chinaway.com.lite.util.CollectionUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.ToastUtils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 接单宝fragment
 */

public class VoiceFragment extends BaseMainFragment {


    /**
     * These view fields are filled by ButterKnife.bind in createContentView and cleared again by
     * the binding's unbind.
     */
    @BindView(R.id.voice_toggle_layout)
    ViewGroup mVoiceToggleLayout;
    @BindView(R.id.voice_toggle_image)
    ImageView mVoiceToggleImage;
    @BindView(R.id.voice_toggle_title)
    TextView mVoiceToggleTitle;
    @BindView(R.id.voice_toggle_label)
    TextView mVoiceToggleLabel;
    @BindView(R.id.voice_toggle_btn)
    TextView mVoiceToggleBtn;
    @BindView(R.id.voice_record_layout)
    ViewGroup mVoiceRecordLayout;
    @BindView(R.id.voice_record_group)
    ViewGroup mVoiceRecordGroup;
    @BindView(R.id.shipper_desc_text)
    TextView mShipperDescText;
    @BindView(R.id.start_place_desc_text)
    TextView mStartPlaceDescText;
    @BindView(R.id.to_place_desc_text)
    TextView mToPlaceDescText;

    /**
     * Host activity, set in onAttach. It shows and dismisses the loading dialog around the switch
     * request.
     */
    private AbstractBaseActivity baseActivity;


    /**
     * The three loads run in parallel, and their responses can arrive in any order. Each one
     * updates only its own section.
     */
    private void refreshAll() {
        loadVoiceConfig();
        loadSubscribeData();
        loadVoiceRecords();
    }

    /**
     * Does nothing when no user is logged in.
     */
    private void loadVoiceConfig() {
        UserInfo user = CurrentUserUtils.getCurrentUser();
        if (user == null) {
            return;
        }

        // Errors are ignored, so the card keeps whatever state it last showed.
        RequestUtils.createStatsServiceV2().getLoginDetail(user.getPhone()).enqueue(new JdbResultCallback<JdbConfig>() {
            @Override
            public void onError(String errorMsg) {
            }

            @Override
            public void onSuccess(JdbConfig data) {
                if (data == null) {
                    return;
                }
                // The server value decides the outcome: the card and the running service are both
                // set to match it.
                updateVoiceToggle(data != null && data.isVoiceOn());
                if (data.isVoiceOn()) {
                    startVoiceService();
                } else {
                    stopVoiceService();
                }

            }
        });
    }

    /**
     * Does nothing when no user is logged in. Errors leave the labels unchanged.
     */
    private void loadSubscribeData() {
        UserInfo user = CurrentUserUtils.getCurrentUser();
        if (user == null) {
            return;
        }

        RequestUtils.createStatsServiceV2().getSubscribedIndex(user.getPhone()).enqueue(new JdbResultCallback<SubscribeData>() {
            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onSuccess(SubscribeData data) {
                showSubscribeData(data);
            }
        });
    }

    private void loadVoiceRecords() {
        UserInfo user = CurrentUserUtils.getCurrentUser();
        if (user == null) {
            return;
        }
        RequestUtils.createStatsServiceV2().getBroadcastRecords(user.getPhone(), 2).enqueue(new JdbResultCallback<ArrayList<VoiceRecord>>() {
            @Override
            public void onError(String errorMsg) {
                // Unlike the other two loads, a failure here is shown to the user as a toast.
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(ArrayList<VoiceRecord> data) {
                showVoiceRecords(data);
            }
        });
    }

    /**
     * 切换接单宝状态(on/off)
     *
     * @param on true为开启
     */
    private void toggleVoiceSwitch(final boolean on) {
        UserInfo user = CurrentUserUtils.getCurrentUser();
        if (user == null) {
            return;
        }

        // The body carries phone, user id and the requested switch text, "on" or "off".
        JsonBodyBuilder builder = JsonBodyBuilder.create();
        builder.put("phone", user.getPhone());
        builder.put("userId", user.getUserId());
        builder.put("voiceSwitch", on ? "on" : "off");

        // The dialog is dismissed on both the success path and the error path.
        baseActivity.showLoadingDialog();

        RequestUtils.createStatsServiceV2().switchBroadcast(builder.build()).enqueue(new JdbResultCallback<JSONObject>() {
            @Override
            public void onError(String errorMsg) {
                baseActivity.dismissLoading();
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(JSONObject data) {
                baseActivity.dismissLoading();
                // The card and the service change only after the server accepts the request. On
                // error, nothing changes.
                updateVoiceToggle(on);
                if (on) {
                    startVoiceService();
                } else {
                    stopVoiceService();
                }
            }
        });
    }

    /**
     * Does nothing when the fragment is detached and getContext returns null, for example when a
     * response arrives after the screen is gone.
     */
    private void startVoiceService() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, VoiceService.class);
        context.startService(intent);
    }

    private void stopVoiceService() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, VoiceService.class);
        context.stopService(intent);
    }

    /**
     * A null response hides all three rows. Otherwise each row is hidden when its label is null,
     * meaning that subscription is empty, and shown with the label when it is not.
     */
    private void showSubscribeData(SubscribeData data) {
        if (data == null) {
            mShipperDescText.setVisibility(View.GONE);
            mStartPlaceDescText.setVisibility(View.GONE);
            mToPlaceDescText.setVisibility(View.GONE);
            return;
        }

        if (data.getGoodsSubLabel() == null) {
            mShipperDescText.setVisibility(View.GONE);
        } else {
            mShipperDescText.setVisibility(View.VISIBLE);
            mShipperDescText.setText(data.getGoodsSubLabel());
        }

        if (data.getStartPlaceSubLabel() == null) {
            mStartPlaceDescText.setVisibility(View.GONE);
        } else {
            mStartPlaceDescText.setVisibility(View.VISIBLE);
            mStartPlaceDescText.setText(data.getStartPlaceSubLabel());
        }

        if (data.getToPlaceSubLabel() == null) {
            mToPlaceDescText.setVisibility(View.GONE);
        } else {
            mToPlaceDescText.setVisibility(View.VISIBLE);
            mToPlaceDescText.setText(data.getToPlaceSubLabel());
        }
    }

    private void showVoiceRecords(ArrayList<VoiceRecord> data) {
        // Skips the update when the views are not bound, such as before binding or after unbind.
        if (mVoiceRecordLayout == null) {
            return;
        }

        if (CollectionUtils.isEmptyCollection(data)) {
            mVoiceRecordLayout.setVisibility(View.GONE);
            return;
        }

        mVoiceRecordLayout.setVisibility(View.VISIBLE);
        // Clears earlier rows so that each refresh replaces the list instead of appending to it.
        mVoiceRecordGroup.removeAllViews();
        for (VoiceRecord record : data) {
            mVoiceRecordGroup.addView(createRecordView(record, mVoiceRecordGroup));
        }
    }


    /**
     * 更新接单宝开关界面
     *
     * @param on true为开启
     */
    private void updateVoiceToggle(boolean on) {
        // The button's listener is replaced on every redraw, so a tap always requests the opposite
        // of the state now shown.
        if (on) {
            mVoiceToggleLayout.setBackgroundResource(R.drawable.bg_round_yellow10);
            mVoiceToggleImage.setImageResource(R.mipmap.ic_voice_on);
            mVoiceToggleTitle.setText("播报中");
            mVoiceToggleLabel.setText("持续为您播报货源");
            mVoiceToggleBtn.setText("关闭播报");
            mVoiceToggleBtn.setTextColor(0xFF1F1F1F);
            mVoiceToggleBtn.setBackgroundResource(R.drawable.bg_round_white3);

            mVoiceToggleBtn.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    toggleVoiceSwitch(false);
                }
            });
        } else {
            mVoiceToggleLayout.setBackgroundResource(R.drawable.bg_round_grey10);
            mVoiceToggleImage.setImageResource(R.mipmap.ic_voice_off);
            mVoiceToggleTitle.setText("播报已关闭");
            mVoiceToggleLabel.setText("开启播报好货不错过");
            mVoiceToggleBtn.setText("开启播报");
            mVoiceToggleBtn.setTextColor(0xFFFFFFFF);
            mVoiceToggleBtn.setBackgroundResource(R.drawable.bg_round_yellow3);

            mVoiceToggleBtn.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    toggleVoiceSwitch(true);
                }
            });
        }
        // Tracked on every redraw. That includes the initial on state drawn in createContentView,
        // each server reload and each confirmed switch.
        SubscribeTracker.trackSwitchStatus(on);
    }


    /**
     * Inflated without attaching to the parent; showVoiceRecords adds the view itself.
     */
    private View createRecordView(final VoiceRecord record, ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_voice_record, parent, false);

        TextView createOrderButton = view.findViewById(R.id.create_order_btn);
        TextView placeText = view.findViewById(R.id.place_text);
        TextView descText = view.findViewById(R.id.desc_text);

        placeText.setText(record.getPlaceStr());
        descText.setText(record.getDescStr());
        createOrderButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The detail URL is the configured base URL plus this record's goods number. It
                // opens in the in-app web view.
                String url = EnvConfigLoader.getConfig().baseUrl + "app/ntocc-acms-app/goods/actualDetail?inner=true&id=" + record.getGoodsNo();

                WebAppActivity.start(getActivity(), url, "货源详情");
            }
        });
        return view;
    }

    /**
     * 刷新数据
     */
    public void refresh() {
        refreshAll();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an AbstractBaseActivity, or this cast throws a ClassCastException.
        baseActivity = (AbstractBaseActivity) context;
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.voice);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_voice, container, false);
        ButterKnife.bind(this, root);
        // Draws the on state before any data arrives. loadVoiceConfig later redraws it from the
        // server value.
        updateVoiceToggle(true);
        return root;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here pairs with the unregister in onDestroyView. Each recreated view
        // therefore registers once, and events arrive only while views exist.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads after super has finished creating the view, so the callbacks find bound views.
        refreshAll();
    }

    @OnClick(R.id.shipper_edit_btn)
    public void onShipperClicked() {
        // Each editor button opens its screen and then logs a click with that section's key.
        SubscribeShipperActivity.start(getActivity());
        SubscribeTracker.trackSubscribeClick("huozhu");
    }


    @OnClick(R.id.to_place_edit_btn)
    public void onToPlaceClicked() {
        // Passes false here and true in the start-place handler. The flag selects which address
        // subscription the screen edits.
        SubscribeAddressActivity.start(getActivity(), false);
        SubscribeTracker.trackSubscribeClick("xiehuo");
    }

    @OnClick(R.id.start_place_edit_btn)
    public void onStartPlaceClicked() {
        SubscribeAddressActivity.start(getActivity(), true);
        SubscribeTracker.trackSubscribeClick("zhuanghuo");
    }

    @OnClick(R.id.view_record_text)
    public void onViewRecordClicked() {
        VoiceRecordActivity.start(getActivity());
    }

    /**
     * Delivered on the main thread, so the view updates are allowed. Any subscription change
     * reloads all three sections.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onSubscribeEditEvent(SubscribeChangedEvent event) {
        refreshAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onVoiceRecordEvent(RefreshEvent2 event) {
        // A record-change event reloads only the records list.
        loadVoiceRecords();
    }
}
