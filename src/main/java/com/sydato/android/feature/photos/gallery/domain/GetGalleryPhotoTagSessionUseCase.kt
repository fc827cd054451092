package com.sydato.android.feature.photos.gallery.domain

import android.content.Context
import com.sydato.common.di.IoDispatcher
import com.sydato.models.NaturalKey
import com.sydato.models.feed.card.Post
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.util.GlobalsUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The session a gallery photo is tagged with (a session tag of the post it was uploaded with), as
 * the open guide holds it; null when it has none.
 */
class GetGalleryPhotoTagSessionUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
) {
    suspend operator fun invoke(post: Post?): GuideEvent? = withContext(ioDispatcher) {
        val tag = post?.tags?.values?.firstOrNull { it.contentType == NaturalKey.ContentType.SESSION }
        val guide = GlobalsUtil.GUIDE
        if (tag == null || guide == null) null else guide.getDatabase(context).session.guideEventDao.load(tag.objectId)
    }
}
