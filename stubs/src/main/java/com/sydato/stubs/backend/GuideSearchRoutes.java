package com.sydato.stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in (not the real backend): live search over a guide's content held on the server. The test
 * or start command puts content records in the store's "guide-content" collection
 * ({guide_id, content_type, name, label, gb_url, text, gated_lists}); a search returns the records
 * of that guide and content type whose name, label or text contains the query, ignoring case.
 */
final class GuideSearchRoutes {

    static void register(BackendStandIn standIn) {
        // GuideContentSearchAPI.liveSearch
        standIn.route("GET", "/service/v5/guides/{guide_id}/content-search/", (request, store) -> {
            String guideId = request.pathParams.get("guide_id");
            String query = request.query.getOrDefault("q", "").toLowerCase(Locale.ROOT);
            String contentType = request.query.get("content_type");
            List<JsonObject> found = store.find("guide-content", record ->
                    guideId.equals(Store.text(record.get("guide_id")))
                            && (contentType == null || contentType.equals(Store.text(record.get("content_type"))))
                            && !query.isEmpty()
                            && (contains(record, "name", query) || contains(record, "label", query)
                                || contains(record, "text", query)));
            List<JsonObject> results = new ArrayList<>();
            for (JsonObject record : found) {
                JsonObject result = new JsonObject();
                result.addProperty("id", Store.text(record.get("id")));
                result.add("name", record.get("name"));
                result.add("label", record.get("label"));
                result.add("gb_url", record.get("gb_url"));
                result.add("gated_lists", record.get("gated_lists"));
                results.add(result);
            }
            return BackendStandIn.Json.ok(BackendStandIn.Json.array(results));
        });
    }

    private static boolean contains(JsonObject record, String field, String query) {
        String value = Store.text(record.get(field));
        return value != null && value.toLowerCase(Locale.ROOT).contains(query);
    }
}
