/*
 * Shows a search box above a container that holds the results fragment. Each text change is passed
 * to that fragment's search method.
 */
package com.sydato.android.home.guide_search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import com.sydato.android.R
import com.sydato.android.databinding.HomeFeedSearchBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Guide search: the search box over the results of what is typed.
 */
@AndroidEntryPoint
class SearchGuidesActivity : Hilt_SearchGuidesActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val search = HomeFeedSearchBinding.inflate(layoutInflater)
        // This id is both where the fragment is placed and where findFragmentById looks for it on
        // each keystroke.
        val results = FrameLayout(this).apply { id = R.id.activityContainer }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(search.root)
            // A height of 0 with weight 1 lets the results fill the space left below the search
            // box.
            addView(results, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // After a recreation the fragment manager restores the fragment itself, so adding one
        // again would duplicate it.
        if (savedInstanceState == null) {
            // commitNow attaches the fragment synchronously, so it can be found in the container
            // before any text change arrives.
            supportFragmentManager.beginTransaction()
                .replace(R.id.activityContainer, SearchGuidesResultsFragment())
                .commitNow()
        }
        // Sends every edit, including clearing the box; an empty or blank text clears the results.
        search.searchEditText.doAfterTextChanged { text ->
            (supportFragmentManager.findFragmentById(R.id.activityContainer) as SearchGuidesResultsFragment)
                .search(text?.toString().orEmpty())
        }
        search.searchEditText.requestFocus()
    }

    companion object {
        fun makeIntent(context: Context): Intent = Intent(context, SearchGuidesActivity::class.java)
    }
}
