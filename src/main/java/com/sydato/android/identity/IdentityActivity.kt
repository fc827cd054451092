/*
 * Hosts a pager with a "my code" page and a "scan code" page, plus a bottom navigation bar that is
 * shown only when a user is logged in. onCreate picks the starting page from saved state or the
 * launching intent, and records window insets that reach the pager. onResume rebuilds the adapter,
 * wires the navigation bar, restores the page and reapplies the recorded insets before resuming
 * the pager. Pause, resume and activity results are passed on to the pager, and the page the pager
 * shows is saved when the activity is recreated.
 */
package com.sydato.android.identity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import androidx.annotation.IntRange
import com.sydato.android.R
import com.sydato.android.databinding.ActivityIdentityBinding
import com.sydato.android.identity.util.IdentityPagerAdapter
import com.sydato.persistence.util.GlobalsUtil

class IdentityActivity : Hilt_IdentityActivity() {

    lateinit var binding: ActivityIdentityBinding

    /**
     * Insets are kept so they can be applied again to the pager on each resume, after its adapter
     * has been replaced.
     */
    private var currentInsets: WindowInsets? = null

    private var currentPage: Int = -1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        binding.identityViewPager.onActivityResult(requestCode, resultCode, data)
    }

    override fun isTranslucentStatus(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityIdentityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Saved state takes precedence over the intent extra, so a recreated activity returns to
        // the page it was showing. When there is neither, it opens on PAGE_MY_CODE.
        currentPage = if (savedInstanceState != null) {
            savedInstanceState.getInt(CURRENT_PAGE_KEY)
        } else {
            intent.getIntExtra(CURRENT_PAGE_KEY, PAGE_MY_CODE)
        }

        // The listener only records the insets and returns them unchanged.
        binding.identityViewPager.setOnApplyWindowInsetsListener { _, insets ->
            currentInsets = insets
            insets
        }
    }

    override fun onPause() {
        super.onPause()

        binding.identityViewPager.onPause()
    }

    override fun onResume() {
        super.onResume()

        val isLoggedIn = GlobalsUtil.CURRENT_USER != null

        // The adapter is rebuilt on every resume, so the set of pages follows the current login
        // state.
        binding.identityViewPager.adapter = IdentityPagerAdapter(guide!!, isLoggedIn)

        if (isLoggedIn) {
            binding.identityBottomNavigationView.setOnNavigationItemSelectedListener { item ->
                if (item.itemId == R.id.myCode) {
                    currentPage = PAGE_MY_CODE
                    binding.identityViewPager.setCurrentPage(currentPage)
                    binding.identityBottomNavigationView.setTranslucent(false)
                } else if (item.itemId == R.id.scanCode) {
                    currentPage = PAGE_SCAN_CODE
                    binding.identityViewPager.setCurrentPage(currentPage)
                    binding.identityBottomNavigationView.setTranslucent(true)
                }
                true
            }

            // Setting the selected item runs the listener above, which moves the pager to that
            // page and sets the bar's translucency.
            binding.identityBottomNavigationView.selectedItemId = if (currentPage == PAGE_MY_CODE) {
                R.id.myCode
            } else {
                R.id.scanCode
            }

            binding.identityBottomNavigationView.visibility = View.VISIBLE
        } else {
            binding.identityBottomNavigationView.visibility = View.GONE
        }

        if (currentPage == PAGE_SCAN_CODE && isLoggedIn) {
            binding.identityViewPager.setCurrentPage(currentPage)
            binding.identityBottomNavigationView.selectedItemId = R.id.scanCode
        }

        if (currentInsets != null) {
            binding.identityViewPager.onApplyWindowInsets(currentInsets!!)
        }

        binding.identityViewPager.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The page is read from the pager rather than from currentPage, so the page actually on
        // screen is what gets saved.
        outState.putInt(CURRENT_PAGE_KEY, binding.identityViewPager.currentPage)
    }

    override fun usesChameleon(): Boolean {
        return true
    }

    companion object {
        val PAGE_MY_CODE = 0
        val PAGE_SCAN_CODE = 1

        val CURRENT_PAGE_KEY = "currentPage"

        fun start(context: Context) {
            context.startActivity(Intent(context, IdentityActivity::class.java))
        }

        /**
         * page is 0 for PAGE_MY_CODE or 1 for PAGE_SCAN_CODE. onCreate reads it back when there is
         * no saved state.
         */
        fun start(context: Context, @IntRange(from = 0L, to = 1L) page: Int) {
            val intent = Intent(context, IdentityActivity::class.java)
            intent.putExtra(CURRENT_PAGE_KEY, page)
            context.startActivity(intent)
        }
    }
}
