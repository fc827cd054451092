package com.sydato.stubs.backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stand-in (not the real backend): ratings (com.sydato.android.rest.api.RatingApi), limited
 * session registration (LimitedSessionRegistrationApi) and session check-in (com.sydato.android.rest.api.AttendanceVerificationApi). Check-in answers come from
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

        String sessions = "/service/v5/guides/{product_identifier}/sessions/{session_id}/";
        standIn.route("POST", sessions + "registration/", (request, store) -> register(request, store, false));
        standIn.route("POST", sessions + "waitlist/", (request, store) -> register(request, store, true));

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

    /**
     * Registration (or waitlisting) for a limited session of "sessions" {product_identifier, id, guide_id,
     * capacity, waitlist, start, end, registration_opens, registration_closes} (times in epoch
     * ms, all optional). Registrations are kept in "session-registrations" per requester (the
     * Authorization header); a requester's registration for an overlapping session is a conflict
     * unless the request asks to clear it.
     */
    private static BackendStandIn.Reply register(BackendStandIn.Request request, Store store, boolean waitlist) {
        String guide = request.pathParams.get("product_identifier");
        String session = request.pathParams.get("session_id");
        String user = request.header("Authorization");
        JsonObject record = store.find("sessions", r -> guide.equals(Store.text(r.get("product_identifier")))
                && session.equals(Store.text(r.get("id")))).stream().findFirst().orElse(null);
        if (record == null) {
            return BackendStandIn.Json.error(404, "Not found");
        }
        long now = System.currentTimeMillis();
        if (record.has("registration_opens") && record.get("registration_opens").getAsLong() > now) {
            return refusal("registration_not_open");
        }
        if (record.has("registration_closes") && record.get("registration_closes").getAsLong() < now) {
            return refusal("registration_closed");
        }
        int registered = store.find("session-registrations", r -> session.equals(Store.text(r.get("session")))
                && "registered".equals(Store.text(r.get("status")))).size();
        boolean full = record.has("capacity") && registered >= record.get("capacity").getAsInt();
        boolean canWaitlist = record.has("waitlist") && record.get("waitlist").getAsBoolean();
        if (full && !(waitlist && canWaitlist)) {
            BackendStandIn.Reply reply = refusal("session_full");
            ((JsonObject) reply.body).addProperty("waitlist", canWaitlist);
            return reply;
        }
        JsonObject conflict = null;
        for (JsonObject mine : store.find("session-registrations", r -> java.util.Objects.equals(user, Store.text(r.get("user"))))) {
            JsonObject other = store.first("sessions", "id", Store.text(mine.get("session")));
            if (other != null && overlaps(record, other)) {
                conflict = new JsonObject();
                conflict.add("id", other.get("id"));
                conflict.addProperty("is_preset", other.has("preset") && other.get("preset").getAsBoolean());
            }
        }
        JsonObject body = new JsonObject();
        if (conflict != null) {
            if (!request.bodyObject().has("clear_conflicts") || !request.bodyObject().get("clear_conflicts").getAsBoolean()) {
                BackendStandIn.Reply reply = refusal("schedule_conflict");
                ((JsonObject) reply.body).add("conflicting_session", conflict);
                return reply;
            }
            String cleared = Store.text(conflict.get("id"));
            store.remove("session-registrations", r -> cleared.equals(Store.text(r.get("session")))
                    && java.util.Objects.equals(user, Store.text(r.get("user"))));
            body.add("cleared_conflict", conflict);
        }
        JsonObject registration = new JsonObject();
        registration.addProperty("session", session);
        registration.addProperty("user", user);
        registration.addProperty("status", full ? "waitlisted" : "registered");
        registration = store.insert("session-registrations", registration);
        JsonObject item = new JsonObject();
        item.add("id", registration.get("id"));
        item.add("guide", record.get("guide_id"));
        item.addProperty("session", Long.parseLong(session));
        item.addProperty("status", full ? 2 : 1);
        body.add("my_schedule_item", item);
        return BackendStandIn.Json.created(body);
    }

    private static boolean overlaps(JsonObject a, JsonObject b) {
        if (!a.has("start") || !a.has("end") || !b.has("start") || !b.has("end") || a.get("id").equals(b.get("id"))) {
            return false;
        }
        return a.get("start").getAsLong() < b.get("end").getAsLong() && b.get("start").getAsLong() < a.get("end").getAsLong();
    }

    private static BackendStandIn.Reply refusal(String errorCode) {
        JsonObject body = new JsonObject();
        body.addProperty("error_code", errorCode);
        return new BackendStandIn.Reply(409, body);
    }

    /** Decides the verification state; a new check-in is stored when verified (always when manual). */
    static BackendStandIn.Reply checkIn(BackendStandIn.Request request, Store store, boolean manual) {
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
            record.addProperty("last_verification_action_timestamp", java.time.Instant.now().toString());
            existing = store.insert("attendance-verifications", record);
        }

        JsonObject reply = new JsonObject();
        JsonObject sessionJson = new JsonObject();
        sessionJson.add("id", sessionRecord.get("id"));
        sessionJson.add("name", sessionRecord.get("name"));
        reply.add("session", sessionJson);
        reply.add("attendee_verification_id", existing == null ? null : existing.get("id"));
        reply.add("session_capacity", capacity(store, session, capacity));
        reply.addProperty("email", email);
        reply.addProperty("verification_state", state);
        return BackendStandIn.Json.ok(reply);
    }

    /** A session's capacity and how many check-ins it holds now. */
    static JsonObject capacity(Store store, String session, Integer capacity) {
        JsonObject capacityJson = new JsonObject();
        capacityJson.addProperty("capacity", capacity);
        capacityJson.addProperty("verified_count", store.find("attendance-verifications",
                r -> session.equals(Store.text(r.get("session")))).size());
        return capacityJson;
    }
}
