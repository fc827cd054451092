package com.sydato.android.feed.create_post.domain

import android.content.Context
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Uploads a photo chosen for a post.
 * Only its construction (through UploadPhotoUseCase_Factory) is called so far.
 */
class UploadPhotoUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
)
