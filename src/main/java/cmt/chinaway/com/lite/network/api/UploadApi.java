package cmt.chinaway.com.lite.network.api;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.LngLatEntity;
import cmt.chinaway.com.lite.entity.PageEntity;
import cmt.chinaway.com.lite.module.task.entity.TaskDetailEntity;
import cmt.chinaway.com.lite.module.task.entity.TaskReportListEntity;
import cmt.chinaway.com.lite.module.task.entity.TaskUnreadEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Task endpoints: the driver's task list, one task, its reports and route, read marks and the
 * truck parameters used for navigation.
 */
public interface UploadApi {
    @FormUrlEncoded
    @POST("v1/truck-driver-lite/task/list")
    Observable<BaseResponseEntity<PageEntity<List<TaskDetailEntity>>>> getTaskList(
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize,
            @Field("status") int status,
            @Field("startTime") String startTime,
            @Field("endTime") String endTime
    );

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/task/detail")
    Observable<BaseResponseEntity<TaskDetailEntity>> queryTaskDetail(@Field("taskcode") String taskCode);

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/task/report/list")
    Observable<BaseResponseEntity<TaskReportListEntity>> getTaskReportList(@Field("taskcode") String taskCode);

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/task/path")
    Observable<BaseResponseEntity<List<LngLatEntity>>> getPathPoints(@Field("pathid") String pathId);

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/task/read")
    Observable<BaseResponseEntity> setTaskRead(@Field("taskcode") String taskCode);

    @POST("v1/truck-driver-lite/task/unread")
    Observable<BaseResponseEntity<TaskUnreadEntity>> getTaskUnread();

    @FormUrlEncoded
    @POST("v1/truck-driver-lite/task/carinfo")
    Observable<BaseResponseEntity> updateCarInfo(
            @Field("length") String length,
            @Field("width") String width,
            @Field("height") String height,
            @Field("weight") String weight,
            @Field("sumWeight") String sumWeight,
            @Field("axisNum") String axisNum,
            @Field("truckType") String truckType,
            @Field("carnum") String carnum
    );
}
