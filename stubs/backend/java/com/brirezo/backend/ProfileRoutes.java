package com.brirezo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The profile page: the user's profile with points from the points log, the points ranking of
 * every account, and suggestions.
 */
class ProfileRoutes {

    static void register(final Backend b) {
        b.route("GET", "user/info", call -> {
            JsonObject data = new JsonObject();
            for (String key : new String[]{"nickname", "avatar", "courtName", "departmentName"}) {
                data.add(key, call.user.get(key));
            }
            data.addProperty("totalPoints", points(b, call.user, ""));
            data.addProperty("todayPoints", points(b, call.user, Backend.day(0)));
            return Backend.ok(data);
        });
        b.route("GET", "user/rank", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : b.table("accounts")) {
                JsonObject account = e.getAsJsonObject(), row = new JsonObject();
                row.add("nickname", account.get("nickname"));
                row.add("avatar", account.get("avatar"));
                row.addProperty("points", points(b, account, ""));
                rows.add(row);
            }
            // Most points first; equal points keep the accounts' order.
            rows.sort((x, y) -> y.get("points").getAsInt() - x.get("points").getAsInt());
            JsonArray rankList = new JsonArray();
            for (JsonObject row : rows) {
                row.addProperty("rankNum", rankList.size() + 1);
                rankList.add(row);
            }
            JsonObject data = new JsonObject();
            data.add("rankList", rankList);
            return Backend.ok(data);
        });
        b.route("POST", "user/suggestion", call -> {
            String content = call.param("content");
            if (content == null || content.trim().isEmpty()) {
                return Backend.fail(500, "请输入意见内容");
            }
            JsonObject row = new JsonObject();
            row.addProperty("userId", Backend.id(call.user));
            row.addProperty("content", content);
            row.addProperty("createTime", Backend.now());
            b.table("suggestions").add(row);
            return Backend.ok("提交成功，感谢您的反馈");
        });
    }

    /** The sum of the user's points log whose createTime starts with the given day ("" for all). */
    private static int points(Backend b, JsonObject user, String day) {
        int sum = 0;
        for (JsonElement e : b.table("pointsLog")) {
            JsonObject log = e.getAsJsonObject();
            if (log.get("userId").getAsInt() == Backend.id(user) && log.get("createTime").getAsString().startsWith(day)) {
                sum += log.get("num").getAsInt();
            }
        }
        return sum;
    }
}
