// Stand-in for the app's backend server (not available): an HTTP server on 127.0.0.1 (ephemeral port)
// answering what ApiService and UserApiService ask, routed by each request's own parameters, from the data
// files it ships (backend.json, cities.txt). "{base}" in the data becomes this server's own URL.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** One request as received: its path and its decoded query parameters. */
    public static final class Received {
        public final String path;
        public final Map<String, String> params;

        Received(String path, Map<String, String> params) {
            this.path = path;
            this.params = Collections.unmodifiableMap(params);
        }
    }

    // An 8x8 PNG served for any image path (.png/.jpg), so image loads complete.
    private static final byte[] IMAGE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mMwnnkGK2IYWhIAtNFmAS15QXgAAAAASUVORK5CYII=");
    private static final int DEFAULT_PAGE_SIZE = 15;
    private static final int DEFAULT_PER_PAGE = 30;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final byte[] cityDb;
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Received> requests = Collections.synchronizedList(new ArrayList<>());

    private volatile String force;
    private volatile String listCode = "2";
    private volatile int bannerCount = Integer.MAX_VALUE;
    private volatile int listSize = Integer.MAX_VALUE;
    private volatile boolean shb = true;

    private BackendServer() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/backend.json");
        if (in == null) {
            throw new IOException("missing resource /backend.json");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = gson.fromJson(reader, JsonObject.class);
        }
        force = data.getAsJsonObject("version").get("force").getAsString();
        cityDb = CityDatabase.build(CityDatabase.readCities("/cities.txt"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        executor = Executors.newFixedThreadPool(2, runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 at an ephemeral port. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server.start();
        return backend;
    }

    /** "http://127.0.0.1:PORT", for RetrofitUrlManager's global domain. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The version answer's force: "1" (update may be cancelled) or "2" (forced). */
    public void setForce(String force) {
        this.force = force;
    }

    /** The code of the getlist answer: "2" serves the news items, any other the part-time items. */
    public void setListCode(String code) {
        this.listCode = code;
    }

    /** The init answer's shb: true (the default) tells the app to skip the version check. */
    public void setShb(boolean shb) {
        this.shb = shb;
    }

    /** Serves only the first n banner items. */
    public void setBannerCount(int n) {
        this.bannerCount = n;
    }

    /** Serves only the first n recommendation items (before paging). */
    public void setListSize(int n) {
        this.listSize = n;
    }

    /** The requests received so far, in order. */
    public List<Received> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
            requests.add(new Received(path, new TreeMap<>(params)));
            if (path.endsWith("citydb.db")) {
                send(exchange, "application/octet-stream", cityDb);
            } else if (path.endsWith(".png") || path.endsWith(".jpg")) {
                send(exchange, "image/png", IMAGE);
            } else if (path.endsWith("/users")) {
                sendJson(exchange, users(params), true);
            } else {
                route(exchange, params);
            }
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, Map<String, String> params) throws IOException {
        String apiPath = value(params, "apiPath");
        String operation = value(params, "operation");
        JsonObject answer = new JsonObject();
        if (params.containsKey("first_id")) {
            answer.addProperty("status", "1");
            answer.addProperty("first_id", params.get("first_id"));
            sendJson(exchange, answer, false);
        } else if ("api/ini_loading".equals(apiPath)) {
            JsonObject version = data.getAsJsonObject("version").deepCopy();
            version.addProperty("force", force);
            answer.addProperty("success", true);
            answer.add("data", version);
            answer.addProperty("shb", shb);
            sendJson(exchange, answer, true);
        } else if ("api/index".equals(apiPath) && "first".equals(operation)) {
            answer.addProperty("status", "1");
            answer.add("data", data.get("ads"));
            sendJson(exchange, answer, true);
        } else if ("api/index".equals(apiPath) && "eye".equals(operation)) {
            answer.addProperty("status", "1");
            answer.add("data", first(data.getAsJsonArray("banners"), bannerCount));
            sendJson(exchange, answer, true);
        } else if ("api/index".equals(apiPath) && "pic".equals(operation)) {
            answer.addProperty("status", "1");
            answer.add("data", data.getAsJsonArray("jumps"));
            sendJson(exchange, answer, true);
        } else if ("api/index".equals(apiPath) && "getlist".equals(operation)) {
            String code = listCode;
            JsonArray items = first(data.getAsJsonArray("2".equals(code) ? "news" : "partime"), listSize);
            int page = Math.max(1, number(params.get("page"), 1));
            int pageSize = Math.max(1, number(params.get("pageSize"), DEFAULT_PAGE_SIZE));
            JsonArray pageItems = new JsonArray();
            long from = (long) (page - 1) * pageSize;
            for (long i = from; i < items.size() && i < from + pageSize; i++) {
                pageItems.add(items.get((int) i));
            }
            answer.addProperty("code", code);
            answer.add("data", pageItems);
            sendJson(exchange, answer, true);
        } else {
            // Reports (sign, share, login, stay, ...): the answer echoes what was sent.
            answer.addProperty("status", "1");
            answer.addProperty("apiPath", apiPath);
            answer.addProperty("operation", operation);
            answer.add("params", gson.toJsonTree(params));
            sendJson(exchange, answer, false);
        }
    }

    private JsonArray users(Map<String, String> params) {
        int since = number(params.get("since"), 0);
        int perPage = number(params.get("per_page"), DEFAULT_PER_PAGE);
        JsonArray answer = new JsonArray();
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (answer.size() >= perPage) {
                break;
            }
            if (user.getAsJsonObject().get("id").getAsInt() > since) {
                answer.add(user);
            }
        }
        return answer;
    }

    private static JsonArray first(JsonArray items, int n) {
        JsonArray result = new JsonArray();
        for (int i = 0; i < items.size() && i < n; i++) {
            result.add(items.get(i));
        }
        return result;
    }

    private static String value(Map<String, String> params, String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> params = new TreeMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private void sendJson(HttpExchange exchange, JsonElement answer, boolean fromData) throws IOException {
        String json = gson.toJson(answer);
        if (fromData) {
            json = json.replace("{base}", url());
        }
        send(exchange, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
