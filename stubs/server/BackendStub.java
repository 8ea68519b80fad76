/*
 * Stand-in for the app's own back end, which can't be had here (issue 16). It is not part of the app
 * and is not compiled into it. It serves the endpoints that the app's Retrofit interfaces declare
 * (RestApi, UserRestApi, SleepApi, PromocodeApi, RefreshTokenApi, ArticlesApi, CourseApi): content
 * from the files under stubs/server/data, media links pointing back at this server, and accounts, tokens,
 * progress, history and purchase reports kept in memory until it stops. Requests that the real
 * server refuses are refused with the status codes the app reads: 401 for a missing or expired
 * token, 404 for an unknown e-mail or promo code, 409 for a taken e-mail or a wrong password, 422
 * for a malformed request. Purchase reports are kept, but only the store could confirm them, so
 * the user's purchases stay none: this stand-in answers unpaid.
 *
 * Start from the repository's root (Gson comes from the local Maven repository):
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.11.0/gson-2.11.0.jar \
 *       stubs/server/BackendStub.java --port 8090 [--data stubs/server/data]
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;

public final class BackendStub {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String JSON = "application/json; charset=utf-8";
    private static final long ACCESS_TOKEN_SECONDS = 3600;
    private static final long OTT_SECONDS = 300;

    private final Path data;
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, Long> userIdsByEmail = new HashMap<>();
    private final Map<String, Device> devicesByUuid = new HashMap<>();
    private final Map<String, Session> sessionsByAccessToken = new HashMap<>();
    private final Map<String, String> accessTokensByRefreshToken = new HashMap<>();
    private long nextId = 1;

    private static final class User {
        long id;
        boolean onboardingPassed;
        JsonArray goals = new JsonArray();
        Long agreementTime;
        String email;
        String password;
        final Map<Integer, Set<Integer>> journeyProgress = new TreeMap<>();
        final JsonArray history = new JsonArray();
        final JsonArray purchaseReports = new JsonArray();
        final JsonArray collectedIds = new JsonArray();
    }

    private static final class Device {
        long id;
        String uuid;
        String hardwareId;
        String pushToken;
        String advId;
        String timeZone;
        long userId;
    }

    private record Session(String accessToken, String refreshToken, long userId, String deviceUuid, long expiresAt) {
    }

    private record Answer(int status, byte[] body, String type) {
    }

    /** A refusal: the status code and a short reason in an {"error": ...} body. */
    private static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String reason) {
            super(reason);
            this.status = status;
        }
    }

    private BackendStub(Path data) {
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        int port = 8090;
        Path data = Path.of("stubs/server/data");
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--port" -> port = Integer.parseInt(args[i + 1]);
                case "--data" -> data = Path.of(args[i + 1]);
                default -> throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        BackendStub stub = new BackendStub(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // No executor: one thread answers every request in turn, so the in-memory state needs no locks.
        server.createContext("/", stub::handle);
        server.start();
        System.out.println("Back-end stand-in on http://127.0.0.1:" + port + "/ serving " + data.toAbsolutePath());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            answer = route(exchange);
        } catch (Refusal refusal) {
            answer = json(refusal.status, obj("error", refusal.getMessage()));
        } catch (JsonParseException | IllegalStateException | IllegalArgumentException | ClassCastException
                 | UnsupportedOperationException | NullPointerException e) {
            answer = json(422, obj("error", "malformed request: " + e.getMessage()));
        }
        String method = exchange.getRequestMethod();
        System.out.println(method + " " + exchange.getRequestURI() + " -> " + answer.status);
        if (answer.status == 200 && method.equals("GET") && answer.type.equals(JSON)) {
            // Lists and progress may be revalidated: an unchanged body answers 304.
            String etag = "\"" + Integer.toHexString(Arrays.hashCode(answer.body)) + "\"";
            exchange.getResponseHeaders().set("ETag", etag);
            exchange.getResponseHeaders().set("Cache-Control", "no-cache");
            if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                answer = new Answer(304, new byte[0], null);
            }
        }
        if (answer.type != null) {
            exchange.getResponseHeaders().set("Content-Type", answer.type);
        }
        boolean empty = answer.body.length == 0;
        exchange.sendResponseHeaders(answer.status, empty ? -1 : answer.body.length);
        if (!empty) {
            exchange.getResponseBody().write(answer.body);
        }
        exchange.close();
    }

    private Answer route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        if (method.equals("GET") && path.startsWith("/media/")) {
            return media(path.substring("/media/".length()));
        }
        if (method.equals("GET") && path.startsWith("/v5/promo/code/")) {
            return promocode(path.substring("/v5/promo/code/".length()).replaceAll("/$", ""));
        }
        return switch (method + " " + path) {
            // RestApi.checkObviBexNetwork: any answer in the 2xx range means the network is up.
            case "GET /" -> noContent();
            case "GET /v2/moment-meditations" -> content(exchange, "moments.json");
            case "GET /v2/journeys" -> content(exchange, "journeys.json");
            case "GET /v2/moods" -> content(exchange, "moods.json");
            case "GET /v1/sleep-meditations" -> content(exchange, "sleeps.json");
            case "GET /v1/sound-meditations" -> content(exchange, "sounds.json");
            case "GET /meditation/articles/articles.json" -> content(exchange, "articles.json");
            // CourseApi's addresses come from remote config (android_lannorix_content's coursesURL and
            // android_discovery_lannorix_content_url); these are the stand-in's addresses for them.
            case "GET /meditation/lannorix/courses.json" -> content(exchange, "courses.json");
            case "GET /meditation/lannorix/available_courses.json" -> content(exchange, "available_courses.json");

            case "POST /v3/device" -> registerDevice(body(exchange));
            case "PUT /v3/device" -> updateDevice(session(exchange), body(exchange));
            case "POST /v3/user/account/email/signup" -> signUp(exchange, body(exchange));
            case "POST /v3/user/account/email/signin" -> signIn(body(exchange));
            case "POST /v3/user/account/email/recover" -> recoverPassword(body(exchange));
            case "POST /v3/user/oauth/refresh_token" -> refreshToken(form(exchange).get("refresh_token"));
            case "POST /v3/user/account/logout" -> logout(sessionsByAccessToken.get(bearerToken(exchange)));
            case "GET /v3/user" -> user(session(exchange));
            case "PUT /v3/user/properties" -> updateProperties(session(exchange), body(exchange));
            case "GET /v3/user/personal_data" -> sendPersonalData(session(exchange), query(exchange, "email"));
            case "DELETE /v3/user/personal_data" -> deletePersonalData(session(exchange));
            case "POST /v5/personal-data/system/collect" -> collect(session(exchange), bodyElement(exchange));
            case "GET /v3/user/account/ott/generate" -> oneTimeToken(session(exchange));
            case "GET /v3/b2b/user-properties" -> businessProperties(session(exchange));

            case "POST /v1/progress/journeys" -> finishJourneyMeditation(session(exchange), form(exchange));
            case "POST /v2/progress" -> mergeProgress(session(exchange), body(exchange));
            case "GET /v1/progress" -> progress(session(exchange));
            case "POST /v1/history/moment-meditations" -> history(session(exchange), form(exchange), "moment");
            case "POST /v1/history/breathing-meditations" -> history(session(exchange), form(exchange), "breathing");
            case "POST /v1/history/sleep-meditations" -> history(session(exchange), form(exchange), "sleep");
            case "POST /v1/history/sound-meditations" -> history(session(exchange), form(exchange), "sound");

            case "GET /v3/purchases" -> purchases(session(exchange), queryAll(exchange, "sources[]"));
            case "POST /v1/android/subscriptions" -> reportPurchase(session(exchange), form(exchange), "subscription");
            case "POST /v1/android/products" -> reportPurchase(session(exchange), form(exchange), "product");
            default -> throw new Refusal(404, "no endpoint " + method + " " + path);
        };
    }

    /* Content */

    /** A content list from its data file, with its "/media/..." links made absolute to this server. */
    private Answer content(HttpExchange exchange, String file) throws IOException {
        String text = Files.readString(data.resolve(file));
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        return new Answer(200, text.replace("\"/media/", "\"" + base + "/media/").getBytes(StandardCharsets.UTF_8), JSON);
    }

    private Answer media(String name) throws IOException {
        Path folder = data.resolve("media").normalize();
        Path file = folder.resolve(name).normalize();
        if (!file.startsWith(folder) || !Files.isRegularFile(file)) {
            throw new Refusal(404, "no media file " + name);
        }
        String type = URLConnection.guessContentTypeFromName(file.toString());
        return new Answer(200, Files.readAllBytes(file), type != null ? type : "application/octet-stream");
    }

    /** A kept code's status comes from its date and the uses it has left. */
    private Answer promocode(String code) throws IOException {
        for (JsonElement element : JsonParser.parseString(Files.readString(data.resolve("promocodes.json"))).getAsJsonArray()) {
            JsonObject kept = element.getAsJsonObject();
            if (!kept.get("code").getAsString().equalsIgnoreCase(code)) {
                continue;
            }
            JsonObject status;
            if (LocalDate.now().isAfter(LocalDate.parse(kept.get("valid_until").getAsString()))) {
                status = obj("code", "expired", "description", "This promo code has expired.");
            } else if (kept.get("uses_left").getAsInt() <= 0) {
                status = obj("code", "out-of-stock", "description", "This promo code has been used up.");
            } else {
                status = obj("code", "active", "description", "This promo code is valid.");
            }
            return json(200, obj("code", kept.get("code"), "type", kept.get("type"), "status", status, "offer", kept.get("offer")));
        }
        throw new Refusal(404, "unknown promo code");
    }

    /* Accounts */

    private Answer registerDevice(JsonObject request) {
        Device device = device(request, null);
        return json(200, obj("device", deviceJson(device), "auth", issueTokens(device)));
    }

    private Answer updateDevice(Session session, JsonObject request) {
        Device device = devicesByUuid.get(session.deviceUuid());
        updateDevice(device, request);
        return json(200, deviceJson(device));
    }

    /** Signing up gives the caller's anonymous user an e-mail account, or a new user when it has one. */
    private Answer signUp(HttpExchange exchange, JsonObject request) {
        JsonObject account = request.getAsJsonObject("email_account");
        String email = string(account, "email");
        String password = string(account, "password");
        if (email == null || !email.contains("@") || password == null || password.isEmpty()) {
            throw new Refusal(422, "an e-mail and a password are required");
        }
        if (userIdsByEmail.containsKey(email.toLowerCase())) {
            throw new Refusal(409, "this e-mail already has an account");
        }
        Session current = sessionsByAccessToken.get(bearerToken(exchange));
        User user = current == null ? null : users.get(current.userId());
        if (user == null || user.email != null) {
            user = newUser();
        }
        user.email = email;
        user.password = password;
        userIdsByEmail.put(email.toLowerCase(), user.id);
        return emailAuth(user, request.getAsJsonObject("device"));
    }

    private Answer signIn(JsonObject request) {
        JsonObject account = request.getAsJsonObject("email_account");
        User user = userByEmail(string(account, "email"));
        if (!user.password.equals(string(account, "password"))) {
            throw new Refusal(409, "wrong password");
        }
        return emailAuth(user, request.getAsJsonObject("device"));
    }

    /** The real server mails a link to set a new password; this one only says that it would. */
    private Answer recoverPassword(JsonObject request) {
        User user = userByEmail(string(request, "email"));
        System.out.println("  password recovery mail for user " + user.id + " to " + user.email);
        return noContent();
    }

    private Answer refreshToken(String refreshToken) {
        String accessToken = refreshToken == null ? null : accessTokensByRefreshToken.remove(refreshToken);
        Session old = accessToken == null ? null : sessionsByAccessToken.remove(accessToken);
        if (old == null) {
            throw new Refusal(401, "unknown refresh token");
        }
        return json(200, issueTokens(devicesByUuid.get(old.deviceUuid()), refreshToken));
    }

    /** Ends the token's session; one already ended (its user deleted, its token refused) is logged out already. */
    private Answer logout(Session session) {
        if (session != null) {
            sessionsByAccessToken.remove(session.accessToken());
            accessTokensByRefreshToken.remove(session.refreshToken());
        }
        return noContent();
    }

    private Answer user(Session session) {
        return json(200, obj("device", deviceJson(devicesByUuid.get(session.deviceUuid())),
                "user_properties", properties(users.get(session.userId()))));
    }

    private Answer updateProperties(Session session, JsonObject request) {
        User user = users.get(session.userId());
        user.onboardingPassed = request.get("onboarding_passed").getAsBoolean();
        user.goals = request.getAsJsonArray("goals");
        return json(200, properties(user));
    }

    /** The real server mails the user's data; this one only says that it would. */
    private Answer sendPersonalData(Session session, String email) {
        if (email == null || !email.contains("@")) {
            throw new Refusal(422, "an e-mail is required");
        }
        System.out.println("  personal data of user " + session.userId() + " mailed to " + email);
        return noContent();
    }

    /** Deletes the user with all it sent; its tokens stop working and its devices start anew. */
    private Answer deletePersonalData(Session session) {
        User user = users.remove(session.userId());
        if (user.email != null) {
            userIdsByEmail.remove(user.email.toLowerCase());
        }
        sessionsByAccessToken.values().removeIf(s -> {
            boolean ended = s.userId() == user.id;
            if (ended) {
                accessTokensByRefreshToken.remove(s.refreshToken());
            }
            return ended;
        });
        devicesByUuid.values().stream().filter(d -> d.userId == user.id).forEach(d -> d.userId = 0);
        return noContent();
    }

    private Answer collect(Session session, JsonElement ids) {
        users.get(session.userId()).collectedIds.addAll(ids.getAsJsonArray());
        return noContent();
    }

    private Answer oneTimeToken(Session session) {
        return json(200, obj("ott", newToken(), "expires_at", now() + OTT_SECONDS));
    }

    /** No kept user belongs to a company. */
    private Answer businessProperties(Session session) {
        throw new Refusal(404, "not a business user");
    }

    /* Progress and history */

    private Answer finishJourneyMeditation(Session session, Map<String, String> form) {
        users.get(session.userId()).journeyProgress
                .computeIfAbsent(Integer.parseInt(form.get("journey_id")), id -> new TreeSet<>())
                .add(Integer.parseInt(form.get("meditation_id")));
        return noContent();
    }

    /** Adds the sent journeys' meditations to the stored progress. */
    private Answer mergeProgress(Session session, JsonObject request) {
        User user = users.get(session.userId());
        for (JsonElement element : request.getAsJsonArray("journeys")) {
            JsonObject journey = element.getAsJsonObject();
            Set<Integer> done = user.journeyProgress.computeIfAbsent(journey.get("id").getAsInt(), id -> new TreeSet<>());
            journey.getAsJsonArray("meditations").forEach(id -> done.add(id.getAsInt()));
        }
        return noContent();
    }

    private Answer progress(Session session) {
        JsonArray journeys = new JsonArray();
        users.get(session.userId()).journeyProgress.forEach((id, meditations) ->
                journeys.add(obj("id", id, "meditations", meditations)));
        return json(200, obj("journeys", journeys));
    }

    private Answer history(Session session, Map<String, String> form, String kind) {
        users.get(session.userId()).history.add(obj("kind", kind,
                "meditation_id", Integer.parseInt(form.get("meditation_id")), "finished_at", now()));
        return noContent();
    }

    /* Purchases */

    /**
     * Each asked source lists the user's confirmed transactions. Only the store can confirm one, and
     * this stand-in can't ask it, so the lists stay empty: no user is a paying one here.
     */
    private Answer purchases(Session session, List<String> sources) {
        JsonObject answer = new JsonObject();
        for (String source : sources) {
            answer.add(source, obj("transactions_info", new JsonArray()));
        }
        return json(200, answer);
    }

    /**
     * Stores a purchase report from the app. The store can't be asked about its token here, so the
     * report stays unconfirmed: payment pending (status 0) or purchase pending (purchase_state 2).
     */
    private Answer reportPurchase(Session session, Map<String, String> form, String kind) {
        String productId = form.get("product_id");
        String orderId = form.get("order_id");
        if (productId == null || orderId == null || form.get("purchase_token") == null) {
            throw new Refusal(422, "product_id, order_id and purchase_token are required");
        }
        long id = nextId++;
        users.get(session.userId()).purchaseReports.add(obj("id", id, "kind", kind,
                "product_id", productId, "order_id", orderId, "purchase_token", form.get("purchase_token"), "reported_at", now()));
        return json(200, kind.equals("subscription")
                ? obj("id", id, "status", 0, "product_id", productId, "order_id", orderId)
                : obj("id", id, "purchase_state", 2, "consumption_state", 0, "product_id", productId, "order_id", orderId));
    }

    /* Users, devices and tokens */

    private User newUser() {
        User user = new User();
        user.id = nextId++;
        users.put(user.id, user);
        return user;
    }

    private User userByEmail(String email) {
        Long id = email == null ? null : userIdsByEmail.get(email.toLowerCase());
        if (id == null) {
            throw new Refusal(404, "no account with this e-mail");
        }
        return users.get(id);
    }

    /** The device the request names by uuid, or a new one; it belongs to owner, or to a new anonymous user. */
    private Device device(JsonObject request, User owner) {
        String uuid = string(request, "uuid");
        Device device = uuid == null ? null : devicesByUuid.get(uuid);
        if (device == null) {
            device = new Device();
            device.id = nextId++;
            device.uuid = uuid != null ? uuid : UUID.randomUUID().toString();
            devicesByUuid.put(device.uuid, device);
        }
        if (owner == null && !users.containsKey(device.userId)) {
            owner = newUser();
        }
        if (owner != null) {
            device.userId = owner.id;
        }
        updateDevice(device, request);
        return device;
    }

    private void updateDevice(Device device, JsonObject request) {
        if (string(request, "hardware_id") != null) device.hardwareId = string(request, "hardware_id");
        if (string(request, "push_token") != null) device.pushToken = string(request, "push_token");
        if (string(request, "adv_id") != null) device.advId = string(request, "adv_id");
        if (string(request, "time_zone") != null) device.timeZone = string(request, "time_zone");
        if (string(request, "agreement_time") != null) {
            users.get(device.userId).agreementTime = request.get("agreement_time").getAsLong();
        }
    }

    private Answer emailAuth(User user, JsonObject deviceRequest) {
        Device device = device(deviceRequest != null ? deviceRequest : new JsonObject(), user);
        JsonObject emailUser = obj("user_properties", properties(user),
                "email_account", obj("email", user.email, "confirmed", false));
        return json(200, obj("user", emailUser, "auth", issueTokens(device), "device", deviceJson(device)));
    }

    private JsonObject issueTokens(Device device) {
        return issueTokens(device, newToken());
    }

    /** A refresh keeps its refresh token: the app stores only the new access token after a refresh. */
    private JsonObject issueTokens(Device device, String refreshToken) {
        Session session = new Session(newToken(), refreshToken, device.userId, device.uuid, now() + ACCESS_TOKEN_SECONDS);
        sessionsByAccessToken.put(session.accessToken(), session);
        accessTokensByRefreshToken.put(session.refreshToken(), session.accessToken());
        return obj("access_token", session.accessToken(), "expires_in", ACCESS_TOKEN_SECONDS,
                "token_type", "Bearer", "refresh_token", session.refreshToken());
    }

    /** The caller's session, from its bearer token; a missing, unknown or expired one is refused. */
    private Session session(HttpExchange exchange) {
        Session session = sessionsByAccessToken.get(bearerToken(exchange));
        if (session == null || session.expiresAt() < now()) {
            throw new Refusal(401, "missing, unknown or expired access token");
        }
        return session;
    }

    private static String bearerToken(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring("Bearer ".length()) : "";
    }

    private static JsonObject properties(User user) {
        return obj("id", user.id, "onboarding_passed", user.onboardingPassed, "goals", user.goals,
                "agreement_time", user.agreementTime);
    }

    private static JsonObject deviceJson(Device device) {
        return obj("id", device.id, "uuid", device.uuid, "hardware_id", device.hardwareId,
                "push_token", device.pushToken, "adv_id", device.advId, "time_zone", device.timeZone);
    }

    /* Requests and answers */

    private static JsonObject body(HttpExchange exchange) throws IOException {
        return bodyElement(exchange).getAsJsonObject();
    }

    private static JsonElement bodyElement(HttpExchange exchange) throws IOException {
        return JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String[] pair : pairs(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))) {
            fields.put(pair[0], pair[1]);
        }
        return fields;
    }

    private static String query(HttpExchange exchange, String name) {
        List<String> values = queryAll(exchange, name);
        return values.isEmpty() ? null : values.get(0);
    }

    private static List<String> queryAll(HttpExchange exchange, String name) {
        List<String> values = new ArrayList<>();
        for (String[] pair : pairs(exchange.getRequestURI().getRawQuery())) {
            if (pair[0].equals(name)) {
                values.add(pair[1]);
            }
        }
        return values;
    }

    private static List<String[]> pairs(String encoded) {
        List<String[]> pairs = new ArrayList<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] parts = pair.split("=", 2);
                pairs.add(new String[]{URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : ""});
            }
        }
        return pairs;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A JSON object from name and value pairs. */
    private static JsonObject obj(Object... namesAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            object.add((String) namesAndValues[i], GSON.toJsonTree(namesAndValues[i + 1]));
        }
        return object;
    }

    private static Answer json(int status, JsonElement body) {
        return new Answer(status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), JSON);
    }

    private static Answer noContent() {
        return new Answer(204, new byte[0], null);
    }

    private static String newToken() {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
