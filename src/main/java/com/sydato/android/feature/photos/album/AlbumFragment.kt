/*
 * The album id is read once in onCreate. Fetched photos are kept in photos, and showPhotos maps
 * them into the Compose state that the grid reads. loadPhotos fetches again on every onStart and
 * on each UPLOAD_SUCCESS event. A LikeUpdatedEvent only rebuilds the states, asking LikeUtil for
 * like status and counts. The fragment listens on EventBus only between onStart and onStop.
 */
package com.sydato.android.feature.photos.album

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.sydato.android.R
import com.sydato.android.feature.photos.album.model.AlbumPhotoUiState
import com.sydato.android.feature.photos.album.view.AlbumPhotoView
import com.sydato.android.feature.photos.gallery.GalleryActivity
import com.sydato.android.feature.photos.gallery.domain.GetGalleryPhotosUseCase
import com.sydato.android.feed.create_post.domain.UploadPhotoUseCase
import com.sydato.android.messaging.event.LikeUpdatedEvent
import com.sydato.android.messaging.event.PhotoEvent
import com.sydato.android.util.LikeUtil
import com.sydato.models.AlbumPhoto
import com.sydato.util.ToastUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * One of the guide's photo albums (its link's "album" parameter): its photos in a grid, newest
 * first, each liked from its heart and opened in the gallery by a tap; "Add a photo" uploads a
 * picked photo to it. Read again when an upload ends.
 */
@AndroidEntryPoint
class AlbumFragment : Hilt_AlbumFragment() {

    @Inject
    lateinit var getGalleryPhotosUseCase: GetGalleryPhotosUseCase

    @Inject
    lateinit var uploadPhotoUseCase: UploadPhotoUseCase

    /**
     * 0 when the "album" argument is missing or not an integer.
     */
    private var albumId = 0
    private var photos: List<AlbumPhoto> = emptyList()
    /**
     * Compose state, so assigning a new list recomposes the grid.
     */
    private var photoStates by mutableStateOf(emptyList<AlbumPhotoUiState>())
    /**
     * Registered in onCreate, since result launchers must be registered before the fragment is
     * started.
     */
    private lateinit var pickPhoto: ActivityResultLauncher<String>
    /**
     * Set in onCreateView; null until then.
     */
    private var empty: View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument is a string; "12" gives 12 and "abc" gives 0.
        albumId = arguments?.getString("album")?.toIntOrNull() ?: 0
        // A cancelled pick returns null and nothing is uploaded.
        pickPhoto = registerForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let { upload(it) } }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_album, container, false)
        view.findViewById<View>(R.id.albumAddPhoto).setOnClickListener { pickPhoto.launch("image/*") }
        empty = view.findViewById(R.id.albumEmpty)
        view.findViewById<ComposeView>(R.id.albumPhotos).setContent {
            // Three fixed columns.
            LazyVerticalGrid(columns = GridCells.Fixed(3)) {
                items(photoStates) { AlbumPhotoView(it) }
            }
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        // Registering before loading means an upload that succeeds during the load still causes a
        // reload.
        EventBus.getDefault().register(this)
        loadPhotos()
    }

    override fun onStop() {
        // Unregistered before super.onStop, so no event is handled after the fragment stops.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PhotoEvent) {
        // Other PhotoEvent types are ignored.
        if (event.type == PhotoEvent.EventType.UPLOAD_SUCCESS) {
            loadPhotos()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LikeUpdatedEvent) {
        // No new fetch; the states are rebuilt so the like status and counts from LikeUtil are
        // fresh.
        showPhotos()
    }

    private fun loadPhotos() {
        // Called from onStart, when the view exists, so viewLifecycleOwner is available.
        viewLifecycleOwner.lifecycleScope.launch {
            photos = getGalleryPhotosUseCase(albumId)
            showPhotos()
        }
    }

    private fun showPhotos() {
        // Nothing is drawn once the fragment is detached.
        val context = context ?: return
        empty?.visibility = if (photos.isEmpty()) View.VISIBLE else View.GONE
        photoStates = photos.map { photo ->
            AlbumPhotoUiState(
                albumPhoto = photo,
                imageUrl = photo.url.orEmpty(),
                isLiked = LikeUtil.isLiked(context, photo),
                numLikes = LikeUtil.getLikeCount(context, photo),
                onLikeClicked = { albumPhoto, _ -> view?.let { LikeUtil.like(it, albumPhoto, null, null, false) } },
                onClicked = { GalleryActivity.start(photo.id, albumId, false, context) },
            )
        }
    }

    private fun upload(uri: Uri) {
        // Nothing is uploaded without a product identifier from guide.
        val productIdentifier = guide?.productIdentifier ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            // Success does not refresh the grid here; it refreshes on an UPLOAD_SUCCESS PhotoEvent
            // or the next onStart.
            if (!uploadPhotoUseCase(uri, productIdentifier, albumId, "")) {
                ToastUtil.showToastBottom(requireContext(), R.string.ERROR)
            }
        }
    }
}
