package com.sydato.android.rest.api

import com.google.gson.annotations.SerializedName

/**
 * One match of [GuideContentSearchAPI.liveSearch]: the content item, the gb:// link that opens
 * it and the custom lists (if any) that gate it.
 */
data class GuideContentSearchResult(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("label") val label: String?,
    @SerializedName("gb_url") val gbUrl: String?,
    @SerializedName("gated_lists") val gatedLists: List<Long>?
)
