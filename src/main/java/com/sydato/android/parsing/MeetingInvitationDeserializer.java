/*
 * Builds a MeetingInvitation field by field from a JSON object, reading the top-level id, meeting
 * and status and then the nested guest object through two helpers that map a missing key or a JSON
 * null to null.
 */
package com.sydato.android.parsing;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sydato.persistence.MeetingInvitation;

import java.lang.reflect.Type;

/**
 * One meeting invitation as the server sends it: its id, meeting id, status and the invited guest
 * (id, legacy id, names, avatar, company, position). Absent or null fields stay null.
 */
public class MeetingInvitationDeserializer implements JsonDeserializer<MeetingInvitation> {

    @Override
    public MeetingInvitation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // A JSON null, array or primitive gives null instead of an exception.
        if (json == null || !json.isJsonObject()) {
            return null;
        }
        JsonObject object = json.getAsJsonObject();
        MeetingInvitation invitation = new MeetingInvitation();
        // The invitation id is read as a long, while the meeting and guest ids are read as
        // Integer.
        invitation.setId(object.has("id") && !object.get("id").isJsonNull() ? object.get("id").getAsLong() : null);
        invitation.setMeetingId(intOrNull(object, "meeting"));
        invitation.setStatus(stringOrNull(object, "status"));
        JsonElement guestElement = object.get("guest");
        // Without a guest object every guest field stays null.
        if (guestElement != null && guestElement.isJsonObject()) {
            JsonObject guest = guestElement.getAsJsonObject();
            invitation.setGuestId(intOrNull(guest, "id"));
            invitation.setGuestIdLegacy(stringOrNull(guest, "legacy_id"));
            invitation.setGuestFirstName(stringOrNull(guest, "first_name"));
            invitation.setGuestLastName(stringOrNull(guest, "last_name"));
            invitation.setGuestAvatarUrl(stringOrNull(guest, "avatar"));
            invitation.setGuestCompany(stringOrNull(guest, "company"));
            invitation.setGuestPosition(stringOrNull(guest, "position"));
        }
        return invitation;
    }

    private static Integer intOrNull(JsonObject object, String name) {
        JsonElement element = object.get(name);
        // getAsInt also parses a numeric string, so "12" gives 12; a non-numeric string throws
        // NumberFormatException.
        return element == null || element.isJsonNull() ? null : element.getAsInt();
    }

    private static String stringOrNull(JsonObject object, String name) {
        JsonElement element = object.get(name);
        // A number is returned as its text, so 5 gives "5"; a nested object throws.
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }
}
