package com.sydato.android.feature.inbox.data

import com.google.gson.annotations.SerializedName

/**
 * A message the guide's organisers sent to its attendees, as the API returns it. Whether it was
 * read is kept on the device ([isRead] is set from there).
 */
data class InboxMessage(
    @SerializedName("id") val id: Long,
    @SerializedName("guide") val guideId: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("sent") val sent: String?,
    @Transient val isRead: Boolean = false,
)
