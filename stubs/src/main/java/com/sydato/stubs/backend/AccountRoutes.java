/*
 * Registers account endpoints on a BackendStandIn, each a lambda over the store's "users"
 * collection. Routes that need a signed-in user go through withUser, which takes an Authorization
 * header of "JWT jwt-<id>" and looks that id up; withOwnUser also requires the path's user_id to
 * be that id. A login for a user holding "two_factor_code" answers a "2fa-<id>" token that only
 * the two-factor route accepts, and that route then compares the posted code. Updates change the
 * user object, then save removes the stored record with that id and inserts the changed one;
 * replies drop the password from a deep copy.
 */
package com.sydato.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;


/**
 * Stand-in (not the real backend): the endpoints of com.sydato.android.rest.api.AccountApi over a
 * "users" collection. A user's JWT here is "jwt-" + its id; passwords are kept as posted (this is
 * test data, never real accounts) and never sent back. A user record may hold what the test or start
 * command sets: "two_factor_code" (the code a two-factor login was sent) and "password_change_needed".
 */
final class AccountRoutes {

    private static final String USERS = "users";
    private static final String TWO_FACTOR_PREFIX = "2fa-";

    static void register(BackendStandIn standIn) {
        standIn.route("POST", "/service/v6/signup/", (request, store) -> {
            JsonObject body = request.bodyObject();
            String email = Store.text(body.get("email"));
            if (email == null || email.isEmpty() || store.first(USERS, "email", email) != null) {
                return BackendStandIn.Json.error(400, "A user with this email already exists");
            }
            JsonObject user = new JsonObject();
            user.addProperty("email", email);
            user.addProperty("password", Store.text(body.get("password")));
            user.add("has_accepted_eula", body.get("has_accepted_eula"));
            user.add("app_profile", new JsonObject());
            JsonObject saved = store.insert(USERS, user);
            return BackendStandIn.Json.created(userAndJwt("user", saved));
        });
        standIn.route("POST", "/service/v6/login/", (request, store) -> {
            JsonObject body = request.bodyObject();
            JsonObject user = store.first(USERS, "email", Store.text(body.get("email")));
            if (user == null || !Store.text(body.get("password")).equals(Store.text(user.get("password")))) {
                return BackendStandIn.Json.error(401, "Invalid email or password");
            }
            if (user.has("two_factor_code")) {
                // The code is sent to the user (the test or start command puts it on the user); the
                // JWT answered here is good only for the two-factor step.
                JsonObject data = new JsonObject();
                data.addProperty("two_factor_auth_enabled", true);
                data.addProperty("jwt", TWO_FACTOR_PREFIX + Store.text(user.get("id")));
                JsonObject reply = new JsonObject();
                reply.add("data", data);
                return BackendStandIn.Json.ok(reply);
            }
            return BackendStandIn.Json.ok(loginReply(user));
        });
        standIn.route("POST", "/service/v6/login/two-factor/", (request, store) -> {
            String authorization = request.header("Authorization");
            String prefix = "JWT " + TWO_FACTOR_PREFIX;
            JsonObject user = authorization != null && authorization.startsWith(prefix)
                    ? store.first(USERS, "id", authorization.substring(prefix.length())) : null;
            if (user == null) {
                return BackendStandIn.Json.error(401, "Log in first");
            }
            if (!String.valueOf(Store.text(user.get("two_factor_code"))).equals(Store.text(request.bodyObject().get("code")))) {
                return BackendStandIn.Json.error(400, "Invalid code");
            }
            return BackendStandIn.Json.ok(loginReply(user));
        });
        standIn.route("POST", "/service/v6/accept-eula/", (request, store) -> withUser(request, store, user -> {
            user.add("has_accepted_eula", request.bodyObject().get("has_accepted_eula"));
            return BackendStandIn.Json.ok(userAndJwt("user", save(store, user)));
        }));
        standIn.route("POST", "/service/v6/change-password/", (request, store) -> withUser(request, store, user -> {
            JsonObject body = request.bodyObject();
            if (!String.valueOf(Store.text(body.get("current_password"))).equals(Store.text(user.get("password")))) {
                return BackendStandIn.Json.error(400, "The current password is not correct");
            }
            user.addProperty("password", Store.text(body.get("new_password")));
            save(store, user);
            JsonObject reply = new JsonObject();
            reply.addProperty("jwt", jwt(user));
            return BackendStandIn.Json.ok(reply);
        }));
        standIn.route("POST", "/service/v6/reset-password/", (request, store) -> {
            store.insert("password-resets", request.bodyObject());
            return BackendStandIn.Json.ok(new JsonObject());
        });
        standIn.route("POST", "/service/v6/send-email-verification/", (request, store) -> withUser(request, store, user -> {
            JsonObject record = new JsonObject();
            record.add("user", user.get("id"));
            store.insert("email-verifications", record);
            return BackendStandIn.Json.ok(new JsonObject());
        }));
        standIn.route("GET", "/service/v6/user-profile/", (request, store) -> withUser(request, store, user -> {
            JsonObject reply = new JsonObject();
            reply.add("user", publicUser(user));
            return BackendStandIn.Json.ok(reply);
        }));
        standIn.route("POST", "/service/v6/complete-profile/", (request, store) -> withUser(request, store, user -> {
            JsonObject body = request.bodyObject();
            for (String field : new String[]{"first_name", "last_name", "password"}) {
                if (body.has(field)) {
                    user.add(field, body.get(field));
                }
            }
            JsonObject profile = profile(user);
            for (String field : new String[]{"company", "position"}) {
                if (body.has(field)) {
                    profile.add(field, body.get(field));
                }
            }
            setAvatar(request, user, body);
            return BackendStandIn.Json.ok(userAndJwt("user", save(store, user)));
        }));
        standIn.route("PATCH", "/service/v6/users/{user_id}/", (request, store) -> withOwnUser(request, store, user -> {
            JsonObject body = request.bodyObject();
            for (String field : new String[]{"first_name", "last_name", "phone_number"}) {
                if (body.has(field)) {
                    user.add(field, body.get(field));
                }
            }
            if (body.has("app_profile") && body.get("app_profile").isJsonObject()) {
                JsonObject profile = profile(user);
                body.getAsJsonObject("app_profile").entrySet().forEach(e -> profile.add(e.getKey(), e.getValue()));
            }
            return BackendStandIn.Json.ok(currentUser(save(store, user)));
        }));
        standIn.route("PUT", "/service/v6/users/{user_id}/avatar/", (request, store) -> withOwnUser(request, store, user -> {
            if (!setAvatar(request, user, request.bodyObject())) {
                return BackendStandIn.Json.error(400, "No avatar sent");
            }
            return BackendStandIn.Json.ok(currentUser(save(store, user)));
        }));
    }

    private interface UserHandler {
        BackendStandIn.Reply handle(JsonObject user);
    }

    /** The user whose JWT the Authorization header carries, or 401. */
    private static BackendStandIn.Reply withUser(BackendStandIn.Request request, Store store, UserHandler handler) {
        String authorization = request.header("Authorization");
        String prefix = "JWT jwt-";
        JsonObject user = authorization != null && authorization.startsWith(prefix)
                ? store.first(USERS, "id", authorization.substring(prefix.length())) : null;
        return user == null ? BackendStandIn.Json.error(401, "Authentication credentials were not provided") : handler.handle(user);
    }

    /** As {@link #withUser}, and the path's user must be that user (403 otherwise). */
    private static BackendStandIn.Reply withOwnUser(BackendStandIn.Request request, Store store, UserHandler handler) {
        return withUser(request, store, user -> request.pathParams.get("user_id").equals(Store.text(user.get("id")))
                ? handler.handle(user) : BackendStandIn.Json.error(403, "Not your profile"));
    }

    /** A multipart "avatar" file part becomes the user's avatar address. */
    private static boolean setAvatar(BackendStandIn.Request request, JsonObject user, JsonObject body) {
        JsonElement fileName = body.get("avatar");
        if (fileName == null || fileName.isJsonNull()) {
            return false;
        }
        user.addProperty("avatar", "http://" + request.header("Host") + "/media/avatars/" + Store.text(user.get("id")) + "/" + Store.text(fileName));
        return true;
    }

    private static JsonObject profile(JsonObject user) {
        if (!user.has("app_profile") || !user.get("app_profile").isJsonObject()) {
            user.add("app_profile", new JsonObject());
        }
        return user.getAsJsonObject("app_profile");
    }

    private static JsonObject save(Store store, JsonObject user) {
        String id = Store.text(user.get("id"));
        store.remove(USERS, r -> id.equals(Store.text(r.get("id"))));
        return store.insert(USERS, user);
    }

    private static String jwt(JsonObject user) {
        return "jwt-" + Store.text(user.get("id"));
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static JsonObject userAndJwt(String key, JsonObject user) {
        JsonObject reply = new JsonObject();
        reply.add(key, publicUser(user));
        reply.addProperty("jwt", jwt(user));
        return reply;
    }

    /**
     * A login's answer: the user, its JWT and the steps it still owes (the EULA, a profile without a
     * name, a password change the user record asks for).
     */
    private static JsonObject loginReply(JsonObject user) {
        JsonObject data = userAndJwt("user", user);
        data.addProperty("user_accepted_eula", user.has("has_accepted_eula") && user.get("has_accepted_eula").getAsBoolean());
        String firstName = Store.text(user.get("first_name"));
        data.addProperty("needs_complete_profile", firstName == null || firstName.isBlank());
        data.addProperty("password_change_needed", user.has("password_change_needed") && user.get("password_change_needed").getAsBoolean());
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        return reply;
    }

    /** A user's JWT here (the same form the Authorization header carries back). */
    static String jwtOf(JsonObject user) {
        return jwt(user);
    }

    /** The user without its password, as answers carry it. */
    static JsonObject publicUserOf(JsonObject user) {
        return publicUser(user);
    }

    private static JsonObject currentUser(JsonObject user) {
        JsonObject reply = new JsonObject();
        reply.add("current_user", publicUser(user));
        return reply;
    }

}
