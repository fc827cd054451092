package com.sydato.android.schedule.fragment

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.sydato.android.R
import com.sydato.android.app.activity.SearchableActivity
import com.sydato.android.controller.urilauncher.ProductIdentifierIntentFactory
import com.sydato.android.databinding.FragmentScheduleContainerBinding
import com.sydato.android.schedule.domain.GetScheduleTabsUseCase.ScheduleTab
import com.sydato.android.schedule.eventlist.adapter.SchedulePagerAdapter
import com.sydato.android.schedule.vm.ScheduleContainerViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The schedule: day picker, search bar, the pager of days and the bottom navigation.
 */
@AndroidEntryPoint
class ScheduleContainerFragment : Hilt_ScheduleContainerFragment() {

    private var _binding: FragmentScheduleContainerBinding? = null
    private val binding get() = _binding!!

    private val viewModel: ScheduleContainerViewModel by viewModels()
    private lateinit var pagerAdapter: SchedulePagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScheduleContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pagerAdapter = SchedulePagerAdapter(arguments ?: Bundle(), childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.uiState.value.dates.getOrNull(position)?.onSelected?.invoke()
            }
        })
        // A search typed in the bar runs in the guide's search.
        binding.searchBar.setOnEditorActionListener { _, actionId, event ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH && event == null) return@setOnEditorActionListener false
            startActivity(Intent(requireContext(), SearchableActivity::class.java).setAction(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, binding.searchBar.text.toString())
                .putExtra(ProductIdentifierIntentFactory.EXTRA_PRODUCT_IDENTIFIER, productIdentifier))
            true
        }
        val tabs = viewModel.uiState.value.tabs
        tabs.forEachIndexed { index, tab ->
            binding.scheduleBottomNav.menu.add(0, index, index,
                if (tab == ScheduleTab.ALL) R.string.schedule_tab_all else R.string.schedule_tab_my_schedule)
        }
        binding.scheduleBottomNav.setOnItemSelectedListener { item ->
            viewModel.onTabSelected(tabs[item.itemId])
            true
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                var shownDates: List<org.joda.time.LocalDate>? = null
                viewModel.uiState.collect { state ->
                    val days = state.dates.map { it.localDate }
                    if (days != shownDates) {
                        pagerAdapter.setDates(state.dates)
                        shownDates = days
                    }
                    val position = days.indexOf(state.selectedDate)
                    if (position >= 0 && binding.viewPager.currentItem != position) {
                        binding.viewPager.setCurrentItem(position, false)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
