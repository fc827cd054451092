package com.sydato.android.feed.create_post.domain

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Uploads a chosen photo to a guide's album: the picture is read off the main thread, then
 * compressed and uploaded with its progress in a notification (PhotoCompressionTask).
 */
class UploadPhotoUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
) {
    /** False when the picture can't be read; the upload's end is told by a PhotoEvent. */
    suspend operator fun invoke(uri: Uri, productIdentifier: String, albumId: Int, caption: String): Boolean {
        val bitmap = withContext(ioDispatcher) {
            runCatching { context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } }.getOrNull()
        } ?: return false
        PhotoCompressionTask(context, productIdentifier, albumId, caption, bitmap, null).execute()
        return true
    }
}
