/*
 * One selectable location row, with optional coordinates and a click action.
 */
package com.sydato.android.schedule.adhoc.select_location.vm

data class AdhocLocation(
    val name: String,
    val lat: Float? = null,
    val lng: Float? = null,
    val onClicked: () -> Unit
)
