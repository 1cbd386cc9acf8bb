/*
 * Loads an AppParam off the main thread and hands it to a caller's callback on the main thread.
 * fetchAppParamAsync runs AppParamLoader.fetchAppParam on the RxJava io scheduler, then posts a
 * non-null result through a main-looper Handler to AppParamCallback.
 */
package cmt.chinaway.com.lite.module.order.api;

import android.os.Handler;
import android.os.Looper;

import cmt.chinaway.com.lite.module.waybill.cache.AppParamLoader;
import cmt.chinaway.com.lite.module.waybill.entity.AppParam;

import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

/**
 * 应用参数管理器，用于异步获取应用参数。
 * 
 * <p>该类采用单例模式实现，提供以下功能：</p>
 * <ul>
 *   <li>异步获取应用参数</li>
 *   <li>在主线程回调获取结果</li>
 * </ul>
 */
public class AppParamManager {
    /** 单例实例 */
    private static AppParamManager instance;

    /**
     * 获取应用参数管理器的单例实例。
     * 
     * <p>该方法使用synchronized保证线程安全的单例实现。</p>
     * 
     * @return AppParamManager的单例实例
     */
    public synchronized static AppParamManager getInstance() {
        // The class lock from the synchronized static method makes this null check and the
        // creation atomic, so concurrent callers share one instance.
        if (instance == null) {
            instance = new AppParamManager();
        }
        return instance;
    }

    /**
     * 异步获取应用参数。
     * 
     * <p>该方法在后台线程中执行网络请求，并通过回调接口返回结果。</p>
     * <p>处理流程：</p>
     * <ol>
     *   <li>在后台线程执行网络请求</li>
     *   <li>获取到应用参数后在主线程回调结果，未获取到则不回调</li>
     *   <li>请求失败时打印异常堆栈</li>
     * </ol>
     * 
     * @param enterpriseId 企业ID
     * @param appId 应用ID
     * @param callback 应用参数加载完成的回调接口
     */
    public static void fetchAppParamAsync(String enterpriseId, String appId, final AppParamCallback callback) {
        // fetchAppParam makes blocking network calls, so it runs on the io scheduler rather than
        // on the calling thread.
        Schedulers.io().scheduleDirect(() -> {
            try {
                // 执行网络请求获取应用参数
                final AppParam param = AppParamLoader.fetchAppParam(enterpriseId, appId);
                // A null result produces no callback at all, so callers must not wait for one. It
                // comes from a missing response, a test organization or params that cannot be
                // parsed.
                if (param == null) return;

                // 在主线程中回调结果
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main thread; param is final so the anonymous Runnable can
                        // capture it.
                        callback.onAppParamLoaded(param);
                    }
                });
            } catch (IOException e) {
                // An IOException is only printed, and the callback is not invoked in this case
                // either.
                e.printStackTrace();
            }
        });
    }

    /**
     * 应用参数加载完成的回调接口。
     * 
     * <p>该接口定义了应用参数加载完成后的回调方法。</p>
     */
    public interface AppParamCallback {
        /**
         * 应用参数加载完成时的回调方法。
         * 
         * @param appParam 加载完成的应用参数对象
         */
        void onAppParamLoaded(AppParam appParam);
    }
}
