// Backend replacement: the routes for web pages, tickets, the order tab and the JS bridge.
// Each web path the app opens answers a plain HTML page naming the path and the query it was asked with;
// the ticket route swaps the driver's token (as sent, or RSA-encrypted by util/CipherUtils) for a one-off ticket.
package stubs.backend;

import java.util.LinkedHashMap;
import java.util.Map;

public final class WebRoutes {
    /** The web paths the app builds (JsApp, UrlUtils, SchemeActivity, the push router, the backend's own links). */
    static final String[] PAGES = {
            "app/ntocc-acms-app/goods", "app/ntocc-acms-app/goods/afterPay", "app/ntocc-acms-app/goods/actualDetail",
            "app/ntocc-acms-app/order", "app/ntocc-acms-app/orderDetail", "app/ntocc-acms-app/favorite",
            "app/ntocc-acms-app/contract", "app/ntocc-acms-app/contract/preview", "app/ntocc-acms-app/device",
            "app/ntocc-acms-app/identity/phone", "app/ntocc-acms-app/collection/manage", "app/ntocc-acms-app/legal",
            "app/ntocc-acms-app/serviceContract/privacyAgreement.html",
            "app/ntocc-acms-app/serviceContract/appInnerAgreement.html", "app/ntocc/wechat/index.html",
            "app/driverbaby/index.html", "web/manual.html", "web/oil.html", "web/share.html", "web/notice.html",
            "web/rules.html"};

    /** Tickets handed out: ticket to the uid whose token asked for it. */
    public static final Map<String, String> TICKETS = new LinkedHashMap<>();

    private WebRoutes() {
    }

    static void install(Backend backend) {
        for (String path : PAGES) {
            backend.route(path, req -> page(path, req));
        }
        backend.route("inside:driverTicketByToken", req -> {
            String token = req.param("_TOKEN");
            if (!Backend.DRIVER_TOKEN.equals(token)) {
                try {
                    token = AccountRoutes.decrypt(token);
                } catch (RuntimeException e) {
                    token = null;
                }
            }
            if (!Backend.DRIVER_TOKEN.equals(token)) {
                return MeRoutes.json(MeRoutes.map("code", 10001, "message", "登录已失效", "data", null));
            }
            synchronized (TICKETS) {
                String ticket = "ticket-" + Backend.DRIVER_UID + "-" + (TICKETS.size() + 1);
                TICKETS.put(ticket, Backend.DRIVER_UID);
                return MeRoutes.json(MeRoutes.map("code", 0, "message", "ok", "data", MeRoutes.map("ticket", ticket)));
            }
        });
    }

    private static String page(String path, Backend.Request req) {
        StringBuilder query = new StringBuilder();
        req.params.forEach((k, v) -> query.append("<li>").append(k).append(" = ").append(v).append("</li>"));
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h1>" + path
                + "</h1><ul>" + query + "</ul></body></html>";
    }
}
