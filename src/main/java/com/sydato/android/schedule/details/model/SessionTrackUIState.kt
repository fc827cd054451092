package com.sydato.android.schedule.details.model

/**
 * One track of a session as the details screen lists it; tapping it runs onClick.
 */
data class SessionTrackUIState(
    val name: String?,
    val hexValue: String?,
    val id: Long,
    val onClick: () -> Unit,
)
