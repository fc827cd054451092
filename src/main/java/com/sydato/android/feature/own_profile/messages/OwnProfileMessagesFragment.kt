/*
 * The RecyclerView is fed by a TextRowAdapter. onResume fetches chat summaries through ChatCalls
 * and submits them as rows keyed by sid, so returning to the tab fetches again. The loading
 * overlay is shown before the fetch and hidden after it. The empty-state container appears when no
 * summaries come back, which also happens when ChatCalls.client returns null.
 */
package com.sydato.android.feature.own_profile.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.android.databinding.FragmentProfileMessagesBinding
import com.sydato.android.feature.conversation.ChatCalls
import com.sydato.android.feature.conversation.ConversationActivity
import com.sydato.android.feature.people.TextRowAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The signed-in user's chats: one row per conversation (the other person, the last message, bold
 * while unread); tapping one opens it. Refreshed each time the tab shows.
 */
@AndroidEntryPoint
class OwnProfileMessagesFragment : Hilt_OwnProfileMessagesFragment() {

    private var binding: FragmentProfileMessagesBinding? = null
    /**
     * The adapter belongs to the fragment, not the view, so it outlives a recreated view and is
     * attached again in onViewCreated.
     */
    private val adapter = TextRowAdapter<ChatCalls.Summary> {
        startActivity(ConversationActivity.getIntent(requireContext(), it.sid))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentProfileMessagesBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.conversationRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.conversationRecyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Nothing is loaded if the view is gone.
        val binding = binding ?: return
        binding.conversationLoadingOverlay.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            // A null client gives an empty list.
            val summaries = ChatCalls.client(requireContext())?.let { ChatCalls.summaries(it) }.orEmpty()
            binding.conversationLoadingOverlay.visibility = View.GONE
            binding.conversationEmptyStateContainer.visibility = if (summaries.isEmpty()) View.VISIBLE else View.GONE
            // sid is the row key, so DiffUtil matches conversations across refreshes; a row is
            // bold while unread is above zero.
            adapter.submitList(summaries.map { TextRowAdapter.TextRow(it.sid, it.title, it.lastMessage, it.unread > 0, it) })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
