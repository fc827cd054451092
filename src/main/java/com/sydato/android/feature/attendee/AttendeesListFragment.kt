/*
 * Wires the attendee list screen to AttendeesListViewModel. Search text, the switch, row actions
 * and finished connect requests all go to the view model, and the screen redraws from its uiState
 * flow. A separate oneOffEvent flow asks for the connect request form. Both flows are collected in
 * the view lifecycle scope.
 */
package com.sydato.android.feature.attendee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.feature.attendee.view.AttendeeItemView
import com.sydato.android.feature.attendee.view.AttendeesAdapter
import com.sydato.android.feature.attendee.vm.AttendeesListViewModel
import com.sydato.android.feature.publicprofile.PublicProfileLauncher
import com.sydato.models.Attendee
import com.sydato.models.User
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The guide's attendee list: a search field, the switch that shows the user in the list, and the
 * attendees under their initials, each with its connect action; a tapped attendee opens their
 * profile.
 */
@AndroidEntryPoint
class AttendeesListFragment : Hilt_AttendeesListFragment() {

    /**
     * Built through the default factory that Hilt_AttendeesListFragment supplies, and scoped to
     * the fragment, so it survives the view being recreated.
     */
    private val viewModel: AttendeesListViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_attendees_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.attendeesList)
        val search = view.findViewById<EditText>(R.id.attendeesSearch)
        val publicSwitch = view.findViewById<SwitchCompat>(R.id.attendeesPublicSwitch)
        val notice = view.findViewById<TextView>(R.id.attendeesNotice)
        // Each row carries its Attendee in its view tag; tapping a row whose tag is not an
        // Attendee does nothing.
        val adapter = AttendeesAdapter(requireContext(), View.OnClickListener { row ->
            (row.tag as? Attendee)?.let { PublicProfileLauncher().start(requireContext(), it.id) }
        }, true)
        adapter.setItemActionListener(object : AttendeeItemView.ItemActionListener {
            // These casts rely on every User the adapter passes being an Attendee; any other
            // subtype throws ClassCastException.
            override fun onConnectClicked(user: User) = viewModel.onConnectClicked(user as Attendee)
            override fun onAcceptClicked(user: User) = viewModel.onAcceptClicked(user as Attendee)
            override fun onDeclineClicked(user: User) = viewModel.onDeclineClicked(user as Attendee)
        })
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        list.addItemDecoration(adapter.headerDecor)
        // The text is trimmed first, so "ann " and "ann" give the same search, and a cleared field
        // sends an empty string.
        search.doAfterTextChanged { viewModel.onSearch(it?.toString().orEmpty().trim()) }
        publicSwitch.setOnCheckedChangeListener { _, checked -> viewModel.onPublicVisibilityChanged(checked) }
        // This listens on the activity's manager because show adds the form there and the form
        // sets its result on its parent manager. It is tied to the view lifecycle, so it is
        // removed along with the view.
        requireActivity().supportFragmentManager.setFragmentResultListener(SendConnectRequestFragment.REQUEST_KEY, viewLifecycleOwner) { _, _ ->
            viewModel.refresh()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                notice.visibility = if (state.isSignedIn) View.GONE else View.VISIBLE
                search.visibility = if (state.isSignedIn) View.VISIBLE else View.GONE
                publicSwitch.visibility = search.visibility
                // Setting isChecked fires the change listener when the value differs, so the view
                // model gets back the value it just published.
                publicSwitch.isChecked = state.isPublic
                // While loading or signed out, the adapter keeps its previous items rather than
                // being cleared.
                if (state.isSignedIn && !state.isLoading) adapter.setAllItems(state.attendees)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.oneOffEvent.collect { event ->
                when (event) {
                    is AttendeesListViewModel.OneOffEvent.SendConnectRequest ->
                        SendConnectRequestFragment.show(requireActivity().supportFragmentManager, event.accountId, event.name, event.guideId)
                }
            }
        }
    }
}
