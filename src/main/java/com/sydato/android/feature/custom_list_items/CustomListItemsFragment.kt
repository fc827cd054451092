/*
 * A fragment that lists a custom list's items under a search field, driven by a view model. The
 * view sets up the adapter and search listener, then collects two flows on the view lifecycle. The
 * UI state sets the title, the loading and empty views and the list. One-off events open an item's
 * details, scroll to the top, show the to-do dialog or toast an error. Typing, submitting and
 * clearing the search all reach the view model as new search text.
 */
package com.sydato.android.feature.custom_list_items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.poi.CustomListItemActivity
import com.sydato.android.app.fragment.TodoDialogFragment
import com.sydato.android.databinding.FragmentCustomListItemsBinding
import com.sydato.android.feature.custom_list_items.views.CustomListItemsRowAdapter
import com.sydato.android.feature.custom_list_items.vm.CustomListItemsViewModel
import com.sydato.ui.component.search.ComponentSearchView
import com.sydato.ui.component.search.SearchViewPresenter
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The items of a custom list, in rows, under a search field that keeps those whose name or label
 * holds the typed text: tapping one opens its details, its button adds or removes its to-do.
 */
@AndroidEntryPoint
class CustomListItemsFragment : Hilt_CustomListItemsFragment() {

    private var _binding: FragmentCustomListItemsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    private val viewModel: CustomListItemsViewModel by viewModels()
    /**
     * One adapter lasts as long as the fragment and is set on each new list view.
     */
    private val adapter = CustomListItemsRowAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCustomListItemsBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.root.findViewById<ComponentSearchView>(R.id.custom_list_search).addSearchListener(search)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection stops when the view is destroyed, so no update touches a cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                if (state.title.isNotEmpty()) activity?.title = state.title
                // The spinner shows only for the first load; later reloads keep the current list
                // without it.
                binding.loading.visibility = if (state.isLoading && !state.hasFetchedAtLeastOnce) View.VISIBLE else View.GONE
                // The empty text appears only after a fetch, so a list that is empty before any
                // data arrives is not reported as empty.
                binding.empty.visibility =
                    if (state.hasFetchedAtLeastOnce && state.list.isEmpty()) View.VISIBLE else View.GONE
                // With search text, the empty view names the query that found nothing; otherwise
                // it shows the generic empty message.
                binding.empty.text = if (state.searchText.isEmpty()) getString(R.string.custom_list_empty)
                    else getString(R.string.NO_SEARCH_RESULTS_FOR, state.searchText)
                adapter.submitList(state.list)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.oneOffEventFlow.collect { event ->
                when (event) {
                    is CustomListItemsViewModel.OneOffEvent.NavigateToDetails -> startActivity(
                        CustomListItemActivity.getIntent(
                            requireContext(), viewModel.currentGuide.guideId, event.poiId, event.category
                        )
                    )
                    CustomListItemsViewModel.OneOffEvent.ScrollToTop -> binding.recyclerView.scrollToPosition(0)
                    is CustomListItemsViewModel.OneOffEvent.ShowTodoDialog -> showTodoDialog(event)
                    is CustomListItemsViewModel.OneOffEvent.ShowErrorMessage ->
                        Toast.makeText(requireContext(), event.messageResId, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /** Typing filters the list; clearing the field (its cancel button does) shows the whole list again. */
    private val search = object : SearchViewPresenter.SearchListener {
        override fun onQueryChanged(newQuery: String) = viewModel.onSearchTextChanged(newQuery)
        override fun onQuerySubmitted(newQuery: String) = viewModel.onSearchTextChanged(newQuery)
        override fun onClear() = viewModel.onSearchTextChanged("")
        override fun onBack() {}
    }

    private fun showTodoDialog(event: CustomListItemsViewModel.OneOffEvent.ShowTodoDialog) {
        val dialog = TodoDialogFragment.newInstance(parentFragmentManager, event.poiName, event.poiLocation)
        dialog.setListener(object : TodoDialogFragment.TodoListener {
            override fun onNegative() {
                dialog.dismiss()
            }

            override fun onPositive(todoText: String?) {
                // Null to-do text from the dialog is sent as an empty string.
                viewModel.onCreateTodoConfirmed(todoText.orEmpty(), event.poiId)
                dialog.dismiss()
            }
        })
        dialog.show(parentFragmentManager)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the references to the destroyed view hierarchy.
        _binding = null
    }
}
