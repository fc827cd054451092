package com.sydato.stubs.backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stand-in (not the real backend): the endpoints of com.sydato.attendees.AttendeesApi and
 * com.sydato.android.session_verification.util.SessionAttendanceApi over store collections.
 */
final class AttendeeRoutes {

    static void register(BackendStandIn standIn) {
        // AttendeesApi
        standIn.route("GET", "/api/user-connections-v2/", Collections.page("connections"));
        standIn.route("DELETE", "/api/user-connections-v2/{id}/", Collections.delete("connections", "id"));
        standIn.route("GET", "/service/v5/mobile-connections", Collections.page("connections", "guide", "search"));
        standIn.route("POST", "/service/v6/connection-invitation/", Collections.create("invitations"));
        standIn.route("GET", "/api/connection-invitations/", Collections.list("invitations"));
        standIn.route("DELETE", "/api/connection-invitations/{id}/", Collections.delete("invitations", "id"));
        // Accepting turns the invitation into a connection.
        standIn.route("POST", "/api/connection-invitations/{id}/accept/", (request, store) -> {
            String id = request.pathParams.get("id");
            List<JsonObject> removed = store.remove("invitations", r -> id.equals(Store.text(r.get("id"))));
            if (removed.isEmpty()) {
                return BackendStandIn.Json.error(404, "Not found");
            }
            JsonObject connection = removed.get(0).deepCopy();
            connection.remove("id");
            request.bodyObject().entrySet().forEach(e -> connection.add(e.getKey(), e.getValue()));
            return BackendStandIn.Json.created(store.insert("connections", connection));
        });
        standIn.route("GET", "/api/blacklist/", Collections.page("blacklist", "guide", "blacklist_type", "user", "requestor"));
        standIn.route("POST", "/api/blacklist/", Collections.create("blacklist"));
        standIn.route("DELETE", "/api/blacklist/{id}/", Collections.delete("blacklist", "id"));
        standIn.route("POST", "/api/attendees-list/report/", Collections.create("reports"));
        standIn.route("GET", "/service/v6/attendee-list/", Collections.page("attendees", "product_identifier", "search"));
        standIn.route("GET", "/service/v5/attendee-list/{product_identifier}/", Collections.page("attendees", "product_identifier"));
        standIn.route("GET", "/service/v5/recommended-attendee-list/{product_identifier}/",
                Collections.page("suggested-connections", "product_identifier"));
        standIn.route("GET", "/service/v5/profile-detail/{user_id}/", Collections.get("profiles", "product_identifier"));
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
}
