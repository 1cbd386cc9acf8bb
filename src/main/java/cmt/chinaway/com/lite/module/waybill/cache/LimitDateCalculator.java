/*
 * Computes a limit date lying a configured number of days before a waybill's shipping time,
 * delivered as an Observable. createLimitDateObservable wraps computeLimitDate, which fetches the
 * user config and the waybill switch config for the waybill's org with blocking calls. It picks
 * dayLimit or dayLimitPd depending on whether the user can append orders, then subtracts that many
 * days via subtractDays. Missing data or any exception falls back to defaultLimitDate, which is 90
 * days before now.
 */
package cmt.chinaway.com.lite.module.waybill.cache;

import cmt.chinaway.com.lite.entity.BaseResponseEntity;
import cmt.chinaway.com.lite.module.main.api.MainApi;
import cmt.chinaway.com.lite.module.main.entity.UserConfigEntity;
import cmt.chinaway.com.lite.module.waybill.entity.Waybill;
import cmt.chinaway.com.lite.network.RequestUtils;

import com.fasterxml.jackson.databind.node.ObjectNode;

import io.reactivex.Observable;

import java.util.Date;

/**
 * 运单限制日期计算器。
 * 
 * <p>该类负责计算运单的限制日期，包括：</p>
 * <ul>
 *   <li>获取用户配置信息</li>
 *   <li>获取天数限制配置</li>
 *   <li>计算运单的限制日期</li>
 * </ul>
 * 
 * <p>限制日期根据以下规则计算：</p>
 * <ul>
 *   <li>如果用户可以追加运单，使用天数限制</li>
 *   <li>如果用户不能追加运单，使用PD天数限制</li>
 *   <li>限制日期 = 实际发货时间 - 天数限制</li>
 * </ul>
 */
public class LimitDateCalculator {

    /**
     * 创建限制日期计算的Observable。
     * 
     * <p>该方法计算运单的限制日期，并通过Observable返回结果。</p>
     * 
     * @param waybill 要计算限制日期的运单对象
     * @return 包含限制日期的Observable
     */
    public static Observable<Date> createLimitDateObservable(Waybill waybill) {
        // The body runs on whichever thread subscribes and blocks on two network calls, so
        // subscribers should schedule it off the main thread. It emits one date and completes;
        // onError is not reached because computeLimitDate catches its exceptions.
        return Observable.create(e -> {
            e.onNext(computeLimitDate(waybill));
            e.onComplete();
        });
    }

    /**
     * 计算运单的限制日期。
     * 
     * <p>该方法计算流程：</p>
     * <ol>
     *   <li>获取用户配置和天数限制配置</li>
     *   <li>根据用户是否可以追加运单选择对应的天数限制</li>
     *   <li>从实际发货时间中减去天数限制，得到限制日期</li>
     *   <li>如果任何步骤失败，返回默认的限制日期（90天前）</li>
     * </ol>
     * 
     * @param waybill 要计算限制日期的运单对象
     * @return 计算得到的限制日期
     */
    private static Date computeLimitDate(Waybill waybill) {
        try {
            // 创建API服务实例
            MainApi mainService = RequestUtils.createMainService();
            
            // 获取用户配置
            BaseResponseEntity<UserConfigEntity> userConfigResponse = mainService.fetchUserConfig(waybill.getOrgcode())
                    .execute()
                    .body();
            // A null response body makes getData throw here, and the catch turns that into the
            // default date.
            UserConfigEntity userConfigEntity = userConfigResponse.getData();
            
            // 获取天数限制配置
            BaseResponseEntity<ObjectNode> waybillConf = mainService.checkWaybillSwitch(waybill.getOrgcode())
                    .execute()
                    .body();
            ObjectNode data = waybillConf.getData();
            
            // 配置数据不完整时返回默认限制日期
            if (userConfigEntity == null || data == null) {
                // Missing user config or missing switch data also falls back to 90 days before
                // now.
                return defaultLimitDate();
            }

            // 根据用户是否可以追加运单选择天数限制
            final boolean canAppendOrder = userConfigEntity.isCanAppendOrder();
            // A missing dayLimit or dayLimitPd key makes get return null and throw, ending in the
            // default date; a non-numeric value reads as 0.
            final int dayLimit = data.get("dayLimit").asInt();
            final int dayLimitPd = data.get("dayLimitPd").asInt();
            
            // Users who cannot append orders get dayLimitPd and all others get dayLimit; e.g.
            // canAppendOrder false with dayLimitPd 7 subtracts 7 days.
            final int days = !canAppendOrder ? dayLimitPd : dayLimit;
            return subtractDays(waybill.getActualShippingTime(), days);
        } catch (Exception e) {
            // 发生异常时返回默认限制日期
            return defaultLimitDate();
        }
    }

    /**
     * 从指定时间中减去天数得到限制日期。
     * 
     * <p>该方法计算逻辑：</p>
     * <ol>
     *   <li>如果传入的时间为null，使用当前时间</li>
     *   <li>将天数转换为毫秒数</li>
     *   <li>从时间戳中减去天数的毫秒数</li>
     * </ol>
     * 
     * @param actualShippingTime 实际发货时间，可能为null
     * @param days 要减去的天数
     * @return 计算得到的限制日期
     */
    private static Date subtractDays(Long actualShippingTime, int days) {
        // A null shipping time measures from the current time.
        long baseMillis = actualShippingTime == null ? System.currentTimeMillis() : actualShippingTime;
        // 24L makes the product a long, so 90 days gives 7,776,000,000 ms without int overflow.
        // For example, base 1,000,000,000,000 minus 30 days (2,592,000,000) gives 997,408,000,000.
        return new Date(baseMillis - days * 24L * 60L * 60L * 1000L);
    }

    /**
     * 返回默认的限制日期。
     * 
     * <p>默认限制日期为当前时间90天前。</p>
     * 
     * @return 默认的限制日期
     */
    private static Date defaultLimitDate() {
        return subtractDays(null, 90);
    }
}
