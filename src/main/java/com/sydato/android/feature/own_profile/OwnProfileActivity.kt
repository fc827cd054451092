/*
 * Builds the own-profile screen from one view model: a ViewPager2 of tabs joined to a TabLayout,
 * plus the name, search and settings views. Page swipes and icon clicks go to
 * OwnProfileActivityViewModel. Two coroutines collect what it emits: uiState redraws the page
 * position, name, search icon and tab titles, and oneOffEvent finishes the activity or opens
 * another screen. The getIntent extra tells the view model which tab to open first.
 */
package com.sydato.android.feature.own_profile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.sydato.android.R
import com.sydato.android.feature.edit_settings.view.EditSettingsActivity
import com.sydato.android.feature.own_profile.connections.OwnProfileSearchConnectionsActivity
import com.sydato.android.feature.own_profile.messages.search.ConversationSearchActivity
import com.sydato.android.feature.own_profile.view.OwnProfilePagerAdapter
import com.sydato.android.feature.own_profile.view.OwnProfileTab
import com.sydato.android.feature.own_profile.vm.OwnProfileActivityViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The signed-in user's hub: their name, the search and settings buttons, and the messages, alerts
 * and connections tabs (with their badge counts).
 */
@AndroidEntryPoint
class OwnProfileActivity : Hilt_OwnProfileActivity() {

    /**
     * Created on first use through the Hilt factory that the base class returns from
     * getDefaultViewModelProviderFactory.
     */
    private val viewModel: OwnProfileActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_own_profile)
        val pager = findViewById<ViewPager2>(R.id.ownProfilePager)
        val search = findViewById<View>(R.id.ownProfileSearch)
        pager.adapter = OwnProfilePagerAdapter(this)
        // Every tab is made at once, so the alerts are fetched (and counted on their tab) before it shows.
        pager.offscreenPageLimit = 2
        // Titles come from the state current when the mediator attaches; the uiState collector
        // applies later badge changes.
        TabLayoutMediator(findViewById<TabLayout>(R.id.ownProfileTabs), pager) { tab, position ->
            tab.text = tabText(viewModel.uiState.value.tabs[position])
        }.attach()
        search.setOnClickListener { viewModel.onSearchIconClicked() }
        findViewById<View>(R.id.ownProfileSettings).setOnClickListener { viewModel.onSettingsIconClicked() }

        // The view model holds the selected tab (first from the intent's page selection).
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.onTabSelected(position)
            }
        })
        // Both collectors run in lifecycleScope, so they stop when the activity is destroyed, not
        // when it is stopped.
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                if (pager.currentItem != state.currentTabPosition) {
                    // Moves the pager only when the state differs from it, and without animation,
                    // so a state that followed the user's own swipe does not set the page again.
                    pager.setCurrentItem(state.currentTabPosition, false)
                }
                // With no current user the name text is set to null, and the view shows nothing.
                findViewById<TextView>(R.id.ownProfileName).text = state.currentUserUiState?.fullName
                search.visibility = if (state.shouldShowSearchIcon) View.VISIBLE else View.GONE
                val tabs = findViewById<TabLayout>(R.id.ownProfileTabs)
                // Titles are rewritten on every state so badge counts stay current; getTabAt
                // returns null for an index with no tab, and that tab is skipped.
                state.tabs.forEachIndexed { index, tab -> tabs.getTabAt(index)?.text = tabText(tab) }
            }
        }
        lifecycleScope.launch {
            viewModel.oneOffEvent.collect { event ->
                when (event) {
                    // Maps each event to finishing the screen or to starting the settings screen
                    // or one of the two search screens.
                    OwnProfileActivityViewModel.OneOffEvent.FinishActivity -> finish()
                    OwnProfileActivityViewModel.OneOffEvent.NavigateToEditSettings -> EditSettingsActivity.start(this@OwnProfileActivity)
                    OwnProfileActivityViewModel.OneOffEvent.NavigateToSearchMessages ->
                        startActivity(ConversationSearchActivity.getIntent(this@OwnProfileActivity))
                    OwnProfileActivityViewModel.OneOffEvent.NavigateToSearchConnections ->
                        startActivity(OwnProfileSearchConnectionsActivity.getIntent(this@OwnProfileActivity))
                }
            }
        }
    }

    /** A tab's title, with its badge number when there is one. */
    private fun tabText(tab: OwnProfileTab): String = when (tab) {
        // Messages never shows a badge. Alerts and Connections add " (n)" only when n is above 0,
        // so a badge of 3 gives the title followed by " (3)", and 0 gives the title alone.
        OwnProfileTab.Messages -> getString(R.string.MESSAGES)
        is OwnProfileTab.Alerts -> getString(R.string.ALERTS) + if (tab.badgeNumber > 0) " (${tab.badgeNumber})" else ""
        is OwnProfileTab.Connections -> getString(R.string.CONNECTIONS) + if (tab.badgeNumber > 0) " (${tab.badgeNumber})" else ""
    }

    /**
     * JvmOverloads also gives Java callers getIntent(context), which opens page 0.
     */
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
