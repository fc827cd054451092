package com.sydato.android.feature.own_profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import com.sydato.android.feature.own_profile.view.OwnProfilePagerAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class OwnProfileActivity : Hilt_OwnProfileActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pager = ViewPager2(this)
        pager.adapter = OwnProfilePagerAdapter(this)
        if (savedInstanceState == null) {
            pager.setCurrentItem(intent.getIntExtra(EXTRA_PAGE_SELECTION, 0), false)
        }
        setContentView(pager)
    }

    companion object {
        /** Same key as OwnProfileActivityViewModel.SAVED_STATE_HANDLE_PAGE_SELECTION. */
        private const val EXTRA_PAGE_SELECTION = "pageSelection"

        /**
         * The tab to open is handed to the view model's SavedStateHandle through the extras.
         */
        @JvmStatic
        @JvmOverloads
        fun getIntent(context: Context?, pageSelection: Int = 0): Intent =
            Intent(context, OwnProfileActivity::class.java)
                .putExtra(EXTRA_PAGE_SELECTION, pageSelection)
    }
}
