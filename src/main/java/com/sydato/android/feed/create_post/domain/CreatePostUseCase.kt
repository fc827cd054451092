/*
 * Runs FeedRepo.createPost on the injected IO dispatcher and returns its NetworkResult unchanged.
 * Callers such as CreatePostViewModel can therefore call it from the main thread and unwrap the
 * result themselves.
 */
package com.sydato.android.feed.create_post.domain

import com.sydato.android.repo.FeedRepo
import com.sydato.android.repo.datasource.CreatePostRequestType
import com.sydato.common.di.IoDispatcher
import com.sydato.models.feed.Tag
import com.sydato.models.feed.card.Post
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Creates a text post in the guide's feed (or on a tagged session) through the feed repository.
 */
class CreatePostUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val feedRepo: FeedRepo,
) {
    suspend operator fun invoke(
        type: CreatePostRequestType,
        text: String,
        productIdentifier: String,
        tags: List<Tag>,
    ): NetworkResult<Post> = withContext(ioDispatcher) {
        feedRepo.createPost(type, text, productIdentifier, tags)
    }
}
