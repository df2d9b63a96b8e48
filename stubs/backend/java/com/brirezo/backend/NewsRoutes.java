package com.brirezo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Courts, their banners and news (paged, with read counts), the news and study details and the
 * score for reading one.
 */
class NewsRoutes {

    static void register(final Backend b) {
        b.route("GET", "court/list", call -> Backend.ok(b.table("courts")));
        b.route("GET", "banner/list", call -> Backend.ok(news(b, call, true)));
        b.route("GET", "news/list", call -> Backend.okPage(news(b, call, false), call));
        b.route("GET", "news/detail", call -> {
            JsonObject news = find(b.table("news"), call);
            if (news == null) {
                return Backend.fail(500, "内容不存在");
            }
            news.addProperty("readCount", news.get("readCount").getAsInt() + 1);
            return Backend.ok(detail(news, b.hasRead(call.user, 1, Backend.id(news)) ? 1 : 0));
        });
        b.route("GET", "study/detail", call -> {
            JsonObject study = find(b.table("studies"), call);
            if (study == null) {
                return Backend.fail(500, "内容不存在");
            }
            int status = b.hasRead(call.user, 2, Backend.id(study)) ? 1 : study.get("dayOffset").getAsInt() < 0 ? 2 : 0;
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

    /** The rows of the court's news, or of its banners only. */
    private static JsonArray news(Backend b, Backend.Call call, boolean banners) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : b.table("news")) {
            JsonObject news = e.getAsJsonObject();
            if (news.get("courtId").getAsInt() == call.intParam("courtId", 0) && (!banners || news.has("banner"))) {
                JsonObject row = copy(news, "id", "title", "author", "images", "readCount");
                row.addProperty("publishTime", Backend.day(news.get("dayOffset").getAsInt()));
                rows.add(row);
            }
        }
        return rows;
    }

    private static JsonObject find(JsonArray table, Backend.Call call) {
        for (JsonElement e : table) {
            if (Backend.id(e.getAsJsonObject()) == call.intParam("id", 0)) {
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
        JsonObject data = copy(item, "title", "type", "content", "url", "scoreTime");
        data.addProperty("readStatus", readStatus);
        return data;
    }
}
