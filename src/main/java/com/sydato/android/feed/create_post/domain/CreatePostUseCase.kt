package com.sydato.android.feed.create_post.domain

import com.sydato.android.repo.FeedRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Creates a text post in the guide's feed through the feed repository.
 * Only its construction (through CreatePostUseCase_Factory) is called so far.
 */
class CreatePostUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val feedRepo: FeedRepo,
)
