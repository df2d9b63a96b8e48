package com.brirezo.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Accounts: login.
 */
class UserRoutes {

    static void register(final Backend b) {
        b.openRoute("POST", "user/login", call -> {
            for (JsonElement e : b.table("accounts")) {
                JsonObject account = e.getAsJsonObject();
                if (account.get("phone").getAsString().equals(call.param("phone"))
                        && account.get("password").getAsString().equals(call.param("password"))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("token", b.issueToken(account));
                    JsonObject answer = Backend.ok("登录成功");
                    answer.add("data", data);
                    return answer;
                }
            }
            return Backend.fail(500, "手机号或密码错误");
        });
    }
}
