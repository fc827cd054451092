/*
 * Builds the home feed for the current space and keeps it up to date. onStart and
 * CurrentUserUpdatedEvent both call load. load fetches the space's guides and categories on the IO
 * dispatcher through HomeGuidesApi, then passes the results and this fragment's navigation
 * callbacks to feedItems, whose list replaces the items of the single HomeFeedAdapter. The loaded
 * and loadedSpaceUid fields record what the feed was last loaded for, and onDestroyView clears
 * loaded so that a rebuilt view loads again. guideIntent chooses between opening a downloaded
 * guide and showing its download details.
 */
package com.sydato.android.home.findguides

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.app.activity.AboutActivity
import com.sydato.android.feature.container.ContainerActivity
import com.sydato.android.home.category.HomeCategory
import com.sydato.android.home.category.categorydetail.CategoryDetailsActivity
import com.sydato.android.home.category.categorylist.CategoryListActivity
import com.sydato.android.home.findguides.data.HomeGuidesApi
import com.sydato.android.home.findguides.model.HomeFeedUIItem
import com.sydato.android.home.findguides.view.HomeFeedAdapter
import com.sydato.android.home.guide_download.GuideDownloadDetailsActivity
import com.sydato.android.home.guide_download.model.DownloadExtras
import com.sydato.android.home.guide_search.SearchGuidesActivity
import com.sydato.android.home.passphrase.PassphraseFragment
import com.sydato.module_common.GuideParams
import com.sydato.persistence.Space
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.util.eventbus.CurrentUserUpdatedEvent
import com.sydato.util.router.UriLauncher
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.rest.RetrofitProvider
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The home feed of the current space: the search box, the sign-in card while signed out, the
 * passphrase card where the space takes passphrases, and the guides the space offers (or a
 * no-connection card when they can't be fetched).
 */
@AndroidEntryPoint
class FindGuidesFragment : Hilt_FindGuidesFragment() {

    /**
     * Lives as long as the fragment, so each RecyclerView made in onCreateView gets this same
     * adapter and load only swaps its items.
     */
    private val adapter = HomeFeedAdapter()
    /**
     * Cleared in onDestroyView, so the next onStart loads into the new view even when the space
     * has not changed.
     */
    private var loaded = false
    /**
     * Null both before any load and when there is no current space, which is why loaded is also
     * needed to tell the two apart.
     */
    private var loadedSpaceUid: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        EventBus.getDefault().register(this)
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@FindGuidesFragment.adapter
        }
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        loaded = false
        super.onDestroyView()
    }

    /** Loads the feed when first shown and again whenever another space has become current. */
    override fun onStart() {
        super.onStart()
        val space = SpacesManager.get().currentSpace
        // Example: the first onStart loads. Coming back with the same space skips the load. If the
        // current space changed from uid A to uid B in the meantime, B differs from A and the feed
        // reloads.
        if (!loaded || space?.uid != loadedSpaceUid) {
            loaded = true
            loadedSpaceUid = space?.uid
            load(space)
        }
    }

    /** Signing in or out changes the feed (the sign-in card): it loads again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CurrentUserUpdatedEvent) {
        // load uses viewLifecycleOwner, which exists only while the fragment has a view, so an
        // event with no view is dropped.
        if (view != null) load(SpacesManager.get().currentSpace)
    }

    private fun load(space: Space?) {
        val api = RetrofitProvider.newBuilderApi(HomeGuidesApi::class.java)
        // Running in the view's lifecycle scope means the fetches are cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Cancellation is rethrown so the coroutine really stops. Any other failure becomes
            // null, which feedItems shows as the no-connection card.
            val guides = try {
                withContext(Dispatchers.IO) { api.getGuides(space?.uid) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            // Runs after the guides fetch, not alongside it. A failure here only leaves out the
            // categories card and does not show the no-connection card.
            val categories = try {
                withContext(Dispatchers.IO) { api.getCategories(space?.uid) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                emptyList()
            }
            // A null callback tells feedItems to leave out the sign-in card, so the card appears
            // only when nobody is signed in and the build allows sign-in.
            val onLogin = if (GlobalsUtil.CURRENT_USER == null && Build.isLoginEnabled(requireContext())) ::openLogin else null
            adapter.items = feedItems(space, guides, ::openPassphrase, ::openSearch, ::openGuide, categories, ::openCategories, ::openCategory, ::openAbout, onLogin)
        }
    }

    private fun openPassphrase() {
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.activityContainer, PassphraseFragment())
            .addToBackStack(null)
            .commit()
    }

    private fun openLogin() {
        UriLauncher.launch("gb://profile", requireContext())
    }

    private fun openSearch() {
        startActivity(SearchGuidesActivity.makeIntent(requireContext()))
    }

    private fun openAbout() {
        AboutActivity.start(requireContext())
    }

    private fun openCategories() {
        startActivity(CategoryListActivity.makeIntent(requireContext()))
    }

    private fun openCategory(category: HomeCategory) {
        startActivity(CategoryDetailsActivity.makeIntent(requireContext(), category))
    }

    private fun openGuide(guide: HomeGuide) {
        // Reads the space current at tap time, not the space the feed was loaded for.
        startActivity(guideIntent(requireContext(), guide, SpacesManager.get().currentSpace?.uid, DOWNLOAD_METHOD))
    }

    companion object {
        private const val DOWNLOAD_METHOD = "home"

        /**
         * A downloaded guide opens; any other goes to its download details.
         */
        @JvmStatic
        fun guideIntent(context: android.content.Context, guide: HomeGuide, spaceUid: String?, downloadMethod: String): android.content.Intent {
            // A guide counts as downloaded when GuideSet has an entry for its productIdentifier.
            // Both intents identify the guide by guide.id.
            return if (GuideSet.get()[guide.productIdentifier] != null) {
                ContainerActivity.makeIntent(context, GuideParams(spaceUid, guide.id), false)
            } else {
                GuideDownloadDetailsActivity.makeIntent(context, guide.id, spaceUid,
                    DownloadExtras.Builder().downloadMethod(downloadMethod).build())
            }
        }

        /**
         * The feed's cards: the search box, the sign-in card when [onLogin] is given, the
         * passphrase card only where the space takes
         * passphrases, the categories card when the space has any, then the guides; null guides (the
         * fetch failed) give the no-connection card; last the footer that leads to About.
         */
        @JvmStatic
        fun feedItems(
            space: Space?,
            guides: List<HomeGuide>?,
            onPassphrase: () -> Unit,
            onSearch: () -> Unit,
            onGuide: (HomeGuide) -> Unit,
            categories: List<HomeCategory> = emptyList(),
            onAllCategories: () -> Unit = {},
            onCategory: (HomeCategory) -> Unit = {},
            onAbout: () -> Unit = {},
            onLogin: (() -> Unit)? = null
        ): List<HomeFeedUIItem> {
            // Search always comes first and the footer always last. Example: signed out with login
            // allowed, a passphrase space, no categories and a failed guide fetch gives Search,
            // Login, Passphrase, NoConnection, Footer.
            val items = mutableListOf<HomeFeedUIItem>(HomeFeedUIItem.SearchItem(onSearch))
            if (onLogin != null) {
                items += HomeFeedUIItem.LoginItem(onLogin)
            }
            // A null space makes the comparison false, so no passphrase card is shown.
            if (space?.passphraseEnabled == true) {
                items += HomeFeedUIItem.PassphraseItem(onPassphrase)
            }
            if (categories.isNotEmpty()) {
                items += HomeFeedUIItem.CategoriesItem(categories, onAllCategories, onCategory)
            }
            // An empty guide list is not a failure: it adds no guide cards and no no-connection
            // card.
            if (guides == null) {
                items += HomeFeedUIItem.NoConnectionItem
            } else {
                guides.forEach { items += HomeFeedUIItem.GuideItem(it, onGuide) }
            }
            items += HomeFeedUIItem.FooterItem(onAbout)
            return items
        }
    }
}
