/*
 * Tells createPost what a new post belongs to: Interact sends the guide's id as GUIDE content, and
 * Session sends the tag's objectId, narrowed to Int, as SESSION.
 */
package com.sydato.android.repo.datasource

import com.sydato.models.NaturalKey
import com.sydato.models.feed.Tag
import com.sydato.persistence.guideset.guide.Guide

sealed class CreatePostRequestType(val id: Int, val postContentType: NaturalKey.ContentType) {
    data class Interact( private val guide: Guide) : CreatePostRequestType(guide.guideId, NaturalKey.ContentType.GUIDE)
    data class Session(private val tag: Tag) : CreatePostRequestType(tag.objectId.toInt(), NaturalKey.ContentType.SESSION)
}
