/*
 * Reports waybill tab clicks and order clicks through EventReporter, mapping the inputs to the
 * fixed strings that each event carries.
 */
package cmt.chinaway.com.lite.module.r;

import cmt.chinaway.com.lite.module.waybill.entity.WaybillType;

import java.util.HashMap;

public class OrderTracker {

    public static void trackOrderTableClick(WaybillType type) {
        // Starts from this default, so any WaybillType other than the three cases below is
        // reported as daiqueren.
        String typeName = "daiqueren";
        switch (type) {
            case SHIPPING:
                typeName = "yunshuzhong";
                break;
            case FINISHED:
                typeName = "yiwancheng";
                break;
            case DISCARDED:
                typeName = "yizuofei";
                break;
        }
        EventReporter.track("order_table", "menu", typeName);
    }

    public static void trackOrderClick(boolean wanghuo, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", wanghuo ? "wanghuo" : "jiedanbao");
        map.put("id", id);
        EventReporter.report("click_order", map);
    }
}
