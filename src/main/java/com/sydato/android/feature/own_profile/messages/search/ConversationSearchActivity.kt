/*
 * Loads every chat summary once in onCreate, keeps them in summaries, and filters them on the
 * device. show() builds the rows from summaries and query together, so a finished load and a text
 * change both run the same filter. Until the load ends, the list stays empty whatever is typed.
 */
package com.sydato.android.feature.own_profile.messages.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.feature.conversation.ChatCalls
import com.sydato.android.feature.conversation.ConversationActivity
import com.sydato.android.feature.people.TextRowAdapter
import com.sydato.attendees.databinding.ViewSearchToolbarBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Searches the user's chats by the other person's name or the last message; tapping one opens it.
 */
@AndroidEntryPoint
class ConversationSearchActivity : Hilt_ConversationSearchActivity() {

    /**
     * The full list, which is never cut down; each filter starts from it.
     */
    private var summaries: List<ChatCalls.Summary> = emptyList()
    private val adapter = TextRowAdapter<ChatCalls.Summary> { startActivity(ConversationActivity.getIntent(this, it.sid)) }
    /**
     * The trimmed search text; empty means no filter.
     */
    private var query = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_list)
        val toolbar = ViewSearchToolbarBinding.bind(findViewById(R.id.searchToolbar))
        toolbar.searchEditText.setHint(R.string.SEARCH_MESSAGES)
        toolbar.backButton.setOnClickListener { finish() }
        toolbar.clearButton.setOnClickListener { toolbar.searchEditText.setText("") }
        toolbar.searchEditText.doAfterTextChanged {
            query = it?.toString().orEmpty().trim()
            show()
        }
        findViewById<RecyclerView>(R.id.searchResults).apply {
            layoutManager = LinearLayoutManager(this@ConversationSearchActivity)
            adapter = this@ConversationSearchActivity.adapter
        }
        lifecycleScope.launch {
            // A null client leaves the list empty.
            summaries = ChatCalls.client(this@ConversationSearchActivity)?.let { ChatCalls.summaries(it) }.orEmpty()
            show()
        }
    }

    private fun show() {
        adapter.submitList(summaries
            .filter { query.isEmpty() || it.title.contains(query, true) || it.lastMessage.orEmpty().contains(query, true) }
            .map { TextRowAdapter.TextRow(it.sid, it.title, it.lastMessage, it.unread > 0, it) })
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, ConversationSearchActivity::class.java)
    }
}
