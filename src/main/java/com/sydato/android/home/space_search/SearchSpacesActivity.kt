/*
 * Builds its form in code and sends the typed uid to the view model. A Joined result closes the
 * screen. Any other result shows a message, with NotFound and Failed told apart.
 */
package com.sydato.android.home.space_search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import com.sydato.android.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Joins a space by its uid: the found space becomes current and the screen closes; else an error
 * shows.
 */
@AndroidEntryPoint
class SearchSpacesActivity : Hilt_SearchSpacesActivity() {

    private val viewModel: SearchSpacesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The views are made in code, with no layout resource.
        val input = EditText(this).apply { setHint(R.string.search_spaces_hint) }
        val error = TextView(this).apply { visibility = View.GONE }
        val submit = Button(this).apply { setText(R.string.search_spaces_button) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(error)
            addView(submit)
        })
        submit.setOnClickListener {
            error.visibility = View.GONE
            // The raw text is sent, and the view model trims it.
            viewModel.search(input.text.toString())
        }
        viewModel.result.observe(this) { result ->
            if (result is SearchSpacesViewModel.Result.Joined) {
                // The view model has already stored the space and made it current, so finishing is
                // all that is left.
                finish()
            } else {
                // Failed reuses the passphrase screen's failure string, and only NotFound gets a
                // message of its own.
                error.setText(if (result == SearchSpacesViewModel.Result.NotFound) R.string.search_spaces_not_found
                    else R.string.passphrase_failed)
                error.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        /**
         * The screen needs no extras.
         */
        fun makeIntent(context: Context): Intent = Intent(context, SearchSpacesActivity::class.java)
    }
}
