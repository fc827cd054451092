/*
 * Shows the sessions of one schedule day as a list with sticky headers and acts on each row's
 * buttons. The container's tab and track filter feed viewModel.load, and the view model's uiState
 * feeds show and the adapter. A button first loads the session's GuideEvent. It then adds the
 * session after a conflict check and a reminder choice, registers or waitlists it through
 * LimitedRegistrationInteractor, or removes it. Local changes, a return to the screen and a
 * MyScheduleUpdateEvent received while started all call viewModel.reload.
 */
package com.sydato.android.schedule.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration
import com.sydato.android.app.activity.guide.details.session.MyScheduleUpdateEvent
import com.sydato.android.app.activity.guide.details.session.RegistrationApi
import com.sydato.android.app.activity.guide.details.session.SetReminderDialog
import com.sydato.android.app.activity.guide.details.session.action.LimitedRegistrationHelper
import com.sydato.android.app.activity.guide.details.session.action.LimitedRegistrationInteractor
import com.sydato.android.app.fragment.ScheduleConflictDialog
import com.sydato.android.app.fragment.UnregisterDialog
import com.sydato.android.app.fragment.UnwaitlistDialog
import com.sydato.android.databinding.FragmentScheduleListBinding
import com.sydato.android.persistence.MySchedulesModifier
import com.sydato.android.schedule.details.SessionActivity
import com.sydato.android.schedule.domain.GetScheduleTabsUseCase.ScheduleTab
import com.sydato.android.schedule.domain.SessionForDate
import com.sydato.android.schedule.eventlist.adapter.ScheduleAdapter
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.schedule.vm.ScheduleContainerViewModel
import com.sydato.android.schedule.vm.ScheduleViewModel
import com.sydato.android.schedule.vm.SessionForDateItem
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.migration.GuideGuideProvider
import com.sydato.persistence.migration.MyScheduleItemCreator
import com.sydato.rest.Settings
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.sync.SystemTimestampProvider
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The sessions of one schedule page (a day), created by SchedulePagerAdapter. It follows the
 * container's My Schedule tab and track filter; a row opens its session, and its button adds,
 * registers, waitlists or removes it as SessionView does for session cards.
 */
@AndroidEntryPoint
class ScheduleFragment : Hilt_ScheduleFragment() {

    private var _binding: FragmentScheduleListBinding? = null
    private val binding get() = _binding!!

    private val viewModel: ScheduleViewModel by viewModels()
    /**
     * The parent ScheduleContainerFragment's view model, the same instance the parent uses;
     * requireParentFragment throws when this fragment has no parent.
     */
    private val containerViewModel: ScheduleContainerViewModel by viewModels(ownerProducer = { requireParentFragment() })
    private lateinit var adapter: ScheduleAdapter
    /**
     * A field of the fragment, not of the view, so the jump to the current time happens once per
     * fragment instance even if its view is recreated.
     */
    private var scrolledToNow = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentScheduleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ScheduleAdapter(requireContext(), viewModel.timeZone)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = adapter
        binding.recycler.addItemDecoration(StickyHeaderDecoration(adapter))
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs beside the uiState collection below. Both stop below STARTED and start
                // afresh, and distinctUntilChanged then starts with no prior value, so load runs
                // again on every restart.
                launch {
                    // Only the tab and the track id matter, so choosing another day in the
                    // container emits no new pair and loads nothing. A track id becomes a
                    // one-element array; no filter becomes an empty array.
                    containerViewModel.uiState
                        .map { (it.selectedTab == ScheduleTab.MY_SCHEDULE) to it.trackFilter?.id }
                        .distinctUntilChanged()
                        .collect { (mine, track) -> viewModel.load(mine, track?.let { longArrayOf(it) } ?: LongArray(0)) }
                }
                viewModel.uiState.collect { state -> show(state.sessions) }
            }
        }
    }

    /** Back from a session's details, the rows show what changed there. */
    override fun onResume() {
        super.onResume()
        // Null sessions mean no load has finished yet, and the first load comes from the collector
        // above; after that, each resume reloads.
        if (viewModel.uiState.value.sessions != null) viewModel.reload()
    }

    override fun onStart() {
        super.onStart()
        // Registered only while started, so sync events sent while this fragment is stopped are
        // not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    /** A schedule sync stored what the server holds: the rows show it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MyScheduleUpdateEvent) {
        viewModel.reload()
    }

    private fun show(sessions: List<SessionForDate>?) {
        // There are three states: null shows the progress bar, an empty list shows the empty view,
        // and anything else shows the list.
        binding.progress.visibility = if (sessions == null) View.VISIBLE else View.GONE
        binding.emptyScroll.visibility = if (sessions?.isEmpty() == true) View.VISIBLE else View.GONE
        binding.recycler.visibility = if (sessions.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The callback runs after the list is applied, so positions are current. The first
        // non-empty list scrolls to the session nearest now, and coerceAtLeast(0) turns a negative
        // position into the top.
        adapter.submitList(sessions?.map { toItem(it) }) {
            if (!scrolledToNow && !sessions.isNullOrEmpty()) {
                scrolledToNow = true
                binding.recycler.scrollToPosition(adapter.getPositionOfSessionClosetToCurrentTime().coerceAtLeast(0))
            }
        }
    }

    /**
     * Each row's callbacks capture its session, and a tap does nothing when guideEvent finds no
     * stored event. Registering for a limited session goes through addToSchedule like a plain add.
     * Leaving a limited session asks first; removing an unlimited one does not.
     */
    private fun toItem(session: SessionForDate) = SessionForDateItem(
        session = session,
        isLoggedin = viewModel.isLoggedIn,
        onSessionClicked = {
            startActivity(SessionActivity.getIntent(requireContext(), viewModel.guide.guideId, session.sessionId, session.isAdhoc))
        },
        onAddUnlimitedClicked = { guideEvent(session)?.let { addToSchedule(it) } },
        onRemoveUnlimitedClicked = { guideEvent(session)?.let { removeFromSchedule(it) } },
        onRegisterForLimitedClicked = { guideEvent(session)?.let { addToSchedule(it) } },
        onUnregisterFromLimitedClicked = { guideEvent(session)?.let { confirmRemoval(it) } },
        onAddToWaitlistClicked = { guideEvent(session)?.let { interactor(it).waitlist(false) } },
    )

    /**
     * Dates are initialised in the view model's time zone here because askReminder and
     * isEventInPast read the zoned start times.
     */
    private fun guideEvent(session: SessionForDate): GuideEvent? =
        viewModel.guide.getDatabase(requireContext()).session.guideEventDao.load(session.sessionId)
            ?.initDates(viewModel.timeZone)

    /** Conflicts first; a limited session then registers (or waitlists), another asks for a reminder. */
    private fun addToSchedule(event: GuideEvent) {
        val conflicts = ScheduleUtil.getMyScheduleConflict(requireContext(), event, viewModel.guide)
        val add = { if (ScheduleUtil.isLimitedEvent(event)) interactor(event).registerOrWaitlist() else askReminder(event) }
        // The dialog appears only when conflicts exist and the session is not a limited one with a
        // limited conflict. An unlimited session overlapping one held session asks first, while a
        // limited session overlapping a held limited session is added at once. A declined dialog
        // changes nothing.
        if (conflicts.isEmpty() || (ScheduleUtil.isLimitedEvent(event) &&
                    ScheduleUtil.hasLimitedMyScheduleConflicts(requireContext(), event, viewModel.guide))) {
            add()
        } else {
            val dialog = ScheduleConflictDialog(requireContext())
            dialog.setListener(object : ScheduleConflictDialog.Listener {
                override fun onPositive() {
                    add()
                    dialog.dismiss()
                }

                override fun onNegative() = dialog.dismiss()
            })
            dialog.setGuideEvents(conflicts)
            dialog.show()
        }
    }

    private fun askReminder(event: GuideEvent) {
        if (ScheduleUtil.isEventInPast(event)) {
            // A session that has started is saved with 0 minutes, which reads as no reminder,
            // without asking.
            save(event, 0)
        } else {
            // A negative answer is clamped to 0, the same no-reminder value.
            SetReminderDialog(requireContext(), event.userZonedStartTime.toDate()) { save(event, it.coerceAtLeast(0)) }.show()
        }
    }

    private fun save(event: GuideEvent, minutesBefore: Int) {
        // Falls back to the page's guide when the event carries no guide id.
        val guideProvider = GuideGuideProvider(event.guideId ?: viewModel.guide.guideId)
        // The version is one past the newest received version held locally, as computed by
        // getNextVersion.
        val item = MyScheduleItemCreator(minutesBefore, event, guideProvider, SystemTimestampProvider(),
            ScheduleUtil.getNextVersion(requireContext())).toMyScheduleItem()
        // Stored locally first, then synced both ways, then the rows are reloaded to show the
        // change.
        MySchedulesModifier.addMySchedule(item, event, requireContext(), guideProvider, minutesBefore)
        ScheduleUtil.syncUpDown(requireContext(), BaseSessionState.getInstance())
        viewModel.reload()
    }

    private fun removeFromSchedule(event: GuideEvent) {
        // removeSchedule itself hides the item, cancels the reminder and syncs, so only the reload
        // is left to do here.
        ScheduleUtil.removeSchedule(requireContext().applicationContext, event, viewModel.guide.productIdentifier)
        viewModel.reload()
    }

    private fun confirmRemoval(event: GuideEvent) {
        val remove = { dialog: DialogInterface ->
            removeFromSchedule(event)
            dialog.dismiss()
        }
        // A waitlisted session asks to leave the waitlist and any other session asks to
        // unregister; both confirmations run the same removal and then dismiss.
        val dialog = if (ScheduleUtil.isOnWaitlist(requireContext(), event.id)) {
            UnwaitlistDialog.create(requireContext(), object : UnwaitlistDialog.Listener {
                override fun onNegative(dialog: DialogInterface) = dialog.dismiss()
                override fun onPositive(dialog: DialogInterface) = remove(dialog)
            })
        } else {
            UnregisterDialog.create(requireContext(), object : UnregisterDialog.Listener {
                override fun onNegative(dialog: DialogInterface) = dialog.dismiss()
                override fun onPositive(dialog: DialogInterface) = remove(dialog)
            })
        }
        dialog.show()
    }

    /** The limited-registration flow for the session, its dialogs shown by LimitedRegistrationHelper. */
    private fun interactor(event: GuideEvent): LimitedRegistrationInteractor {
        val guide = viewModel.guide
        // A new helper and interactor are built for each tap; the refresh listener skips the
        // reload once this view is gone.
        val helper = LimitedRegistrationHelper(requireContext(), guide.guideId, guide.productIdentifier, event)
        helper.setViewRefreshListener { if (_binding != null) viewModel.reload() }
        val api = RetrofitProvider.newApi(RegistrationApi::class.java, Settings.getAPIHost(requireContext()))
        return LimitedRegistrationInteractor(requireContext(), api, helper, event, guide.productIdentifier,
            BaseSessionState.getInstance().data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
