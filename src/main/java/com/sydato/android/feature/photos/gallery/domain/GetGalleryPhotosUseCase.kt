/*
 * Runs the repository's album query on the IO dispatcher, so a main-thread coroutine can await it
 * without blocking.
 */
package com.sydato.android.feature.photos.gallery.domain

import com.sydato.android.repo.PhotoRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.models.AlbumPhoto
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Loads the photos of a gallery album, most recently uploaded first.
 */
class GetGalleryPhotosUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val photoRepo: PhotoRepo,
) {
    /**
     * The album id is passed through unchanged, including -1.
     */
    suspend operator fun invoke(albumId: Int): List<AlbumPhoto> = withContext(ioDispatcher) {
        photoRepo.getAlbumPhotos(albumId)
    }
}
