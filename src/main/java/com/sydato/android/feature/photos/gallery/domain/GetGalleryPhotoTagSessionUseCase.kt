package com.sydato.android.feature.photos.gallery.domain

import android.content.Context
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Looks up the session a gallery photo is tagged with.
 * Only its construction (through GetGalleryPhotoTagSessionUseCase_Factory) is called so far.
 */
class GetGalleryPhotoTagSessionUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
)
