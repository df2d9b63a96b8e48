package com.brirezo.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server on loopback that
 * answers every endpoint of the app's GankService from the seed data in backend/seed.json, and
 * keeps what the app changes for as long as it runs. Every answer is {"code", "msg", ...}: 200
 * for success, 401 for a missing or unknown token, 500 for a refusal.
 */
public class Backend {

    /** One endpoint: the request, the account its token belongs to (null for none). */
    public interface Route {
        JsonObject answer(Call call) throws IOException;
    }

    private final MockWebServer server = new MockWebServer();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> openRoutes = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    final JsonObject db;

    public Backend() {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        db = new JsonParser().parse(new InputStreamReader(
                Backend.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        UserRoutes.register(this);
        TargetRoutes.register(this);
        NewsRoutes.register(this);
        StudyRoutes.register(this);
        ProfileRoutes.register(this);
        SettingRoutes.register(this);
        QuestionRoutes.register(this);
    }

    /** Starts the server on a free loopback port and returns its base URL. */
    public String start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return answer(request);
                } catch (Exception e) {
                    return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
                }
            }
        });
        server.start(java.net.InetAddress.getLoopbackAddress(), 0);
        return server.url("/").toString();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** An endpoint that needs the token of a logged-in account. */
    void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    /** An endpoint open without a token. */
    void openRoute(String method, String path, Route route) {
        openRoutes.put(method + " " + path, route);
    }

    /** Gives the account a new token and returns it. */
    String issueToken(JsonObject account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        return token;
    }

    private MockResponse answer(RecordedRequest request) throws IOException {
        String key = request.getMethod() + " " + request.getRequestUrl().encodedPath().substring(1);
        Call call = new Call(request, tokens.get(request.getHeader("token")));
        JsonObject body;
        if (openRoutes.containsKey(key)) {
            body = openRoutes.get(key).answer(call);
        } else if (!routes.containsKey(key)) {
            return new MockResponse().setResponseCode(404);
        } else if (call.user == null) {
            body = fail(401, "登录已失效，请重新登录");
        } else {
            body = routes.get(key).answer(call);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body.toString());
    }

    static JsonObject ok(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", msg);
        return o;
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = ok("成功");
        o.add("data", data);
        return o;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    JsonArray table(String name) {
        return db.getAsJsonArray(name);
    }

    /** The day offsetDays from today, as yyyy-MM-dd; seed dates are given as such offsets. */
    static String day(int offsetDays) {
        return LocalDate.now().plusDays(offsetDays).toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static int id(JsonObject row) {
        return row.get("id").getAsInt();
    }

    /** Adds a line to the points log: pointType 1 news, 2 study, 3 daily test, 4 daily practice. */
    void addPoints(JsonObject user, int pointType, int num) {
        JsonObject log = new JsonObject();
        log.addProperty("userId", id(user));
        log.addProperty("pointType", pointType);
        log.addProperty("num", num);
        log.addProperty("createTime", now());
        table("pointsLog").add(log);
    }

    /** Whether the user has read (and been scored for) a news item (type 1) or study item (type 2). */
    boolean hasRead(JsonObject user, int type, int itemId) {
        for (JsonElement e : table("reads")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("userId").getAsInt() == id(user) && r.get("type").getAsInt() == type && r.get("id").getAsInt() == itemId) {
                return true;
            }
        }
        return false;
    }

    void markRead(JsonObject user, int type, int itemId) {
        JsonObject r = new JsonObject();
        r.addProperty("userId", id(user));
        r.addProperty("type", type);
        r.addProperty("id", itemId);
        table("reads").add(r);
    }

    /** One page of rows, by the query parameters pageNum (from 1) and pageSize, under "page". */
    static JsonObject okPage(JsonArray rows, Call call) {
        int pageNum = call.intParam("pageNum", 1);
        int pageSize = call.intParam("pageSize", 10);
        JsonArray data = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) {
            data.add(rows.get(i));
        }
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", rows.size());
        page.addProperty("totalPages", (rows.size() + pageSize - 1) / pageSize);
        page.add("data", data);
        JsonObject answer = ok("成功");
        answer.add("page", page);
        return answer;
    }

    /** A request as the routes see it. */
    public static class Call {
        final RecordedRequest request;
        final JsonObject user;
        private final Map<String, String> form = new HashMap<>();
        private final String body;

        Call(RecordedRequest request, JsonObject user) throws IOException {
            this.request = request;
            this.user = user;
            body = request.getBody().readUtf8();
            if (String.valueOf(request.getHeader("Content-Type")).startsWith("application/x-www-form-urlencoded")) {
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
        }

        /** A form field or a query parameter. */
        String param(String name) {
            HttpUrl url = request.getRequestUrl();
            return form.containsKey(name) ? form.get(name) : url.queryParameter(name);
        }

        int intParam(String name, int defValue) {
            String value = param(name);
            return value == null ? defValue : Integer.parseInt(value);
        }

        <T> T json(Class<T> type) {
            return new Gson().fromJson(body, type);
        }
    }
}
