package com.sydato.android.app.activity.guide.details.poi

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.sydato.module_common.GuideParams
import dagger.hilt.android.AndroidEntryPoint

/**
 * The details of one custom list item (point of interest): one CustomListItemFragment with its
 * own toolbar.
 */
@AndroidEntryPoint
class CustomListItemActivity : Hilt_CustomListItemActivity() {

    override fun makeFragment(): Fragment =
        CustomListItemFragment().apply {
            arguments = (intent.extras ?: android.os.Bundle()).apply {
                putBoolean(CustomListItemFragment.EXTRA_SHOULD_SHOW_TOOLBAR, true)
                // The fragment reads the id as a number: a link's "id" parameter comes as text.
                get("id")?.toString()?.toLongOrNull()?.let { putLong("id", it) }
            }
        }

    companion object {
        /**
         * @param category the item's category id, reported with the page view; may be null
         */
        @JvmStatic
        fun getIntent(context: Context, guideId: Int, poiId: Long, category: String?): Intent =
            Intent(context, CustomListItemActivity::class.java).apply {
                GuideParams(guideId).setAsExtras(this)
                putExtra("id", poiId)
                putExtra("category", category)
            }
    }
}
