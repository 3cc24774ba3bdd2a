/* Stand-in for the app's backend server (test-scope stub): the JDK HttpServer that serves the app's paths. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend the app talks to when its server root points here. Routes by path only; every path
 * takes GET query parameters, POST form parameters and POST JSON bodies alike (merged into one
 * {@link Params}). Replies are {@code {"code":"0","message":...,"data":...}}, or a non-"0" code
 * with a message. The session is the cookie {@value #SESSION_COOKIE} (also read from a query
 * parameter of that name). Files saved by uploads are served under {@value Store#UPLOAD_PREFIX}.
 */
public final class StubServer {
    public static final String SESSION_COOKIE = "jsessionid-app-fund";
    public static final int DEFAULT_PORT = 8089;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Router router;
    private volatile boolean log;

    private StubServer(HttpServer server, ExecutorService executor, Store store, Router router) {
        this.server = server;
        this.executor = executor;
        this.store = store;
        this.router = router;
    }

    /** Starts on 127.0.0.1 with the seed data; port 0 picks a free port. */
    public static StubServer start(int port) throws IOException {
        return start(port, Store.seeded());
    }

    /** Starts on 127.0.0.1 serving the given store; port 0 picks a free port. */
    public static StubServer start(int port, Store store) throws IOException {
        Router router = new Router();
        AccountRoutes.register(router);
        HomeRoutes.register(router);
        ProjectRoutes.register(router);
        CharityAreaRoutes.register(router);
        AskRoutes.register(router);
        FileRoutes.register(router);
        AidRoutes.register(router);
        TeamRoutes.register(router);
        VolunteerRoutes.register(router);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        StubServer stub = new StubServer(http, executor, store, router);
        http.createContext("/", stub::handle);
        http.setExecutor(executor);
        http.start();
        return stub;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The server root to give the app, e.g. {@code http://127.0.0.1:8089}. */
    public String getRoot() {
        return "http://127.0.0.1:" + getPort();
    }

    public Store getStore() {
        return store;
    }

    public Router getRouter() {
        return router;
    }

    /** Prints one line per request to standard output. */
    public void setLogging(boolean log) {
        this.log = log;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer stub = start(port);
        stub.setLogging(true);
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println(stub.getRoot());
        System.out.flush();
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(Store.UPLOAD_PREFIX)) {
                serveUpload(ex, path.substring(Store.UPLOAD_PREFIX.length()));
                return;
            }
            String root = rootOf(ex);
            Router.Handler handler = router.find(path);
            if (handler == null) {
                reply(ex, 404, error(ApiError.NOT_FOUND, "接口不存在: " + path), root);
                logLine(ex, path, "404");
                return;
            }
            JsonObject values = new JsonObject();
            JsonObject reply;
            Call call = null;
            try {
                parseForm(ex.getRequestURI().getRawQuery(), values);
                readBody(ex, values);
                call = new Call(path, new Params(values), store, root, sessionToken(ex, values));
                synchronized (store) {
                    JsonElement data = handler.handle(call);
                    reply = new JsonObject();
                    reply.addProperty("code", "0");
                    reply.addProperty("message", call.message());
                    if (data != null) {
                        reply.add("data", data);
                    }
                }
            } catch (ApiError e) {
                reply = error(e.getCode(), e.getMessage());
            }
            if (call != null && call.newSession() != null) {
                ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + call.newSession() + "; Path=/; HttpOnly");
            } else if (call != null && call.sessionClosed()) {
                ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=; Path=/; Max-Age=0");
            }
            reply(ex, 200, reply, root);
            logLine(ex, path, Json.str(reply, "code"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, error("1500", "服务器内部错误: " + e), rootOf(ex));
        } finally {
            ex.close();
        }
    }

    private void logLine(HttpExchange ex, String path, String code) {
        if (log) {
            System.out.println(ex.getRequestMethod() + " " + path + " -> " + code);
        }
    }

    private static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static String rootOf(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        }
        return "http://" + host;
    }

    private static void readBody(HttpExchange ex, JsonObject values) throws IOException, ApiError {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (body.length == 0) {
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String text = new String(body, StandardCharsets.UTF_8);
        if (type != null && type.toLowerCase().contains("json")) {
            JsonElement json;
            try {
                json = new JsonParser().parse(text);
            } catch (JsonParseException e) {
                throw ApiError.badInput("请求数据格式错误");
            }
            if (!json.isJsonObject()) {
                throw ApiError.badInput("请求数据格式错误");
            }
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                values.add(e.getKey(), e.getValue());
            }
        } else {
            parseForm(text, values);
        }
    }

    private static void parseForm(String raw, JsonObject values) throws ApiError {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                values.addProperty(key, value);
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                throw ApiError.badInput("请求参数编码错误");
            }
        }
    }

    private static String sessionToken(HttpExchange ex, JsonObject values) {
        String fromParam = Json.str(values, SESSION_COOKIE);
        if (fromParam != null && !fromParam.trim().isEmpty()) {
            return fromParam.trim();
        }
        List<String> headers = ex.getRequestHeaders().get("Cookie");
        if (headers == null) {
            return null;
        }
        for (String header : headers) {
            for (String part : header.split("[;,]")) {
                String p = part.trim();
                int eq = p.indexOf('=');
                if (eq > 0 && p.substring(0, eq).trim().equals(SESSION_COOKIE)) {
                    String v = p.substring(eq + 1).trim();
                    if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                        v = v.substring(1, v.length() - 1);
                    }
                    return v.isEmpty() ? null : v;
                }
            }
        }
        return null;
    }

    private void serveUpload(HttpExchange ex, String name) throws IOException {
        int dot = name.indexOf('.');
        Store.Upload upload = null;
        try {
            upload = store.upload(Long.parseLong(dot < 0 ? name : name.substring(0, dot)));
        } catch (NumberFormatException ignored) {
            // not an upload id: answered as not found below
        }
        if (upload == null) {
            byte[] msg = "not found".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(404, msg.length);
            ex.getResponseBody().write(msg);
            logLine(ex, Store.UPLOAD_PREFIX + name, "404");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", mimeType(upload.type));
        ex.sendResponseHeaders(200, upload.data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(upload.data);
        }
        logLine(ex, Store.UPLOAD_PREFIX + name, "200");
    }

    static String mimeType(String type) {
        switch (type == null ? "" : type) {
            case "png":
                return "image/png";
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "gif":
                return "image/gif";
            case "webp":
                return "image/webp";
            case "html":
                return "text/html; charset=utf-8";
            default:
                return "application/octet-stream";
        }
    }

    private static void reply(HttpExchange ex, int status, JsonObject reply, String root) throws IOException {
        byte[] bytes = Json.GSON.toJson(absoluteUrls(reply, root)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Copies the reply, turning stored file paths ("/upload/...") into URLs on this server. */
    private static JsonElement absoluteUrls(JsonElement e, String root) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                out.add(m.getKey(), absoluteUrls(m.getValue(), root));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(absoluteUrls(item, root));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith(Store.UPLOAD_PREFIX)) {
            return new JsonPrimitive(root + e.getAsString());
        }
        return e;
    }
}
