package com.sydato.android.rest.payload

import com.google.gson.annotations.SerializedName

/**
 * Body of a report of a post or comment: the guide it was seen in.
 */
data class ReportPayload(
    @SerializedName("product_identifier") val productIdentifier: String
)
