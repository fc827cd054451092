/*
 * Hosts two fragment pages in a ViewPager2 with swiping turned off, so the bottom navigation is
 * the only way to change page. The two keep each other in step: the navigation listener sets the
 * page, and the page callback checks the matching menu item. The drawer toggle is created in
 * onCreate and must then receive syncState, configuration changes and options item taps. A
 * collector in the lifecycle scope relabels the drawer's profile row each time the current user
 * flow emits.
 */
package com.sydato.android.home.container

import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.sydato.android.R
import com.sydato.android.databinding.ActivityHomeBinding
import com.sydato.android.home.findguides.FindGuidesFragment
import com.sydato.android.home.myguides.MyGuidesFragment
import com.sydato.android.home.util.GBActionBarDrawerToggle
import com.sydato.persistence.domain.CurrentUserManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Home: the guide feed and "My guides" as pages picked from the bottom navigation, with the
 * spaces drawer at the start.
 */
@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {

    /** The signed-in user, whom the drawer's profile row follows. */
    @Inject
    lateinit var currentUserManager: CurrentUserManager

    private lateinit var binding: ActivityHomeBinding
    private lateinit var drawerToggle: GBActionBarDrawerToggle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        drawerToggle = GBActionBarDrawerToggle(this, binding.drawerLayout)
        binding.drawerLayout.addDrawerListener(drawerToggle)
        lifecycleScope.launch {
            // collect does not return while the flow is active, so it runs in its own coroutine
            // that ends with the activity's lifecycle scope.
            currentUserManager.currentUserFlow.collect { binding.spacesDrawerView.refreshAccount() }
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = PAGE_COUNT

            // Any position other than PAGE_FIND_GUIDES gets MyGuidesFragment, and with PAGE_COUNT
            // at 2 that is only position 1.
            override fun createFragment(position: Int): Fragment =
                if (position == PAGE_FIND_GUIDES) FindGuidesFragment() else MyGuidesFragment()
        }
        binding.bottomNavigation.inflateMenu(R.menu.home_bottom_navigation)
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            val page = if (item.itemId == R.id.home_find_guides) PAGE_FIND_GUIDES else PAGE_MY_GUIDES
            // Passing false skips the scroll animation, so the page switch is immediate.
            binding.viewPager.setCurrentItem(page, false)
            true
        }
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The page position is used as the menu index, so the menu's item order must match
                // PAGE_FIND_GUIDES at 0 and PAGE_MY_GUIDES at 1.
                binding.bottomNavigation.menu.getItem(position).isChecked = true
            }
        })
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs after the state is restored, so the toggle icon matches whether the drawer came
        // back open.
        drawerToggle.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle.onConfigurationChanged(newConfig)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A home tap that the toggle handles opens or closes the drawer and goes no further.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item)
    }

    companion object {
        private const val PAGE_FIND_GUIDES = 0
        private const val PAGE_MY_GUIDES = 1
        private const val PAGE_COUNT = 2
    }
}
