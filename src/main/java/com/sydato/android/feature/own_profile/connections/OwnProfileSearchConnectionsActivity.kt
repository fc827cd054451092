/*
 * Sets up the shared search toolbar and sends each trimmed change of the text to the view model's
 * onSearch. The results list is bound through ConnectionsList.bind with the activity as lifecycle
 * owner. It uses the same ConnectionsViewModel type as the connections tab, so the view model
 * decides what matches.
 */
package com.sydato.android.feature.own_profile.connections

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.feature.attendee.view.ConnectionsList
import com.sydato.android.feature.attendee.vm.ConnectionsViewModel
import com.sydato.android.feature.conversation.ConversationActivity
import com.sydato.attendees.databinding.ViewSearchToolbarBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * Searches the user's connections by what is typed; tapping one starts the chat with them.
 */
@AndroidEntryPoint
class OwnProfileSearchConnectionsActivity : Hilt_OwnProfileSearchConnectionsActivity() {

    private val viewModel: ConnectionsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_list)
        val toolbar = ViewSearchToolbarBinding.bind(findViewById(R.id.searchToolbar))
        toolbar.searchEditText.setHint(R.string.SEARCH_CONNECTIONS)
        toolbar.backButton.setOnClickListener { finish() }
        // Clearing the text fires doAfterTextChanged, so onSearch gets an empty query.
        toolbar.clearButton.setOnClickListener { toolbar.searchEditText.setText("") }
        // A null Editable becomes ""; "  Ann " is sent as "Ann".
        toolbar.searchEditText.doAfterTextChanged { viewModel.onSearch(it?.toString().orEmpty().trim()) }
        ConnectionsList.bind(this, findViewById<RecyclerView>(R.id.searchResults), viewModel) {
            startActivity(ConversationActivity.getIntentForUser(this, it.id, it.getName(this)))
        }
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, OwnProfileSearchConnectionsActivity::class.java)
    }
}
