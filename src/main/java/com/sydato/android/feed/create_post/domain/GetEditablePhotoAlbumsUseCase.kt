package com.sydato.android.feed.create_post.domain

import android.content.Context
import com.sydato.android.util.PhotoAlbumUtil
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.guide.GuideMenuItem
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Lists the photo albums of the open guide that the user may add photos to: its "Photos" menu
 * items that name an album, in menu order.
 */
class GetEditablePhotoAlbumsUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
) {
    suspend operator fun invoke(): List<GuideMenuItem> = withContext(ioDispatcher) {
        PhotoAlbumUtil.getGuideAlbums(context).filter { it.url != null && PhotoAlbumUtil.parseAlbumIdFromUrl(it.url) != null }
    }
}
