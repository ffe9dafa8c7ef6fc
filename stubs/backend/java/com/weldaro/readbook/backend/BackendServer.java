/*
 * Stand-in replacement for the app's back-end, for local runs and tests. It serves, on 127.0.0.1
 * only, the three bases the app's Retrofit services use with the host replaced: /api/v1/ (answers
 * wrapped as {"code":"200","msg","data","meta"}), /api/v2/ (bare objects, errors as non-2xx
 * {"code","message"}) and /1/ (data points), plus /files/ (covers, epub, audio, uploads), /h5/ and
 * /lite/index.html (placeholder pages for the addresses the app opens in a WebView). State is kept in memory and
 * loaded from seed.json beside this folder.
 */
package com.weldaro.readbook.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** Which answer family a route belongs to. */
    enum Family { V1, V2, DATA_POINT }

    /** A handler returns the V1 data (or a {@link V1Reply}), the V2 body, or {@link #EMPTY}. */
    interface Handler {
        Object handle(Request request);
    }

    /** A V1 answer that also carries meta, or a code other than "200" together with data. */
    static final class V1Reply {
        final String code;
        final String msg;
        final Object data;
        final Object meta;

        V1Reply(Object data, Object meta) {
            this("200", "ok", data, meta);
        }

        V1Reply(String code, String msg, Object data, Object meta) {
            this.code = code;
            this.msg = msg;
            this.data = data;
            this.meta = meta;
        }
    }

    /** An error answer: V1 sends it as HTTP 200 with code and msg, V2 as non-2xx with code and message. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** Body of a V2 call the app reads as Response&lt;Void&gt;. */
    static final Object EMPTY = new Object();

    /** Code the app treats as "log in again" (V1 startsWith "13", V2 contains "13"). */
    static final String LOGOUT_CODE = "1301";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final class Route {
        final Family family;
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean open;
        final Handler handler;

        Route(Family family, String method, String template, boolean open, Handler handler) {
            this.family = family;
            this.method = method;
            this.open = open;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start())));
                regex.append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Path home;
    private final Path uploadDir;
    private HttpServer server;
    private ExecutorService executor;
    private State state;

    private BackendServer(Path home) throws IOException {
        this.home = home;
        this.uploadDir = Files.createTempDirectory("readbook-backend-uploads");
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            BackendServer backend = new BackendServer(locateHome());
            backend.state = new State(backend.home.resolve("seed.json"), backend.uploadDir);
            V1Api.register(backend);
            V2Api.register(backend);
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            backend.server.createContext("/", backend::handle);
            backend.executor = Executors.newFixedThreadPool(8);
            backend.server.setExecutor(backend.executor);
            backend.server.start();
            backend.state.setBaseUrl(backend.baseUrl());
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the back-end stand-in", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** Stops the server and deletes the files uploaded while it ran. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        try (java.util.stream.Stream<Path> files = Files.walk(uploadDir)) {
            files.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException e) {
            // a left-over temp folder does no harm
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackendServer backend = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println(backend.baseUrl());
    }

    // ----- methods for tests -----

    /** Makes the upgrade endpoint report a newer optional version (the app then offers an update). */
    public void setLatestVersion(String version, int versionCode, String desc) {
        synchronized (state) {
            state.setLatestVersion(version, versionCode, desc);
        }
    }

    /** Sets the lowest version the upgrade endpoint accepts; a higher one forces an update. */
    public void setMinimumVersion(String version) {
        synchronized (state) {
            state.setMinimumVersion(version);
        }
    }

    /** A valid token for a seed student or teacher (roleType 1 student, 2 teacher). */
    public String issueToken(long uid, int roleType) {
        return state.jwt.issue(uid, roleType);
    }

    /** A token with a chosen exp (seconds), e.g. in the past to test expiry and refresh. */
    public String issueToken(long uid, int roleType, long exp) {
        return state.jwt.issue(uid, roleType, exp);
    }

    /** A copy of one state collection (e.g. "students", "shares", "collections", "feedback", "dataPoints"). */
    public JsonArray records(String collection) {
        synchronized (state) {
            return state.list(collection).deepCopy();
        }
    }

    /** Records a student's progress in a course unit: "learning" or "finished". */
    public void setUnitProgress(long studentId, long unitId, String progress) {
        synchronized (state) {
            state.setUnitProgress(studentId, unitId, progress);
        }
    }

    /** Whether a student has taken part in the current activity; 0 makes the app show the activity popup. */
    public void setActivityJoined(long studentId, boolean joined) {
        synchronized (state) {
            state.find("students", "id", studentId).addProperty("actExists", joined ? 1 : 0);
        }
    }

    /** Drops every change and reloads seed.json. */
    public void reset() {
        synchronized (state) {
            try {
                state.load();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    // ----- registration, used by V1Api and V2Api -----

    State state() {
        return state;
    }

    void route(Family family, String method, String template, Handler handler) {
        routes.add(new Route(family, method, template, false, handler));
    }

    /** A route that needs no token. */
    void openRoute(Family family, String method, String template, Handler handler) {
        routes.add(new Route(family, method, template, true, handler));
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ----- HTTP -----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/v1/")) {
                dispatch(exchange, Family.V1, path.substring("/api/v1/".length()));
            } else if (path.startsWith("/api/v2/")) {
                dispatch(exchange, Family.V2, path.substring("/api/v2/".length()));
            } else if (path.startsWith("/1/")) {
                dispatch(exchange, Family.DATA_POINT, path.substring("/1/".length()));
            } else if (path.startsWith("/files/")) {
                serveFile(exchange, path.substring("/files".length()));
            } else if (path.startsWith("/h5/") || path.equals("/lite/index.html")) {
                servePage(exchange, path);
            } else {
                send(exchange, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(exchange, 500, GSON.toJson(State.o("code", 500, "message", "服务器内部错误")));
        } finally {
            exchange.close();
        }
    }

    private void dispatch(HttpExchange exchange, Family family, String path) throws IOException {
        Route matched = null;
        boolean pathKnown = false;
        Matcher matcher = null;
        for (Route route : routes) {
            if (route.family != family) {
                continue;
            }
            Matcher m = route.pattern.matcher(path);
            if (m.matches()) {
                pathKnown = true;
                if (route.method.equals(exchange.getRequestMethod().toUpperCase())) {
                    matched = route;
                    matcher = m;
                    break;
                }
            }
        }
        if (matched == null) {
            reply(exchange, family, new ApiError(pathKnown ? 405 : 404, pathKnown ? "405" : "404",
                    pathKnown ? "不支持的请求方式" : "接口不存在"));
            return;
        }
        Request request = new Request(exchange, path, uploadDir);
        for (int i = 0; i < matched.names.size(); i++) {
            request.pathParams.put(matched.names.get(i), matcher.group(i + 1));
        }
        Object result;
        synchronized (state) {
            try {
                if (!matched.open) {
                    state.authenticate(request);
                }
                result = matched.handler.handle(request);
            } catch (ApiError error) {
                result = error;
            }
        }
        reply(exchange, family, result);
    }

    private void reply(HttpExchange exchange, Family family, Object result) throws IOException {
        if (result instanceof ApiError) {
            ApiError error = (ApiError) result;
            if (family == Family.V2) {
                sendJson(exchange, error.status, GSON.toJson(State.o("code", codeNumber(error.code), "message", error.getMessage())));
            } else {
                sendJson(exchange, 200, GSON.toJson(State.o("code", error.code, "msg", error.getMessage(), "data", null)));
            }
            return;
        }
        if (family == Family.V2) {
            if (result == EMPTY) {
                sendJson(exchange, 200, "{}");
            } else {
                sendJson(exchange, 200, state.render(GSON.toJson(State.toJson(result))));
            }
            return;
        }
        Object data = result;
        Object meta = new JsonObject();
        String code = "200";
        String msg = "ok";
        if (result instanceof V1Reply) {
            V1Reply v1 = (V1Reply) result;
            data = v1.data;
            meta = v1.meta;
            code = v1.code;
            msg = v1.msg;
        }
        JsonObject envelope = State.o("code", code, "msg", msg, "data", data, "meta", meta);
        sendJson(exchange, 200, state.render(GSON.toJson(envelope)));
    }

    private static Object codeNumber(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return code;
        }
    }

    private void serveFile(HttpExchange exchange, String relative) throws IOException {
        Path root = relative.startsWith("/uploads/") ? uploadDir : home.resolve("files");
        String rest = relative.startsWith("/uploads/") ? relative.substring("/uploads/".length()) : relative.substring(1);
        Path file = root.resolve(rest).normalize();
        if (!file.startsWith(root) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        if (rest.endsWith(".json")) {
            bytes = state.render(new String(bytes, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
        }
        send(exchange, 200, contentType(rest), bytes);
    }

    private void servePage(HttpExchange exchange, String path) throws IOException {
        String title = path.substring(path.indexOf('/', 1) + 1);
        String extra = "";
        synchronized (state) {
            if (path.equals("/h5/union-auth/bind/confirm")) {
                String query = exchange.getRequestURI().getQuery();
                long uid = query != null && query.startsWith("uid=") ? Long.parseLong(query.substring(4).replaceAll("\\D.*", "")) : 0;
                JsonObject student = state.find("students", "id", uid);
                if (student != null) {
                    student.addProperty("unionBound", 1);
                    extra = "<p>已完成统一身份认证绑定</p>";
                }
            } else if (path.equals("/h5/union-auth/bind")) {
                String query = exchange.getRequestURI().getQuery();
                extra = "<p><a href=\"/h5/union-auth/bind/confirm?" + (query == null ? "" : query) + "\">确认绑定</a></p>";
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3><p>本地替代服务的占位页面</p>" + extra + "</body></html>";
        send(exchange, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        if (lower.endsWith(".epub")) return "application/epub+zip";
        if (lower.endsWith(".mp3")) return "audio/mpeg";
        if (lower.endsWith(".json")) return "application/json;charset=UTF-8";
        if (lower.endsWith(".html")) return "text/html;charset=UTF-8";
        if (lower.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    /**
     * The folder holding seed.json and files/: the system property readbook.backend.home, else
     * stubs/backend found from the working directory or one of its parents.
     */
    private static Path locateHome() {
        String property = System.getProperty("readbook.backend.home");
        if (property != null) {
            return Paths.get(property).toAbsolutePath();
        }
        Path dir = Paths.get("").toAbsolutePath();
        while (dir != null) {
            if (Files.isRegularFile(dir.resolve("seed.json")) && Files.isDirectory(dir.resolve("files"))) {
                return dir;
            }
            Path candidate = dir.resolve("stubs").resolve("backend");
            if (Files.isRegularFile(candidate.resolve("seed.json"))) {
                return candidate;
            }
            dir = dir.getParent();
        }
        throw new IllegalStateException("stubs/backend/seed.json not found; set -Dreadbook.backend.home");
    }

    static JsonElement parse(String json) {
        return GSON.fromJson(json, JsonElement.class);
    }
}
