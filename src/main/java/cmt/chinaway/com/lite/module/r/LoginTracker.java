/*
 * Reports login-related events through EventReporter, passing the phone in the event map so that
 * it replaces the stored user's phone in the sent body.
 */
package cmt.chinaway.com.lite.module.r;

import java.util.HashMap;

public class LoginTracker {

    public static void trackLoginClick(String phone) {
        EventReporter.track("click_login", "phone", phone);
    }

    public static void trackRegisterClick() {
        EventReporter.report("click_register", null);
    }

    public static void trackLoginResult(String type, String phone, boolean result, String failReason) {
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("type", type);
        if (result) {
            map.put("result", "success");
        } else {
            map.put("result", "fail");
            // failReason is added only on failure and only when it is non-null, so a success never
            // carries it.
            if (failReason != null) {
                map.put("failReason", failReason);
            }
        }
        EventReporter.report("login_result", map);
    }

    public static void trackWxLoginClick() {
        EventReporter.report("click_wxlogin", null);
    }
}
