/*
 * Converts ad hoc schedule items to and from JSON, writing every field with a plain Gson except
 * the invitations list, which is rewritten by hand into the nested server form and read back
 * through MeetingInvitationUtil with the deserialization context.
 */
package com.sydato.android.parsing;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.sydato.android.schedule.adhoc.util.MeetingInvitationUtil;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.MeetingInvitation;

import java.lang.reflect.Type;

/**
 * An ad hoc schedule item as the schedule sync carries it: its fields as they are, and its
 * meeting's "invitations" in the server's form (read by {@link MeetingInvitationDeserializer}:
 * id, meeting, status and the guest). An item without invitations carries no "invitations" key.
 */
public class AdHocScheduleItemAdapter implements JsonSerializer<AdHocScheduleItem>, JsonDeserializer<AdHocScheduleItem> {

    private static final String INVITATIONS = "invitations";
    /** Reads and writes the plain fields (no adapter of its own, so no recursion). */
    private static final Gson PLAIN = new Gson();

    @Override
    public JsonElement serialize(AdHocScheduleItem item, Type typeOfSrc, JsonSerializationContext context) {
        // PLAIN writes the invitations with its own default field names, so they are removed here
        // and replaced below in the server form.
        JsonObject json = PLAIN.toJsonTree(item).getAsJsonObject();
        json.remove(INVITATIONS);
        // A null list leaves no key at all, while an empty list is written as an empty array.
        if (item.getInvitations() != null) {
            JsonArray invitations = new JsonArray();
            for (MeetingInvitation invitation : item.getInvitations()) {
                invitations.add(toJson(invitation));
            }
            json.add(INVITATIONS, invitations);
        }
        return json;
    }

    @Override
    public AdHocScheduleItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // Copying first keeps the remove below from changing the caller's tree.
        JsonObject object = json.getAsJsonObject().deepCopy();
        JsonElement invitations = object.remove(INVITATIONS);
        // With the key gone, PLAIN leaves the invitations unset, and only the custom reader below
        // fills them.
        AdHocScheduleItem item = PLAIN.fromJson(object, AdHocScheduleItem.class);
        // A JSON null or any other non-array value for invitations is skipped.
        if (invitations != null && invitations.isJsonArray()) {
            item.setInvitations(MeetingInvitationUtil.Companion.deserializeInvitationList(invitations.getAsJsonArray(), context));
        }
        return item;
    }

    /**
     * Uses the same keys MeetingInvitationDeserializer reads, so a written item reads back the
     * same; null values become JSON nulls, which that reader turns back into nulls.
     */
    private static JsonObject toJson(MeetingInvitation invitation) {
        JsonObject guest = new JsonObject();
        guest.addProperty("id", invitation.getGuestId());
        guest.addProperty("legacy_id", invitation.getGuestIdLegacy());
        guest.addProperty("first_name", invitation.getGuestFirstName());
        guest.addProperty("last_name", invitation.getGuestLastName());
        guest.addProperty("avatar", invitation.getGuestAvatarUrl());
        guest.addProperty("company", invitation.getGuestCompany());
        guest.addProperty("position", invitation.getGuestPosition());
        JsonObject json = new JsonObject();
        json.addProperty("id", invitation.getId());
        json.addProperty("meeting", invitation.getMeetingId());
        json.addProperty("status", invitation.getStatus());
        json.add("guest", guest);
        return json;
    }
}
