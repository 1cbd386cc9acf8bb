// Backend replacement: the routes for waybills. The driver's waybills, kept in memory, move
// through their statuses as the app acts on them: 6 to confirm, 0 to load, 1 in transit, 5 finished,
// 7 void. Also the org settings the loading screens read and the JDB orders merged into the lists.
// The fleet list is VerifyRoutes'. The photos go through the OSS signature and upload that VerifyRoutes serves.
package stubs.backend;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Supplier;

public final class WaybillRoutes {
    static final int PAGE_SIZE = 10;
    static final long DAY = 24L * 3600 * 1000;
    private static final ObjectMapper JSON = new ObjectMapper();

    /** The driver's waybills by id, in list order (newest first). */
    public static final Map<String, Map<String, Object>> WAYBILLS = new LinkedHashMap<>();
    /** JDB (information-fee) orders that the lists merge in. */
    static final List<Map<String, Object>> JDB_ORDERS = new ArrayList<>();

    private WaybillRoutes() {
    }

    static {
        reset();
    }

    /** Back to the seed records. */
    public static synchronized void reset() {
        WAYBILLS.clear();
        JDB_ORDERS.clear();
        long now = System.currentTimeMillis();
        add(waybill("YD202405200001", 6, "唐山→天津", "煤炭", 3200000L, now + DAY, true));
        Map<String, Object> take = add(waybill("YD202405200002", 6, "邯郸→石家庄", "钢材", 1850000L, now + 2 * DAY, false));
        take.put("appShow", 20);
        take.put("preArriveTimeStart", now + 2 * DAY);
        take.put("preArriveTimeEnd", now + 2 * DAY + 4 * 3600 * 1000L);
        add(waybill("YD202405190003", 0, "唐山→天津", "煤炭", 3100000L, now, false));
        Map<String, Object> onRoad = add(waybill("YD202405180004", 1, "秦皇岛→北京", "焦炭", 2600000L, now - DAY, false));
        // Shipped a little before its plan, so at any hour it stays on yesterday in the calendar.
        onRoad.put("actualShippingTime", now - DAY - 1800 * 1000L);
        onRoad.put("goodsWeight", 32.5);
        onRoad.put("actualShippingImgs", "driver/ship/20240518-1.jpg");
        for (int i = 5; i <= 13; i++) {
            Map<String, Object> w = add(waybill(String.format("YD2024050%d%04d", 1 + i % 9, i), 0, "沧州→保定", "水泥", 1500000L + i * 1000, now - i * DAY, false));
            w.put("licenseNumber", "冀J" + (60000 + i));
        }
        Map<String, Object> done = add(waybill("YD202405100020", 5, "唐山→天津", "煤炭", 3150000L, now - 10 * DAY, false));
        done.put("actualShippingTime", now - 10 * DAY);
        done.put("receiptTime", now - 9 * DAY);
        done.put("goodsWeight", 33.0);
        done.put("endWeight", 32.8);
        done.put("payComplete", 1);
        done.put("settlementWay", 2);
        done.put("payeeName", "李大壮");
        done.put("payeeBankName", "中国农业银行");
        done.put("bankCardNumber", "6228480012345678901");
        Map<String, Object> scored = add(waybill("YD202405050021", 5, "唐山→天津", "煤炭", 3050000L, now - 15 * DAY, false));
        scored.put("actualShippingTime", now - 15 * DAY);
        scored.put("receiptTime", now - 14 * DAY);
        scored.put("goodsWeight", 31.0);
        scored.put("endWeight", 31.0);
        scored.put("waybillScore", 5);
        Map<String, Object> gone = add(waybill("YD202405010030", 7, "唐山→天津", "煤炭", 3000000L, now - 20 * DAY, false));
        gone.put("cancelReason", "调度要求我取消");
        JDB_ORDERS.add(jdb("JDB20240520001", 0, "唐山", "天津"));
        JDB_ORDERS.add(jdb("JDB20240519002", 1, "迁安", "曹妃甸"));
        JDB_ORDERS.add(jdb("JDB20240501003", 5, "滦州", "天津港"));
    }

    private static Map<String, Object> add(Map<String, Object> w) {
        WAYBILLS.put((String) w.get("waybillId"), w);
        return w;
    }

    private static Map<String, Object> waybill(String id, int status, String route, String goods, long priceFen,
                                               long planned, boolean cancelable) {
        String[] ends = route.split("→");
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("waybillId", id);
        w.put("waybillStatus", status);
        w.put("routeName", route);
        w.put("startPlaceCity", ends[0] + "市");
        w.put("startPlaceArea", "开平区");
        w.put("startPlace", ends[0] + "市开平区港口路18号");
        w.put("startPlaceCode", "130205");
        w.put("toPlaceCity", ends[1] + "市");
        w.put("toPlaceArea", "滨海新区");
        w.put("toPlace", ends[1] + "市滨海新区港北路6号");
        w.put("toPlaceCode", "120116");
        w.put("goodsName", goods);
        w.put("goodsWeight", 32.0);
        w.put("salesUnit", 0);
        w.put("shippingPrice", (double) priceFen);
        w.put("freightCost", 10000.0);
        w.put("plannedDepartureDate", planned);
        w.put("gmtCreate", planned - DAY);
        w.put("licenseNumber", "冀B12345");
        w.put("driverName", Backend.DRIVER_NAME);
        w.put("driverCard", "130202198001011234");
        w.put("sender", "冀东能源物流");
        w.put("senderTel", "0315-2881234");
        w.put("consignee", "天津港储运");
        w.put("consigneeTel", "022-25701234");
        w.put("contactTel", "13700009999");
        w.put("orgName", "冀东能源物流有限公司");
        w.put("orgcode", "ORG100");
        w.put("groundName", "唐山顺通物流有限公司");
        w.put("baseCode", "APP100");
        w.put("invoiceFlag", 1);
        w.put("confirmCarrier", 1);
        w.put("cancelFlag", cancelable);
        w.put("settlementWay", 1);
        w.put("payComplete", 0);
        w.put("appShow", 10);
        return w;
    }

    private static Map<String, Object> jdb(String no, int status, String from, String to) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("orderNo", no);
        o.put("waybillNo", no.replace("JDB", "WB"));
        o.put("jdbStatus", status);
        o.put("receiveCode", Backend.DRIVER_UID);
        o.put("startPlaceAbbr", from);
        o.put("toPlaceAbbr", to);
        o.put("totalPrice", 50.0);
        o.put("truckNo", "冀B12345");
        o.put("goodsName", "煤炭");
        o.put("coalBillName", "信息费");
        o.put("fellinStatus", 1);
        return o;
    }

    /** The list tab a waybill shows in: 6 to confirm, 10 in transit, 5 finished, 7 void. */
    static int tab(Map<String, Object> w) {
        int s = (Integer) w.get("waybillStatus");
        return s == 0 || s == 1 ? 10 : s == 2 ? 5 : s;
    }

    static void install(Backend backend) {
        backend.route("router:waybill-app.QueryService.listSXB", req -> locked(() -> {
            int page = Math.max(1, intParam(req, "pageNum", 1));
            String query = req.param("query");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> w : WAYBILLS.values()) {
                if (query != null ? matches(w, query.trim())
                        : req.param("waybillStatus") != null && tab(w) == intParam(req, "waybillStatus", -99)) {
                    rows.add(w);
                }
            }
            int total = Math.max(1, (rows.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            List<Map<String, Object>> slice = rows.subList(Math.min(rows.size(), (page - 1) * PAGE_SIZE),
                    Math.min(rows.size(), page * PAGE_SIZE));
            Map<String, Object> paged = new LinkedHashMap<>();
            paged.put("code", 0);
            paged.put("currentPage", page);
            paged.put("totalPage", total);
            paged.put("data", slice);
            return ok(paged);
        }));
        backend.route("app/order/list", req -> locked(() -> {
            int page = Math.max(1, intParam(req, "currentPage", 1));
            int size = intParam(req, "pageSize", 10);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : JDB_ORDERS) {
                if (o.get("receiveCode").equals(req.param("receiveCode"))
                        && o.get("jdbStatus").equals(intParam(req, "status", -99))) {
                    rows.add(o);
                }
            }
            Map<String, Object> paged = new LinkedHashMap<>();
            paged.put("code", 0);
            paged.put("currentPage", page);
            paged.put("pageSize", size);
            paged.put("totalPage", Math.max(1, (rows.size() + size - 1) / size));
            paged.put("data", rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size)));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("code", 0);
            out.put("data", paged);
            return json(out);
        }));
        backend.route("router:waybill-app.WaybillDetailService.detail4S", withWaybill("waybillId", (req, w) -> ok(w)));
        backend.route("router:waybill-app.WaybillCancelService.cancelWaybillByDriver", withWaybill("waybillId", (req, w) -> {
            if (!Boolean.TRUE.equals(w.get("cancelFlag")) || tab(w) != 6) {
                return fail(300100001, "该运单当前状态不可取消");
            }
            w.put("waybillStatus", 7);
            w.put("cancelFlag", false);
            w.put("cancelReason", req.param("cancelReason"));
            return ok(null);
        }));
        backend.route("router:waybill-app.ReceivingWaybillService.receivingWaybill4S", withWaybill("waybillId", (req, w) -> {
            if (tab(w) != 6 || !Integer.valueOf(20).equals(w.get("appShow"))) {
                return fail(300100002, "该运单已被承运");
            }
            w.put("waybillStatus", 0);
            w.put("appShow", 10);
            w.put("cancelFlag", false);
            return ok(null);
        }));
        backend.route("router:waybill-app.TransportService.ship4S", withWaybill("waybillId", (req, w) -> {
            if (tab(w) != 10 || w.get("actualShippingTime") != null) {
                return fail(300100003, "运单状态已变更，请刷新后重试");
            }
            double number = Double.parseDouble(req.param("shipNumber"));
            long time = Long.parseLong(req.param("shipTime"));
            if ("true".equals(req.param("checkFlag")) && time < ((Number) w.get("plannedDepartureDate")).longValue() - 3 * DAY) {
                return fail(220100001, "装货时间早于计划发车时间，请重新选择装货时间");
            }
            double planned = ((Number) w.get("goodsWeight")).doubleValue();
            if ("VALIDATE".equals(req.param("type")) && Math.abs(number - planned) > planned * 0.2) {
                return fail(200201000, "装货数量与计划数量相差较大，请确认是否无误");
            }
            if (orgConfig((String) w.get("orgcode")).get("actualShippingImgsType").equals(1)
                    && empty(req.param("shipImage"))) {
                return fail(300100004, "请上传装货单");
            }
            w.put("waybillStatus", 1);
            w.put("actualShippingTime", time);
            w.put("goodsWeight", number);
            w.put("actualShippingImgs", empty(req.param("shipImage")) ? null : req.param("shipImage"));
            w.put("shipLatitude", req.param("latitude"));
            w.put("shipLongitude", req.param("longitude"));
            if (req.param("dropBoxCode") != null) {
                w.put("dropBoxCode", req.param("dropBoxCode"));
            }
            return ok(null);
        }));
        backend.route("router:waybill-core.QuestionService.isArrivalExpiredException", withWaybill("data", (req, w) ->
                ok(arrivalExpired(w))));
        // A push's waybill: 0 open, 1 voided, 2 past the arrival report time.
        backend.route("router:waybill-core.WaybillExpiredService.checkWaybillIsExpired", withWaybill("waybillId", (req, w) ->
                ok(tab(w) == 7 ? 1 : arrivalExpired(w) ? 2 : 0)));
        backend.route("router:waybill-app.TransportService.discharge4S", withWaybill("waybillId", (req, w) -> {
            if (w.get("actualShippingTime") == null || w.get("receiptTime") != null) {
                return fail(300100005, "运单未装货或已卸货");
            }
            double number = Double.parseDouble(req.param("receiptNumber"));
            long time = Long.parseLong(req.param("dischargeTime"));
            if ("true".equals(req.param("checkFlag")) && time < ((Number) w.get("actualShippingTime")).longValue()) {
                return fail(220100002, "卸货时间早于装货时间，请重新选择卸货时间");
            }
            double loaded = ((Number) w.get("goodsWeight")).doubleValue();
            if ("VALIDATE".equals(req.param("type")) && Math.abs(number - loaded) > loaded * 0.2) {
                return fail(200201000, "卸货数量与装货数量相差较大，请确认是否无误");
            }
            if (orgConfig((String) w.get("orgcode")).get("receiptImagesType").equals(1) && empty(req.param("receiptImage"))) {
                return fail(300100006, "请上传卸货单或签收单");
            }
            w.put("waybillStatus", 5);
            w.put("receiptTime", time);
            w.put("endWeight", number);
            w.put("actualShippingImgs", empty(req.param("shipImage")) ? null : req.param("shipImage"));
            w.put("receiptImages", empty(req.param("receiptImage")) ? null : req.param("receiptImage"));
            return ok(null);
        }));
        backend.route("router:waybill-app.WaybillScoreService.evaluationWaybillSXB", withWaybill("waybillId", (req, w) -> {
            int score = intParam(req, "score", 0);
            if (tab(w) != 5 || score < 1 || score > 5) {
                return fail(300100007, "该运单不可评价");
            }
            w.put("waybillScore", score);
            w.put("opinion", req.param("opinion"));
            return ok(w);
        }));
        backend.route("router:waybill-app.TransportService.confirmOrRepudiateCarrier", withWaybill("waybillId", (req, w) -> {
            w.put("confirmCarrier", intParam(req, "confirmCarrier", 1));
            return ok(null);
        }));
        backend.route("router:waybill-app.WaybillUpdateService.updateSXB", withWaybill("waybillId", (req, w) -> {
            if (req.param("actualShippingTime") != null) {
                w.put("actualShippingTime", Long.parseLong(req.param("actualShippingTime")));
            }
            w.put("goodsWeight", Double.parseDouble(req.param("goodsWeight")));
            return ok(null);
        }));
        backend.route("router:ntocc-waybill.wechat.uploadReceiptImages", withWaybill("waybillId", (req, w) -> {
            w.put("receiptImages", empty(req.param("receiptImages")) ? null : req.param("receiptImages"));
            w.put("actualShippingImgs", empty(req.param("actualShippingImgs")) ? null : req.param("actualShippingImgs"));
            return ok(null);
        }));
        backend.route("router:waybill-app.WaybillEditService.edit4WaybillAndCaptain", withWaybill("waybillId", (req, w) -> {
            // The driver's fleets are VerifyRoutes' records (it serves the fleet list too).
            Map<String, Object> f = null;
            for (Map<String, Object> fleet : VerifyRoutes.fleetsOf(req)) {
                if (fleet.get("carCaptainId").equals(req.param("carCaptainId"))) {
                    f = fleet;
                }
            }
            if (req.param("carCaptainId") != null && f == null) {
                return fail(300100008, "车队不存在");
            }
            for (String key : new String[] {"carCaptainId", "carCaptainName", "captainCode", "captainName", "captainPhone", "captainId"}) {
                w.put(key, f == null ? null : f.get(key));
            }
            return ok(null);
        }));
        backend.route("router:waybill-app.TransportService.sxbTransportCalendar", req -> locked(() -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> w : WAYBILLS.values()) {
                if (day(w) != null && day(w).equals(req.param("dateStr"))) {
                    rows.add(w);
                }
            }
            return ok(rows);
        }));
        backend.route("router:waybill-app.TransportService.sxbTransportCalendarCount", req -> locked(() -> {
            Map<String, Integer> counts = new TreeMap<>();
            for (Map<String, Object> w : WAYBILLS.values()) {
                String day = day(w);
                if (day != null && req.param("monthStr") != null && day.startsWith(req.param("monthStr"))) {
                    counts.merge(day, 1, Integer::sum);
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            counts.forEach((day, count) -> {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("dateStr", day);
                row.put("count", count);
                rows.add(row);
            });
            return ok(rows);
        }));
        backend.route("router:ntocc-base.orgcode.userConfigs", req -> ok(orgConfig(req.param("orgCode"))));
        backend.route("router:ntocc-waybill.waybill.getCheckSwitch", req -> {
            Map<String, Object> conf = new LinkedHashMap<>();
            conf.put("dayLimit", 7);
            conf.put("dayLimitPd", 3);
            return ok(conf);
        });
        // The tracking SDK's parameters come RSA-encrypted with a private key this backend doesn't
        // have, so it answers without them (the app then skips the tracking SDK).
        backend.route("router:waybill-app.AppParamsService.getAppParams", req -> ok(new LinkedHashMap<>()));
    }

    /** The org's settings: ORG200 asks for loading and unloading photos. */
    static Map<String, Object> orgConfig(String orgCode) {
        Map<String, Object> conf = new LinkedHashMap<>();
        boolean strict = "ORG200".equals(orgCode);
        conf.put("forLargeGoods", false);
        conf.put("canAppendOrder", true);
        conf.put("shippingPriceVisibility", 1);
        conf.put("payeeAccountType", 0);
        conf.put("actualShippingImgsType", strict ? 1 : 0);
        conf.put("receiptImagesType", strict ? 1 : 0);
        return conf;
    }

    /** Shipped more than 30 days ago, so past the arrival report time. */
    private static boolean arrivalExpired(Map<String, Object> w) {
        return w.get("actualShippingTime") != null
                && System.currentTimeMillis() - ((Number) w.get("actualShippingTime")).longValue() > 30 * DAY;
    }

    private static String day(Map<String, Object> w) {
        Object time = w.get("actualShippingTime") != null ? w.get("actualShippingTime") : w.get("plannedDepartureDate");
        return time == null ? null : new SimpleDateFormat("yyyy-MM-dd").format(new Date(((Number) time).longValue()));
    }

    private static boolean matches(Map<String, Object> w, String query) {
        return !query.isEmpty() && (String.valueOf(w.get("waybillId")).contains(query)
                || String.valueOf(w.get("licenseNumber")).contains(query));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int intParam(Backend.Request req, String name, int def) {
        try {
            return Integer.parseInt(req.param(name));
        } catch (RuntimeException e) {
            return def;
        }
    }

    private interface WaybillAnswer {
        String apply(Backend.Request req, Map<String, Object> waybill);
    }

    private static Function<Backend.Request, String> withWaybill(String idParam, WaybillAnswer answer) {
        return req -> locked(() -> {
            Map<String, Object> w = WAYBILLS.get(req.param(idParam));
            return w == null ? fail(300100000, "运单不存在") : answer.apply(req, w);
        });
    }

    private static synchronized String locked(Supplier<String> body) {
        return body.get();
    }

    static String ok(Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 0);
        out.put("sub_code", 0);
        out.put("message", "success");
        out.put("data", data);
        return json(out);
    }

    static String fail(int subCode, String msg) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 0);
        out.put("sub_code", subCode);
        out.put("sub_msg", msg);
        return json(out);
    }

    private static String json(Object o) {
        try {
            return JSON.writeValueAsString(o);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
