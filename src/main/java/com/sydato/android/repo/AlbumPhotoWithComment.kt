/*
 * Bundles an album photo with its comments and a blocked flag.
 */
package com.sydato.android.repo

import com.sydato.models.AlbumPhoto
import com.sydato.models.feed.card.Comment

data class AlbumPhotoWithComment(
    val albumPhoto: AlbumPhoto,
    val comments: List<Comment>,
    val isBlocked: Boolean,
)
