/*
 * Inflates the connections layout and passes its RecyclerView, the view lifecycle owner and a
 * ConnectionsViewModel to ConnectionsList.bind. The callback gets the tapped connection and builds
 * a conversation intent from its id and name.
 */
package com.sydato.android.feature.own_profile.connections

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.feature.attendee.view.ConnectionsList
import com.sydato.android.feature.attendee.vm.ConnectionsViewModel
import com.sydato.android.feature.conversation.ConversationActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * The own profile's connections tab: requests to answer, then the user's connections in every
 * guide; tapping a connection starts (or opens) the chat with them.
 */
@AndroidEntryPoint
class OwnProfileConnectionsFragment : Hilt_OwnProfileConnectionsFragment() {

    private val viewModel: ConnectionsViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_connections, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle owner ties the list to the view, not the fragment, so it stops when
        // the view is destroyed.
        ConnectionsList.bind(viewLifecycleOwner, view.findViewById<RecyclerView>(R.id.connectionsList), viewModel) {
            // getName needs a context; the id and name both go into the intent.
            startActivity(ConversationActivity.getIntentForUser(requireContext(), it.id, it.getName(requireContext())))
        }
    }
}
