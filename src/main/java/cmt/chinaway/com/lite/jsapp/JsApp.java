/*
 * Holds the page addresses the app opens in its H5 views. Each address is the environment's h5Url
 * or oldH5Url base plus a fixed path, computed once when the class initialises.
 */
package cmt.chinaway.com.lite.jsapp;

import cmt.chinaway.com.lite.config.EnvConfigLoader;

/**
 * Initialising these constants calls getConfig, so the first use of JsApp loads the config if
 * needed and fixes the base then. A later EnvConfigLoader.setEnvironment does not change these
 * strings.
 */
public class JsApp {
    public static final String TAG = "JsApp";
    public static final String PREF_FILE_NAME = "JsApp";

    public static final String USER_MANUAL_URL = "https://help.example/app/ntocc-acms-app/userguide.html";

    /**
     * Ends with "id=", so callers append the waybill id directly; an id of 42 gives this URL
     * followed by "42".
     */
    public static final String
            URL_JDB_WAYBILL_DETAIL = EnvConfigLoader.getConfig().h5Url + "app/ntocc-acms-app/goods/afterPay?gcEnable=1&id=";
    // 货源
    public static final String URL_GOODS = EnvConfigLoader.getConfig().h5Url + "app/ntocc-acms-app/goods?gcEnable=1";
    // 运单
    public static final String URL_ORDER = EnvConfigLoader.getConfig().h5Url + "app/ntocc-acms-app/order?gcEnable=1";
    // 收藏
    public static final String URL_COLLECTION = EnvConfigLoader.getConfig().h5Url + "app/ntocc-acms-app/favorite?gcEnable=1";
    // 运单详情
    public static final String URL_ORDER_DETAIL = EnvConfigLoader.getConfig().h5Url + "app/ntocc-acms-app/orderDetail";
    // 合同列表
    public static final String URL_CONTRACT = EnvConfigLoader.getConfig().h5Url + "app/ntocc-acms-app/contract?gcEnable=1";
    // 车机绑定
    public static final String URL_DRIVER_DEVICE = EnvConfigLoader.getConfig().h5Url + "app/ntocc-acms-app/device";
    // 身份认证
    public static final String AUTHEN_URL = EnvConfigLoader.getConfig().h5Url + "app/ntocc-acms-app/identity/phone";

    //签署合同
    public static final String SIGN_CONTRACT_URL = EnvConfigLoader.getConfig().h5Url + "app/ntocc-acms-app/contract/preview";

    /**
     * Unlike the list pages, this address carries no gcEnable query.
     */
    public static final String URL_FLEET_ACCOUNT = EnvConfigLoader.getConfig().h5Url + "app/ntocc-acms-app/collection/manage";

    // 事件上报记录
    public static final String EVENT_REPORT_HISTORY_URL = EnvConfigLoader.getConfig().oldH5Url + "app/driverbaby/index.html#/pushHistory";

    // 事件上报消息详情
    public static final String MSG_DETAIL_URL = EnvConfigLoader.getConfig().oldH5Url + "app/driverbaby/index.html#/systemDetail";

    // 点亮传世历史详情
    public static final String CLICK_IN_HISTORY_DETAIL_URL = EnvConfigLoader.getConfig().oldH5Url + "app/driverbaby/index.html#/clickIn";

    // 事件上报历史详情
    public static final String EVENT_DETAIL_URL = EnvConfigLoader.getConfig().oldH5Url + "app/driverbaby/index.html#/historyDetail";

    // 为司机下发任务
    public static final String TASK_GUIDE_URL = EnvConfigLoader.getConfig().oldH5Url + "app/driverbaby/index.html#/handbookDetail?id=2&title=为司机下发任务&type=admin";

    /**
     * These older pages use fragment routes after index.html, with their query values inside the
     * fragment. Those values are read by page script and are not sent to the server.
     */
    public static final String REPORT_DETAIL_URL = EnvConfigLoader.getConfig().oldH5Url + "app/driverbaby/index.html#/handbookDetail?id=0&title=查看示例APP上报数据&type=admin";
}
