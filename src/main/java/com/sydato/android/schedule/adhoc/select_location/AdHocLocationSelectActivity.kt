/*
 * Lists the guide's locations from AdHocSelectLocationViewModel. The first location the user taps
 * is returned as the result under EXTRA_LOCATION, and the screen then closes.
 */
package com.sydato.android.schedule.adhoc.select_location

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.schedule.adhoc.select_location.view.AdHocLocationSelectAdapter
import com.sydato.android.schedule.adhoc.select_location.vm.AdHocSelectLocationViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Picks the location of an ad-hoc meeting from the guide's locations; the picked one comes back
 * as the result under EXTRA_LOCATION.
 */
@AndroidEntryPoint
class AdHocLocationSelectActivity : Hilt_AdHocLocationSelectActivity() {

    private val adapter = AdHocLocationSelectAdapter()
    private val viewModel: AdHocSelectLocationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adhoc_location_select)
        findViewById<RecyclerView>(R.id.adhoc_location_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // Every new list from the view model replaces the shown rows. The list stays empty while
        // loading and if there is no current guide.
        lifecycleScope.launch { viewModel.locations.collect { adapter.submitList(it) } }
        lifecycleScope.launch {
            // Each pick sets RESULT_OK with the chosen AdhocSelectLocation and finishes at once.
            // Leaving with back sets no result.
            viewModel.selected.collect {
                setResult(RESULT_OK, Intent().putExtra(EXTRA_LOCATION, it))
                finish()
            }
        }
    }

    companion object {
        /**
         * This is the key the caller reads the picked location from.
         */
        const val EXTRA_LOCATION = "location"
    }
}
