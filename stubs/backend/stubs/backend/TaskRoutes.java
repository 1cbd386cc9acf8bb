// Backend replacement: the routes for tasks, routes, truck parameters, addresses, and the
// MQTT broker that the location upload publishes to. A task's org is its car's in the cashbook's
// records, and its reports are the events and the cashbook's bills recorded for it.
package stubs.backend;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TaskRoutes {
    private TaskRoutes() {
    }

    /** The MQTT broker's port (EnvironmentConfig's MQTT_SERVER_URI). */
    public static final int MQTT_PORT = 18766;
    /** Each message published to the broker: "topic payload", in arrival order. */
    public static final List<String> MQTT_MESSAGES = new ArrayList<>();

    private static final ObjectMapper JSON = new ObjectMapper();

    /** The driver's tasks (TaskDetailEntity keys), by task code. deliverStatus 1 ready, 2 running, 3 finished. */
    static final Map<String, Map<String, Object>> TASKS = new LinkedHashMap<>();
    /** Task codes the driver has opened. */
    static final List<String> READ = new ArrayList<>();
    /** Truck parameters saved per plate (CarInfoEntity keys). */
    static final Map<String, Map<String, Object>> CAR_INFOS = new LinkedHashMap<>();

    static {
        task("T1001", "北京-天津 钢材", "京A12345", 2, 3, "2024-05-20 08:00:00", 39.9042, 116.4074, "北京东站", 39.0842, 117.2009, "天津港");
        task("T1002", "天津-唐山 煤炭", "京A12345", 1, 2, "2024-05-21 09:30:00", 39.0842, 117.2009, "天津港", 39.6305, 118.1802, "唐山站");
        // Finished tasks: one today, one four months ago, so the history's ranges tell them apart.
        LocalDate today = LocalDate.now();
        task("T0901", "廊坊-北京 建材", "京B67890", 3, 0, today + " 07:00:00", 39.5380, 116.6837, "廊坊库", 39.9042, 116.4074, "北京东站");
        task("T0902", "北京-保定 家电", "京B67890", 3, 0, today.minusMonths(4) + " 07:00:00", 39.9042, 116.4074, "北京东站", 38.8739, 115.4646, "保定库");
    }

    private static void task(String code, String name, String carnum, int deliverStatus, int eventStatus, String start,
            double startLat, double startLng, String startPoint, double endLat, double endLng, String endPoint) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("taskcode", code);
        t.put("taskName", name);
        t.put("carnum", carnum);
        t.put("startLat", String.valueOf(startLat));
        t.put("startLng", String.valueOf(startLng));
        t.put("endLat", String.valueOf(endLat));
        t.put("endLng", String.valueOf(endLng));
        t.put("startPoint", startPoint);
        t.put("endPoint", endPoint);
        t.put("startTime", start);
        t.put("endTime", start.substring(0, 11) + "18:00:00");
        t.put("deliverStatus", deliverStatus);
        t.put("eventStatus", eventStatus);
        t.put("pathid", "P-" + code);
        if (deliverStatus == 3) {
            // a finished task's actual departure and arrival, in epoch seconds
            t.put("gStartTime", seconds(start));
            t.put("gEndTime", seconds((String) t.get("endTime")));
        }
        TASKS.put(code, t);
    }

    private static long seconds(String time) {
        return LocalDateTime.parse(time.replace(' ', 'T')).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    /**
     * A task's reports (TaskReportEntity keys), oldest first: each event reported for it (type 1)
     * and, per expense type, the cashbook's bills recorded for it (type 2, with the type's code).
     */
    static List<Map<String, Object>> reports(String taskcode) {
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (ClockEventPayRoutes.EVENTS) {
            ClockEventPayRoutes.EVENTS.forEach((id, e) -> {
                if (taskcode.equals(e.get("taskcode"))) {
                    String time = String.valueOf(e.get("event_time")).substring(0, 16);
                    rows.add(report(1, (String) e.get("event_type"), ClockEventPayRoutes.eventName((String) e.get("event_type")),
                            e.get("weight"), e.get("addr"), time + "--" + time, id));
                }
            });
        }
        Map<String, List<Map<String, Object>>> byType = new LinkedHashMap<>();
        synchronized (CashbookRoutes.class) {
            for (Map<String, Object> bill : CashbookRoutes.bills) {
                if (taskcode.equals(bill.get("taskcode"))) {
                    byType.computeIfAbsent((String) bill.get("category"), k -> new ArrayList<>()).add(new LinkedHashMap<>(bill));
                }
            }
        }
        byType.forEach((type, bills) -> {
            bills.sort((a, b) -> ((String) a.get("endTime")).compareTo((String) b.get("endTime")));
            long fen = bills.stream().mapToLong(b -> ((Number) b.get("costPrice")).longValue()).sum();
            Map<String, Object> last = bills.get(bills.size() - 1);
            Map<String, Object> row = report(2, type, last.get("categoryName"), String.format("%.2f", fen / 100.0), last.get("addr"),
                    ((String) bills.get(0).get("startTime")).substring(0, 16) + "--" + ((String) last.get("endTime")).substring(0, 16),
                    last.get("billId"));
            row.put("num", String.valueOf(bills.size()));
            row.put("list", bills);
            rows.add(row);
        });
        rows.sort((a, b) -> ((String) a.get("time")).compareTo((String) b.get("time")));
        return rows;
    }

    private static Map<String, Object> report(int type, String cate, Object name, Object value, Object addr, String time, Object id) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("type", type);
        row.put("cate", cate);
        row.put("name", name);
        row.put("value", value);
        row.put("addr", addr);
        row.put("time", time);
        row.put("uniqueId", id);
        return row;
    }

    /** For tests: the task records as they are now, to hand back to restoreTasks. */
    public static Map<String, Map<String, Object>> saveTasks() {
        return new LinkedHashMap<>(TASKS);
    }

    public static void restoreTasks(Map<String, Map<String, Object>> saved) {
        TASKS.clear();
        TASKS.putAll(saved);
    }

    /** For tests: replaces the current (unfinished) tasks with n running ones, T2001 onwards. */
    public static void setCurrentTasks(int n) {
        TASKS.values().removeIf(t -> ((Integer) t.get("deliverStatus")) != 3);
        for (int i = 1; i <= n; i++) {
            task(String.format("T2%03d", i), "北京-天津 第" + i + "车", "京A12345", 2, 0, "2024-06-01 08:00:00",
                    39.9042, 116.4074, "北京东站", 39.0842, 117.2009, "天津港");
        }
    }

    static String ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("message", "success");
        body.put("sub_code", 0);
        body.put("sub_msg", "");
        body.put("data", data);
        try {
            return JSON.writeValueAsString(body);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String fail(String msg) {
        return "{\"code\":0,\"message\":\"success\",\"sub_code\":1,\"sub_msg\":\"" + msg + "\",\"data\":null}";
    }

    static int num(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The task as the app reads it: its read mark, report count, its car's org and the car info saved for its plate. */
    private static Map<String, Object> view(Map<String, Object> t) {
        Map<String, Object> copy = new LinkedHashMap<>(t);
        synchronized (READ) {
            copy.put("readStatus", READ.contains(t.get("taskcode")) ? 1 : 0);
        }
        copy.put("reportNum", reports((String) t.get("taskcode")).size());
        synchronized (CashbookRoutes.class) {
            Map<String, Object> truck = CashbookRoutes.findCar((String) t.get("carnum"));
            if (truck != null) {
                copy.put("orgCode", truck.get("orgcode"));
                copy.put("orgName", truck.get("orgName"));
                copy.put("orgRoot", truck.get("orgroot"));
            }
        }
        Map<String, Object> car = CAR_INFOS.get(t.get("carnum"));
        if (car != null) {
            copy.put("carInfoEntity", car);
        }
        return copy;
    }

    static void install(Backend backend) {
        startBroker();
        // status 1: current tasks (not finished), 2: history (finished), within startTime..endTime when given.
        backend.route("v1/truck-driver-lite/task/list", req -> {
            int status = num(req.param("status"), 1);
            int pageNo = num(req.param("pageNo"), 1);
            int pageSize = num(req.param("pageSize"), 20);
            String from = req.param("startTime");
            String to = req.param("endTime");
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> t : TASKS.values()) {
                boolean finished = ((Integer) t.get("deliverStatus")) == 3;
                String day = ((String) t.get("startTime")).substring(0, 10);
                if ((status == 2) != finished) {
                    continue;
                }
                if (from != null && !from.isEmpty() && day.compareTo(from.substring(0, Math.min(10, from.length()))) < 0) {
                    continue;
                }
                if (to != null && !to.isEmpty() && day.compareTo(to.substring(0, Math.min(10, to.length()))) > 0) {
                    continue;
                }
                all.add(view(t));
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("pageNo", pageNo);
            page.put("pageSize", pageSize);
            page.put("totalCount", all.size());
            page.put("result", all.subList(Math.min(all.size(), (pageNo - 1) * pageSize), Math.min(all.size(), pageNo * pageSize)));
            return ok(page);
        });
        backend.route("v1/truck-driver-lite/task/detail", req -> {
            Map<String, Object> t = TASKS.get(req.param("taskcode"));
            return t == null ? fail("任务不存在") : ok(view(t));
        });
        backend.route("v1/truck-driver-lite/task/path", req -> {
            Map<String, Object> t = null;
            for (Map<String, Object> each : TASKS.values()) {
                if (each.get("pathid").equals(req.param("pathid"))) {
                    t = each;
                }
            }
            if (t == null) {
                return fail("路径不存在");
            }
            // Five points on the way from start to end.
            double sLat = Double.parseDouble((String) t.get("startLat"));
            double sLng = Double.parseDouble((String) t.get("startLng"));
            double eLat = Double.parseDouble((String) t.get("endLat"));
            double eLng = Double.parseDouble((String) t.get("endLng"));
            List<Map<String, String>> points = new ArrayList<>();
            for (int i = 0; i <= 4; i++) {
                points.add(Map.of("lat", String.valueOf(sLat + (eLat - sLat) * i / 4),
                        "lng", String.valueOf(sLng + (eLng - sLng) * i / 4)));
            }
            return ok(points);
        });
        backend.route("v1/truck-driver-lite/task/read", req -> {
            if (!TASKS.containsKey(req.param("taskcode"))) {
                return fail("任务不存在");
            }
            synchronized (READ) {
                if (!READ.contains(req.param("taskcode"))) {
                    READ.add(req.param("taskcode"));
                }
            }
            return ok(null);
        });
        backend.route("v1/truck-driver-lite/task/unread", req -> {
            int unread = 0;
            synchronized (READ) {
                for (Map<String, Object> t : TASKS.values()) {
                    if (((Integer) t.get("deliverStatus")) != 3 && !READ.contains(t.get("taskcode"))) {
                        unread++;
                    }
                }
            }
            return ok(Map.of("unread", unread));
        });
        backend.route("v1/truck-driver-lite/task/report/list", req -> {
            if (!TASKS.containsKey(req.param("taskcode"))) {
                return fail("任务不存在");
            }
            List<Map<String, Object>> list = reports(req.param("taskcode"));
            return ok(Map.of("list", list, "total", list.size()));
        });
        backend.route("v1/truck-driver-lite/task/carinfo", req -> {
            String carnum = req.param("carnum");
            if (carnum == null || carnum.isEmpty()) {
                return fail("车牌号为空");
            }
            Map<String, Object> car = new LinkedHashMap<>();
            car.put("carnum", carnum);
            car.put("length", req.param("length"));
            car.put("width", req.param("width"));
            car.put("height", req.param("height"));
            car.put("weight", req.param("weight"));
            car.put("sum_weight", req.param("sumWeight"));
            car.put("axis_num", req.param("axisNum"));
            car.put("truck_type", num(req.param("truckType"), 0));
            synchronized (CAR_INFOS) {
                CAR_INFOS.put(carnum, car);
            }
            return ok(car);
        });
    }

    /**
     * A minimal MQTT 3.1.1 broker for the location upload: accepts any login, takes QoS 0-2
     * publishes (acknowledging each as the protocol asks) and records them; it forwards nothing.
     */
    private static void startBroker() {
        ServerSocket server;
        try {
            server = new ServerSocket(MQTT_PORT, 5, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            return;
        }
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    Thread session = new Thread(() -> serve(socket), "mqtt-session");
                    session.setDaemon(true);
                    session.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "mqtt-broker");
        accept.setDaemon(true);
        accept.start();
    }

    private static void serve(Socket socket) {
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                int header = in.read();
                if (header < 0) {
                    return;
                }
                int length = 0;
                for (int shift = 0, b = 0x80; (b & 0x80) != 0; shift += 7) {
                    b = in.readUnsignedByte();
                    length |= (b & 0x7f) << shift;
                }
                byte[] body = new byte[length];
                in.readFully(body);
                switch (header >> 4) {
                    case 1: // CONNECT -> CONNACK, accepted
                        out.write(new byte[] {0x20, 2, 0, 0});
                        break;
                    case 3: { // PUBLISH
                        int qos = (header >> 1) & 3;
                        int topicLength = ((body[0] & 0xff) << 8) | (body[1] & 0xff);
                        String topic = new String(body, 2, topicLength, StandardCharsets.UTF_8);
                        int at = 2 + topicLength;
                        byte hi = 0;
                        byte lo = 0;
                        if (qos > 0) {
                            hi = body[at];
                            lo = body[at + 1];
                            at += 2;
                        }
                        synchronized (MQTT_MESSAGES) {
                            MQTT_MESSAGES.add(topic + " " + new String(body, at, length - at, StandardCharsets.UTF_8));
                        }
                        if (qos == 1) {
                            out.write(new byte[] {0x40, 2, hi, lo});
                        } else if (qos == 2) {
                            out.write(new byte[] {0x50, 2, hi, lo});
                        }
                        break;
                    }
                    case 6: // PUBREL -> PUBCOMP
                        out.write(new byte[] {0x70, 2, body[0], body[1]});
                        break;
                    case 12: // PINGREQ -> PINGRESP
                        out.write(new byte[] {(byte) 0xd0, 0});
                        break;
                    case 14: // DISCONNECT
                        return;
                    default:
                        break;
                }
                out.flush();
            }
        } catch (IOException e) {
            // the client went away
        }
    }
}
