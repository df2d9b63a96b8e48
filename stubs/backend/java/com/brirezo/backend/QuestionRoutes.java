package com.brirezo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Daily test (type 1) and practice (type 2) sets up to today, their questions marked with the
 * user's kept answers ("answers"), submissions (a right answer earns 2 points in a test, 1 in
 * practice) and a set's result.
 */
class QuestionRoutes {

    static void register(final Backend b) {
        b.route("GET", "question/list", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.table("questionSets")) {
                JsonObject set = e.getAsJsonObject(), row = new JsonObject();
                int offset = set.get("dayOffset").getAsInt();
                if (offset <= 0 && set.get("type").getAsInt() == call.intParam("type", 1)) {
                    row.addProperty("id", Backend.id(set));
                    row.addProperty("day", "(" + Backend.day(offset).substring(5) + ")");
                    row.addProperty("startDate", Backend.day(offset));
                    row.addProperty("completeStatus", answers(b, call.user, set).size() == set.getAsJsonArray("questions").size() ? 1 : 0);
                    rows.add(row);
                }
            }
            return Backend.okPage(rows, call);
        });
        b.route("GET", "question/test", call -> Backend.ok(questions(b, call.user, set(b, 1, 0))));
        b.route("GET", "question/practise", call -> Backend.ok(questions(b, call.user, set(b, 2, 0))));
        b.route("GET", "question/detail", call -> Backend.ok(questions(b, call.user, set(b, 0, call.intParam("activityId", 0)))));
        b.route("POST", "question/submit", call -> {
            JsonArray sent = call.json(JsonArray.class);
            JsonObject set = set(b, 0, sent.get(0).getAsJsonObject().get("activityId").getAsInt());
            int right = right(b, call.user, set);
            for (JsonElement e : sent) {
                JsonObject answer = e.getAsJsonObject();
                if (question(set, answer.get("questionId").getAsInt()) != null
                        && !answers(b, call.user, set).has(answer.get("questionId").getAsString())) {
                    answer.addProperty("userId", Backend.id(call.user));
                    b.table("answers").add(answer);
                }
            }
            int earned = (right(b, call.user, set) - right) * points(set);
            if (earned > 0) {
                b.addPoints(call.user, set.get("type").getAsInt() == 1 ? 3 : 4, earned);
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", Backend.id(set));
            JsonObject answer = Backend.ok("提交成功");
            answer.add("data", data);
            return answer;
        });
        b.route("GET", "question/result", call -> {
            JsonObject set = set(b, 0, call.intParam("id", 0));
            if (set == null) {
                return Backend.fail(500, "没有答题结果");
            }
            int answered = answers(b, call.user, set).size(), right = right(b, call.user, set);
            JsonObject data = new JsonObject();
            data.addProperty("answerNum", answered);
            data.addProperty("correctNum", right);
            data.addProperty("correntRate", answered == 0 ? 0 : Math.round(right * 100.0 / answered) / 100.0);
            data.addProperty("score", right * points(set));
            return Backend.ok(data);
        });
    }

    private static int points(JsonObject set) {
        return set.get("type").getAsInt() == 1 ? 2 : 1;
    }

    /** The set with the id, or for id 0 today's set of the type; null when none. */
    private static JsonObject set(Backend b, int type, int id) {
        for (JsonElement e : b.table("questionSets")) {
            JsonObject set = e.getAsJsonObject();
            if (id != 0 ? Backend.id(set) == id : set.get("type").getAsInt() == type && set.get("dayOffset").getAsInt() == 0) {
                return set;
            }
        }
        return null;
    }

    private static JsonObject question(JsonObject set, int id) {
        for (JsonElement e : set.getAsJsonArray("questions")) {
            if (Backend.id(e.getAsJsonObject()) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's kept answers (letters) to the set's questions, by question id. */
    private static JsonObject answers(Backend b, JsonObject user, JsonObject set) {
        JsonObject kept = new JsonObject();
        for (JsonElement e : b.table("answers")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("userId").getAsInt() == Backend.id(user) && question(set, row.get("questionId").getAsInt()) != null) {
                kept.add(row.get("questionId").getAsString(), row.get("answer"));
            }
        }
        return kept;
    }

    private static int right(Backend b, JsonObject user, JsonObject set) {
        int right = 0;
        for (Map.Entry<String, JsonElement> e : answers(b, user, set).entrySet()) {
            right += question(set, Integer.parseInt(e.getKey())).get("answer").equals(e.getValue()) ? 1 : 0;
        }
        return right;
    }

    /** The set's questions as the app gets them, options marked from the answer letters. */
    private static JsonArray questions(Backend b, JsonObject user, JsonObject set) {
        JsonArray list = new JsonArray();
        JsonObject kept = answers(b, user, set);
        for (JsonElement e : set.getAsJsonArray("questions")) {
            JsonObject question = e.getAsJsonObject().deepCopy();
            JsonArray options = new JsonArray();
            for (JsonElement content : question.remove("options").getAsJsonArray()) {
                JsonObject option = new JsonObject();
                option.add("content", content);
                option.addProperty("isAnswer", question.get("answer").getAsString().indexOf('A' + options.size()) >= 0);
                options.add(option);
            }
            question.add("optionList", options);
            question.addProperty("activityId", Backend.id(set));
            question.addProperty("type", set.get("type").getAsInt());
            question.addProperty("hasAnswer", kept.has(question.get("id").getAsString()) ? 1 : 0);
            question.add("myAnswer", kept.get(question.get("id").getAsString()));
            list.add(question);
        }
        return list;
    }
}
