package com.sydato.android.repo.datasource

import com.sydato.android.rest.api.PhotoApi
import com.sydato.models.AlbumPhoto
import com.sydato.persistence.BaseSessionState
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The guide's photos on the server, for the photo repository.
 */
@Singleton
class PhotoRemoteDataSource @Inject constructor(
    private val photoApi: PhotoApi,
) {

    suspend fun getAlbumPhotos(albumId: Int): NetworkResult<List<AlbumPhoto>> = handleApi {
        photoApi.getAlbumPhotos(BaseSessionState.getInstance().data ?: "", albumId).execute()
    }
}
