package com.sydato.stubs.backend;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stand-in (not the real backend): the signed-in user's public visibility in a guide
 * (com.sydato.attendees.PublicVisibilityApi and UpdatePublicVisibilityRequest), a guide's inbox
 * messages (com.sydato.android.rest.api.MessagesApi, "guide-messages" records {guide, title,
 * message, sent}) and the user's alert feed (com.sydato.android.rest.api.AlertsApi, "alerts"
 * records {user, text, created, read, url, card}).
 */
final class PeopleRoutes {

    static void register(BackendStandIn standIn) {
        // The user's attendee record in the guide: checked_in is their visibility in its list.
        standIn.route("GET", "/api/v1/guides/{guide_id}/attendee/", (request, store) -> AttendeeRoutes.withUser(request, me -> {
            JsonObject record = attendee(store, request.pathParams.get("guide_id"), me);
            return record == null ? BackendStandIn.Json.error(404, "Not found") : BackendStandIn.Json.ok(asAttendee(record));
        }));
        // Setting it makes the user's record (from their account, in the guide's product) when
        // they have none.
        standIn.route("PATCH", "/api/v1/guides/{guide_id}/attendee/", (request, store) -> AttendeeRoutes.withUser(request, me -> {
            String guide = request.pathParams.get("guide_id");
            JsonObject record = attendee(store, guide, me);
            if (record == null) {
                JsonObject account = store.first("users", "id", me);
                JsonObject sibling = store.first("attendees", "guide", guide);
                if (account == null || sibling == null) {
                    return BackendStandIn.Json.error(404, "Not found");
                }
                record = new JsonObject();
                record.addProperty("guide", Long.parseLong(guide));
                record.add("product_identifier", sibling.get("product_identifier"));
                record.addProperty("account_id", Long.parseLong(me));
                for (String field : new String[]{"first_name", "last_name", "avatar"}) {
                    if (account.has(field)) {
                        record.add(field, account.get(field));
                    }
                }
            } else {
                String id = Store.text(record.get("id"));
                store.remove("attendees", r -> id.equals(Store.text(r.get("id"))));
            }
            record.add("checked_in", request.bodyObject().get("checked_in"));
            return BackendStandIn.Json.ok(asAttendee(store.insert("attendees", record)));
        }));
        standIn.route("GET", "/service/v5/guides/{guide_id}/messages/", Collections.list("guide-messages", "guide"));
        standIn.route("GET", "/service/v5/alert-feed/", (request, store) -> AttendeeRoutes.withUser(request, me ->
                BackendStandIn.Json.ok(BackendStandIn.Json.array(store.find("alerts", r -> me.equals(Store.text(r.get("user"))))))));
    }

    private static JsonObject attendee(Store store, String guide, String userId) {
        List<JsonObject> found = store.find("attendees", r -> guide.equals(Store.text(r.get("guide")))
                && userId.equals(Store.text(r.get("account_id"))));
        return found.isEmpty() ? null : found.get(0);
    }

    /** The record as the Attendee model reads it (its id is the account's). */
    private static JsonObject asAttendee(JsonObject record) {
        JsonObject attendee = record.deepCopy();
        attendee.add("id", record.get("account_id"));
        if (!attendee.has("checked_in")) {
            attendee.addProperty("checked_in", true);
        }
        return attendee;
    }
}
