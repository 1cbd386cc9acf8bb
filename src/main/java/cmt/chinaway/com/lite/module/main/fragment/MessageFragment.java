/*
 * Shows the signed-in user's message list and keeps it in step with the server. onCreateView first
 * reads the user's cached messages through the DAO into messages, so initView can build the
 * adapter from them. initView then calls loadMessages, which fetches the first page of 10, writes
 * it into the local store for that user and replaces the adapter data. Later pages are requested
 * by the last row's sent time when the list reaches the bottom, and they are appended but not
 * cached. Tapping a row marks it read locally and on the server before opening a web page, and a
 * confirmed swipe delete removes rows only after the server accepts it.
 */
package cmt.chinaway.com.lite.module.main.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.component.IntEventMessage;
import cmt.chinaway.com.lite.component.RxBus;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.database.dao.G7MessageDao;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.G7Message;
import cmt.chinaway.com.lite.jsapp.JsApp;
import cmt.chinaway.com.lite.module.CommonWebActivity;
import cmt.chinaway.com.lite.module.main.adapter.MessageListAdapter;
import cmt.chinaway.com.lite.module.main.entity.MessageListResponseEntity;
import cmt.chinaway.com.lite.module.main.swipe.SwipeItemListener;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.StatusBarUtil;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.HelpCenterLauncher;
import cmt.chinaway.com.lite.util.PrefUtils;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;
import cmt.chinaway.com.lite.ui.fragment.BaseFragment;

import com.aitsuki.swipe.SwipeItemLayout;
import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 消息列表
 */
public class MessageFragment extends BaseFragment {

    /**
     * Set by ButterKnife.bind in onCreateView; the list, its refresh wrapper and the banner are
     * used by every load path below.
     */
    @BindView(R.id.message_list_rv)
    SwipeMenuRecyclerView mMessageListRv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Banner under the status bar, shown by the network callbacks.
     */
    @BindView(R.id.network_hint)
    TextView mNetworkHint;

    /**
     * Filled from the local store by loadLocalMessages and handed to the adapter in initView;
     * later loads change rows through the adapter's own data methods.
     */
    private List<G7Message> messages = new ArrayList<>();
    private MessageListAdapter messageAdapter;
    private View emptyView, loadingView, networkFailedView;
    /**
     * Message type sent with every list request.
     */
    private int msgType = 1;
    /**
     * Stays empty until loadLocalMessages finds a signed-in user; it keys the requests, the DAO
     * calls and the per-user first-load preference flag.
     */
    private String userId = "";
    private Activity mActivity;
    private G7MessageDao messageDao;
    /**
     * True while loads are automatic: it is reset to true each time the tab becomes visible and
     * set to false once a load-more starts. While true, load failures change the placeholder but
     * show no toast.
     */
    private boolean isInitialLoad = true;
    /**
     * Created on first need and reused afterwards, so one view instance serves as the notification
     * header.
     */
    private View switchHeaderView;

    /**
     * Adds the notification prompt header when the system reports notifications disabled for this
     * app, and removes it when they are enabled. A stored show time in the future means the user
     * postponed the prompt, so nothing changes; zero means it was never postponed.
     */
    private void updateSwitchHeader(){
        if(!NotificationManagerCompat.from(getContext()).areNotificationsEnabled()){//开关关闭
            long showTime = PrefUtils.getLong(activity,PrefUtils.prefFileName,"NOTIFICATION_SETTING_SEC_SHOW_TIME",0L);
            if(showTime > 0 && System.currentTimeMillis() < showTime){//不用处理
                Logger.debug(tag,"显示设置提醒时间还未到!");
                return;
            }
            // When the view already exists it is removed first, so adding it again below leaves a
            // single copy in the header.
            if(switchHeaderView == null){
                switchHeaderView = View.inflate(activity, R.layout.layout_header_switch,null);
            }else{
                messageAdapter.removeHeaderView(switchHeaderView);
            }
            TextView tv = switchHeaderView.findViewById(R.id.switch_compat);
            // Listeners are set again on each call, replacing those from the previous call on the
            // reused view.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HelpCenterLauncher.launch(MessageFragment.this.activity);
                }
            });
            switchHeaderView.findViewById(R.id.delBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Postpones the prompt to midnight at the start of today plus one week on the
                    // first dismissal, or plus one month once it was postponed before. Example: a
                    // first dismissal on a Monday afternoon stores midnight at the start of the
                    // next Monday. showTime is the value read when this header was last set up.
                    Calendar instance = Calendar.getInstance();
                    instance.set(Calendar.HOUR_OF_DAY, 0);
                    instance.set(Calendar.MINUTE, 0);
                    instance.set(Calendar.SECOND, 0);
                    if(showTime > 0){
                        instance.add(Calendar.MONTH,1);
                    }else{
                        instance.add(Calendar.WEEK_OF_MONTH,1);
                    }
                    PrefUtils.putLong(activity,PrefUtils.prefFileName,"NOTIFICATION_SETTING_SEC_SHOW_TIME",instance.getTimeInMillis());
                    // The header goes away at once, without waiting for the next load.
                    if (switchHeaderView != null) messageAdapter.removeHeaderView(switchHeaderView);
                }
            });
            messageAdapter.addHeaderView(switchHeaderView);
        }else{
            if (this.switchHeaderView != null) messageAdapter.removeHeaderView(switchHeaderView);
        }
    }

    public MessageFragment() {
    }

    /**
     * Handles row taps and swipe-menu buttons; the adapter receives it in initView.
     */
    SwipeItemListener messageItemListener = new SwipeItemListener<G7Message>() {

        @Override
        public void onItemClick(SwipeItemLayout layout, G7Message itemG7Message) {
            String messageId = itemG7Message.getMsgId();
            // Type 6 rows carry their own URL and open it directly; their read status is not
            // changed.
            if (itemG7Message.getMsgType() == 6) {//打开网页
                Intent intent = new Intent(activity, CommonWebActivity.class);
                intent.putExtra("url", itemG7Message.getUrl());
                intent.putExtra("need_subtitlebar", false);
                startActivity(intent);
            } else {
                //未读消息则设置为已读
                if (itemG7Message.getStatus() == 0) {
                    // The row is changed in memory and redrawn first, then saved locally; a failed
                    // save is only printed, and the server call still runs.
                    itemG7Message.setStatus(1);
                    messageAdapter.notifyDataSetChanged();
                    try {
                        messageDao.update(itemG7Message);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    markMessageRead(messageId);
                }
                // Every other type opens the shared detail page, which receives the message id.
                Intent intent = new Intent(activity, CommonWebActivity.class);
                intent.putExtra("url", JsApp.MSG_DETAIL_URL);
                intent.putExtra("msg_id", messageId);
                intent.putExtra("need_subtitlebar", false);
                startActivity(intent);
            }
        }

        @Override
        public void onRightMenuClick(SwipeItemLayout layout, final G7Message itemG7Message, int position) {
            // Menu button 0 asks for confirmation before deleting; any other button only closes
            // the swipe menu.
            if (position == 0) {//删除
                final CustomAlertDialog dialog = new CustomAlertDialog(MessageFragment.this.getContext());
                dialog.setTitle(R.string.del_title);
                dialog.setContentTextRes(R.string.del_tips);
                dialog.setRightTextRes(R.string.ok);
                dialog.setLeftListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Cancelling closes the swiped row as well as the dialog.
                        layout.close();
                        dialog.cancel();
                    }
                });
                dialog.setRightListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // A one-item list is built so deleteMessages can remove the row from the
                        // adapter, while the message id alone is sent as the id string.
                        List<G7Message> messages = new ArrayList<>();
                        messages.add(itemG7Message);
                        deleteMessages(itemG7Message.getMsgId(), messages);
                    }
                });
                dialog.show();
            } else {//关闭菜单
                layout.close();
            }
        }

    };

    /**
     * Deletes on the server first and changes the list only when the reply has code 0, subCode 0
     * and non-null data; any other reply leaves the list as it is without a message, and a request
     * error shows the network toast.
     */
    private void deleteMessages(String messageIds, final List<G7Message> messages) {
        RequestUtils.createMessageApi().deleteMessages(userId, messageIds).compose(this.<BaseResponseEntity>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponseEntity>() {
            @Override
            public void accept(BaseResponseEntity responseEntity) throws Exception {
                if (responseEntity != null && responseEntity.getCode() == 0 && responseEntity.getSubCode() == 0) {
                    if (responseEntity.getData() != null) {
                        ToastUtils.showToast(getString(R.string.delete_success));
                        // removeAll matches by equals, so every row equal to a deleted message is
                        // removed.
                        messageAdapter.getData().removeAll(messages);
                        messageAdapter.notifyDataSetChanged();
                        LinearLayoutManager manager = (LinearLayoutManager) mMessageListRv.getLayoutManager();
                        // If the last row is now visible, the shortened list may no longer fill
                        // the screen, so the next page is requested.
                        if (manager.findLastVisibleItemPosition() == manager.getItemCount() - 1) {//到最底下了
                            Logger.debug(tag, "加载更多" + manager.findLastCompletelyVisibleItemPosition());
                            if (mRefreshLayout != null) {
                                mRefreshLayout.autoLoadMore();//自动加载更多
                            }
                        }
                        // Once no rows remain, the placeholder text is set to the no-messages
                        // text.
                        if (messageAdapter.getData().size() == 0) {
                            TextView textView = emptyView.findViewById(R.id.msg);
                            textView.setText(R.string.no_messages);
                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showNetworkErrorToast();
            }
        });
    }

    /**
     * Must run before initView, which builds the adapter from messages, and before any request,
     * since they need userId and messageDao. With no signed-in user the host activity is finished
     * and both stay unset.
     */
    private void loadLocalMessages() {
        UserInfo info = CurrentUserUtils.getCurrentUser();
        if (info == null) {//未登录则关闭页面
            getActivity().finish();
            return;
        }
        messageDao = new G7MessageDao(getActivity());
        userId = info.getUserId();
        messages = messageDao.getMsgListByUid(userId);
    }

    private void initView() {
        // Inflated against the list's parent without attaching, so their layout params suit that
        // parent; both are kept and swapped in later as the adapter's placeholder.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.fragment_message_empty_view, (ViewGroup) mMessageListRv.getParent(), false);
        networkFailedView = getActivity().getLayoutInflater().inflate(R.layout.network_failed_view, (ViewGroup) mMessageListRv.getParent(), false);
        View reloadBtn = networkFailedView.findViewById(R.id.reload_btn);
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setClickable(false);
                loadMessages();
                v.setClickable(true);
            }
        });
        messageAdapter = new MessageListAdapter(messages, messageItemListener);

        mMessageListRv.setLayoutManager(new LinearLayoutManager(mActivity));
        messageAdapter.bindToRecyclerView(mMessageListRv);
        // Paging is driven by the refresh layout instead of the adapter's own load-more, and
        // pull-to-refresh is turned off, so only the bottom load-more gesture and autoLoadMore
        // start page requests.
        messageAdapter.setEnableLoadMore(false);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A user-driven load-more ends the quiet period, so later failures show a toast.
                isInitialLoad = false;
                // With no rows there is no cursor, so the load ends at once.
                if (messageAdapter.getData() == null || messageAdapter.getData().isEmpty()) {
                    mRefreshLayout.finishLoadMore();
                    return;
                }
                // The sent time of the last row is passed as the cursor for the next page.
                String timeStr = messageAdapter.getData().get(messageAdapter.getData().size() - 1).getSentTime();
                Logger.debug(tag, "onLoadMoreRequested timeStr = " + timeStr);
                loadMoreMessages(timeStr);
            }
        });
        mRefreshLayout.setEnableRefresh(false);
        mMessageListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Tracks whether the latest scroll step moved toward the end. Example: with the last
            // row already visible, a drag upward gives dy < 0, so releasing there does not page.
            boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Pages only when scrolling stops with the last row visible and the last step
                    // moving toward the end.
                    if (manager.findLastVisibleItemPosition() == manager.getItemCount() - 1 && scrolledDown) {//到最底下了
                        Logger.debug(tag, "加载更多" + manager.findLastCompletelyVisibleItemPosition());
                        if (mRefreshLayout != null) {
                            mRefreshLayout.autoLoadMore();//自动加载更多
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    scrolledDown = true;
                } else {
                    scrolledDown = false;
                }
            }
        });
        loadMessages();
    }

    /**
     * Fetches the next page of up to 10 for the given sent time cursor and appends it; unlike
     * loadMessages it writes nothing to the local store.
     */
    private void loadMoreMessages(String timeStr) {
        RequestUtils.createMessageApi().listMessages(userId, msgType, timeStr, 10, 2).compose(this.<BaseResponseEntity<MessageListResponseEntity>>bindToLifecycle()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponseEntity<MessageListResponseEntity>>() {
            @Override
            public void accept(BaseResponseEntity<MessageListResponseEntity> responseEntity) throws Exception {
                if (responseEntity != null && responseEntity.getCode() == 0 && responseEntity.getSubCode() == 0) {
                    // Records that this user has had a successful load, so loadMessages later
                    // shows the empty view instead of the loading view.
                    PrefUtils.setMsgNetworkSuc(activity,userId);
                    if (responseEntity.getData() != null) {
                        messageAdapter.addData(responseEntity.getData().getMsgList());
                        // A page shorter than 10 means the end was reached. Example: 7 rows are
                        // appended, a toast says all data is loaded and load-more is closed with
                        // no-more-data, while exactly 10 rows leave it open for another page.
                        if (responseEntity.getData().getMsgList() != null && responseEntity.getData().getMsgList().size() < 10) {
                            ToastUtils.showToastResource(R.string.data_load_all_complete);
                            mRefreshLayout.finishLoadMoreWithNoMoreData();//加载全部
                        } else {
                            mRefreshLayout.finishLoadMore();
                        }
                    } else {
                        // A reply without data, or with a failing code, only ends the load
                        // indicator.
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                if (!isInitialLoad) {
                    showNetworkErrorToast();
                }
                // The network-failed view becomes the placeholder and appears only if the list has
                // no rows.
                messageAdapter.setEmptyView(networkFailedView);
                if (mRefreshLayout != null && mRefreshLayout.isLoading()) {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Loads the first page, caches it for the user and replaces the list. Called from initView,
     * from onResume while visible, from setUserVisibleHint and from the reload button.
     */
    private void loadMessages() {
        // Until a first successful load for this user, a loading view is the placeholder; after
        // that the empty view is used, since cached rows are already shown.
        if (!PrefUtils.isMsgNetworkSuc(activity,userId)) {
            //第一次加载,没有缓存
            loadingView = getActivity().getLayoutInflater().inflate(R.layout.fragment_service_loading_view, (ViewGroup) mMessageListRv.getParent(), false);
            messageAdapter.setEmptyView(loadingView);
        } else {
            messageAdapter.setEmptyView(emptyView);
        }
        // An empty cursor requests the first page.
        RequestUtils.createMessageApi().listMessages(userId, msgType, "", 10, 2).compose(this.<BaseResponseEntity<MessageListResponseEntity>>bindToLifecycle()).map(new Function<BaseResponseEntity<MessageListResponseEntity>, BaseResponseEntity<MessageListResponseEntity>>() {
            @Override
            public BaseResponseEntity<MessageListResponseEntity> apply(BaseResponseEntity<MessageListResponseEntity> responseEntity) throws Exception {
                // map runs on the io thread chosen by subscribeOn below, so the database write
                // happens off the main thread before the UI sees the reply. It runs whatever the
                // reply code is, as long as a list came back.
                saveMessages(responseEntity);
                return responseEntity;
            }

            private BaseResponseEntity<MessageListResponseEntity> saveMessages(BaseResponseEntity<MessageListResponseEntity> responseEntity) throws Exception {
                if (responseEntity.getData() != null && responseEntity.getData().getMsgList() != null) {
                    List<G7Message> messages = responseEntity.getData().getMsgList();
                    // Each message is stamped with the user id so that replaceByUid swaps this
                    // user's cached rows for the new page.
                    for (G7Message message : messages) {
                        message.setUid(userId);
                    }
                    //保存消息
                    messageDao.replaceByUid(userId, responseEntity.getData().getMsgList());
                }
                return responseEntity;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseResponseEntity<MessageListResponseEntity>>() {
            @Override
            public void accept(BaseResponseEntity<MessageListResponseEntity> responseEntity) throws Exception {
                if (responseEntity != null && responseEntity.getCode() == 0 && responseEntity.getSubCode() == 0) {
                    //将第一次加载成功的状态标识存下来
                    PrefUtils.setMsgNetworkSuc(activity,userId);
                    // After the per-user success flag is stored, an IntEventMessage carrying 1 is
                    // posted on RxBus for every successful reply, whether or not rows came back.
                    if (responseEntity.getData() != null) responseEntity.getData().isRedDot();
                    //发送红点消息
                    RxBus.getInstance().post(new IntEventMessage<>(1));
                    if (responseEntity.getData() != null && responseEntity.getData().getMsgList() != null && !responseEntity.getData().getMsgList().isEmpty()) {
                        //数据刷新
                        messageAdapter.setNewData(responseEntity.getData().getMsgList());
                        // A full page of 10 or more reopens load-more and clears any earlier
                        // no-more-data state; fewer rows mean the first page holds everything.
                        if (responseEntity.getData().getMsgList().size() >= 10) {
                            mRefreshLayout.setNoMoreData(false);
                            mRefreshLayout.setEnableLoadMore(true);
                        } else {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        // An empty or missing list clears the rows, shows the empty view with the
                        // no-messages text and turns load-more off.
                        messageAdapter.setNewData(new ArrayList<G7Message>());
                        TextView textView = emptyView.findViewById(R.id.msg);
                        textView.setText(R.string.no_messages);
                        messageAdapter.setEmptyView(emptyView);
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                } else {
                    // A failing code keeps the current rows, and a toast appears only outside the
                    // quiet period.
                    if (!isInitialLoad) {
                        showNetworkErrorToast();
                    }
                }
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
                // The notification header is updated after every reply, including failing codes,
                // but not after a request error.
                updateSwitchHeader();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!isInitialLoad) {
                    showNetworkErrorToast();
                }
                // On error the current rows stay and the network-failed view becomes the
                // placeholder; its reload button calls this method again.
                messageAdapter.setEmptyView(networkFailedView);
                if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
                    mRefreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * Tells the server a message was read. The result is only logged, and a failure does not undo
     * the read state already set in onItemClick.
     */
    private void markMessageRead(String messageId) {
        RequestUtils.createMessageApi().updateMessageStatus(userId, messageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseEntity>() {
                    @Override
                    public void accept(BaseResponseEntity responseEntity) throws Exception {
                        if (responseEntity != null && responseEntity.getCode() == 0 && responseEntity.getSubCode() == 0) {
                            if (responseEntity.getData() != null) {
                                Logger.debug(tag, "更新消息状态成功!");
                            }
                        } else {
                            Logger.error(tag, "更新消息状态失败!");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        Logger.warn(tag, "更新消息状态失败!");
                    }
                });
    }


    /**
     * Shows the recovery text on the banner with its color resource and animates it through
     * animateTranslation; onNetworkDisconnected below does the same with the no-network text and
     * another color.
     */
    @Override
    protected void onNetworkConnected() {
        super.onNetworkConnected();
        mNetworkHint.setVisibility(View.VISIBLE);
        mNetworkHint.setBackgroundColor(getResources().getColor(R.color.C_1BB161));
        mNetworkHint.setText(R.string.network_recovery);
        animateTranslation(mNetworkHint);
    }

    @Override
    protected void onNetworkDisconnected() {
        super.onNetworkDisconnected();
        mNetworkHint.setVisibility(View.VISIBLE);
        mNetworkHint.setBackgroundColor(getResources().getColor(R.color.C_AD255E));
        mNetworkHint.setText(R.string.no_net_toast_hint);
        animateTranslation(mNetworkHint);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_message_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The top margin equals the status bar height, so the banner sits just below the status
        // bar.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNetworkHint.getLayoutParams();
        params.setMargins(0, AppUtils.getStatusBarHeight(getActivity()), 0, 0);
        // The order matters: the cache read supplies userId, messageDao and messages before
        // initView builds the adapter and starts the first request.
        loadLocalMessages();
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the list, but only while the fragment is visible.
        if (this.isVisible()) {
            loadMessages();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        //页面不可见时重置刷新状态
        if (mRefreshLayout != null) {
            mRefreshLayout.finishLoadMore();
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isVisible()) {
            //更改状态栏颜色
            StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.C_16232A));
            // Each time the tab is shown, the quiet period restarts and the list reloads, after
            // the status bar color is set.
            isInitialLoad = true;
            loadMessages();
        }
    }
}
