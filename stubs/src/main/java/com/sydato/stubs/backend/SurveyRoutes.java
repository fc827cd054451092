package com.sydato.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in (not the real backend): a guide's surveys (com.sydato.survey.network.SurveyAPI). A
 * survey is a "surveys" record {id, product_identifier, version_number, end_date (ISO instant, or
 * absent), login_required, data (the survey's content)} put in the store by the test or start
 * command. Its metadata names where its content is and takes responses until its end date;
 * responses are kept in "survey-responses" per respondent (the signed-in user's token, else the
 * device id), survey and content, with their score on an assessment (one point per answer that
 * equals its key).
 */
final class SurveyRoutes {

    static void register(BackendStandIn standIn) {
        String survey = "/service/v5/guides/{product_identifier}/surveys/{survey_id}/";
        standIn.route("GET", survey, (request, store) -> {
            JsonObject record = survey(request, store);
            if (record == null) {
                return BackendStandIn.Json.error(404, "No such survey");
            }
            if (record.has("login_required") && record.get("login_required").getAsBoolean()
                    && request.header("authorization") == null) {
                return BackendStandIn.Json.error(401, "Sign in to take this survey");
            }
            JsonObject metadata = new JsonObject();
            metadata.add("id", record.get("id"));
            metadata.add("version_number", record.get("version_number"));
            metadata.addProperty("survey_data", "http://" + request.header("host") + "/survey-data/" + Store.text(record.get("id")) + "/");
            metadata.addProperty("is_collecting_responses", collecting(record));
            return BackendStandIn.Json.ok(metadata);
        });
        standIn.route("GET", "/survey-data/{survey_id}/", (request, store) -> {
            JsonObject record = store.first("surveys", "id", request.pathParams.get("survey_id"));
            return record == null ? BackendStandIn.Json.error(404, "No such survey") : BackendStandIn.Json.ok(record.get("data"));
        });
        standIn.route("GET", survey + "response/", (request, store) -> {
            String content = request.query.get("content_type");
            String object = request.query.get("object_id");
            JsonObject found = store.find("survey-responses", r -> matches(r, request, content, object))
                    .stream().reduce((first, later) -> later).orElse(null);
            return found == null ? BackendStandIn.Json.error(404, "No response") : BackendStandIn.Json.ok(found);
        });
        standIn.route("POST", survey + "response/", (request, store) -> {
            JsonObject record = survey(request, store);
            if (record == null) {
                return BackendStandIn.Json.error(404, "No such survey");
            }
            JsonObject body = request.bodyObject();
            if (!Store.text(record.get("version_number")).equals(Store.text(body.get("version_number")))) {
                return BackendStandIn.Json.error(409, "The survey has changed");
            }
            if (!collecting(record)) {
                return BackendStandIn.Json.error(403, "The survey takes no more responses");
            }
            JsonObject response = new JsonObject();
            response.addProperty("survey_id", request.pathParams.get("survey_id"));
            response.addProperty("respondent", respondent(request));
            response.add("content_type", body.get("content_type"));
            response.add("object_id", body.get("object_id"));
            response.add("answers", body.get("answers"));
            response.addProperty("score", score(record.getAsJsonObject("data"), body.getAsJsonArray("answers")));
            return BackendStandIn.Json.created(store.insert("survey-responses", response));
        });
    }

    private static JsonObject survey(BackendStandIn.Request request, Store store) {
        String product = request.pathParams.get("product_identifier");
        return store.find("surveys", r -> request.pathParams.get("survey_id").equals(Store.text(r.get("id")))
                && product.equals(Store.text(r.get("product_identifier")))).stream().findFirst().orElse(null);
    }

    private static boolean collecting(JsonObject record) {
        return !record.has("end_date") || Instant.now().isBefore(Instant.parse(record.get("end_date").getAsString()));
    }

    private static String respondent(BackendStandIn.Request request) {
        String token = request.header("authorization");
        return token != null ? token : "device:" + request.header("gb-uuid");
    }

    private static boolean matches(JsonObject response, BackendStandIn.Request request, String content, String object) {
        return request.pathParams.get("survey_id").equals(Store.text(response.get("survey_id")))
                && respondent(request).equals(Store.text(response.get("respondent")))
                && content != null && content.equals(Store.text(response.get("content_type")))
                && object != null && object.equals(Store.text(response.get("object_id")));
    }

    private static int score(JsonObject data, JsonArray answers) {
        if (data == null || !data.has("answer_keys") || answers == null) {
            return 0;
        }
        int score = 0;
        for (JsonElement key : data.getAsJsonArray("answer_keys")) {
            String uuid = Store.text(key.getAsJsonObject().get("question_uuid"));
            Set<String> expected = ids(key.getAsJsonObject().get("multi_choice_answer_ids"));
            for (JsonElement answer : answers) {
                JsonObject given = answer.getAsJsonObject();
                if (uuid.equals(Store.text(given.get("question_uuid")))
                        && (expected.equals(ids(given.get("multi_choice_answer_ids")))
                        || expected.contains(Store.text(given.get("answer"))))) {
                    score++;
                }
            }
        }
        return score;
    }

    private static Set<String> ids(JsonElement list) {
        Set<String> ids = new HashSet<>();
        if (list != null && list.isJsonArray()) {
            list.getAsJsonArray().forEach(id -> ids.add(Store.text(id)));
        }
        return ids;
    }
}
