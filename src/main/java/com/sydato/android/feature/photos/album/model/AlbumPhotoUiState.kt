/*
 * Holds everything one album photo cell renders, plus the callbacks the cell invokes when tapped.
 */
package com.sydato.android.feature.photos.album.model

import com.sydato.models.AlbumPhoto

data class AlbumPhotoUiState(
    val albumPhoto: AlbumPhoto,
    val imageUrl: String,
    val isLiked: Boolean,
    val numLikes: Int,
    val onLikeClicked: (AlbumPhoto, Boolean) -> Unit,
    val onClicked: () -> Unit,
)
