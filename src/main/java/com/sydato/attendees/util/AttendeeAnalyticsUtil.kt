/*
 * Builds the two tracker events for connection requests. ConnectionInitiated carries the invitee's
 * legacy id. ConnectionReciprocated carries the inviter's legacy id and whether the pair was
 * suggested. Both only build the event; sending it is up to the caller.
 */
package com.sydato.attendees.util

import com.sydato.analytics.TrackerEvent
import com.sydato.analytics.TrackerEventBuilder

/**
 * Metrics events about connections between attendees.
 */
object AttendeeAnalyticsUtil {
    @JvmStatic
    fun buildConnectionInitiatedEvent(inviteeIdLegacy: String, connectionMethod: String): TrackerEvent =
        TrackerEventBuilder()
            .setEvent("ConnectionInitiated")
            .addProperty("invitee_id", inviteeIdLegacy)
            .addProperty("connection_method", connectionMethod)
            .build()

    /**
     * wasSuggested is added as a boolean property, not as text.
     */
    @JvmStatic
    fun buildConnectionReciprocatedEvent(inviterIdLegacy: String, connectionMethod: String, wasSuggested: Boolean): TrackerEvent =
        TrackerEventBuilder()
            .setEvent("ConnectionReciprocated")
            .addProperty("inviter_id", inviterIdLegacy)
            .addProperty("connection_method", connectionMethod)
            .addProperty("was_suggested", wasSuggested)
            .build()
}
