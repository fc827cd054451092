package com.sydato.android.repo

import com.sydato.android.repo.datasource.CreatePostRequestType
import com.sydato.android.repo.datasource.FeedRemoteDataSource
import com.sydato.models.feed.Tag
import com.sydato.models.feed.card.Post
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The guide's activity feed, for the create-post use cases: new posts go to the server.
 */
@Singleton
class FeedRepo @Inject constructor(
    private val remoteDataSource: FeedRemoteDataSource,
) {

    suspend fun createPost(
        type: CreatePostRequestType,
        text: String,
        productIdentifier: String,
        tags: List<Tag>,
    ): NetworkResult<Post> = remoteDataSource.createPost(type, text, productIdentifier, tags)
}
