/*
 * Runs the schedule screen: a day pager, a day picker, a search bar, a bottom tab navigation and
 * an options menu. ScheduleContainerViewModel's uiState drives it: changed days go to
 * SchedulePagerAdapter, the picker is redrawn and the pager moves to the selected date. Swipes and
 * tab taps report back to the view model. Menu actions and one-off events stay wired until the
 * view is destroyed.
 */
package com.sydato.android.schedule.fragment

import android.app.SearchManager
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.MenuProvider
import com.sydato.android.schedule.adhoc.create_adhoc.CreateAdhocSessionActivity
import com.sydato.android.schedule.domain.GetUserGoogleCalendarsUseCase
import android.view.KeyEvent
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
import com.sydato.android.util.PermissionsUtil
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The schedule: day picker, search bar, the pager of days and the bottom navigation.
 */
@AndroidEntryPoint
class ScheduleContainerFragment : Hilt_ScheduleContainerFragment() {

    /**
     * Valid only between onCreateView and onDestroyView; binding throws outside that span.
     */
    private var _binding: FragmentScheduleContainerBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment; ScheduleFragment pages reach the same instance through
     * requireParentFragment, so the tab and track filter chosen here reach every page.
     */
    private val viewModel: ScheduleContainerViewModel by viewModels()
    private lateinit var pagerAdapter: SchedulePagerAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScheduleContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pages are child fragments tied to the view's lifecycle, so a recreated view builds a
        // fresh set of pages.
        pagerAdapter = SchedulePagerAdapter(arguments ?: Bundle(), childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // getOrNull skips a position with no date. The date's callback updates the view
                // model, and the collector below reflects the change.
                viewModel.uiState.value.dates.getOrNull(position)?.onSelected?.invoke()
            }
        })
        // A search typed in the bar runs in the guide's search.
        binding.searchBar.setOnEditorActionListener { _, actionId, event ->
            if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.action != KeyEvent.ACTION_DOWN)) return@setOnEditorActionListener false
            // Reached for the IME search action or for a key-down such as Enter; other events
            // return false above and get default handling.
            startActivity(Intent(requireContext(), SearchableActivity::class.java).setAction(Intent.ACTION_SEARCH)
                .putExtra(SearchManager.QUERY, binding.searchBar.text.toString())
                .putExtra(ProductIdentifierIntentFactory.EXTRA_PRODUCT_IDENTIFIER, productIdentifier))
            true
        }
        // Read once from the current state. The item id and order both equal the tab's index, so
        // item.itemId maps straight back into tabs below. Every tab other than ALL is titled as My
        // Schedule.
        val tabs = viewModel.uiState.value.tabs
        tabs.forEachIndexed { index, tab ->
            binding.scheduleBottomNav.menu.add(0, index, index,
                if (tab == ScheduleTab.ALL) R.string.schedule_tab_all else R.string.schedule_tab_my_schedule)
        }
        binding.scheduleBottomNav.setOnItemSelectedListener { item ->
            viewModel.onTabSelected(tabs[item.itemId])
            true
        }
        addScheduleMenu()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Reset to null each time this block restarts, so the first emission after the
                // view starts again always hands the dates to the adapter.
                var shownDates: List<org.joda.time.LocalDate>? = null
                viewModel.uiState.collect { state ->
                    val days = state.dates.map { it.localDate }
                    // Pages are rebuilt only when the list of days differs. A new selected date
                    // over the same days only redraws the picker and moves the pager.
                    if (days != shownDates) {
                        pagerAdapter.setDates(state.dates)
                        shownDates = days
                    }
                    binding.schedulePicker.setDates(state.dates, state.selectedDate)
                    // E.g. days D1, D2, D3 with D3 selected give position 2; a selected date not
                    // in the list (or null) gives -1 and leaves the pager as it is.
                    val position = days.indexOf(state.selectedDate)
                    if (position >= 0 && binding.viewPager.currentItem != position) {
                        binding.viewPager.setCurrentItem(position, false)
                    }
                }
            }
        }
    }

    /** The schedule's options: the track filter, My Schedule to a calendar, a new meeting. */
    private fun addScheduleMenu() {
        // Registered on the activity but bound to viewLifecycleOwner, so the items go away when
        // this view is destroyed.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.add(0, MENU_FILTER, 0, R.string.filter_tracks)
                menu.add(0, MENU_CALENDAR, 1, R.string.export_calendar)
                menu.add(0, MENU_NEW_EVENT, 2, R.string.ADHOC_NEW_EVENT)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Ids not added here return false, so other menu providers or the activity can
                // handle them.
                when (menuItem.itemId) {
                    MENU_FILTER -> showTrackFilter()
                    MENU_CALENDAR -> exportToCalendar()
                    MENU_NEW_EVENT -> startActivity(Intent(requireContext(), CreateAdhocSessionActivity::class.java))
                    else -> return false
                }
                return true
            }
        }, viewLifecycleOwner)
        // Collected for as long as the view exists, stopped or not, unlike uiState above, which
        // pauses below STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.oneOffEvent.collect { event ->
                when (event) {
                    is ScheduleContainerViewModel.OneOffEvent.ShowCalendars -> showCalendars(event.calendars)
                    is ScheduleContainerViewModel.OneOffEvent.SessionsDownloaded -> Toast.makeText(requireContext(),
                        resources.getQuantityString(R.plurals.sessions_exported, event.count, event.count), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /** The calendars are read and written with the calendar permission, asked for first. */
    private fun exportToCalendar() {
        // Without the permission, the request goes through this fragment, and
        // onRequestPermissionsResult below resumes the export once it is granted.
        if (PermissionsUtil.hasCalendarPermission(requireContext())) {
            viewModel.onDownloadToCalendarClicked()
        } else {
            PermissionsUtil.showCalendarRequest(this)
        }
    }

    @Deprecated("Answers PermissionsUtil.showCalendarRequest, which asks through the fragment")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial or another request code does nothing; the permission is checked again rather
        // than read from grantResults.
        if (requestCode == PermissionsUtil.REQUEST_CODE_CALENDAR && PermissionsUtil.hasCalendarPermission(requireContext())) {
            viewModel.onDownloadToCalendarClicked()
        }
    }

    private fun showTrackFilter() {
        // Row 0 is All tracks, so which - 1 maps into tracks. With tracks A and B, the rows are
        // All, A, B: tapping B gives index 1, and tapping All gives getOrNull(-1) = null, which
        // clears the filter. A track without a name shows as an empty row.
        val tracks = viewModel.uiState.value.tracks
        val names = listOf(getString(R.string.all_tracks)) + tracks.map { it.name.orEmpty() }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.filter_tracks)
            .setItems(names.toTypedArray()) { _, which -> viewModel.onTrackFilterSelected(tracks.getOrNull(which - 1)) }
            .show()
    }

    private fun showCalendars(calendars: List<GetUserGoogleCalendarsUseCase.UserCalendar>) {
        // An empty list shows a toast instead of an empty dialog; otherwise a row's index is its
        // index into calendars.
        if (calendars.isEmpty()) {
            Toast.makeText(requireContext(), R.string.no_calendars, Toast.LENGTH_SHORT).show()
            return
        }
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.export_calendar)
            .setItems(calendars.map { it.name }.toTypedArray()) { _, which -> viewModel.onCalendarSelected(calendars[which].id) }
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private companion object {
        const val MENU_FILTER = 1
        const val MENU_CALENDAR = 2
        const val MENU_NEW_EVENT = 3
    }
}
