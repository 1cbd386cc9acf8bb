// Backend replacement: the routes for driver, car and fleet verification.
// Records (uploads, the verification cache, drivers, cars, audits, contracts, fleets) live in
// static fields, each driver's profile, cache, fleets and contracts under his phone; reset() puts back the
// starting rows. OSS is played here too: the signature answers point the upload host at this
// server ("oss/upload").
package stubs.backend;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class VerifyRoutes {
    /** The seed driver's identity, as the ID card photo shows it. */
    public static final String DRIVER_CARD = "110101198805061235";
    public static final String PLATE = "京A12345";
    public static final String OTHER_PHONE = "13900139000";

    private static final ObjectMapper JSON = new ObjectMapper();

    /** Uploaded object keys and their sizes (the OSS bucket). */
    public static final Map<String, Integer> uploads = new LinkedHashMap<>();
    /** Each driver's verification cache (CacheEntity's fields) by his phone, filled by the OCR of his uploads; cache is the seed driver's. */
    public static final Map<String, Map<String, Object>> caches = new LinkedHashMap<>();
    public static final Map<String, Object> cache = new LinkedHashMap<>();
    /** Driver records by ID card number. */
    public static final Map<String, Map<String, Object>> drivers = new LinkedHashMap<>();
    /** Car records by plate. */
    public static final Map<String, Map<String, Object>> cars = new LinkedHashMap<>();
    /** Failed audits (AuditInfo's fields). */
    public static final List<Map<String, Object>> audits = new ArrayList<>();
    /** Each driver's fleets by his phone (FleetItemEntity's fields, status 10 invited, 20 joined, 30 refused); fleets are the seed driver's. */
    public static final Map<String, List<Map<String, Object>>> fleetLists = new LinkedHashMap<>();
    public static final List<Map<String, Object>> fleets = new ArrayList<>();
    /** Each driver's verification profile by his phone; profile is the seed driver's. */
    public static final Map<String, Map<String, Object>> profiles = new LinkedHashMap<>();
    public static final Map<String, Object> profile = new LinkedHashMap<>();
    /** Every leader's fleet by leader (captain) id; the account's own fleet is under OWN_CAPTAIN. */
    public static final Map<String, Map<String, Object>> captainFleets = new LinkedHashMap<>();
    public static final String OWN_CAPTAIN = "L" + Backend.DRIVER_UID;
    /** The drivers of the account's own fleet (MyDriverEntity's fields; inviteStatus 10 invited, 20 joined, 30 refused). */
    public static final List<Map<String, Object>> myDrivers = new ArrayList<>();
    /** Driver cards the leader sent a reminder to. */
    public static final List<String> reminders = new ArrayList<>();
    /** The phones of the drivers who signed the contract, and of those who signed its supplement. */
    public static final Set<String> contractSigned = new HashSet<>();
    /** Contracts signed offline for a phone and not yet bound to its account: phone -> {driverName, driverCard}. */
    public static final Map<String, Map<String, Object>> unboundContracts = new LinkedHashMap<>();
    public static final Set<String> supplementSigned = new HashSet<>();

    private VerifyRoutes() {
    }

    /** Back to the starting rows: an unverified driver, no uploads, one fleet invitation. */
    public static synchronized void reset() {
        uploads.clear();
        cache.clear();
        caches.clear();
        caches.put(Backend.DRIVER_PHONE, cache);
        drivers.clear();
        cars.clear();
        audits.clear();
        fleets.clear();
        fleetLists.clear();
        fleetLists.put(Backend.DRIVER_PHONE, fleets);
        profile.clear();
        profile.putAll(newProfile(Backend.DRIVER_PHONE));
        profiles.clear();
        profiles.put(Backend.DRIVER_PHONE, profile);
        contractSigned.clear();
        supplementSigned.clear();
        unboundContracts.clear();
        fleets.add(fleet("501", "顺达车队", "王队长", "13700137000", 10));
        fleets.add(fleet("502", "安通车队", "赵队长", "13600136000", 20));
        captainFleets.clear();
        for (Map<String, Object> f : fleets) {
            captainFleets.put((String) f.get("captainId"), new LinkedHashMap<>(f));
        }
        captainFleets.put("L503", fleet("503", "远航车队", "钱队长", "13300133000", 0));
        Map<String, Object> own = fleet("600", "鸿运车队", Backend.DRIVER_NAME, Backend.DRIVER_PHONE, 0);
        own.put("captainId", OWN_CAPTAIN);
        captainFleets.put(OWN_CAPTAIN, own);
        myDrivers.clear();
        reminders.clear();
        myDrivers.add(map("driverName", "李师傅", "licensePlateColor", "蓝色", "licenseNumber", "京C11111",
                "driverCard", "110101199001011234", "checkStatus", 2, "inviteStatus", 20));
        myDrivers.add(map("driverName", "周师傅", "licensePlateColor", "黄色", "licenseNumber", "京D22222",
                "driverCard", "110101199202022345", "checkStatus", 2, "inviteStatus", 10));
        myDrivers.add(map("driverName", "吴师傅", "licensePlateColor", "绿色", "licenseNumber", "京E33333",
                "driverCard", "110101199303033456", "checkStatus", 1, "inviteStatus", 30));
    }

    /** The ID card is already bound to another account (the driver's old phone). */
    public static synchronized void bindCardElsewhere() {
        drivers.put(DRIVER_CARD, driver(DRIVER_CARD, Backend.DRIVER_NAME, OTHER_PHONE));
    }

    /** The seed driver verified, with one truck, a signed contract and no bank card. */
    public static synchronized void verified() {
        drivers.put(DRIVER_CARD, driver(DRIVER_CARD, Backend.DRIVER_NAME, Backend.DRIVER_PHONE));
        drivers.get(DRIVER_CARD).put("licenseNumber", PLATE);
        cars.put(PLATE, car(PLATE, "蓝色", 9.6, 2, 1, drivers.get(DRIVER_CARD)));
        cars.get(PLATE).put("vehicleTonnage", 18000.0);
        profile.put("driverStatusCode", 3);
        profile.put("vehicleStatusCode", 3);
        profile.put("contractStatusCode", 2);
        profile.put("vehicleNum", 1);
        profile.put("driverName", Backend.DRIVER_NAME);
        profile.put("driverCard", DRIVER_CARD);
        profile.put("licenseNumber", PLATE);
        contractSigned.add(Backend.DRIVER_PHONE);
    }

    /** Another truck of the verified driver (car check status 0 in audit, 1 rejected, 2 passed). */
    public static synchronized void addCar(String plate, int checkStatus) {
        cars.put(plate, car(plate, "黄色", 13, checkStatus, 0, drivers.get(DRIVER_CARD)));
        profile.put("vehicleNum", carsOf(drivers.get(DRIVER_CARD)).size());
    }

    /** The back office rejects one document (info type 1..10) of the verified driver. */
    @SuppressWarnings("unchecked")
    public static synchronized void reject(int infoType, String reason) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("fileFullName", "img/rejected-" + infoType + ".jpg");
        detail.put("failureReasons", reason);
        detail.put("infoType", infoType);
        detail.put("driverCard", DRIVER_CARD);
        detail.put("licenseNumber", PLATE);
        detail.put("audit", 2);
        // 1: the documents of the driver's own verification (his first truck's included); 2: a truck added later.
        int entrance = infoType < 6 || PLATE.equals(profile.get("licenseNumber")) ? 1 : 2;
        // The open audit of the driver (or of that later truck) holds every document it rejects.
        Map<String, Object> audit = audits.stream().filter(a -> a.get("entrance").equals(entrance)
                && PLATE.equals(a.get("licenseNumber"))).findFirst().orElse(null);
        if (audit == null) {
            audit = new LinkedHashMap<>();
            audit.put("auditId", "A" + (audits.size() + 1));
            audit.put("driverName", Backend.DRIVER_NAME);
            audit.put("driverCard", DRIVER_CARD);
            audit.put("driverPhone", Backend.DRIVER_PHONE);
            audit.put("licenseNumber", PLATE);
            audit.put("vehicleLength", 9.6);
            audit.put("licensePlateColor", "蓝色");
            audit.put("entrance", entrance);
            audit.put("failedCertificationRespList", new ArrayList<>());
            audits.add(audit);
        }
        ((List<Object>) audit.get("failedCertificationRespList")).add(detail);
        profile.put(infoType >= 6 && infoType <= 8 ? "vehicleStatusCode" : "driverStatusCode", 2);
        if (infoType >= 6 && infoType <= 8 && cars.containsKey(PLATE)) {
            cars.get(PLATE).put("checkStatus", 1);
        }
        profile.put("contractStatusCode", 10);
    }

    static void install(Backend backend) {
        reset();
        // OSS: the signature, the upload (multipart form with the object key) and the download.
        backend.route("router:ntocc-capacity.common.imagePerpetualOssSignature", VerifyRoutes::ossSignature);
        backend.route("router:ntocc-capacity.common.imageOssSignature", VerifyRoutes::ossSignature);
        backend.route("oss/upload", req -> {
            String key = formField(req.body, "key");
            if (key == null) {
                return fail(400, "缺少key");
            }
            synchronized (VerifyRoutes.class) {
                uploads.put(key, req.body.length);
            }
            return ok(null);
        });
        backend.route("router:ntocc-capacity.common.ossDownload", req -> {
            List<Object> files = new ArrayList<>();
            for (String key : String.valueOf(req.param("keys")).split(",")) {
                files.add(map("key", key, "url", "http://127.0.0.1:" + Backend.PORT + "/oss/" + key));
            }
            return ok(files);
        });
        // Profile, audit results and the cache.
        backend.route("router:capacity-scraping.DriverProfileService.driverProfileNew", req -> {
            Map<String, Object> p = profileOf(req);
            p.put("untreatedInviteNum", fleetsOf(req).stream().filter(f -> Integer.valueOf(10).equals(f.get("status"))).count());
            return ok(p);
        });
        backend.route("router:capacity-scraping.DriverProfileService.checkHasAuditFailed", req -> {
            synchronized (VerifyRoutes.class) {
                List<Object> reasons = new ArrayList<>();
                List<Map<String, Object>> own = auditsOf(req);
                for (Map<String, Object> audit : own) {
                    for (Object d : (List<?>) audit.get("failedCertificationRespList")) {
                        Map<?, ?> detail = (Map<?, ?>) d;
                        reasons.add(map("reason", detail.get("failureReasons"), "infoType", detail.get("infoType")));
                    }
                }
                return ok(map("reasons", reasons, "checkAuditResp", own, "oldData", false, "needSupply", false));
            }
        });
        backend.route("router:capacity-scraping.DriverCacheService.queryCache", req -> {
            Map<String, Object> answer = new LinkedHashMap<>(cacheOf(req));
            Map<String, Object> account = AccountRoutes.driverByToken(req.env, req.headers.get("token"));
            answer.putIfAbsent("driverPhone", account == null ? profile.get("driverPhone") : account.get("phone"));
            return ok(answer);
        });
        backend.route("router:capacity-scraping.OcrDataService.identifyPic", VerifyRoutes::ocr);
        backend.route("router:capacity-scraping.DriverRealAuthV2Service.tryBind", VerifyRoutes::tryBind);
        backend.route("router:capacity-scraping.DriverRealAuthV2Service.create", VerifyRoutes::create);
        backend.route("router:capacity-scraping.DriverRealAuthV2Service.update", VerifyRoutes::update);
        backend.route("router:capacity-scraping.DriverRealAuthV2Service.updateCar", VerifyRoutes::update);
        backend.route("router:capacity-scraping.DriverRealAuthV2Service.createCar", VerifyRoutes::createCar);
        // Face verification: a token for the name and card (AccountRoutes answers the result).
        backend.route("router:ntocc-ucenter.FaceRecognitionService.authTokenForApp", req -> {
            if (empty(req.param("name")) || empty(req.param("identificationNumber"))) {
                return fail(400, "姓名或身份证号为空");
            }
            return ok(map("moreAuthFailedLimit", false, "verifyToken", "face-" + req.param("identificationNumber"),
                    "id", "face-" + req.param("identificationNumber")));
        });
        // Driver and car records.
        backend.route("router:ntocc-capacity.driver.findOne", req -> {
            Map<String, Object> d = drivers.get(req.param("driverCard"));
            return d == null ? fail(0, 260100001, "司机不存在") : ok(d);
        });
        backend.route("router:ntocc-capacity.car.findOne", req -> {
            Map<String, Object> c = cars.get(req.param("licenseNumber"));
            return c == null ? fail(0, 260100002, "车辆不存在") : ok(c);
        });
        backend.route("router:ntocc-capacity.driver.queryUnCompleteData", req -> {
            Map<String, Object> p = profileOf(req);
            Map<String, Object> d = drivers.get(String.valueOf(p.get("driverCard")));
            Map<String, Object> c = cars.get(String.valueOf(p.get("licenseNumber")));
            return ok(map("driver", d, "car", c));
        });
        backend.route("router:ntocc-capacity.car.carData", req -> ok(map("maxCarLoadKg", 49000, "minCarLoadKg", 500,
                "carPlateColor", List.of("蓝色", "黄色", "绿色", "黄绿色"), "energyType", List.of("柴油", "汽油", "电"),
                "vehicleLength", List.of("4.2", "6.8", "9.6", "13", "17.5"), "carModel", List.of("厢式货车", "平板货车", "重型半挂牵引车"))));
        backend.route("router:capacity-scraping.DriverReferCarsService.getCarList", req -> {
            int size = Integer.parseInt(req.param("pageSize") == null ? "10" : req.param("pageSize"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : carsOf(driverOf(req))) {
                if (list.size() < size) {
                    list.add(map("licenseNumber", c.get("licenseNumber"), "licensePlateColor", c.get("licensePlateColor"),
                            "vehicleType", c.get("carModel"), "carModel", c.get("carModel"), "vehicleTonnage", c.get("vehicleTonnage"),
                            "driverCard", c.get("driverCard"), "driverName", drivers.getOrDefault(c.get("driverCard"), map()).get("driverName"),
                            "preferred", c.get("preferred"), "checkStatus", c.get("checkStatus")));
                }
            }
            return ok(list);
        });
        backend.route("router:capacity-scraping.DriverReferCarsService.setPreferredCar", req -> {
            Map<String, Object> target = cars.get(req.param("licenseNumber"));
            if (target == null) {
                return fail(0, 260100002, "车辆不存在");
            }
            for (Map<String, Object> c : carsOf(driverOf(req))) {
                c.put("preferred", c == target ? 1 : 0);
            }
            return ok(null);
        });
        backend.route("router:capacity-scraping.DriverReferCarsService.unlinkCar", req -> {
            Map<String, Object> target = cars.get(req.param("licenseNumber"));
            if (target == null) {
                return fail(0, 260100002, "车辆不存在");
            }
            if (Integer.valueOf(1).equals(target.get("preferred")) && !"1".equals(req.param("confirmed"))) {
                return fail(0, 260100033, "该车为常用车辆，确认解绑吗？");
            }
            cars.remove(req.param("licenseNumber"));
            profileOf(req).put("vehicleNum", carsOf(driverOf(req)).size());
            return ok(null);
        });
        // Contracts.
        backend.route("router:ntocc-contract.contract.queryContract", req -> {
            List<Object> list = new ArrayList<>();
            Map<String, Object> d = driverOf(req);
            if (contractSigned.contains(phoneOf(req))) {
                list.add(map("contractId", "C1", "contractNo", "HT2024001", "contractName", "承运合同",
                        "driverName", d == null ? null : d.get("driverName"), "driverCard", d == null ? null : d.get("driverCard"), "status", 2));
            }
            return "{\"code\":0,\"sub_code\":0,\"dataList\":" + json(list) + "}";
        });
        backend.route("router:ntocc-contract.app.hasUnbindContract", req -> {
            Map<String, Object> contract = unboundContracts.get(req.param("phone"));
            return ok(map("bindContract", contract != null, "driverName", contract == null ? null : contract.get("driverName")));
        });
        backend.route("router:ntocc-contract.app.verifyDriverCard", req -> {
            Map<String, Object> contract = unboundContracts.get(req.param("phone"));
            if (contract == null) {
                return checkCard(req.param("driverCard"), req.param("phone"));
            }
            if (!contract.get("driverCard").equals(req.param("driverCard"))) {
                return fail(1, "身份证号与合同不符");
            }
            unboundContracts.remove(req.param("phone"));
            contractSigned.add(req.param("phone"));
            return ok(map("driverName", contract.get("driverName")));
        });
        backend.route("router:ntocc-contract.contract.contractWillExpire", req -> {
            Map<String, Object> d = driverOf(req);
            return ok(d == null || !contractSigned.contains(phoneOf(req)) ? map("contractExpireInfo", List.of())
                    : map("driverName", d.get("driverName"), "driverCard", d.get("driverCard"),
                    "contractExpireInfo", List.of(map("projectContract", "NTOCC", "willExpire", true))));
        });
        backend.route("router:ntocc-contract.contract.checkPreviewSupplement", req -> ok(map("needSign",
                contractSigned.contains(phoneOf(req)) && !supplementSigned.contains(phoneOf(req)), "content", "<p>补充协议：运费结算周期调整为7天。</p>")));
        backend.route("router:ntocc-contract.contract.signSupplement", req -> {
            supplementSigned.add(phoneOf(req));
            return ok(null);
        });
        // Bank card of the payee.
        backend.route("router:ntocc_pay.bank.getBankBycardNo", req -> {
            String bank = bankOf(req.param("cardNo"));
            return bank == null ? fail(0, 1, "无法识别的银行卡号") : ok(map("name", bank));
        });
        backend.route("router:ntocc_pay.account.checkBank", req -> ok(map("support", !"中国邮政储蓄银行".equals(req.param("bankName")),
                "message", "暂不支持该银行")));
        backend.route("router:capacity-scraping.SecondCardCheckService.check", req ->
                ok(map("secondClassCard", String.valueOf(req.param("bankCardNumber")).startsWith("6230"))));
        backend.route("router:ntocc_pay.account.bankList", req -> {
            List<Object> list = new ArrayList<>();
            for (String bank : List.of("中国工商银行", "中国建设银行", "中国农业银行", "招商银行", "中国邮政储蓄银行")) {
                if (empty(req.param("keyword")) || bank.contains(req.param("keyword"))) {
                    list.add(bank);
                }
            }
            return ok(list);
        });
        backend.route("router:capacity-scraping.DriverRealAuthV2Service.submitPayeeInfo", VerifyRoutes::savePayee);
        backend.route("router:ntocc-capacity.driver.createOrUpdateCommon",
                req -> req.param("savePayee") != null ? savePayee(req) : saveDriver(req));
        // The older generation (CertVerifyPreviewActivity, DriverInfo/CarInfo forms): the photos'
        // OCR, the contract check, and the driver and car saved field by field.
        backend.route("router:ntocc-capacity.driver.beforeCreate", VerifyRoutes::beforeCreate);
        backend.route("router:ntocc-contract.contract.query", req -> checkCard(req.param("driverCard"), req.param("driverPhone")));
        backend.route("router:capacity-scraping.DriverRealAuthService.submitDriverInfo", VerifyRoutes::saveDriver);
        backend.route("router:ntocc-capacity.common.ocrDrivingLicence", req -> {
            if (!known(req.param("sourceURL"))) {
                return fail(0, 260100010, "图片不存在，请重新上传");
            }
            Map<String, Object> licence = drivingLicence();
            String[] identity = identity(req);
            licence.put("name", identity[1]);
            licence.put("driverLicenseSuitability", identity[1].equals(req.param("driverName"))
                    && identity[0].equals(req.param("driverCard")) ? 100 : 50);
            return ok(licence);
        });
        backend.route("router:ntocc-capacity.common.ocrVehicleLicense", req -> {
            if (!known(req.param("sourceURL"))) {
                return fail(0, 260100010, "图片不存在，请重新上传");
            }
            String plate = req.param("licenseNumber");
            return ok(map("licenseNumber", PLATE, "owner", Backend.DRIVER_NAME, "useCharacter", "货运",
                    "issueUnit", "北京市公安局公安交通管理局", "registerDate", 1420070400000L, "issueDate", 1420070400000L,
                    "carModel", "厢式货车", "vin", "LFWADRJF011002346", "energyType", "柴油", "carLoad", 18000,
                    "grossMass", 25000, "vehicleLicenseSuitability", plate == null || PLATE.equals(plate) ? 100 : 50));
        });
        // The transport authority's register knows the seed truck only.
        backend.route("router:ntocc-capacity.common.queryMotResult", req -> ok(map("data", !PLATE.equals(req.param("licenseNumber"))
                ? null : map("vehicleTonnage", 18000, "vehicleLength", "9.6", "vehicleType", "厢式货车",
                "certificationUnit", "北京市公安局公安交通管理局", "businessState", "货运", "carOwner", Backend.DRIVER_NAME,
                "vin", "LFWADRJF011002346"))));
        backend.route("router:capacity-scraping.DriverRealAuthService.submitCarInfo", VerifyRoutes::saveCar);
        backend.route("router:ntocc-capacity.car.createOrUpdateCommon", VerifyRoutes::saveCar);
        backend.route("router:ntocc-capacity.car.changCar", VerifyRoutes::saveCar);
        backend.route("router:ntocc-capacity.car.bindCar", req -> {
            synchronized (VerifyRoutes.class) {
                Map<String, Object> d = drivers.get(req.param("driverCard"));
                Map<String, Object> c = cars.get(req.param("licenseNumber"));
                if (d == null || c == null) {
                    return fail(0, d == null ? 260100001 : 260100002, d == null ? "司机不存在" : "车辆不存在");
                }
                c.put("driverCard", d.get("driverCard"));
                d.put("licenseNumber", c.get("licenseNumber"));
                profileOf(req).put("licenseNumber", c.get("licenseNumber"));
                return ok(null);
            }
        });
        // Fleets of the driver.
        backend.route("router:capacity-scraping.CaptainDriverService.getCaptainDriverListByUid", req -> ok(fleetsOf(req)));
        backend.route("router:capacity-scraping.CaptainDriverService.agreeOrRefuse", req -> {
            Map<String, Object> f = fleetOf(req, req.param("carCaptainId"));
            if (f == null || !Integer.valueOf(10).equals(f.get("status"))) {
                return fail(0, 1, "邀请已失效");
            }
            f.put("status", Integer.parseInt(req.param("type")));
            return ok(null);
        });
        backend.route("router:capacity-scraping.CaptainDriverService.signOutCaptain", req -> {
            Map<String, Object> f = fleetOf(req, req.param("carCaptainId"));
            if (f == null) {
                return fail(0, 1, "未加入该车队");
            }
            fleetsOf(req).remove(f);
            return ok(null);
        });
        backend.route("router:capacity-scraping.CaptainDriverService.joinCaptain", req -> {
            Map<String, Object> f = fleetOf(req, req.param("carCaptainId"));
            if (f == null) {
                for (Map<String, Object> c : captainFleets.values()) {
                    if (c.get("carCaptainId").equals(req.param("carCaptainId"))) {
                        f = new LinkedHashMap<>(c);
                    }
                }
                if (f == null) {
                    return fail(0, 1, "车队不存在");
                }
                f.put("status", 20);
                fleetsOf(req).add(f);
            } else {
                f.put("status", 20);
            }
            return ok(null);
        });
        // A leader's fleet: no captain id asks for the account's own.
        backend.route("router:capacity-scraping.CarCaptainService.details", req -> {
            Map<String, Object> f = captainFleets.get(empty(req.param("captainId")) ? OWN_CAPTAIN : req.param("captainId"));
            return f == null ? fail(0, 1, "车队不存在") : ok(map("carCaptainId", f.get("carCaptainId"),
                    "carCaptainName", f.get("carCaptainName"), "captainCode", f.get("captainCode"),
                    "captainPhone", f.get("captainPhone"), "captainCard", "110101197001011111"));
        });
        backend.route("router:capacity-scraping.CaptainVerifyService.getCaptainByUid", req -> {
            Map<String, Object> own = captainFleets.get(OWN_CAPTAIN);
            if (!Backend.DRIVER_UID.equals(req.param("data")) && !Backend.DRIVER_PHONE.equals(req.param("data"))) {
                return fail(0, 1, "车队长不存在");
            }
            return ok(map("captainId", OWN_CAPTAIN, "captainCard", "110101197001011111",
                    "captainName", own.get("captainName"), "captainPhone", own.get("captainPhone")));
        });
        backend.route("router:capacity-scraping.CarCaptainService.edit", req -> {
            Map<String, Object> own = captainFleets.get(OWN_CAPTAIN);
            if (!own.get("carCaptainId").equals(req.param("carCaptainId")) || empty(req.param("carCaptainName"))) {
                return fail(0, 1, "车队名称不能为空");
            }
            own.put("carCaptainName", req.param("carCaptainName"));
            return ok(null);
        });
        backend.route("router:capacity-scraping.CarCaptainService.drivers", req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> d : myDrivers) {
                if (String.valueOf(d.get("inviteStatus")).equals(req.param("status"))) {
                    list.add(d);
                }
            }
            return ok(page(list, req));
        });
        backend.route("router:capacity-scraping.CarCaptainService.driversCount", req -> ok(map("invitedCount",
                myDrivers.stream().filter(d -> Integer.valueOf(10).equals(d.get("inviteStatus"))).count())));
        backend.route("router:capacity-scraping.CarCaptainService.cars", req -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> d : myDrivers) {
                if (Integer.valueOf(20).equals(d.get("inviteStatus"))) {
                    list.add(map("licenseNumber", d.get("licenseNumber"), "licensePlateColor", d.get("licensePlateColor"),
                            "vehicleType", "厢式货车", "carModel", "厢式货车", "vehicleTonnage", 18000.0,
                            "driverCard", d.get("driverCard"), "driverName", d.get("driverName"),
                            "preferred", 1, "checkStatus", d.get("checkStatus")));
                }
            }
            return ok(page(list, req));
        });
        backend.route("router:capacity-scraping.CarCaptainService.inviteDriver", req -> {
            String card = req.param("driverCard");
            for (Map<String, Object> d : myDrivers) {
                if (d.get("driverCard").equals(card)) {
                    if (Integer.valueOf(20).equals(d.get("inviteStatus"))) {
                        return fail(0, 1, "该司机已在车队中");
                    }
                    d.put("inviteStatus", 10);
                    return ok(null);
                }
            }
            Map<String, Object> driver = drivers.get(card);
            if (driver == null) {
                return fail(0, 260100001, "司机不存在");
            }
            Map<String, Object> car = cars.get(String.valueOf(profile.get("licenseNumber")));
            myDrivers.add(map("driverName", driver.get("driverName"), "licensePlateColor", car == null ? null : car.get("licensePlateColor"),
                    "licenseNumber", car == null ? null : car.get("licenseNumber"), "driverCard", card,
                    "checkStatus", 2, "inviteStatus", 10));
            return ok(null);
        });
        backend.route("router:capacity-scraping.CarCaptainService.sendMessageToDriver", req -> {
            for (Map<String, Object> d : myDrivers) {
                if (d.get("driverCard").equals(req.param("driverCard")) && Integer.valueOf(10).equals(d.get("inviteStatus"))) {
                    reminders.add(req.param("driverCard"));
                    return ok(null);
                }
            }
            return fail(0, 1, "没有待确认的邀请");
        });
    }

    /** One page of a list (PagedResultEntity's fields). */
    private static Map<String, Object> page(List<Object> list, Backend.Request req) {
        int current = Integer.parseInt(req.param("currentPage") == null ? "1" : req.param("currentPage"));
        int size = Integer.parseInt(req.param("pageSize") == null ? "20" : req.param("pageSize"));
        int from = Math.min(list.size(), (current - 1) * size);
        return map("code", 0, "currentPage", current, "totalPage", (list.size() + size - 1) / size,
                "data", list.subList(from, Math.min(list.size(), from + size)));
    }

    private static String ossSignature(Backend.Request req) {
        String prefix = "prod".equals(req.env) ? "/" : "/" + req.env + "/";
        return ok(map("accessId", "LTAI-local", "host", "http://127.0.0.1:" + Backend.PORT + prefix + "oss/upload",
                "dir", "img/", "policy", "cG9saWN5", "signature", "c2lnbmF0dXJl",
                "expire", System.currentTimeMillis() / 1000 + 3600));
    }

    /** OCR of an uploaded picture: what the document of that info type shows. */
    private static synchronized String ocr(Backend.Request req) {
        String url = req.param("picUrl");
        if (empty(url) || !uploads.containsKey(url)) {
            return fail(0, 260100010, "图片不存在，请重新上传");
        }
        String type = String.valueOf(req.param("infoType"));
        Map<String, Object> data = new LinkedHashMap<>();
        Map<String, Object> cache = cacheOf(req);
        switch (type) {
            case "1":
                String[] identity = identity(req);
                data.put("driverCard", identity[0]);
                data.put("driverName", identity[1]);
                data.put("driverCardAddress", "北京市朝阳区建国路1号");
                cache.put("idCardFrontPic", url);
                cache.put("driverCard", identity[0]);
                cache.put("driverName", identity[1]);
                cache.put("driverCardAddress", "北京市朝阳区建国路1号");
                break;
            case "2":
                cache.put("idCardBackPic", url);
                break;
            case "4":
                data.put("issuingUnit", "北京市公安局公安交通管理局");
                data.put("quasiDrivingModel", "A2");
                data.put("driverLicenseAddress", "北京市朝阳区建国路1号");
                cache.put("driverLicensePic", url);
                cache.put("issuingUnit", "北京市公安局公安交通管理局");
                cache.put("quasiDrivingModel", "A2");
                break;
            case "6":
                data.put("licenseNumber", PLATE);
                cache.put("vehicleLicensePic", url);
                cache.put("licenseNumber", PLATE);
                break;
            default:
                String slot = slot(type);
                if (slot != null) {
                    cache.put(slot, url);
                }
        }
        return ok(data);
    }

    /** 3: the card is this account's already; 2: bound to another phone (prove it by face); 1: free. */
    private static synchronized String tryBind(Backend.Request req) {
        String card = req.param("driverCard");
        if (empty(card) || empty(req.param("driverName"))) {
            return ok(map("bindResult", 0, "verifiedType", 1));
        }
        Map<String, Object> d = drivers.get(card);
        int result;
        if (d == null) {
            result = 1;
        } else if (req.param("loginPhone").equals(d.get("driverPhone"))) {
            result = 3;
        } else if ("5".equals(req.param("verifiedType"))) {
            d.put("driverPhone", req.param("loginPhone"));
            result = 1;
        } else {
            result = 2;
        }
        return ok(map("bindResult", result, "verifiedType", Integer.parseInt(req.param("verifiedType"))));
    }

    private static synchronized String create(Backend.Request req) {
        for (String type : req.param("infoTypes").split(",")) {
            if (!hasPic(req, type.trim())) {
                return fail(0, 260100011, "证件照片未上传：" + type);
            }
        }
        String card = req.param("driverCard");
        if (empty(req.param("verifiedType")) && drivers.containsKey(card)) {
            return fail(0, 900024, "请选择认证方式");
        }
        Map<String, Object> d = driver(card, req.param("driverName"), req.param("driverPhone"));
        d.put("checkStatus", 1);
        drivers.put(card, d);
        cars.put(req.param("licenseNumber"), car(req.param("licenseNumber"), req.param("licensePlateColor"),
                Double.parseDouble(req.param("vehicleLength")), 0, carsOf(d).isEmpty() ? 1 : 0, d));
        Map<String, Object> profile = profileOf(req);
        profile.put("driverStatusCode", 1);
        profile.put("vehicleStatusCode", 1);
        profile.put("contractStatusCode", 1);
        profile.put("vehicleNum", carsOf(d).size());
        profile.put("vehicleCheckIngNum", 1);
        profile.put("driverName", req.param("driverName"));
        profile.put("driverCard", card);
        profile.put("licenseNumber", req.param("licenseNumber"));
        return ok(map("driverCard", card));
    }

    /** Re-uploaded documents clear the audits that rejected them; with none left, back to checking. */
    private static synchronized String update(Backend.Request req) {
        List<String> types = new ArrayList<>();
        for (String type : req.param("infoTypes").split(",")) {
            if (!hasPic(req, type.trim())) {
                return fail(0, 260100011, "证件照片未上传：" + type);
            }
            types.add(type.trim());
        }
        List<Map<String, Object>> own = auditsOf(req);
        own.removeIf(audit -> {
            List<?> details = (List<?>) audit.get("failedCertificationRespList");
            details.removeIf(d -> types.contains(String.valueOf(((Map<?, ?>) d).get("infoType"))));
            return details.isEmpty() && audits.remove(audit);
        });
        Map<String, Object> car = cars.get(req.param("licenseNumber"));
        if (car != null && (types.contains("6") || types.contains("7") || types.contains("8"))) {
            car.put("checkStatus", 0);
        }
        Map<String, Object> profile = profileOf(req);
        if (own.isEmpty()) {
            profile.put("driverStatusCode", 1);
            profile.put("vehicleStatusCode", 1);
            profile.put("contractStatusCode", 1);
        }
        return ok(null);
    }

    private static synchronized String createCar(Backend.Request req) {
        if (!hasPic(req, "6")) {
            return fail(0, 260100011, "请上传行驶证");
        }
        String plate = req.param("licenseNumber");
        if (cars.containsKey(plate)) {
            return fail(0, 260100020, "该车辆已添加");
        }
        Map<String, Object> d = driverOf(req);
        if (d == null) {
            return fail(0, 260100001, "司机不存在");
        }
        cars.put(plate, car(plate, req.param("licensePlateColor"), Double.parseDouble(req.param("vehicleLength")), 0, 0, d));
        profileOf(req).put("vehicleNum", carsOf(d).size());
        return ok(null);
    }

    private static synchronized String savePayee(Backend.Request req) {
        Map<String, Object> d = drivers.get(req.param("driverCard"));
        if (d == null) {
            return fail(0, 260100001, "司机不存在");
        }
        if (bankOf(req.param("payeeBankCardNumber")) == null) {
            return fail(0, 1, "银行卡号有误");
        }
        for (String key : new String[] {"payeeName", "payeeMobile", "payeeBankName", "payeeBankCardNumber", "payeeCard"}) {
            d.put(key, req.param(key));
        }
        profileOf(req).put("bankStatusCode", 1);
        return ok(null);
    }

    /** What the four photos show (the uploader's ID card and driving licence), if this backend holds them all. */
    private static synchronized String beforeCreate(Backend.Request req) {
        for (String key : new String[] {"driverCardImage", "driverCardImage2", "driverLicenseImage", "drivingLicenseImage"}) {
            if (!known(String.valueOf(req.param(key)))) {
                return fail(0, 260100010, "图片不存在，请重新上传");
            }
        }
        Map<String, Object> data = drivingLicence();
        String[] identity = identity(req);
        data.putAll(map("driverCardImage", req.param("driverCardImage"), "driverCardImage2", req.param("driverCardImage2"),
                "driverLicenseImage", req.param("driverLicenseImage"), "driverName", identity[1],
                "driverCard", identity[0], "driverCardAddress", "北京市朝阳区建国路1号", "driverLicenseSuitability", 100));
        return ok(data);
    }

    private static Map<String, Object> drivingLicence() {
        return map("quasiDrivingModel", "A2", "issuingUnit", "北京市公安局公安交通管理局",
                "drivingLicenseAddress", "北京市朝阳区建国路1号", "startDate", "1420070400000", "invalidDate", "1893456000000");
    }

    /** The older contract check: a card verified under another phone must be confirmed on the web first. */
    private static synchronized String checkCard(String card, String phone) {
        Map<String, Object> d = drivers.get(card);
        return d != null && !d.get("driverPhone").equals(phone) ? fail(0, 920001, "该身份证已在其他手机号认证，请确认是否本人") : ok(null);
    }

    /** A document key this backend holds: uploaded, or already on a stored driver or car. */
    private static boolean known(String key) {
        return uploads.containsKey(key) || Stream.concat(drivers.values().stream(), cars.values().stream())
                .anyMatch(r -> r.containsValue(key));
    }

    /** The driver as the older forms send it; phone verification can't prove a card bound to another phone (900024). */
    private static synchronized String saveDriver(Backend.Request req) {
        for (String key : new String[] {"driverCardImage", "driverCardImage2", "driverLicenseImage", "profileIdImage",
                "professionalQualificationCertificateImage"}) {
            String pic = req.param(key);
            if (empty(pic) ? key.startsWith("driver") : !known(pic)) {
                return fail(0, 260100011, "证件照片未上传：" + key);
            }
        }
        String card = req.param("driverCard");
        Map<String, Object> d = drivers.getOrDefault(card, new LinkedHashMap<>());
        if (d.containsKey("driverPhone") && !d.get("driverPhone").equals(req.param("driverPhone"))
                && "identity3".equals(req.param("realNameCheckType"))) {
            return fail(0, 900024, "该身份证已绑定其他手机号，请选择其他认证方式");
        }
        d.putAll(req.params);
        d.keySet().removeAll(List.of("method", "update"));
        d.put("checkStatus", 1);
        drivers.put(card, d);
        Map<String, Object> profile = profileOf(req);
        profile.put("driverStatusCode", 1);
        profile.put("driverName", req.param("driverName"));
        profile.put("driverCard", card);
        return ok(null);
    }

    /** The car as the older forms send it (weights in kg), for a stored driver and with its photos held here. */
    private static synchronized String saveCar(Backend.Request req) {
        if (!drivers.containsKey(req.param("driverCard"))) {
            return fail(0, 260100001, "司机不存在");
        }
        for (String key : new String[] {"drivingLicenseImage", "roadTransportCertificateImage", "roadOperatingPermitImage",
                "driverCarImage", "insuranceCardImage"}) {
            String pic = req.param(key);
            if (empty(pic) ? key.equals("drivingLicenseImage") : !known(pic)) {
                return fail(0, 260100011, "证件照片未上传：" + key);
            }
        }
        String plate = req.param("licenseNumber");
        Map<String, Object> c = cars.getOrDefault(plate, map("preferred", carsOf(drivers.get(req.param("driverCard"))).isEmpty() ? 1 : 0));
        c.putAll(req.params);
        c.keySet().removeAll(List.of("method", "update", "ocrLicenseNumber", "referer"));
        for (String key : new String[] {"carLoad", "vehicleLength", "grossMass", "vehicleTonnage"}) {
            if (req.params.containsKey(key)) {
                c.put(key, empty(req.param(key)) ? 0 : Double.parseDouble(req.param(key)));
            }
        }
        c.put("checkStatus", 0);
        cars.put(plate, c);
        Map<String, Object> profile = profileOf(req);
        profile.put("vehicleStatusCode", 1);
        profile.put("vehicleNum", carsOf(drivers.get(req.param("driverCard"))).size());
        profile.put("vehicleCheckIngNum", 1);
        profile.put("licenseNumber", plate);
        return ok(null);
    }

    private static String slot(String type) {
        String[] slots = {null, "idCardFrontPic", "idCardBackPic", "profiledPic", "driverLicensePic",
                "qualificationCertificatePic", "vehicleLicensePic", "roadTransportCertificatePic",
                "roadOperatingPermitPic", "driverCarPic", "insuranceCardPic"};
        int i = type.isEmpty() ? 0 : Integer.parseInt(type);
        return i > 0 && i < slots.length ? slots[i] : null;
    }

    private static boolean hasPic(Backend.Request req, String type) {
        String slot = slot(type);
        Map<String, Object> cache = cacheOf(req);
        return slot != null && cache.get(slot) != null && uploads.containsKey(String.valueOf(cache.get(slot)));
    }

    private static String bankOf(String cardNo) {
        if (cardNo == null || cardNo.length() < 16) {
            return null;
        }
        if (cardNo.startsWith("6222")) {
            return "中国工商银行";
        } else if (cardNo.startsWith("6217")) {
            return "中国建设银行";
        } else if (cardNo.startsWith("6230")) {
            return "招商银行";
        } else if (cardNo.startsWith("6210")) {
            return "中国邮政储蓄银行";
        }
        return null;
    }

    private static Map<String, Object> fleetOf(Backend.Request req, String id) {
        for (Map<String, Object> f : fleetsOf(req)) {
            if (f.get("carCaptainId").equals(id)) {
                return f;
            }
        }
        return null;
    }

    private static Map<String, Object> fleet(String id, String name, String leader, String phone, int status) {
        return map("carCaptainId", id, "carCaptainName", name, "captainCode", "CD" + id, "captainName", leader,
                "captainPhone", phone, "captainId", "L" + id, "status", status);
    }

    private static Map<String, Object> driver(String card, String name, String phone) {
        return map("driverCard", card, "driverName", name, "driverPhone", phone, "checkStatus", 3,
                "quasiDrivingModel", "A2", "issuingUnit", "北京市公安局公安交通管理局",
                "driverCardImage", "img/id-front.jpg", "driverCardImage2", "img/id-back.jpg",
                "driverLicenseImage", "img/driver-licence.jpg", "realNameCheckType", "identity3");
    }

    private static Map<String, Object> car(String plate, String color, double length, int status, int preferred,
            Map<String, Object> driver) {
        return map("licenseNumber", plate, "licensePlateColor", color, "vehicleLength", length,
                "carModel", "厢式货车", "checkStatus", status, "preferred", preferred, "driverCard", driver.get("driverCard"),
                "drivingLicenseImage", "img/vehicle-licence.jpg", "owner", driver.get("driverName"));
    }

    /** The driver record of the account whose token made the request (its phone's), or null. */
    static Map<String, Object> driverOf(Backend.Request req) {
        Map<String, Object> account = AccountRoutes.driverByToken(req.env, req.headers.get("token"));
        return account == null ? null : drivers.values().stream()
                .filter(d -> account.get("phone").equals(d.get("driverPhone"))).findFirst().orElse(null);
    }

    /** The phone of the account whose token made the request (the seed driver's where none does). */
    private static String phoneOf(Backend.Request req) {
        Map<String, Object> account = AccountRoutes.driverByToken(req.env, req.headers.get("token"));
        return account == null ? Backend.DRIVER_PHONE : (String) account.get("phone");
    }

    /** The verification profile of the requesting driver; a driver new here starts unverified. */
    private static synchronized Map<String, Object> profileOf(Backend.Request req) {
        return profiles.computeIfAbsent(phoneOf(req), VerifyRoutes::newProfile);
    }

    /** The verification cache of the requesting driver; a driver new here starts with none. */
    private static synchronized Map<String, Object> cacheOf(Backend.Request req) {
        return caches.computeIfAbsent(phoneOf(req), phone -> new LinkedHashMap<>());
    }

    /** The fleets of the requesting driver; a driver new here is in none and invited to none. */
    static synchronized List<Map<String, Object>> fleetsOf(Backend.Request req) {
        return fleetLists.computeIfAbsent(phoneOf(req), phone -> new ArrayList<>());
    }

    private static Map<String, Object> newProfile(String phone) {
        Map<String, Object> p = new LinkedHashMap<>();
        for (String key : new String[] {"driverStatusCode", "contractStatusCode", "vehicleStatusCode", "bankStatusCode",
                "vehicleNum", "vehicleCheckIngNum", "untreatedInviteNum"}) {
            p.put(key, 0);
        }
        p.put("driverPhone", phone);
        return p;
    }

    /** The cars of this driver record (none for null). */
    private static List<Map<String, Object>> carsOf(Map<String, Object> driver) {
        return cars.values().stream().filter(c -> driver != null && driver.get("driverCard").equals(c.get("driverCard")))
                .collect(Collectors.toList());
    }

    /** The failed audits of the requesting driver. */
    private static List<Map<String, Object>> auditsOf(Backend.Request req) {
        Map<String, Object> d = driverOf(req);
        return audits.stream().filter(a -> d != null && d.get("driverCard").equals(a.get("driverCard")))
                .collect(Collectors.toList());
    }

    /** Card and name that the uploader's ID photos show: his account's (the seed's where it holds none). */
    private static String[] identity(Backend.Request req) {
        Map<String, Object> account = AccountRoutes.driverByToken(req.env, req.headers.get("token"));
        return account == null || account.get("card") == null ? new String[] {DRIVER_CARD, Backend.DRIVER_NAME}
                : new String[] {(String) account.get("card"), (String) account.get("name")};
    }

    private static String formField(byte[] body, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int at = text.indexOf("name=\"" + name + "\"");
        if (at < 0) {
            return null;
        }
        int start = text.indexOf("\r\n\r\n", at) + 4;
        return new String(text.substring(start, text.indexOf("\r\n", start)).getBytes(StandardCharsets.ISO_8859_1),
                StandardCharsets.UTF_8);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static String json(Object value) {
        try {
            return JSON.writeValueAsString(value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String ok(Object data) {
        return "{\"code\":0,\"sub_code\":0,\"message\":\"成功\",\"data\":" + json(data) + "}";
    }

    private static String fail(int code, int subCode, String msg) {
        return "{\"code\":" + code + ",\"sub_code\":" + subCode + ",\"msg\":" + json(msg) + ",\"sub_msg\":" + json(msg)
                + ",\"message\":" + json(msg) + "}";
    }

    private static String fail(int code, String msg) {
        return fail(code, 0, msg);
    }
}
