package com.sydato.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in (not the real backend): the staff endpoints of a guide. Guide check-in
 * (com.sydato.android.rest.api.AttendanceVerificationApi): the attendee is looked up among
 * "attendees" {product_identifier, id, first_name, last_name, email, qr_badge} by email or badge
 * (404 when unknown); a guide listed in "invite-only-guides" {guide} checks in only emails in
 * "guide-invites" {guide, email}; check-ins are kept in "attendance-verifications" {guide, email,
 * qr_badge, attendee, ...}. Guide invites (com.sydato.android.admin.guideinvite.util.GuideInviteApi):
 * a guide's groups are "invite-groups" {guide, id, name}; an invite is refused with an error code
 * (1 invalid email, 2 the inviter's access to the guide is revoked ("guide-access-revoked" {guide}),
 * 3 a group that does not exist) and otherwise kept in "guide-invites".
 */
final class AdminRoutes {

    static void register(BackendStandIn standIn) {
        String verifications = "/service/v6/guides/{product_identifier}/attendance-verifications/";
        standIn.route("POST", verifications + "guide-check-in/", (request, store) -> checkIn(request, store, false));
        standIn.route("POST", verifications + "guide-manual-check-in/", (request, store) -> checkIn(request, store, true));

        standIn.route("GET", "/guides/{guideId}/invite-groups/", Collections.list("invite-groups", "guide"));
        standIn.route("POST", "/guide-invites/", (request, store) -> {
            JsonObject body = request.bodyObject();
            String guide = Store.text(body.get("guide"));
            String email = Store.text(body.get("email"));
            if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return refusal(1);
            }
            if (store.first("guide-access-revoked", "guide", guide) != null) {
                return refusal(2);
            }
            if (body.has("groups")) {
                for (JsonElement group : body.getAsJsonArray("groups")) {
                    String id = group.getAsString();
                    if (store.find("invite-groups", r -> id.equals(Store.text(r.get("id"))) && guide.equals(Store.text(r.get("guide")))).isEmpty()) {
                        return refusal(3);
                    }
                }
            }
            return BackendStandIn.Json.created(store.insert("guide-invites", body.deepCopy()));
        });
    }

    private static BackendStandIn.Reply refusal(int errorCode) {
        JsonObject body = new JsonObject();
        body.addProperty("error_code", errorCode);
        return new BackendStandIn.Reply(400, body);
    }

    /** Decides the guide check-in state; a new check-in is stored when verified (always when manual). */
    private static BackendStandIn.Reply checkIn(BackendStandIn.Request request, Store store, boolean manual) {
        String product = request.pathParams.get("product_identifier");
        JsonObject body = request.bodyObject();
        String guide = Store.text(body.get("guide"));
        String email = Store.text(body.get("email"));
        String badge = Store.text(body.get("qr_badge"));
        JsonObject attendee = store.find("attendees", r -> product.equals(Store.text(r.get("product_identifier")))
                && (email != null && email.equalsIgnoreCase(Store.text(r.get("email")))
                || badge != null && badge.equals(Store.text(r.get("qr_badge"))))).stream().findFirst().orElse(null);
        if (attendee == null) {
            return BackendStandIn.Json.error(404, "Not found");
        }
        String attendeeEmail = Store.text(attendee.get("email"));
        JsonObject existing = store.find("attendance-verifications", r -> guide.equals(Store.text(r.get("guide")))
                && attendeeEmail != null && attendeeEmail.equalsIgnoreCase(Store.text(r.get("email")))).stream().findFirst().orElse(null);
        boolean invited = store.first("invite-only-guides", "guide", guide) == null
                || !store.find("guide-invites", r -> guide.equals(Store.text(r.get("guide")))
                && attendeeEmail != null && attendeeEmail.equalsIgnoreCase(Store.text(r.get("email")))).isEmpty();
        String state;
        if (existing != null && !manual) {
            state = "ALREADY_VERIFIED";
        } else if (manual || invited) {
            state = "AUTO_VERIFIED";
        } else {
            state = "NOT_INVITED";
        }
        if ("AUTO_VERIFIED".equals(state) && existing == null) {
            JsonObject record = new JsonObject();
            record.addProperty("product_identifier", product);
            record.addProperty("guide", guide);
            record.addProperty("email", attendeeEmail);
            record.addProperty("qr_badge", badge);
            record.add("attendee", attendee);
            record.addProperty("last_verification_action_timestamp", java.time.Instant.now().toString());
            existing = store.insert("attendance-verifications", record);
        }
        JsonObject guideJson = new JsonObject();
        guideJson.addProperty("id", Long.parseLong(guide));
        JsonObject reply = new JsonObject();
        reply.add("guide", guideJson);
        reply.add("attendee_verification_id", existing == null ? null : existing.get("id"));
        reply.addProperty("email", attendeeEmail);
        reply.add("attendee", attendee);
        reply.addProperty("verification_state", state);
        return BackendStandIn.Json.ok(reply);
    }
}
