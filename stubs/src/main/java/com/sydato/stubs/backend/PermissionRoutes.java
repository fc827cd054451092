package com.sydato.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in (not the real backend): guide permissions and the chat token of the signed-in user.
 * A guide's permissions are "guide-permissions" records {guide, permission}; a guide listed in
 * "guide-access-revoked" {guide} refuses the user (403). Both endpoints need a user token.
 */
final class PermissionRoutes {

    static void register(BackendStandIn standIn) {
        // PermissionApi: the names of the permissions granted in the guide.
        standIn.route("GET", "/api/v1/guide-permissions/", (request, store) -> {
            if (request.header("Authorization") == null) {
                return BackendStandIn.Json.error(401, "Not signed in");
            }
            String guide = request.query.get("guide");
            if (store.first("guide-access-revoked", "guide", guide) != null) {
                return BackendStandIn.Json.error(403, "No access to this guide");
            }
            JsonArray names = new JsonArray();
            for (JsonObject record : store.find("guide-permissions", r -> guide != null && guide.equals(Store.text(r.get("guide"))))) {
                names.add(record.get("permission"));
            }
            return BackendStandIn.Json.ok(names);
        });
        // ChatApi: a chat token for the signed-in user, remembered in "chat-tokens".
        standIn.route("GET", "/api/v1/chat/token/", (request, store) -> {
            String auth = request.header("Authorization");
            if (auth == null) {
                return BackendStandIn.Json.error(401, "Not signed in");
            }
            JsonObject token = new JsonObject();
            token.addProperty("token", "chat-" + store.find("chat-tokens", r -> true).size());
            token.addProperty("identity", auth.substring(auth.indexOf(" ") + 1));
            return BackendStandIn.Json.ok(store.insert("chat-tokens", token));
        });
    }
}
