package com.sydato.android.feed.create_post

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydato.android.feed.create_post.domain.CreatePostUseCase
import com.sydato.android.feed.create_post.domain.GetEditablePhotoAlbumsUseCase
import com.sydato.android.repo.datasource.CreatePostRequestType
import com.sydato.models.feed.Tag
import com.sydato.models.feed.card.Post
import com.sydato.persistence.guide.GuideMenuItem
import com.sydato.rest.rest.resultOrNull
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The new post screen's work off the main thread: sending a text post and listing the albums a
 * photo can go to. Each answer comes back on the main thread.
 */
@HiltViewModel
class CreatePostViewModel @Inject constructor(
    private val createPostUseCase: CreatePostUseCase,
    private val getEditablePhotoAlbumsUseCase: GetEditablePhotoAlbumsUseCase,
) : ViewModel() {

    /** [onDone] gets the new post, or null when the server did not take it. */
    fun createPost(type: CreatePostRequestType, text: String, productIdentifier: String, tags: List<Tag>, onDone: (Post?) -> Unit) {
        viewModelScope.launch { onDone(createPostUseCase(type, text, productIdentifier, tags).resultOrNull()) }
    }

    fun loadAlbums(onDone: (List<GuideMenuItem>) -> Unit) {
        viewModelScope.launch { onDone(getEditablePhotoAlbumsUseCase()) }
    }
}
