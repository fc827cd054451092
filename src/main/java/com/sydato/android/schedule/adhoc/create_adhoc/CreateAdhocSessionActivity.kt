/*
 * Runs a meeting form whose state is held by CreateAdHocSessionViewModel. Every widget reports
 * edits and clicks to the view model. The activity redraws from the uiState flow and carries out
 * the oneOffEvent flow: dialogs, toasts and navigation. The guest, location and login screens open
 * through activity-result launchers, whose results feed back into the view model. The screen
 * closes on a FinishScreen event with no result, or when a state carries a completeEvent.
 */
package com.sydato.android.schedule.adhoc.create_adhoc

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.session.SetReminderDialog
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute
import com.sydato.android.databinding.ActivityCreateAdhocSessionBinding
import com.sydato.android.schedule.adhoc.create_adhoc.domain.ConferenceLinkType
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuest
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocSelectLocation
import com.sydato.android.schedule.adhoc.create_adhoc.model.SelectAdhocGuestList
import com.sydato.android.schedule.adhoc.create_adhoc.view.AdHocGuestAdapter
import com.sydato.android.schedule.adhoc.create_adhoc.view.GuestsDividerItemDecoration
import com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel
import com.sydato.android.schedule.adhoc.create_adhoc.vm.CreateAdHocSessionViewModel.OneOffEvent
import com.sydato.android.schedule.adhoc.guest_select.AdHocGuestSelectActivity
import com.sydato.android.schedule.adhoc.select_location.AdHocLocationSelectActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Creates an ad-hoc meeting, or edits the one whose id is in the extras: the form of
 * CreateAdHocSessionViewModel. Saving hands the guest list back as the result ("guest_list").
 */
@AndroidEntryPoint
class CreateAdhocSessionActivity : Hilt_CreateAdhocSessionActivity() {

    /**
     * Set in onCreate before either flow is collected, so show() can always use it.
     */
    private lateinit var binding: ActivityCreateAdhocSessionBinding
    private val viewModel: CreateAdHocSessionViewModel by viewModels()
    private val guestAdapter = AdHocGuestAdapter()
    /**
     * Added to the toolbar in onCreate before uiState is collected, because show() enables or
     * disables it on every state.
     */
    private lateinit var doneItem: MenuItem

    /**
     * The launchers are registered as fields because AndroidX requires registration before the
     * activity starts. A cancelled result leaves the view model untouched. A missing or mistyped
     * extra reaches onGuestsEdited as null through the safe cast.
     */
    private val guestsLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.onGuestsEdited(result.data?.getSerializableExtra(EXTRA_GUEST_LIST) as? SelectAdhocGuestList)
        }
    }

    /**
     * Same shape as guestsLauncher: only RESULT_OK is passed on, and the location may arrive as
     * null.
     */
    private val locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            viewModel.onLocationSelected(result.data?.getSerializableExtra(AdHocLocationSelectActivity.EXTRA_LOCATION) as? AdhocSelectLocation)
        }
    }

    /**
     * Only a successful login is reported; backing out of the auth screen sends nothing.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) viewModel.onLoginSuccessful()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCreateAdhocSessionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The Done item is created in code rather than from a menu resource, and
        // SHOW_AS_ACTION_ALWAYS keeps it out of the overflow menu.
        doneItem = binding.toolbar.menu.add(R.string.DONE).setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
        // Done is the only item this code adds, so any menu click counts as Done. Returning true
        // marks the click as handled.
        binding.toolbar.setOnMenuItemClickListener { viewModel.onDoneClicked(); true }
        binding.guestsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.guestsRecyclerView.adapter = guestAdapter
        binding.guestsRecyclerView.addItemDecoration(GuestsDividerItemDecoration(this))
        with(binding) {
            // Each keystroke goes to the view model and comes back through uiState. show() skips
            // setText when the text already matches, which ends that loop and keeps the cursor
            // where the user left it.
            title.doAfterTextChanged { viewModel.onTitleChanged(it.toString()) }
            description.doAfterTextChanged { viewModel.onDescriptionChanged(it.toString()) }
            conferenceText.doAfterTextChanged { viewModel.onConferenceLinkTextChanged(it.toString()) }
            // CompoundButton fires this listener only on a real change, so show() setting
            // isChecked to the current value does not report it again.
            allDayEventSwitch.setOnCheckedChangeListener { _, checked -> viewModel.allDaySwitched(checked) }
            startDate.setOnClickListener { viewModel.onStartDateClicked() }
            // The all-day row has its own start-date view, but it opens the same picker as the
            // timed row.
            allDayStartDate.setOnClickListener { viewModel.onStartDateClicked() }
            startTime.setOnClickListener { viewModel.onStartTimeClicked() }
            endDate.setOnClickListener { viewModel.onEndDateClicked() }
            endTime.setOnClickListener { viewModel.onEndTimeClicked() }
            adHocEventReminderContainer.setOnClickListener { viewModel.onReminderClicked() }
            locationPin.setOnClickListener { viewModel.onLocationClicked() }
            locationName().setOnClickListener { viewModel.onLocationClicked() }
            conferenceText.hint = getString(R.string.ADHOC_SESSION_URL_LABEL)
            selectGuests.setOnClickListener { viewModel.onEditGuestsClicked() }
        }
        // This callback is enabled from the start, so system back never closes the screen by
        // itself. The screen closes only where finish() is called here, on FinishScreen or on a
        // completed state.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = viewModel.onBackClicked()
        })
        // Each collect runs in its own coroutine because it suspends for as long as its flow
        // emits. lifecycleScope cancels both coroutines when the activity is destroyed.
        lifecycleScope.launch { viewModel.uiState.collect { show(it) } }
        lifecycleScope.launch { viewModel.oneOffEvent.collect { onEvent(it) } }
    }

    /**
     * Redraws every widget from a single state. Editable texts are compared before setText, so
     * redrawing does not disturb typing.
     */
    private fun show(state: CreateAdHocSessionViewModel.CreateAdHocSessionUIState) = with(binding) {
        toolbar.title = state.toolbarTitle
        doneItem.isEnabled = state.isCreateButtonEnabled
        if (title.text.toString() != state.title) title.setText(state.title)
        if (description.text.toString() != state.description) description.setText(state.description)
        if (conferenceText.text.toString() != state.conferenceLink) conferenceText.setText(state.conferenceLink)
        conferenceImage.setImageResource(state.conferenceLinkType.imageResId)
        conferenceImage.isVisible = state.conferenceLinkType != ConferenceLinkType.EMPTY
        allDayEventSwitch.isChecked = state.isAllDay
        // Exactly one of the two date rows is visible. Both start-date views get the same text, so
        // toggling all-day shows the current date at once.
        allDayStartContainer.isVisible = state.isAllDay
        startEndDateContainer.isVisible = !state.isAllDay
        allDayStartDate.text = state.startDateText
        startDate.text = state.startDateText
        startTime.text = state.getStartTime(this@CreateAdhocSessionActivity)
        endDate.text = state.endDateText
        endTime.text = state.getEndTime(this@CreateAdhocSessionActivity)
        adHocEventReminder.text = state.alarmText
        // With no chosen location, the row falls back to the generic meeting_location label.
        locationName().text = state.selectedLocation?.name ?: getString(R.string.meeting_location)
        guestsContainer.isVisible = state.isAddGuestsEnabled
        guestAdapter.submitList(state.newGuests)
        visibilityNoticeText.isVisible = state.isVisibilityNoticeTextEnabled
        // The completion is reported as consumed before the screen finishes, so the view model can
        // clear it. The caller then gets RESULT_OK with the final guest list.
        state.completeEvent?.let {
            viewModel.onCompleteEventConsumed()
            setResult(RESULT_OK, Intent().putExtra(EXTRA_GUEST_LIST, it.guestList))
            finish()
        }
    }

    /** The chosen place, shown beside the meeting link (the binding predates it). */
    private fun locationName() = findViewById<android.widget.TextView>(R.id.meeting_location_name)

    /**
     * Carries out each event once, unlike state, which is redrawn. DatePickerDialog takes 0-based
     * months while the event dates' monthOfYear is 1-based, so March (3) opens as month 2. The
     * picked month goes back to the view model still 0-based, along with the original date. The
     * time pickers always use a 12-hour face.
     */
    private fun onEvent(event: OneOffEvent) {
        when (event) {
            is OneOffEvent.ShowToast -> Toast.makeText(this, event.messageResId, Toast.LENGTH_SHORT).show()
            is OneOffEvent.ShowSnackbar -> Toast.makeText(this, event.messageResId, Toast.LENGTH_LONG).show()
            // Only the discard button reports back; Cancel just dismisses the dialog and leaves
            // the form as it was.
            OneOffEvent.ShowUnsavedChangesWarning -> AlertDialog.Builder(this)
                .setMessage(R.string.discard_changes)
                .setPositiveButton(R.string.discard) { _, _ -> viewModel.onIgnoreUnsavedChangesConfirmed() }
                .setNegativeButton(R.string.CANCEL, null)
                .show()
            // Finishing without setResult hands the caller RESULT_CANCELED.
            OneOffEvent.FinishScreen -> finish()
            is OneOffEvent.NavigateToEditGuestsScreen ->
                guestsLauncher.launch(AdHocGuestSelectActivity.getIntent(this, event.guideId, event.guestList))
            // The location picker starts with no extras, and its choice returns through
            // locationLauncher.
            OneOffEvent.NavigateToLocationSelectScreen ->
                locationLauncher.launch(Intent(this, AdHocLocationSelectActivity::class.java))
            // Opens AuthActivity at its landing route; the outcome returns through loginLauncher.
            OneOffEvent.NavigateToLogin -> loginLauncher.launch(AuthActivity.getIntent(this, AuthRoute.AuthLanding()))
            is OneOffEvent.OpenStartDateDialog -> DatePickerDialog(this, { _, y, m, d -> viewModel.onStartDateSelected(event.startDate, y, m, d) },
                event.startDate.year, event.startDate.monthOfYear - 1, event.startDate.dayOfMonth).show()
            is OneOffEvent.OpenEndDateDialog -> DatePickerDialog(this, { _, y, m, d -> viewModel.onEndDateSelected(event.endDate, y, m, d) },
                event.endDate.year, event.endDate.monthOfYear - 1, event.endDate.dayOfMonth).show()
            is OneOffEvent.OpenStartTimeDialog -> TimePickerDialog(this, { _, h, min -> viewModel.onStartTimeSelected(event.startTime, h, min) },
                event.startTime.hourOfDay, event.startTime.minuteOfHour, false).show()
            is OneOffEvent.OpenEndTimeDialog -> TimePickerDialog(this, { _, h, min -> viewModel.onEndTimeSelected(event.endTime, h, min) },
                event.endTime.hourOfDay, event.endTime.minuteOfHour, false).show()
            is OneOffEvent.ShowReminderDialog ->
                SetReminderDialog(this, event.startDate.toDate()) { viewModel.onReminderTimeSelected(it) }.show()
        }
    }

    companion object {
        // The keys CreateAdHocSessionViewModel reads from its SavedStateHandle.
        private const val EXTRA_EVENT_ID = "event_id"
        /**
         * Both builders store a SelectAdhocGuestList under this key. It holds all current guests
         * when editing, or a one-guest list when starting from a guest.
         */
        private const val EXTRA_INITIAL_GUEST = "initial_guest"

        /** The result's guest list, as SessionDetailsFragment reads it. */
        const val EXTRA_GUEST_LIST = "guest_list"

        /**
         * Opens the editor for an existing meeting with its current guests.
         */
        fun getIntentForSessionId(context: Context?, sessionId: Long, guests: List<AdhocGuest>): Intent =
            Intent(context, CreateAdhocSessionActivity::class.java).apply {
                // The meeting to edit; getIntentForGuest never sets this extra.
                putExtra(EXTRA_EVENT_ID, sessionId)
                // The guests are wrapped in the same SelectAdhocGuestList type that the guest
                // picker returns under EXTRA_GUEST_LIST.
                putExtra(EXTRA_INITIAL_GUEST, SelectAdhocGuestList(guests = guests))
            }

        /** Opens a new meeting with [guest] as its first guest, as a public profile starts it. */
        fun getIntentForGuest(context: Context?, guest: AdhocGuest): Intent =
            Intent(context, CreateAdhocSessionActivity::class.java)
                .putExtra(EXTRA_INITIAL_GUEST, SelectAdhocGuestList(guests = listOf(guest)))
    }
}
