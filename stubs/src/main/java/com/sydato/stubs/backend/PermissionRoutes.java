package com.sydato.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Stand-in (not the real backend): guide permissions and the chat token of the signed-in user
 * (an unsigned JWT granting the user's id as chat identity, for the chat SDK stand-in).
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
            // The identity is the user's id ("JWT jwt-<id>"); the token is shaped as the chat
            // service's access tokens are, a JWT whose grants name that identity.
            String identity = auth.substring(auth.indexOf(" ") + 1).replaceFirst("^jwt-", "");
            JsonObject grants = new JsonObject();
            grants.addProperty("identity", identity);
            JsonObject payload = new JsonObject();
            payload.addProperty("jti", "chat-" + store.find("chat-tokens", r -> true).size());
            payload.add("grants", grants);
            java.util.Base64.Encoder base64 = java.util.Base64.getUrlEncoder().withoutPadding();
            JsonObject token = new JsonObject();
            token.addProperty("token", base64.encodeToString("{\"alg\":\"none\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8))
                    + "." + base64.encodeToString(payload.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)) + ".");
            token.addProperty("identity", identity);
            return BackendStandIn.Json.ok(store.insert("chat-tokens", token));
        });
    }
}
