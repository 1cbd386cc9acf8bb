/*
 * Retrofit declarations for the cashbook endpoints: saving, listing, updating and deleting bills,
 * bill types, plate numbers, amount totals, photo upload and file download. Each call returns a
 * cold RxJava Observable, so nothing is sent until it is subscribed, for example through RxUtils.
 * Form-encoded methods send their arguments as POST body fields named by the annotations. Most
 * responses are wrapped in BaseResponseEntity, while downloadFile returns the raw body.
 */
package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CarnumListResponse;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookAmountCountEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookNewEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookPhotoResponseEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookTypeResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface CashbookApi {

    /**
     * Some form field names differ from the Java names; for example, orgCode goes out as orgcode.
     * costPrice is sent as a long and lng/lat as floats, so callers convert before calling.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/bill/save")
    Observable<BaseResponseEntity<CashbookItemEntity>> saveBill(
            @Field("uid") String uid,
            @Field("category") String category,
            @Field("startTime") String startTime,
            @Field("endTime") String endTime,
            @Field("costPrice") long costPrice,
            @Field("addr") String addr,
            @Field("remark") String remark,
            @Field("billNum") int billNum,
            @Field("carnum") String carnum,
            @Field("orgcode") String orgCode,
            @Field("lng") float lng,
            @Field("lat") float lat,
            @Field("stopAddr") String stopAddr,
            @Field("app") int app,
            @Field("taskcode") String taskcode
    );

    @POST("v1/truck-driver-lite/bill/carnumList")
    Observable<BaseResponseEntity<CarnumListResponse>> listCarnums();

    /**
     * In this multipart upload, each entry of params becomes a part named by its key. commonParams
     * are appended to the URL as query parameters rather than sent as parts.
     */
    @Multipart
    @POST("v1/truck-driver-lite/bill/photo")
    Observable<BaseResponseEntity<CashbookPhotoResponseEntity>> uploadPhoto(
            @PartMap Map<String, RequestBody> params,
            @QueryMap Map<String, String> commonParams
    );

    @POST("v1/truck-driver-lite/bill/amountCount")
    Observable<BaseResponseEntity<CashbookAmountCountEntity>> getAmountCount();

    /**
     * Pages by billTime together with months and direction. The billTime argument is the parameter
     * named billTime.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/bill/list")
    Observable<BaseResponseEntity<CashbookEntity>> listBills(
            @Field("uid") String uid,
            @Field("billTime") String billTime,
            @Field("months") int months,
            @Field("direction") int direction
    );

    /**
     * The fixed version=v2 query in the path travels alongside the billTime and months body
     * fields. The response is parsed as CashbookNewEntity instead of CashbookEntity, and unlike
     * listBills no uid or direction is sent.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/bill/list?version=v2")
    Observable<BaseResponseEntity<CashbookNewEntity>> listBillsByTime(
            @Field("billTime") String billTime,
            @Field("months") int months
    );

    /**
     * The raw BaseResponseEntity declares no data type, so only the envelope's status fields are
     * typed.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/bill/delete")
    Observable<BaseResponseEntity> deleteBill(
            @Field("uid") String uid,
            @Field("billId") String billId
    );

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/bill/typeList")
    Observable<BaseResponseEntity<CashbookTypeResponse>> listTypes(
            @Field("all") int all
    );

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/bill/update")
    Observable<BaseResponseEntity> updateBill(
            @Field("uid") String uid,
            @Field("updateContent") String content
    );

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * Adds a plate number under an organization code. The three values are sent as form fields
     * with the names shown, with orgcode in lower case.
     */
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/bill/addCarnum")
    Observable<BaseResponseEntity> addCarnum(
            @Field("orgcode") String orgcode,
            @Field("carnum") String carnum,
            @Field("origin") int origin
    );

}
