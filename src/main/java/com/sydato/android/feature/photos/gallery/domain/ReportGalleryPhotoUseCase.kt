package com.sydato.android.feature.photos.gallery.domain

import com.sydato.android.repo.PhotoRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Reports a gallery photo to the guide's admins.
 * Only its construction (through ReportGalleryPhotoUseCase_Factory) is called so far.
 */
class ReportGalleryPhotoUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val photoRepo: PhotoRepo,
)
