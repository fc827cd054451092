package com.sydato.android.feature.photos.gallery.domain

import android.content.Context
import com.sydato.android.repo.PhotoRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Deletes the user's own gallery photo.
 * Only its construction (through DeleteGalleryPhotoUseCase_Factory) is called so far.
 */
class DeleteGalleryPhotoUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val photoRepo: PhotoRepo,
    private val context: Context,
)
