/*
 * Shows the signed-in user's message history as a swipeable list, with load-more paging and a
 * prompt to enable notifications. initData reads the user's cached messages from G7MessageDao
 * before initView wraps that list in the adapter. The first page is fetched on resume and on each
 * PushMsgEvent, and it replaces the cache for that user. Load-more sends the sent time of the last
 * shown item as a cursor and appends the result without caching it. Swipe-to-delete removes a
 * message on the server and then locally. The static isFront flag lets other code know whether
 * this screen is in the foreground.
 */
package cmt.chinaway.com.lite.module.main;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import cmt.chinaway.com.lite.module.main.adapter.MessageListAdapter;
import cmt.chinaway.com.lite.module.main.entity.MessageListResponseEntity;
import cmt.chinaway.com.lite.module.main.event.PushMsgEvent;
import cmt.chinaway.com.lite.module.main.swipe.SwipeItemListener;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.CacheStore;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.HelpCenterLauncher;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.PrefUtils;
import cmt.chinaway.com.lite.util.ToastUtils;
import cmt.chinaway.com.lite.ui.activity.BaseActivity;
import cmt.chinaway.com.lite.ui.dialog.CustomAlertDialog;

import com.aitsuki.swipe.SwipeItemLayout;
import com.aitsuki.swipe.SwipeMenuRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.thread.ThreadPoolManager;

/**
 * 历史消息界面.
 */
public class MessageActivity extends BaseActivity {

  /**
   * Controls only whether the error handlers print stack traces.
   */
  private static final boolean DEBUG = true;
  private static final String TAG = "_MessageActivity";
  private MessageListAdapter mAdapter;
  private Activity mActivity;
  /**
   * Replaced in initData by the cached list, which the adapter then holds as its data.
   */
  private List<G7Message> mDatas = new ArrayList<>();
  private int mMsgType = 1;
  /**
   * Stays empty until initData finds a current user; every request and DAO call is keyed by it.
   */
  private String mUid = ""; // 当前用户ID
  private G7MessageDao mG7MessageDao;
  private View mEmptyView;
  /**
   * True between onResume and onPause; it is static, so it reflects whichever instance last
   * changed it.
   */
  public static boolean isFront = false;
  private View mNetworkErrView;
  private View mHeaderView;
  private View mLoadingView;
  /**
   * Page size for every request. A page shorter than this is taken to mean the server has nothing
   * older.
   */
  private final int MSG_PULL_SIZE = 10;
  /**
   * Starts true and is only ever set false, by the first load-more in this class. After that,
   * failed first-page fetches also show the network hint.
   */
  private boolean mIsAutoRefresh = true; // 是否是自动加载操作

  @BindView(R.id.message_list_rv)
  SwipeMenuRecyclerView mMessageListRv;
  @BindView(R.id.refreshLayout)
  SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.network_hint)
  TextView mNetworkHint;

  @Override
  protected String getCurrentTitleName() {
    return getString(R.string.system_message);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Registration is what lets onPushMsgEvent receive events; onDestroy undoes it.
    EventBus.getDefault().register(this);
    setContentView(R.layout.activity_message_list);
    ButterKnife.bind(this);
    ((FrameLayout.LayoutParams) mNetworkHint.getLayoutParams()).setMargins(0, AppUtils.getActionBarSize(this), 0, 0);
    // initData must run first: initView builds the adapter over mDatas and uses mUid.
    initData();
    initView();
    // Clears the cached message off the main thread.
    ThreadPoolManager.executeOnBackThread(() -> {
      CacheStore.setMessage(null);
    });
    // Cancels every notification this app has posted, so entering the screen clears the message
    // alerts.
    NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    if (nm != null) {
      nm.cancelAll();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void onPause() {
    super.onPause();
    isFront = false;
  }

  @Override
  protected void onResume() {
    super.onResume();
    isFront = true;
    pullMsgListFromServer();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Stops any running load-more or refresh animation once the screen is hidden, so none is left
    // spinning.
    if (mRefreshLayout != null) {
      mRefreshLayout.finishLoadMore();
      mRefreshLayout.finishRefresh();
    }
  }

  private void initView() {
    // Inflated against the list's parent only for layout params, and not attached; the adapter
    // shows one of these when it has no items.
    mEmptyView = getLayoutInflater().inflate(R.layout.fragment_message_empty_view, (ViewGroup) mMessageListRv.getParent(), false);
    mNetworkErrView = getLayoutInflater().inflate(R.layout.network_failed_view, (ViewGroup) mMessageListRv.getParent(), false);
    // Retries the first-page fetch from the error view.
    mNetworkErrView.findViewById(R.id.reload_btn).setOnClickListener(view -> {
      view.setClickable(false);
      pullMsgListFromServer();
      view.setClickable(true);
    });
    // The adapter's own new-message flag is turned off here.
    mAdapter = new MessageListAdapter(mDatas, mSwipeItemTouchListener);
    mAdapter.setShowNewFlag(false);
    mMessageListRv.setLayoutManager(new LinearLayoutManager(mActivity));
    mAdapter.bindToRecyclerView(mMessageListRv);
    // Paging is driven by SmartRefreshLayout instead of the adapter's built-in load-more.
    mAdapter.setEnableLoadMore(false);
    mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        mIsAutoRefresh = false;
        // With no items there is no cursor to page from, so the spinner stops at once.
        if (mAdapter.getData() == null || mAdapter.getData().isEmpty()) {
          mRefreshLayout.finishLoadMore();
          return;
        }
        // The last item is the oldest one shown; its sent time is the cursor for the next page.
        String timeStr = mAdapter.getData().get(mAdapter.getData().size() - 1).getSentTime();
        Logger.debug(TAG, "onLoadMoreRequested timeStr = " + timeStr);
        loadMoreMsgListFromServer(timeStr);
      }
    });
    // Pull-down refresh is off; new data arrives through onResume and push events instead.
    mRefreshLayout.setEnableRefresh(false);
    mMessageListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
      // True only when the most recent scroll step moved down (dy > 0). This way, settling at the
      // bottom after an upward scroll does not trigger load-more.
      boolean canLoadMore = false;

      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
          // Fires when the last row is visible, e.g. 10 items with item 9 visible, and the user
          // was scrolling down.
          if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1 && canLoadMore) {
            Logger.debug(TAG, "加载更多" + layoutManager.findLastCompletelyVisibleItemPosition());
            if (mRefreshLayout != null) {
              mRefreshLayout.autoLoadMore();
            }
          }
        }
      }

      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy > 0) {
          canLoadMore = true;
        } else {
          canLoadMore = false;
        }
      }
    });
    pullMsgListFromServer();
  }

  private void pullMsgListFromServer() {
    // Shows a loading view until a fetch for this user has ever succeeded. After that, an empty
    // list shows the regular empty view.
    if (!PrefUtils.isMsgNetworkSuc(mContext, mUid)) { // 还没查询消息的网络请求,显示加载中视图
      mLoadingView = getLayoutInflater().inflate(R.layout.fragment_service_loading_view,
          (ViewGroup) mMessageListRv.getParent(), false);
      mAdapter.setEmptyView(mLoadingView);
    } else {
      mAdapter.setEmptyView(mEmptyView);
    }
    // An empty sent-time cursor asks for the newest page.
    RequestUtils.createMessageApi()
        .listMessages(mUid, mMsgType, "", MSG_PULL_SIZE, 2)
        .compose(bindToLifecycle())
        .map(new Function<BaseResponseEntity<MessageListResponseEntity>, BaseResponseEntity<MessageListResponseEntity>>() {
      // Runs on the io thread, because subscribeOn applies upstream and observeOn comes after. It
      // stamps each message with the user id and replaces that user's cached messages with this
      // page.
      @Override
      public BaseResponseEntity<MessageListResponseEntity> apply(
          BaseResponseEntity<MessageListResponseEntity> responseEntity) throws Exception {
        if (responseEntity.getData() != null && responseEntity.getData().getMsgList() != null) {
          for (G7Message message : responseEntity.getData().getMsgList()) {
            message.setUid(mUid);
          }
          mG7MessageDao.replaceByUid(mUid, responseEntity.getData().getMsgList());
        }
        return responseEntity;
      }
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<BaseResponseEntity<MessageListResponseEntity>>() {
      @Override
      public void accept(BaseResponseEntity<MessageListResponseEntity> entity) throws Exception {
        // This path checks only subCode, while load-more and delete also require code to be 0.
        if (entity != null && entity.getSubCode() == 0) {
          PrefUtils.setMsgNetworkSuc(mContext, mUid);
          boolean isNew = entity.getData() != null && entity.getData().isRedDot(); // 提醒是否有新消息
          // Posts an IntEventMessage carrying 1 to RxBus subscribers on each successful fetch.
          RxBus.getInstance().post(new IntEventMessage<>(1));
          if (entity.getData() != null && entity.getData().getMsgList() != null
              && !entity.getData().getMsgList().isEmpty()) {
            mAdapter.setNewData(entity.getData().getMsgList());
            // A full page keeps load-more on. For example, 10 items enables it, while 7 marks the
            // list as having no more data.
            if (entity.getData().getMsgList().size() >= MSG_PULL_SIZE) {
              mRefreshLayout.setNoMoreData(false);
              mRefreshLayout.setEnableLoadMore(true);
            } else {
              mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
          } else { // 设置空视图
            // An empty result clears the list and swaps in the no_messages text.
            mAdapter.setNewData(new ArrayList<G7Message>());
            ((TextView) mEmptyView.findViewById(R.id.msg)).setText(R.string.no_messages);
            mAdapter.setEmptyView(mEmptyView);
            mRefreshLayout.setEnableLoadMore(false);
          }
        } else {
          // The hint appears only after the user has paged at least once. The error view shows in
          // either case, but only when the list is empty.
          if (!mIsAutoRefresh) {
            showNetworkHint();
          }
          mAdapter.setEmptyView(mNetworkErrView);
        }
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
          mRefreshLayout.finishRefresh();
        }
        // Runs only after a response arrives, not on a thrown error.
        checkNotificationSetting();
      }
    }, new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        if (!mIsAutoRefresh) {
          showNetworkHint();
        }
        mAdapter.setEmptyView(mNetworkErrView);
        if (mRefreshLayout != null && mRefreshLayout.isRefreshing()) {
          mRefreshLayout.finishRefresh();
        }
      }
    });
  }

  /**
   * Follows the same request flow as the first page but skips the DAO. The new page is appended,
   * not cached.
   */
  private void loadMoreMsgListFromServer(String sentTime) {
    RequestUtils.createMessageApi()
        .listMessages(mUid, mMsgType, sentTime, MSG_PULL_SIZE, 2)
        .compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<BaseResponseEntity<MessageListResponseEntity>>() {
          @Override
          public void accept(BaseResponseEntity<MessageListResponseEntity> entity) throws Exception {
            if (entity != null && entity.getCode() == 0 && entity.getSubCode() == 0) {
              PrefUtils.setMsgNetworkSuc(mContext, mUid);
              if (entity.getData() != null) {
                // Appends to the end of the list. A null data object leaves the list untouched.
                mAdapter.addData(entity.getData().getMsgList());
                // A null list skips this branch and just stops the spinner. A short page, e.g. 4
                // of 10, shows the all-loaded toast and disables further paging.
                if (entity.getData().getMsgList() != null && entity.getData().getMsgList().size() < MSG_PULL_SIZE) {
                  // 已全部加载
                  ToastUtils.showToastResource(R.string.data_load_all_complete);
                  mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                  mRefreshLayout.finishLoadMore();
                }
              } else {
                mRefreshLayout.finishLoadMore();
              }
            } else {
              // Any non-zero code or subCode ends the load and always shows the hint.
              mRefreshLayout.finishLoadMore();
              showNetworkHint();
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            if (DEBUG) {
              throwable.printStackTrace();
            }
            if (!mIsAutoRefresh) {
              showNetworkHint();
            }
            // The error view is seen only if the list is empty; existing items stay on screen.
            mAdapter.setEmptyView(mNetworkErrView);
            if (mRefreshLayout != null && mRefreshLayout.isLoading()) {
              mRefreshLayout.finishLoadMore();
            }
          }
        });
  }

  private void initData() {
    // Without a current user the activity closes. finish only schedules closing, so onCreate still
    // goes on to initView.
    UserInfo userInfo = CurrentUserUtils.getCurrentUser();
    if (userInfo == null) {
      finish();
      return;
    }
    mG7MessageDao = new G7MessageDao(this);
    mUid = userInfo.getUserId();
    // Cached messages appear at once, before any network response.
    mDatas = mG7MessageDao.getMsgListByUid(mUid);
  }

  public static void start(Activity source) {
    Intent intent = new Intent(source, MessageActivity.class);
    source.startActivity(intent);
  }

  /**
   * A menu position of 0 opens a delete confirmation for that message; any other position just
   * closes the swiped row.
   */
  SwipeItemListener mSwipeItemTouchListener = new SwipeItemListener<G7Message>() {
    @Override
    public void onRightMenuClick(SwipeItemLayout view, final G7Message data, int position) {
      if (position == 0) {
        final CustomAlertDialog dialog = new CustomAlertDialog(getContext());
        dialog.setTitle(R.string.del_title);
        dialog.setContentTextRes(R.string.del_tips);
        dialog.setRightTextRes(R.string.ok);
        dialog.setLeftListener(new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int which) {
            // Cancel closes the swiped row and the dialog; nothing is deleted.
            view.close();
            dialog.cancel();
          }
        });
        dialog.setRightListener(new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int which) {
            // The single message is wrapped in a list because the delete success path removes the
            // whole list from the adapter.
            List<G7Message> msgList = new ArrayList<>();
            msgList.add(data);
            delMsgListFromServer(data.getMsgId(), msgList);
          }
        });
        dialog.show();
      } else {
        view.close();
      }
    }

    @Override
    public void onItemClick(SwipeItemLayout view, G7Message data) {

    }
  };

  /**
   * Deletes one message on the server. The list changes only if the response has code and subCode
   * 0 and non-null data. Other responses do nothing, and a thrown error only shows the network
   * hint.
   */
  private void delMsgListFromServer(String msgId, final List<G7Message> msgList) {
    RequestUtils.createMessageApi()
        .deleteMessages(mUid, msgId)
        .compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<BaseResponseEntity>() {
          @Override
          public void accept(BaseResponseEntity result) {
            if (result != null && result.getCode() == 0 && result.getSubCode() == 0) {
              if (result.getData() != null) {
                ToastUtils.showToast(getString(R.string.delete_success));
                // removeAll matches items by G7Message.equals.
                mAdapter.getData().removeAll(msgList);
                mAdapter.notifyDataSetChanged();
                LinearLayoutManager layoutManager = (LinearLayoutManager) mMessageListRv.getLayoutManager();
                // If the last row is now visible after the removal, load-more runs to refill the
                // list from the server.
                if (layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                  Logger.debug(TAG, "加载更多" + layoutManager.findLastCompletelyVisibleItemPosition());
                  if (mRefreshLayout != null) {
                    mRefreshLayout.autoLoadMore();
                  }
                }
                // Resets the empty text for when the list has just been emptied.
                if (mAdapter.getData().size() == 0) {
                  ((TextView) mEmptyView.findViewById(R.id.msg)).setText(R.string.no_messages);
                }
              }
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) {
            showNetworkHint();
          }
        });
  }

  private void updateMsgStatus(String msgId) {
    RequestUtils.createMessageApi()
        .updateMessageStatus(mUid, msgId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<BaseResponseEntity>() {
          @Override
          public void accept(BaseResponseEntity baseResponseEntity) throws Exception {
            if (baseResponseEntity == null || baseResponseEntity.getCode() != 0
                || baseResponseEntity.getSubCode() != 0) {
              Logger.error(TAG, "更新消息状态失败!");
              return;
            } else if (baseResponseEntity.getData() != null) {
              Logger.debug(TAG, "更新消息状态成功!");
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            if (DEBUG) {
              throwable.printStackTrace();
            }
            Logger.error(TAG, "更新消息状态失败!");
          }
        });
  }

  /**
   * Each push event refetches the first page on the main thread, which also rechecks the
   * notification prompt.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPushMsgEvent(PushMsgEvent event) {
    pullMsgListFromServer();
  }

  /**
   * When app notifications are off and no snooze is pending, the method shows a header asking the
   * user to enable them. When notifications are on, it removes the header.
   */
  private void checkNotificationSetting() {
    NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
    boolean isOpened = notificationManagerCompat.areNotificationsEnabled();
    Logger.info(TAG, "checkNotificationSetting=" + isOpened);
    if (!isOpened) {
      // A stored 0 means the user has never dismissed the prompt. A positive value is the time
      // before which it stays hidden.
      final long showTime = PrefUtils.getLong(mContext, PrefUtils.prefFileName, "NOTIFICATION_SETTING_SEC_SHOW_TIME", 0);
      long nowTime = System.currentTimeMillis();
      if (showTime > 0 && nowTime < showTime) {
        Logger.debug(TAG, "显示设置提醒时间还未到!");
        return;
      }
      if (mHeaderView == null) {
        mHeaderView = View.inflate(mContext, R.layout.layout_header_switch, null);
      } else {
        // The existing header is removed before being re-added at the end, so it never appears
        // twice.
        mAdapter.removeHeaderView(mHeaderView);
      }
      TextView textView = mHeaderView.findViewById(R.id.switch_compat);
      textView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          HelpCenterLauncher.launch(mContext);
        }
      });
      mHeaderView.findViewById(R.id.delBtn).setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The next show time is today at 00:00:00 plus a period. The first dismissal snoozes one
          // week, and a dismissal after an earlier snooze snoozes one month. showTime is the value
          // read when the header was built.
          Calendar calendar = Calendar.getInstance();
          calendar.set(Calendar.HOUR_OF_DAY, 0); // 凌晨0时
          calendar.set(Calendar.MINUTE, 0);
          calendar.set(Calendar.SECOND, 0);
          if (showTime > 0) {
            calendar.add(Calendar.MONTH, 1); // 一个月后再次显示
          } else {
            calendar.add(Calendar.WEEK_OF_MONTH, 1); // 一周后再次显示
          }
          PrefUtils.putLong(mContext, PrefUtils.prefFileName, "NOTIFICATION_SETTING_SEC_SHOW_TIME",
              calendar.getTimeInMillis());
          if (mHeaderView != null) {
            mAdapter.removeHeaderView(mHeaderView);
          }
        }
      });
      mAdapter.addHeaderView(mHeaderView);
      Logger.info(TAG, "显示消息开启引导提示！");
    } else {
      if (mHeaderView != null) {
        mAdapter.removeHeaderView(mHeaderView);
      }
    }
  }
}
