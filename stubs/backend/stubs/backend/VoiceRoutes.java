// Backend replacement: the routes for voice order alerts and subscriptions.
// Each driver's place and shipper subscriptions and the goods broadcast to the backend's own driver,
// kept in memory. The voice switch is part of the driver's config that AccountRoutes keeps and
// answers (app/action/login/detail).
package stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class VoiceRoutes {
    private static final ObjectMapper JSON = new ObjectMapper();

    /** Places the driver may subscribe to: {id, name, frontName} (the same list for loading and unloading). */
    private static final String[][] PLACES = {
            {"310100", "上海市", "上海"},
            {"320100", "南京市", "江苏"}, {"320500", "苏州市", "江苏"}, {"320200", "无锡市", "江苏"},
            {"330100", "杭州市", "浙江"}, {"330200", "宁波市", "浙江"},
    };
    /** Shippers that publish goods: {informationId, name}. */
    private static final String[][] SHIPPERS = {
            {"9001", "华东物流"}, {"9002", "顺达货运"}, {"9003", "安泰化工"}, {"9004", "远航钢铁"},
    };

    /** The guide pictures' placeholder: a plain light grey PNG of 36 x 64. */
    private static final String GUIDE_IMAGE = Backend.BYTES + "iVBORw0KGgoAAAANSUhEUgAAACQAAABACAIAAAD9B0KDAAAANElEQVR42u3NQREAAAwCIPuHNYMtdntAAdJDkclkMplMJpPJZDKZTCaTyWQymUwmk8l+ZwNmiht4eeAPoQAAAABJRU5ErkJggg==";

    /** The backend's own driver's subscriptions by type (START_PLACE, TO_PLACE, INFO_USER): id -> name. */
    public static final Map<String, LinkedHashMap<String, String>> SUBS = new HashMap<>();
    /** Each driver's subscriptions, as SUBS, by his phone. */
    public static final Map<String, Map<String, LinkedHashMap<String, String>>> SUBSCRIBERS = new HashMap<>();
    /** Records broadcast to the backend's own driver, newest first. */
    public static final List<ObjectNode> RECORDS = new ArrayList<>();

    private VoiceRoutes() {
    }

    /** Puts the driver back to the seed state: Shanghai to Hangzhou, one shipper, three records. */
    public static synchronized void reset() {
        SUBS.clear();
        SUBS.put("START_PLACE", new LinkedHashMap<>(Map.of("310100", "上海市")));
        SUBS.put("TO_PLACE", new LinkedHashMap<>(Map.of("330100", "杭州市")));
        SUBS.put("INFO_USER", new LinkedHashMap<>(Map.of("9001", "华东物流")));
        SUBSCRIBERS.clear();
        SUBSCRIBERS.put(Backend.DRIVER_PHONE, SUBS);
        RECORDS.clear();
        broadcast("G1001", "家电", 3500.0, "车", "苏州", "杭州", "13米平板", "06-01 07:00");
        broadcast("G1002", "化肥", null, "面议", "上海", "杭州", "", "06-01 07:30");
        broadcast("G1003", "钢材", 120.0, "吨", "上海", "宁波", "9.6米厢式", "06-01 08:00");
    }

    /** The driver's voice switch ("on"/"off") in the production environment's config. */
    public static String voiceSwitch() {
        return String.valueOf(AccountRoutes.CONFIGS.get("prod/" + Backend.DRIVER_PHONE).get("voiceSwitch"));
    }

    public static void setVoiceSwitch(String value) {
        AccountRoutes.CONFIGS.get("prod/" + Backend.DRIVER_PHONE).put("voiceSwitch", value);
    }

    /** The server broadcasts a new goods record to the driver (newest first). */
    public static synchronized ObjectNode broadcast(String goodsNo, String goodsName, Double price, String priceUnit,
                                                    String from, String to, String carModel, String backTime) {
        ObjectNode record = JSON.createObjectNode();
        record.put("goodsNo", goodsNo).put("goodsName", goodsName).put("price", price).put("priceUnit", priceUnit)
                .put("startPlace", from).put("startPlaceAbbr", from).put("toPlace", to).put("toPlaceAbbr", to)
                .put("carModel", carModel).put("backTime", backTime).put("pricingMethod", 1);
        RECORDS.add(0, record);
        return record;
    }

    static void install(Backend backend) {
        reset();
        backend.route("app/action/broadcast/switch", req -> {
            JsonNode body = body(req);
            String value = body.path("voiceSwitch").asText();
            Map<String, Object> config = AccountRoutes.CONFIGS.get(req.env + "/" + body.path("phone").asText());
            if (config == null || !(value.equals("on") || value.equals("off"))) {
                return fail("参数错误");
            }
            config.put("voiceSwitch", value);
            return ok(JSON.createObjectNode().put("voiceSwitch", value));
        });
        backend.route("app/subscribed/index", req -> {
            Map<String, LinkedHashMap<String, String>> subs = subsOf(req.env, req.param("phone"));
            if (subs == null) {
                return fail("用户不存在");
            }
            synchronized (VoiceRoutes.class) {
                ObjectNode data = JSON.createObjectNode();
                data.set("goodsSub", JSON.valueToTree(subs.get("INFO_USER").values()));
                data.set("startPlaceSub", JSON.valueToTree(subs.get("START_PLACE").values()));
                data.set("toPlaceSub", JSON.valueToTree(subs.get("TO_PLACE").values()));
                return ok(data);
            }
        });
        backend.route("app/subscribed/broadcast", req -> {
            int pageSize = Integer.parseInt(req.param("pageSize") == null ? "10" : req.param("pageSize"));
            if (subsOf(req.env, req.param("phone")) == null) {
                return fail("用户不存在");
            }
            synchronized (VoiceRoutes.class) {
                List<ObjectNode> records = Backend.DRIVER_PHONE.equals(req.param("phone")) ? RECORDS : List.of();
                return ok(JSON.valueToTree(records.subList(0, Math.min(pageSize, records.size()))));
            }
        });
        backend.route("app/subscribed/address/list", req -> {
            Map<String, LinkedHashMap<String, String>> all = subsOf(req.env, req.param("phone"));
            Map<String, String> subs = all == null ? null : all.get(req.param("type"));
            if (subs == null || req.param("type").equals("INFO_USER")) {
                return fail("参数错误");
            }
            ArrayNode lists = JSON.createArrayNode();
            for (String[] place : PLACES) {
                lists.addObject().put("id", place[0]).put("name", place[1]).put("frontName", place[2])
                        .put("checked", subs.containsKey(place[0]));
            }
            ObjectNode data = JSON.createObjectNode();
            data.set("lists", lists);
            return ok(data);
        });
        backend.route("app/subscribed/info/list", req -> {
            Map<String, LinkedHashMap<String, String>> all = subsOf(req.env, req.param("phone"));
            if (all == null) {
                return fail("用户不存在");
            }
            Map<String, String> subs = all.get("INFO_USER");
            ObjectNode data = JSON.createObjectNode();
            ArrayNode ordered = data.putArray("ordered");
            ArrayNode noOrder = data.putArray("noOrder");
            for (String[] shipper : SHIPPERS) {
                boolean checked = subs.containsKey(shipper[0]);
                (checked ? ordered : noOrder).addObject().put("informationId", shipper[0]).put("name", shipper[1])
                        .put("checked", checked);
            }
            return ok(data);
        });
        backend.route("app/subscribed/edit", req -> {
            JsonNode body = body(req);
            Map<String, LinkedHashMap<String, String>> all = subsOf(req.env, body.path("phone").asText());
            LinkedHashMap<String, String> subs = all == null ? null : all.get(body.path("type").asText());
            if (subs == null) {
                return fail("参数错误");
            }
            if (body.path("subs").size() == 0) {
                return fail("请至少订阅一项");
            }
            synchronized (VoiceRoutes.class) {
                subs.clear();
                for (JsonNode sub : body.path("subs")) {
                    subs.put(sub.path("id").asText(), sub.path("name").asText());
                }
            }
            return ok(JSON.createObjectNode());
        });
        backend.route("app/driver/getGuide", req -> {
            String model = req.param("phoneModel") == null ? "default" : req.param("phoneModel");
            for (int n = 1; n <= 2; n++) {
                backend.route("guide/" + model + "/" + n + ".png", image -> GUIDE_IMAGE);
            }
            ArrayNode images = JSON.createArrayNode();
            images.addObject().put("imageInfo", "第一步：打开" + model + "手机的设置，找到应用管理")
                    .put("imageStr", "http://127.0.0.1:" + Backend.PORT + "/guide/" + model + "/1.png");
            images.addObject().put("imageInfo", "第二步：允许接单宝自启动和后台运行")
                    .put("imageStr", "http://127.0.0.1:" + Backend.PORT + "/guide/" + model + "/2.png");
            return ok(images);
        });
    }

    /** The subscriptions of the driver with this phone (none yet for a new one), or null if no driver has it. */
    private static synchronized Map<String, LinkedHashMap<String, String>> subsOf(String env, String phone) {
        if (!AccountRoutes.DRIVERS.containsKey(env + "/" + phone)) {
            return null;
        }
        return SUBSCRIBERS.computeIfAbsent(phone, p -> {
            Map<String, LinkedHashMap<String, String>> subs = new HashMap<>();
            for (String type : new String[] {"START_PLACE", "TO_PLACE", "INFO_USER"}) {
                subs.put(type, new LinkedHashMap<>());
            }
            return subs;
        });
    }

    private static JsonNode body(Backend.Request req) {
        try {
            return JSON.readTree(req.body);
        } catch (IOException e) {
            return JSON.createObjectNode();
        }
    }

    private static String ok(JsonNode data) {
        ObjectNode reply = JSON.createObjectNode();
        reply.put("code", 0).put("errorMsg", "");
        reply.set("data", data);
        return reply.toString();
    }

    private static String fail(String message) {
        return JSON.createObjectNode().put("code", 1).put("errorMsg", message).toString();
    }
}
