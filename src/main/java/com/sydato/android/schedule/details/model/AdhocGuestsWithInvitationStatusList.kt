package com.sydato.android.schedule.details.model

import java.io.Serializable

/**
 * The full guest list of an ad-hoc meeting, passed as one extra to the view-all-guests screen.
 */
data class AdhocGuestsWithInvitationStatusList(
    val guests: List<AdhocGuestWithInvitationStatus>
) : Serializable
