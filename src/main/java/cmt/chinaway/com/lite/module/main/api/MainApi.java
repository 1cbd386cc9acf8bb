/*
 * Declares Retrofit endpoints that all POST to the shared "router" path, with the remote method
 * picked by the "method" query value. The three userConfigs calls reach the same remote method and
 * differ only in the orgCode query and in whether the body is parsed into UserConfigEntity or kept
 * as a raw Jackson ObjectNode. All but one return a Call; the in-transport count returns an RxJava
 * Observable.
 */
package cmt.chinaway.com.lite.module.main.api;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.module.main.entity.UserConfigEntity;
import cmt.chinaway.com.lite.module.waybill.entity.AppParamEntity;

import com.fasterxml.jackson.databind.node.ObjectNode;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MainApi {

    /**
     * 获取用户配置信息
     */
    @POST("router?method=ntocc-base.orgcode.userConfigs")
    Call<BaseResponseEntity<ObjectNode>> fetchUserConfigNodes();

    /**
     * The data string goes as a query parameter named "data", not as a request body.
     */
    @POST("router?method=waybill-app.AppParamsService.getAppParams")
    Call<BaseResponseEntity<AppParamEntity>> fetchAppParams(@Query("data") String data);

    /**
     * 获取用户配置信息
     *
     * @param orgCode 组织Code
     */
    @POST("router?method=ntocc-base.orgcode.userConfigs")
    Call<BaseResponseEntity<UserConfigEntity>> fetchUserConfig(@Query("orgCode") String orgCode);

    /**
     * 获取指定组织的配置
     */
    @POST("router?method=ntocc-base.orgcode.userConfigs")
    Call<BaseResponseEntity<ObjectNode>> fetchOrgUserConfigs(@Query("orgCode") String orgCode);

    /**
     * 在途运单数量
     */
    @POST("router?method=waybill-app.QueryService.totalInTransport")
    Observable<BaseResponseEntity<Integer>> fetchInTransportTotal();

    /**
     * The query key here is lowercase "orgcode", unlike the "orgCode" key used by the userConfigs
     * calls.
     */
    @POST("router?method=ntocc-waybill.waybill.getCheckSwitch")
    Call<BaseResponseEntity<ObjectNode>> checkWaybillSwitch(@Query("orgcode") String orgCode);
}
