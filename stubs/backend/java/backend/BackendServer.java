/*
 * Stand-in for the app's backend server (not to be had): a small HTTP server on a free loopback
 * port that answers the endpoints the app calls from records kept in the JSON files of
 * stubs/backend/data. The app keeps its hosts; the JVM proxy setting (http.proxyHost /
 * http.proxyPort, set by start()) points them at this server.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    /** Answers one request; returns the body to send (a JsonElement or a String). */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** One request: its path, its parameters (query and form fields) and uploaded files. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String get(String name, String def) {
            String value = params.get(name);
            return value == null || value.isEmpty() ? def : value;
        }
    }

    private static BackendServer running;

    public final Store store;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<String> log = new ArrayList<>();
    private HttpServer server;

    public BackendServer(File dataDir) throws IOException {
        store = new Store(dataDir);
        Routes.register(this);
    }

    /** Starts the server with the data in stubs/backend/data (or -Dbackend.data) and points the JVM proxy at it. */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            BackendServer backend = new BackendServer(new File(System.getProperty("backend.data", "stubs/backend/data")));
            backend.listen();
            running = backend;
        }
        return running;
    }

    /** The running server, with its store reloaded from the data files. */
    public static synchronized BackendServer fresh() throws IOException {
        BackendServer backend = start();
        backend.store.reload();
        synchronized (backend.log) {
            backend.log.clear();
        }
        return backend;
    }

    private void listen() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        System.setProperty("http.nonProxyHosts", "");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Registers a handler for a path, e.g. "/csxswms/login.do", or for all paths below one, e.g. "/csxswms/upload/*". */
    public void route(String path, Handler handler) {
        if (routes.put(path, handler) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
    }

    /** The paths asked so far, in order (for tests). */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Req req = new Req(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                req.headers.put(header.getKey().toLowerCase(), header.getValue().get(0));
            }
            parseQuery(exchange.getRequestURI().getRawQuery(), req.params);
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                Multipart.parse(body, contentType, req);
            } else if (body.length > 0) {
                parseQuery(new String(body, StandardCharsets.UTF_8), req.params);
            }
            synchronized (log) {
                log.add(req.path);
            }
            Handler handler = routes.get(req.path);
            for (int cut = req.path.lastIndexOf('/'); handler == null && cut > 0; cut = req.path.lastIndexOf('/', cut - 1)) {
                handler = routes.get(req.path.substring(0, cut + 1) + "*");
            }
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no such endpoint: " + req.path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer = handler.handle(req);
            if (answer instanceof byte[]) {
                send(exchange, 200, "application/octet-stream", (byte[]) answer);
            } else {
                String text = answer instanceof JsonElement ? new Gson().toJson((JsonElement) answer) : String.valueOf(answer);
                send(exchange, 200, "application/json;charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    // ---- answer shapes the app reads ----

    /** {"result":1} plus the given fields. */
    public static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", 1);
        return o;
    }

    /** {"result":0,"data":message}: JsonCallback turns it into the error text. */
    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("result", 0);
        o.addProperty("data", message);
        return o;
    }

    /** {"result":1,"total":n,"rows":[...]} */
    public static JsonObject rows(List<JsonObject> rows) {
        JsonObject o = ok();
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        o.addProperty("total", rows.size());
        o.add("rows", array);
        return o;
    }

    /** The records of a collection whose fields match every request parameter they have. */
    public List<JsonObject> matching(String collection, Req req, String... ignored) {
        List<String> skip = java.util.Arrays.asList(ignored);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject record : store.all(collection)) {
            boolean match = true;
            for (Map.Entry<String, String> param : req.params.entrySet()) {
                if (skip.contains(param.getKey()) || param.getValue().isEmpty() || !record.has(param.getKey())) {
                    continue;
                }
                JsonElement field = record.get(param.getKey());
                if (field.isJsonNull() || !field.isJsonPrimitive() || !field.getAsString().equals(param.getValue())) {
                    match = false;
                    break;
                }
            }
            if (match) {
                out.add(record);
            }
        }
        return out;
    }

    static JsonObject parse(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    static String readFile(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
