package com.sydato.android.feature.photos.gallery

import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class GalleryActivity : Hilt_GalleryActivity() {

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
