package com.sydato.android.repo.datasource

import android.content.Context
import com.sydato.models.AlbumPhoto
import com.sydato.persistence.cache.AlbumPhotoCache
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The guide's stored photos, for the feed and photo repositories: each album's photos in its
 * album photo cache (which also keeps their like counts).
 */
@Singleton
class PhotoLocalDataSource @Inject constructor(
    private val context: Context,
) {

    /** Replaces the album's stored photos (their liked flags taken from the user's likes). */
    fun savePhotos(albumId: Int, photos: List<AlbumPhoto>) {
        AlbumPhotoCache(context, albumId.toLong()).updateCache(photos, true)
    }

    fun getPhotos(albumId: Int): List<AlbumPhoto> = AlbumPhotoCache(context, albumId.toLong()).photos.orEmpty()
}
