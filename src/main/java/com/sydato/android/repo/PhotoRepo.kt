package com.sydato.android.repo

import com.sydato.android.repo.datasource.CommentLocalDataSource
import com.sydato.android.repo.datasource.PhotoLocalDataSource
import com.sydato.android.repo.datasource.PhotoRemoteDataSource
import com.sydato.android.util.PhotoAlbumUtil
import com.sydato.attendees.blocklist.data.BlocklistRepository
import com.sydato.common.di.IoDispatcher
import com.sydato.models.AlbumPhoto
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
}
