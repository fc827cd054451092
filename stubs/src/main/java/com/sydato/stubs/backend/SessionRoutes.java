package com.sydato.stubs.backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stand-in (not the real backend): ratings (com.sydato.android.rest.api.RatingApi) and session
 * check-in (com.sydato.android.rest.api.AttendanceVerificationApi). Check-in answers come from
 * records the test or start command puts in the store: "sessions" {product_identifier, id, name,
 * capacity (absent = unlimited)} and "session-registrations" {product_identifier, session, email,
 * status: "registered" | "waitlisted"}; verifications are kept in "attendance-verifications" (also listed by AttendeeRoutes).
 */
final class SessionRoutes {

    static void register(BackendStandIn standIn) {
        String ratings = "/service/v5/guides/{product_identifier}/ratings/{rating_type}/{object_id}/";
        standIn.route("POST", ratings, Collections.create("ratings"));
        // The average of every rating posted for the item; 404 while it has none.
        standIn.route("GET", ratings, (request, store) -> {
            List<JsonObject> found = store.find("ratings", r -> request.pathParams.entrySet().stream()
                    .allMatch(e -> e.getValue().equals(Store.text(r.get(e.getKey())))));
            if (found.isEmpty()) {
                return BackendStandIn.Json.error(404, "Not found");
            }
            JsonObject body = new JsonObject();
            body.addProperty("average_rating",
                    (float) found.stream().mapToInt(r -> r.get("rating").getAsInt()).average().orElse(0));
            return BackendStandIn.Json.ok(body);
        });

        String verifications = "/service/v6/guides/{product_identifier}/attendance-verifications/";
        standIn.route("POST", verifications + "check-in/", (request, store) -> checkIn(request, store, false));
        standIn.route("POST", verifications, (request, store) -> checkIn(request, store, true));
        standIn.route("POST", verifications + "self-check-in/", (request, store) -> {
            BackendStandIn.Reply reply = checkIn(request, store, false);
            if (reply.status != 200) {
                return reply;
            }
            JsonObject body = new JsonObject();
            String state = ((JsonObject) reply.body).get("verification_state").getAsString();
            body.addProperty("verification_state", state);
            body.addProperty("message", "AUTO_VERIFIED".equals(state) ? "You are checked in."
                    : "ALREADY_VERIFIED".equals(state) ? "You are already checked in."
                    : "You could not be checked in to this session.");
            return BackendStandIn.Json.ok(body);
        });
    }

    /** Decides the verification state; a new check-in is stored when verified (always when manual). */
    private static BackendStandIn.Reply checkIn(BackendStandIn.Request request, Store store, boolean manual) {
        String guide = request.pathParams.get("product_identifier");
        JsonObject body = request.bodyObject();
        String session = Store.text(body.get("session"));
        String email = Store.text(body.get("email"));
        String badge = Store.text(body.get("qr_badge"));
        JsonObject sessionRecord = store.find("sessions", r -> guide.equals(Store.text(r.get("product_identifier")))
                && session.equals(Store.text(r.get("id")))).stream().findFirst().orElse(null);
        if (sessionRecord == null) {
            return BackendStandIn.Json.error(404, "Not found");
        }
        List<JsonObject> checkIns = store.find("attendance-verifications", r -> session.equals(Store.text(r.get("session"))));
        JsonObject existing = checkIns.stream().filter(r -> (email != null && email.equals(Store.text(r.get("email"))))
                || (badge != null && badge.equals(Store.text(r.get("qr_badge"))))).findFirst().orElse(null);
        Integer capacity = sessionRecord.has("capacity") ? sessionRecord.get("capacity").getAsInt() : null;
        boolean full = capacity != null && checkIns.size() >= capacity;
        JsonObject registration = store.find("session-registrations", r -> session.equals(Store.text(r.get("session")))
                && email != null && email.equals(Store.text(r.get("email")))).stream().findFirst().orElse(null);
        String status = registration == null ? null : Store.text(registration.get("status"));

        String state;
        if (existing != null) {
            state = "ALREADY_VERIFIED";
        } else if (manual || capacity == null || ("registered".equals(status) && !full)) {
            state = "AUTO_VERIFIED";
        } else if ("registered".equals(status)) {
            state = "REGISTERED_AND_SESSION_FULL";
        } else if ("waitlisted".equals(status)) {
            state = full ? "WAITLISTED_AND_SESSION_FULL" : "WAITLISTED_AND_SESSION_NOT_FULL";
        } else {
            state = full ? "UNREGISTERED_AND_SESSION_FULL" : "UNREGISTERED_AND_SESSION_NOT_FULL";
        }
        if ("AUTO_VERIFIED".equals(state)) {
            JsonObject record = new JsonObject();
            record.addProperty("product_identifier", guide);
            record.addProperty("session", session);
            record.addProperty("email", email);
            record.addProperty("qr_badge", badge);
            existing = store.insert("attendance-verifications", record);
        }

        JsonObject reply = new JsonObject();
        JsonObject sessionJson = new JsonObject();
        sessionJson.add("id", sessionRecord.get("id"));
        sessionJson.add("name", sessionRecord.get("name"));
        reply.add("session", sessionJson);
        reply.add("attendee_verification_id", existing == null ? null : existing.get("id"));
        JsonObject capacityJson = new JsonObject();
        capacityJson.addProperty("capacity", capacity);
        capacityJson.addProperty("verified_count", store.find("attendance-verifications",
                r -> session.equals(Store.text(r.get("session")))).size());
        reply.add("session_capacity", capacityJson);
        reply.addProperty("email", email);
        reply.addProperty("verification_state", state);
        return BackendStandIn.Json.ok(reply);
    }
}
