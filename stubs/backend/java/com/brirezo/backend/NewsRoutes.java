package com.brirezo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Courts, their banners and news (paged, with read counts), the news and study details and the
 * score for reading one.
 */
class NewsRoutes {

    static void register(final Backend b) {
        b.route("GET", "court/list", call -> Backend.ok(b.table("courts")));
        b.route("GET", "banner/list", call -> {
            JsonArray banners = new JsonArray();
            for (JsonObject news : courtNews(b, call.intParam("courtId", 0))) {
                if (news.has("banner")) {
                    banners.add(copy(news, "id", "title", "images"));
                }
            }
            return Backend.ok(banners);
        });
        b.route("GET", "news/list", call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject news : courtNews(b, call.intParam("courtId", 0))) {
                JsonObject row = copy(news, "id", "title", "author", "images", "readCount");
                row.addProperty("publishTime", Backend.day(news.get("dayOffset").getAsInt()));
                rows.add(row);
            }
            return Backend.okPage(rows, call);
        });
        b.route("GET", "news/detail", call -> {
            JsonObject news = find(b.table("news"), call.intParam("id", 0));
            if (news == null) {
                return Backend.fail(500, "内容不存在");
            }
            news.addProperty("readCount", news.get("readCount").getAsInt() + 1);
            return Backend.ok(detail(news, b.hasRead(call.user, 1, Backend.id(news)) ? 1 : 0));
        });
        b.route("GET", "study/detail", call -> {
            JsonObject study = find(b.table("studies"), call.intParam("id", 0));
            if (study == null) {
                return Backend.fail(500, "内容不存在");
            }
            int status = b.hasRead(call.user, 2, Backend.id(study)) ? 1
                    : Backend.day(study.get("dayOffset").getAsInt()).compareTo(Backend.day(0)) < 0 ? 2 : 0;
            return Backend.ok(detail(study, status));
        });
        // type 1 news, 2 study: one point, once per item
        b.route("POST", "score/add", call -> {
            int type = call.intParam("type", 0);
            int id = call.intParam("id", 0);
            if (b.hasRead(call.user, type, id)) {
                return Backend.fail(500, "已经得过分了");
            }
            b.markRead(call.user, type, id);
            b.addPoints(call.user, type, 1);
            return Backend.ok("得分成功");
        });
    }

    private static List<JsonObject> courtNews(Backend b, int courtId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.table("news")) {
            if (e.getAsJsonObject().get("courtId").getAsInt() == courtId) {
                rows.add(e.getAsJsonObject());
            }
        }
        return rows;
    }

    private static JsonObject find(JsonArray table, int id) {
        for (JsonElement e : table) {
            if (Backend.id(e.getAsJsonObject()) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.add(key, from.get(key));
        }
        return to;
    }

    /** Content type 1 is HTML in "content", 2 a page at "url"; scoreTime in seconds. */
    private static JsonObject detail(JsonObject item, int readStatus) {
        JsonObject data = copy(item, "id", "title", "type", "content", "url", "scoreTime");
        data.addProperty("readStatus", readStatus);
        return data;
    }
}
