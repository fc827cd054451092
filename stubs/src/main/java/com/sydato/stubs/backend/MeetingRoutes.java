package com.sydato.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in (not the real backend): ad hoc meetings' invitations and the answers to them
 * (com.sydato.android.rest.api.MeetingInvitationApi). Invitations are records of
 * "meeting-invitations" {id, meeting_id, guest_id, status, guest_first_name, guest_last_name,
 * guest_company, guest_position, guest_avatar}: made from the guests a meeting's row carries when its
 * owner syncs it (ScheduleSyncRoutes), or put in the store by the test or start command; an answer
 * sets the record's status. A meeting's rows carry its invitations in the app's form ({id, meeting,
 * status, guest {id, first_name, ...}}). A guest's copy of a meeting has the id
 * {@link #GUEST_COPY_ID} + meeting id, which no device gives its own items, and no "updated".
 */
final class MeetingRoutes {
    static final long GUEST_COPY_ID = 1_000_000_000L;
    private static final String INVITATIONS = "meeting-invitations";

    static void register(BackendStandIn standIn) {
        String invitation = "/service/v5/meetings/{meeting_id}/invitations/{invitation_id}/";
        standIn.route("POST", invitation + "accept/", (request, store) -> answer(request, store, "accepted"));
        standIn.route("POST", invitation + "decline/", (request, store) -> answer(request, store, "declined"));
    }

    private static BackendStandIn.Reply answer(BackendStandIn.Request request, Store store, String status) {
        String meeting = request.pathParams.get("meeting_id");
        String id = request.pathParams.get("invitation_id");
        JsonObject record = store.remove(INVITATIONS, r -> id.equals(Store.text(r.get("id")))
                && meeting.equals(Store.text(r.get("meeting_id")))).stream().findFirst().orElse(null);
        if (record == null) {
            return BackendStandIn.Json.error(404, "Not found");
        }
        record.addProperty("status", status);
        JsonObject answered = store.insert(INVITATIONS, record);
        changed(store, meeting);
        return BackendStandIn.Json.ok(answered);
    }

    /**
     * Takes the guests of a meeting row its owner posts ([invitations], absent: unchanged): a guest
     * invited before keeps their invitation, each new guest gets a pending one, a guest left out is
     * no longer invited. The row gets a meeting id with its first guests, and its owner's names.
     */
    static void invite(Store store, String user, JsonObject row, JsonElement invitations) {
        JsonObject owner = user == null || !user.startsWith("JWT jwt-") ? null
                : store.first("users", "id", user.substring("JWT jwt-".length()));
        if (owner != null && !row.has("ownerFirstName")) {
            row.add("ownerFirstName", owner.get("first_name"));
            row.add("ownerLastName", owner.get("last_name"));
        }
        if (invitations == null || !invitations.isJsonArray()) {
            return;
        }
        if (!row.has("meetingId") || row.get("meetingId").isJsonNull()) {
            if (invitations.getAsJsonArray().size() == 0) {
                return;
            }
            row.add("meetingId", store.insert("meetings", new JsonObject()).get("id"));
        }
        String meeting = Store.text(row.get("meetingId"));
        Set<String> guests = new HashSet<>();
        for (JsonElement element : invitations.getAsJsonArray()) {
            JsonObject guest = element.getAsJsonObject().getAsJsonObject("guest");
            String guestId = Store.text(guest.get("id"));
            guests.add(guestId);
            if (store.find(INVITATIONS, r -> invitationOf(r, meeting, guestId)).isEmpty()) {
                JsonObject record = new JsonObject();
                record.addProperty("meeting_id", Long.parseLong(meeting));
                record.addProperty("guest_id", Long.parseLong(guestId));
                record.addProperty("status", "pending");
                for (String field : new String[] {"first_name", "last_name", "company", "position", "avatar"}) {
                    record.add("guest_" + field, guest.get(field));
                }
                store.insert(INVITATIONS, record);
            }
        }
        store.remove(INVITATIONS, r -> meeting.equals(Store.text(r.get("meeting_id")))
                && !guests.contains(Store.text(r.get("guest_id"))));
    }

    /** The meetings [user] is invited to, changed after [since]: each one's guest copy. */
    static List<JsonObject> invitedTo(Store store, String user, long since) {
        List<JsonObject> rows = new ArrayList<>();
        String me = user == null || !user.startsWith("JWT jwt-") ? null : user.substring("JWT jwt-".length());
        for (JsonObject invitation : store.find(INVITATIONS, r -> me != null && me.equals(Store.text(r.get("guest_id"))))) {
            String meeting = Store.text(invitation.get("meeting_id"));
            for (JsonObject row : store.find("adhoc-schedule-items", r -> meeting.equals(Store.text(r.get("meetingId")))
                    && !user.equals(Store.text(r.get("owner"))) && r.get("received").getAsLong() > since)) {
                row.remove("owner");
                row.remove("updated");
                row.addProperty("id", GUEST_COPY_ID + Long.parseLong(meeting));
                rows.add(withInvitations(store, row));
            }
        }
        return rows;
    }

    /** [row] with its meeting's invitations in the app's form. */
    static JsonObject withInvitations(Store store, JsonObject row) {
        String meeting = Store.text(row.get("meetingId"));
        if (meeting == null) {
            return row;
        }
        JsonArray invitations = new JsonArray();
        for (JsonObject record : store.find(INVITATIONS, r -> meeting.equals(Store.text(r.get("meeting_id"))))) {
            JsonObject guest = new JsonObject();
            guest.add("id", record.get("guest_id"));
            for (String field : new String[] {"first_name", "last_name", "company", "position", "avatar"}) {
                guest.add(field, record.get("guest_" + field));
            }
            JsonObject invitation = new JsonObject();
            invitation.add("id", record.get("id"));
            invitation.add("meeting", record.get("meeting_id"));
            invitation.add("status", record.get("status"));
            invitation.add("guest", guest);
            invitations.add(invitation);
        }
        row.add("invitations", invitations);
        return row;
    }

    private static boolean invitationOf(JsonObject record, String meeting, String guest) {
        return meeting.equals(Store.text(record.get("meeting_id"))) && guest.equals(Store.text(record.get("guest_id")));
    }

    /** The meeting's rows get a new version, so its owner and guests sync its invitations again. */
    private static void changed(Store store, String meeting) {
        for (JsonObject row : store.remove("adhoc-schedule-items", r -> meeting.equals(Store.text(r.get("meetingId"))))) {
            row.addProperty("received", ScheduleSyncRoutes.nextVersion());
            store.insert("adhoc-schedule-items", row);
        }
    }
}
