/*
 * Lists the guides of the current space whose names match the search text, in a RecyclerView fed
 * by SearchGuidesAdapter. Each call to search cancels the previous request and starts a coroutine,
 * tied to the view's lifecycle, that fetches matches off the main thread and replaces the
 * adapter's list. Tapping a result opens that guide's download screen with "search" as the
 * download method.
 */
package com.sydato.android.home.guide_search

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.home.findguides.FindGuidesFragment
import com.sydato.android.home.findguides.data.HomeGuidesApi
import com.sydato.android.home.guide_search.view.SearchGuidesAdapter
import com.sydato.persistence.spaces.SpacesManager
import com.sydato.rest.rest.RetrofitProvider
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The guides of the current space whose names match the search text.
 */
@AndroidEntryPoint
class SearchGuidesResultsFragment : Hilt_SearchGuidesResultsFragment() {

    /**
     * Holds only the latest search, so the next call can cancel it.
     */
    private var searchJob: Job? = null
    private val adapter = SearchGuidesAdapter { guide ->
        startActivity(FindGuidesFragment.guideIntent(requireContext(), guide, SpacesManager.get().currentSpace?.uid, DOWNLOAD_METHOD))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@SearchGuidesResultsFragment.adapter
        }
    }

    /** Replaces the results with those for the text; a newer search cancels an older one. */
    fun search(text: String) {
        // Cancelling first keeps a slower, older request from overwriting newer results.
        searchJob?.cancel()
        if (text.isBlank()) {
            adapter.guides = emptyList()
            return
        }
        val api = RetrofitProvider.newBuilderApi(HomeGuidesApi::class.java)
        // The current space is read when the search starts, not when its results arrive.
        val spaceUid = SpacesManager.get().currentSpace?.uid
        // This scope is cancelled when the fragment's view is destroyed, which stops an unfinished
        // request.
        searchJob = viewLifecycleOwner.lifecycleScope.launch {
            adapter.guides = try {
                // The request runs on the IO dispatcher, and the result is assigned back on the
                // main thread where the coroutine was launched.
                withContext(Dispatchers.IO) { api.getGuides(spaceUid, search = text) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("SearchGuidesResults", "Guide search failed", e)
                Toast.makeText(requireContext(), R.string.ERROR, Toast.LENGTH_SHORT).show()
                emptyList()
            }
        }
    }

    companion object {
        private const val DOWNLOAD_METHOD = "search"
    }
}
