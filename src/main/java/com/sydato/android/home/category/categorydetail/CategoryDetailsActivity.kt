/*
 * Shows the guides of one category, whose id and name arrive as the intent extras that makeIntent
 * sets. onCreate reuses the guide list layout with the subcategory card and search box hidden.
 * load then fetches the guides off the main thread and hands them to a HomeFeedAdapter, and a pull
 * to refresh calls load again. Each guide item opens through FindGuidesFragment.guideIntent, using
 * the space uid read at load time and the "category" download method.
 */
package com.sydato.android.home.category.categorydetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.android.R
import com.sydato.android.databinding.ActivityCategoryDetailBinding
import com.sydato.android.home.category.HomeCategory
import com.sydato.android.home.findguides.FindGuidesFragment
import com.sydato.android.home.findguides.data.HomeGuidesApi
import com.sydato.android.home.findguides.model.HomeFeedUIItem
import com.sydato.android.home.findguides.view.HomeFeedAdapter
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.rest.RetrofitProvider
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The current space's guides in one category; a guide opens as it does from the home feed. */
@AndroidEntryPoint
class CategoryDetailsActivity : Hilt_CategoryDetailsActivity() {

    private lateinit var binding: ActivityCategoryDetailBinding
    private val adapter = HomeFeedAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        title = intent.getStringExtra(EXTRA_NAME)
        binding.subcategoriesCard.isVisible = false
        binding.searchEditTextContainer.isVisible = false
        binding.guidesRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.guidesRecyclerView.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        // A new API instance and the current space uid are taken on each load, so a refresh uses
        // whatever space is current at that moment.
        val api = RetrofitProvider.newBuilderApi(HomeGuidesApi::class.java)
        val spaceUid = SpacesManager.get().currentSpace?.uid
        lifecycleScope.launch {
            val guides = try {
                // If the id extra is missing, the request uses 0.
                withContext(Dispatchers.IO) { api.getGuides(spaceUid, category = intent.getLongExtra(EXTRA_ID, 0L)) }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine stops when the activity's lifecycle
                // scope ends, instead of being shown as a load error.
                throw e
            } catch (e: Exception) {
                null
            }
            // Cleared on success and on failure alike. The load started from onCreate never sets
            // refreshing, so this only ends a pull to refresh.
            binding.swipeRefreshLayout.isRefreshing = false
            if (guides == null) {
                // On failure the empty text is hidden and the guides shown before stay in the
                // adapter.
                binding.searchResultsEmptyText.isVisible = false
                Toast.makeText(this@CategoryDetailsActivity, R.string.ERROR, Toast.LENGTH_LONG).show()
                return@launch
            }
            binding.searchResultsEmptyText.isVisible = guides.isEmpty()
            adapter.items = guides.map { guide ->
                HomeFeedUIItem.GuideItem(guide) {
                    startActivity(FindGuidesFragment.guideIntent(this@CategoryDetailsActivity, it, spaceUid, DOWNLOAD_METHOD))
                }
            }
        }
    }

    companion object {
        private const val EXTRA_ID = "category_id"
        private const val EXTRA_NAME = "category_name"
        private const val DOWNLOAD_METHOD = "category"

        fun makeIntent(context: Context, category: HomeCategory): Intent =
            Intent(context, CategoryDetailsActivity::class.java)
                .putExtra(EXTRA_ID, category.id)
                .putExtra(EXTRA_NAME, category.name)
    }
}
