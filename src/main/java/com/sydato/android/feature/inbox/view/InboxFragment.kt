package com.sydato.android.feature.inbox.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.feature.inbox.data.InboxMessage
import com.sydato.android.feature.inbox.vm.InboxFragmentViewModel
import com.sydato.android.feature.message.MessageActivity
import com.sydato.android.feature.people.TextRowAdapter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The guide's inbox: its messages, unread ones in bold, with the unread-only filter; tapping one
 * opens it.
 */
@AndroidEntryPoint
class InboxFragment : Hilt_InboxFragment() {

    private val viewModel: InboxFragmentViewModel by viewModels()
    private val adapter = TextRowAdapter<InboxMessage> { viewModel.onMessageClicked(it) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_inbox, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.inboxList)
        val filter = view.findViewById<SwitchCompat>(R.id.inboxUnreadFilter)
        val empty = view.findViewById<TextView>(R.id.inboxEmpty)
        val loading = view.findViewById<ProgressBar>(R.id.inboxLoading)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        filter.setOnCheckedChangeListener { _, checked -> viewModel.onFilterByUnreadChanged(checked) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                filter.isChecked = state.isFilteredByUnread
                loading.visibility = if (state.isLoading && state.messages.isEmpty()) View.VISIBLE else View.GONE
                empty.text = state.emptyText
                empty.visibility = if (!state.isLoading && state.messages.isEmpty()) View.VISIBLE else View.GONE
                adapter.submitList(state.messages.map {
                    TextRowAdapter.TextRow(it.id.toString(), it.title.orEmpty(), it.message, !it.isRead, it)
                })
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.oneOffEvent.collect { event ->
                when (event) {
                    is InboxFragmentViewModel.OneOffEvent.OpenMessage ->
                        startActivity(MessageActivity.getIntent(requireContext(), event.guideId, event.messageId))
                }
            }
        }
    }
}
