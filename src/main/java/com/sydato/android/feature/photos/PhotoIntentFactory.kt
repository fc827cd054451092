package com.sydato.android.feature.photos

import android.content.Context
import android.content.Intent
import com.sydato.android.controller.urilauncher.GuideUri
import com.sydato.android.controller.urilauncher.NewIntentFactory
import com.sydato.android.feature.photos.gallery.GalleryActivity

/**
 * Opens one photo of a guide album (the link's "id" and "albumId" parameters) in the gallery.
 */
class PhotoIntentFactory : NewIntentFactory(GalleryActivity::class.java) {

    override fun createBaseIntent(guideUri: GuideUri, context: Context): Intent =
        super.createBaseIntent(guideUri, context)
            .putExtra(GalleryActivity.EXTRA_PHOTO_ID, guideUri.parameters.get("id")?.toIntOrNull() ?: 0)
            .putExtra(GalleryActivity.EXTRA_ALBUM_ID, guideUri.parameters.get("albumId")?.toIntOrNull() ?: 0)
}
