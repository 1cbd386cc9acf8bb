/*
 * Runs the service tab of the main screen: a spinner of the driver's orgs above a draggable
 * one-column list of the chosen org's modules, where a tap on a module opens a screen picked by
 * its scheme. loadOrgs fetches the org list, deals with removed and added orgs, fixes the user's
 * current org, stores the list and fills the spinner. When refreshConfigAfterOrgLoad is set it
 * then calls loadConfigs. loadConfigs shows the stored configs at once, fetches remote ones,
 * merges them with the stored order and rewrites the table. Resume, becoming visible, RxBus events
 * and the reload button start these loads, and two one-time guides are layered on top.
 */
package cmt.chinaway.com.lite.module.main.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.CmtApplication;
import cmt.chinaway.com.lite.component.CashbookFontManager;
import cmt.chinaway.com.lite.component.ObjectEventMessage;
import cmt.chinaway.com.lite.component.RxBus;
import cmt.chinaway.com.lite.database.OrmDBUtil;
import cmt.chinaway.com.lite.database.UserInfo;
import cmt.chinaway.com.lite.database.dao.OrgConfigInfoDao;
import cmt.chinaway.com.lite.database.dao.OrgInfoDao;
import cmt.chinaway.com.lite.database.dao.OrgStateInfoDao;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.OrgConfigInfoEntity;
import cmt.chinaway.com.lite.entity.OrgConfigResponseEntity;
import cmt.chinaway.com.lite.entity.OrgInfoEntity;
import cmt.chinaway.com.lite.entity.OrgStateInfoEntity;
import cmt.chinaway.com.lite.entity.UserCrtOrgEntity;
import cmt.chinaway.com.lite.entity.UserOrgResponseEntity;
import cmt.chinaway.com.lite.module.GeLiWebActivity;
import cmt.chinaway.com.lite.module.cashbook.CashbookNewActivity;
import cmt.chinaway.com.lite.module.clockin.ClockInActivity;
import cmt.chinaway.com.lite.module.event.EventReportActivity;
import cmt.chinaway.com.lite.module.main.MainActivity;
import cmt.chinaway.com.lite.module.main.adapter.ItemDragAdapter;
import cmt.chinaway.com.lite.module.main.adapter.OrgSelAdapter;
import cmt.chinaway.com.lite.module.main.adapter.OrgSpinnerAdapter;
import cmt.chinaway.com.lite.module.main.widget.GuideLayoutItem;
import cmt.chinaway.com.lite.module.task.TaskListActivity;
import cmt.chinaway.com.lite.module.task.entity.TaskUnreadEntity;
import cmt.chinaway.com.lite.network.RequestUtils;
import cmt.chinaway.com.lite.analytics.PageTracker;
import cmt.chinaway.com.lite.util.AppUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.NetworkUtils;
import cmt.chinaway.com.lite.util.PrefUtils;
import cmt.chinaway.com.lite.util.RedDotManager;
import cmt.chinaway.com.lite.util.StatusBarUtil;
import cmt.chinaway.com.lite.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.reactivex.functions.Function;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.angmarch.views.NiceSpinner;

/**
 * Relies on activity, dbHelper, tag, unbinder and bindToLifecycle inherited from BaseMainFragment.
 * The current org is never kept here; it is read through CurrentUserUtils on each use, so every
 * setOrgcode call below changes what getCurrentOrgCode returns next.
 */
public class ServiceFragment extends BaseMainFragment {

    /**
     * createContentView gives this hint a top margin of one action-bar height.
     */
    @BindView(R.id.network_hint)
    TextView mNetworkHint;

    @BindView(R.id.frg_ws_spinner)
    NiceSpinner mNiceSpinner;

    @BindView(R.id.frg_ws_rvlist)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.redDot)
    View mRedDot;

    /**
     * These views take turns as the adapter's empty view. loadingView is used until a config fetch
     * for this uid and org has once succeeded, and emptyView after that. failedView is used when
     * offline or on an error with nothing to show, and its reload button calls loadConfigs.
     */
    private View emptyView;
    private View loadingView;
    private View failedView;

    /**
     * One slot serves both the removed-org dialog and the org picker. Each show method returns
     * early while it is showing, so the two dialogs never stack.
     */
    private Dialog orgDialog;

    /**
     * The callback and helper connect drag gestures to dragAdapter; initViews wires them up.
     */
    private ItemDragAdapter dragAdapter;
    private ItemDragAndSwipeCallback dragCallback;
    private ItemTouchHelper touchHelper;

    /**
     * These are created in initDaos before initViews, so the stored orgs and configs exist when
     * the adapters are built.
     */
    private OrgConfigInfoDao orgConfigDao;
    private OrgInfoDao orgInfoDao;
    private OrgStateInfoDao orgStateDao;

    private OrgSpinnerAdapter spinnerAdapter;


    /**
     * The list last handed to dragAdapter. loadConfigs replaces it by reference, and the drag-end
     * listener walks it to store positions.
     */
    private List<OrgConfigInfoEntity> configEntities = new ArrayList<>();

    /**
     * initDaos first sets this from the DAO, and spinnerAdapter is built on it. loadOrgs then
     * clears and refills the same object, and spinner positions index into it.
     */
    private List<OrgInfoEntity> orgEntities = new ArrayList<>();

    /**
     * Index of the current org in orgEntities. loadOrgs sets it to -1 while matching and falls
     * back to 0 when no org matches.
     */
    private int selectedOrgIndex = 0;

    /**
     * Set on drag start and drag end. A drop at the start index skips the database write.
     */
    private int dragStartPos = -1;
    private int dragEndPos = -1;

    /**
     * Copied from loadOrgs' argument and read by its success callback to decide whether configs
     * reload. showOrgDeleteDialog clears it, so configs are not fetched for a removed org while
     * the dialog waits.
     */
    private boolean refreshConfigAfterOrgLoad = false;

    /**
     * Each flag is true only while its guide is on screen. showNavGuide refuses to start while the
     * org guide is up.
     */
    private boolean orgGuideShown = false;
    private boolean navGuideShown = false;

    @Override
    public String getTitle() {
        return getResources().getString(R.string.service);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are bound before initDaos, and initDaos runs before initViews because
        // initViews builds both adapters from the lists initDaos loaded.
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        unbinder = ButterKnife.bind(this, view);
        initDaos();
        initViews();
        subscribeEvents();
        StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.C_0E161B));
        // The cast requires the hint's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mNetworkHint.getLayoutParams();
        params.setMargins(0, AppUtils.getActionBarSize(getActivity()), 0, 0);

        boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable(getActivity());
        // When there is no network at creation, onNetworkDisconnected runs after 500 ms and the
        // static debugEnabled flag is set. Any later creation with the flag set skips this step.
        if (!isNetworkAvailable && !CmtApplication.debugEnabled) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onNetworkDisconnected();
                    CmtApplication.debugEnabled = true;
                }
            }, 500);
        }
        return view;
    }

    /**
     * Drops an event when the fragment is not visible, the app is offline or the app is in the
     * background. Events are not queued, so a hidden tab catches up through onResume or
     * setUserVisibleHint. Codes 3 and 4 reload the orgs and then the configs; code 5 reloads only
     * the current org's configs.
     */
    private io.reactivex.functions.Consumer<ObjectEventMessage> eventConsumer = new io.reactivex.functions.Consumer<ObjectEventMessage>() {
        @Override
        public void accept(ObjectEventMessage objectEventMessage) throws Exception {
            if (null == objectEventMessage || !isVisible()) {
                return;
            }

            CmtApplication app = CmtApplication.getInstance();
            if (!app.networkAvailable || !app.isForeground()) {
                return;
            }

            switch (objectEventMessage.getEventCode()) {
                case 3:
                case 4:
                    loadOrgs(true);

                    break;
                case 5:
                    loadConfigs(getCurrentOrgCode());
                    break;
            }
        }
    };

    /**
     * Called from loadOrgs' map step, on the main thread, when the current org was removed. orgs
     * is the fresh org list from the server. At its only call site hasMultiOrg is
     * removeCurrentOrg, which is true there.
     */
    private void showOrgDeleteDialog(String orgDesc, final List<OrgInfoEntity> orgs, final boolean hasMultiOrg) {
        if (null != orgDialog && orgDialog.isShowing()) {
            return;
        }
        // The in-flight loadOrgs will now skip loadConfigs. A reload happens only once the user
        // confirms and event 3 is posted, or a new org is picked.
        refreshConfigAfterOrgLoad = false;

        View view = View.inflate(activity, R.layout.org_del_dialog, null);
        view.findViewById(R.id.confirmBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed and the slot nulled before showMultiOrgDialog runs;
                // otherwise that method's isShowing guard would make it return without showing the
                // picker.
                if (null != orgDialog && orgDialog.isShowing()) {
                    orgDialog.dismiss();
                    orgDialog = null;
                }
                // With no orgs left the button only closes the dialog.
                if (null == orgs || orgs.isEmpty()) {
                    return;
                }
                // A single remaining org is adopted without asking: it is saved as the user's org,
                // event 3 reloads everything, and a toast names it.
                if (orgs.size() == 1) {
                    UserInfo user = CurrentUserUtils.getCurrentUser();
                    if (null != user) {
                        user.setOrgcode(orgs.get(0).getOrgcode());
                        user.setOrgName(orgs.get(0).getOrgName());
                        user.setOrgroot(orgs.get(0).getOrgroot());
                        CurrentUserUtils.saveUserInfo(user);
                        RxBus.getInstance().post(new ObjectEventMessage<>(3));
                        ToastUtils.showToast(getString(R.string.org_dest, user.getOrgName()));
                    }
                } else {
                    if (hasMultiOrg) {
                        showMultiOrgDialog(orgs);
                    } else {
                        RxBus.getInstance().post(new ObjectEventMessage<>(3));
                    }
                }
            }
        });

        // The third line tells whether another org is available to move to or whether none
        // remains.
        String msg3 = null;

        if (null != orgs && !orgs.isEmpty()) {
            msg3 = getString(R.string.org_dest_desc);
        } else {
            msg3 = getString(R.string.org_del_desc);
        }
        ((TextView) view.findViewById(R.id.msg1)).setText(orgDesc);
        ((TextView) view.findViewById(R.id.msg2)).setText(R.string.removed_u);
        ((TextView) view.findViewById(R.id.msg3)).setText(msg3);

        // The dialog is 300 dp wide and as tall as its content; the multi-org picker uses the same
        // size.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(AppUtils.dpToPx(activity, 300.0F), ViewGroup.LayoutParams.WRAP_CONTENT);


        orgDialog = new Dialog(activity, R.style.alert_dialog);
        orgDialog.setContentView(view, params);
        // Back and outside taps are ignored, so only the confirm button closes it.
        orgDialog.setCancelable(false);
        orgDialog.setCanceledOnTouchOutside(false);
        orgDialog.show();
    }

    private OrgSelAdapter multiOrgAdapter;

    /**
     * Lists the remaining orgs so the user picks the next current org. position indexes orgs,
     * which is the server's org list. loadOrgs fills orgEntities from that list in the same order,
     * so the index also fits the spinner.
     */
    private void showMultiOrgDialog(final List<OrgInfoEntity> orgs) {
        if (null == orgs || orgs.isEmpty()) {
            return;
        }
        if (null != orgDialog && orgDialog.isShowing()) {
            return;
        }


        View view = View.inflate(activity, R.layout.org_del_dialog_multi, null);

        RecyclerView orgRv = view.findViewById(R.id.orgRv);
        multiOrgAdapter = new OrgSelAdapter(orgs);
        orgRv.setLayoutManager(new LinearLayoutManager(activity));
        orgRv.setAdapter(multiOrgAdapter);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(AppUtils.dpToPx(activity, 300.0F), ViewGroup.LayoutParams.WRAP_CONTENT);

        this.orgDialog = new Dialog(activity, R.style.alert_dialog);
        orgDialog.setContentView(view, params);
        orgDialog.setCancelable(false);
        orgDialog.setCanceledOnTouchOutside(false);
        orgDialog.show();

        multiOrgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The slot is freed first so later dialogs are not blocked by the isShowing
                // guards.
                if (null != orgDialog && orgDialog.isShowing()) {
                    orgDialog.dismiss();
                    orgDialog = null;
                }

                UserInfo user = CurrentUserUtils.getCurrentUser();
                if (null != user) {
                    user.setOrgcode(orgs.get(position).getOrgcode());
                    user.setOrgName(orgs.get(position).getOrgName());
                    user.setOrgroot(orgs.get(position).getOrgroot());
                    CurrentUserUtils.saveUserInfo(user);
                }

                // Without this the spinner would keep pointing at the removed org's old index
                // until loadOrgs recalculates it.
                selectedOrgIndex = position;
                mNiceSpinner.setSelectedIndex(selectedOrgIndex);
                // Event 3 reaches eventConsumer, which calls loadOrgs(true) if the tab is visible,
                // online and in the foreground.
                RxBus.getInstance().post(new ObjectEventMessage<>(3, orgs.get(position).getOrgcode()));
            }
        });
    }

    /**
     * Shared by both guides; showing the second guide replaces the reference to the first.
     */
    private com.blog.www.guideview.Guide guideView;

    /**
     * Shown at most once, since the pref flag is written by the callback that sets orgGuideShown.
     * It needs two or more orgs and requires MainActivity's current tab to be the service tab.
     * Dismissing it chains to the nav guide.
     */
    private void showOrgGuide() {
        // The cast requires the host activity to be MainActivity.
        if (spinnerAdapter.getCount() < 2 || ((MainActivity) getActivity()).getCurrentIndex() != MainActivity.TAB_SERVICE) {
            return;
        }

        boolean hasShowed = PrefUtils.getBoolean(getActivity(), PrefUtils.prefFileName, "PREF_KEY_HAS_ORG_SHOWED", false);
        if (hasShowed) {
            return;
        }

        com.blog.www.guideview.GuideBuilder builder = new com.blog.www.guideview.GuideBuilder();

        builder.setTargetView(mNiceSpinner);
        // Alpha 150 dims the screen behind the guide, and it stays until its own confirm control
        // dismisses it.
        builder.setAlpha(150);
        builder.setAutoDismiss(false);
        builder.setOverlayTarget(true);
        builder.setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new com.blog.www.guideview.GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                // The flag is written when the guide appears, not when it is dismissed, so an
                // interrupted guide still counts as seen.
                orgGuideShown = true;
                PrefUtils.putBoolean(getActivity(), PrefUtils.prefFileName, "PREF_KEY_HAS_ORG_SHOWED", true);
            }

            @Override
            public void onDismiss() {
                orgGuideShown = false;
                // The nav guide is not started if it is already on screen.
                if (!navGuideShown) {
                    showNavGuide();
                }
            }
        });
        // Positions the hint layout at offsets -12 and -20 from the spinner.
        builder.addComponent(new GuideLayoutItem(R.layout.guide_view1, -12, -20));
        guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(true);
        guideView.show(getActivity());
        guideView.h(R.id.confirm);
    }


    /**
     * Shows the dot from the stored flag, which loadOrgs sets and a tap on the spinner clears.
     */
    private void refreshRedDot() {
        boolean redDot = RedDotManager.isRedDotShown(this.activity, 23);
        mRedDot.setVisibility(redDot ? View.VISIBLE : View.GONE);
    }

    /**
     * Gives an empty string when no user is logged in. Callers test that with TextUtils.isEmpty.
     */
    private String getCurrentOrgCode() {
        UserInfo user = CurrentUserUtils.getCurrentUser();
        return user == null ? "" : user.getOrgcode();
    }

    @SuppressLint("CheckResult")
    private void loadConfigs(String orgcode) {
        // Opening an org's configs clears that org's stored isNew flag.
        orgInfoDao.updateIsNewByOrgCode(getCurrentUid(), orgcode, 0);
        configEntities = orgConfigDao.getLocalOrgConfigs(getCurrentUid(), orgcode);

        // An org that never loaded over the network shows the loading view while empty; after one
        // success an empty list shows emptyView instead.
        if (!PrefUtils.isOrgConfigNetworkSuc(activity, getCurrentUid(), orgcode)) {
            dragAdapter.setEmptyView(loadingView);
        } else {
            dragAdapter.setEmptyView(emptyView);
        }

        // Stored configs appear at once, before the network answer arrives.
        dragAdapter.setNewData(configEntities);

        // Offline, the stored list stays and the failed view appears only when that list is empty.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            mRefreshLayout.finishRefresh();
            if (null == configEntities || configEntities.isEmpty()) {
                dragAdapter.setEmptyView(failedView);
            }

            dragAdapter.setNewData(configEntities);
            return;
        }

        // The catch covers only exceptions thrown while building the request; errors from the
        // request itself reach the error consumer below.
        try {
            // The page-start call is paired with onPageEnd in both the success and the error
            // consumer.
            PageTracker.getInstance().onPageStart("服务");
            RequestUtils.createDriverApi().getOrgConfig(getCurrentUid(), orgcode, "1")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .map(new Function<BaseResponseEntity<OrgConfigResponseEntity>, List<OrgConfigInfoEntity>>() {
                        @Override
                        public List<OrgConfigInfoEntity> apply(BaseResponseEntity<OrgConfigResponseEntity> entity) throws Exception {
                            // A null response or a nonzero code gives an empty list, so the empty
                            // view is shown.
                            if (null == entity || entity.getCode() != 0) {
                                return new ArrayList<>();
                            } else {

                                // observeOn comes before map, so this block, including its
                                // database work and loadOrgs call, runs on the main thread.
                                if (entity.getSubCode() == 0) {
                                    // From now on an empty list for this org shows emptyView
                                    // instead of the loading view.
                                    PrefUtils.setOrgConfigNetworkSuc(activity, getCurrentUid(), entity.getData().getOrgcode());

                                    // The user's org is overwritten from the response, so the
                                    // getCurrentOrgCode calls below return the response's org
                                    // code.
                                    UserInfo user = CurrentUserUtils.getCurrentUser();
                                    if (null != user) {
                                        user.setOrgName(entity.getData().getOrgName());
                                        user.setOrgroot(entity.getData().getOrgroot());
                                        user.setOrgcode(entity.getData().getOrgcode());
                                        OrmDBUtil.updateUserInfo(user, dbHelper);
                                    }

                                    // Example: stored A(0), B(1), C(2) and server C, D, A. C and A
                                    // match and are merged, then sorted to A, C and renumbered A0,
                                    // C1. D is new and gets 2, and B is dropped because the server
                                    // no longer lists it.
                                    if (null != entity.getData() && null != entity.getData().getModules()) {
                                        // Known modules keep their local order, new ones are appended after them
                                        List<OrgConfigInfoEntity> configs = entity.getData().getModules();
                                        List<OrgConfigInfoEntity> localConfigs = orgConfigDao.getLocalOrgConfigs(getCurrentUid(), getCurrentOrgCode());
                                        List<OrgConfigInfoEntity> mergedConfigs = new ArrayList<>();
                                        List<OrgConfigInfoEntity> newConfigs = new ArrayList<>();
                                        for (int i = 0; i < configs.size(); i++) {
                                            OrgConfigInfoEntity conf = configs.get(i);
                                            // uid and org code are stamped on each config so
                                            // getLocalOrgConfigs finds the rows again.
                                            conf.setUid(getCurrentUid());
                                            conf.setOrgcode(getCurrentOrgCode());
                                            boolean found = false;
                                            if (null != localConfigs && !localConfigs.isEmpty()) {
                                                for (int j = 0; j < localConfigs.size(); j++) {
                                                    OrgConfigInfoEntity local = localConfigs.get(j);
                                                    // Matching uses OrgConfigInfoEntity.equals. The
                                                    // stored object is kept so its localPos and other
                                                    // stored fields survive, and the server's texts,
                                                    // icon, times, guide URL and isNew replace the old
                                                    // ones.
                                                    if (local.equals(conf)) {
                                                        found = true;
                                                        local.setModuleName(conf.getModuleName());
                                                        local.setModuleDesc(conf.getModuleDesc());
                                                        local.setModuleIcon(conf.getModuleIcon());
                                                        local.setModuleReleaseTime(conf.getModuleReleaseTime());
                                                        local.setGuideUrl(conf.getGuideUrl());
                                                        local.setIsNew(conf.getIsNew());
                                                        mergedConfigs.add(local);
                                                        break;
                                                    }
                                                }
                                            }
                                            if (!found) {
                                                newConfigs.add(conf);
                                            }
                                            // A task module starts an unread-count request, one
                                            // for each task entry in the response.
                                            if ("task://".equals(conf.getScheme())) {
                                                loadTaskUnread();
                                            }
                                        }

                                        // The merged modules are sorted by their stored positions,
                                        // ascending.
                                        Collections.sort(mergedConfigs, new Comparator<OrgConfigInfoEntity>() {
                                            @Override
                                            public int compare(OrgConfigInfoEntity o1, OrgConfigInfoEntity o2) {
                                                return o1.getLocalPos() - o2.getLocalPos();
                                            }
                                        });


                                        // Renumbering as 0..n-1 closes the gaps left by modules
                                        // the server dropped.
                                        for (int m = 0; m < mergedConfigs.size(); m++) {
                                            OrgConfigInfoEntity conf = mergedConfigs.get(m);
                                            conf.setLocalPos(m);
                                        }


                                        // New modules go after all known ones, in server order.
                                        for (int n = 0; n < newConfigs.size(); n++) {
                                            OrgConfigInfoEntity conf = newConfigs.get(n);
                                            conf.setLocalPos(mergedConfigs.size() + n);
                                        }


                                        // The table for this uid and org is rebuilt from the
                                        // merged list, so after this it holds exactly the server's
                                        // modules.
                                        orgConfigDao.deleteByUidAndOrgCode(getCurrentUid(), getCurrentOrgCode());
                                        if (!newConfigs.isEmpty()) {
                                            mergedConfigs.addAll(newConfigs);
                                        }
                                        orgConfigDao.createList(mergedConfigs);
                                    }

                                    // The result is read back from the database so the caller gets
                                    // the stored order.
                                    return orgConfigDao.getLocalOrgConfigs(getCurrentUid(), getCurrentOrgCode());
                                } else if (entity.getSubCode() == 50025) {
                                    loadOrgs(true);
                                    return new ArrayList<>();
                                }
                            }
                            return new ArrayList<>();
                        }
                    }).subscribe(configs -> {
                configEntities = configs;
                if (null != configs && !configs.isEmpty()) {
                    dragAdapter.setNewData(configEntities);
                    showNavGuide();
                } else {
                    if (null != emptyView) {
                        ((ImageView) emptyView.findViewById(R.id.empty_image)).setImageResource(R.mipmap.config_empty);
                        ((TextView) emptyView.findViewById(R.id.msg)).setText(R.string.no_functions_tips);
                        dragAdapter.setEmptyView(emptyView);
                        dragAdapter.setNewData(configEntities);
                    }
                }
                PageTracker.getInstance().onPageEnd("服务");
            }, e -> {
                e.printStackTrace();
                if (null == configEntities || configEntities.size() == 0) {
                    dragAdapter.setEmptyView(failedView);
                }
                dragAdapter.setNewData(configEntities);
                PageTracker.getInstance().onPageEnd("服务");
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("CheckResult")
    private void loadOrgs(final boolean loadConfig) {
        // Offline, the request is skipped and refreshConfigAfterOrgLoad keeps its old value.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            mRefreshLayout.finishRefresh();
            if (null == configEntities || configEntities.isEmpty()) {
                dragAdapter.setEmptyView(failedView);
            }
            return;
        }

        // A later call before this one finishes overwrites the flag, so the last caller decides.
        this.refreshConfigAfterOrgLoad = loadConfig;
        RequestUtils.createDriverApi().getDriverInfo(getCurrentUid(), 1)
                .compose(this.bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Function<BaseResponseEntity<UserOrgResponseEntity>, List<OrgInfoEntity>>() {
                    @Override
                    public List<OrgInfoEntity> apply(final BaseResponseEntity<UserOrgResponseEntity> entity) throws Exception {

                        // Only subCode 0 changes anything; any other answer returns orgEntities as
                        // it is.
                        if (null != entity && entity.getSubCode() == 0) {
                            UserOrgResponseEntity data = entity.getData();
                            if (null != data) {
                                int orgRedDot = data.getOrgRedDot();
                                // With at most one org the spinner's red dot is cleared. Otherwise
                                // it follows orgRedDot == 1, and a null org list also takes this
                                // second branch.
                                if (null != data.getOrgList() && data.getOrgList().size() <= 1) {
                                    RedDotManager.setRedDotShown(activity, 23, false);
                                } else {
                                    RedDotManager.setRedDotShown(activity, 23, orgRedDot == 1);
                                }


                                // When the response lists no removed orgs, stored org-state rows
                                // for this user are used instead.
                                if (null != data.getOrgState()) {
                                    List<OrgStateInfoEntity> removeOrgStates = data.getOrgState().getRemove();
                                    if (null == removeOrgStates || removeOrgStates.isEmpty()) {
                                        removeOrgStates = orgStateDao.getOrgStateInfosByUid(getCurrentUid());
                                    }

                                    if (null != removeOrgStates && !removeOrgStates.isEmpty()) {
                                        List<String> orgNames = new ArrayList<>();
                                        boolean removeCurrentOrg = false;

                                        // With no current org, the first entry flagged as current
                                        // counts. Otherwise it is the entry whose code equals the
                                        // current one. Only the first match is taken, so orgNames
                                        // holds one name.
                                        for (OrgStateInfoEntity remove : removeOrgStates) {
                                            if (TextUtils.isEmpty(getCurrentOrgCode()) && remove.isCurr()) {
                                                orgNames.add(remove.getOrgName());
                                                removeCurrentOrg = true;
                                                break;
                                            }

                                            if (!TextUtils.isEmpty(getCurrentOrgCode()) && getCurrentOrgCode().equals(remove.getOrgcode())) {
                                                orgNames.add(remove.getOrgName());
                                                removeCurrentOrg = true;
                                                break;
                                            }
                                        }
                                        if (removeCurrentOrg) {
                                            // The stored states are deleted so the fallback above
                                            // does not show the same dialog again.
                                            orgStateDao.deleteByUid(getCurrentUid());
                                            showOrgDeleteDialog(orgNames.get(0).toString(), data.getOrgList(), removeCurrentOrg);
                                        }
                                    }

                                    // Example: added orgs X and Y produce the toast "X Y "
                                    // followed by the changed-org text.
                                    List<OrgStateInfoEntity> addOrgs = data.getOrgState().getAdd();
                                    if (null != addOrgs && !addOrgs.isEmpty()) {
                                        StringBuilder orgNames = new StringBuilder();
                                        for (OrgStateInfoEntity add : addOrgs) {
                                            orgNames.append(add.getOrgName() + " ");
                                        }
                                        ToastUtils.showToast(orgNames.toString() + getString(R.string.org_has_changed));
                                    }
                                }

                                // The server's suggested org, with its head URL, is used only when
                                // the user has no current org yet.
                                if (null != data.getDriver()) {
                                    if (TextUtils.isEmpty(getCurrentOrgCode())) {
                                        UserCrtOrgEntity suggestOrg = data.getDriver();
                                        UserInfo user = CurrentUserUtils.getCurrentUser();
                                        if (null != user) {
                                            user.setOrgName(suggestOrg.getOrgName());
                                            user.setOrgroot(suggestOrg.getOrgroot());
                                            user.setOrgcode(suggestOrg.getOrgcode());
                                            user.setHeadUrl(suggestOrg.getHeadUrl());
                                            OrmDBUtil.saveUserInfo(user, dbHelper);
                                        }
                                    }
                                }

                                // Example: current org "002" and list [001, 002, 003] give
                                // selectedOrgIndex 1, and 002 is stored with isNew cleared. If no
                                // code matches, index 0 is used and the user moves to the first
                                // org.
                                if (null != data.getOrgList() && !data.getOrgList().isEmpty()) {
                                    orgEntities.clear();
                                    selectedOrgIndex = -1;
                                    int i = 0;
                                    // All of the user's stored orgs are replaced by the new list;
                                    // each org is inserted as it is scanned.
                                    orgInfoDao.deleteByUid(getCurrentUid());
                                    for (OrgInfoEntity org : data.getOrgList()) {
                                        org.setUid(getCurrentUid());
                                        if (!TextUtils.isEmpty(getCurrentOrgCode()) && getCurrentOrgCode().equals(org.getOrgcode())) {
                                            if (org.getIsNew() == 1) {
                                                org.setIsNew(0);
                                            }
                                            selectedOrgIndex = i;
                                        }
                                        orgInfoDao.create(org);
                                        i++;
                                        orgEntities.add(org);
                                    }

                                    if (selectedOrgIndex == -1) {
                                        selectedOrgIndex = 0;
                                        OrgInfoEntity first = data.getOrgList().get(0);
                                        if (null != first) {
                                            UserInfo user = CurrentUserUtils.getCurrentUser();
                                            if (null != user) {
                                                user.setOrgName(first.getOrgName());
                                                user.setOrgroot(first.getOrgroot());
                                                user.setOrgcode(first.getOrgcode());
                                                OrmDBUtil.saveUserInfo(user, dbHelper);
                                            }
                                        }
                                    }
                                } else {
                                    // An empty org list clears the stored orgs and sets the user's
                                    // org fields to empty strings.
                                    orgInfoDao.deleteByUid(getCurrentUid());
                                    orgEntities.clear();
                                    UserInfo user = CurrentUserUtils.getCurrentUser();
                                    if (null != user) {
                                        user.setOrgName("");
                                        user.setOrgroot("");
                                        user.setOrgcode("");
                                        OrmDBUtil.saveUserInfo(user, dbHelper);
                                    }
                                }
                            }

                            // Returns the field itself, so the consumer reads the same object
                            // through orgEntities.
                            return orgEntities;
                        } else {
                            return orgEntities;
                        }

                    }
                }).subscribe(new io.reactivex.functions.Consumer<List<OrgInfoEntity>>() {


                    @Override
                    public void accept(List<OrgInfoEntity> orgs) throws Exception {

                        // With no orgs the module list is cleared, emptyView shows the no-org
                        // image and text, and the spinner shows the no-org label without an arrow.
                        if (null == orgEntities || orgEntities.isEmpty()) {
                            if (null != emptyView) {
                                ((ImageView) emptyView.findViewById(R.id.empty_image)).setImageResource(R.mipmap.org_empty);
                                ((TextView) emptyView.findViewById(R.id.msg)).setText(R.string.no_org_tips);
                                dragAdapter.setEmptyView(emptyView);
                                dragAdapter.setNewData(null);
                            }

                            mNiceSpinner.setText(R.string.no_org);
                            mNiceSpinner.hideArrow();
                        } else {

                            // Reattaching the adapter makes the spinner show the refreshed list,
                            // and the selection then points at the current org.
                            spinnerAdapter.setOrgs(orgEntities);
                            mNiceSpinner.setSpecAdapterInternal(spinnerAdapter);
                            mNiceSpinner.setSelectedIndex(selectedOrgIndex);
                            refreshRedDot();

                            // The arrow and the org guide only make sense with a choice of orgs.
                            if (null != orgEntities && orgEntities.size() != 1) {
                                mNiceSpinner.showArrow();
                                showOrgGuide();
                            } else {
                                mNiceSpinner.hideArrow();
                            }

                            // Left false by a loadOrgs(false) call or by showOrgDeleteDialog.
                            if (refreshConfigAfterOrgLoad) {
                                loadConfigs(getCurrentOrgCode());
                            }
                        }

                        // The refresh is finished on every success path.
                        if (null != mRefreshLayout) {
                            mRefreshLayout.finishRefresh();
                        }
                    }

                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network error the screen keeps its current configs; the failed view
                        // appears only when there are none.
                        Logger.errorWithThrowable(tag, "get config failed in workspace", throwable);

                        if (null != mRefreshLayout) {
                            mRefreshLayout.finishRefresh();
                        }

                        if (null == configEntities || configEntities.size() == 0) {
                            dragAdapter.setEmptyView(failedView);
                        }
                        dragAdapter.setNewData(configEntities);
                    }
                });
    }

    /**
     * Sends the unread task count to dragAdapter and redraws all items. A failed request is only
     * printed.
     */
    private void loadTaskUnread() {
        RequestUtils.createUploadService().getTaskUnread()
                .compose(this.bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<BaseResponseEntity<TaskUnreadEntity>>() {


                    @Override
                    public void accept(BaseResponseEntity<TaskUnreadEntity> entity) throws Exception {
                        if (null != entity && entity.getSubCode() == 0) {
                            dragAdapter.setNewCount(entity.getData().getUnread());
                            dragAdapter.notifyDataSetChanged();
                        }
                    }

                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    private String getCurrentUid() {
        // Gives an empty string when there is no user id, so DAO calls and requests always get a
        // non-null uid.
        return CurrentUserUtils.getCurrentUserId() == null ? "" : CurrentUserUtils.getCurrentUserId();
    }

    private void initDaos() {
        orgConfigDao = new OrgConfigInfoDao(activity);
        orgInfoDao = new OrgInfoDao(activity);
        orgStateDao = new OrgStateInfoDao(activity);

        // Configs are loaded only when stored orgs exist and a current org is set; otherwise
        // configEntities keeps its initial empty list.
        orgEntities = orgInfoDao.getOrgInfosByUid(getCurrentUid());
        if (null != orgEntities && !orgEntities.isEmpty() && !TextUtils.isEmpty(getCurrentOrgCode())) {
            configEntities = orgConfigDao.getLocalOrgConfigs(getCurrentUid(), getCurrentOrgCode());
        }
    }

    private void subscribeEvents() {
        // The subscription ends with the fragment's lifecycle, and events arrive on the main
        // thread.
        RxBus.getInstance().toObservable(ObjectEventMessage.class).compose(bindToLifecycle()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(eventConsumer);

    }

    private void initViews() {

        // The spinner starts from the stored orgs. selectedOrgIndex is 0 on first creation, and
        // loadOrgs later moves it to the current org.
        spinnerAdapter = new OrgSpinnerAdapter(orgEntities);
        refreshRedDot();

        if (null == orgEntities || orgEntities.isEmpty()) {
            selectedOrgIndex = 0;
            mNiceSpinner.setText("");
            mNiceSpinner.hideArrow();
        } else {

            mNiceSpinner.setSpecAdapterInternal(spinnerAdapter);
            mNiceSpinner.setSelectedIndex(selectedOrgIndex);

            if (orgEntities.size() == 1) {
                mNiceSpinner.hideArrow();
            } else {
                mNiceSpinner.showArrow();
            }
        }

        // A tap on the spinner marks the red dot as read, clears its stored flag and hides it.
        mNiceSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean redDotDisplayed = RedDotManager.isRedDotShown(ServiceFragment.this.activity, 23);
                if (redDotDisplayed) {
                    RedDotManager.markRedDotRead(ServiceFragment.this.activity, 23);
                    RedDotManager.setRedDotShown(ServiceFragment.this.activity, 23, false);
                    mRedDot.setVisibility(View.GONE);
                }
            }
        });

        mNiceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // position indexes orgEntities, the same list the spinner adapter was given.
                // Picking the org that is already current does nothing.
                OrgInfoEntity org = orgEntities.get(position);
                String orgCode = getCurrentOrgCode();
                if (orgCode.equals(org.getOrgcode())) {
                    return;
                }
                UserInfo user = CurrentUserUtils.getCurrentUser();
                if (null != user) {
                    user.setOrgroot(org.getOrgroot());
                    user.setOrgName(org.getOrgName());
                    user.setOrgcode(org.getOrgcode());
                    OrmDBUtil.updateUserInfo(user, dbHelper);
                }

                // Clearing isNew in memory removes the org's badge at once; loadConfigs clears the
                // stored flag.
                if (org.getIsNew() == 1) {
                    org.setIsNew(0);
                    spinnerAdapter.notifyDataSetChanged();
                    refreshRedDot();
                }
                loadConfigs(org.getOrgcode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        OnItemDragListener dragListener = new OnItemDragListener() {
            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int index) {
                dragStartPos = index;
                Logger.debug(tag, "drag start->" + dragStartPos);
                // The refresh layout is disabled for the length of the drag and enabled again on
                // drop.
                mRefreshLayout.setEnabled(false);
                viewHolder.itemView.animate().scaleX(1.2f).scaleY(1.2f).alpha(0.8f).setDuration(500).start();
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
                Logger.debug(tag, "move from: " + source.getAdapterPosition() + " to: " + target.getAdapterPosition());
            }

            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int index) {
                dragEndPos = index;
                Logger.debug(tag, "drag end->" + dragEndPos);
                viewHolder.itemView.animate().scaleX(1.0f).scaleY(1.0f).alpha(1.0f).setDuration(500).start();
                mRefreshLayout.setEnabled(true);
                // Example: dragging from index 2 and dropping at 2 writes nothing.
                if (dragStartPos == dragEndPos) {
                    return;
                }
                // Persist the new order of the modules
                int i = 1;
                try {
                    // Positions 1, 2, 3 and so on are given in the order of configEntities, and
                    // each row is updated. A SQLException stops the loop at that row.
                    for (OrgConfigInfoEntity e : configEntities) {
                        e.setLocalPos(i);
                        orgConfigDao.update(e);
                        i++;
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        };

        // The adapter starts with the stored configs that initDaos loaded.
        dragAdapter = new ItemDragAdapter(configEntities);


        // Each view is inflated against the list's parent to get layout params but is not
        // attached; the adapter shows it when the list is empty.
        emptyView = getActivity().getLayoutInflater().inflate(R.layout.fragment_service_empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        loadingView = getActivity().getLayoutInflater().inflate(R.layout.fragment_service_loading_view, (ViewGroup) mRecyclerView.getParent(), false);
        failedView = getActivity().getLayoutInflater().inflate(R.layout.network_failed_view, (ViewGroup) mRecyclerView.getParent(), false);
        failedView.findViewById(R.id.reload_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // loadConfigs returns as soon as the request starts, so the button is clickable
                // again at once.
                v.setClickable(false);
                loadConfigs(getCurrentOrgCode());
                v.setClickable(true);
            }
        });
        // One span gives a single-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // The callback wraps the adapter, the helper is attached to the list, and the adapter gets
        // the helper so its items can start drags.
        dragCallback = new ItemDragAndSwipeCallback(dragAdapter);
        touchHelper = new ItemTouchHelper(dragCallback);
        touchHelper.attachToRecyclerView(mRecyclerView);
        dragAdapter.enableDragItem(touchHelper);
        dragAdapter.setOnItemDragListener(dragListener);
        dragAdapter.bindToRecyclerView(mRecyclerView);
        // Same rule as in loadConfigs: loading view until this org's configs have once loaded over
        // the network.
        if (!PrefUtils.isOrgConfigNetworkSuc(activity, getCurrentUid(), getCurrentOrgCode())) {
            dragAdapter.setEmptyView(loadingView);
        } else {
            dragAdapter.setEmptyView(emptyView);
        }

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Leaves a 12 dp gap under every item.
                outRect.set(0, 0, 0, AppUtils.dpToPx(getActivity(), 12.0F));
            }
        });


        dragAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OrgConfigInfoEntity config = (OrgConfigInfoEntity) adapter.getData().get(position);
                String scheme = config.getScheme();

                // Clears the new badge both in the database, by scheme, and in memory, then
                // redraws.
                if (config.getIsNew() == 1) {
                    orgConfigDao.updateIsNewByScheme(getCurrentUid(), scheme, 0);
                    config.setIsNew(0);
                    dragAdapter.notifyDataSetChanged();
                }

                // Any module other than the bill module clears CashbookFontManager before opening.
                if (!"bill://".equals(scheme)) {
                    CashbookFontManager.getInstance().clear();
                }
                if ("task://".equals(scheme)) {
                    startActivity(new Intent(activity, TaskListActivity.class));
                } else if ("event_report://".equals(scheme)) {
                    startActivity(new Intent(activity, EventReportActivity.class));
                } else if ("punch_card://".equals(scheme)) {
                    startActivity(new Intent(getActivity(), ClockInActivity.class));
                } else if ("bill://".equals(scheme)) {
                    startActivity(new Intent(getActivity(), CashbookNewActivity.class));
                } else if ("http".equals(scheme)) {
                    Intent intent = new Intent(getActivity(), GeLiWebActivity.class);
                    intent.putExtra("url", config.getUrl());
                    startActivity(intent);
                }
            }
        });

        // Pull-to-refresh is off; loads come from resume, visibility, events and the reload
        // button.
        mRefreshLayout.setEnableRefresh(false);
    }

    /**
     * Shown at most once, and only with two or more modules, no org guide on screen and
     * MainActivity's service tab current. Until the first item view exists, it retries every 1000
     * ms.
     */
    private void showNavGuide() {
        // Also skipped while the org guide is up; that guide's dismissal calls this method again.
        if (dragAdapter.getData().size() < 2 || orgGuideShown) {
            return;
        }
        if (((MainActivity) getActivity()).getCurrentIndex() != MainActivity.TAB_SERVICE) {
            return;
        }

        boolean hasShowed = PrefUtils.getBoolean(getActivity(), PrefUtils.prefFileName, "PREF_KEY_HAS_NAV_SHOWED", false);
        if (hasShowed) {
            return;
        }

        com.blog.www.guideview.GuideBuilder builder = new com.blog.www.guideview.GuideBuilder();

        // Targets the itemSec view of the first module.
        View firstNavItem = dragAdapter.getViewByPosition(0, R.id.itemSec);
        if (null == firstNavItem || mRefreshLayout.isRefreshing()) {
            // The item is not laid out yet or a refresh is running, try again later
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been detached during the delay.
                    if (getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showNavGuide();
                        }
                    });
                }
            }, 1000);
            return;
        }
        builder.setTargetView(firstNavItem);
        builder.setAlpha(150);
        builder.setAutoDismiss(false);
        // Unlike the org guide, the target is not overlaid.
        builder.setOverlayTarget(false);
        builder.setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new com.blog.www.guideview.GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
                navGuideShown = true;
                // As with the org guide, the pref is set when the guide appears, so it shows only
                // once.
                PrefUtils.putBoolean(getActivity(), PrefUtils.prefFileName, "PREF_KEY_HAS_NAV_SHOWED", true);
            }

            @Override
            public void onDismiss() {
                navGuideShown = false;
            }
        });
        // Positions the hint layout at offsets 16 and -20 from the target.
        builder.addComponent(new GuideLayoutItem(R.layout.guide_view2, 16, -20));

        guideView = builder.createGuide();
        guideView.setShouldCheckLocInWindow(true);
        guideView.show(getActivity());
        guideView.h(R.id.confirm2);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the tab is marked visible to the user; hidden tabs wait for
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            loadOrgs(true);
        }
        Logger.debug(tag, "onResume->" + getUserVisibleHint());
    }

    @Override
    protected void onNetworkConnected() {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both checks are needed: the hint can arrive before the view exists, and then onResume
        // does the load. When the tab is shown, the status bar colour is set again and orgs and
        // configs are reloaded.
        if (isVisibleToUser && isVisible()) {
            StatusBarUtil.setStatusBarColor(getActivity(), getResources().getColor(R.color.C_0E161B));
            loadOrgs(true);
        }
    }
}
