package com.sydato.android.repo.datasource

import android.content.Context
import com.sydato.android.rest.api.PhotoApi
import com.sydato.android.rest.response.GetCommentsResponse
import com.sydato.models.AlbumPhoto
import com.sydato.models.NaturalKey
import com.sydato.persistence.BaseSessionState
import com.sydato.util.DeviceUtil
import okhttp3.ResponseBody
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The guide's photos on the server, for the photo repository. A photo's card, its deletion and
 * reports go through the feed, as the post the photo was uploaded with.
 */
@Singleton
class PhotoRemoteDataSource @Inject constructor(
    private val photoApi: PhotoApi,
    private val feedRemoteDataSource: FeedRemoteDataSource,
    private val context: Context,
) {

    suspend fun getAlbumPhotos(albumId: Int): NetworkResult<List<AlbumPhoto>> = handleApi {
        photoApi.getAlbumPhotos(BaseSessionState.getInstance().data ?: "", albumId).execute()
    }

    /** The post a photo was uploaded with, and its comments. */
    suspend fun getPhotoCard(productIdentifier: String, photoId: Int): NetworkResult<GetCommentsResponse> =
        feedRemoteDataSource.getComments(productIdentifier, NaturalKey.sContentTypeMap[NaturalKey.ContentType.PHOTO]!!, photoId)

    suspend fun deletePost(postId: Int): NetworkResult<ResponseBody> = feedRemoteDataSource.deletePostOrComment(postId.toLong())

    suspend fun reportPost(postId: Int, productIdentifier: String): NetworkResult<ResponseBody> =
        feedRemoteDataSource.reportPostOrComment(DeviceUtil.getDeviceId(context).orEmpty(), postId.toLong(), productIdentifier)
}
