/*
 * Fetches the current space's categories and lists them with a CategoryAdapter, and a tap opens
 * CategoryDetailsActivity for that category. load runs on create and on each pull to refresh. It
 * makes the request on the IO dispatcher inside the lifecycle scope, then updates the views back
 * on the main thread.
 */
package com.sydato.android.home.category.categorylist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.android.R
import com.sydato.android.databinding.ActivityCategoryListBinding
import com.sydato.android.home.category.CategoryAdapter
import com.sydato.android.home.category.categorydetail.CategoryDetailsActivity
import com.sydato.android.home.findguides.data.HomeGuidesApi
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.rest.RetrofitProvider
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** All guide categories of the current space; pulling down fetches them again. */
@AndroidEntryPoint
class CategoryListActivity : Hilt_CategoryListActivity() {

    private lateinit var binding: ActivityCategoryListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        setTitle(R.string.home_categories)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.swipeRefreshLayout.setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        val api = RetrofitProvider.newBuilderApi(HomeGuidesApi::class.java)
        lifecycleScope.launch {
            val categories = try {
                // The space uid is read when the request runs, so a null current space passes null
                // to getCategories.
                withContext(Dispatchers.IO) { api.getCategories(SpacesManager.get().currentSpace?.uid) }
            } catch (e: Exception) {
                // Cancellation must propagate so the coroutine ends with the activity. Every other
                // exception becomes a toast and leaves the current list in place.
                if (e is CancellationException) throw e
                binding.swipeRefreshLayout.isRefreshing = false
                Toast.makeText(this@CategoryListActivity, R.string.ERROR, Toast.LENGTH_LONG).show()
                return@launch
            }
            binding.swipeRefreshLayout.isRefreshing = false
            // Each load installs a new adapter instead of updating the old one, so every refresh
            // replaces the whole list.
            binding.recyclerView.adapter = CategoryAdapter(categories) {
                startActivity(CategoryDetailsActivity.makeIntent(this@CategoryListActivity, it))
            }
        }
    }

    companion object {
        fun makeIntent(context: Context): Intent = Intent(context, CategoryListActivity::class.java)
    }
}
