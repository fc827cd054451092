package com.sydato.android.feature.photos.gallery.domain

import android.content.Context
import com.sydato.android.messaging.event.FeedEvent
import com.sydato.android.repo.PhotoRepo
import com.sydato.android.util.FeedUtil
import com.sydato.common.di.IoDispatcher
import com.sydato.models.AlbumPhoto
import com.sydato.models.feed.card.Post
import com.sydato.persistence.cache.AlbumPhotoCache
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

/**
 * Deletes the user's own gallery photo: the post it was uploaded with. On success the photo leaves
 * its album's stored photos and the feed hears of the deleted post; false when the server refused.
 */
class DeleteGalleryPhotoUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val photoRepo: PhotoRepo,
    private val context: Context,
) {
    suspend operator fun invoke(photo: AlbumPhoto, post: Post): Boolean = withContext(ioDispatcher) {
        photoRepo.deletePhotoPost(post).also { deleted ->
            if (deleted) {
                val cache = AlbumPhotoCache(context, photo.albumId.toLong())
                cache.updateCache(cache.photos.orEmpty().filter { it.id != photo.id }, true)
                FeedUtil.trackDeletedPhotoPost(post.cardType, post.id, photo.id)
                EventBus.getDefault().post(FeedEvent(post, FeedEvent.EventType.DELETED))
            }
        }
    }
}
