package com.sydato.android.feature.photos.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.sydato.android.feature.photos.gallery.domain.GetGalleryPhotosUseCase
import com.sydato.android.util.PhotoAlbumUtil
import com.sydato.android.util.ViewUtils
import com.sydato.models.AlbumPhoto
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The gallery of one album: its photos one a page, newest first, opened at the given photo, under
 * the album's name.
 */
@AndroidEntryPoint
class GalleryActivity : Hilt_GalleryActivity() {

    @Inject
    lateinit var getGalleryPhotosUseCase: GetGalleryPhotosUseCase

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A photo link ("gb://.../photo?id=..&albumId=..") hands the ids on as text.
        val albumId = intent.extras?.get(EXTRA_ALBUM_ID)?.toString()?.toIntOrNull() ?: -1
        val photoId = intent.extras?.get(EXTRA_PHOTO_ID)?.toString()?.toIntOrNull() ?: -1
        PhotoAlbumUtil.getPhotoAlbumName(this, albumId.toLong())?.let { title = it }
        val pager = ViewPager2(this)
        setContentView(pager)
        lifecycleScope.launch {
            val photos = getGalleryPhotosUseCase(albumId)
            pager.adapter = PhotosAdapter(photos)
            pager.setCurrentItem(photos.indexOfFirst { it.id == photoId }.coerceAtLeast(0), false)
        }
    }

    private class PhotosAdapter(private val photos: List<AlbumPhoto>) : RecyclerView.Adapter<PhotosAdapter.Holder>() {
        class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun getItemCount() = photos.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            ViewUtils.setImage(null, holder.image, photos[position].url, false, false, null)
        }
    }

    companion object {
        const val EXTRA_PHOTO_ID = "photoId"
        const val EXTRA_ALBUM_ID = "albumId"
        const val EXTRA_FROM_PHOTO = "fromPhoto"

        /**
         * Opens the gallery at the given photo of the given album; -1 stands for an unknown id.
         */
        @JvmStatic
        fun start(photoId: Int, albumId: Int, fromPhoto: Boolean, context: Context) {
            val intent = Intent(context, GalleryActivity::class.java)
                .putExtra(EXTRA_PHOTO_ID, photoId)
                .putExtra(EXTRA_ALBUM_ID, albumId)
                .putExtra(EXTRA_FROM_PHOTO, fromPhoto)
            context.startActivity(intent)
        }
    }
}
