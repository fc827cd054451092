package com.sydato.android.rest.payload

import com.google.gson.annotations.SerializedName
import com.sydato.models.NaturalKey
import com.sydato.models.feed.Tag

/**
 * Body of a new post or comment: the guide, the object it is posted on (content type and id), its
 * text (tags as markers), its author and the tags the text holds.
 */
data class PostingPayload(
    @SerializedName("product_identifier") val productIdentifier: String,
    @SerializedName("content_type") val contentType: NaturalKey.ContentType,
    @SerializedName("object_id") val objectId: Int,
    @SerializedName("text") val text: String,
    @SerializedName("author") val author: Int,
    @SerializedName("tags") val tags: List<Tag>?
)
