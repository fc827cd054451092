package com.sydato.stubs.backend;

import com.google.gson.JsonObject;

/**
 * Stand-in (not the real backend): answers to ad hoc meeting invitations
 * (com.sydato.android.rest.api.MeetingInvitationApi). Invitations are records of
 * "meeting-invitations" {id, meeting_id, guest_id, status} put in the store by the test or start
 * command; an answer sets the record's status.
 */
final class MeetingRoutes {

    static void register(BackendStandIn standIn) {
        String invitation = "/service/v5/meetings/{meeting_id}/invitations/{invitation_id}/";
        standIn.route("POST", invitation + "accept/", (request, store) -> answer(request, store, "accepted"));
        standIn.route("POST", invitation + "decline/", (request, store) -> answer(request, store, "declined"));
    }

    private static BackendStandIn.Reply answer(BackendStandIn.Request request, Store store, String status) {
        String meeting = request.pathParams.get("meeting_id");
        String id = request.pathParams.get("invitation_id");
        JsonObject record = store.remove("meeting-invitations", r -> id.equals(Store.text(r.get("id")))
                && meeting.equals(Store.text(r.get("meeting_id")))).stream().findFirst().orElse(null);
        if (record == null) {
            return BackendStandIn.Json.error(404, "Not found");
        }
        record.addProperty("status", status);
        return BackendStandIn.Json.ok(store.insert("meeting-invitations", record));
    }
}
