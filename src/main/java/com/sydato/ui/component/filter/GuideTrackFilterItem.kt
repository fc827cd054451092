package com.sydato.ui.component.filter

import java.io.Serializable

/**
 * A schedule track used as a filter: its name, colour and id. Serializable so it can travel as an
 * intent extra to the schedule screen.
 */
data class GuideTrackFilterItem(
    val name: String?,
    val hexValue: String?,
    val id: Long,
) : Serializable
