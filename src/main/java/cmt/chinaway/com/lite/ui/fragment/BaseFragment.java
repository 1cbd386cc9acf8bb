/*
 * Provides lifecycle plumbing shared by fragments. It caches the host activity and acquires an
 * ORMLite helper in onCreate, then releases that helper in onDestroy along with any ButterKnife
 * unbinder a subclass stored. It subscribes to boolean events on the app-wide RxBus for the
 * fragment's lifetime and turns each one into an onNetworkConnected or onNetworkDisconnected hook.
 * Analytics page timing opens in onResume and closes in onStop. The remaining helpers write to or
 * read from an arguments bundle created on demand and return this for chaining.
 */
package cmt.chinaway.com.lite.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import butterknife.Unbinder;

import app.functional.Consumer;
import app.util.ComponentCompat;

import cmt.chinaway.com.jiedanbao.R;
import cmt.chinaway.com.lite.component.BooleanEventMessage;
import cmt.chinaway.com.lite.component.RxBus;
import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.network.ServiceException;
import cmt.chinaway.com.lite.util.Logger;
import cmt.chinaway.com.lite.util.NetworkUtils;
import cmt.chinaway.com.lite.util.ToastUtils;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class BaseFragment extends RxFragment {

    /**
     * Holds the runtime subclass name, which is used both as the log tag and as the analytics page
     * name.
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * Subclasses set this after binding views; onDestroy unbinds it and clears it.
     */
    protected Unbinder unbinder;

    protected OrmDBHelper dbHelper;

    protected Activity activity;

    /**
     * Empty hooks that subclasses override; the RxBus subscription in onCreate calls them on the
     * main thread.
     */
    protected void onNetworkConnected() {
    }

    protected void onNetworkDisconnected() {
    }

    /**
     * The null check acquires the helper only once, so there is exactly one acquire to match the
     * single releaseHelper call in onDestroy.
     */
    private void initDbHelper() {
        if (dbHelper == null) {
            dbHelper = OpenHelperManager.getHelper(activity, OrmDBHelper.class);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getArgument(String key) {
        return (T) ComponentCompat.ensureArguments(this).get(key);
    }

    // Slides the view down into place, holds it, then slides it back up.
    protected void animateTranslation(View view) {
        // The offset uses the current height, so a view that has not been laid out yet (height 0)
        // does not visibly move.
        ObjectAnimator animatorUp = ObjectAnimator.ofFloat(view, "translationY", -view.getHeight(), 0);
        ObjectAnimator animatorDown = ObjectAnimator.ofFloat(view, "translationY",  0, -view.getHeight());
        animatorUp.setDuration(250);
        animatorDown.setDuration(250);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorUp);
        // The down animator waits for both the end of the up animator (250 ms) and a 2000 ms
        // delay, so it starts at 2000 ms and the view rests in place for about 1750 ms.
        animatorSet.play(animatorDown).after(animatorUp).after(2000);
        animatorSet.start();
    }


    public BaseFragment putParcelableArgument(String name, Parcelable value) {
        ComponentCompat.ensureArguments(this).putParcelable(name, value);
        return this;
    }

    public void showNetworkErrorToast() {
        // While a network is available, the failure is reported as a failed request; otherwise the
        // no-network hint is shown.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            ToastUtils.showToastResource(R.string.network_failed_hint);
        } else {
            ToastUtils.showToastResource(R.string.no_net_toast_hint);
        }
    }


    public void handleError(Throwable e) {
        // This uses the same connectivity split as showNetworkErrorToast, except that a
        // ServiceException shows its own server message verbatim.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            if (e instanceof ServiceException) {
                ToastUtils.showToast(((ServiceException) e).getErrorMsg());
            } else {
                ToastUtils.showToastResource(R.string.network_failed_hint);
            }
        } else {
            ToastUtils.showToastResource(R.string.no_net_toast_hint);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(tag, "onCreate");
        activity = getActivity();
        initDbHelper();
        // bindToLifecycle ends the subscription at the lifecycle event that matches onCreate,
        // which is onDestroy. Each event tag is cast to Boolean, so an event carrying any other
        // tag type throws inside the subscriber.
        RxBus.getInstance()
                .toObservable(BooleanEventMessage.class)
                .compose(this.<BooleanEventMessage>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(booleanEventMessage -> {
                    if ((Boolean) booleanEventMessage.getEventTag()) {
                        onNetworkConnected();
                    } else {
                        onNetworkDisconnected();
                    }
                });

    }

    @Override
    public void onDestroy() {
        // Views are unbound and the database helper is released before super.onDestroy runs.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (dbHelper != null) {
            OpenHelperManager.releaseHelper();
            dbHelper = null;
        }
        super.onDestroy();
        Logger.debug(tag, "onDestroy");
    }


    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(tag, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(tag, "onResume");
        MobclickAgent.onPageStart(tag);
    }

    @Override
    public void onStop() {
        super.onStop();
        MobclickAgent.onPageEnd(tag);
    }

    /**
     * Lets a caller fill the arguments inline and keep chaining, for example applyArguments(b ->
     * b.putString("k", "v")).
     */
    public BaseFragment applyArguments(Consumer<Bundle> handler) {
        handler.accept(ComponentCompat.ensureArguments(this));
        return this;
    }

}
