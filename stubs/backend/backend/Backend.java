/*
 * Runs a loopback HTTP server whose single context hands every request to serve: parse turns the
 * query string, a form, multipart parts or a raw body into named JSON fields plus uploads, and the
 * slash-collapsed, lowercased path picks a registered route. When a route is found, a bearer or
 * token header is looked up among the Store's users, and a missing user gets 401 unless Routes
 * marks the path public. Requests with no route but an "OSS " authorization header go to the
 * storage route; other misses get 404, and handler exceptions get 500. Replies go out as raw
 * bytes, a raw JSON node or the envelope, while the Store keeps seeded collections under one lock
 * and hands out ids counting up from 1001.
 */
package backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.node.TextNode;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stands in for the platform's server (the DriverService API), the push-bind server and the
 * telemetry endpoints: a small HTTP server on 127.0.0.1 that answers with the envelope the app
 * reads (success, code, message, data, lastPageFlag), keeps what the app sends in a {@link Store}
 * and starts from seed.json for what only the platform creates. Point
 * app.config.ServerConfig.BASE_URL at {@link #baseUrl()}.
 */
public final class Backend {
    static final ObjectMapper JSON = new ObjectMapper();
    static final JsonNodeFactory NODES = JsonNodeFactory.instance;

    private final HttpServer server;
    private final Store store;
    private final String baseUrl;
    private final Map<String, Route> routes = new HashMap<>();
    private Route storage;

    /** One request as the handlers see it. */
    public static final class Call {
        public final String path;
        public final Map<String, JsonNode> fields;
        public final List<Upload> files;
        public final Map<String, String> headers;
        public ObjectNode user;
        /** The request body as sent (a stored object's bytes). */
        public byte[] body = new byte[0];

        Call(String path, Map<String, JsonNode> fields, List<Upload> files, Map<String, String> headers) {
            this.path = path;
            this.fields = fields;
            this.files = files;
            this.headers = headers;
        }

        /** The request as one object: a single JSON-object field is the object itself. */
        public ObjectNode req() {
            if (fields.size() == 1) {
                JsonNode only = fields.values().iterator().next();
                if (only.isObject()) {
                    return (ObjectNode) only;
                }
            }
            ObjectNode o = NODES.objectNode();
            for (Map.Entry<String, JsonNode> e : fields.entrySet()) {
                if (e.getValue().isObject()) {
                    o.setAll((ObjectNode) e.getValue());
                } else {
                    o.set(e.getKey(), e.getValue());
                }
            }
            return o;
        }

        /** The request's only value as text (a bare id or phone sent as one field). */
        public String value() {
            if (fields.size() == 1) {
                JsonNode only = fields.values().iterator().next();
                if (only.isValueNode()) {
                    return only.asText();
                }
            }
            return null;
        }

        public String text(String... keys) {
            ObjectNode req = req();
            for (String key : keys) {
                JsonNode v = req.get(key);
                if (v != null && !v.isNull() && !v.asText().isEmpty()) {
                    return v.asText();
                }
            }
            return null;
        }

        public int integer(String key, int fallback) {
            JsonNode v = req().get(key);
            return v != null && v.canConvertToInt() ? v.asInt() : v != null && v.isTextual() ? parseInt(v.asText(), fallback) : fallback;
        }

        public String uid() {
            return user != null ? user.path("uid").asText() : null;
        }
    }

    /** One uploaded file part. */
    public static final class Upload {
        public final String name;
        public final String fileName;
        public final byte[] content;

        Upload(String name, String fileName, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.content = content;
        }
    }

    /** The handler's answer, sent in the app's envelope unless raw is set. */
    public static final class Reply {
        boolean success = true;
        int code = 200;
        String message = "成功";
        JsonNode data;
        boolean lastPageFlag = true;
        int pageIndex;
        JsonNode raw;
        int status = 200;
        final Map<String, String> headers = new LinkedHashMap<>();
        /** A file's bytes, sent as they are (Content-Type from headers) instead of JSON. */
        byte[] bytes;
    }

    interface Route {
        Reply handle(Call call) throws Exception;
    }

    private Backend(int port, File seed) throws IOException {
        store = new Store(seed);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        Routes.register(this);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static Backend start() throws IOException {
        return start(0, null);
    }

    /** port 0 picks a free port; seed null reads seed.json from the class path or stubs/backend. */
    public static Backend start(int port, File seed) throws IOException {
        return new Backend(port, seed);
    }

    public String baseUrl() {
        return baseUrl;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
    }

    void on(String path, Route route) {
        routes.put(key(path), route);
    }

    /** Answers the storage service's object requests (signed "OSS keyId:signature", not with the app's token). */
    void onStorage(Route route) {
        storage = route;
    }

    static String key(String path) {
        String p = path.replaceAll("/+", "/");
        if (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p.toLowerCase(Locale.ROOT);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Call call = parse(ex);
            Route route = routes.get(key(call.path));
            if (route == null && storage != null && call.headers.getOrDefault("authorization", "").startsWith("OSS ")) {
                reply = storage.handle(call);
            } else if (route == null) {
                reply = Routes.fail(404, "no such endpoint: " + call.path);
                reply.status = 404;
            } else {
                String token = bearer(call.headers);
                call.user = token != null ? store.userByToken(token) : null;
                if (call.user == null && !Routes.isPublic(call.path)) {
                    reply = Routes.fail(401, "用户信息过期，请重新登录");
                    reply.status = 401;
                } else {
                    reply = route.handle(call);
                }
            }
        } catch (Exception e) {
            reply = Routes.fail(500, String.valueOf(e));
            reply.status = 500;
        }
        byte[] out = reply.bytes != null ? reply.bytes
                : JSON.writeValueAsBytes(reply.raw != null ? reply.raw : envelope(reply));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        reply.headers.forEach(ex.getResponseHeaders()::set);
        ex.sendResponseHeaders(reply.status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static ObjectNode envelope(Reply reply) {
        ObjectNode o = NODES.objectNode();
        o.put("success", reply.success);
        o.put("code", reply.code);
        o.put("message", reply.message);
        o.set("data", reply.data);
        o.put("lastPageFlag", reply.lastPageFlag);
        o.put("pageIndex", reply.pageIndex);
        return o;
    }

    private static String bearer(Map<String, String> headers) {
        String auth = headers.get("authorization");
        if (auth != null && auth.startsWith("Bearer ")) {
            return auth.substring(7).trim();
        }
        return headers.get("token");
    }

    private static Call parse(HttpExchange ex) throws IOException {
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
            if (!e.getValue().isEmpty()) {
                headers.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue().get(0));
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        Map<String, JsonNode> fields = new LinkedHashMap<>();
        List<Upload> files = new ArrayList<>();
        String type = headers.getOrDefault("content-type", "");
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, fields);
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), fields);
        } else if (type.startsWith("multipart/")) {
            multipart(body, type, fields, files);
        } else if (body.length > 0) {
            fields.put("body", value(new String(body, StandardCharsets.UTF_8)));
        }
        Call call = new Call(ex.getRequestURI().getPath(), fields, files, headers);
        call.body = body;
        return call;
    }

    private static void form(String text, Map<String, JsonNode> fields) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String val = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            fields.put(name, value(val));
        }
    }

    /** A field holds JSON (an object, or a quoted string from JsonUtils.toJson) or plain text. */
    static JsonNode value(String text) {
        try {
            JsonNode n = JSON.readTree(text);
            if (n != null && !n.isMissingNode()) {
                return n;
            }
        } catch (IOException e) {
            // plain text
        }
        return TextNode.valueOf(text);
    }

    private static void multipart(byte[] body, String type, Map<String, JsonNode> fields, List<Upload> files) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (fileName != null) {
                files.add(new Upload(name, fileName, bytes));
            } else if (name != null) {
                fields.put(name, value(new String(bytes, StandardCharsets.UTF_8)));
            }
        }
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * Collections of JSON objects keyed by name; added items get an id. Every method locks the
     * store, so handlers on several threads see one state.
     */
    public static final class Store {
        private final Map<String, ArrayNode> collections = new HashMap<>();
        private final ObjectNode settings = NODES.objectNode();
        private final File seedFile;
        private long nextId = 1000;

        Store(File seedFile) throws IOException {
            this.seedFile = seedFile;
            reset();
        }

        /** Back to the seed: everything the app sent since is forgotten. */
        public synchronized void reset() throws IOException {
            JsonNode seed = JSON.readTree(readSeed(seedFile));
            settings.removeAll();
            if (seed.has("settings")) {
                settings.setAll((ObjectNode) seed.get("settings"));
            }
            collections.clear();
            Iterator<Map.Entry<String, JsonNode>> it = seed.path("collections").fields();
            while (it.hasNext()) {
                Map.Entry<String, JsonNode> e = it.next();
                collections.put(e.getKey(), (ArrayNode) e.getValue());
            }
        }

        private static byte[] readSeed(File seedFile) throws IOException {
            if (seedFile != null) {
                return Files.readAllBytes(seedFile.toPath());
            }
            for (String name : new String[]{"/backend/seed.json", "/seed.json"}) {
                InputStream in = Backend.class.getResourceAsStream(name);
                if (in != null) {
                    try (InputStream s = in) {
                        return readAll(s);
                    }
                }
            }
            return Files.readAllBytes(new File("stubs/backend/seed.json").toPath());
        }

        public synchronized String setting(String name) {
            return settings.path(name).asText(null);
        }

        public synchronized ArrayNode all(String name) {
            return collections.computeIfAbsent(name, k -> NODES.arrayNode());
        }

        public synchronized List<ObjectNode> where(String name, String field, String value) {
            List<ObjectNode> out = new ArrayList<>();
            for (JsonNode n : all(name)) {
                if (field == null || (value != null && value.equals(n.path(field).asText(null)))) {
                    out.add((ObjectNode) n);
                }
            }
            return out;
        }

        public synchronized ObjectNode find(String name, String field, String value) {
            List<ObjectNode> found = where(name, field, value);
            return found.isEmpty() ? null : found.get(0);
        }

        /** Adds the item, or merges it into the one with the same idField value. */
        public synchronized ObjectNode put(String name, String idField, ObjectNode item) {
            String id = item.path(idField).asText(null);
            ObjectNode old = id != null && !id.isEmpty() ? find(name, idField, id) : null;
            if (old != null) {
                old.setAll(item);
                return old;
            }
            if (id == null || id.isEmpty()) {
                item.put(idField, newId());
            }
            all(name).add(item);
            return item;
        }

        public synchronized boolean remove(String name, String field, String value) {
            ArrayNode items = all(name);
            for (int i = 0; i < items.size(); i++) {
                if (value != null && value.equals(items.get(i).path(field).asText(null))) {
                    items.remove(i);
                    return true;
                }
            }
            return false;
        }

        public synchronized String newId() {
            return String.valueOf(++nextId);
        }

        public synchronized ObjectNode userByToken(String token) {
            return find("users", "token", token);
        }
    }

    /** Starts the server and prints its base URL; it runs until the process ends. */
    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, null);
        System.out.println(b.baseUrl());
        Thread.currentThread().join();
    }
}
