package com.brirezo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Targets: the whole-court table, the department table of the user's court, and the user's
 * court's unclosed cases filed at least 12 months or 3 years ago (oldest first).
 */
class TargetRoutes {

    static void register(final Backend b) {
        b.route("GET", "target/whole", call ->
                table("全市法院审判质效（" + LocalDate.now().getYear() + "年）", b.table("courtTargets")));
        b.route("GET", "target/department", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.table("departmentTargets")) {
                if (sameCourt(e.getAsJsonObject(), call.user)) {
                    rows.add(e);
                }
            }
            return table(call.user.get("courtName").getAsString() + "各部门审判质效", rows);
        });
        b.route("GET", "target/undoCase/court", call -> Backend.ok(undoCases(b, call.user, 12)));
        b.route("GET", "target/undoCase/all", call -> Backend.ok(undoCases(b, call.user, 36)));
    }

    private static boolean sameCourt(JsonObject row, JsonObject user) {
        return row.get("courtId").getAsInt() == user.get("courtId").getAsInt();
    }

    private static JsonObject table(String title, JsonArray rows) {
        JsonObject data = new JsonObject();
        data.addProperty("title", title);
        data.add("optionList", rows);
        return Backend.ok(data);
    }

    private static JsonArray undoCases(Backend b, JsonObject user, int months) {
        JsonArray cases = new JsonArray();
        LocalDate latest = LocalDate.now().minusMonths(months);
        List<JsonElement> rows = new ArrayList<>();
        b.table("undoCases").forEach(rows::add);
        rows.sort(Comparator.comparingInt(e -> e.getAsJsonObject().get("dayOffset").getAsInt()));
        for (JsonElement e : rows) {
            JsonObject row = e.getAsJsonObject();
            String caseDate = Backend.day(row.get("dayOffset").getAsInt());
            if (sameCourt(row, user) && !LocalDate.parse(caseDate).isAfter(latest)) {
                JsonObject c = new JsonObject();
                for (String key : new String[]{"caseNo", "caseReason", "undertaker"}) {
                    c.add(key, row.get(key));
                }
                c.addProperty("caseDate", caseDate);
                cases.add(c);
            }
        }
        return cases;
    }
}
