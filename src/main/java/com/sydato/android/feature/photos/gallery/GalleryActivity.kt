/*
 * Reads the album and photo ids from the launching intent, builds a pager with a session line
 * below it in code, and loads the album's photos on the lifecycle scope. The first page is the
 * requested photo, or page 0 if it is not found. Every page change calls showDetails, which clears
 * `shown` and then fills it from the photo's post. `shown` decides which menu item exists and what
 * it acts on, so the menu is rebuilt whenever it changes. After a successful delete, the whole
 * list is reloaded.
 */
package com.sydato.android.feature.photos.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.sydato.android.R
import com.sydato.android.feature.photos.gallery.domain.DeleteGalleryPhotoUseCase
import com.sydato.android.feature.photos.gallery.domain.GetGalleryPhotoTagSessionUseCase
import com.sydato.android.feature.photos.gallery.domain.GetGalleryPhotosUseCase
import com.sydato.android.feature.photos.gallery.domain.ReportGalleryPhotoUseCase
import com.sydato.android.repo.PhotoRepo
import com.sydato.android.util.PhotoAlbumUtil
import com.sydato.android.util.ViewUtils
import com.sydato.models.AlbumPhoto
import com.sydato.models.feed.card.Post
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.util.ToastUtil
import com.sydato.util.router.UriLauncher
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The gallery of one album: its photos one a page, newest first, opened at the given photo, under
 * the album's name. Below the photo, the session it is tagged with (a tap opens it); the menu
 * deletes the user's own photo (after asking) or reports another user's.
 */
@AndroidEntryPoint
class GalleryActivity : Hilt_GalleryActivity() {

    @Inject
    lateinit var getGalleryPhotosUseCase: GetGalleryPhotosUseCase

    @Inject
    lateinit var getGalleryPhotoTagSessionUseCase: GetGalleryPhotoTagSessionUseCase

    @Inject
    lateinit var deleteGalleryPhotoUseCase: DeleteGalleryPhotoUseCase

    @Inject
    lateinit var reportGalleryPhotoUseCase: ReportGalleryPhotoUseCase

    @Inject
    lateinit var photoRepo: PhotoRepo

    private lateinit var pager: ViewPager2
    private lateinit var taggedSession: TextView
    /**
     * Stays -1 when the extra is missing or not a number, and that -1 is passed on to the photo
     * query unchanged.
     */
    private var albumId = -1
    /**
     * Empty until loadPhotos finishes, so an early page callback makes showDetails return at once.
     */
    private var photos: List<AlbumPhoto> = emptyList()

    /** The shown photo and the post it was uploaded with, once read. */
    private var shown: Pair<AlbumPhoto, Post>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A photo link ("gb://.../photo?id=..&albumId=..") hands the ids on as text.
        albumId = intent.extras?.get(EXTRA_ALBUM_ID)?.toString()?.toIntOrNull() ?: -1
        // An Int extra 17 and a text extra "17" both give 17; a missing or non-numeric value gives
        // -1, which matches no photo.
        val photoId = intent.extras?.get(EXTRA_PHOTO_ID)?.toString()?.toIntOrNull() ?: -1
        // The title is replaced only when a name is found; otherwise the activity keeps its
        // default title.
        PhotoAlbumUtil.getPhotoAlbumName(this, albumId.toLong())?.let { title = it }
        // A height of 0 with weight 1 makes the pager take all the height the session line leaves
        // free.
        pager = ViewPager2(this).apply { layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f) }
        // Hidden until showDetails finds a tagged session for the current photo.
        taggedSession = TextView(this).apply { setPadding(32, 24, 32, 24); visibility = View.GONE }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(pager)
            addView(taggedSession)
        })
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = showDetails(position)
        })
        // The photo id is used only to choose the first page.
        loadPhotos(photoId)
    }

    private fun loadPhotos(photoId: Int) {
        lifecycleScope.launch {
            // Replaces the list and then the adapter as a whole; nothing is updated in place.
            photos = getGalleryPhotosUseCase(albumId)
            pager.adapter = PhotosAdapter(photos)
            // For photo ids [9, 7, 4] and photoId 7 this gives 1; for photoId -1 or an unknown id,
            // indexOfFirst gives -1, which becomes 0.
            val position = photos.indexOfFirst { it.id == photoId }.coerceAtLeast(0)
            // False jumps straight to the page without the scroll animation.
            pager.setCurrentItem(position, false)
            // Called directly, so details load even when no page-change callback fires for the
            // first position.
            showDetails(position)
        }
    }

    /** Reads the shown photo's post: its tagged session, and whether the menu deletes or reports it. */
    private fun showDetails(position: Int) {
        // With an out-of-range position nothing is cleared, and the earlier details stay.
        val photo = photos.getOrNull(position) ?: return
        // Cleared before the read, so the previous page's menu item and session line do not stay
        // while the new post loads.
        shown = null
        taggedSession.visibility = View.GONE
        invalidateOptionsMenu()
        lifecycleScope.launch {
            // Without a post, the menu stays empty and the session line stays hidden.
            val post = photoRepo.getPhotoPost(photo.id) ?: return@launch
            // The user may have swiped while the read was suspended; a late result for an earlier
            // page must not overwrite the current one.
            if (photos.getOrNull(pager.currentItem) != photo) return@launch
            shown = photo to post
            invalidateOptionsMenu()
            // The menu is updated before this lookup, so the delete or report item appears without
            // waiting for the session.
            val session = getGalleryPhotoTagSessionUseCase(post) ?: return@launch
            // Checked again because the session lookup is a second suspension.
            if (photos.getOrNull(pager.currentItem) != photo) return@launch
            taggedSession.text = getString(R.string.gallery_tagged_session, session.name)
            taggedSession.visibility = View.VISIBLE
            taggedSession.setOnClickListener {
                UriLauncher.launch("gb://guide/${GlobalsUtil.GUIDE_ID}/event/?id=${session.id}", this@GalleryActivity)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val post = shown?.second
        if (post != null) {
            // A post with no user never counts as the current user's own, so it gets Report.
            val own = post.user?.let { it.id == GlobalsUtil.CURRENT_USER?.id } == true
            menu.add(Menu.NONE, if (own) MENU_DELETE else MENU_REPORT, Menu.NONE, if (own) R.string.DELETE else R.string.feed_report)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Before the post has loaded for the shown page, every item falls through to the default
        // handling.
        val (photo, post) = shown ?: return super.onOptionsItemSelected(item)
        when (item.itemId) {
            MENU_DELETE -> AlertDialog.Builder(this)
                .setMessage(getString(R.string.ALERT_DELETE_POSTING, getString(R.string.POST).lowercase()))
                .setPositiveButton(R.string.DELETE) { _, _ ->
                    lifecycleScope.launch {
                        // Reopens at the photo after the deleted one. When the deleted photo was
                        // last, for example index 2 of three, the missing index 3 gives -1, and
                        // the gallery reopens at page 0.
                        if (deleteGalleryPhotoUseCase(photo, post)) loadPhotos(photos.getOrNull(pager.currentItem + 1)?.id ?: -1)
                        else ToastUtil.showToastBottom(this@GalleryActivity, R.string.ERROR)
                    }
                }
                .setNegativeButton(R.string.CANCEL, null)
                .show()
            // Unlike delete, a report is sent without asking first.
            MENU_REPORT -> lifecycleScope.launch {
                ToastUtil.showToastBottom(this@GalleryActivity,
                    if (reportGalleryPhotoUseCase(photo, post)) R.string.REPORTED_SUCCESSFULLY else R.string.ERROR)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // True marks the item as handled.
        return true
    }

    /**
     * Holds a fixed list; loadPhotos creates a new adapter for every load.
     */
    private class PhotosAdapter(private val photos: List<AlbumPhoto>) : RecyclerView.Adapter<PhotosAdapter.Holder>() {
        class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun getItemCount() = photos.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.FIT_CENTER
        })

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Each page's image comes from the url of the photo at that position.
            ViewUtils.setImage(null, holder.image, photos[position].url, false, false, null)
        }
    }

    companion object {
        const val EXTRA_PHOTO_ID = "photoId"
        const val EXTRA_ALBUM_ID = "albumId"
        const val EXTRA_FROM_PHOTO = "fromPhoto"
        /**
         * These ids are what onOptionsItemSelected compares against, so they must stay distinct.
         */
        const val MENU_DELETE = Menu.FIRST
        const val MENU_REPORT = Menu.FIRST + 1

        /**
         * Opens the gallery at the given photo of the given album; -1 stands for an unknown id.
         */
        @JvmStatic
        fun start(photoId: Int, albumId: Int, fromPhoto: Boolean, context: Context) {
            // The ids go in as Int extras; onCreate reads them through toString, so links that
            // pass them as text also work.
            val intent = Intent(context, GalleryActivity::class.java)
                .putExtra(EXTRA_PHOTO_ID, photoId)
                .putExtra(EXTRA_ALBUM_ID, albumId)
                .putExtra(EXTRA_FROM_PHOTO, fromPhoto)
            context.startActivity(intent)
        }
    }
}
