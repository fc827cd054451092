/*
 * Registers the people and session-attendance endpoints on a BackendStandIn, reading and writing
 * the store's collections. withUser here only takes the id out of a "JWT jwt-<id>" header and does
 * not check that the user exists. An invitation carries inviter and invitee objects built by
 * user() from the account or the attendee record. Accepting removes the invitation addressed to
 * the caller and inserts a connection whose "users" array holds both ids, which connected() and
 * mobile-connections match against. Attendee lists hide records whose checked_in is false, and
 * session check-ins and their removal get the session's capacity from SessionRoutes.
 */
package com.sydato.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.function.Predicate;

import java.util.List;

/**
 * Stand-in (not the real backend): the endpoints of com.sydato.attendees.AttendeesApi and
 * com.sydato.android.session_verification.util.SessionAttendanceApi over store collections. The
 * people endpoints answer for the signed-in user: their invitations, connections and block list.
 */
final class AttendeeRoutes {

    static void register(BackendStandIn standIn) {
        // AttendeesApi. Users are the "users" records (AccountRoutes); a guide's attendees are
        // "attendees" records {product_identifier, guide, account_id, first_name, last_name,
        // company, position, checked_in}, listed unless checked_in is false (not public).
        standIn.route("GET", "/api/user-connections-v2/", Collections.page("connections"));
        standIn.route("DELETE", "/api/user-connections-v2/{id}/", Collections.delete("connections", "id"));
        standIn.route("GET", "/service/v5/mobile-connections", (request, store) -> withUser(request, me -> {
            List<JsonObject> mine = new ArrayList<>();
            String guide = request.query.get("guide");
            for (JsonObject connection : store.find(CONNECTIONS, c -> users(c).contains(me)
                    && (guide == null || guide.equals(Store.text(c.get("guide")))))) {
                String other = users(connection).get(0).equals(me) ? users(connection).get(1) : users(connection).get(0);
                JsonObject row = user(store, other, guide);
                row.addProperty("account_id", Long.parseLong(other));
                row.add("connection_id", connection.get("id"));
                mine.add(row);
            }
            return BackendStandIn.Json.ok(BackendStandIn.Json.page(filtered(mine, request, "search")));
        }));
        // A request from the signed-in user (the inviter) to the "invitee" account.
        standIn.route("POST", "/service/v6/connection-invitation/", (request, store) -> withUser(request, me -> {
            JsonObject body = request.bodyObject();
            String guide = Store.text(body.get("guide"));
            JsonObject invitation = new JsonObject();
            invitation.add("inviter", user(store, me, guide));
            invitation.add("invitee", user(store, Store.text(body.get("invitee")), guide));
            invitation.add("message", body.get("message"));
            invitation.add("connection_method", body.get("connection_method"));
            JsonObject connectionGuide = new JsonObject();
            connectionGuide.add("id", body.get("guide"));
            invitation.add("connection_guide", connectionGuide);
            return BackendStandIn.Json.created(store.insert(INVITATIONS, invitation));
        }));
        standIn.route("GET", "/api/connection-invitations/", (request, store) -> withUser(request, me ->
                BackendStandIn.Json.ok(BackendStandIn.Json.array(store.find(INVITATIONS, i -> me.equals(party(i, "inviter")) || me.equals(party(i, "invitee")))))));
        standIn.route("DELETE", "/api/connection-invitations/{id}/", Collections.delete(INVITATIONS, "id"));
        // The invitee accepting turns the invitation into a connection of the two.
        standIn.route("POST", "/api/connection-invitations/{id}/accept/", (request, store) -> withUser(request, me -> {
            String id = request.pathParams.get("id");
            List<JsonObject> removed = store.remove(INVITATIONS, r -> id.equals(Store.text(r.get("id"))) && me.equals(party(r, "invitee")));
            if (removed.isEmpty()) {
                return BackendStandIn.Json.error(404, "Not found");
            }
            JsonObject invitation = removed.get(0);
            JsonObject connection = new JsonObject();
            JsonArray users = new JsonArray();
            users.add(party(invitation, "inviter"));
            users.add(me);
            connection.add("users", users);
            connection.add("guide", invitation.getAsJsonObject("connection_guide").get("id"));
            connection.add("connection_method", request.bodyObject().get("connection_method"));
            JsonObject saved = store.insert(CONNECTIONS, connection);
            JsonObject reply = new JsonObject();
            reply.add("id", saved.get("id"));
            reply.add("user", invitation.get("inviter"));
            reply.add("connection_method", saved.get("connection_method"));
            return BackendStandIn.Json.created(reply);
        }));
        // Block-list entries {guide, blacklist_type, requestor: <user id>, user: {id}}: the
        // signed-in user is the requestor of what they post.
        standIn.route("GET", "/api/blacklist/", (request, store) -> {
            String user = request.query.get("user");
            List<JsonObject> entries = store.find(BLACKLIST, Collections.filter(request, "guide", "blacklist_type", "requestor")
                    .and(r -> user == null || user.equals(Store.text(r.getAsJsonObject("user").get("id")))));
            return BackendStandIn.Json.ok(BackendStandIn.Json.page(entries));
        });
        standIn.route("POST", "/api/blacklist/", (request, store) -> withUser(request, me -> {
            JsonObject body = request.bodyObject();
            JsonObject entry = new JsonObject();
            entry.add("guide", body.get("guide"));
            entry.add("blacklist_type", body.get("blacklist_type"));
            entry.addProperty("requestor", Long.parseLong(me));
            JsonObject blocked = new JsonObject();
            blocked.addProperty("id", Long.parseLong(Store.text(body.get("user"))));
            entry.add("user", blocked);
            return BackendStandIn.Json.created(store.insert(BLACKLIST, entry));
        }));
        standIn.route("DELETE", "/api/blacklist/{id}/", Collections.delete(BLACKLIST, "id"));
        standIn.route("POST", "/api/attendees-list/report/", Collections.create("reports"));
        standIn.route("GET", "/service/v6/attendee-list/", (request, store) -> {
            String authorization = request.header("Authorization");
            String me = authorization != null && authorization.startsWith("JWT jwt-") ? authorization.substring("JWT jwt-".length()) : null;
            List<JsonObject> listed = new ArrayList<>();
            for (JsonObject attendee : store.find(ATTENDEES, isPublic().and(Collections.filter(request, "product_identifier", "search")))) {
                attendee.addProperty("is_connection", me != null && connected(store, me, Store.text(attendee.get("account_id"))) != null);
                listed.add(attendee);
            }
            return BackendStandIn.Json.ok(BackendStandIn.Json.page(listed));
        });
        standIn.route("GET", "/service/v5/attendee-list/{product_identifier}/", Collections.page(ATTENDEES, "product_identifier"));
        standIn.route("GET", "/service/v5/recommended-attendee-list/{product_identifier}/",
                Collections.page("suggested-connections", "product_identifier"));
        // A public attendee's profile, with the pending invitation or the connection between them
        // and the signed-in user; 404 for one who is not public in the guide.
        standIn.route("GET", "/service/v5/profile-detail/{user_id}/", (request, store) -> withUser(request, me -> {
            String userId = request.pathParams.get("user_id");
            String guide = request.query.get("product_identifier");
            List<JsonObject> found = store.find(ATTENDEES, isPublic().and(r -> userId.equals(Store.text(r.get("account_id")))
                    && (guide == null || guide.equals(Store.text(r.get("product_identifier"))))));
            if (found.isEmpty()) {
                return BackendStandIn.Json.error(404, "Not found");
            }
            JsonObject profile = found.get(0);
            for (JsonObject invitation : store.find(INVITATIONS, i -> me.equals(party(i, "inviter")) && userId.equals(party(i, "invitee"))
                    || userId.equals(party(i, "inviter")) && me.equals(party(i, "invitee")))) {
                profile.add("invitation", invitation);
            }
            JsonObject connection = connected(store, me, userId);
            if (connection != null) {
                JsonObject reply = new JsonObject();
                reply.add("id", connection.get("id"));
                profile.add("connection", reply);
            }
            return BackendStandIn.Json.ok(profile);
        }));
        standIn.route("GET", "/api/guide-user-interests/", Collections.list("interests", "guide"));

        // SessionAttendanceApi
        String verifications = "/service/v6/guides/{product_identifier}/attendance-verifications/";
        // A session's capacity and its check-ins now.
        standIn.route("GET", "/service/v5/guides/{product_identifier}/attendance-verifications/session-capacity/{session_id}/", (request, store) -> {
            String session = request.pathParams.get("session_id");
            JsonObject sessionRecord = store.find("sessions", r -> session.equals(Store.text(r.get("id"))))
                    .stream().findFirst().orElse(null);
            if (sessionRecord == null) {
                return BackendStandIn.Json.error(404, "Not found");
            }
            return BackendStandIn.Json.ok(SessionRoutes.capacity(store, session,
                    sessionRecord.has("capacity") ? sessionRecord.get("capacity").getAsInt() : null));
        });
        standIn.route("GET", verifications, Collections.page("attendance-verifications", "product_identifier", "session", "guide", "search"));
        // Looks the attendee up among "attendees" {product_identifier, id, first_name, last_name,
        // email, qr_badge} by email or badge (404 when unknown), then checks them in as SessionRoutes does.
        standIn.route("POST", verifications + "check-and-create-attendance/", (request, store) -> {
            String guide = request.pathParams.get("product_identifier");
            JsonObject body = request.bodyObject();
            String email = Store.text(body.get("email"));
            String badge = Store.text(body.get("qr_badge"));
            JsonObject attendee = store.find("attendees", r -> guide.equals(Store.text(r.get("product_identifier")))
                    && (email != null && email.equals(Store.text(r.get("email")))
                    || badge != null && badge.equals(Store.text(r.get("qr_badge"))))).stream().findFirst().orElse(null);
            if (attendee == null) {
                return BackendStandIn.Json.error(404, "Not found");
            }
            body.add("email", attendee.get("email"));
            BackendStandIn.Reply reply = SessionRoutes.checkIn(request, store, false);
            if (reply.status == 200) {
                ((JsonObject) reply.body).add("attendee", attendee);
            }
            return reply;
        });
        // Removing a check-in answers with the session's capacity after it.
        standIn.route("DELETE", verifications + "{attendance_verification_id}/", (request, store) -> {
            String id = request.pathParams.get("attendance_verification_id");
            List<JsonObject> removed = store.remove("attendance-verifications", r -> id.equals(Store.text(r.get("id"))));
            if (removed.isEmpty()) {
                return BackendStandIn.Json.error(404, "Not found");
            }
            String session = Store.text(removed.get(0).get("session"));
            if (session == null) {
                // A guide check-in: no session capacity goes with it.
                return BackendStandIn.Json.ok(new JsonObject());
            }
            JsonObject sessionRecord = store.find("sessions", r -> session.equals(Store.text(r.get("id"))))
                    .stream().findFirst().orElse(new JsonObject());
            JsonObject reply = new JsonObject();
            reply.add("session_capacity", SessionRoutes.capacity(store, session,
                    sessionRecord.has("capacity") ? sessionRecord.get("capacity").getAsInt() : null));
            return BackendStandIn.Json.ok(reply);
        });
    }

    private static final String ATTENDEES = "attendees";
    private static final String INVITATIONS = "invitations";
    private static final String CONNECTIONS = "connections";
    private static final String BLACKLIST = "blacklist";

    interface UserHandler {
        BackendStandIn.Reply handle(String userId);
    }

    /** The id of the user whose JWT ("jwt-<id>") the request carries, or 401. */
    static BackendStandIn.Reply withUser(BackendStandIn.Request request, UserHandler handler) {
        String authorization = request.header("Authorization");
        String prefix = "JWT jwt-";
        return authorization != null && authorization.startsWith(prefix)
                ? handler.handle(authorization.substring(prefix.length()))
                : BackendStandIn.Json.error(401, "Authentication credentials were not provided");
    }

    private static Predicate<JsonObject> isPublic() {
        return r -> !r.has("checked_in") || r.get("checked_in").getAsBoolean();
    }

    private static List<JsonObject> filtered(List<JsonObject> records, BackendStandIn.Request request, String... keys) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject record : records) {
            if (Collections.filter(request, keys).test(record)) {
                kept.add(record);
            }
        }
        return kept;
    }

    /** A user as invitations carry them: the account (without its password), else their attendee record in the guide. */
    private static JsonObject user(Store store, String id, String guide) {
        JsonObject account = store.first("users", "id", id);
        JsonObject user = new JsonObject();
        if (account == null) {
            account = store.find(ATTENDEES, r -> id.equals(Store.text(r.get("account_id")))
                    && (guide == null || guide.equals(Store.text(r.get("guide"))))).stream().findFirst().orElse(new JsonObject());
        }
        user.addProperty("id", Long.parseLong(id));
        for (String field : new String[]{"legacy_user_id", "first_name", "last_name", "avatar", "company", "position", "app_profile"}) {
            if (account.has(field)) {
                user.add(field, account.get(field));
            }
        }
        return user;
    }

    private static String party(JsonObject invitation, String role) {
        return invitation.has(role) ? Store.text(invitation.getAsJsonObject(role).get("id")) : null;
    }

    private static List<String> users(JsonObject connection) {
        List<String> ids = new ArrayList<>();
        if (connection.has("users")) {
            connection.getAsJsonArray("users").forEach(id -> ids.add(Store.text(id)));
        }
        return ids;
    }

    private static JsonObject connected(Store store, String a, String b) {
        return store.find(CONNECTIONS, c -> users(c).contains(a) && users(c).contains(b) && !a.equals(b))
                .stream().findFirst().orElse(null);
    }
}
