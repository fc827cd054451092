package com.sydato.android.feature.photos.gallery.domain

import com.sydato.android.repo.PhotoRepo
import com.sydato.android.util.FeedUtil
import com.sydato.common.di.IoDispatcher
import com.sydato.models.AlbumPhoto
import com.sydato.models.feed.card.Post
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Reports a gallery photo (the post it was uploaded with) to the guide's admins; false when the
 * server refused.
 */
class ReportGalleryPhotoUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val photoRepo: PhotoRepo,
) {
    suspend operator fun invoke(photo: AlbumPhoto, post: Post): Boolean = withContext(ioDispatcher) {
        photoRepo.reportPhotoPost(post).also { reported ->
            if (reported) {
                FeedUtil.trackReportPhotoPost(post.cardType, post.id, photo.id)
            }
        }
    }
}
