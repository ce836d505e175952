// Stand-in for the app's backend: a small local HTTP server (127.0.0.1 only) that answers the
// app's API calls and serves media from a data folder (default stubs/backend-data).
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
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Data folder layout:
 * <pre>
 * ads.json             one ad settings object (or an array of them), served by GET /api/ads
 * categories.json      array of categories, GET /api/category
 * effects.json         array of effects, each with a "category" id, POST /api/file_data_post
 * latest-release.json  one release object, GET /api/latest-release
 * files/...            images and videos named by the JSON fields, served as they are
 * templates/NAME/      an effect template; GET /files/NAME.zip zips its files on the fly
 * </pre>
 */
public class BackendServer {
    private static final Pattern CREATED = Pattern.compile("videos/([^/]+)/created");
    private static final Pattern TEMPLATE_ZIP = Pattern.compile("files/([^/]+)\\.zip");

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataDir;
    private final Gson gson = new Gson();
    private final Map<String, AtomicInteger> createdCounts = new ConcurrentHashMap<>();

    private BackendServer(HttpServer server, ExecutorService executor, File dataDir) {
        this.server = server;
        this.executor = executor;
        this.dataDir = dataDir;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File dataDir = new File(args.length > 1 ? args[1] : "stubs/backend-data");
        BackendServer backend = start(port, dataDir);
        System.out.println("Backend stand-in on " + backend.baseUrl());
    }

    public static BackendServer start(int port, File dataDir) throws IOException {
        if (!dataDir.isDirectory()) {
            throw new FileNotFoundException("Data folder not found: " + dataDir);
        }
        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port);
        HttpServer server = HttpServer.create(address, 0);
        ExecutorService executor = Executors.newCachedThreadPool();
        BackendServer backend = new BackendServer(server, executor, dataDir.getCanonicalFile());
        server.createContext("/", backend::handle);
        server.setExecutor(executor);
        server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public int createdCount(String effectId) {
        AtomicInteger count = createdCounts.get(effectId);
        return count == null ? 0 : count.get();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                handleApi(exchange, path.substring("/api/".length()));
            } else {
                handleFile(exchange, path.substring(1));
            }
        } catch (Exception e) {
            try {
                sendJson(exchange, 500, error(e.toString()));
            } catch (IOException | RuntimeException alreadySent) {
                // The answer had started already; closing the exchange is all that is left.
            }
        } finally {
            exchange.close();
        }
    }

    private void handleApi(HttpExchange exchange, String api) throws IOException {
        String method = exchange.getRequestMethod();
        Matcher created = CREATED.matcher(api);
        if (api.equals("ads")) {
            if (allowed(exchange, "GET")) {
                JsonElement ads = readJson("ads.json");
                JsonArray list = new JsonArray();
                if (ads.isJsonArray()) {
                    list = ads.getAsJsonArray();
                } else {
                    list.add(ads);
                }
                sendJson(exchange, 200, data(list));
            }
        } else if (api.equals("category")) {
            if (allowed(exchange, "GET")) {
                sendJson(exchange, 200, data(readJson("categories.json")));
            }
        } else if (api.equals("latest-release")) {
            if (allowed(exchange, "GET")) {
                sendJson(exchange, 200, data(readJson("latest-release.json")));
            }
        } else if (api.equals("file_data_post")) {
            if (allowed(exchange, "POST")) {
                String category = readForm(exchange).get("category");
                JsonArray effects = new JsonArray();
                for (JsonElement effect : readJson("effects.json").getAsJsonArray()) {
                    if (category == null || category.equals(field(effect, "category"))) {
                        effects.add(effect);
                    }
                }
                sendJson(exchange, 200, data(effects));
            }
        } else if (created.matches()) {
            if (allowed(exchange, "POST")) {
                String id = created.group(1);
                if (!effectExists(id)) {
                    sendJson(exchange, 404, error("No effect with id " + id));
                    return;
                }
                int count = createdCounts.computeIfAbsent(id, k -> new AtomicInteger()).incrementAndGet();
                JsonObject answer = new JsonObject();
                answer.addProperty("status", "ok");
                answer.addProperty("count", count);
                sendJson(exchange, 200, answer);
            }
        } else {
            sendJson(exchange, 404, error("Unknown api: " + api + " (" + method + ")"));
        }
    }

    private void handleFile(HttpExchange exchange, String path) throws IOException {
        if (!allowed(exchange, "GET", "HEAD")) {
            return;
        }
        File file = resolve(path);
        Matcher zip = TEMPLATE_ZIP.matcher(path);
        File template = file != null && zip.matches() ? resolve("templates/" + zip.group(1)) : null;
        byte[] body;
        if (file != null && file.isFile()) {
            body = Files.readAllBytes(file.toPath());
        } else if (template != null && template.isDirectory()) {
            body = zipFolder(template);
        } else {
            send(exchange, 404, "text/plain; charset=utf-8",
                    ("Not found: /" + path + "\n").getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, contentType(path), body);
    }

    /** Maps a request path to a file inside the data folder, or null if it would leave it. */
    private File resolve(String path) throws IOException {
        if (path.isEmpty() || path.contains("\\") || path.indexOf('\0') >= 0) {
            return null;
        }
        for (String part : path.split("/", -1)) {
            if (part.equals("..") || part.equals(".")) {
                return null;
            }
        }
        File file = new File(dataDir, path).getCanonicalFile();
        return file.getPath().startsWith(dataDir.getPath() + File.separator) ? file : null;
    }

    /** Zips the plain files of a template folder, each at the zip's root, sorted by name. */
    private static byte[] zipFolder(File folder) throws IOException {
        File[] files = folder.listFiles(File::isFile);
        Arrays.sort(files);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File file : files) {
                ZipEntry entry = new ZipEntry(file.getName());
                entry.setTime(file.lastModified());
                zip.putNextEntry(entry);
                Files.copy(file.toPath(), zip);
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private boolean effectExists(String id) throws IOException {
        for (JsonElement effect : readJson("effects.json").getAsJsonArray()) {
            if (id.equals(field(effect, "id"))) {
                return true;
            }
        }
        return false;
    }

    private static String field(JsonElement object, String name) {
        JsonElement value = object.isJsonObject() ? object.getAsJsonObject().get(name) : null;
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    private JsonElement readJson(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(dataDir, name).toPath(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader);
        }
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static JsonObject data(JsonElement value) {
        JsonObject object = new JsonObject();
        object.add("data", value);
        return object;
    }

    private static JsonObject error(String message) {
        JsonObject object = new JsonObject();
        object.addProperty("status", "error");
        object.addProperty("message", message);
        return object;
    }

    private boolean allowed(HttpExchange exchange, String... methods) throws IOException {
        String method = exchange.getRequestMethod();
        for (String m : methods) {
            if (m.equals(method)) {
                return true;
            }
        }
        exchange.getResponseHeaders().set("Allow", String.join(", ", methods));
        sendJson(exchange, 405, error("Method not allowed: " + method));
        return false;
    }

    private static String contentType(String path) {
        String name = path.toLowerCase();
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            case "mp3": return "audio/mpeg";
            case "zip": return "application/zip";
            case "json": return "application/json; charset=utf-8";
            case "txt": return "text/plain; charset=utf-8";
            default: return "application/octet-stream";
        }
    }

    private void sendJson(HttpExchange exchange, int code, JsonElement json) throws IOException {
        send(exchange, code, "application/json; charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (exchange.getRequestMethod().equals("HEAD")) {
            // The JDK server sends no Content-Length of its own for HEAD, so set it here.
            exchange.getResponseHeaders().set("Content-Length", Integer.toString(body.length));
            exchange.sendResponseHeaders(code, -1);
            return;
        }
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
