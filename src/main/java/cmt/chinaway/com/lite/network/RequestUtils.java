/*
 * Builds the shared HTTP stack for the app and wraps its backend calls in RxJava pipelines. A
 * static initializer creates one OkHttpClient, one RxJava2 call adapter and one Jackson converter.
 * Every Retrofit instance reuses these three and differs only by a base URL read from
 * EnvConfigLoader.getConfig(); most instances are cached in static fields until resetRetrofits
 * clears them. Factory methods pick the Retrofit for a backend. The request helpers build form or
 * multipart parameters, usually adding the current user id, subscribe on the io scheduler, and
 * hand results to Consumer pairs or a ResponseCallback. Multi-step helpers chain requests with
 * flatMap and move on only while each response has code and subCode both 0.
 */
package cmt.chinaway.com.lite.network;

import cmt.chinaway.com.lite.config.EnvConfigLoader;
import cmt.chinaway.com.lite.database.Event;
import cmt.chinaway.com.lite.database.OrmDBHelper;
import cmt.chinaway.com.lite.database.OrmDBUtil;
import cmt.chinaway.com.lite.entity.AddressResponseEntity;
import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.entity.GetQuestionEntity;
import cmt.chinaway.com.lite.entity.GetRedDotResponseEntity;
import cmt.chinaway.com.lite.entity.UploadHeadPicResponseData;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookItemEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.CashbookPhotoResponseEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.StopPointDataEntity;
import cmt.chinaway.com.lite.module.cashbook.entity.StopPointEntity;
import cmt.chinaway.com.lite.module.clockin.entity.ClockResponseEntity;
import cmt.chinaway.com.lite.module.main.api.MainApi;
import cmt.chinaway.com.lite.module.order.api.WaybillApi;
import cmt.chinaway.com.lite.module.password.entity.AnswerResponseData;
import cmt.chinaway.com.lite.module.password.entity.QuestionDataEntity;
import cmt.chinaway.com.lite.module.pay.PaymentApi;
import cmt.chinaway.com.lite.network.api.CashbookApi;
import cmt.chinaway.com.lite.network.api.ClockApi;
import cmt.chinaway.com.lite.network.api.DriverApi;
import cmt.chinaway.com.lite.network.api.EventApi;
import cmt.chinaway.com.lite.network.api.FeedbackApi;
import cmt.chinaway.com.lite.network.api.HeadPicApi;
import cmt.chinaway.com.lite.network.api.LoginApi;
import cmt.chinaway.com.lite.network.api.MessageApi;
import cmt.chinaway.com.lite.network.api.PasswordAnswerApi;
import cmt.chinaway.com.lite.network.api.PasswordApi;
import cmt.chinaway.com.lite.network.api.PasswordQuestionApi;
import cmt.chinaway.com.lite.network.api.PasswordResetApi;
import cmt.chinaway.com.lite.network.api.RedDotApi;
import cmt.chinaway.com.lite.network.api.RegisterPasswordApi;
import cmt.chinaway.com.lite.network.api.SettingApi;
import cmt.chinaway.com.lite.network.api.StopPointApi;
import cmt.chinaway.com.lite.network.api.TicketApi;
import cmt.chinaway.com.lite.network.api.UploadApi;
import cmt.chinaway.com.lite.network.api.UpgradeApi;
import cmt.chinaway.com.lite.network.api.VerificationApi;
import cmt.chinaway.com.lite.network.api.VerificationCodeApi;
import cmt.chinaway.com.lite.network.interceptor.HeaderInterceptor;
import cmt.chinaway.com.lite.network.interceptor.HttpLogInterceptor;
import cmt.chinaway.com.lite.util.CipherUtils;
import cmt.chinaway.com.lite.util.CurrentUserUtils;
import cmt.chinaway.com.lite.util.JsonUtils;
import cmt.chinaway.com.lite.util.Logger;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * 提供网络请求回调的工具类
 */
public class RequestUtils {

    /**
     * Lets Retrofit interface methods return RxJava2 Observables, which every request helper below
     * relies on to chain, schedule and subscribe calls.
     */
    private static CallAdapter.Factory callAdapterFactory;
    private static Converter.Factory converterFactory;
    /**
     * Public so other code can read or write JSON with the same settings the converter uses:
     * unknown properties are ignored and the Kotlin module is registered.
     */
    public static ObjectMapper objectMapper;

    private static KotlinModule kotlinModule;

    /**
     * One client shared by every Retrofit below, so all backends share its connection pool,
     * timeouts and interceptor chain.
     */
    private static OkHttpClient httpClient;

    /**
     * Lazily built Retrofit instances, one per base URL; each stays null until its getter first
     * runs, and resetRetrofits sets it back to null.
     */
    private static Retrofit userRetrofit;

    private static Retrofit mapRetrofit;

    /**
     * Backs getDefaultRetrofit and its aliases getRetrofit and getUploadRetrofit, so createService
     * and all the upload helpers share this instance.
     */
    private static Retrofit commonRetrofit;

    private static Retrofit pushRetrofit;

    private static Retrofit reportRetrofit;

    private static Retrofit apiRetrofit;

    /**
     * Filled by getMainRetrofit from the mainUrl config entry, not from a separate auth URL.
     */
    private static Retrofit authRetrofit;

    static {
        // OkHttp runs application interceptors in the order they are added, so each request passes
        // the built-in logger, then HttpLogInterceptor, then HeaderInterceptor before reaching the
        // network.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // At NONE level, no request or response data is written to the log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        clientBuilder.addInterceptor(interceptor);
        // Connecting may take up to 60 s, while read and write waits are capped at 20 s and 10 s;
        // exceeding one fails the call, and that failure reaches the failure consumer or
        // ResponseCallback.onError.
        clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(20L, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(new HttpLogInterceptor());
        clientBuilder.addInterceptor(new HeaderInterceptor());
        clientBuilder.writeTimeout(10L, TimeUnit.SECONDS);
        httpClient = clientBuilder.build();
        callAdapterFactory = RxJava2CallAdapterFactory.create();
        kotlinModule = new KotlinModule.Builder()
                .build();
        // With FAIL_ON_UNKNOWN_PROPERTIES off, extra fields in server JSON are skipped instead of
        // failing the whole response; the Kotlin module lets Jackson construct Kotlin classes
        // through their constructors.
        objectMapper = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .registerModule(kotlinModule);

        // Created only after the mapper is configured, so every Retrofit's body converter parses
        // with the settings above.
        converterFactory = JacksonConverterFactory.create(objectMapper);

    }

    /**
     * Builds the push-backend Retrofit from pushUrl on the first call and returns the cached one
     * afterwards; the getters for the other backends follow the same pattern with their own config
     * field.
     */
    public static Retrofit getPushRetrofit() {
        if (pushRetrofit == null) {
            pushRetrofit = new Retrofit.Builder().client(httpClient)
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(callAdapterFactory)
                    .baseUrl(EnvConfigLoader.getConfig().pushUrl)
                    .build();
        }
        return pushRetrofit;
    }

    /**
     * Serves the apiUrl backend, which createStatsServiceV2 uses.
     */
    public static Retrofit getApiRetrofit() {
        if (apiRetrofit == null) {
            apiRetrofit = new Retrofit.Builder().client(httpClient)
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(callAdapterFactory)
                    .baseUrl(EnvConfigLoader.getConfig().apiUrl)
                    .build();
        }
        return apiRetrofit;
    }

    /**
     * Creates an implementation of the given Retrofit interface against the default backend; most
     * request helpers in this class obtain their API objects this way.
     */
    public static <T> T createService(Class<T> clz) {
        return getDefaultRetrofit().create(clz);
    }

    /**
     * Ends at the default backend as well, because getUploadRetrofit delegates to
     * getDefaultRetrofit; the multipart helpers go through this method.
     */
    public static <T> T createUploadServiceOf(Class<T> clz) {
        return getUploadRetrofit().create(clz);
    }

    public static Retrofit getUploadRetrofit() {
        return getDefaultRetrofit();
    }

    /**
     * Reads defaultUrl when first needed rather than in the static block, so the URL comes from
     * the config loaded at that moment, and is read again after resetRetrofits.
     */
    public static Retrofit getDefaultRetrofit() {
        if (commonRetrofit == null) {
            commonRetrofit = new Retrofit.Builder().client(httpClient)
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(callAdapterFactory)
                    .baseUrl(EnvConfigLoader.getConfig().defaultUrl)
                    .build();
        }
        return commonRetrofit;
    }

    /**
     * Alias of getDefaultRetrofit, used by the message, driver and cashbook factories.
     */
    public static Retrofit getRetrofit() {
        return getDefaultRetrofit();
    }

    public static MessageApi createMessageApi() {
        return getRetrofit().create(MessageApi.class);
    }

    public static DriverApi createDriverApi() {
        return getRetrofit().create(DriverApi.class);
    }

    /**
     * Unlike the other getters, this builds a new Retrofit on every call and caches nothing, so
     * each createUpgradeApi call reads gatewayUrl afresh and resetRetrofits has no effect on it.
     */
    private static Retrofit buildGatewayRetrofit() {
        return new Retrofit.Builder().client(httpClient)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(callAdapterFactory)
                .baseUrl(EnvConfigLoader.getConfig().gatewayUrl)
                .build();
    }

    /**
     * Sends the phone number as an encrypted JSON payload: the entity is serialized, encrypted
     * with CipherUtils, and the resulting string is the only request argument. Results arrive on
     * the main thread. If serializing or encrypting throws, the error is only logged and neither
     * callback runs, so a caller waiting on one of them gets no signal.
     */
    public static void requestPasswordQuestion(String phone,
                                               Consumer<BaseResponseEntity<QuestionDataEntity>> successCallback,
                                               Consumer<Throwable> failureCallback) {
        GetQuestionEntity question = new GetQuestionEntity();
        question.setPhone(phone);
        try {
            // Serialization comes before encryption, so the server receives the ciphertext of the
            // JSON object, not of the bare phone number.
            String params = JsonUtils.toJson(question);
            String encryptParams = CipherUtils.encrypt(params);
            RequestUtils.createService(PasswordQuestionApi.class)
                    .getQuestions(encryptParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(successCallback, failureCallback);
        } catch (IOException e) {
            Logger.errorWithThrowable("RequestUtils", "got IOException when parse GetQuestionEntity", e);
        } catch (Exception e) {
            Logger.errorWithThrowable("RequestUtils", "got SQLException when parse generateVegaParams", e);
        }
    }

    /**
     * Fetches red-dot entries for the current user. Unlike the other helpers it also observes on
     * the io scheduler, so both callbacks run on a background thread and must switch to the main
     * thread before touching views.
     */
    public static void requestRedDots(Consumer<BaseResponseEntity<List<GetRedDotResponseEntity>>> successCallback,
                                      Consumer<Throwable> failureCallback) {

        RequestUtils.createService(SettingApi.class)
                .get(CurrentUserUtils.getCurrentUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(successCallback, failureCallback);
    }

    /**
     * The verification-code, login, password-reset, register-password, password, verification and
     * ticket APIs all come from the userUrl backend.
     */
    public static VerificationCodeApi createVerificationCodeApi() {
        return getUserRetrofit().create(VerificationCodeApi.class);
    }

    /**
     * Arguments reach getStopPointAddress as taskId, carNo, organization, the reverse of this
     * method's parameter order, so this mapping must be kept when either signature changes.
     */
    public static void requestStopPoint(String organization, String carNo, String taskId,
                                        Consumer<BaseResponseEntity<StopPointEntity>> successCallback,
                                        Consumer<Throwable> failureCallback) {
        RequestUtils.createService(StopPointApi.class).getStopPointAddress(taskId, carNo, organization)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(successCallback, failureCallback);
    }

    /**
     * Here the call order is carNo, organization, date, and the date goes through as the int the
     * caller supplies.
     */
    public static void requestStopPointData(String organization, String carNo, int date,
                                            Consumer<BaseResponseEntity<StopPointDataEntity>> successCallback,
                                            Consumer<Throwable> failureCallback) {
        RequestUtils.createService(StopPointApi.class).listStopPoints(carNo, organization, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(successCallback, failureCallback);
    }

    /**
     * Same effect as createUploadServiceOf(UploadApi.class), since both end at the default
     * Retrofit.
     */
    public static UploadApi createUploadService() {
        return getDefaultRetrofit().create(UploadApi.class);
    }

    /**
     * Callback for the helpers that wrap their own consumers. onSuccess receives the parsed
     * response even when its code or subCode is non-zero, so callers must check those. onError
     * receives exceptions raised anywhere in the chain, including network and parse failures.
     */
    public interface ResponseCallback<T> {
        void onSuccess(T data);
        void onError(Throwable t);
    }

    /**
     * Built from reportUrl and cached like the others; callers create their interfaces from the
     * returned instance directly.
     */
    public static Retrofit getReportRetrofit() {
        if (reportRetrofit == null) {
            reportRetrofit = new Retrofit.Builder().client(httpClient)
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(callAdapterFactory)
                    .baseUrl(EnvConfigLoader.getConfig().reportUrl)
                    .build();
        }

        return reportRetrofit;
    }

    /**
     * Private, so user-backend services are reachable only through the create...Api factories in
     * this class.
     */
    private static Retrofit getUserRetrofit() {
        if(userRetrofit == null) {
            userRetrofit = new Retrofit.Builder().client(httpClient)
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(callAdapterFactory)
                    .baseUrl(EnvConfigLoader.getConfig().userUrl)
                    .build();
        }
        return userRetrofit;
    }

    public static WaybillApi createMapService() {
        return getMapRetrofit().create(WaybillApi.class);
    }

    /**
     * Both createMapService and createMainService build on this mapUrl backend.
     */
    public static Retrofit getMapRetrofit() {
        if(mapRetrofit == null) {
            mapRetrofit = new Retrofit.Builder().client(httpClient)
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(callAdapterFactory)
                    .baseUrl(EnvConfigLoader.getConfig().mapUrl)
                    .build();
        }
        return mapRetrofit;
    }

    public static LoginApi createLoginApi() {
        return getUserRetrofit().create(LoginApi.class);
    }

    public static PasswordResetApi createPasswordResetApi() {
        return getUserRetrofit().create(PasswordResetApi.class);
    }

    /**
     * Drops every cached Retrofit so the next getter call rebuilds it from the config current at
     * that time, for example after the loaded config changes. Service objects created earlier keep
     * their old base URL, because each holds its own Retrofit. The gateway Retrofit is never
     * cached, so it needs no reset.
     */
    public static synchronized void resetRetrofits() {
        userRetrofit = null;
        commonRetrofit = null;
        mapRetrofit = null;
        pushRetrofit = null;
        reportRetrofit = null;
        apiRetrofit = null;
        authRetrofit = null;
    }

    /**
     * Saves one bill and then attaches its photos. saveBill must run first because the photo
     * upload needs the billId the server assigns. The whole chain, including the photo upload
     * inside flatMap, runs on io because subscribeOn applies to everything upstream, and the
     * callback fires on the main thread.
     */
    public static void submitCashbookItem(final CashbookItemEntity cachedItem, final OrmDBHelper ormDBHelper,
                                          final ResponseCallback<BaseResponseEntity<CashbookItemEntity>> callback)
            throws SQLException {
        CashbookApi api = RequestUtils.createService(CashbookApi.class);
        api.saveBill(CurrentUserUtils.getCurrentUserId(), cachedItem.getCategory(), cachedItem.getStartTime(),
                cachedItem.getEndTime(), cachedItem.getAmount(), cachedItem.getAddress(), cachedItem.getRemark(),
                cachedItem.getBillPhoto().size(), cachedItem.getCarnum(), cachedItem.getOrgCode(),
                cachedItem.getLng(), cachedItem.getLat(), cachedItem.getStopPointAddr(), 1, cachedItem.getTaskCode())
                .flatMap(new Function<BaseResponseEntity<CashbookItemEntity>, ObservableSource<BaseResponseEntity<CashbookItemEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponseEntity<CashbookItemEntity>> apply(
                            final BaseResponseEntity<CashbookItemEntity> cbItem)
                            throws SQLException {
                        // Photos are uploaded only when the item has at least one local photo path
                        // and the server returned bill data carrying an id; otherwise the saveBill
                        // response is emitted unchanged. For example, an item with two photos and
                        // a data body leads to one multipart request with parts file_0 and file_1.
                        if (cachedItem.getBillPhoto() != null && cachedItem.getBillPhoto().size() > 0 &&
                                cbItem.getData() != null) {
                            String billId = cbItem.getData().getBillId();
                            cachedItem.setAmount(cachedItem.getAmount());
                            return uploadBillPhotos(cachedItem, billId).flatMap(
                                    new Function<BaseResponseEntity<CashbookPhotoResponseEntity>, ObservableSource<BaseResponseEntity<CashbookItemEntity>>>() {
                                        @Override
                                        public ObservableSource<BaseResponseEntity<CashbookItemEntity>> apply(
                                                BaseResponseEntity<CashbookPhotoResponseEntity> cbPhotoResponse) {
                                            // Only a photo response with code and subCode both 0
                                            // writes its URL into the bill handed to the caller. A
                                            // non-zero result still emits the saved bill, just
                                            // without the URL, so the caller sees success for the
                                            // bill itself.
                                            if (cbPhotoResponse.getCode() == 0 &&
                                                    cbPhotoResponse.getSubCode() == 0) {
                                                cbItem.getData().setBillPhoto(cbPhotoResponse.getData().getUrl());
                                            }
                                            return Observable.just(cbItem);
                                        }
                                    });
                        } else {
                            return Observable.just(cbItem);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseEntity<CashbookItemEntity>>() {
                    // Receives the saveBill response, updated with the photo URL when the upload
                    // succeeded, on the main thread.
                    @Override
                    public void accept(final BaseResponseEntity<CashbookItemEntity> cbItem) {
                        callback.onSuccess(cbItem);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                    }
                });
    }

    /**
     * Builds one multipart request holding every local photo of the item plus uid and billId
     * fields, and returns it unsubscribed so submitCashbookItem can chain it after saving the
     * bill.
     */
    private static Observable<BaseResponseEntity<CashbookPhotoResponseEntity>> uploadBillPhotos(
            CashbookItemEntity cachedItem, String billId) throws SQLException {

        Map<String, String> params = new HashMap<>();
        params.put("uid", CurrentUserUtils.getCurrentUserId());
        params.put("billId", billId);

        // 键名中拼接 filename，使 multipart 分段带上文件名
        Map<String, RequestBody> fileBodies = new HashMap<>();
        // Each photo path becomes one file part, and the index keeps keys distinct even when two
        // photos share a file name: a.jpg at index 1 yields the key file_1"; filename="a.jpg.
        for (int i = 0; i < cachedItem.getBillPhoto().size(); i++) {
            File file = new File(cachedItem.getBillPhoto().get(i));
            // Every photo is labelled image/jpg whatever its actual extension.
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
            fileBodies.put("file_" + i + "\"; filename=\"" + file.getName(), body);
        }

        CashbookApi cashbookApi = createUploadServiceOf(CashbookApi.class);
        return cashbookApi.uploadPhoto(fileBodies, params);
    }

    /**
     * Uploads a single photo to an existing bill and reports through the callback on the main
     * thread. It sends the same uid and billId fields as uploadBillPhotos plus delState set to 1,
     * and names its only part file_0.
     */
    public static void uploadBillPhoto(String cachedItemPhoto, String billId,
                                       final ResponseCallback<BaseResponseEntity<CashbookPhotoResponseEntity>> callback)
            throws SQLException {
        Map<String, String> params = new HashMap<>();
        params.put("uid", CurrentUserUtils.getCurrentUserId());
        params.put("billId", billId);
        params.put("delState", "1");

        Map<String, RequestBody> fileBodies = new HashMap<>();
        File file = new File(cachedItemPhoto);
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        fileBodies.put("file_0" + "\"; filename=\"" + file.getName(), body);

        CashbookApi cashbookApi = createUploadServiceOf(CashbookApi.class);
        Observable<BaseResponseEntity<CashbookPhotoResponseEntity>> observable =
                cashbookApi.uploadPhoto(fileBodies, params);
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseEntity<CashbookPhotoResponseEntity>>() {
                    @Override
                    public void accept(BaseResponseEntity<CashbookPhotoResponseEntity> cashbookPhotoResponseEntity)
                            throws Exception {
                        callback.onSuccess(cashbookPhotoResponseEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                    }
                });
    }

    public static RegisterPasswordApi createRegisterPasswordApi() {
        return getUserRetrofit().create(RegisterPasswordApi.class);
    }

    /**
     * Serializes the whole list into one JSON string sent as a single field. A serialization
     * failure is thrown to the caller before any request starts, while network errors go to
     * callback.onError.
     */
    public static void syncCashbookItems(List<CashbookItemEntity> items,
                                         final ResponseCallback<BaseResponseEntity> callback)
            throws SQLException, IOException {
        String billJson = JsonUtils.toJson(items);
        createService(CashbookApi.class)
                .updateBill(CurrentUserUtils.getCurrentUserId(), billJson)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseEntity>() {
                    @Override
                    public void accept(BaseResponseEntity baseCode) {
                        callback.onSuccess(baseCode);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                    }
                });
    }

    /**
     * Reports an event in up to three sequential requests: upload its images, then its voice
     * recording if voicePath is set, then the event record itself. Each later step runs only if
     * the previous response had code and subCode 0; otherwise that response flows straight to
     * onSuccess. For example, if the voice upload returns code 1, reportEvent is never called and
     * the callback gets the voice response.
     */
    public static void submitEvent(final Event event, final OrmDBHelper ormDBHelper,
                                   final ResponseCallback<BaseResponseEntity> callback) throws SQLException {
        Map<String, RequestBody> multiBodyMap = new HashMap<>();
        // at numbers the image parts, so the first image gets file_0 and the second file_1. An
        // empty image list still sends the photo request, just with no file parts, and the later
        // steps depend on its response.
        int at = 0;
        for (String item : event.getImgList()) {
            File file = new File(item);
            RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
            String key = "file_" + at++ + "\"; filename=\"" + file.getName();
            multiBodyMap.put(key, body);
        }
        Map<String, String> params = new HashMap<>();
        params.put("eventid", event.getEventId());
        params.put("uid", CurrentUserUtils.getCurrentUserId());

        EventApi eventApi = createUploadServiceOf(EventApi.class);
        Observable<BaseResponseEntity> observable = eventApi.uploadEventPhoto(multiBodyMap, params);
        observable.flatMap(new Function<BaseResponseEntity, Observable<BaseResponseEntity>>() {
            @Override
            public Observable<BaseResponseEntity> apply(BaseResponseEntity eventPhotoResponse) throws Exception {
                // A failed photo upload skips the voice upload and passes through; the next
                // flatMap then sees the same non-zero codes and skips reporting too.
                if (eventPhotoResponse.getCode() == 0 && eventPhotoResponse.getSubCode() == 0) {
                    if (event.getVoicePath() != null) {
                        // The inner flatMap re-emits the voice response unchanged, so that
                        // response, not the photo one, decides whether the event data is reported.
                        return uploadVoice(event, ormDBHelper)
                                .flatMap(new Function<BaseResponseEntity, ObservableSource<BaseResponseEntity>>() {
                                    @Override
                                    public ObservableSource<BaseResponseEntity> apply(BaseResponseEntity eventVoiceResponse)
                                            throws Exception {
                                        return Observable.just(eventVoiceResponse);
                                    }
                                });
                    }
                }
                return Observable.just(eventPhotoResponse);
            }
        }).flatMap(new Function<BaseResponseEntity, Observable<BaseResponseEntity>>() {
            @Override
            public Observable<BaseResponseEntity> apply(BaseResponseEntity eventSubmitResponse)
                    throws Exception {
                // Receives the photo response when there is no voice, or else the voice response;
                // only a fully successful chain reaches reportEvent, and its response becomes the
                // final result.
                if (eventSubmitResponse.getCode() == 0 && eventSubmitResponse.getSubCode() == 0) {
                    return submitEventData(event, ormDBHelper);
                }
                return Observable.just(eventSubmitResponse);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseEntity>() {
                    @Override
                    public void accept(BaseResponseEntity eventResponse) throws Exception {
                        // The callback may be null here, so callers can submit without listening;
                        // the other helpers call their callback without this check.
                        if (callback != null) {
                            callback.onSuccess(eventResponse);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onError(throwable);
                        }
                    }
                });
    }

    /**
     * Sends the event fields to the default backend. The image count comes from imgList and the
     * voice flag is 1 exactly when voicePath is non-null, matching what submitEvent uploaded
     * before this step.
     */
    private static Observable<BaseResponseEntity> submitEventData(Event event, OrmDBHelper ormDBHelper)
            throws SQLException {
        EventApi eventApi = createService(EventApi.class);
        return eventApi.reportEvent(CurrentUserUtils.getCurrentUserId(), event.getEventId(),
                event.getEventType(),
                event.getLng(), event.getLat(), event.getTime(),
                event.getDesc(), event.getImgList().size(), event.getVoicePath() == null ? 0 : 1,
                event.getWeight(), event.getCarNum(), event.getTaskCode());
    }

    /**
     * Sends the recording as one audio/amr part under the key file, with the filename clause
     * appended, together with eventid, uid and the recording duration; the Observable is returned
     * unsubscribed so submitEvent can chain it.
     */
    private static Observable<BaseResponseEntity> uploadVoice(final Event event, OrmDBHelper ormDBHelper)
            throws SQLException {
        Map<String, RequestBody> fileBodies = new HashMap<>();
        File file = new File(event.getVoicePath());
        RequestBody body = RequestBody.create(MediaType.parse("audio/amr"), file);
        String key = "file\"; filename=\"" + file.getName();
        fileBodies.put(key, body);
        Map<String, String> params = new HashMap<>();
        params.put("eventid", event.getEventId());
        params.put("uid", CurrentUserUtils.getCurrentUserId());
        params.put("duration", event.getVoiceDuration());
        EventApi eventApi = createUploadServiceOf(EventApi.class);
        return eventApi.uploadVoice(fileBodies, params);
    }

    /**
     * Uploads one image as the current user's head picture in a single multipart request, with uid
     * as the only form field; results arrive on the main thread.
     */
    public static void uploadHeadPic(File file,
                                     Consumer<BaseResponseEntity<UploadHeadPicResponseData>> successCallback,
                                     Consumer<Throwable> failureCallback) throws SQLException {
        Map<String, RequestBody> multiBodyMap = new HashMap<>();
        RequestBody body = RequestBody.create(MediaType.parse("image/jpg"), file);
        String key = "file\"; filename=\"" + file.getName();
        multiBodyMap.put(key, body);
        String uid = CurrentUserUtils.getCurrentUserId();
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        HeadPicApi headPicApi = createUploadServiceOf(HeadPicApi.class);
        Observable<BaseResponseEntity<UploadHeadPicResponseData>> headPicObservable =
                headPicApi.uploadHeadPic(multiBodyMap, params);
        headPicObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(successCallback, failureCallback);
    }

    /**
     * Encrypts the body string the caller built and submits it; unlike requestPasswordQuestion,
     * nothing is serialized here, so callers pass the finished payload. Any exception before
     * subscription is only logged and neither callback runs.
     */
    public static void submitAnswer(String body,
                                    Consumer<BaseResponseEntity<AnswerResponseData>> successCallback,
                                    Consumer<Throwable> failureCallback) {
        String params;
        try {
            params = CipherUtils.encrypt(body);
            RequestUtils.createService(PasswordAnswerApi.class)
                    .submitAnswer(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(successCallback, failureCallback);
        } catch (SQLException e) {
            Logger.errorWithThrowable("RequestUtils", "got SQLException when generateVegaParams", e);
        } catch (UnsupportedEncodingException e) {
            Logger.errorWithThrowable("RequestUtils", "got UnsupportedEncodingException when encryptByPublicKey", e);
        } catch (Exception e) {
            Logger.errorWithThrowable("RequestUtils", "got Exception when encryptByPublicKey", e);
        }
    }

    public static PasswordApi createPasswordApi() {
        return getUserRetrofit().create(PasswordApi.class);
    }

    public static UpgradeApi createUpgradeApi() {
        return buildGatewayRetrofit().create(UpgradeApi.class);
    }

    public static VerificationApi createVerificationApi() {
        return getUserRetrofit().create(VerificationApi.class);
    }

    /**
     * Punches the clock for the current user with the car number, card type and position, passed
     * as lat then lng. On failure the stack trace is printed and onError receives a new Throwable
     * instead of the original, so callers cannot inspect the cause.
     */
    public static void clockIn(String carNum, String cardType, double lat, double lng, OrmDBHelper ormDBHelper,
                               final ResponseCallback<BaseResponseEntity<ClockResponseEntity>> callback) throws SQLException {
        ClockApi clockApi = RequestUtils.createService(ClockApi.class);
        clockApi.punchCard(CurrentUserUtils.getCurrentUserId(), lat, lng, carNum, cardType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseEntity<ClockResponseEntity>>() {
                    @Override
                    public void accept(BaseResponseEntity<ClockResponseEntity> clockResponse) throws Exception {
                        callback.onSuccess(clockResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        callback.onError(new Throwable(""));
                    }
                });
    }

    /**
     * Deletes one bill by id for the current user; the response goes to the caller without its
     * codes being checked.
     */
    public static void deleteCashbookItem(String billId, final ResponseCallback<BaseResponseEntity> callback)
            throws SQLException {
        createService(CashbookApi.class).deleteBill(CurrentUserUtils.getCurrentUserId(), billId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseEntity>() {
                    @Override
                    public void accept(BaseResponseEntity cashbookPhotoResponseEntity) throws Exception {
                        callback.onSuccess(cashbookPhotoResponseEntity);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                    }
                });
    }

    /**
     * Passes code, val and orgcode straight through. Unlike requestRedDots, it sends no user id
     * and delivers results on the main thread.
     */
    public static void clearRedDot(int code, String val, String orgcode,
                                   Consumer<BaseResponseEntity> successCallback,
                                   Consumer<Throwable> failureCallback) {
        RequestUtils.createService(RedDotApi.class)
                .clearRedDot(code, val, orgcode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(successCallback, failureCallback);
    }

    /**
     * Adds the current user id ahead of contents and title, in the argument order submitFeedback
     * expects.
     */
    public static void submitFeedback(String contents, String title,
                                      Consumer<BaseResponseEntity> successCallback,
                                      Consumer<Throwable> failureCallback) {
        RequestUtils.createService(FeedbackApi.class)
                .submitFeedback(CurrentUserUtils.getCurrentUserId(), contents, title)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(successCallback, failureCallback);
    }

    /**
     * Resolves coordinates to an address for the current user and passes only the response's data
     * object to onSuccess, so the envelope and its codes never reach the caller.
     */
    public static void requestAddress(final double latitude, final double longitude, OrmDBHelper helper,
                                      final ResponseCallback<AddressResponseEntity> callback)
            throws SQLException {
        EventApi eventApi = createService(EventApi.class);
        eventApi.getAddress(CurrentUserUtils.getCurrentUserId(), latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseEntity<AddressResponseEntity>>() {
                    @Override
                    public void accept(BaseResponseEntity<AddressResponseEntity> addressResponseEntity)
                            throws Exception {
                        callback.onSuccess(addressResponseEntity.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                    }
                });
    }

    /**
     * Payments use the mainUrl backend through getMainRetrofit.
     */
    public static PaymentApi createPaymentApi() {
        return getMainRetrofit().create(PaymentApi.class);
    }

    /**
     * Caches its instance in authRetrofit, which resetRetrofits clears along with the rest.
     */
    public static Retrofit getMainRetrofit() {
        if(authRetrofit == null) {
            authRetrofit = new Retrofit.Builder().client(httpClient)
                    .addConverterFactory(converterFactory)
                    .addCallAdapterFactory(callAdapterFactory)
                    .baseUrl(EnvConfigLoader.getConfig().mainUrl)
                    .build();
        }
        return authRetrofit;
    }

    public static CashbookApi createCashbookService() {
        return getRetrofit().create(CashbookApi.class);
    }

    /**
     * Lists bills for a span of months starting at billTime and, on a successful response, stores
     * them locally before the callback runs.
     */
    public static void fetchCashbookMonth(String billTime, final int months, final int direction, final OrmDBHelper ormDBHelper,
                                          final ResponseCallback<BaseResponseEntity<CashbookEntity>> callback)
            throws SQLException {
        createService(CashbookApi.class).listBills(CurrentUserUtils.getCurrentUserId(), billTime,
                months, direction)
                .flatMap(new Function<BaseResponseEntity<CashbookEntity>, ObservableSource<BaseResponseEntity<CashbookEntity>>>() {
                    @Override
                    public ObservableSource<BaseResponseEntity<CashbookEntity>> apply(BaseResponseEntity<CashbookEntity> cashbookResponse) {
                        // This flatMap sits above subscribeOn(io), so the total calculation and
                        // the database write run on the io thread, and the UI callback fires only
                        // after storing has finished. The response is emitted whether or not
                        // anything was stored.
                        if (cashbookResponse.getCode() == 0 && cashbookResponse.getSubCode() == 0) {
                            if (cashbookResponse.getData() != null &&
                                    cashbookResponse.getData().getMonthList() != null) {
                                CashbookEntity.calculateTotalCount(cashbookResponse.getData().getMonthList());
                                OrmDBUtil.createCashbook(cashbookResponse.getData().toDaoList(), true,
                                        ormDBHelper);
                            }
                        }
                        return Observable.just(cashbookResponse);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseEntity<CashbookEntity>>() {
                    @Override
                    public void accept(BaseResponseEntity<CashbookEntity> cashbookResponse) throws Exception {
                        callback.onSuccess(cashbookResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                    }
                });
    }

    /**
     * Same request as fetchCashbookMonth but with no totals, no local storage and no ormDBHelper,
     * so the callback receives the server response as parsed.
     */
    public static void fetchCashbookMonthAsync(String billTime, final int months, final int direction,
                                               final ResponseCallback<BaseResponseEntity<CashbookEntity>> callback) {
        createService(CashbookApi.class).listBills(CurrentUserUtils.getCurrentUserId(), billTime,
                months, direction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponseEntity<CashbookEntity>>() {
                    @Override
                    public void accept(BaseResponseEntity<CashbookEntity> cashbookResponse) throws Exception {
                        callback.onSuccess(cashbookResponse);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onError(throwable);
                    }
                });
    }

    public static MainApi createMainService() {
        return getMapRetrofit().create(MainApi.class);
    }

    public static TicketApi createTicketApi() {
        return getUserRetrofit().create(TicketApi.class);
    }

    /**
     * Returns the order module's DriverApi, a different interface from the network.api DriverApi
     * that createDriverApi returns, on the apiUrl backend.
     */
    public static cmt.chinaway.com.lite.module.order.api.DriverApi createStatsServiceV2() {
        return getApiRetrofit().create(cmt.chinaway.com.lite.module.order.api.DriverApi.class);
    }
}
