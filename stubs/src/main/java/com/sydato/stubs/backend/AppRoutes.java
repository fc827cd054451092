package com.sydato.stubs.backend;

import com.google.gson.JsonObject;

/**
 * Stand-in (not the real backend): per-app endpoints. Their answers come from server-side records
 * the test or start command puts in the store: "incompatible-apps" {app_id, message},
 * "offboarding" {app_uid, gb_url} and "experiments" {app_uid, name, value}; a space's settings
 * are "spaces" records {space_uid, and the space's fields}. Deferred downloads posted by the app
 * are stored in "deferred-downloads" with the posting user agent.
 */
final class AppRoutes {

    static void register(BackendStandIn standIn) {
        // CompatibilityApi: 400 with the stored message for a retired app id, else 200.
        standIn.route("GET", "/service/v1/apps/{app_id}/compatibility/", (request, store) -> {
            JsonObject record = store.first("incompatible-apps", "app_id", request.pathParams.get("app_id"));
            if (record != null) {
                JsonObject body = new JsonObject();
                body.add("message", record.get("message"));
                return new BackendStandIn.Reply(400, body);
            }
            return BackendStandIn.Json.ok(new JsonObject());
        });
        // OffboardingApi: the app is the one named by the GB-APPUID header.
        standIn.route("GET", "/service/v1/apps/offboarding/", (request, store) -> {
            JsonObject record = store.first("offboarding", "app_uid", request.header("GB-APPUID"));
            JsonObject body = new JsonObject();
            if (record != null) {
                body.add("gb_url", record.get("gb_url"));
            }
            return BackendStandIn.Json.ok(body);
        });
        // ExperimentsApi: name -> value of the app's experiments.
        standIn.route("GET", "/service/v1/apps/{app_uid}/experiments/", (request, store) -> {
            JsonObject body = new JsonObject();
            String appUid = request.pathParams.get("app_uid");
            for (JsonObject record : store.find("experiments", r -> appUid.equals(Store.text(r.get("app_uid"))))) {
                body.add(Store.text(record.get("name")), record.get("value"));
            }
            return BackendStandIn.Json.ok(body);
        });
        // SpacesApi: the stored settings of one space, else 404.
        standIn.route("GET", "/service/v1/spaces/{space_uid}/", Collections.get("spaces"));
        // DeferredDownloadApi: remembers the guide to download once the main app is installed.
        standIn.route("POST", "/service/v1/deferred-downloads/", (request, store) -> {
            JsonObject record = request.bodyObject().deepCopy();
            record.addProperty("user_agent", request.header("User-Agent"));
            return BackendStandIn.Json.created(store.insert("deferred-downloads", record));
        });
    }
}
