package com.brirezo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.stream.IntStream;

/**
 * Settings: the password change, the user's points log, and the latest app build (what the
 * update check asks for) with its download.
 */
public class SettingRoutes {
    private static final String APK = "app/download/ntfyedu.apk";

    static void register(final Backend b) {
        b.route("POST", "user/changePassword", call -> {
            if (!call.user.get("password").getAsString().equals(call.param("oldPassword"))) {
                return Backend.fail(500, "原密码错误");
            }
            call.user.addProperty("password", call.param("newPassword"));
            return Backend.ok("密码修改成功");
        });
        b.route("GET", "user/pointsLog", call -> {
            JsonArray log = b.table("pointsLog"), rows = new JsonArray();
            // Newest first; of two in the same second, the later-added first.
            IntStream.range(0, log.size()).mapToObj(i -> log.get(log.size() - 1 - i).getAsJsonObject())
                    .filter(row -> row.get("userId").getAsInt() == Backend.id(call.user))
                    .sorted((x, y) -> y.get("createTime").getAsString().compareTo(x.get("createTime").getAsString()))
                    .forEach(rows::add);
            return Backend.okPage(rows, call);
        });
        b.openRoute("GET", "app/latestVersion", call -> {
            JsonObject build = b.db.getAsJsonObject("appVersion").deepCopy();
            String url = call.request.getRequestUrl().resolve("/" + APK).toString();
            build.addProperty("downloadURL", url);
            build.addProperty("buildShortcutUrl", url);
            return Backend.ok(build);
        });
        // The package: a small stand-in body of about 40 KB, so its download shows progress.
        b.openRoute("GET", APK, call -> {
            JsonObject apk = Backend.ok("ntfyedu");
            apk.addProperty("data", String.join("", Collections.nCopies(4096, "0123456789")));
            return apk;
        });
    }

    /** Publishes another build as the latest, as an upload to the update service would. */
    public static void publishBuild(Backend b, String buildVersion, String buildVersionNo) {
        JsonObject build = b.db.getAsJsonObject("appVersion");
        build.addProperty("buildVersion", buildVersion);
        build.addProperty("buildVersionNo", buildVersionNo);
    }
}
