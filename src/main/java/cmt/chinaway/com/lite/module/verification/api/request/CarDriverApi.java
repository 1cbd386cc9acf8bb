/*
 * Declares the Retrofit service that ApiFactory.getCarDriverService turns into a live client. Each
 * method posts form fields or sends query parameters to one "router" endpoint, and the server
 * operation is picked by the "method" value written into its path. The calls cover car and driver
 * lookup and saving, OCR of ID cards and licences, bank and payee checks, real-name submissions to
 * capacity-scraping services, and fleet-captain management. The interface holds no state. A
 * request goes out only when the returned Observable is subscribed to or the Call is executed or
 * enqueued. Several methods share one server method and differ only in return type or in which
 * keys they send.
 */
package cmt.chinaway.com.lite.module.verification.api.request;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.CodeResponseEntity;
import cmt.chinaway.com.lite.entity.PagedResultEntity;
import cmt.chinaway.com.lite.module.verification.entity.BankInfoReponse;
import cmt.chinaway.com.lite.module.verification.entity.BankListResponse;
import cmt.chinaway.com.lite.module.verification.entity.BankSupportResponse;
import cmt.chinaway.com.lite.module.verification.entity.BeforeCreateInfoResponse;
import cmt.chinaway.com.lite.module.verification.entity.CarDataResponse;
import cmt.chinaway.com.lite.module.verification.entity.CarInfoResponse;
import cmt.chinaway.com.lite.module.verification.entity.CarListEntity;
import cmt.chinaway.com.lite.module.verification.entity.CarListResponse;
import cmt.chinaway.com.lite.module.verification.entity.CarTypeEntity;
import cmt.chinaway.com.lite.module.verification.entity.CheckType2BankCardResponse;
import cmt.chinaway.com.lite.module.verification.entity.DriverInfoResponse;
import cmt.chinaway.com.lite.module.verification.entity.DriverListCountEntity;
import cmt.chinaway.com.lite.module.verification.entity.DrivingLicenseResponse;
import cmt.chinaway.com.lite.module.verification.entity.ExistedInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.FleetInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.IdCardInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.LeaderInfoEntity;
import cmt.chinaway.com.lite.module.verification.entity.MotInfoResponse;
import cmt.chinaway.com.lite.module.verification.entity.MyDriverEntity;
import cmt.chinaway.com.lite.module.verification.entity.UnCompleteDataResponse;
import cmt.chinaway.com.lite.module.verification.entity.UserVerifyStatusEntity;
import cmt.chinaway.com.lite.module.verification.entity.VehicleLicenseReponse;
import cmt.chinaway.com.lite.module.waybill.entity.FleetItemEntity;

import com.alibaba.fastjson.JSONObject;
import com.fasterxml.jackson.databind.JsonNode;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CarDriverApi {
    /**
     * 获取车辆信息
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.car.findOne")
    Observable<CarInfoResponse> getCarInfo(@Field("licenseNumber") String plate, @Field("global") String global);

    /**
     * This is the same request as getCarInfo, returned as a Call for code that needs synchronous
     * execute or enqueue. Keep both field lists identical.
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.car.findOne")
    Call<CarInfoResponse> getCarInfoCall(@Field("licenseNumber") String plate, @Field("global") String global);

    /**
     * The driver lookup is keyed by ID card number. global is sent as a string, and
     * CarDriverQueries always passes "true".
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.driver.findOne")
    Observable<DriverInfoResponse> getDriverInfo(@Field("driverCard") String driverCard, @Field("global") String global);

    /**
     * This is the Call-returning twin of getDriverInfo. Change both together.
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.driver.findOne")
    Call<DriverInfoResponse> getDriverInfoCall(@Field("driverCard") String driverCard, @Field("global") String global);

    /**
     * 提交车辆数据
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.car.createOrUpdateCommon")
    Observable<CodeResponseEntity> saveCarCommon(@Field("driverCard") String driverCard, @Field("licenseNumber") String licenseNumber,
                                        @Field("licensePlateColor") String licensePlateColor, @Field("carModel") String carModel,
                                        @Field("carLoad") String carLoad, @Field("vehicleLength") String vehicleLength,
                                        @Field("drivingLicenseImage") String drivingLicenseImage, @Field("roadTransportCertificateImage") String roadTransportCertificateImage,
                                        @Field("update") String update, @Field("ocrLicenseNumber") String ocrlicenseNumber,
                                        @Field("energyType") String energyType, @Field("useCharacter") String useCharacter,
                                        @Field("issueUnit") String issueUnit, @Field("issueDate") String issueDate,
                                        @Field("registerDate") String registerDate, @Field("roadTransportCertificate") String roadTransportCertificate,
                                        @Field("roadOperatingPermitImage") String roadOperatingPermitImage, @Field("roadOperatingPermit") String roadOperatingPermit,
                                        @Field("driverCarImage") String driverCarImage, @Field("insuranceCardImage") String insuranceCardImage,
                                        @Field("grossMass") String grossMass, @Field("vehicleTonnage") String vehicleTonnage,
                                        @Field("owner") String owner, @Field("vin") String vin);


    /**
     * 提交司机数据
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.driver.createOrUpdateCommon")
    Observable<CodeResponseEntity> saveDriverCommon(@Field("driverName") String driverName, @Field("driverCard") String driverCard, @Field("driverPhone") String driverPhone,
                                           @Field("driverCardImage") String driverCardImage, @Field("driverCardImage2") String driverCardImage2, @Field("driverLicenseImage") String driverLicenseImage,
                                           @Field("update") String update, @Field("realNameCheckType") String realNameCheckType, @Field("profileIdImage") String profileIdImage,
                                           @Field("quasiDrivingModel") String quasiDrivingModel, @Field("issuingUnit") String issuingUnit, @Field("startDate") String startDate,
                                           @Field("invalidDate") String invalidDate, @Field("professionalQualificationCertificate") String professionalQualificationCertificate, @Field("professionalQualificationCertificateImage") String professionalQualificationCertificateImage,
                                           @Field("drivingLicenseAddress") String drivingLicenseAddress, @Field("driverCardAddress") String driverCardAddress);

    /**
     * 识别身份证
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.common.newOcrIdCard")
    Observable<BaseResponseEntity<IdCardInfoEntity>> recognizeIdCard(@Field("sourceURL") String url, @Field("type") int type);


    /**
     * 获取司机是否已存在
     */
    @GET("router?method=ntocc-capacity.driver.beforeCreate")
    Observable<BeforeCreateInfoResponse> getBeforeCreateInfo(@Query("driverCardImage") String driverCarId,
                                                    @Query("driverCardImage2") String driverCardBackId,
                                                    @Query("driverLicenseImage") String driverLincenseFrontId,
                                                    @Query("drivingLicenseImage") String driverLincenseBackId);

    /**
     * 提交银行账户数据
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.driver.createOrUpdateCommon")
    Observable<CodeResponseEntity> saveDriverPayee(@Field("savePayee") String savePayee);

    /**
     * This posts to the same createOrUpdateCommon method as saveDriverCommon and saveDriverPayee.
     * The three differ only in which form keys they send, and null arguments are dropped, so only
     * the non-null fields reach the server.
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.driver.createOrUpdateCommon")
    Observable<CodeResponseEntity> saveDriverPayeeDetails(@Field("savePayee") String savePayee, @Field("driverCard") String driverCard,
                                                 @Field("update") String update, @Field("payeeBankCardNumber") String payeeBankCardNumber,
                                                 @Field("payeeBankName") String payeeBankName, @Field("payeeMobile") String payeeMobile,
                                                 @Field("payeeName") String payeeName, @Field("payeeCard") String payeeCard);

    /**
     * 获取银行list
     */
    @FormUrlEncoded
    @POST("router?method=ntocc_pay.account.bankList")
    Observable<BankListResponse> getBankList(@Field("keyword") String keyword);

    /**
     * 获取车辆数据
     */
    @POST("router?method=ntocc-capacity.car.carData")
    Call<CarDataResponse> getCarDataCall();

    /**
     * This is the Observable twin of getCarDataCall and uses the same path with no fields. If the
     * server method changes, update both. Callers pick this one for reactive chains and the Call
     * version for execute or enqueue.
     */
    @POST("router?method=ntocc-capacity.car.carData")
    Observable<CarDataResponse> getCarData();

    /**
     * 行驶证OCR
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.common.ocrVehicleLicense")
    Observable<VehicleLicenseReponse> ocrVehicleLicense(@Field("sourceURL") String sourceUrl);

    /**
     * 车牌号对应车牌颜色行驶证OCR
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.common.ocrVehicleLicense")
    Observable<VehicleLicenseReponse> ocrVehicleLicenseWithPlate(@Field("sourceURL") String sourceUrl,
                                                        @Field("licenseNumber") String licenseNumber,
                                                        @Field("licensePlateColor") String licensePlateColor);

    /**
     * 驾驶证OCR
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.common.ocrDrivingLicence")
    Observable<DrivingLicenseResponse> ocrDrivingLicence(@Field("sourceURL") String sourceUrl,
                                                @Field("driverCard") String driverCard,
                                                @Field("driverName") String driverName);

    /**
     * 车牌校验
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.common.queryMotResult")
    Observable<MotInfoResponse> queryMotResult(@Field("licenseNumber") String licenseNumber,
                                      @Field("licensePlateColor") String licensePlateColor);

    /**
     * This looks up by bank name. For a card number, use getBankInfoByCardNo, which sends "cardNo"
     * to a different method.
     */
    @FormUrlEncoded
    @POST("router?method=ntocc_pay.account.checkBank")
    Observable<BankSupportResponse> checkBank(@Field("bankName") String bankName);

    /**
     * This sends the same driver keys as saveDriverCommon except "update", and it goes to the
     * capacity-scraping service instead of ntocc-capacity. Sixteen String parameters are passed by
     * position, so callers must follow this exact order.
     */
    @FormUrlEncoded
    @POST("router?method=capacity-scraping.DriverRealAuthService.submitDriverInfo")
    Observable<CodeResponseEntity> submitDriverInfo(@Field("driverName") String driverName, @Field("driverCard") String driverCard,
                                           @Field("driverPhone") String driverPhone, @Field("driverCardImage") String driverCardImage,
                                           @Field("driverCardImage2") String driverCardImage2, @Field("driverLicenseImage") String driverLicenseImage,
                                           @Field("realNameCheckType") String realNameCheckType,
                                           @Field("profileIdImage") String profileIdImage,
                                           @Field("quasiDrivingModel") String quasiDrivingModel,
                                           @Field("issuingUnit") String issuingUnit,
                                           @Field("startDate") String startDate,
                                           @Field("invalidDate") String invalidDate,
                                           @Field("professionalQualificationCertificate") String professionalQualificationCertificate,
                                           @Field("professionalQualificationCertificateImage") String professionalQualificationCertificateImage,
                                           @Field("drivingLicenseAddress") String drivingLicenseAddress,
                                           @Field("driverCardAddress") String driverCardAddress);

    /**
     * The car is identified only by licenseNumber. Plate color is not sent here.
     */
    @FormUrlEncoded
    @POST("router?method=capacity-scraping.DriverReferCarsService.setPreferredCar")
    Observable<BaseResponseEntity<JsonNode>> setPreferredCar(@Field("licenseNumber") String licenseNumber);

    @FormUrlEncoded
    @POST("router?method=ntocc-capacity.car.changCar")
    Observable<CodeResponseEntity> changeCar(@Query("referer") String referer,
                                    @Field("driverCard") String driverCard,
                                    @Field("licenseNumber") String licenseNumber,
                                    @Field("licensePlateColor") String licensePlateColor,
                                    @Field("carLoad") String carLoad,
                                    @Field("vehicleLength") String vehicleLength,
                                    @Field("carModel") String carModel,
                                    @Field("vin") String vin,
                                    @Field("drivingLicenseImage") String drivingLicenseImage,
                                    @Field("roadTransportCertificateImage") String roadTransportCertificateImage,
                                    @Field("roadOperatingPermitImage") String roadOperatingPermitImage,
                                    @Field("driverCarImage") String driverCarImage,
                                    @Field("insuranceCardImage") String insuranceCardImage,
                                    @Field("energyType") String energyType,
                                    @Field("owner") String owner,
                                    @Field("useCharacter") String useCharacter,
                                    @Field("issueUnit") String issueUnit,
                                    @Field("registerDate") String registerDate,
                                    @Field("issueDate") String issueDate,
                                    @Field("grossMass") String grossMass,
                                    @Field("roadTransportCertificate") String roadTransportCertificate,
                                    @Field("roadOperatingPermit") String roadOperatingPermit,
                                    @Field("update") String update);

    /**
     * Only a page size is sent, with no page number, so this always returns the first page.
     * CarDriverQueries asks for 100 items.
     */
    @GET("router?method=capacity-scraping.DriverReferCarsService.getCarList")
    Observable<CarListResponse> getCarList(@Query("pageSize") int pageSize);


    /**
     * This sends the same payee keys as saveDriverPayeeDetails without "update", to the
     * DriverRealAuthV2Service method. Parameter order matches the form keys listed here.
     */
    @FormUrlEncoded
    @POST("router?method=capacity-scraping.DriverRealAuthV2Service.submitPayeeInfo")
    Observable<CodeResponseEntity> submitPayeeInfo(@Field("savePayee") String savePayee, @Field("driverCard") String driverCard,
                                          @Field("payeeBankCardNumber") String payeeBankCardNumber,
                                          @Field("payeeBankName") String payeeBankName,
                                          @Field("payeeMobile") String payeeMobile,
                                          @Field("payeeName") String payeeName,
                                          @Field("payeeCard") String payeeCard);

    /**
     * This sends the same form keys in the same order as saveCarCommon, but to the
     * capacity-scraping DriverRealAuthService. A call site can be switched between the two without
     * reordering arguments.
     */
    @FormUrlEncoded
    @POST("router?method=capacity-scraping.DriverRealAuthService.submitCarInfo")
    Observable<CodeResponseEntity> submitCarInfo(@Field("driverCard") String driverCard,
                                        @Field("licenseNumber") String licenseNumber,
                                        @Field("licensePlateColor") String licensePlateColor,
                                        @Field("carModel") String carModel,
                                        @Field("carLoad") String carLoad,
                                        @Field("vehicleLength") String vehicleLength,
                                        @Field("drivingLicenseImage") String drivingLicenseImage,
                                        @Field("roadTransportCertificateImage") String roadTransportCertificateImage,
                                        @Field("update") String update, @Field("ocrLicenseNumber") String ocrlicenseNumber,
                                        @Field("energyType") String energyType, @Field("useCharacter") String useCharacter,
                                        @Field("issueUnit") String issueUnit, @Field("issueDate") String issueDate,
                                        @Field("registerDate") String registerDate, @Field("roadTransportCertificate") String roadTransportCertificate,
                                        @Field("roadOperatingPermitImage") String roadOperatingPermitImage, @Field("roadOperatingPermit") String roadOperatingPermit,
                                        @Field("driverCarImage") String driverCarImage, @Field("insuranceCardImage") String insuranceCardImage,
                                        @Field("grossMass") String grossMass, @Field("vehicleTonnage") String vehicleTonnage,
                                        @Field("owner") String owner, @Field("vin") String vin);

    /**
     * This GET has no parameters. The server resolves the driver from the request itself, so
     * nothing identifying is sent here.
     */
    @GET("router?method=capacity-scraping.DriverProfileService.driverProfileNew")
    Observable<BaseResponseEntity<UserVerifyStatusEntity>> getDriverProfile();

    /**
     * The data is wrapped as a list, so an empty result arrives as an empty or null list inside
     * BaseResponseEntity, not as an error.
     */
    @GET("router?method=ntocc-capacity.car.getFormatVehicleType")
    Observable<BaseResponseEntity<List<CarTypeEntity>>> getFormatVehicleType();

    /**
     * This takes no parameters and returns the response type directly, without the
     * BaseResponseEntity wrapper.
     */
    @GET("router?method=ntocc-capacity.driver.queryUnCompleteData")
    Observable<UnCompleteDataResponse> queryUnCompleteData();

    /**
     * 车队长信息接口
     */
    @GET("router?method=capacity-scraping.CaptainVerifyService.getCaptainByUid")
    Observable<BaseResponseEntity<LeaderInfoEntity>> getCaptainByUid(@Query("data") String phone);

    /**
     * 车队部分信息接口
     */
    @GET("router?method=capacity-scraping.CarCaptainService.details")
    Observable<BaseResponseEntity<FleetInfoEntity>> getCaptainDetails(@Query("captainId") String captainId);

    /**
     * 车队车辆列表接口
     */
    @GET("router?method=capacity-scraping.CarCaptainService.cars")
    Observable<BaseResponseEntity<PagedResultEntity<List<CarListEntity>>>> listCars(@Query("currentPage") int currentPage,
                                                                           @Query("pageSize") int pageSize);

    /**
     * 查询车队司机个数
     */
    @GET("router?method=capacity-scraping.CarCaptainService.driversCount")
    Observable<BaseResponseEntity<DriverListCountEntity>> countDrivers();

    /**
     * 车队验证接口
     */
    @GET("router?method=capacity-scraping.CaptainVerifyService.checkCaptainInfo")
    Observable<BaseResponseEntity<ExistedInfoEntity>> checkCaptainInfo(@Query("data") String data);

    /**
     * 申请验证接口
     */
    @FormUrlEncoded
    @POST("router?method=capacity-scraping.CaptainVerifyService.verifyCaptain")
    Observable<BaseResponseEntity<JSONObject>> verifyCaptain(@Field("idCardFront") String idCardPicFront,
                                                    @Field("idCardBack") String idCardPicBack,
                                                    @Field("captainCard") String captainCard,
                                                    @Field("captainName") String captainName,
                                                    @Field("captainPhone") String captainPhone);

    /**
     * 查询二类卡及是否可用接口
     */
    @GET("router?method=capacity-scraping.SecondCardCheckService.check")
    Observable<BaseResponseEntity<CheckType2BankCardResponse>> checkSecondBankCard(@Query("bankCardNumber") String bankCardNumber);


    /**
     * 车队司机列表查询接口
     */
    @GET("router?method=capacity-scraping.CarCaptainService.drivers")
    Observable<BaseResponseEntity<PagedResultEntity<ArrayList<MyDriverEntity>>>> listMyDrivers(@Query("currentPage") int currentPage,
                                                                                      @Query("pageSize") int pageSize,
                                                                                      @Query("status") int status);

    /**
     * 查询当前司机所在车队列表
     */
    @GET("router?method=capacity-scraping.CaptainDriverService.getCaptainDriverListByUid")
    Observable<BaseResponseEntity<List<FleetItemEntity>>> getFleetDrivers();

    /**
     * 邀请司机接口
     */
    @FormUrlEncoded
    @POST("router?method=capacity-scraping.CarCaptainService.inviteDriver")
    Observable<BaseResponseEntity<JsonNode>> inviteDriver(@Field("driverCard") String driverCard);

    /**
     * 编辑车队名
     */
    @FormUrlEncoded
    @POST("router?method=capacity-scraping.CarCaptainService.edit")
    Observable<BaseResponseEntity<JsonNode>> editCarCaptain(@Field("carCaptainId") String carCaptainId, @Field("carCaptainName") String carCaptainName);

    /**
     * CaptainDriverService	司机与车队长关系
     */
    @FormUrlEncoded
    @POST("router?method=capacity-scraping.CaptainDriverService.agreeOrRefuse")
    Observable<BaseResponseEntity<JsonNode>> agreeOrRefuse(@Field("carCaptainId") String carCaptainId, @Field("type") int type);

    /**
     * 申请加入车队
     */
    @FormUrlEncoded
    @POST("router?method=capacity-scraping.CaptainDriverService.joinCaptain")
    Observable<BaseResponseEntity<JsonNode>> joinCaptain(@Field("carCaptainId") String carCaptainId);

    /**
     * 修改角色
     */
    @FormUrlEncoded
    @POST("router?method=ntocc-ucenter.RoleService.changeRole")
    Observable<BaseResponseEntity<JsonNode>> changeRole(@Field("roleName") String roleName);


    /**
     * confirmed is an int and is form-encoded as its decimal string, for example 1 becomes "1".
     */
    @FormUrlEncoded
    @POST("router?method=capacity-scraping.DriverReferCarsService.unlinkCar")
    Observable<BaseResponseEntity<JsonNode>> unlinkCar(@Field("licenseNumber") String licenseNumber,
                                              @Field("confirmed") int confirmed);

    /**
     * 退出车队	司机
     */
    @FormUrlEncoded
    @POST("router?method=capacity-scraping.CaptainDriverService.signOutCaptain")
    Observable<BaseResponseEntity<JsonNode>> signOutCaptain(@Field("carCaptainId") String carCaptainId);


    /**
     * 不同银行卡bin值对应银行名称接口
     */
    @FormUrlEncoded
    @POST("router?method=ntocc_pay.bank.getBankBycardNo")
    Observable<BankInfoReponse> getBankInfoByCardNo(@Field("cardNo") String cardNo);

    /**
     * The driver is addressed by ID card number only. The response body is left as a raw JsonNode.
     */
    @FormUrlEncoded
    @POST("router?method=capacity-scraping.CarCaptainService.sendMessageToDriver")
    Observable<BaseResponseEntity<JsonNode>> sendMessageToDriver(@Field("driverCard") String driverCard);

    /**
     * 绑定车辆接口
     */
    @GET("router?method=ntocc-capacity.car.bindCar")
    Observable<CodeResponseEntity> bindCar(@Query("driverCard") String driverCard, @Query("licenseNumber") String licenseNumber);

}
