/*
 * Fetches organisation info for one account through the message API. The request runs on an IO
 * thread, and the result reaches the caller's Consumer on the main thread. The callback receives
 * null instead of a result when the network is unavailable or the request fails, so callers must
 * treat null as no data. The constructor also creates the three org DAOs with the context without
 * keeping them.
 */
package cmt.chinaway.com.lite.util;

import android.content.Context;

import cmt.chinaway.com.lite.database.dao.OrgConfigInfoDao;
import cmt.chinaway.com.lite.database.dao.OrgInfoDao;
import cmt.chinaway.com.lite.database.dao.OrgStateInfoDao;
import cmt.chinaway.com.lite.network.RequestUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

public class OrgSyncManager {
    private String TAG = OrgSyncManager.class.getSimpleName();
    private Context context;
    private String accountId;
    private String authToken;

    public OrgSyncManager(Context context, String accountId, String authToken) {
        this.context = context;
        this.accountId = accountId;
        this.authToken = authToken;

        new OrgInfoDao(context);
        new OrgConfigInfoDao(context);
        new OrgStateInfoDao(context);
    }

    public void fetchOrgInfo(final Consumer callback) throws Exception {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            // This null is delivered synchronously on the caller's thread, whereas request results
            // arrive on the main thread.
            callback.accept(null);
        } else {
            Calendar current = Calendar.getInstance();
            RequestUtils.createMessageApi().queryOrgInfo(accountId, 1, DateUtils.formatDate(current), 10, 2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.accept(null);
                    }
                });
        }
    }
}
