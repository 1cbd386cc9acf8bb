// Backend replacement: the routes for the Me tab: profile, settings, messages, feedback, updates, org list, red dots.
package stubs.backend;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MeRoutes {
    private static final ObjectMapper JSON = new ObjectMapper();

    /** Messages by uid (G7Message's fields), newest first. */
    public static final Map<String, List<Map<String, Object>>> MESSAGES = new LinkedHashMap<>();
    /** Feedback submitted: uid, title, contents. */
    public static final List<Map<String, String>> FEEDBACK = new ArrayList<>();
    /** Avatar uploads: uid to the head URL (the last one counts). */
    public static final Map<String, String> HEADS = new LinkedHashMap<>();
    /** Share links made (phone/userId of the sharer) and the number of drivers each sharer invited. */
    public static final List<Map<String, Object>> SHARE_LINKS = new ArrayList<>();
    public static final Map<String, Integer> INVITED = new LinkedHashMap<>();
    /** The orgs of each uid (orgcode, orgName, orgroot, isNew) and each org's service modules. */
    public static final Map<String, List<Map<String, Object>>> ORGS = new LinkedHashMap<>();
    public static final Map<String, List<Map<String, Object>>> MODULES = new LinkedHashMap<>();
    /** The orgs that driver/info last reported to each uid, and the org whose modules each uid last loaded (his current one). */
    public static final Map<String, List<Map<String, Object>>> ANSWERED = new LinkedHashMap<>();
    public static final Map<String, String> CURRENT = new LinkedHashMap<>();
    /** Red dots by uid: the dot's code (e.g. "311", "31") to 1 shown / 0 cleared. */
    public static final Map<String, Map<String, Integer>> RED_DOTS = new LinkedHashMap<>();
    /** Files served under "download/" (the update packages that AccountRoutes.release names): name to content. */
    public static final Map<String, String> FILES = new LinkedHashMap<>();
    /** The fleet-leader identity that verifyCaptain gave the account (captainCard, captainName, captainPhone), or null. */
    public static Map<String, Object> captain;
    /** The role the account last switched to (changeRole); null: its first role. */
    public static String currentRole;

    private MeRoutes() {
    }

    /** Back to the starting rows. */
    public static synchronized void reset() {
        MESSAGES.clear();
        FEEDBACK.clear();
        HEADS.clear();
        SHARE_LINKS.clear();
        INVITED.clear();
        ORGS.clear();
        MODULES.clear();
        ANSWERED.clear();
        CURRENT.clear();
        RED_DOTS.clear();
        captain = null;
        currentRole = null;
        RED_DOTS.put(Backend.DRIVER_UID, new LinkedHashMap<>(Map.of("311", 1)));
        List<Map<String, Object>> messages = new ArrayList<>();
        messages.add(message("M3", 1, "运单已签收", "运单 YD20240603 已由收货方签收", "2024-06-03 10:00:00"));
        messages.add(message("M2", 1, "新任务提醒", "您有一个新的运输任务，请及时查看", "2024-06-02 09:00:00"));
        messages.add(message("M1", 1, "系统通知", "接单宝新版本已上线", "2024-06-01 08:00:00"));
        MESSAGES.put(Backend.DRIVER_UID, messages);
        INVITED.put(Backend.DRIVER_UID, 2);
        List<Map<String, Object>> orgs = new ArrayList<>();
        // the orgs of the cashbook's cars and the tasks (CashbookRoutes.ORGS)
        orgs.add(map("orgcode", "200UY1", "orgName", "顺达物流", "orgroot", "200UY1", "isNew", 0));
        orgs.add(map("orgcode", "200UH2", "orgName", "远航车队", "orgroot", "200UH2", "isNew", 1));
        ORGS.put(Backend.DRIVER_UID, orgs);
        MODULES.put("200UY1", new ArrayList<>(List.of(
                module(1, "任务", "task://", null),
                module(2, "事件上报", "event_report://", null),
                module(3, "打卡", "punch_card://", null),
                module(4, "记账本", "bill://", null),
                module(5, "油卡服务", "http", "http://127.0.0.1:" + Backend.PORT + "/web/oil.html"))));
        MODULES.put("200UH2", new ArrayList<>(List.of(module(1, "任务", "task://", null))));
        // an org that the driver is not in yet
        MODULES.put("200UK3", new ArrayList<>(List.of(module(3, "打卡", "punch_card://", null), module(4, "记账本", "bill://", null))));
        if (FILES.isEmpty()) {
            FILES.put("jiedanbao-2.2.8.apk", apkWithLeadingZeroMd5());
        }
    }

    static void install(Backend backend) {
        reset();
        // The login info that the Me tab reads: the account of the token, its roles and name from the driver
        // records of the verification part.
        backend.route("router:ntocc-contract.contract.getLoginInfo", req -> {
            Map<String, Object> account = AccountRoutes.driverByToken(req.env, req.headers.get("token"));
            if (account == null || !account.get("uid").equals(req.param("uid"))) {
                return base(1, 1001, "用户不存在", null);
            }
            Map<String, Object> driver = VerifyRoutes.driverOf(req);
            List<String> roles = roles(driver);
            String role = roles.contains(currentRole) ? currentRole : roles.isEmpty() ? null : roles.get(0);
            String phone = (String) account.get("phone");
            return base(0, 0, null, map("phone", phone, "nickName", "司机" + phone.substring(7),
                    "driverName", driver == null ? null : driver.get("driverName"),
                    "driverCard", driver == null ? null : driver.get("driverCard"),
                    "allRole", String.join(",", roles), "currentRole", role,
                    "weChatBind", false, "weChatHeadImage", null));
        });
        // Fleet-leader verification (the ID card's two sides uploaded to OSS) and the switch between the roles held.
        backend.route("router:capacity-scraping.CaptainVerifyService.verifyCaptain", req -> {
            if (!VerifyRoutes.uploads.containsKey(req.param("idCardFront")) || !VerifyRoutes.uploads.containsKey(req.param("idCardBack"))) {
                return base(1, 260100010, "图片不存在，请重新上传", null);
            }
            synchronized (MeRoutes.class) {
                captain = map("captainCard", req.param("captainCard"), "captainName", req.param("captainName"),
                        "captainPhone", req.param("captainPhone"));
            }
            return base(0, 0, null, map());
        });
        backend.route("router:ntocc-ucenter.RoleService.changeRole", req -> {
            if (!roles(VerifyRoutes.driverOf(req)).contains(req.param("roleName"))) {
                return base(1, 1002, "无此角色", null);
            }
            currentRole = req.param("roleName");
            return base(0, 0, null, map());
        });
        // Share link and invite count (JdbResultEntity).
        backend.route("app/openInstall/createShareUrl", req -> {
            Map<?, ?> body = read(req.body);
            synchronized (MeRoutes.class) {
                Map<String, Object> link = new LinkedHashMap<>();
                link.put("userId", body.get("userId"));
                link.put("phone", body.get("phone"));
                SHARE_LINKS.add(link);
                return jdb(0, null, "http://127.0.0.1:" + Backend.PORT + "/web/share.html?inviter=" + body.get("userId")
                        + "&n=" + SHARE_LINKS.size());
            }
        });
        backend.route("app/openInstall/shareCount", req -> jdb(0, null, INVITED.getOrDefault(req.param("userId"), 0)));
        // Messages: the page of one type older than the cursor, marking read, deleting.
        backend.route("v1/truck-driver-lite/message/list", req -> {
            synchronized (MeRoutes.class) {
                List<Map<String, Object>> out = new ArrayList<>();
                String cursor = req.param("sentTime");
                int limit = Integer.parseInt(req.param("limit"));
                for (Map<String, Object> m : MESSAGES.getOrDefault(req.param("uid"), List.of())) {
                    if (String.valueOf(m.get("msgType")).equals(req.param("msgType"))
                            && (cursor == null || cursor.isEmpty() || ((String) m.get("sentTime")).compareTo(cursor) < 0)
                            && out.size() < limit) {
                        out.add(m);
                    }
                }
                boolean unread = out.stream().anyMatch(m -> (int) m.get("status") == 0);
                return base(0, 0, null, map("list", out, "redDot", unread));
            }
        });
        backend.route("v1/truck-driver-lite/message/status", req -> {
            synchronized (MeRoutes.class) {
                for (Map<String, Object> m : MESSAGES.getOrDefault(req.param("uid"), List.of())) {
                    if (m.get("msgId").equals(req.param("msgId"))) {
                        m.put("status", 1);
                        return base(0, 0, null, map("msgId", m.get("msgId")));
                    }
                }
                return base(0, 404, "消息不存在", null);
            }
        });
        backend.route("v1/truck-driver-lite/message/delete", req -> {
            synchronized (MeRoutes.class) {
                List<String> ids = Arrays.asList(req.param("msgIds").split(","));
                List<Map<String, Object>> list = MESSAGES.getOrDefault(req.param("uid"), new ArrayList<>());
                int before = list.size();
                list.removeIf(m -> ids.contains(m.get("msgId")));
                return before == list.size() ? base(0, 404, "消息不存在", null)
                        : base(0, 0, null, map("deleted", before - list.size()));
            }
        });
        // Feedback.
        backend.route("v1/truck-driver-lite/driver/feedback", req -> {
            String contents = req.param("contents");
            if (contents == null || contents.trim().isEmpty()) {
                return base(0, 400, "反馈内容不能为空", null);
            }
            synchronized (MeRoutes.class) {
                FEEDBACK.add(Map.of("uid", String.valueOf(req.param("uid")), "title", String.valueOf(req.param("title")),
                        "contents", contents));
                return base(0, 0, null, map("id", FEEDBACK.size()));
            }
        });
        // Avatar upload (multipart picture, uid in the query).
        backend.route("v1/truck-driver-lite/driver/head", req -> {
            String body = new String(req.body, StandardCharsets.ISO_8859_1);
            String uid = req.param("uid");
            if (uid == null || !body.contains("filename=")) {
                return base(0, 400, "缺少头像", null);
            }
            String url = "http://127.0.0.1:" + Backend.PORT + "/files/head-" + uid + "-" + req.body.length + ".png";
            synchronized (MeRoutes.class) {
                HEADS.put(uid, url);
            }
            return base(0, 0, null, map("head", url, "uid", uid));
        });
        // Orgs and their service modules.
        backend.route("v1/truck-driver-lite/driver/info", req -> {
            synchronized (MeRoutes.class) {
                List<Map<String, Object>> orgs = ORGS.getOrDefault(req.param("uid"), List.of());
                Map<String, Object> first = orgs.isEmpty() ? Map.of() : orgs.get(0);
                // the orgs dropped and added since the last answer to this uid
                List<Map<String, Object>> last = ANSWERED.put(req.param("uid"), new ArrayList<>(orgs));
                return base(0, 0, null, map("orgList", orgs, "orgState", map("remove", lacking(last, orgs, req.param("uid")),
                        "add", lacking(orgs, last, req.param("uid"))),
                        "orgRedDot", (int) orgs.stream().filter(o -> (int) o.get("isNew") == 1).count(),
                        "driver", map("uid", req.param("uid"), "orgcode", first.get("orgcode"), "phone", Backend.DRIVER_PHONE,
                                "orgroot", first.get("orgroot"), "org_name", first.get("orgName"), "head", HEADS.get(req.param("uid")))));
            }
        });
        backend.route("v1/truck-driver-lite/org/info", req -> base(0, 0, null,
                map("orgList", ORGS.getOrDefault(req.param("uid"), List.of()))));
        backend.route("v1/truck-driver-lite/driver/config", req -> {
            String orgcode = req.param("orgcode");
            for (Map<String, Object> org : ORGS.getOrDefault(req.param("uid"), List.of())) {
                if (org.get("orgcode").equals(orgcode)) {
                    CURRENT.put(req.param("uid"), orgcode);
                    return base(0, 0, null, map("uid", req.param("uid"), "orgcode", orgcode, "orgName", org.get("orgName"),
                            "orgroot", org.get("orgroot"), "modules", MODULES.getOrDefault(orgcode, List.of()), "configVersion", "1"));
                }
            }
            return base(0, 403, "不属于该组织", null);
        });
        // Red dots: the list of a uid and clearing one by code.
        backend.route("v1/truck-driver-lite/red/dot/list", req -> {
            synchronized (MeRoutes.class) {
                List<Map<String, Object>> out = new ArrayList<>();
                RED_DOTS.getOrDefault(req.param("uid"), Map.of()).forEach((code, dot) -> out.add(map("code", code, "redDot", dot)));
                return base(0, 0, null, out);
            }
        });
        backend.route("v1/truck-driver-lite/red/dot/clear", req -> {
            synchronized (MeRoutes.class) {
                for (Map<String, Integer> dots : RED_DOTS.values()) {
                    dots.replace(req.param("code"), 0);
                }
                return base(0, 0, null, map("code", req.param("code")));
            }
        });
        // Files (the update package).
        for (String name : new ArrayList<>(FILES.keySet())) {
            backend.route("download/" + name, req -> FILES.get(name));
        }
    }

    /** The admin of an org takes the driver of this uid in. */
    public static synchronized void joinOrg(String uid, String orgcode, String orgName) {
        ORGS.computeIfAbsent(uid, k -> new ArrayList<>()).add(map("orgcode", orgcode, "orgName", orgName, "orgroot", orgcode, "isNew", 1));
    }

    /** The admin of an org drops the driver of this uid from it. */
    public static synchronized void dropFromOrg(String uid, String orgcode) {
        ORGS.getOrDefault(uid, new ArrayList<>()).removeIf(org -> org.get("orgcode").equals(orgcode));
    }

    /** The orgs of from that to lacks (none before a first answer), isCurr 1 for the uid's current org. */
    private static List<Map<String, Object>> lacking(List<Map<String, Object>> from, List<Map<String, Object>> to, String uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> org : from == null || to == null ? List.<Map<String, Object>>of() : from) {
            if (to.stream().noneMatch(o -> o.get("orgcode").equals(org.get("orgcode")))) {
                out.add(map("orgcode", org.get("orgcode"), "orgName", org.get("orgName"), "orgroot", org.get("orgroot"),
                        "isCurr", org.get("orgcode").equals(CURRENT.get(uid)) ? 1 : 0));
            }
        }
        return out;
    }

    /** The MD5 of a served file, in 32 hex digits. */
    public static String md5(String content) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A stand-in package of a few KB whose MD5 starts with a zero digit. */
    private static String apkWithLeadingZeroMd5() {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < 200; i++) {
            body.append("PK jiedanbao 2.2.8 classes.dex line ").append(i).append('\n');
        }
        for (int n = 0; ; n++) {
            String content = body + "#" + n + "\n";
            if (md5(content).startsWith("0")) {
                return content;
            }
        }
    }

    private static Map<String, Object> message(String id, int type, String title, String content, String time) {
        return map("msgId", id, "msgType", type, "bizType", 0, "title", title, "subTitle", content, "msgContent", content,
                "msgFormat", 0, "sentTime", time, "status", 0);
    }

    private static Map<String, Object> module(int id, String name, String scheme, String url) {
        return map("moduleId", id, "moduleName", name, "moduleIcon", null, "moduleDesc", name, "moduleReleaseTime", "2024-01-01",
                "isNew", 0, "guideUrl", "http://127.0.0.1:" + Backend.PORT + "/web/rules.html?moduleId=" + id, "scheme", scheme, "url", url);
    }

    /** The roles the account holds: a driver once his own phone's driver record stands, a leader once verified. */
    private static synchronized List<String> roles(Map<String, Object> driver) {
        List<String> roles = new ArrayList<>();
        if (driver != null) {
            roles.add("DRIVER");
        }
        if (captain != null) {
            roles.add("CAPTAIN");
        }
        return roles;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<?, ?> read(byte[] body) {
        try {
            return body.length == 0 ? Map.of() : JSON.readValue(body, Map.class);
        } catch (java.io.IOException e) {
            return Map.of();
        }
    }

    static String base(int code, int subCode, String message, Object data) {
        return json(map("code", code, "message", message == null ? "success" : message, "sub_code", subCode,
                "sub_msg", message, "data", data));
    }

    static String jdb(int code, String errorMsg, Object data) {
        return json(map("code", code, "errorMsg", errorMsg, "data", data));
    }

    static String json(Object value) {
        try {
            return JSON.writeValueAsString(value);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
