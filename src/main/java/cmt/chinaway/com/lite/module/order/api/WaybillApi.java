package cmt.chinaway.com.lite.module.order.api;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.PagedResultEntity;
import cmt.chinaway.com.lite.module.waybill.entity.FleetItemEntity;
import cmt.chinaway.com.lite.module.waybill.entity.Waybill;
import cmt.chinaway.com.lite.module.waybill.entity.WaybillHistoryEntity;

import com.fasterxml.jackson.databind.JsonNode;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 运单相关API接口。
 * 
 * <p>该接口提供以下功能：</p>
 * <ul>
 *   <li>运单查询（列表、详情、日历）</li>
 *   <li>运单操作（发货、卸货、接单、修改、取消）</li>
 *   <li>运单评价和确认</li>
 *   <li>车队管理</li>
 *   <li>回单图片上传</li>
 *   <li>过期检查</li>
 * </ul>
 */
public interface WaybillApi {
    /**
     * 获取指定日期的运单日历。
     * 
     * @param time 日期时间字符串
     * @return 运单列表
     */
    @GET("router?method=waybill-app.TransportService.sxbTransportCalendar")
    Observable<BaseResponseEntity<List<Waybill>>> getTransportCalendar(@Query("dateStr") String time);

    /**
     * 发货运单。
     * 
     * @param map 包含发货信息的参数映射
     * @return 发货结果
     */
    @FormUrlEncoded
    @POST("router?method=waybill-app.TransportService.ship4S")
    Observable<BaseResponseEntity<Object>> shipWaybill(@FieldMap Map<String, Object> map);

    /**
     * 卸货运单。
     * 
     * @param map 包含卸货信息的参数映射
     * @return 卸货结果
     */
    @FormUrlEncoded
    @POST("router?method=waybill-app.TransportService.discharge4S")
    Observable<BaseResponseEntity<Object>> dischargeWaybill(@FieldMap Map<String, Object> map);

    /**
     * 获取运单历史记录数量。
     * 
     * @param time 时间字符串
     * @return 历史记录列表
     */
    @GET("router?method=waybill-app.TransportService.sxbTransportCalendarCount")
    Observable<BaseResponseEntity<List<WaybillHistoryEntity>>> getTransportCalendarCount(@Query("monthStr") String time);

    /**
     * 评价运单。
     * 
     * @param id 运单ID
     * @param score 评分
     * @param opinion 评价意见
     * @param invoiceFlag 开票标志
     * @return 评价结果
     */
    @POST("router?method=waybill-app.WaybillScoreService.evaluationWaybillSXB")
    Observable<BaseResponseEntity<Waybill>> evaluateWaybill(@Query("waybillId") String id,
                                             @Query("score") int score,
                                             @Query("opinion") String opinion,
                                             @Query("invoiceFlag") Integer invoiceFlag);

    /**
     * 确认或拒绝承运。
     * 
     * @param id 运单ID
     * @param confirmCarrier 确认标志
     * @param operateSource 操作来源
     * @return 操作结果
     */
    @FormUrlEncoded
    @POST("router?method=waybill-app.TransportService.confirmOrRepudiateCarrier")
    Observable<BaseResponseEntity<JsonNode>> confirmOrRepudiateCarrier(@Field("waybillId") String id,
                                                        @Field("confirmCarrier") int confirmCarrier,
                                                        @Field("operateSource") String operateSource);

    /**
     * 按查询条件获取运单分页列表。
     * 
     * @param page 页码
     * @param query 查询条件
     * @return 运单列表
     */
    @POST("router?method=waybill-app.QueryService.listSXB")
    Call<BaseResponseEntity<PagedResultEntity<ArrayList<Waybill>>>> listWaybills(@Query("pageNum") int page, @Query("query") String query);

    /**
     * 获取车队长名下的司机列表。
     * 
     * @param status 状态
     * @return 司机列表
     */
    @GET("router?method=capacity-scraping.CaptainDriverService.getCaptainDriverListByUid")
    Observable<BaseResponseEntity<List<FleetItemEntity>>> getCaptainDriverList(@Query("status") int status);

    /**
     * 更新运单实际发货时间和货物重量。
     * 
     * @param orderId 运单ID
     * @param actualShippingTime 实际发货时间戳
     * @param goodsWeight 货物重量
     * @return 更新结果
     */
    @FormUrlEncoded
    @POST("router?method=waybill-app.WaybillUpdateService.updateSXB")
    Observable<BaseResponseEntity<JsonNode>> updateWaybill(@Field("waybillId") String orderId,
                                            @Field("actualShippingTime") Long actualShippingTime,
                                            @Field("goodsWeight") String goodsWeight);

    /**
     * 获取运单详情。
     * 
     * @param orderId 运单ID
     * @param invoiceFlag 开票标志
     * @return 运单详情
     */
    @POST("router?method=waybill-app.WaybillDetailService.detail4S")
    Observable<BaseResponseEntity<Waybill>> getWaybillDetail(@Query("waybillId") String orderId, @Query("invoiceFlag") Integer invoiceFlag);

    /**
     * 按运单状态获取运单分页列表。
     * 
     * @param page 页码
     * @param type 运单状态
     * @return 运单列表
     */
    @POST("router?method=waybill-app.QueryService.listSXB")
    Call<BaseResponseEntity<PagedResultEntity<ArrayList<Waybill>>>> listWaybillsByStatus(@Query("pageNum") int page, @Query("waybillStatus") int type);

    /**
     * 检查是否为到达超时异常。
     * 
     * @param orderId 请求数据
     * @return 检查结果
     */
    @POST("router?method=waybill-core.QuestionService.isArrivalExpiredException")
    Call<BaseResponseEntity<Boolean>> isArrivalExpired(@Query("data") String orderId);

    /**
     * 司机取消运单。
     * 
     * @param orderId 运单ID
     * @param reason 取消原因
     * @param invoiceFlag 开票标志
     * @return 取消结果
     */
    @POST("router?method=waybill-app.WaybillCancelService.cancelWaybillByDriver")
    Observable<BaseResponseEntity<JsonNode>> cancelWaybillByDriver(@Query("waybillId") String orderId,
                                                    @Query("cancelReason") String reason,
                                                    @Query("invoiceFlag") Integer invoiceFlag);

    /**
     * 检查运单是否过期。
     * 
     * @param orderId 运单ID
     * @return 检查结果
     */
    @POST("router?method=waybill-core.WaybillExpiredService.checkWaybillIsExpired")
    Observable<BaseResponseEntity<Integer>> checkWaybillExpired(@Query("waybillId") String orderId);

    /**
     * 修改运单的车队长。
     * 
     * @param orderId 运单ID
     * @param captainDriverId 车队长ID
     * @return 修改结果
     */
    @FormUrlEncoded
    @POST("router?method=waybill-app.WaybillEditService.edit4WaybillAndCaptain")
    Observable<BaseResponseEntity<JsonNode>> editWaybillCaptain(@Field("waybillId") String orderId,
                                                 @Field("carCaptainId") String captainDriverId);

    /**
     * 上传回单图片。
     *
     * @param waybillId         运单ID
     * @param receiptImages     回单图片
     * @param actualShippingImgs 实际发货图片
     * @param invoiceFlag       开票标志
     * @return 上传结果
     */
    @POST("router?method=ntocc-waybill.wechat.uploadReceiptImages")
    Observable<BaseResponseEntity<JsonNode>> uploadReceiptImages(@Query("waybillId") String waybillId,
                                                  @Query("receiptImages") String receiptImages,
                                                  @Query("actualShippingImgs") String actualShippingImgs,
                                                  @Query("invoiceFlag") Integer invoiceFlag);

    /**
     * 接单。
     * 
     * @param orderId 运单ID
     * @return 接单结果
     */
    @GET("router?method=waybill-app.ReceivingWaybillService.receivingWaybill4S")
    Observable<BaseResponseEntity<JsonNode>> receiveWaybill(@Query("waybillId") String orderId);

}
