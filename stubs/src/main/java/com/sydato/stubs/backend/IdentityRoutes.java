package com.sydato.stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in (not the real backend): the endpoints of com.sydato.android.attendance.util.AttendanceApi
 * com.sydato.android.identity.viewmodel.IdentityApiService and com.sydato.android.identity.util.IdentityApi.
 * The requester is the one named by
 * the Authorization header. Registrations are kept in "guide-attendees" {id, guide, requester, and
 * what the test or start command adds: first_name, last_name, company, position, user_groups,
 * privacy_consent, guide_privacy_prompt}. A guide listed in "invite-only-guides" {guide} may be
 * opened only by requesters in "guide-access" {guide, requester} or whose account's email is on
 * the guide's invite list, "guide-invites" {guide, email}. Requested login links are stored in "magic-links" with their "token"
 * (what the emailed link carries) and "expires_at" (epoch seconds).
 * A scanned badge is enriched from the attendee's "guide-attendees" record (its requester "JWT jwt-{user id}"
 * names the account) and the "connections" {users} and "invitations" {inviter, invitee} between the
 * two accounts, as AttendeeRoutes keeps them.
 */
final class IdentityRoutes {
    private static final long MAGIC_LINK_SECONDS = 15 * 60;

    static void register(BackendStandIn standIn) {
        // Registering again answers the record already held.
        standIn.route("POST", "/api/v1/attendance/register/", (request, store) -> {
            String guide = Store.text(request.bodyObject().get("guide"));
            String requester = request.header("Authorization");
            if (guide == null || requester == null) {
                return BackendStandIn.Json.error(400, "guide and login required");
            }
            JsonObject existing = store.find("guide-attendees", r -> guide.equals(Store.text(r.get("guide")))
                    && requester.equals(Store.text(r.get("requester")))).stream().findFirst().orElse(null);
            if (existing != null) {
                return BackendStandIn.Json.ok(existing);
            }
            JsonObject record = new JsonObject();
            record.addProperty("guide", guide);
            record.addProperty("requester", requester);
            return BackendStandIn.Json.created(store.insert("guide-attendees", record));
        });
        standIn.route("GET", "/api/v1/attendance/guides/{guideId}/validate/", (request, store) -> {
            String guide = request.pathParams.get("guideId");
            String requester = request.header("Authorization");
            if (requester == null) {
                return BackendStandIn.Json.error(401, "Login required");
            }
            boolean inviteOnly = store.first("invite-only-guides", "guide", guide) != null;
            boolean allowed = !inviteOnly || !store.find("guide-access", r -> guide.equals(Store.text(r.get("guide")))
                    && requester.equals(Store.text(r.get("requester")))).isEmpty()
                    || isInvited(store, guide, requester);
            return allowed ? BackendStandIn.Json.ok(new JsonObject()) : BackendStandIn.Json.error(404, "No access");
        });
        standIn.route("POST", "/api/v1/attendance/guides/{guideId}/validate-email/", (request, store) -> {
            String guide = request.pathParams.get("guideId");
            String email = Store.text(request.bodyObject().get("email"));
            if (email == null || !email.contains("@")) {
                return BackendStandIn.Json.error(400, "Invalid email");
            }
            boolean invited = !store.find("guide-invites", r -> guide.equals(Store.text(r.get("guide")))
                    && email.equalsIgnoreCase(Store.text(r.get("email")))).isEmpty();
            return invited ? BackendStandIn.Json.ok(new JsonObject()) : BackendStandIn.Json.error(404, "Not invited");
        });
        standIn.route("POST", "/api/v1/attendance/magic-link/", (request, store) -> {
            String email = Store.text(request.bodyObject().get("email"));
            if (email == null || !email.contains("@")) {
                return BackendStandIn.Json.error(400, "Invalid email");
            }
            JsonObject link = request.bodyObject().deepCopy();
            link.addProperty("token", java.util.UUID.randomUUID().toString());
            link.addProperty("expires_at", System.currentTimeMillis() / 1000 + MAGIC_LINK_SECONDS);
            store.insert("magic-links", link);
            return BackendStandIn.Json.created(new JsonObject());
        });
        // A link's token signs in once, before it expires, as the account of its email (made on first use).
        standIn.route("POST", "/api/v1/attendance/magic-link/validate/", (request, store) -> {
            String token = Store.text(request.bodyObject().get("token"));
            JsonObject link = store.find("magic-links", r -> token != null && token.equals(Store.text(r.get("token"))))
                    .stream().findFirst().orElse(null);
            if (link == null) {
                return BackendStandIn.Json.error(404, "Unknown link");
            }
            if (link.get("expires_at").getAsLong() < System.currentTimeMillis() / 1000) {
                return BackendStandIn.Json.error(400, "This link has expired");
            }
            store.remove("magic-links", r -> token.equals(Store.text(r.get("token"))));
            String email = Store.text(link.get("email"));
            JsonObject user = store.first("users", "email", email);
            if (user == null) {
                JsonObject created = new JsonObject();
                created.addProperty("email", email);
                created.add("app_profile", new JsonObject());
                user = store.insert("users", created);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("jwt", AccountRoutes.jwtOf(user));
            reply.add("user", AccountRoutes.publicUserOf(user));
            return BackendStandIn.Json.ok(reply);
        });
        // A scanned badge: the attendee's names and their connection state with the requester.
        standIn.route("POST", "/service/v6/identity/enrich-scan-result/", (request, store) -> {
            String requester = request.header("Authorization");
            if (requester == null) {
                return BackendStandIn.Json.error(401, "Login required");
            }
            JsonObject attendee = store.first("guide-attendees", "id", Store.text(request.bodyObject().get("attendee_id")));
            if (attendee == null) {
                return BackendStandIn.Json.error(404, "Not found");
            }
            String me = account(requester);
            String them = account(Store.text(attendee.get("requester")));
            JsonObject reply = new JsonObject();
            reply.add("first_name", attendee.get("first_name"));
            reply.add("last_name", attendee.get("last_name"));
            reply.add("avatar_url", attendee.get("avatar_url"));
            reply.addProperty("account_id", them == null ? 0 : Long.parseLong(them));
            reply.addProperty("legacy_user_id", them);
            JsonObject inbound = invitation(store, them, me);
            String state;
            if (requester.equals(Store.text(attendee.get("requester")))) {
                state = "self";
            } else if (!store.find("connections", r -> r.has("users") && r.getAsJsonArray("users").contains(new JsonPrimitive(me))
                    && r.getAsJsonArray("users").contains(new JsonPrimitive(them))).isEmpty()) {
                state = "connected";
            } else if (inbound != null) {
                state = "inbound";
                reply.add("invitation_id", inbound.get("id"));
            } else if (invitation(store, me, them) != null) {
                state = "outbound";
            } else {
                state = "not_connected";
            }
            reply.addProperty("connection_state", state);
            return BackendStandIn.Json.ok(reply);
        });
        // The badge of a registered attendee; its QR text names the attendee.
        standIn.route("GET", "/api/v1/attendees/{attendeeId}/badge/", (request, store) -> {
            JsonObject attendee = store.first("guide-attendees", "id", request.pathParams.get("attendeeId"));
            if (attendee == null) {
                return BackendStandIn.Json.error(404, "Not found");
            }
            String first = text(attendee.get("first_name"));
            String last = text(attendee.get("last_name"));
            JsonObject badge = new JsonObject();
            badge.addProperty("name", (first + " " + last).trim());
            badge.add("company", attendee.get("company"));
            badge.add("position", attendee.get("position"));
            badge.add("user_groups", attendee.get("user_groups"));
            badge.addProperty("in_app_logo_type", "none");
            badge.addProperty("qr_badge", "BADGE:id=" + Store.text(attendee.get("id"))
                    + "&first_name=" + encode(first) + "&last_name=" + encode(last));
            return BackendStandIn.Json.ok(badge);
        });
    }

    /** Whether the requester's account (the JWT "jwt-" + user id) has its email on the guide's invite list. */
    private static boolean isInvited(Store store, String guide, String requester) {
        String prefix = "JWT jwt-";
        JsonObject user = requester.startsWith(prefix) ? store.first("users", "id", requester.substring(prefix.length())) : null;
        String email = user == null ? null : Store.text(user.get("email"));
        return email != null && !store.find("guide-invites", r -> guide.equals(Store.text(r.get("guide")))
                && email.equalsIgnoreCase(Store.text(r.get("email")))).isEmpty();
    }

    /** The account id in a requester ("JWT jwt-{id}"), or null. */
    private static String account(String requester) {
        String prefix = "JWT jwt-";
        return requester != null && requester.startsWith(prefix) ? requester.substring(prefix.length()) : null;
    }

    /** The connection request from one account to the other (as AttendeeRoutes keeps them), or null. */
    private static JsonObject invitation(Store store, String inviter, String invitee) {
        return store.find("invitations", r -> inviter != null && invitee != null
                && inviter.equals(Store.text(r.getAsJsonObject("inviter").get("id")))
                && invitee.equals(Store.text(r.getAsJsonObject("invitee").get("id")))).stream().findFirst().orElse(null);
    }

    private static String text(JsonElement value) {
        String text = Store.text(value);
        return text == null ? "" : text;
    }

    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
