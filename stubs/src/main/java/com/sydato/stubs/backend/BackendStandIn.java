package com.sydato.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's REST backend (which does not exist here): a plain JDK HTTP server on a
 * loopback port with in-memory data ({@link Store}). It serves only the endpoints the app's Retrofit
 * interfaces declare, stores what is posted and answers from what it holds. Nothing here grants
 * paid access: billing only registers devices and records usage pings (see {@link BillingRoutes}).
 *
 * Tests and the start command run it in-process: {@code BackendStandIn.start(0)}, point the app at
 * {@link #url()} (system property {@code sydato.api.host}), and {@link #stop()} it afterwards.
 */
public final class BackendStandIn {

    /** One decoded request. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> pathParams;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final JsonElement body;
        /** The bytes of a multipart body's file parts, by part name. */
        public final Map<String, byte[]> files = new HashMap<>();

        Request(String method, String path, Map<String, String> pathParams, Map<String, String> query,
                Map<String, String> headers, JsonElement body) {
            this.method = method;
            this.path = path;
            this.pathParams = pathParams;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public JsonObject bodyObject() {
            return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        }
    }

    /** A status and a JSON body (null for none). */
    public static final class Reply {
        final int status;
        final JsonElement body;
        final byte[] bytes;
        /** Response headers beyond the content type (e.g. a redirect's Location). */
        final Map<String, String> headers = new HashMap<>();

        public Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
            this.bytes = null;
        }

        /** A binary body (e.g. a stored guide bundle), sent as application/octet-stream. */
        public Reply(int status, byte[] bytes) {
            this.status = status;
            this.body = null;
            this.bytes = bytes;
        }
    }

    public interface Handler {
        Reply handle(Request request, Store store);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.segments = split(template);
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].startsWith("{")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Store store = new Store();
    private HttpServer server;

    private BackendStandIn() {
        BillingRoutes.register(this);
        AppRoutes.register(this);
        AttendeeRoutes.register(this);
        PeopleRoutes.register(this);
        SessionRoutes.register(this);
        FeedRoutes.register(this);
        AccountRoutes.register(this);
        PermissionRoutes.register(this);
        GuideRoutes.register(this);
        IdentityRoutes.register(this);
        HomeRoutes.register(this);
        ScheduleSyncRoutes.register(this);
        MeetingRoutes.register(this);
        GuideSearchRoutes.register(this);
        ModuleRoutes.register(this);
        SurveyRoutes.register(this);
        SsoRoutes.register(this);
        AdminRoutes.register(this);
    }

    /** Starts on the given loopback port; 0 picks a free one. */
    public static BackendStandIn start(int port) throws IOException {
        BackendStandIn standIn = new BackendStandIn();
        standIn.listen(port);
        return standIn;
    }

    /** Listens again (e.g. after {@link #stop()}), on the same port when one was bound, keeping the data. */
    public void restart() throws IOException {
        listen(server == null ? 0 : server.getAddress().getPort());
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public Store store() {
        return store;
    }

    /** Runs the stand-in on its own: {@code BackendStandIn [port]} (default: a free port). */
    public static void main(String[] args) throws IOException {
        BackendStandIn standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in at " + standIn.url());
    }

    void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    private static String[] split(String path) {
        String trimmed = path.replaceAll("^/+|/+$", "");
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/+");
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    /** When the last request was answered (epoch milliseconds; 0 before any). */
    public long lastAnsweredMillis() {
        return lastAnswered;
    }

    private volatile long lastAnswered;

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String[] segments = split(path);
            Route found = null;
            Map<String, String> params = null;
            for (Route route : routes) {
                params = route.match(method, segments);
                if (params != null) {
                    found = route;
                    break;
                }
            }
            if (found == null) {
                reply = Json.error(404, "No such endpoint: " + method + " " + path);
            } else {
                Map<String, String> headers = new HashMap<>();
                exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
                byte[] raw;
                try (InputStream in = exchange.getRequestBody()) {
                    raw = in.readAllBytes();
                }
                String text = new String(raw, StandardCharsets.UTF_8);
                String contentType = headers.getOrDefault("content-type", "");
                Map<String, byte[]> files = new HashMap<>();
                JsonElement body = text.isBlank() ? JsonNull.INSTANCE
                        : contentType.startsWith("multipart/") ? multipartFields(contentType, new String(raw, StandardCharsets.ISO_8859_1), files)
                        : contentType.startsWith("application/x-www-form-urlencoded") ? formFields(text)
                        : JsonParser.parseString(text);
                Request request = new Request(method, path, params, parseQuery(exchange.getRequestURI().getRawQuery()), headers, body);
                request.files.putAll(files);
                reply = found.handler.handle(request, store);
            }
        } catch (RuntimeException e) {
            reply = Json.error(400, "Bad request: " + e.getMessage());
        }
        byte[] bytes = reply.body == null ? new byte[0] : reply.body.toString().getBytes(StandardCharsets.UTF_8);
        if (reply.bytes != null) {
            bytes = reply.bytes;
            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        } else if (bytes.length > 0) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        reply.headers.forEach(exchange.getResponseHeaders()::set);
        exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        lastAnswered = System.currentTimeMillis();
    }

    /** A form-urlencoded body (what a web page's form posts) as one JSON object of its fields. */
    static JsonObject formFields(String text) {
        JsonObject fields = new JsonObject();
        parseQuery(text.trim()).forEach(fields::addProperty);
        return fields;
    }

    /**
     * A multipart/form-data body (read byte for byte as ISO-8859-1 text) as one JSON object: each text
     * part's value under its name, and for a file part its file name; the file's bytes go to files.
     */
    static JsonObject multipartFields(String contentType, String text, Map<String, byte[]> files) {
        JsonObject fields = new JsonObject();
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return fields;
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            java.util.regex.Matcher fileName = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (fileName.find()) {
                fields.addProperty(name.group(1), fileName.group(1));
                files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                fields.addProperty(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    /** Small JSON reply helpers shared by the route groups. */
    static final class Json {
        static Reply ok(JsonElement body) {
            return new Reply(200, body);
        }

        static Reply created(JsonElement body) {
            return new Reply(201, body);
        }

        static Reply error(int status, String detail) {
            JsonObject body = new JsonObject();
            body.addProperty("detail", detail);
            return new Reply(status, body);
        }

        static JsonArray array(List<JsonObject> records) {
            JsonArray array = new JsonArray();
            records.forEach(array::add);
            return array;
        }

        /** The paginated shape: every match on one page, so "next" is always null. */
        static JsonObject page(List<JsonObject> records) {
            JsonObject page = new JsonObject();
            page.addProperty("count", records.size());
            page.add("next", JsonNull.INSTANCE);
            page.add("previous", JsonNull.INSTANCE);
            page.add("results", array(records));
            return page;
        }
    }
}
