// Backend replacement: the routes for the cashbook: expense types with their icon font,
// bills (save, photos, update, delete, lists by month), the amount total, the driver's cars and the
// truck stops with their addresses. Records live in memory; each answer is computed from them.
package stubs.backend;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class CashbookRoutes {
    private CashbookRoutes() {
    }

    static final String BASE = "v1/truck-driver-lite/bill/";
    private static final ObjectMapper JSON = new ObjectMapper();
    /** The icon font the app downloads: a TTF this machine has. */
    private static final String FONT_FILE = "/usr/share/fonts/truetype/dejavu/DejaVuSansMono.ttf";

    /** Expense types: code (hex, read by the icon font) and name. "000" is "all", sent when all=1. */
    static final String[][] TYPES = {{"001", "加油费"}, {"002", "路桥费"}, {"003", "停车费"}, {"004", "维修费"},
            {"005", "住宿费"}, {"006", "餐饮费"}, {"007", "罚款"}, {"008", "装卸费"}, {"009", "轮胎费"},
            {"00a", "洗车费"}, {"00b", "过磅费"}, {"00c", "其他"}};
    /** The driver's organisations: name, orgcode, orgroot (the tasks' and the service tab's too). */
    static final String[][] ORGS = {{"顺达物流", "200UY1", "200UY1"}, {"远航车队", "200UH2", "200UH2"}};

    public static final List<Map<String, Object>> bills = new ArrayList<>();
    /** The driver's cars with their orgs; TaskRoutes gives each task the org of its car. */
    public static final List<Map<String, Object>> cars = new ArrayList<>();
    /** Every photo upload as it arrived: billId, delState, file part names. */
    public static final List<Map<String, Object>> uploads = new ArrayList<>();
    private static int nextBill = 1;
    private static int nextPhoto = 1;
    private static byte[] font;
    private static String fontMd5;
    /** The minute the stops are counted back from, fixed at the seed so each answer and test sees the same times. */
    private static long stopsFrom;
    private static Backend server;

    static synchronized void install(Backend backend) {
        server = backend;
        seed();
        backend.route(BASE + "typeList", req -> typeList(req));
        backend.route(BASE + "font/" + fontMd5 + ".ttf", req -> Backend.BYTES + Base64.getEncoder().encodeToString(font));
        backend.route(BASE + "amountCount", req -> amountCount());
        backend.route(BASE + "list", req -> list(req));
        backend.route(BASE + "save", req -> save(req));
        backend.route(BASE + "update", req -> update(req));
        backend.route(BASE + "delete", req -> delete(req));
        backend.route(BASE + "photo", req -> photo(req));
        backend.route(BASE + "carnumList", req -> carnumList());
        backend.route(BASE + "addCarnum", req -> addCarnum(req));
        backend.route(BASE + "truckStop", req -> truckStop(req));
        backend.route(BASE + "truckStopAddr", req -> truckStopAddr(req));
    }

    /** Back to the starting records (for tests that need a known state). */
    public static synchronized void seed() {
        bills.clear();
        cars.clear();
        uploads.clear();
        nextBill = 1;
        stopsFrom = System.currentTimeMillis() / 60000 * 60000;
        if (font == null) {
            try {
                font = Files.readAllBytes(Paths.get(FONT_FILE));
                fontMd5 = hex(MessageDigest.getInstance("MD5").digest(font));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        car("鲁A12345", ORGS[0], 2, "2024-05-06 08:00:00");
        car("冀C24680", ORGS[0], 1, "2024-05-01 09:30:00");
        car("鲁B67890", ORGS[1], 2, "2024-04-20 10:00:00");
        // the cars that TaskRoutes' tasks run on
        car("京A12345", ORGS[0], 2, "2024-03-01 08:00:00");
        car("京B67890", ORGS[0], 2, "2024-03-01 08:00:00");
        // {months back, day (or hours back this month, kept within today), type, fen}: six months
        // with bills, the newest this month, and one month among them without any
        int[][] seeds = {{0, 0, 1, 35000}, {0, 0, 6, 1200}, {0, 1, 2, 5000}, {1, 3, 1, 60000},
                {2, 5, 4, 8800}, {3, 8, 3, 2000}, {5, 12, 5, 26000}, {6, 20, 1, 45000}};
        for (int[] s : seeds) {
            Calendar c = Calendar.getInstance();
            if (s[0] > 0) {
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.add(Calendar.MONTH, -s[0]);
                c.set(Calendar.DAY_OF_MONTH, Math.min(s[1] + 3, 28));
                c.set(Calendar.HOUR_OF_DAY, 10 + s[2]);
            } else {
                c.add(Calendar.HOUR_OF_DAY, -Math.min(1 + s[1], c.get(Calendar.HOUR_OF_DAY)));
            }
            Map<String, Object> bill = newBill(s[0] == 2 ? cars.get(2) : cars.get(0));
            String time = fmt("yyyy-MM-dd HH:mm:ss", c.getTime());
            bill.put("category", TYPES[s[2] - 1][0]);
            bill.put("categoryName", TYPES[s[2] - 1][1]);
            bill.put("costPrice", (long) s[3]);
            bill.put("startTime", time);
            bill.put("endTime", time);
            bill.put("addr", "");
            bill.put("remark", "");
            bills.add(bill);
        }
    }

    private static void car(String carnum, String[] org, int origin, String updated) {
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("carnum", carnum);
        car.put("orgName", org[0]);
        car.put("orgcode", org[1]);
        car.put("orgroot", org[2]);
        car.put("origin", origin);
        car.put("update_time", updated);
        cars.add(car);
    }

    private static Map<String, Object> newBill(Map<String, Object> car) {
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("billId", "B" + (1000 + nextBill++));
        bill.put("carnum", car.get("carnum"));
        bill.put("orgcode", car.get("orgcode"));
        bill.put("orgName", car.get("orgName"));
        bill.put("orgroot", car.get("orgroot"));
        bill.put("billPhoto", new ArrayList<String>());
        bill.put("billNum", 0);
        return bill;
    }

    private static synchronized String typeList(Backend.Request req) {
        List<Map<String, Object>> types = new ArrayList<>();
        if ("1".equals(req.param("all"))) {
            types.add(Map.of("code", "000", "name", "全部"));
        }
        for (String[] t : TYPES) {
            types.add(Map.of("code", t[0], "name", t[1]));
        }
        return ok(Map.of("type", types, "md5", fontMd5, "version", "3", "fontUrl", base(req) + BASE + "font/" + fontMd5 + ".ttf"));
    }

    private static synchronized String amountCount() {
        long sum = 0;
        long month = 0;
        String thisMonth = fmt("yyyy-MM", new Date());
        for (Map<String, Object> bill : bills) {
            sum += ((Number) bill.get("costPrice")).longValue();
            if (((String) bill.get("endTime")).startsWith(thisMonth)) {
                month += ((Number) bill.get("costPrice")).longValue();
            }
        }
        return ok(Map.of("amountSum", sum, "amountCheck", month));
    }

    /**
     * Bills by month, newest first: the months that hold bills, starting at billTime's month
     * (direction 4, and the v2 list), before it (2) or after it (1), at most `months` of them.
     * v2 lists each day's bills; v1 groups each day's bills by category.
     */
    @SuppressWarnings("unchecked")
    private static synchronized String list(Backend.Request req) {
        String billTime = req.param("billTime");
        if (billTime == null || billTime.length() < 7) {
            return fail(40001, "账单时间错误");
        }
        String anchor = billTime.substring(0, 7);
        int months = req.param("months") == null ? 1 : Integer.parseInt(req.param("months"));
        String direction = req.param("direction") == null ? "4" : req.param("direction");
        boolean v2 = "v2".equals(req.param("version"));
        TreeMap<String, TreeMap<String, List<Map<String, Object>>>> byMonth = new TreeMap<>();
        for (Map<String, Object> bill : bills) {
            String end = (String) bill.get("endTime");
            String month = end.substring(0, 7);
            int cmp = month.compareTo(anchor);
            if ("1".equals(direction) ? cmp > 0 : "2".equals(direction) ? cmp < 0 : cmp <= 0) {
                byMonth.computeIfAbsent(month, k -> new TreeMap<>())
                        .computeIfAbsent(end.substring(0, 10), k -> new ArrayList<>()).add(bill);
            }
        }
        List<String> chosen = new ArrayList<>("1".equals(direction) ? byMonth.navigableKeySet() : byMonth.descendingKeySet());
        chosen = new ArrayList<>(chosen.subList(0, Math.min(months, chosen.size())));
        chosen.sort((a, b) -> b.compareTo(a));
        List<Map<String, Object>> monthList = new ArrayList<>();
        for (String month : chosen) {
            List<Map<String, Object>> days = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> day : byMonth.get(month).descendingMap().entrySet()) {
                List<Map<String, Object>> items = new ArrayList<>(day.getValue());
                items.sort((a, b) -> ((String) b.get("endTime")).compareTo((String) a.get("endTime")));
                Object list = items;
                if (!v2) {
                    Map<String, Map<String, Object>> categories = new LinkedHashMap<>();
                    for (Map<String, Object> item : items) {
                        Map<String, Object> category = categories.computeIfAbsent((String) item.get("category"), k -> {
                            Map<String, Object> c = new LinkedHashMap<>();
                            c.put("category", k);
                            c.put("categoryName", item.get("categoryName"));
                            c.put("list", new ArrayList<>());
                            return c;
                        });
                        ((List<Object>) category.get("list")).add(item);
                    }
                    list = new ArrayList<>(categories.values());
                }
                days.add(Map.of("day", day.getKey(), "list", list));
            }
            monthList.add(Map.of("month", month, "list", days));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", monthList);
        if (!chosen.isEmpty()) {
            data.put("startTime", chosen.get(chosen.size() - 1));
            data.put("endTime", chosen.get(0));
        }
        return ok(data);
    }

    private static synchronized String save(Backend.Request req) {
        String category = req.param("category");
        String[] type = type(category);
        if (type == null) {
            return fail(40002, "请选择记账类型");
        }
        long cost = parseLong(req.param("costPrice"));
        if (cost <= 0) {
            return fail(40003, "金额必须大于0");
        }
        Map<String, Object> car = findCar(req.param("carnum"));
        if (car == null || !car.get("orgcode").equals(req.param("orgcode"))) {
            return fail(40004, "车牌号不存在");
        }
        // a day alone (the older screens send one) stands for its midnight
        String end = req.param("endTime");
        if (end == null || !end.matches("\\d{4}-\\d\\d-\\d\\d( \\d\\d:\\d\\d(:\\d\\d)?)?")) {
            return fail(40001, "账单时间错误");
        }
        end = (end + " 00:00:00".substring(end.length() - 10)).substring(0, 19);
        Map<String, Object> bill = newBill(car);
        bill.put("uid", req.param("uid"));
        bill.put("category", category);
        bill.put("categoryName", type[1]);
        bill.put("costPrice", cost);
        bill.put("startTime", end);
        bill.put("endTime", end);
        bill.put("addr", req.param("addr"));
        bill.put("remark", req.param("remark"));
        bill.put("billNum", (int) parseLong(req.param("billNum")));
        bill.put("lat", parseFloat(req.param("lat")));
        bill.put("lng", parseFloat(req.param("lng")));
        bill.put("stop_addr", req.param("stopAddr"));
        bill.put("taskcode", req.param("taskcode"));
        bill.put("app", req.param("app"));
        bills.add(bill);
        return ok(bill);
    }

    /** updateContent: the edited bills as a JSON list; all are checked before any is changed. */
    private static synchronized String update(Backend.Request req) {
        List<Map<String, Object>> items;
        try {
            items = JSON.readValue(req.param("updateContent"), new TypeReference<List<Map<String, Object>>>() {
            });
        } catch (Exception e) {
            return fail(40005, "更新内容格式错误");
        }
        for (Map<String, Object> item : items) {
            if (findBill((String) item.get("billId")) == null) {
                return fail(40006, "账单不存在");
            }
            if (type((String) item.get("category")) == null || !(item.get("costPrice") instanceof Number)
                    || ((Number) item.get("costPrice")).longValue() <= 0) {
                return fail(40003, "类型或金额错误");
            }
        }
        for (Map<String, Object> item : items) {
            Map<String, Object> bill = findBill((String) item.get("billId"));
            for (String key : new String[] {"category", "costPrice", "startTime", "endTime", "addr", "remark", "lat", "lng",
                    "stop_addr", "billPhoto"}) {
                if (item.containsKey(key)) {
                    bill.put(key, item.get(key));
                }
            }
            bill.put("categoryName", type((String) bill.get("category"))[1]);
            bill.put("billNum", ((List<?>) bill.get("billPhoto")).size());
        }
        return ok(null);
    }

    private static synchronized String delete(Backend.Request req) {
        Map<String, Object> bill = findBill(req.param("billId"));
        if (bill == null) {
            return fail(40006, "账单不存在");
        }
        bills.remove(bill);
        return ok(null);
    }

    /** Multipart photos of one bill (billId and uid in the query). delState=1 adds to its photos, else they replace them. */
    @SuppressWarnings("unchecked")
    private static synchronized String photo(Backend.Request req) {
        Map<String, Object> bill = findBill(req.param("billId"));
        if (bill == null) {
            return fail(40006, "账单不存在");
        }
        Map<String, byte[]> parts = multipart(req.body);
        if (parts.isEmpty()) {
            return fail(40007, "没有照片");
        }
        List<String> urls = new ArrayList<>();
        for (byte[] file : parts.values()) {
            String name = BASE + "img/" + bill.get("billId") + "_" + nextPhoto++ + ".jpg";
            String image = Backend.BYTES + Base64.getEncoder().encodeToString(file);
            server.route(name, r -> image);
            urls.add(base(req) + name);
        }
        List<String> photos = (List<String>) bill.get("billPhoto");
        if (!"1".equals(req.param("delState"))) {
            photos.clear();
        }
        photos.addAll(urls);
        bill.put("billNum", photos.size());
        uploads.add(Map.of("billId", bill.get("billId"), "delState", String.valueOf(req.param("delState")),
                "parts", new ArrayList<>(parts.keySet())));
        return ok(Map.of("billId", bill.get("billId"), "url", urls));
    }

    private static synchronized String carnumList() {
        List<Map<String, Object>> list = new ArrayList<>(cars);
        list.sort((a, b) -> ((String) b.get("update_time")).compareTo((String) a.get("update_time")));
        List<Map<String, Object>> orgs = new ArrayList<>();
        for (String[] org : ORGS) {
            orgs.add(Map.of("orgName", org[0], "orgcode", org[1], "orgroot", org[2], "isNew", 0));
        }
        return ok(Map.of("carnumList", list, "orgList", orgs));
    }

    /** Adds a car to an organisation (named by orgcode or orgroot); a car already there moves to the top. */
    private static synchronized String addCarnum(Backend.Request req) {
        String carnum = req.param("carnum") == null ? "" : req.param("carnum").trim().toUpperCase();
        if (!carnum.matches("[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}")) {
            return fail(40008, "车牌号格式不正确");
        }
        String[] org = null;
        for (String[] o : ORGS) {
            if (o[1].equals(req.param("orgcode")) || o[2].equals(req.param("orgcode"))) {
                org = o;
            }
        }
        if (org == null) {
            return fail(40009, "机构不存在");
        }
        Map<String, Object> old = findCar(carnum);
        if (old != null && !old.get("orgcode").equals(org[1])) {
            return fail(40010, "该车牌已属于" + old.get("orgName"));
        }
        cars.remove(old);
        car(carnum, org, "1".equals(req.param("origin")) ? 1 : 2, fmt("yyyy-MM-dd HH:mm:ss", new Date()));
        return ok(null);
    }

    /** A car's stops, newest first: one every five hours, the first an hour before the seed, 23 in all. */
    public static List<Map<String, Object>> stops(String carnum) {
        String[][] places = {{"山东省济南市历城区港沟服务区", "36.6512", "117.1201"}, {"河北省沧州市青县收费站", "38.5836", "116.8039"},
                {"天津市西青区中北镇物流园", "39.1422", "117.0136"}, {"江苏省徐州市铜山区柳泉服务区", "34.4511", "117.2283"},
                {"安徽省宿州市埇桥区停车场", "33.6461", "116.9641"}};
        List<Map<String, Object>> stops = new ArrayList<>();
        long now = stopsFrom;
        int shift = Math.abs(carnum.hashCode()) % places.length;
        for (int k = 0; k < 23; k++) {
            long start = now - 3600_000L - k * 5 * 3600_000L;
            String[] place = places[(k + shift) % places.length];
            Map<String, Object> stop = new LinkedHashMap<>();
            stop.put("addr", place[0]);
            stop.put("lat", Float.parseFloat(place[1]));
            stop.put("lng", Float.parseFloat(place[2]));
            stop.put("date", fmt("yyyy-MM-dd HH:mm:ss", new Date(start)));
            stop.put("timeStamp", start);
            stop.put("stopTime", "停留" + (20 + (k * 7) % 40) + "分钟");
            stops.add(stop);
        }
        return stops;
    }

    private static synchronized String truckStop(Backend.Request req) {
        Map<String, Object> car = findCar(req.param("carnum"));
        if (car == null) {
            return fail(40004, "车牌号不存在");
        }
        List<Map<String, Object>> all = stops((String) car.get("carnum"));
        int page = Math.max(1, (int) parseLong(req.param("pageNo")));
        int from = Math.min((page - 1) * 10, all.size());
        return ok(Map.of("pageNo", page, "pageSize", 10, "totalCount", all.size(),
                "result", all.subList(from, Math.min(from + 10, all.size()))));
    }

    /** The car's stop that began within two hours before the given time (minute or second precision). */
    private static synchronized String truckStopAddr(Backend.Request req) {
        Map<String, Object> car = findCar(req.param("carnum"));
        String time = req.param("stopTime");
        if (car == null || time == null || time.length() < 16) {
            return fail(40004, "车牌号或时间错误");
        }
        long at;
        try {
            at = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(time.substring(0, 16)).getTime();
        } catch (Exception e) {
            return fail(40001, "时间格式错误");
        }
        for (Map<String, Object> stop : stops((String) car.get("carnum"))) {
            long start = (Long) stop.get("timeStamp");
            if (start <= at && at - start <= 2 * 3600_000L) {
                return ok(stop);
            }
        }
        return ok(Map.of());
    }

    // ---- helpers

    private static String base(Backend.Request req) {
        return "http://127.0.0.1:" + Backend.PORT + ("prod".equals(req.env) ? "/" : "/" + req.env + "/");
    }

    private static String[] type(String code) {
        for (String[] t : TYPES) {
            if (t[0].equals(code)) {
                return t;
            }
        }
        return null;
    }

    private static Map<String, Object> findBill(String billId) {
        for (Map<String, Object> bill : bills) {
            if (bill.get("billId").equals(billId)) {
                return bill;
            }
        }
        return null;
    }

    static Map<String, Object> findCar(String carnum) {
        for (Map<String, Object> car : cars) {
            if (car.get("carnum").equals(carnum)) {
                return car;
            }
        }
        return null;
    }

    /** The file parts of a multipart body (its first line names the boundary): part name -> bytes. */
    static Map<String, byte[]> multipart(byte[] body) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int eol = text.indexOf("\r\n");
        if (!text.startsWith("--") || eol < 0) {
            return parts;
        }
        String boundary = text.substring(0, eol);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find() || !part.substring(0, head).contains("filename=")) {
                continue;
            }
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            parts.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return parts;
    }

    private static String ok(Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 0);
        out.put("message", "success");
        out.put("sub_code", 0);
        out.put("sub_msg", "");
        out.put("data", data);
        return json(out);
    }

    private static String fail(int subCode, String msg) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 0);
        out.put("message", "success");
        out.put("sub_code", subCode);
        out.put("sub_msg", msg);
        return json(out);
    }

    private static String json(Object value) {
        try {
            return JSON.writeValueAsString(value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String fmt(String pattern, Date date) {
        return new SimpleDateFormat(pattern).format(date);
    }

    private static long parseLong(String s) {
        try {
            return s == null ? 0 : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static float parseFloat(String s) {
        try {
            return s == null ? 0 : Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}
