/*
 * Shows one session's details and turns the state of two view models into views, dialogs and
 * navigation. The flow runs from onCreateView, which inflates the binding, to onViewCreated, which
 * wires the click listeners and then starts the collectors. The collectors receive this fragment
 * and call its internal show and navigate methods. Many dialog buttons report back to
 * registrationAndAlarmViewModel, and the rating flow and the ad hoc edit flow go through
 * viewModel. The binding is usable only between onCreateView and onDestroyView, and the arguments
 * come from newInstance as Intent extras.
 */
package com.sydato.android.schedule.details.fragment

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.session.SetReminderDialog
import com.sydato.android.app.fragment.RateDialogFragment
import com.sydato.android.app.fragment.ScheduleConflictDialog
import com.sydato.android.app.fragment.UnregisterDialog
import com.sydato.android.app.fragment.UnwaitlistDialog
import com.sydato.android.app.fragment.YesNoDialogFragment
import com.sydato.android.databinding.FragmentSessionDetailsBinding
import com.sydato.android.feature.publicprofile.PublicProfileLauncher
import com.sydato.android.model.Ratings
import com.sydato.android.schedule.ScheduleActivity
import com.sydato.android.schedule.adhoc.AdHocEventMetrics
import com.sydato.android.schedule.adhoc.create_adhoc.CreateAdhocSessionActivity
import com.sydato.android.schedule.adhoc.create_adhoc.model.SelectAdhocGuestList
import com.sydato.android.schedule.details.ViewAllGuestActivity
import com.sydato.android.schedule.details.model.AdhocGuestsWithInvitationStatusList
import com.sydato.android.schedule.details.model.SessionDetailUiState
import com.sydato.android.schedule.details.vm.BaseRegistrationViewModel
import com.sydato.android.schedule.details.vm.SessionDetailsViewModel
import com.sydato.android.schedule.details.vm.SessionRegistrationAndAlarmViewModel
import com.sydato.android.view.CheckInResultDialogFragment
import com.sydato.module_common.GuideParams
import com.sydato.persistence.MyScheduleItem
import com.sydato.persistence.guide.GuideEvent
import com.sydato.ui.component.filter.GuideTrackFilterItem
import com.sydato.util.ToastUtil
import dagger.hilt.android.AndroidEntryPoint
import java.util.Arrays
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime

/**
 * Hilt injects publicProfileLauncher. Both view models come from viewModels(), so they are scoped
 * to this fragment and created on first access.
 */
@AndroidEntryPoint
class SessionDetailsFragment : Hilt_SessionDetailsFragment() {

    /**
     * Holds the binding only while a view exists. It is nulled in onDestroyView so the fragment,
     * which can outlive its view, does not keep the old hierarchy.
     */
    private var _binding: FragmentSessionDetailsBinding? = null

    /**
     * Used only by navigateToProfilePage to open a guest's public profile.
     */
    @Inject
    lateinit var publicProfileLauncher: PublicProfileLauncher

    /**
     * Throws if used before onCreateView or after onDestroyView has cleared the backing field.
     */
    private val binding get() = _binding!!

    /**
     * Source of the detail UI state and the one-off events for rating, guests, profiles, check-in
     * and ad hoc editing.
     */
    private val viewModel: SessionDetailsViewModel by viewModels()

    /**
     * Source of the registration and alarm state, and the receiver of every registration, waitlist
     * and reminder dialog answer.
     */
    private val registrationAndAlarmViewModel: SessionRegistrationAndAlarmViewModel by viewModels()

    /**
     * Registered as a field initializer so the registration happens while the fragment is being
     * created, before it starts. Any result other than RESULT_OK, such as a back press from the
     * editor, changes nothing.
     */
    private val adhocEditIntentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Yields null when the result carries no "guest_list" extra or the extra has another
            // type, and fetchDetails then receives null.
            val updatedGuestList = (result.data?.getSerializableExtra("guest_list") as? SelectAdhocGuestList)?.guests
            // The details are refetched first, and the registration state is then synced to local
            // data, so both view models reflect the edit.
            viewModel.fetchDetails(editedAdhocGuests = updatedGuestList)
            registrationAndAlarmViewModel.syncUIToLocalData()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned view itself.
        _binding = FragmentSessionDetailsBinding.inflate(inflater, container, /* attachToParent = */false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that anything touching binding after this point fails fast
        // instead of reaching a dead view.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners are set before any state is collected, so a click can reach the view model as
        // soon as the first state is drawn.
        setupViews()

        bindViewModel()
    }

    private fun bindViewModel() {
        // Four independent collectors run in the view's lifecycleScope and are cancelled when the
        // view is destroyed. Each collector gets this fragment so it can call back into the show and
        // navigate methods.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect(UiStateCollector(this@SessionDetailsFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            registrationAndAlarmViewModel.uiState.collect(RegistrationUiStateCollector(this@SessionDetailsFragment))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.onOneOffEventFlow.collect(OneOffEventCollector(this@SessionDetailsFragment))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            registrationAndAlarmViewModel.onOneOffEventFlow.collect(RegistrationOneOffEventCollector(this@SessionDetailsFragment))
        }
    }

    /**
     * The label comes from resources and the text is the link as given, even when null. If the
     * clipboard service is unavailable, nothing is copied, but the "copied" toast is still shown.
     */
    private fun copyAdhocLinkToClipboard(externalLink: String?) {
        val clip = ClipData.newPlainText(getString(R.string.ADHOC_SESSION_URL_LABEL), externalLink)
        val clipboard = ContextCompat.getSystemService(requireContext(), ClipboardManager::class.java)
        clipboard?.setPrimaryClip(clip)
        ToastUtil.showToastBottom(requireContext(), R.string.ADHOC_SESSION_URL_COPIED)
    }

    /**
     * Finds the rate dialog by its tag and dismisses it. It does nothing when no such dialog is
     * attached.
     */
    internal fun hideRateDialog() {
        (parentFragmentManager.findFragmentByTag(RATE_FRAGMENT_TAG) as RateDialogFragment?)?.dismiss()
    }

    /**
     * Opens the ad hoc editor through adhocEditIntentLauncher, so the result returns to the
     * refresh logic in that launcher's callback.
     */
    internal fun navigateToEditAdhocSessionActivity(event: SessionDetailsViewModel.OneOffEvent.NavigateToEditAdhocSessionActivity) {
        val intent = CreateAdhocSessionActivity.getIntentForSessionId(
            context = context,
            sessionId = event.adhocSessionId,
            guests = event.adhocGuests
        )
        adhocEditIntentLauncher.launch(intent)
    }

    internal fun navigateToProfilePage(it: SessionDetailsViewModel.OneOffEvent.NavigateToProfilePage) {
        // The Long guest id is narrowed with toInt, which keeps only its low 32 bits.
        publicProfileLauncher.start(requireContext(), it.guest.adhocGuest.id.toInt())
    }

    internal fun navigateToScheduleActivity(scheduleTrack: GuideTrackFilterItem) {
        ScheduleActivity.start(requireContext(), scheduleTrack)
    }

    /**
     * The guest list is wrapped in AdhocGuestsWithInvitationStatusList to pass it to the activity,
     * and the event's ownerId goes in as builderId.
     */
    internal fun navigateToViewAllGuestsScreen(event: SessionDetailsViewModel.OneOffEvent.NavigateToViewAllGuestsAScreen) {
        ViewAllGuestActivity.startActivity(
            context = requireContext(),
            guests = AdhocGuestsWithInvitationStatusList(guests = event.guests),
            builderId = event.ownerId
        )
    }

    /**
     * Shown with a fixed tag on the parent fragment manager, with the avatar, first name and
     * message of the check-in result.
     */
    internal fun openCheckInResultDialog(dialogInfo: SessionDetailsViewModel.OneOffEvent.ShowCheckInResultDialog) {
        CheckInResultDialogFragment.newInstance(
            user = dialogInfo.avatarUrl,
            name = dialogInfo.firstName,
            checkIn = dialogInfo.message
        ).show(parentFragmentManager, "CheckInResultDialogFragment")
    }

    /**
     * Does nothing below Android 12 (API 31). From Android 12, it opens the system screen where
     * the user grants this package exact-alarm scheduling.
     */
    internal fun requestScheduleExactAlarmPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val intent = Intent(android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM)
            // The "package:" URI points the settings screen at this app rather than at a list of
            // all apps.
            intent.data = Uri.parse("package:${requireActivity().packageName}")
            requireActivity().startActivity(intent)
        }
    }

    /**
     * Only two views get listeners here. All other views are driven by the collectors.
     */
    private fun setupViews() {
        with(binding) {
            overallRatingView.setOnClickListener { viewModel.onRateClicked() }
            detailsGuest.setViewAllGuestsClickListener { viewModel.onViewAllGuestsClicked() }
        }
    }

    /**
     * Informational only: the single button just dismisses.
     */
    internal fun showBummerDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.BUMMER_DIALOG_TITLE)
            .setMessage(R.string.BUMMER_DIALOG_MESSAGE_SESSION_FULL)
            .setPositiveButton(R.string.OK) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * onDeleteConfirmed runs only from the Delete button, and only after the dialog is dismissed.
     * Cancel and back only close the dialog.
     */
    internal fun showConfirmDeleteAdhocSessionDialog(onDeleteConfirmed: () -> Unit) {
        val positiveButtonListener = DialogInterface.OnClickListener { dialog, which ->
            dialog?.dismiss()
            onDeleteConfirmed()
        }

        val negativeButtonListener = DialogInterface.OnClickListener { dialog, which ->
            dialog?.dismiss()
        }

        AlertDialog.Builder(requireContext())
            .setTitle(R.string.ARE_YOU_SURE)
            .setMessage(R.string.ADHOC_SESSION_ORGANIZER_DELETE)
            .setPositiveButton(R.string.DELETE, positiveButtonListener)
            .setNegativeButton(R.string.CANCEL, negativeButtonListener)
            .create()
            .show()
    }

    /**
     * The conflicts come from the register event, and the dialog is in single-event mode. The
     * listener holds the event, this fragment and the dialog so its answers can be acted on and
     * the dialog closed.
     */
    internal fun showConflictsDialog(conflictInfo: BaseRegistrationViewModel.OneOffEvent.ShowConflictDialogOnRegister) {
        val dialog = ScheduleConflictDialog(context)
        val listener = ConflictsDialogListener(conflictInfo, this, dialog)
        dialog.setListener(listener)
        dialog.setAddingMultipleEvents(false)
        dialog.setGuideEvents(conflictInfo.conflictingEvents)
        dialog.show()
    }

    /**
     * Shows one conflicting event marked as preset, with a listener that gets only the dialog.
     */
    internal fun showPresetConflictDialog(conflictingEvent: GuideEvent) {
        val dialog = ScheduleConflictDialog(context)
        dialog.setConflictsArePreset(true)
        dialog.setGuideEvents(Arrays.asList(conflictingEvent))
        dialog.setAddingMultipleEvents(false)
        dialog.setListener(PresetConflictDialogListener(dialog))
        dialog.show()
    }

    /**
     * Reuses the tag lookup so that repeated rate events never stack a second dialog. A null
     * rating starts the dialog at 0 stars.
     */
    internal fun showRateDialog(rating: Int?, totalRatings: Ratings?) {
        val fragment =
            parentFragmentManager.findFragmentByTag(RATE_FRAGMENT_TAG) as RateDialogFragment?
        if (fragment != null) {
            // dialog is still present, no need to show it again
            return
        }

        val dialogFragment = RateDialogFragment(rating ?: 0, totalRatings)

        val yesNoListener: YesNoDialogFragment.YesNoListener = object : YesNoDialogFragment.YesNoListener {
            override fun onNegative() {
                dialogFragment.dismiss()
            }

            // Passes the chosen stars to the view model without dismissing. Closing after a
            // confirmed rating is left to hideRateDialog.
            override fun onPositive() {
                viewModel.onRateConfirmed(dialogFragment.starRating)
            }
        }

        dialogFragment.setListener(yesNoListener)
        // commitAllowingStateLoss lets this run even after the state is saved, at the cost that
        // the added dialog may be missing after a restore.
        parentFragmentManager.beginTransaction()
            .add(dialogFragment, RATE_FRAGMENT_TAG)
            .commitAllowingStateLoss()
    }

    /**
     * "Set alert" confirms the registration with a reminder. "Done" calls cancel, so Done, back
     * and an outside tap all reach the cancel listener below.
     */
    internal fun showRegisteredForLimitedSessionSuccessfulDialog(
        guideEventId: Long,
        registeredSession: MyScheduleItem,
        startDateTime: LocalDateTime,
    ) {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.REGISTRATION_SUCCESSFUL_DIALOG_TITLE)
            .setPositiveButton(R.string.SET_ALERT) { dialog, _ ->
                registrationAndAlarmViewModel.onRegisteredForLimitedSessionSuccessfulDialogConfirmed(
                    guideEventId,
                    registeredSession,
                    startDateTime
                )
                // dismiss, unlike cancel, does not fire the OnCancelListener, so a confirmed
                // dialog never also reports a cancel.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.DONE) { dialog, _ -> dialog.cancel() }
            .setOnCancelListener {
                registrationAndAlarmViewModel.onRegisteredForLimitedSessionSuccessfulDialogCanceled(
                    guideEventId,
                    registeredSession
                )
            }
            .show()
    }

    internal fun showRegistrationClosedDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.BUMMER_DIALOG_TITLE)
            .setMessage(R.string.REGISTRATION_CLOSED_DIALOG_MESSAGE)
            .setPositiveButton(R.string.OK) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Asks whether to register despite a conflict that is not a local one. Only the positive
     * answer reaches the view model, with the session id.
     */
    internal fun showRegistrationConflictDialog(
        sessionId: Long,
        conflictingEvent: GuideEvent,
    ) {
        val dialog = ScheduleConflictDialog(context)
        dialog.setConflictsAreLocal(false)
        dialog.setGuideEvents(listOf(conflictingEvent))
        dialog.setAddingMultipleEvents(false)
        dialog.setListener(object : ScheduleConflictDialog.Listener {
            override fun onPositive() {
                registrationAndAlarmViewModel.onRegistrationConflictDialogConfirmed(sessionId)
                dialog.dismiss()
            }

            override fun onNegative() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * The resource string is formatted with the date first and the time second, in the order of
     * its placeholders.
     */
    internal fun showRegistrationNotOpenDialog(startDate: String, startTime: String) {
        val message =
            requireContext().getString(R.string.REGISTRATION_NOT_OPEN_YET_DIALOG_MESSAGE)
                .format(startDate, startTime)
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.REGISTRATION_NOT_OPEN_YET_DIALOG_TITLE)
            .setMessage(message)
            .setPositiveButton(R.string.OK) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * The reminder choice from the dialog's callback is passed with the session id to
     * onAdhocAlarmConfirmed.
     */
    internal fun showSetAdhocAlarmReminderDialog(sessionId: Long, startDateTime: Date) {
        SetReminderDialog(requireContext(), startDateTime) {
            registrationAndAlarmViewModel.onAdhocAlarmConfirmed(
                sessionId,
                it
            )
        }
            .show()
    }

    internal fun showSetAlarmReminderForNewlyRegisteredSessionDialog(
        guideEventId: Long,
        startDateTime: LocalDateTime,
        registeredSession: MyScheduleItem,
    ) {
        // Joda's toDate reads the local date-time in the device's default time zone before the
        // dialog receives it.
        SetReminderDialog(requireContext(), startDateTime.toDate()) {
            registrationAndAlarmViewModel.onSetAlarmReminderForNewlyRegisteredSessionDialogConfirmed(
                guideEventId,
                registeredSession,
                it
            )
        }
            .show()
    }

    /**
     * Same reminder flow as the ad hoc one, but the choice goes to onAlarmDialogConfirmed.
     */
    internal fun showSetAlarmReminderForUnlimitedDialog(sessionId: Long, startLocalDateTime: Date) {
        SetReminderDialog(requireContext(), startLocalDateTime) {
            registrationAndAlarmViewModel.onAlarmDialogConfirmed(
                sessionId,
                it
            )
        }
            .show()
    }

    internal fun showUnregisterFromLimitedDialog(sessionId: Long) {
        val listener = object : UnregisterDialog.Listener {
            override fun onNegative(dialog: DialogInterface) {
                dialog.dismiss()
            }

            override fun onPositive(dialog: DialogInterface) {
                // The view model is told before the dialog closes, and the negative button only
                // closes it.
                registrationAndAlarmViewModel.onUnregisterFromLimitedDialogConfirmed(sessionId)
                dialog.dismiss()
            }
        }
        UnregisterDialog.create(context, listener).show()
    }

    internal fun showUnregisterFromLimitedWaitlistDialog(sessionId: Long) {
        val listener = object : UnwaitlistDialog.Listener {
            override fun onNegative(dialog: DialogInterface) {
                dialog.dismiss()
            }

            override fun onPositive(dialog: DialogInterface) {
                // Mirrors the unregister dialog but removes the user from the waitlist instead.
                registrationAndAlarmViewModel.onRemoveFromWaitlistLimitedDialogConfirmed(sessionId)
                dialog.dismiss()
            }
        }
        UnwaitlistDialog.create(context, listener).show()
    }

    /**
     * Informational only: confirms joining the waitlist with a single OK button.
     */
    internal fun showWaitlistConfirmationDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.WAITLIST_DIALOG_TITLE)
            .setMessage(R.string.WAITLIST_DIALOG_MESSAGE)
            .setPositiveButton(R.string.OK) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    internal fun showWaitlistConflictDialog(sessionId: Long, conflictingEvent: GuideEvent) {
        val dialog = ScheduleConflictDialog(context)
        dialog.setConflictsAreLocal(false)
        dialog.setGuideEvents(listOf(conflictingEvent))
        dialog.setAddingMultipleEvents(false)
        dialog.setListener(object : ScheduleConflictDialog.Listener {
            override fun onPositive() {
                // Unlike the registration conflict, the conflicting event is passed along with the
                // session id.
                registrationAndAlarmViewModel.onWaitlistConflictDialogConfirmed(
                    sessionId,
                    conflictingEvent
                )
                dialog.dismiss()
            }

            override fun onNegative() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    /**
     * Offers the waitlist for a full session. Only "Join waitlist" calls the view model, and
     * "Done" just closes.
     */
    internal fun showWantToWaitlistDialog(sessionId: Long) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.BUMMER_DIALOG_TITLE)
            .setMessage(R.string.BUMMER_DIALOG_MESSAGE_SESSION_FULL_WAITLIST)
            .setPositiveButton(R.string.JOIN_WAITLIST) { dialog, _ ->
                registrationAndAlarmViewModel.onWaitlistDialogConfirmed(sessionId)
                dialog.dismiss()
            }
            .setNegativeButton(R.string.DONE) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    // Track that the ad hoc conference link was followed
    private fun trackAdhocEvent(eventMethod: AdHocEventMetrics.Method, builderId: Long?, guideId: Long) {
        // A new metrics object is created for each tracked event, and the guide id, builder id and
        // method are handed to it.
        AdHocEventMetrics().onExternalLinkFollowed(guideId, builderId, eventMethod)
    }


    /**
     * Called once per UI state. The listeners capture this uiState, so each call replaces them
     * with handlers for the latest link, and a non-ad hoc state hides the view.
     */
    internal fun updateDetailsConferenceLink(uiState: SessionDetailUiState) {
        if(uiState.adhocUiState != null) {
            binding.detailsConferenceLink.visibility = View.VISIBLE
            binding.detailsConferenceLink.update(
                uiState.adhocUiState.conferenceLink, uiState.adhocUiState.conferenceLinkType
            )
            binding.detailsConferenceLink.setOnClickListener {
                trackAdhocEvent(AdHocEventMetrics.Method.TAPPED, uiState.adhocUiState.builderId, uiState.guideId)
                // Uri.parse throws on a null link. That case is caught and turned into null, so
                // the tap is tracked but no activity starts.
                val url = uiState.adhocUiState.conferenceLink; val uri = try {Uri.parse(url)} catch (err: NullPointerException) {null}
                if (uri != null) startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
            binding.detailsConferenceLink.setOnLongClickListener {
                trackAdhocEvent(AdHocEventMetrics.Method.COPIED, uiState.adhocUiState.builderId, uiState.guideId)
                copyAdhocLinkToClipboard(uiState.adhocUiState.conferenceLink)
                // Returning true consumes the long press, so the normal click handler does not
                // also open the link.
                true
            }
        } else {
            binding.detailsConferenceLink.visibility = View.GONE
        }
    }

    companion object {
        /**
         * An Intent is used only to collect the extras into the arguments Bundle. The guide id is
         * narrowed to Int by GuideParams, and the event id is stored as a String under "id".
         */
        fun newInstance(
            guideId: Long,
            eventId: Long,
            isAdHoc: Boolean,
            isMeeting: Boolean,
            isCheckIn: Boolean,
        ): SessionDetailsFragment {
            val fragment = SessionDetailsFragment()
            Intent().let {
                GuideParams(guideId.toInt()).setAsExtras(it)
                it.putExtra("id", eventId.toString())
                it.putExtra("is_adhoc", isAdHoc)
                it.putExtra("is_meeting", isMeeting)
                it.putExtra("isCheckIn", isCheckIn)
                fragment.arguments = it.extras
            }
            return fragment
        }

        /**
         * Shared by showRateDialog and hideRateDialog, which find the same dialog instance only
         * through this tag.
         */
        private const val RATE_FRAGMENT_TAG = "RATE_FRAGMENT_TAG"
    }


}
