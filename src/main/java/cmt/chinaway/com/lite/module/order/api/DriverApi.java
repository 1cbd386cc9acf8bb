package cmt.chinaway.com.lite.module.order.api;

import cmt.chinaway.com.lite.entity.JdbPageEntity;
import cmt.chinaway.com.lite.entity.JdbResultEntity;
import cmt.chinaway.com.lite.module.guide.entity.DictGroup;
import cmt.chinaway.com.lite.module.guide.entity.GuideImage;
import cmt.chinaway.com.lite.module.voice.entity.JdbConfig;
import cmt.chinaway.com.lite.module.voice.entity.SubscribeAddressData;
import cmt.chinaway.com.lite.module.voice.entity.SubscribeData;
import cmt.chinaway.com.lite.module.voice.entity.SubscribeShipperData;
import cmt.chinaway.com.lite.module.voice.entity.VoiceRecord;
import cmt.chinaway.com.lite.module.waybill.entity.JdbWaybill;

import com.alibaba.fastjson.JSONObject;

import okhttp3.RequestBody;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 司机相关API接口。
 * 
 * <p>该接口提供以下功能：</p>
 * <ul>
 *   <li>订单列表</li>
 *   <li>语音广播相关（订阅、记录）</li>
 *   <li>司机设置和配置</li>
 *   <li>分享和推广</li>
 *   <li>日志和行为上报</li>
 *   <li>司机指引和标签</li>
 * </ul>
 */
public interface DriverApi {

    /**
     * 获取驾驶员订单列表。
     * 
     * @param currentPage 当前页码
     * @param status 订单状态
     * @param receiveCode 收货编码
     * @return API请求
     */
    @GET("app/order/list?pageSize=10000")
    Call<JdbResultEntity<JdbPageEntity<JdbWaybill>>> listJdbOrders(
            @Query("currentPage") int currentPage,
            @Query("status") int status,
            @Query("receiveCode") String receiveCode);

    /**
     * 切换语音广播开关。
     * 
     * @param requestBody 请求体
     * @return 开关结果
     */
    @POST("app/action/broadcast/switch")
    Call<JdbResultEntity<JSONObject>> switchBroadcast(@Body RequestBody requestBody);

    /**
     * 获取司机登录详情。
     * 
     * @param phone 手机号
     * @return 登录详情
     */
    @GET("app/action/login/detail")
    Call<JdbResultEntity<JdbConfig>> getLoginDetail(@Query("phone") String phone);

    /**
     * 获取订阅首页信息。
     * 
     * @param phone 手机号
     * @return 订阅信息
     */
    @GET("app/subscribed/index")
    Call<JdbResultEntity<SubscribeData>> getSubscribedIndex(@Query("phone") String phone);

    /**
     * 获取广播记录。
     * 
     * @param phone 手机号
     * @param pageSize 每页大小
     * @return 广播记录列表
     */
    @POST("app/subscribed/broadcast")
    Call<JdbResultEntity<ArrayList<VoiceRecord>>> getBroadcastRecords(@Query("phone") String phone, @Query("pageSize") int pageSize);

    /**
     * 创建分享链接。
     * 
     * @param requestBody 请求体
     * @return 分享链接
     */
    @POST("app/openInstall/createShareUrl")
    Call<JdbResultEntity<String>> createShareUrl(@Body RequestBody requestBody);

    /**
     * 获取已订阅地址列表。
     * 
     * @param phone 手机号
     * @param type 地址类型
     * @return 订阅地址列表
     */
    @GET("app/subscribed/address/list")
    Call<JdbResultEntity<SubscribeAddressData>> getSubscribedAddressList(@Query("phone") String phone, @Query("type") String type);

    /**
     * 编辑订阅信息。
     * 
     * @param requestBody 请求体
     * @return 编辑结果
     */
    @POST("app/subscribed/edit")
    Call<JdbResultEntity<JSONObject>> editSubscription(@Body RequestBody requestBody);

    /**
     * 获取分享数量。
     * 
     * @param phone 手机号
     * @param userId 用户ID
     * @return 分享数量
     */
    @GET("app/openInstall/shareCount")
    Call<JdbResultEntity<Integer>> getShareCount(@Query("phone") String phone, @Query("userId") String userId);

    /**
     * 获取已订阅货主信息列表。
     * 
     * @param phone 手机号
     * @return 货主信息列表
     */
    @GET("app/subscribed/info/list")
    Call<JdbResultEntity<SubscribeShipperData>> getSubscribedInfoList(@Query("phone") String phone);

    /**
     * 上报司机行为日志。
     * 
     * @param requestBody 请求体
     * @return 上报结果
     */
    @POST("app/action/log")
    Call<JdbResultEntity<JSONObject>> reportLog(@Body RequestBody requestBody);

    /**
     * 上报司机行为。
     * 
     * @param requestBody 请求体
     * @return 上报结果
     */
    @POST("app/action/report")
    Call<JdbResultEntity<JSONObject>> reportAction(@Body RequestBody requestBody);

    /**
     * 设置司机设置。
     * 
     * @param requestBody 请求体
     * @return 设置结果
     */
    @POST("app/driver/setting")
    Call<JdbResultEntity<JSONObject>> setDriverSetting(@Body RequestBody requestBody);

    /**
     * 上报司机活跃信息。
     * 
     * @param requestBody 请求体
     * @return 上报结果
     */
    @POST("app/action/active/report")
    Call<JdbResultEntity<JSONObject>> reportActive(@Body RequestBody requestBody);

    /**
     * 设置司机标签。
     * 
     * @param requestBody 请求体
     * @return 设置结果
     */
    @POST("app/driver/label/setting")
    Call<JdbResultEntity<JSONObject>> setDriverLabel(@Body RequestBody requestBody);

    /**
     * 获取司机引导图片。
     * 
     * @param phoneModel 手机型号
     * @return 引导图片列表
     */
    @GET("app/driver/getGuide")
    Call<JdbResultEntity<ArrayList<GuideImage>>> getDriverGuide(@Query("phoneModel") String phoneModel);

    /**
     * 获取司机标签列表。
     * 
     * @return 标签列表
     */
    @GET("app/driver/getLabel")
    Call<JdbResultEntity<ArrayList<DictGroup>>> getDriverLabels();
}
