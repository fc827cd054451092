/*
 * Serializable location choice: a name with optional latitude and longitude.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.model

import java.io.Serializable

data class AdhocSelectLocation(
    val name: String,
    val lat: Float? = null,
    val lng: Float? = null
): Serializable
