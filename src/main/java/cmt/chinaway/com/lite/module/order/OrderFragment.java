/*
 * Hosts three web-page tabs (goods, order, collection) in one child container and swaps in a
 * BaseH5Fragment for each tab. On first view creation it queries the contract list and caches the
 * first entry's driver card and name in prefs. It then builds all three pages and shows goods, and
 * it does the same when the request fails, so the pages appear only once the request ends. Callers
 * reach the order page through callJS and loadUrl, and a verify-success event reloads every page
 * that exists.
 */
package cmt.chinaway.com.lite.module.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.jsapp.JsApp;
import cmt.chinaway.com.lite.jsapp.fragment.BaseH5Fragment;
import cmt.chinaway.com.lite.jsapp.fragment.BasePluginFragment;
import cmt.chinaway.com.lite.network.RxUtils;
import cmt.chinaway.com.lite.module.main.MessageActivity;
import cmt.chinaway.com.lite.module.r.GoodsTracker;
import cmt.chinaway.com.lite.module.verification.entity.ContractInfo;
import cmt.chinaway.com.lite.module.verification.api.ApiFactory;
import cmt.chinaway.com.lite.module.verification.event.VerifySuccessEvent;
import cmt.chinaway.com.lite.util.PrefUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BasePluginFragment {

    /**
     * Cached root view, so views, listeners and the contract request are set up once per fragment
     * instance.
     */
    private View rootView;
    private BaseH5Fragment goodsFragment;
    private BaseH5Fragment orderFragment;
    private BaseH5Fragment collectionFragment;
    private View tabGoods;
    private View tabOrder;
    private View tabCollection;

    /**
     * Both the success and error paths end in initFragments, so the tabs are built after the
     * response whether or not driver info was saved; a null or empty list saves nothing.
     */
    private void loadContract() {
        RxUtils.subscribeRaw(ApiFactory.getContractService().queryContractList(), entity -> {
            if (entity != null && entity.dataList != null && entity.dataList.size() > 0) {
                ContractInfo info = entity.dataList.get(0);
                PrefUtils.saveDriverInfo(info.driverCard, info.driverName);
            }
            initFragments();
        }, throwable -> initFragments());
    }

    public static OrderFragment newInstance() {
        return new OrderFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the first inflated view keeps a repeat onCreateView from rerunning loadContract
        // and rebuilding the pages.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_order_main, container, false);
        tabGoods = rootView.findViewById(R.id.tab_goods);
        tabOrder = rootView.findViewById(R.id.tab_order);
        tabCollection = rootView.findViewById(R.id.tab_collection);

        tabGoods.setOnClickListener(v -> selectGoodsTab());
        tabOrder.setOnClickListener(v -> selectOrderTab());
        tabCollection.setOnClickListener(v -> selectCollectionTab());

        rootView.findViewById(R.id.title_right_img).setOnClickListener(v -> {
            MessageActivity.start(getActivity());
        });

        loadContract();
        return rootView;
    }

    /**
     * The tab highlights change before the attach check, so they update even when the fragment is
     * detached and no page switch happens.
     */
    private void selectCollectionTab() {
        tabGoods.setSelected(false);
        tabOrder.setSelected(false);
        tabCollection.setSelected(true);
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();

        if (fragmentManager != null) {
            // Created lazily for a tab tapped before initFragments has built the pages.
            if (collectionFragment == null) {
                collectionFragment = BaseH5Fragment.newInstance(JsApp.URL_COLLECTION);
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes whatever page is in the container, so only one page is attached at a
            // time; the removed page stays in its field for reuse.
            transaction.replace(R.id.frame_layout_order, collectionFragment);
            transaction.commit();
        }
        // Each tab reports its own tracking label: "dating" for goods, "zhuanshu" for order,
        // "shoucang" for collection.
        GoodsTracker.trackGoodsMenuClick("shoucang");
    }

    private void selectGoodsTab() {
        tabGoods.setSelected(true);
        tabOrder.setSelected(false);
        tabCollection.setSelected(false);
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();

        if (fragmentManager != null) {
            if (goodsFragment == null) {
                goodsFragment = BaseH5Fragment.newInstance(JsApp.URL_GOODS);
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.frame_layout_order, goodsFragment);
            transaction.commit();
        }
        GoodsTracker.trackGoodsMenuClick("dating");
    }

    private void selectOrderTab() {
        tabGoods.setSelected(false);
        tabOrder.setSelected(true);
        tabCollection.setSelected(false);
        if (!isAdded()) {
            return;
        }
        FragmentManager fragmentManager = getChildFragmentManager();

        if (fragmentManager != null) {
            if (orderFragment == null) {
                orderFragment = BaseH5Fragment.newInstance(JsApp.URL_ORDER);
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.frame_layout_order, orderFragment);
            transaction.commit();
        }
        GoodsTracker.trackGoodsMenuClick("zhuanshu");
    }

    /**
     * Makes fresh instances of all three pages, overwriting any made lazily by an earlier tab tap,
     * then shows the goods tab as the default.
     */
    private void initFragments() {
        goodsFragment = BaseH5Fragment.newInstance(JsApp.URL_GOODS);
        orderFragment = BaseH5Fragment.newInstance(JsApp.URL_ORDER);
        collectionFragment = BaseH5Fragment.newInstance(JsApp.URL_COLLECTION);
        selectGoodsTab();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Only the order page receives the call; it is dropped if that page does not exist yet.
     */
    public void callJS(String jsStatement) {
        if (orderFragment != null) {
            orderFragment.callJS(jsStatement);
        }
    }

    public void loadUrl(String url) {
        if (orderFragment != null) {
            orderFragment.loadUrl(url);
        }
    }

    /**
     * Runs on the main thread. Each existing page reloads its start URL, and pages not yet created
     * are skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVerifySuccess(VerifySuccessEvent event) {
        if (orderFragment != null) {
            orderFragment.loadUrl(JsApp.URL_ORDER);
        }
        if (goodsFragment != null) {
            goodsFragment.loadUrl(JsApp.URL_GOODS);
        }
        if (collectionFragment != null) {
            collectionFragment.loadUrl(JsApp.URL_COLLECTION);
        }
    }
}
