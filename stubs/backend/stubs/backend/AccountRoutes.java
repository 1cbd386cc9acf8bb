// Backend replacement: the routes for sign-in, registration, passwords, phone change, deregistration, login config (issues 3 and 4).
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
        // Issue 3: sign-in, login config, preference labels, the main screen's start-up calls.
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
            String code = codeSentTo(req.env, phone);
            if (code == null || !code.equals(req.param("captcha"))) {
                return base(2001, "验证码错误", null);
            }
            synchronized (CODES) {
                CODES.remove(req.env + "/" + phone);
            }
            Map<String, Object> driver = DRIVERS.get(req.env + "/" + phone);
            if (driver == null) {
                String uid = String.valueOf(nextUid++);
                driver = driver(req.env, phone, uid, "token-" + uid);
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
            }
            return base(0, null, data);
        });
        backend.route("v1/truck-driver-lite/setting/manual", req ->
                base(0, null, MANUALS.getOrDefault(req.param("uid"), List.of())));
        backend.route("router:waybill-app.QueryService.totalInTransport", req ->
                base(0, null, IN_TRANSPORT.getOrDefault(req.env, 0)));
        // End of issue 3's routes.
    }

    /**
     * The driver's config (JdbConfig), which the voice switch also writes (app/driver/setting). Public
     * so that the sign-in tests can put it back should a part installed later answer the same key.
     */
    public static void installLoginDetail(Backend backend) {
        backend.route("app/action/login/detail", req -> {
            Map<String, Object> config = CONFIGS.get(req.env + "/" + req.param("phone"));
            return config == null ? jdb(1, "用户不存在", null) : jdb(0, null, config);
        });
    }

    /** The SMS code last sent to this phone in this environment ("prod", "test", "demo"), or null. */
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
