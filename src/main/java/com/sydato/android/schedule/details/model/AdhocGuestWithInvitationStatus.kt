package com.sydato.android.schedule.details.model

import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuest
import java.io.Serializable

/**
 * A guest of an ad-hoc meeting with their invitation status.
 */
data class AdhocGuestWithInvitationStatus(
    val adhocGuest: AdhocGuest,
    val status: AdhocInvitationStatus,
) : Serializable
