/*
 * Posts the app key, installed version code and an operation name to rest/service.php. The reply
 * is parsed straight into CheckUpdateResponseEntity, with no BaseResponseEntity envelope.
 */
package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.module.upgrade.entity.CheckUpdateResponseEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpgradeApi {

    @FormUrlEncoded
    @POST("rest/service.php")
    Observable<CheckUpdateResponseEntity> getUpgrade(@Field("appkey") String appkey, @Field("versioncode") int versionCode, @Field("method") String method);
}
