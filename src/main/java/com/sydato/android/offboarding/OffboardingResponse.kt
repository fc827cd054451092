package com.sydato.android.offboarding

import com.google.gson.annotations.SerializedName

/**
 * A gbUrl means the app is retired and users should move to it; none means it is not (or no
 * longer).
 */
data class OffboardingResponse(
    @SerializedName("gb_url")
    val gbUrl: String? = null,
)
