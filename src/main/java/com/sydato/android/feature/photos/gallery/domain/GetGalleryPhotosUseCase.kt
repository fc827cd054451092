package com.sydato.android.feature.photos.gallery.domain

import com.sydato.android.repo.PhotoRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Loads the photos of a gallery album.
 * Only its construction (through GetGalleryPhotosUseCase_Factory) is called so far.
 */
class GetGalleryPhotosUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val photoRepo: PhotoRepo,
)
