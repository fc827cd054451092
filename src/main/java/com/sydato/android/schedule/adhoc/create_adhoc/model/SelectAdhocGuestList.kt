package com.sydato.android.schedule.adhoc.create_adhoc.model

import java.io.Serializable

/**
 * The guests chosen for an ad-hoc meeting, passed between its screens as one Serializable extra.
 */
data class SelectAdhocGuestList(
    val guests: List<AdhocGuest>
) : Serializable
