/*
 * Reports goods and menu events through EventReporter. Menu clicks send the menu name under the
 * key menu, while scan and push-into-app send only the action and the user fields.
 */
package cmt.chinaway.com.lite.module.r;

public class GoodsTracker {

    public static void trackGoodsMenuClick(String menu) {
        EventReporter.track("goods_table", "menu", menu);
    }

    public static void trackMenuClick(String menu) {
        EventReporter.track("menu", "menu", menu);
    }

    public static void trackScan() {
        EventReporter.report("scan", null);
    }

    public static void trackPushIntoApp() {
        EventReporter.report("push_into_app", null);
    }
}
