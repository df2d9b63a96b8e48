package com.brirezo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Study lists: today's items and the paged items before today, newest first.
 */
class StudyRoutes {

    static void register(final Backend b) {
        b.route("GET", "study/today", call -> Backend.ok(list(b, call.user, true)));
        b.route("GET", "study/history", call -> Backend.okPage(list(b, call.user, false), call));
    }

    /** Each item with the user's status: 1 studied, 0 not. */
    private static JsonArray list(Backend b, JsonObject user, boolean today) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : b.table("studies")) {
            int offset = e.getAsJsonObject().get("dayOffset").getAsInt();
            if (today ? offset == 0 : offset < 0) {
                rows.add(e.getAsJsonObject());
            }
        }
        rows.sort((x, y) -> y.get("dayOffset").getAsInt() - x.get("dayOffset").getAsInt());
        JsonArray items = new JsonArray();
        for (JsonObject s : rows) {
            JsonObject item = new JsonObject();
            item.addProperty("id", Backend.id(s));
            item.addProperty("title", s.get("title").getAsString());
            item.addProperty("day", Backend.day(s.get("dayOffset").getAsInt()));
            item.addProperty("status", b.hasRead(user, 2, Backend.id(s)) ? 1 : 0);
            items.add(item);
        }
        return items;
    }
}
