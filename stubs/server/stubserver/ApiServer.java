// Stand-in for the app's API server (https://api.example/api/v1/...): serves the REST contract the app's ApiInterface calls, from a JSON data file.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * HTTPS server on 127.0.0.1:&lt;port&gt; answering /api/v1/... as the decided contract says.
 * Everything it answers comes from the data file and the request; uploads are kept in memory,
 * appended as one JSON line each to the upload log and printed to stdout.
 * Usage: ApiServer &lt;port&gt; &lt;keystore.p12&gt; &lt;password&gt; &lt;data.json&gt; &lt;uploads.log&gt;
 */
public final class ApiServer {
    private static final String PREFIX = "/api/v1/";

    private final JsonObject data;
    private final Path uploadLog;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>(); // token -> user
    private final List<JsonObject> uploads = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();

    ApiServer(JsonObject data, Path uploadLog) {
        this.data = data;
        this.uploadLog = uploadLog;
        routes.put("download", this::download);
        routes.put("household", this::household);
        routes.put("attendance", this::attendance);
        routes.put("dynamic/getProjectByPartner", this::projectsByPartner);
        routes.put("dynamic/getPartners", p -> ok("Partners", strip(arr("partners"), "id", "name")));
        routes.put("dynamic/getActivityByProject", this::reportActivities);
        routes.put("dynamic/getReportData", this::reportData);
        routes.put("dynamic/storeReportData", this::storeReportData);
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 5) {
            System.err.println("usage: ApiServer <port> <keystore.p12> <password> <data.json> <uploads.log>");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        char[] password = args[2].toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[1])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        JsonObject data = new Gson().fromJson(
                new String(Files.readAllBytes(Paths.get(args[3])), StandardCharsets.UTF_8), JsonObject.class);
        Path log = Paths.get(args[4]);
        if (log.getParent() != null) Files.createDirectories(log.getParent());
        ApiServer api = new ApiServer(data, log);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", api::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("ApiServer: https://127.0.0.1:" + port + PREFIX + " (data " + args[3] + ", uploads " + log + ")");
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        JsonObject body;
        try {
            Map<String, String> params = params(ex);
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            String route = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : null;
            if ("login".equals(route)) {
                body = login(params);
            } else if (route == null || !routes.containsKey(route)) {
                code = 404;
                body = error("Not found: " + path);
            } else if (user(ex) == null) {
                code = 401;
                body = error("Unauthorized");
            } else {
                body = routes.get(route).apply(params);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            body = error("Server error: " + e);
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Query string and form body (application/x-www-form-urlencoded, UTF-8) alike; the body wins. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (type == null || type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        return params;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream body = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = body.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    private JsonObject user(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        return tokens.get(auth.substring("Bearer ".length()).trim());
    }

    // ---- endpoints ----

    private JsonObject login(Map<String, String> p) {
        for (JsonElement e : arr("users")) {
            JsonObject u = e.getAsJsonObject();
            if (str(u, "username").equals(p.get("username")) && str(u, "password").equals(p.get("password"))) {
                byte[] raw = new byte[24];
                random.nextBytes(raw);
                StringBuilder token = new StringBuilder();
                for (byte b : raw) token.append(String.format("%02x", b));
                tokens.put(token.toString(), u);
                return obj("status", "success", "message", "Login successful", "token", token.toString(),
                        "data", obj("user", obj("id", u.get("id"), "name", u.get("name"))));
            }
        }
        return error("Invalid username or password");
    }

    private JsonObject download(Map<String, String> p) {
        String type = param(p, "type");
        switch (type) {
            case "district":
                return ok("Districts", obj("district", arr("districts")));
            case "vdc": {
                if (param(p, "district_id").isEmpty()) return error("district_id is required");
                JsonArray out = new JsonArray();
                for (JsonElement v : where(arr("vdcs"), "DISTRICT_ID", param(p, "district_id"))) {
                    if (param(p, "page").isEmpty() || hasString(v.getAsJsonObject().getAsJsonArray("pages"), param(p, "page"))) out.add(v);
                }
                return ok("VDCs", strip(out, "VDC_ID", "VDC_NAME"));
            }
            case "getAllWard":
                return ok("Wards", arr("wards"));
            case "activity":
                return ok("Activities", obj("activity", arr("activities"), "project", arr("projects")));
            case "group":
                return ok("Groups", arr("groups"));
            case "getAllVdc":
                return ok("VDCs", strip(arr("vdcs"), "VDC_ID", "VDC_NAME", "IS_PROVINCE", "DISTRICT_ID"));
            default:
                return error("Unknown download type: " + type);
        }
    }

    private JsonObject household(Map<String, String> p) {
        String district = param(p, "district_id"), vdc = param(p, "vdc_id"), ward = param(p, "ward_id");
        if (district.isEmpty() || vdc.isEmpty() || ward.isEmpty()) return error("district_id, vdc_id and ward_id are required");
        JsonArray children = where(arr("children"), "district", district, "vdc", vdc, "ward", ward);
        return ok(children.size() + " children", obj("master_data", obj("district", district, "vdc", vdc, "ward", ward),
                "children", strip(children, "ID", "NAME", "AGE", "ETHNICITY", "GENDER", "TYPE", "MOBILE", "HOUSEHEAD", "GROUP_ID")));
    }

    private JsonObject attendance(Map<String, String> p) {
        for (String f : new String[]{"district_id", "vdc_id", "ward_name", "activity_id", "project_id", "event_id"}) {
            if (param(p, f).isEmpty()) return error(f + " is required");
        }
        for (String f : new String[]{"children", "external"}) {
            if (jsonArray(p.get(f)) == null) return error(f + " must be a JSON array");
        }
        record("attendance", p);
        return ok("Attendance uploaded", null);
    }

    private JsonObject projectsByPartner(Map<String, String> p) {
        JsonArray out = new JsonArray();
        for (JsonElement partner : where(arr("partners"), "id", param(p, "partner_id"))) {
            for (JsonElement project : arr("projects")) {
                if (hasString(partner.getAsJsonObject().getAsJsonArray("projects"), str(project.getAsJsonObject(), "PROJECT_ID"))) out.add(project);
            }
        }
        return ok("Projects", out);
    }

    private JsonObject reportActivities(Map<String, String> p) {
        return ok("Activities", strip(where(arr("report_activities"), "project_id", param(p, "project_id")), "id", "name"));
    }

    private JsonObject reportData(Map<String, String> p) {
        String project = param(p, "project_id"), activity = param(p, "activity_id");
        JsonArray acts = where(arr("report_activities"), "project_id", project, "id", activity);
        JsonArray vars = where(arr("report_variables"), "project_id", project, "activity_id", activity);
        if (acts.size() == 0 || vars.size() == 0) return error("No indicator for project " + project + " and activity " + activity);
        JsonObject v = vars.get(0).getAsJsonObject();
        return ok("Report data", obj("activity", acts.get(0).getAsJsonObject().get("name"), "activity_id", activity,
                "indicator", v.get("indicator"), "indicator_id", v.get("indicator_id"), "variables", v.get("variables")));
    }

    private JsonObject storeReportData(Map<String, String> p) {
        for (String f : new String[]{"project_id", "staff_id", "type", "activity_id", "date"}) {
            if (param(p, f).isEmpty()) return error(f + " is required");
        }
        JsonArray variables = jsonArray(p.get("variables"));
        if (variables == null || variables.size() == 0) return error("variables must be a non-empty JSON array");
        JsonArray tool = new JsonArray(), entry = new JsonArray(), indicator = new JsonArray();
        for (JsonElement e : variables) {
            if (!e.isJsonObject()) return error("each variable must be an object");
            tool.add(e.getAsJsonObject().get("tool_value"));
            entry.add(e.getAsJsonObject().get("entry_value"));
            indicator.add(e.getAsJsonObject().get("indicator_id"));
        }
        int id = record("storeReportData", p);
        return ok("Report saved", obj("id", id, "date", p.get("date"), "flag", 0, "project_id", p.get("project_id"),
                "staff_id", p.get("staff_id"), "activity_id", p.get("activity_id"), "type", p.get("type"), "category", 0,
                "tool_value", tool, "entry_value", entry, "indicator_id", indicator, "lev_id", new JsonArray()));
    }

    // ---- helpers ----

    /** Keeps the upload in memory, appends it as one JSON line to the upload log, prints it; returns its number. */
    private synchronized int record(String endpoint, Map<String, String> params) {
        JsonObject line = obj("endpoint", endpoint, "params", gson.toJsonTree(params), "time", Instant.now().toString());
        uploads.add(line);
        String json = gson.toJson(line);
        try {
            Files.write(uploadLog, (json + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot write " + uploadLog, e);
        }
        System.out.println("UPLOAD " + json);
        return uploads.size();
    }

    private JsonArray arr(String key) {
        return data.has(key) ? data.getAsJsonArray(key) : new JsonArray();
    }

    /** The objects of in whose keys have the given string values: where(in, key1, value1, key2, value2, ...). */
    private static JsonArray where(JsonArray in, String... keyValues) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            boolean match = true;
            for (int i = 0; i < keyValues.length; i += 2) match &= str(e.getAsJsonObject(), keyValues[i]).equals(keyValues[i + 1]);
            if (match) out.add(e);
        }
        return out;
    }

    /** Copies of the objects with only the given keys (the contract's keys), in that order. */
    private static JsonArray strip(JsonArray in, String... keys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            JsonObject o = new JsonObject();
            for (String k : keys) {
                if (e.getAsJsonObject().has(k)) o.add(k, e.getAsJsonObject().get(k));
            }
            out.add(o);
        }
        return out;
    }

    /** A JSON object from key, value pairs; values are JsonElements, strings, numbers or null. */
    private static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            o.add((String) keyValues[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String param(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static boolean hasString(JsonArray array, String value) {
        for (JsonElement e : array) {
            if (e.getAsString().equals(value)) return true;
        }
        return false;
    }

    private static JsonArray jsonArray(String s) {
        try {
            JsonElement e = s == null ? null : new Gson().fromJson(s, JsonElement.class);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject r = obj("status", "success", "message", message);
        if (data != null) r.add("data", data);
        return r;
    }

    private static JsonObject error(String message) {
        return obj("status", "error", "message", message);
    }
}
