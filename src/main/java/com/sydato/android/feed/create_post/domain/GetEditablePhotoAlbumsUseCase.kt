package com.sydato.android.feed.create_post.domain

import android.content.Context
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Lists the photo albums of the guide that the user may add photos to.
 * Only its construction (through GetEditablePhotoAlbumsUseCase_Factory) is called so far.
 */
class GetEditablePhotoAlbumsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
)
