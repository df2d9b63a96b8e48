package com.brirezo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Daily test (type 1) and practice (type 2) sets: the sets up to today, their questions marked
 * with the user's answers, submissions scored and kept in "answers", results, and the points
 * earned (2 a right test answer, 1 a right practice answer) in the points log.
 */
class QuestionRoutes {

    static void register(final Backend b) {
        b.route("GET", "question/list", call -> {
            JsonArray rows = new JsonArray();
            for (JsonElement e : b.table("questionSets")) {
                JsonObject set = e.getAsJsonObject();
                int offset = set.get("dayOffset").getAsInt();
                if (set.get("type").getAsInt() == call.intParam("type", 1) && offset <= 0) {
                    String date = Backend.day(offset);
                    int done = answers(b, call.user, set).size() == set.getAsJsonArray("questions").size() ? 1 : 0;
                    JsonObject row = new JsonObject();
                    row.addProperty("id", Backend.id(set));
                    row.addProperty("day", "(" + Integer.parseInt(date.substring(5, 7)) + "月" + Integer.parseInt(date.substring(8)) + "日)");
                    row.addProperty("startDate", date);
                    row.addProperty("completeStatus", done);
                    rows.add(row);
                }
            }
            return Backend.okPage(rows, call);
        });
        b.route("GET", "question/test", call -> Backend.ok(questions(b, call.user, today(b, 1))));
        b.route("GET", "question/practise", call -> Backend.ok(questions(b, call.user, today(b, 2))));
        b.route("GET", "question/detail", call -> {
            JsonObject set = set(b, call.intParam("activityId", 0));
            return set == null ? Backend.fail(500, "题目不存在") : Backend.ok(questions(b, call.user, set));
        });
        b.route("POST", "question/submit", call -> {
            JsonArray list = call.json(JsonArray.class);
            if (list == null || list.size() == 0) {
                return Backend.fail(500, "没有答案可提交");
            }
            JsonObject set = set(b, list.get(0).getAsJsonObject().get("activityId").getAsInt());
            if (set == null) {
                return Backend.fail(500, "题目不存在");
            }
            JsonObject kept = answers(b, call.user, set);
            int earned = 0;
            for (JsonElement e : list) {
                JsonObject sent = e.getAsJsonObject();
                JsonObject question = question(set, sent.get("questionId").getAsInt());
                String answer = sent.has("answer") ? sent.get("answer").getAsString() : "";
                if (question == null || kept.has(Backend.id(question) + "")) {
                    continue;
                }
                boolean right = answer.equals(rightAnswer(question));
                JsonObject row = new JsonObject();
                row.addProperty("userId", Backend.id(call.user));
                row.addProperty("activityId", Backend.id(set));
                row.addProperty("questionId", Backend.id(question));
                row.addProperty("answer", answer);
                row.addProperty("right", right);
                b.table("answers").add(row);
                kept.add(Backend.id(question) + "", row);
                earned += right ? pointsEach(set) : 0;
            }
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
            JsonObject set = set(b, call.intParam("id", 0));
            if (set == null) {
                return Backend.fail(500, "没有答题结果");
            }
            int answered = 0, right = 0;
            for (Map.Entry<String, JsonElement> e : answers(b, call.user, set).entrySet()) {
                answered++;
                right += e.getValue().getAsJsonObject().get("right").getAsBoolean() ? 1 : 0;
            }
            JsonObject data = new JsonObject();
            data.addProperty("answerNum", answered);
            data.addProperty("correctNum", right);
            data.addProperty("correntRate", answered == 0 ? 0 : Math.round(right * 100.0 / answered) / 100.0);
            data.addProperty("score", right * pointsEach(set));
            return Backend.ok(data);
        });
    }

    private static int pointsEach(JsonObject set) {
        return set.get("type").getAsInt() == 1 ? 2 : 1;
    }

    private static JsonObject set(Backend b, int id) {
        for (JsonElement e : b.table("questionSets")) {
            if (Backend.id(e.getAsJsonObject()) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject today(Backend b, int type) {
        for (JsonElement e : b.table("questionSets")) {
            JsonObject set = e.getAsJsonObject();
            if (set.get("type").getAsInt() == type && set.get("dayOffset").getAsInt() == 0) {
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

    /** The user's kept answers to the set, by question id. */
    private static JsonObject answers(Backend b, JsonObject user, JsonObject set) {
        JsonObject kept = new JsonObject();
        for (JsonElement e : b.table("answers")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("userId").getAsInt() == Backend.id(user) && row.get("activityId").getAsInt() == Backend.id(set)) {
                kept.add(row.get("questionId").getAsString(), row);
            }
        }
        return kept;
    }

    /** The letters of the right options, e.g. "AC". */
    private static String rightAnswer(JsonObject question) {
        StringBuilder answer = new StringBuilder();
        JsonArray options = question.getAsJsonArray("optionList");
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getAsJsonObject().get("isAnswer").getAsBoolean()) {
                answer.append((char) ('A' + i));
            }
        }
        return answer.toString();
    }

    /** The set's questions as the app gets them; none when there is no set. */
    private static JsonArray questions(Backend b, JsonObject user, JsonObject set) {
        JsonArray list = new JsonArray();
        if (set == null) {
            return list;
        }
        JsonObject kept = answers(b, user, set);
        for (JsonElement e : set.getAsJsonArray("questions")) {
            JsonObject question = e.getAsJsonObject().deepCopy();
            JsonObject mine = kept.getAsJsonObject(Backend.id(question) + "");
            question.addProperty("activityId", Backend.id(set));
            question.addProperty("type", set.get("type").getAsInt());
            question.addProperty("answer", rightAnswer(question));
            question.addProperty("hasAnswer", mine == null ? 0 : 1);
            if (mine != null) {
                question.add("myAnswer", mine.get("answer"));
            }
            list.add(question);
        }
        return list;
    }
}
