package com.sydato.android.feature.custom_list_items.domain

/**
 * Holds one POI row's data; whether the thumbnail exists is a separate flag from its path string.
 */
data class CustomListItemItem(
    val poiId: Long,
    val poiName: String,
    /**
     * POI label, eg. session, location, etc.
     */
    val poiLabel: String,
    val snippet: String?,
    val poiThumbnail: String,
    val canAddTodo: Boolean,
    val doesThumbnailExist: Boolean,
)
