package com.sydato.android.feature.own_profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.sydato.android.R
import com.sydato.android.feature.edit_settings.view.EditSettingsActivity
import com.sydato.android.feature.own_profile.view.OwnProfilePagerAdapter
import com.sydato.android.feature.own_profile.vm.OwnProfileActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class OwnProfileActivity : Hilt_OwnProfileActivity() {

    private val viewModel: OwnProfileActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pager = ViewPager2(this)
        pager.adapter = OwnProfilePagerAdapter(this)
        setContentView(pager)

        // The view model holds the selected tab (first from the intent's page selection).
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.onTabSelected(position)
            }
        })
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                if (pager.currentItem != state.currentTabPosition) {
                    pager.setCurrentItem(state.currentTabPosition, false)
                }
            }
        }
        lifecycleScope.launch {
            viewModel.oneOffEvent.collect { event ->
                when (event) {
                    OwnProfileActivityViewModel.OneOffEvent.FinishActivity -> finish()
                    OwnProfileActivityViewModel.OneOffEvent.NavigateToEditSettings -> EditSettingsActivity.start(this@OwnProfileActivity)
                    else -> Unit
                }
            }
        }
    }

    /** The settings entry of the own profile's action bar. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.own_profile_settings_i14, Menu.NONE, R.string.EDIT_SETTINGS)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.own_profile_settings_i14) {
            viewModel.onSettingsIconClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /** Same key as OwnProfileActivityViewModel.SAVED_STATE_HANDLE_PAGE_SELECTION. */
        private const val EXTRA_PAGE_SELECTION = OwnProfileActivityViewModel.SAVED_STATE_HANDLE_PAGE_SELECTION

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
