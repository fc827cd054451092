package com.sydato.android.feature.attendee.view

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.feature.attendee.vm.ConnectionsViewModel
import com.sydato.models.Attendee
import com.sydato.models.User
import kotlinx.coroutines.launch

/**
 * Shows a [ConnectionsViewModel] in a list: the requests waiting for an answer (with accept and
 * decline) above the connections. A tapped row goes to [onAttendeeClicked]. Used by the guide's
 * connections tab, the own profile's connections tab and its connection search.
 */
object ConnectionsList {

    fun bind(owner: LifecycleOwner, list: RecyclerView, viewModel: ConnectionsViewModel, onAttendeeClicked: (Attendee) -> Unit) {
        val adapter = AttendeesAdapter(list.context, View.OnClickListener { view ->
            (view.tag as? Attendee)?.let(onAttendeeClicked)
        }, false, R.layout.view_connections_empty)
        adapter.setItemActionListener(object : AttendeeItemView.ItemActionListener {
            override fun onConnectClicked(user: User) = Unit
            override fun onAcceptClicked(user: User) = viewModel.onAcceptClicked(user as Attendee)
            override fun onDeclineClicked(user: User) = viewModel.onDeclineClicked(user as Attendee)
        })
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = adapter
        owner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                if (!state.isLoading || state.connections.isNotEmpty()) {
                    adapter.setAllItems(state.requests + state.connections)
                }
            }
        }
    }
}
