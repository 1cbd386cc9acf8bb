/*
 * Asks the upgrade endpoint whether a newer build exists. It reads the installed version code from
 * the context and posts it with the configured app key and a fixed method name. Network work runs
 * on the io scheduler, and the raw CheckUpdateResponseEntity is delivered on the main thread.
 */
package cmt.chinaway.com.lite.network;

import android.content.Context;

import cmt.chinaway.com.lite.config.EnvConfigLoader;
import cmt.chinaway.com.lite.module.upgrade.entity.CheckUpdateResponseEntity;
import cmt.chinaway.com.lite.network.api.UpgradeApi;
import cmt.chinaway.com.lite.util.PackageUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class UpdateChecker {

    public static void checkUpdate(Context context, Consumer<CheckUpdateResponseEntity> callback, Consumer<Throwable> errorCallback) {
        UpgradeApi service = RequestUtils.createUpgradeApi();
        int versionCode = PackageUtils.getVersionCode(context);
        // The third argument fills the form field named method, which selects the operation on the
        // shared rest/service.php endpoint.
        Observable<CheckUpdateResponseEntity> observable = service.getUpgrade(
                EnvConfigLoader.getConfig().appKey,
                versionCode,
                "mop.applicationinfo.getUpgradeByID");
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, errorCallback);
    }

}
