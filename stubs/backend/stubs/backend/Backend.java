/*
 * Backend replacement: a small HTTP server on 127.0.0.1 that stands in for the app's servers while
 * the app runs under Robolectric. The app's environment setting (EnvironmentConfig) points every
 * base URL here: the production block at /, the test block at /test/, the demo block at /demo/.
 * It keeps its records in memory and computes each answer from the request and that state.
 * Each part registers its routes: a route key is "router:<method>" for the router?method=... API,
 * "inside:<f>" for inside.php?...&f=..., else the path without the environment prefix.
 */
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public final class Backend {
    public static final int PORT = 18765;

    /** The driver account the backend starts with. */
    public static final String DRIVER_UID = "10001";
    public static final String DRIVER_PHONE = "13800138000";
    public static final String DRIVER_PASSWORD = "abc12345";
    public static final String DRIVER_TOKEN = "token-10001";
    public static final String DRIVER_NAME = "张师傅";

    /** One request as the routes see it: the environment, the route key and every parameter. */
    public static final class Request {
        public final String env;
        public final String key;
        public final Map<String, String> params = new LinkedHashMap<>();
        /** The request headers, by lower-case name (the app sends its login token as "token"). */
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;

        Request(String env, String key, byte[] body) {
            this.env = env;
            this.key = key;
            this.body = body;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    /** A reply that starts with this is a file: the rest is its bytes in base64. */
    public static final String BYTES = "data:application/octet-stream;base64,";

    private static Backend running;

    private final HttpServer server;
    private final Map<String, Function<Request, String>> routes = new HashMap<>();
    public final List<String> calls = new ArrayList<>();

    private Backend() throws IOException {
        server = HttpServer.create();
        // Another run on this machine may hold the port: wait for it rather than share its state.
        for (long end = System.currentTimeMillis() + 600_000; ; ) {
            try {
                server.bind(new InetSocketAddress("127.0.0.1", PORT), 0);
                break;
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException stop) {
                    throw new IOException(stop);
                }
            }
        }
        server.createContext("/", this::handle);
    }

    /** Starts the server once per JVM (or returns the running one). */
    public static synchronized Backend start() throws IOException {
        if (running == null) {
            running = new Backend();
            AccountRoutes.install(running);
            MeRoutes.install(running);
            WebRoutes.install(running);
            WaybillRoutes.install(running);
            TaskRoutes.install(running);
            VoiceRoutes.install(running);
            CashbookRoutes.install(running);
            ClockEventPayRoutes.install(running);
            AgentRoutes.install(running);
            VerifyRoutes.install(running);
            running.server.start();
        }
        return running;
    }

    public void route(String key, Function<Request, String> answer) {
        routes.put(key, answer);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String env = "prod";
        for (String prefix : new String[] {"/test/", "/demo/"}) {
            if (path.startsWith(prefix)) {
                env = prefix.substring(1, prefix.length() - 1);
                path = path.substring(prefix.length() - 1);
            }
        }
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        }
        String key = path.substring(1);
        if (key.equals("router") && params.containsKey("method")) {
            key = "router:" + params.get("method");
        } else if (key.equals("inside.php") && params.containsKey("f")) {
            key = "inside:" + params.get("f");
        }
        Request request = new Request(env, key, body);
        request.params.putAll(params);
        exchange.getRequestHeaders().forEach((name, values) -> request.headers.put(name.toLowerCase(), values.get(0)));
        synchronized (calls) {
            calls.add(key);
        }
        Function<Request, String> answer = routes.get(key);
        String reply = answer == null ? null : answer.apply(request);
        boolean binary = reply != null && reply.startsWith(BYTES);
        byte[] out = binary ? Base64.getDecoder().decode(reply.substring(BYTES.length()))
                : (reply == null ? "{\"code\":404,\"message\":\"no route " + key + "\"}" : reply)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", binary ? "application/octet-stream"
                : reply != null && reply.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
