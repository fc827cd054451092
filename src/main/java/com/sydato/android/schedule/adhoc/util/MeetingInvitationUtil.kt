/*
 * Converts meeting invitations from JSON and keeps the stored invitations for a meeting in step
 * with a given list. The sync loads the meeting's current rows and updates those whose id is also
 * in the new list. It inserts new ones and deletes the rest, so after the call the stored set
 * equals the supplied list. Each call opens its own database session.
 */
package com.sydato.android.schedule.adhoc.util

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.sydato.android.parsing.MeetingInvitationDeserializer
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MeetingInvitation
import com.sydato.persistence.MeetingInvitationDao

class MeetingInvitationUtil {
    companion object {
        /**
         * A null array returns an empty list. Each element goes through a new
         * MeetingInvitationDeserializer, and any null result throws at the non-null assertion.
         */
        fun deserializeInvitationList(
            meetingInvitationObjects: JsonArray?,
            jsonDeserializationContext: JsonDeserializationContext
        ): List<MeetingInvitation> {
            if (meetingInvitationObjects == null) {
                return emptyList()
            }

            val invitations = mutableListOf<MeetingInvitation>()
            for (invitationObject in meetingInvitationObjects) {
                val invitation = MeetingInvitationDeserializer().deserialize(
                    invitationObject,
                    MeetingInvitation::class.java,
                    jsonDeserializationContext
                )

                invitations.add(invitation!!)
            }

            return invitations
        }

        /**
         * Keeps the input order, one guest id per invitation, duplicates included.
         */
        fun guestIdsFromMeetingInvitations(invitations: List<MeetingInvitation>): IntArray {
            return invitations.map { invitation: MeetingInvitation -> invitation.guestId }
                .toIntArray()
        }

        /**
         * A null or empty list returns without touching the database, so this overload never
         * clears a meeting. The meeting id comes from the first invitation only.
         */
        fun saveMeetingInvitationsAndClear(context: Context, guests: List<MeetingInvitation>?) {
            if (guests == null || guests.isEmpty()) return
            val meetingId = guests.first().meetingId
            saveMeetingInvitationsAndClear(context, meetingId, guests)
        }

        fun saveMeetingInvitationsAndClear(
            context: Context,
            meetingId: Int?,
            guests: List<MeetingInvitation>?,
        ) {
            // A null guests list with a non-null meetingId deletes every stored invitation for
            // that meeting.
            if (meetingId == null) return
            val invitationDao = GuidebookDatabase(context).newAppSession().meetingInvitationDao
            val currentInvitationsQuery = invitationDao.queryBuilder()
            currentInvitationsQuery.where(MeetingInvitationDao.Properties.MeetingId.eq(meetingId))
            val currentInvitations = currentInvitationsQuery.build().list()

            // Invitations still in this map after the update pass are no longer present and get deleted
            val deleteInvitationMap = LinkedHashMap<Long, MeetingInvitation>()
            for (invitation in currentInvitations) {
                deleteInvitationMap[invitation.id] = invitation
            }

            if (guests != null) {
                for (guest in guests) {
                    // Matching is by invitation id. For example, stored ids 1, 2, 3 and incoming
                    // ids 2, 4 update 2, insert 4 and delete 1 and 3.
                    if (deleteInvitationMap.containsKey(guest.id)) {
                        deleteInvitationMap.remove(guest.id)
                        invitationDao.update(guest)
                    } else {
                        invitationDao.insert(guest)
                    }
                }
            }

            // The remaining keys are stored rows absent from the incoming list. They are deleted
            // in the order the query returned them.
            for (id in deleteInvitationMap.keys) {
                invitationDao.delete(deleteInvitationMap[id])
            }
        }
    }
}
