package cmt.chinaway.com.lite.network;

import android.content.Context;

import cmt.chinaway.com.lite.config.EnvConfigLoader;
import cmt.chinaway.com.lite.module.upgrade.entity.CheckUpdateResponseEntity;
import cmt.chinaway.com.lite.network.api.UpgradeApi;
import cmt.chinaway.com.lite.util.PackageUtils;

import e.b.l;
import e.b.w.b.a;
import e.b.z.f_2;

public class UpdateChecker {

    /**
     * The entity goes straight to callback with no success check, unlike RxUtils.subscribeData.
     * Callers must inspect it themselves.
     */
    public static void checkUpdate(Context context, f_2<CheckUpdateResponseEntity> callback, f_2<Throwable> e) {
        UpgradeApi service = RequestUtils.createTaskService();
        int versionCode = PackageUtils.getVersionCode(context);
        // The third argument fills the "method" form field posted to rest/service.php.
        l<CheckUpdateResponseEntity> observable = service.getUpgrade(
                EnvConfigLoader.getConfig().appKey,
                versionCode,
                "mop.applicationinfo.getUpgradeByID");
        observable.subscribeOn(e.b.e0.a.b())
                .observeOn(a.a())
                .subscribe(callback, e);
    }

}
