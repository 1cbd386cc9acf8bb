// Backend replacement: the routes for sign-in, registration, passwords, phone change, deregistration, login config.
package stubs.backend;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;

public final class AccountRoutes {
    private AccountRoutes() {
    }

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final String[] ENVS = {"prod", "test", "demo"};

    /** Drivers by "env/phone": uid, phone, password, token, name. Each environment is its own server. */
    public static final Map<String, Map<String, Object>> DRIVERS = new LinkedHashMap<>();
    /** The last SMS code sent, by "env/phone". */
    public static final Map<String, String> CODES = new LinkedHashMap<>();
    /** The driver's app config (JdbConfig keys), by "env/phone". */
    public static final Map<String, Map<String, Object>> CONFIGS = new LinkedHashMap<>();
    /** The preference labels a driver saved, by "env/phone". */
    public static final Map<String, List<String>> LABELS = new LinkedHashMap<>();
    /** Device reports (app/action/report) and active reports (app/action/active/report), as sent. */
    public static final List<Map<String, Object>> REPORTS = new ArrayList<>();
    public static final List<Map<String, Object>> ACTIVE = new ArrayList<>();
    /** Tracked user actions (app/action/log: phone, action, source, info). */
    public static final List<Map<String, Object>> EVENTS = new ArrayList<>();
    /** Published app releases: versionCode, versionName, forcible, desc, downloadUrl. */
    public static final List<Map<String, Object>> RELEASES = new ArrayList<>();
    /** Manual settings rows (SettingManualEntity keys), by uid. */
    public static final Map<String, List<Map<String, Object>>> MANUALS = new LinkedHashMap<>();
    /** Waybills in transport, by environment. */
    public static final Map<String, Integer> IN_TRANSPORT = new LinkedHashMap<>();
    /** The preference label groups (DictGroup keys) offered to drivers. */
    static final List<Map<String, Object>> LABEL_GROUPS = new ArrayList<>();

    private static final Random RANDOM = new Random();
    private static int nextUid = 20001;

    static {
        for (String env : ENVS) {
            Map<String, Object> driver = driver(env, Backend.DRIVER_PHONE, Backend.DRIVER_UID, Backend.DRIVER_TOKEN);
            driver.put("password", Backend.DRIVER_PASSWORD);
            driver.put("name", Backend.DRIVER_NAME);
            IN_TRANSPORT.put(env, 2);
        }
        release(220714, "1.1.1", 0, "修复已知问题");
        Map<String, Object> manual = new LinkedHashMap<>();
        manual.put("name", "新手指南");
        manual.put("code", "manual");
        manual.put("url", "http://127.0.0.1:18765/web/manual.html");
        manual.put("redDot", 1);
        manual.put("status", 1);
        MANUALS.put(Backend.DRIVER_UID, new ArrayList<>(List.of(manual)));
        labelGroup("identity", "您的身份", 1, "bbrkc:帮别人开车", "kzjdc:开自己的车", "cdz:车队长");
        labelGroup("liked_goods", "喜欢拉什么样的货源", 3, "hzx:好装卸 排队快", "jsk:结算快 最好现金",
                "hcsl:回程顺路的货源", "zdd:赚得多最重要");
        labelGroup("liked_area", "区域偏好", -1, "bf_round:包府路周边", "ds_out:东胜外环", "bt_past:往包头方向",
                "see_money:都可以 看价格");
    }

    static void install(Backend backend) {
        // Sign-in, login config, preference labels, the main screen's start-up calls.
        backend.route("router:ntocc-contract.contract.sendVerificationCode", req -> {
            String phone = req.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return base(1, "手机号格式不正确", null);
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            synchronized (CODES) {
                CODES.put(req.env + "/" + phone, code);
            }
            return base(0, null, true);
        });
        backend.route("router:ntocc-contract.contract.loginOrRegisterByPhoneAndCode", req -> {
            String phone = req.param("phone");
            if (!takeCode(req.env, phone, req.param("captcha"))) {
                return base(2001, "验证码错误", null);
            }
            Map<String, Object> driver = DRIVERS.get(req.env + "/" + phone);
            if (driver == null) {
                driver = newDriver(req.env, phone);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", driver.get("token"));
            data.put("id", driver.get("uid"));
            data.put("phone", phone);
            return base(0, null, data);
        });
        backend.route("inside:driverLogin", req -> {
            String phone = decrypt(req.param("mobile"));
            String password = decrypt(req.param("password"));
            Map<String, Object> driver = DRIVERS.get(req.env + "/" + phone);
            if (driver == null || !String.valueOf(driver.get("password")).equals(password)) {
                return json(Map.of("code", 10001, "message", "手机号或密码错误"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("_TOKEN", driver.get("token"));
            data.put("result", Map.of("id", driver.get("uid"), "mobile", phone));
            return json(Map.of("code", 0, "message", "登录成功", "data", data));
        });
        backend.route("app/action/report", req -> {
            Map<String, Object> report = body(req);
            synchronized (REPORTS) {
                REPORTS.add(report);
            }
            return jdb(0, null, Map.of());
        });
        installLoginDetail(backend);
        backend.route("app/driver/getLabel", req -> jdb(0, null, LABEL_GROUPS));
        backend.route("app/driver/label/setting", req -> {
            Map<String, Object> body = body(req);
            String key = req.env + "/" + body.get("phone");
            if (!DRIVERS.containsKey(key)) {
                return jdb(1, "用户不存在", null);
            }
            List<String> keys = new ArrayList<>();
            for (Object labelKey : (List<?>) body.getOrDefault("labelKeys", List.of())) {
                if (!offered(String.valueOf(labelKey))) {
                    return jdb(2, "未知标签: " + labelKey, null);
                }
                keys.add(String.valueOf(labelKey));
            }
            LABELS.put(key, keys);
            return jdb(0, null, Map.of());
        });
        backend.route("app/driver/setting", req -> {
            Map<String, Object> body = body(req);
            Map<String, Object> config = CONFIGS.get(req.env + "/" + body.get("phone"));
            if (config == null) {
                return jdb(1, "用户不存在", null);
            }
            for (String name : new String[] {"completePreference", "completeGuide", "voiceSwitch"}) {
                if (body.containsKey(name)) {
                    config.put(name, body.get(name));
                }
            }
            return jdb(0, null, Map.of());
        });
        backend.route("app/action/active/report", req -> {
            Map<String, Object> report = body(req);
            synchronized (ACTIVE) {
                ACTIVE.add(report);
            }
            return jdb(0, null, Map.of());
        });
        backend.route("app/action/log", req -> {
            Map<String, Object> event = body(req);
            if (event.get("action") == null) {
                return jdb(1, "缺少action", null);
            }
            synchronized (EVENTS) {
                EVENTS.add(event);
            }
            return jdb(0, null, Map.of());
        });
        backend.route("rest/service.php", req -> {
            int current = Integer.parseInt(req.param("versioncode"));
            Map<String, Object> latest = null;
            int forcible = 0;
            for (Map<String, Object> release : RELEASES) {
                if ((int) release.get("versionCode") > current) {
                    latest = release;
                    forcible |= (int) release.get("forcible");
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("needUpgrade", latest == null ? 0 : 1);
            data.put("forcible", forcible);
            if (latest != null) {
                data.put("desc", json(Map.of("desc", latest.get("desc"), "versionName", latest.get("versionName"))));
                data.put("downloadUrl", latest.get("downloadUrl"));
                // The MD5 of the package served at that URL, which the app checks a complete download against.
                String file = MeRoutes.FILES.get(((String) latest.get("downloadUrl")).replaceAll(".*/download/", ""));
                if (file != null) {
                    data.put("md5", MeRoutes.md5(file));
                }
            }
            return base(0, null, data);
        });
        backend.route("v1/truck-driver-lite/setting/manual", req ->
                base(0, null, MANUALS.getOrDefault(req.param("uid"), List.of())));
        backend.route("router:waybill-app.QueryService.totalInTransport", req ->
                base(0, null, IN_TRANSPORT.getOrDefault(req.env, 0)));
        // Registration, forgotten password (SMS code, security questions), password change,
        // phone change, deregistration, the WeChat code exchange and binding.
        backend.route("router:ntocc-contract.contract.registerByPhone", req -> {
            String phone = req.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return base(1, "手机号格式不正确", null);
            }
            if (DRIVERS.containsKey(req.env + "/" + phone)) {
                return base(0, null, true);
            }
            if (WECHAT.containsValue(req.env + "/" + phone)) {
                return base(0, null, false);
            }
            sendCode(req.env, phone);
            return base(0, null, null);
        });
        backend.route("inside:driverMessageCode", req -> {
            String phone = decrypt(req.param("mobile"));
            String key = req.env + "/" + phone;
            if ("mobile".equals(req.param("type"))) {
                if (driverByToken(req.env, decrypt(req.param("_TOKEN"))) == null) {
                    return inside(10002, "登录已失效，请重新登录", null);
                }
                if (DRIVERS.containsKey(key)) {
                    return inside(12034, "该手机号已注册", null);
                }
            } else if ("password".equals(req.param("type"))) {
                if (!DRIVERS.containsKey(key)) {
                    return inside(12033, "该手机号尚未注册", null);
                }
                if (LOCKED.contains(key)) {
                    return inside(12037, "密保问题回答错误，请联系客服找回密码", null);
                }
            } else {
                return inside(1, "未知的验证码类型", null);
            }
            sendCode(req.env, phone);
            return inside(0, "验证码已发送", null);
        });
        backend.route("inside:driverVerification", req -> {
            String phone = decrypt(req.param("mobile"));
            if (!takeCode(req.env, phone, req.param("captcha"))) {
                return inside(12031, "验证码错误", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mobile", phone);
            if ("mobile".equals(req.param("type"))) {
                Map<String, Object> driver = driverByToken(req.env, decrypt(req.param("_TOKEN")));
                if (driver == null) {
                    return inside(10002, "登录已失效，请重新登录", null);
                }
                movePhone(req.env, (String) driver.get("phone"), phone);
                return inside(0, "修改成功", data);
            }
            data.put("ticket", ticket(req.env, phone, req.param("type")));
            return inside(0, null, data);
        });
        backend.route("inside:driverSetPassword", req -> {
            Map<String, String> ticket = TICKETS.remove(decrypt(req.param("ticket")));
            Map<String, Object> driver = ticket == null ? null : DRIVERS.get(ticket.get("key"));
            if (driver == null || !"password".equals(ticket.get("type"))) {
                return inside(12040, "验证已过期，请重新获取验证码", null);
            }
            driver.put("password", decrypt(req.param("password")));
            return inside(0, "修改成功", null);
        });
        backend.route("inside:driverRegisterSetPassword", req -> {
            Map<String, String> ticket = TICKETS.remove(decrypt(req.param("ticket")));
            if (ticket == null || !"register".equals(ticket.get("type"))) {
                return inside(12040, "验证已过期，请重新获取验证码", null);
            }
            if (DRIVERS.containsKey(ticket.get("key"))) {
                return inside(12036, "该手机号已注册", null);
            }
            String phone = ticket.get("key").substring(ticket.get("key").indexOf('/') + 1);
            Map<String, Object> driver = newDriver(req.env, phone);
            driver.put("password", decrypt(req.param("password")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("_TOKEN", driver.get("token"));
            data.put("user", Map.of("id", driver.get("uid"), "mobile", phone));
            return inside(0, "注册成功", data);
        });
        backend.route("inside:driverUpdatePassword", req -> {
            Map<String, Object> driver = driverByToken(req.env, decrypt(req.param("_TOKEN")));
            if (driver == null) {
                return inside(10002, "登录已失效，请重新登录", null);
            }
            if (!String.valueOf(driver.get("password")).equals(decrypt(req.param("oldpassword")))) {
                return inside(12021, "原密码错误", null);
            }
            String password = decrypt(req.param("newpassword"));
            if (password == null || !password.equals(decrypt(req.param("twopassword")))) {
                return inside(12022, "两次输入的新密码不一致", null);
            }
            driver.put("password", password);
            return inside(0, "修改成功", null);
        });
        backend.route("v1/truck-driver-lite/forgot/password/question", req -> {
            Map<String, Object> driver = DRIVERS.get(req.env + "/" + sealed(req).get("phone"));
            if (driver == null || driver.get("card") == null) {
                return base(1, "该账号未设置密保问题", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (int group = 1; group <= 3; group++) {
                List<Map<String, Object>> options = new ArrayList<>();
                List<String> texts = options(driver, group);
                for (int i = 0; i < texts.size(); i++) {
                    options.add(Map.of("question", texts.get(i), "code", group + "-" + i));
                }
                data.put(String.valueOf(group), options);
            }
            return base(0, null, data);
        });
        backend.route("v1/truck-driver-lite/forgot/password/answer", req -> {
            Map<String, Object> answer = sealed(req);
            String key = req.env + "/" + answer.get("phone");
            Map<String, Object> driver = DRIVERS.get(key);
            if (driver == null || driver.get("card") == null) {
                return base(1, "该账号未设置密保问题", null);
            }
            boolean right = true;
            for (int group = 1; group <= 3; group++) {
                right &= (group + "-" + options(driver, group).indexOf(own(driver, group))).equals(answer.get("q" + group));
            }
            if (!right) {
                LOCKED.add(key);
                return base(0, null, Map.of("result", "fail"));
            }
            return base(0, null, Map.of("result", "success", "ticket", ticket(req.env, (String) driver.get("phone"), "password")));
        });
        backend.route("router:ntocc-contract.contract.replacePhonePreCheck", req -> {
            if (DRIVERS.containsKey(req.env + "/" + req.param("newPhone"))) {
                return base(3000008, "新手机号已注册", null);
            }
            Map<String, Object> driver = DRIVERS.get(req.env + "/" + req.param("oldPhone"));
            if (driver == null || driver.get("card") == null) {
                return base(3000007, "未查询到旧手机号的身份信息", null);
            }
            return base(0, null, Map.of("driverName", driver.get("name"), "driverCard", driver.get("card")));
        });
        backend.route("router:ntocc-contract.contract.sendCommonVerificationCode", req -> {
            String phone = req.param("phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return base(1, "手机号格式不正确", null);
            }
            sendCode(req.env, phone);
            return base(0, null, true);
        });
        backend.route("router:ntocc-contract.contract.replacePhone", req -> {
            String code = codeSentTo(req.env, req.param("newPhone"));
            if (code == null || !code.equals(req.param("captcha"))) {
                return base(2001, "验证码错误", null);
            }
            Map<String, Object> driver = DRIVERS.get(req.env + "/" + req.param("oldPhone"));
            if (driver == null || !req.param("driverCard").equals(driver.get("card"))
                    || !req.param("driverName").equals(driver.get("name"))) {
                return base(3000007, "未查询到旧手机号的身份信息", null);
            }
            if (!FACES.contains(req.env + "/face-" + driver.get("card"))) {
                return base(3000009, "请先完成人脸识别", null);
            }
            synchronized (CODES) {
                CODES.remove(req.env + "/" + req.param("newPhone"));
            }
            movePhone(req.env, req.param("oldPhone"), req.param("newPhone"));
            return base(0, null, true);
        });
        backend.route("router:ntocc-contract.contract.delDriver", req -> {
            Map<String, Object> driver = driverByToken(req.env, req.headers.get("token"));
            if (driver == null) {
                return base(10002, "登录已失效，请重新登录", null);
            }
            if ((int) driver.getOrDefault("unsettled", 0) > 0) {
                return base(800001, "存在未完成的运单或未结清的费用", null);
            }
            DRIVERS.remove(req.env + "/" + driver.get("phone"));
            DEREGISTERED.add(driver);
            return base(0, null, true);
        });
        backend.route("router:ntocc-contract.contract.authByWeChatCode", req -> {
            String unionId = WX_CODES.remove(req.param("code"));
            if (unionId == null) {
                return base(1, "微信授权失败，请重试", null);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("unionid", unionId);
            Map<String, Object> driver = DRIVERS.get(WECHAT.get(req.env + "/" + unionId));
            if (driver != null) {
                data.put("token", driver.get("token"));
                data.put("uid", driver.get("uid"));
                data.put("phone", driver.get("phone"));
            }
            return base(0, null, data);
        });
        backend.route("router:ntocc-contract.contract.verifiedCode", req -> {
            String phone = req.param("phone");
            if (!takeCode(req.env, phone, req.param("captcha"))) {
                return base(2001, "验证码错误", null);
            }
            Map<String, Object> driver = DRIVERS.get(req.env + "/" + phone);
            if (driver == null) {
                driver = newDriver(req.env, phone);
            }
            WECHAT.put(req.env + "/" + req.param("unionId"), req.env + "/" + phone);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", driver.get("token"));
            data.put("unionid", req.param("unionId"));
            data.put("uid", driver.get("uid"));
            return base(0, null, data);
        });
        installFaceResult(backend);
    }

    // Records: tickets from a checked SMS code or security answers, WeChat users, phone
    // numbers locked after wrong security answers, passed face checks, deregistered drivers.
    /** Tickets: key ("env/phone") and type ("register", "password"), by ticket. */
    public static final Map<String, Map<String, String>> TICKETS = new LinkedHashMap<>();
    /** WeChat users: the bound driver's "env/phone", by "env/unionid". */
    public static final Map<String, String> WECHAT = new LinkedHashMap<>();
    /** Codes WeChat handed out for an authorised login: the union id, by code. */
    public static final Map<String, String> WX_CODES = new LinkedHashMap<>();
    /** "env/phone" of drivers whose security answers were wrong: no reset by SMS any more. */
    public static final java.util.Set<String> LOCKED = new java.util.HashSet<>();
    /** "env/face token" of the face checks that passed (the face service's record). */
    public static final java.util.Set<String> FACES = new java.util.HashSet<>();
    /** Deregistered drivers, as they were. */
    public static final List<Map<String, Object>> DEREGISTERED = new ArrayList<>();
    /** "env/card" of drivers whose live face the face service won't match to the card's photo. */
    public static final java.util.Set<String> FACE_MISMATCH = new java.util.HashSet<>();
    /** A phone registered only through the mini program (bound to a WeChat user, no app account). */
    public static final String MINI_PHONE = "13500135000";

    static {
        for (String env : ENVS) {
            Map<String, Object> seed = DRIVERS.get(env + "/" + Backend.DRIVER_PHONE);
            seed.put("card", VerifyRoutes.DRIVER_CARD);
            seed.put("plate", VerifyRoutes.PLATE);
            seed.put("unsettled", 2);
            WECHAT.put(env + "/wx-" + Backend.DRIVER_UID, env + "/" + Backend.DRIVER_PHONE);
            WECHAT.put(env + "/wx-mini", env + "/" + MINI_PHONE);
        }
    }

    /** Another driver in the production environment (card null: no identity on record); returns its record. */
    public static Map<String, Object> addDriver(String phone, String password, String name, String card) {
        Map<String, Object> driver = newDriver("prod", phone);
        driver.put("password", password);
        driver.put("name", name);
        driver.put("card", card);
        driver.put("plate", "蒙B" + phone.substring(6));
        return driver;
    }

    /** What WeChat gives the app when the user with this union id allows the login: a one-time code. */
    public static String weChatCode(String unionId) {
        String code = "wxcode-" + RANDOM.nextInt(1000000);
        WX_CODES.put(code, unionId);
        return code;
    }

    /**
     * The face result (FaceVerifyHelper): a check passes when the face token belongs to a driver on
     * record whose face matches (not in FACE_MISMATCH); a passed check is recorded in FACES.
     */
    private static void installFaceResult(Backend backend) {
        backend.route("router:ntocc-ucenter.FaceRecognitionService.queryResultForApp", req -> {
            boolean known = false;
            for (Map.Entry<String, Map<String, Object>> driver : DRIVERS.entrySet()) {
                known |= driver.getKey().startsWith(req.env + "/")
                        && ("face-" + driver.getValue().get("card")).equals(req.param("data"))
                        && !FACE_MISMATCH.contains(req.env + "/" + driver.getValue().get("card"));
            }
            if (known) {
                FACES.add(req.env + "/" + req.param("data"));
            }
            return base(0, null, Map.of("success", known));
        });
    }

    private static void sendCode(String env, String phone) {
        synchronized (CODES) {
            CODES.put(env + "/" + phone, String.format("%06d", RANDOM.nextInt(1000000)));
        }
    }

    private static String ticket(String env, String phone, String type) {
        String ticket = "ticket-" + Long.toHexString(RANDOM.nextLong());
        TICKETS.put(ticket, Map.of("key", env + "/" + phone, "type", String.valueOf(type)));
        return ticket;
    }

    static Map<String, Object> driverByToken(String env, String token) {
        for (Map.Entry<String, Map<String, Object>> driver : DRIVERS.entrySet()) {
            if (driver.getKey().startsWith(env + "/") && driver.getValue().get("token").equals(token)) {
                return driver.getValue();
            }
        }
        return null;
    }

    private static void movePhone(String env, String oldPhone, String newPhone) {
        Map<String, Object> driver = DRIVERS.remove(env + "/" + oldPhone);
        driver.put("phone", newPhone);
        DRIVERS.put(env + "/" + newPhone, driver);
        CONFIGS.put(env + "/" + newPhone, CONFIGS.remove(env + "/" + oldPhone));
        WECHAT.replaceAll((unionId, phone) -> phone.equals(env + "/" + oldPhone) ? env + "/" + newPhone : phone);
    }

    /** The driver's own answer to security question 1 (plate), 2 (ID card's last four) or 3 (name). */
    private static String own(Map<String, Object> driver, int group) {
        String card = (String) driver.get("card");
        return group == 1 ? String.valueOf(driver.get("plate")) : group == 2 ? card.substring(card.length() - 4)
                : String.valueOf(driver.get("name"));
    }

    /** The options shown for a security question: the driver's own answer among three others. */
    private static List<String> options(Map<String, Object> driver, int group) {
        List<String> options = new ArrayList<>(List.of(own(driver, group)));
        options.addAll(group == 1 ? List.of("冀B67890", "蒙K33521", "晋A1M766") : group == 2 ? List.of("5678", "0921", "3306")
                : List.of("王建国", "赵海军", "刘志强"));
        java.util.Collections.rotate(options, group + own(driver, 2).charAt(3));
        return options;
    }

    /** The JSON that the app sends RSA-encrypted in the "data" form field. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> sealed(Backend.Request req) {
        try {
            String json = decrypt(req.param("data"));
            return json == null ? new LinkedHashMap<>() : JSON.readValue(json, Map.class);
        } catch (java.io.IOException e) {
            return new LinkedHashMap<>();
        }
    }

    /** ResultEntity (inside.php): {code, message, data}. */
    private static String inside(int code, String message, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("message", message);
        out.put("data", data);
        return json(out);
    }


    /** The driver's config (JdbConfig keys; VoiceRoutes' switch writes its voiceSwitch). */
    public static void installLoginDetail(Backend backend) {
        backend.route("app/action/login/detail", req -> {
            Map<String, Object> config = CONFIGS.get(req.env + "/" + req.param("phone"));
            return config == null ? jdb(1, "用户不存在", null) : jdb(0, null, config);
        });
    }

    /** The SMS code last sent to this phone in this environment ("prod", "test", "demo"), or null. */
    /** Whether this is the code last sent to the phone; a right one is used up. */
    private static boolean takeCode(String env, String phone, String captcha) {
        synchronized (CODES) {
            return captcha != null && captcha.equals(CODES.get(env + "/" + phone)) && CODES.remove(env + "/" + phone) != null;
        }
    }

    /** A new driver with the next uid and its token. */
    private static Map<String, Object> newDriver(String env, String phone) {
        String uid = String.valueOf(nextUid++);
        return driver(env, phone, uid, "token-" + uid);
    }

    public static String codeSentTo(String env, String phone) {
        synchronized (CODES) {
            return CODES.get(env + "/" + phone);
        }
    }

    /** Publishes a release that the upgrade check then offers to older versions. */
    public static void release(int versionCode, String versionName, int forcible, String desc) {
        Map<String, Object> release = new LinkedHashMap<>();
        release.put("versionCode", versionCode);
        release.put("versionName", versionName);
        release.put("forcible", forcible);
        release.put("desc", desc);
        release.put("downloadUrl", "http://127.0.0.1:" + Backend.PORT + "/download/jiedanbao-" + versionName + ".apk");
        RELEASES.add(release);
    }

    /** Decrypts a value that util/CipherUtils encrypted with the public half of the key. */
    static String decrypt(String value) {
        if (value == null) {
            return null;
        }
        try {
            String pem = new String(Files.readAllBytes(Paths.get("stubs/backend/rsa-private-pkcs8.txt")),
                    StandardCharsets.US_ASCII).replaceAll("\\s", "");
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] data = Base64.getDecoder().decode(value);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int offset = 0; offset < data.length; offset += 128) {
                out.write(cipher.doFinal(data, offset, Math.min(128, data.length - offset)));
            }
            return out.toString(StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private static Map<String, Object> driver(String env, String phone, String uid, String token) {
        Map<String, Object> driver = new LinkedHashMap<>();
        driver.put("uid", uid);
        driver.put("phone", phone);
        driver.put("token", token);
        DRIVERS.put(env + "/" + phone, driver);
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("voiceSwitch", "on");
        config.put("version", "v2");
        config.put("completeGuide", false);
        config.put("completePreference", false);
        CONFIGS.put(env + "/" + phone, config);
        return driver;
    }

    private static void labelGroup(String key, String description, int maxSelect, String... labels) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String label : labels) {
            String[] parts = label.split(":");
            list.add(Map.of("labelKey", parts[0], "labelName", parts[1], "labelType", key));
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("key", key);
        group.put("description", description);
        group.put("maxSelect", maxSelect);
        group.put("list", list);
        LABEL_GROUPS.add(group);
    }

    private static boolean offered(String labelKey) {
        for (Map<String, Object> group : LABEL_GROUPS) {
            for (Object label : (List<?>) group.get("list")) {
                if (labelKey.equals(((Map<?, ?>) label).get("labelKey"))) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> body(Backend.Request req) {
        try {
            return req.body.length == 0 ? new LinkedHashMap<>() : JSON.readValue(req.body, Map.class);
        } catch (java.io.IOException e) {
            return new LinkedHashMap<>();
        }
    }

    /** BaseResponseEntity: code 0 and sub_code 0 on success; a refusal is a sub_code with its sub_msg. */
    private static String base(int subCode, String subMsg, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", 0);
        out.put("message", subCode == 0 ? "success" : subMsg);
        out.put("sub_code", subCode);
        if (subMsg != null) {
            out.put("sub_msg", subMsg);
        }
        out.put("data", data);
        return json(out);
    }

    /** JdbResultEntity: {code, errorMsg, data}. */
    private static String jdb(int code, String errorMsg, Object data) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("code", code);
        out.put("errorMsg", errorMsg);
        out.put("data", data);
        return json(out);
    }

    private static String json(Object value) {
        try {
            return JSON.writeValueAsString(value);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
