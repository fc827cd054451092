package com.sydato.android.repo

import com.sydato.android.repo.datasource.CommentLocalDataSource
import com.sydato.android.repo.datasource.PhotoLocalDataSource
import com.sydato.android.repo.datasource.PhotoRemoteDataSource
import com.sydato.android.util.PhotoAlbumUtil
import com.sydato.attendees.blocklist.data.BlocklistRepository
import com.sydato.common.di.IoDispatcher
import com.sydato.models.AlbumPhoto
import com.sydato.models.feed.card.Post
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The guide's photo albums and their photos, stored and remote.
 */
@Singleton
class PhotoRepo @Inject constructor(
    private val localDataSource: PhotoLocalDataSource,
    private val remoteDataSource: PhotoRemoteDataSource,
    private val commentLocalDataSource: CommentLocalDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val blocklistRepository: BlocklistRepository,
) {

    /**
     * An album's photos, most recently uploaded first: the server's, stored for later; the stored
     * ones when the server can't be reached.
     */
    suspend fun getAlbumPhotos(albumId: Int): List<AlbumPhoto> = withContext(ioDispatcher) {
        val photos = when (val result = remoteDataSource.getAlbumPhotos(albumId)) {
            is NetworkResult.Success -> result.data.also { localDataSource.savePhotos(albumId, it) }
            is NetworkResult.Error -> localDataSource.getPhotos(albumId)
        }.toMutableList()
        PhotoAlbumUtil.sortByMostRecentlyUploaded(photos)
        photos
    }

    /** The post a photo was uploaded with (who posted it, its tags), with its comments; null when unknown. */
    suspend fun getPhotoPost(photoId: Int): Post? = withContext(ioDispatcher) {
        val productIdentifier = GlobalsUtil.GUIDE?.productIdentifier ?: return@withContext null
        val result = remoteDataSource.getPhotoCard(productIdentifier, photoId)
        val body = (result as? NetworkResult.Success)?.data ?: return@withContext null
        (body.feedCard as? Post)?.also { post -> body.comments?.let { post.setComments(it) } }
    }

    /** Deletes a photo's post, and so the photo; false when the server refused. */
    suspend fun deletePhotoPost(post: Post): Boolean = withContext(ioDispatcher) {
        remoteDataSource.deletePost(post.id) is NetworkResult.Success
    }

    /** Reports a photo's post to the guide's admins; false when the server refused. */
    suspend fun reportPhotoPost(post: Post): Boolean = withContext(ioDispatcher) {
        val productIdentifier = GlobalsUtil.GUIDE?.productIdentifier ?: return@withContext false
        remoteDataSource.reportPost(post.id, productIdentifier) is NetworkResult.Success
    }
}
