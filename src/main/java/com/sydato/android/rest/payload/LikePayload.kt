package com.sydato.android.rest.payload

import com.google.gson.annotations.SerializedName
import com.sydato.models.NaturalKey

/**
 * Body of a like: the object (content type and id) and whether it is now liked (false = unlike).
 */
data class LikePayload(
    @SerializedName("object_id") val objectId: Long,
    @SerializedName("content_type") val contentType: NaturalKey.ContentType,
    @SerializedName("liked") val liked: Boolean
)
