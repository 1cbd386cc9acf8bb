// Backend replacement: the routes for clock-in, event reports and payments, and the
// reverse geocoding that clock-in, events and task navigation use.
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ClockEventPayRoutes {
    private ClockEventPayRoutes() {
    }

    /** Known places for reverse geocoding: name, lat, lng. */
    private static final Object[][] PLACES = {
            {"北京市东城区北京东站", 39.9042, 116.4074},
            {"天津市滨海新区天津港", 39.0842, 117.2009},
            {"河北省唐山市路北区唐山站", 39.6305, 118.1802},
            {"河北省廊坊市安次区廊坊库", 39.5380, 116.6837},
            {"河北省保定市竞秀区保定库", 38.8739, 115.4646},
    };

    /** The driver's cars for clock-in, as (uid -> plates) in the order they were first used. */
    static final Map<String, List<String>> CARS = new LinkedHashMap<>();
    /** Every clock-in or -out accepted: uid, carnum, cardType (21 on, 22 off), lat, lng, addr, time. */
    public static final List<Map<String, String>> PUNCHES = new ArrayList<>();
    /** Events reported, by event id: the report's fields plus "photos" and "voices" received. */
    public static final Map<String, Map<String, Object>> EVENTS = new LinkedHashMap<>();
    /** Cash-desk transactions asked to prepay: transID -> amount (fen). */
    public static final Map<String, Integer> PREPAYS = new LinkedHashMap<>();

    /** The event types (EventItem's codes) and their names. */
    private static final String[][] EVENT_TYPES = {{"101", "堵车"}, {"102", "天气"}, {"103", "查验"}, {"104", "车辆故障"},
            {"105", "道路封闭"}, {"106", "交通事故"}, {"107", "装车"}, {"108", "卸车"}};

    static {
        CARS.put(Backend.DRIVER_UID, new ArrayList<>(List.of("京A12345", "京B67890")));
        // the loading the driver reported for task T1001
        Map<String, Object> loading = event("E5001");
        loading.put("uid", Backend.DRIVER_UID);
        loading.put("event_type", "107");
        loading.put("event_time", "2024-05-20 08:40:00");
        loading.put("weight", "20");
        loading.put("carnum", "京A12345");
        loading.put("taskcode", "T1001");
        loading.put("addr", addressOf(39.0842, 117.2009));
    }

    static String eventName(String type) {
        for (String[] t : EVENT_TYPES) {
            if (t[0].equals(type)) {
                return t[1];
            }
        }
        return "事件";
    }

    static String addressOf(double lat, double lng) {
        for (Object[] place : PLACES) {
            if (Math.abs((double) place[1] - lat) < 0.05 && Math.abs((double) place[2] - lng) < 0.05) {
                return (String) place[0];
            }
        }
        return String.format("北纬%.4f 东经%.4f附近", lat, lng);
    }

    private static double dbl(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** The event's record, made on its first upload or report. */
    private static Map<String, Object> event(String id) {
        return EVENTS.computeIfAbsent(id, k -> {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("photos", new ArrayList<String>());
            e.put("voices", new ArrayList<String>());
            return e;
        });
    }

    /** The file names of a multipart body's file parts. */
    @SuppressWarnings("unchecked")
    private static List<String> fileNames(byte[] body) {
        List<String> names = new ArrayList<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (int at = text.indexOf("filename=\""); at >= 0; at = text.indexOf("filename=\"", at + 1)) {
            int end = text.indexOf('"', at + 10);
            names.add(text.substring(at + 10, end));
        }
        return names;
    }

    static void install(Backend backend) {
        backend.route("v1/truck-driver-lite/geo/addr", req -> {
            double lat = dbl(req.param("lat"));
            double lng = dbl(req.param("lng"));
            if (Double.isNaN(lat) || Double.isNaN(lng)) {
                return TaskRoutes.fail("坐标无效");
            }
            return TaskRoutes.ok(Map.of("formatAddress", addressOf(lat, lng)));
        });
        backend.route("v1/truck-driver-lite/event/punch/carnum", req -> {
            List<Map<String, String>> list = new ArrayList<>();
            synchronized (CARS) {
                for (String car : CARS.getOrDefault(req.param("uid"), List.of())) {
                    list.add(Map.of("carnum", car, "create_time", "2024-05-01 08:00:00"));
                }
            }
            return TaskRoutes.ok(list);
        });
        // Clock-in (21) and clock-out (22): a car is clocked out only by the driver who clocked in on it.
        backend.route("v1/truck-driver-lite/event/punch/card", req -> {
            String uid = req.param("uid");
            String car = req.param("carnum");
            String type = req.param("cardType");
            double lat = dbl(req.param("lat"));
            double lng = dbl(req.param("lng"));
            if (car == null || car.isEmpty() || Double.isNaN(lat)) {
                return TaskRoutes.fail("参数错误");
            }
            synchronized (PUNCHES) {
                String last = null;
                for (Map<String, String> p : PUNCHES) {
                    if (p.get("carnum").equals(car)) {
                        last = p.get("uid") + "/" + p.get("cardType");
                    }
                }
                if ("21".equals(type) && last != null && last.endsWith("/21")) {
                    return TaskRoutes.fail(car + "已上车打卡，请先下车打卡");
                }
                if ("22".equals(type) && (last == null || !last.equals(uid + "/21"))) {
                    return TaskRoutes.fail("您未在" + car + "上车打卡");
                }
                Map<String, String> punch = new LinkedHashMap<>();
                punch.put("uid", uid);
                punch.put("carnum", car);
                punch.put("cardType", type);
                punch.put("lat", String.valueOf(lat));
                punch.put("lng", String.valueOf(lng));
                punch.put("addr", addressOf(lat, lng));
                punch.put("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                PUNCHES.add(punch);
                synchronized (CARS) {
                    List<String> cars = CARS.computeIfAbsent(uid, k -> new ArrayList<>());
                    if (!cars.contains(car)) {
                        cars.add(car);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("addr", punch.get("addr"));
                data.put("carnum", car);
                data.put("curr_time", punch.get("time"));
                data.put("driver_name", Backend.DRIVER_NAME);
                return TaskRoutes.ok(data);
            }
        });
        backend.route("v1/truck-driver-lite/event/report/photo", req -> {
            String id = req.param("eventid");
            if (id == null || id.isEmpty()) {
                return TaskRoutes.fail("事件编号为空");
            }
            synchronized (EVENTS) {
                ((List<String>) event(id).get("photos")).addAll(fileNames(req.body));
            }
            return TaskRoutes.ok(null);
        });
        backend.route("v1/truck-driver-lite/event/report/voice", req -> {
            String id = req.param("eventid");
            List<String> names = fileNames(req.body);
            if (id == null || id.isEmpty() || names.isEmpty()) {
                return TaskRoutes.fail("语音为空");
            }
            synchronized (EVENTS) {
                ((List<String>) event(id).get("voices")).addAll(names);
                event(id).put("duration", req.param("duration"));
            }
            return TaskRoutes.ok(null);
        });
        // The report is taken once its photos and voice have all arrived.
        backend.route("v1/truck-driver-lite/event/report/info", req -> {
            String id = req.param("eventid");
            synchronized (EVENTS) {
                Map<String, Object> e = event(id);
                if (((List<?>) e.get("photos")).size() != TaskRoutes.num(req.param("photo_num"), 0)
                        || ((List<?>) e.get("voices")).size() != TaskRoutes.num(req.param("voice_num"), 0)) {
                    return TaskRoutes.fail("图片或语音未上传完整");
                }
                for (String key : new String[] {"uid", "event_type", "event_lat", "event_lng", "event_time", "remark", "weight", "carnum", "taskcode"}) {
                    e.put(key, req.param(key));
                }
                e.put("addr", addressOf(dbl(req.param("event_lat")), dbl(req.param("event_lng"))));
            }
            return TaskRoutes.ok(null);
        });
        // The cash desk (PaymentApi): login with the user-centre token, then a WeChat prepay for a transaction.
        backend.route("cashdesk-sdk/v0/auth/login/ucentermobile", req -> {
            String body = new String(req.body, StandardCharsets.UTF_8);
            if (!body.contains("\"ucenterToken\":\"" + Backend.DRIVER_TOKEN + "\"")) {
                return "{\"code\":401,\"msg\":\"登录已失效\"}";
            }
            return "{\"code\":0,\"msg\":\"ok\",\"accessToken\":\"cashdesk-" + Backend.DRIVER_UID + "\"}";
        });
        for (String trans : new String[] {"T20240520001", "T20240520002"}) {
            backend.route("cashdesk-sdk/v0/trans/" + trans + "/wxpay/prepay", req -> {
                String body = new String(req.body, StandardCharsets.UTF_8);
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"amount\":(\\d+)").matcher(body);
                if (!m.find() || Integer.parseInt(m.group(1)) <= 0) {
                    return "{\"code\":400,\"msg\":\"金额无效\"}";
                }
                synchronized (PREPAYS) {
                    PREPAYS.put(trans, Integer.parseInt(m.group(1)));
                }
                return "{\"code\":0,\"msg\":\"ok\",\"appId\":\"wx0000000000000000\",\"partnerId\":\"1900000109\","
                        + "\"prepayId\":\"wx" + trans + "\",\"package\":\"Sign=WXPay\",\"nonceStr\":\"n" + trans.hashCode()
                        + "\",\"timestamp\":\"" + (System.currentTimeMillis() / 1000) + "\",\"sign\":\"S" + trans + "\"}";
            });
        }
    }
}
