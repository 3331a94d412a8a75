// Stand-in for the app's REST backend, which can't be had here. A small HTTP server on the
// JDK's com.sun.net.httpserver and Gson, started in-process by the tests and the start command
// on this machine (the app's api_base_url setting points at it). It keeps users, the tokens it
// issues and what the app sends, and derives every answer from that state, the request and the
// catalogue in seed.json.
package com.solsatix.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendStandIn {
    public static final int DEFAULT_PORT = 8089;
    static final Gson GSON = new Gson();

    private static BackendStandIn running;

    final HttpServer server;
    final int port;
    final JsonObject seed;
    final List<Route> routes = new ArrayList<>();
    /** Everything the app sent, per user, and the tokens issued. */
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    /** Images the app uploaded, by file name; served back under images/. */
    final Map<String, byte[]> uploads = new HashMap<>();
    int nextUserId = 1;

    /** Starts the stand-in once for this JVM on the default port, or returns the running one. */
    public static synchronized BackendStandIn start() throws IOException {
        if (running == null) {
            running = new BackendStandIn(Integer.getInteger("backend.port", DEFAULT_PORT));
        }
        return running;
    }

    BackendStandIn(int port) throws IOException {
        try (InputStream in = BackendStandIn.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        AccountApi.register(this);
        ProfileApi.register(this);
        WorkoutApi.register(this);
        NutritionApi.register(this);
        SocialApi.register(this);
        SocialApi.seedUsers(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
        this.port = server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://localhost:" + port + "/";
    }

    /** Clears the users, tokens and everything they sent. */
    public synchronized void reset() {
        users.clear();
        tokens.clear();
        uploads.clear();
        nextUserId = 1;
        SocialApi.seedUsers(this);
    }

    // ---- users ----

    /** A user of the stand-in: the account, the token and a bag of what the app sent. */
    public static class User {
        public final int id;
        public String username, email, password, fullname = "", photo = "", description = "";
        public int status = 1, gender = 1, goal = 1, morphotype = 1, weight = 75, height = 175, origin = 1;
        public String dob = "";
        public int weightUnit = 1, heightUnit = 1, lang = 1;
        public String playerId;
        public final JsonObject data = new JsonObject();

        User(int id) {
            this.id = id;
        }
    }

    public synchronized User addUser(String username, String email, String password) {
        User u = new User(nextUserId++);
        u.username = username;
        u.email = email;
        u.password = password;
        u.fullname = username;
        users.put(u.id, u);
        return u;
    }

    public synchronized User findUser(String usernameOrEmail) {
        for (User u : users.values()) {
            if (usernameOrEmail.equalsIgnoreCase(u.username) || usernameOrEmail.equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    public synchronized String issueToken(User u) {
        tokens.values().remove(u);
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        return token;
    }

    /** A fresh login of the user, as the login call answers it. */
    public JsonObject loginFor(User u) {
        return AccountApi.login(this, u);
    }

    // ---- routing ----

    interface Handler {
        Reply handle(Request r) throws Exception;
    }

    static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuffer sb = new StringBuffer("/");
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(sb, "([^/]+)");
            }
            m.appendTail(sb);
            pattern = Pattern.compile(sb.toString());
        }
    }

    /** Registers a call; with auth, a request without a token this stand-in issued gets 401. */
    void route(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    /** One request, parsed: path parameters, query, form or multipart fields, JSON body, user. */
    public static class Request {
        public String method, path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<String>> fields = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public JsonObject json;
        public User user;
        public String authorization;

        /** A path parameter, query parameter or form field. */
        public String get(String name) {
            if (params.containsKey(name)) return params.get(name);
            List<String> v = fields.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        public int getInt(String name, int fallback) {
            String v = get(name);
            try {
                return v == null ? fallback : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        public List<String> all(String name) {
            List<String> v = fields.get(name);
            return v == null ? new ArrayList<>() : v;
        }
    }

    public static class Reply {
        final int status;
        final byte[] body;
        final String type;

        Reply(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    static Reply json(int status, JsonElement body) {
        return new Reply(status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    static Reply ok(JsonElement body) {
        return json(200, body);
    }

    static Reply message(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return json(status, o);
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            reply = dispatch(ex);
        } catch (Exception e) {
            reply = message(500, String.valueOf(e));
        }
        ex.getResponseHeaders().add("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private Reply dispatch(HttpExchange ex) throws Exception {
        Request r = new Request();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath().replaceAll("/+", "/");
        if (r.method.equals("GET") && r.path.startsWith("/images/")) {
            byte[] upload = uploads.get(r.path.substring(r.path.lastIndexOf('/') + 1));
            return upload != null ? new Reply(200, upload, "image/jpeg") : new Reply(200, Placeholder.png(r.path), "image/png");
        }
        parseQuery(ex.getRequestURI().getRawQuery(), r.fields);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), r.fields);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, r.fields, r.files);
        } else if (type != null && type.startsWith("application/json") && body.length > 0) {
            r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        r.authorization = ex.getRequestHeaders().getFirst("Authorization");
        boolean pathMatched = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(r.path);
            if (!m.matches()) continue;
            pathMatched = true;
            if (!route.method.equals(r.method)) continue;
            for (int i = 0; i < route.names.size(); i++) {
                r.params.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), "UTF-8"));
            }
            synchronized (this) {
                if (r.authorization != null && r.authorization.startsWith("Bearer ")) {
                    r.user = tokens.get(r.authorization.substring(7).trim());
                }
                if (route.auth && r.user == null) {
                    return message(401, "Your session has expired, please log in again.");
                }
                return route.handler.handle(r);
            }
        }
        return message(pathMatched ? 405 : 404, "No such call: " + r.method + " " + r.path);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseQuery(String q, Map<String, List<String>> into) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    // ---- catalogue helpers ----

    JsonArray seedArray(String name) {
        return seed.getAsJsonArray(name).deepCopy();
    }

    JsonObject seedObject(String name) {
        return seed.getAsJsonObject(name).deepCopy();
    }

    /** The public base of the images of one kind, served by this stand-in as placeholders. */
    String imageBase(String kind) {
        return baseUrl() + "images/" + kind + "/";
    }
}
