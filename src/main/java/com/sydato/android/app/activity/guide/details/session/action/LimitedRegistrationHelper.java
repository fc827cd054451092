/*
 * Handles the results of a limited-registration interactor for one session. It shows Android alert
 * and conflict dialogs, writes confirmed registrations or waitlist entries into the local
 * schedule, and starts sync and attendance refreshes. The interactor hands itself in through
 * onAttachedToInteractor, which must happen before any dialog button that calls back into it is
 * pressed. Every schedule write goes through registerSession, which bumps the item's version,
 * stores it, logs an analytics event by status, notifies the optional view listener and picks a
 * sync direction from the reminder. Conflict responses are resolved by loading the conflicting
 * session from the guide's database and setting up its dates in the guide's time zone.
 */
package com.sydato.android.app.activity.guide.details.session.action;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.ConflictingSessionResponse;
import com.sydato.android.app.activity.guide.details.session.SetReminderDialog;
import com.sydato.android.app.activity.guide.details.session.SyncEventAttendanceInfo;
import com.sydato.android.app.fragment.ScheduleConflictDialog;
import com.sydato.android.persistence.MySchedulesModifier;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.android.thread.Tasks;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideEventDao;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.migration.GuideGuideProvider;
import com.sydato.persistence.util.GlobalsUtil;

import java.util.Arrays;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class LimitedRegistrationHelper implements LimitedRegistrationInteractor.Listener {

    private final Context context;
    /**
     * The session being registered for; its user-zoned start and registration-start times feed the
     * reminder and "not open yet" dialogs, and it is the event whose attendance is refreshed.
     */
    private final GuideEvent session;
    private final String productIdentifier;
    private final GuideEventDao guideEventDao;
    private final int guideId;
    /**
     * Optional; every use is null-checked, so a helper with no listener still stores items but
     * redraws nothing.
     */
    private ViewRefreshListener listener;
    private final DateTimeZone guideTimeZone;
    /**
     * Null until onAttachedToInteractor runs; the waitlist and conflict-confirm buttons
     * dereference it without a check.
     */
    private LimitedRegistrationInteractor interactor;

    public LimitedRegistrationHelper(Context context, int guideId, String productIdentifier, GuideEvent session) {
        this.context = context;
        this.guideId = guideId;
        this.productIdentifier = productIdentifier;
        this.session = session;
        // Both lookups dereference the result of getDownloadedWithId, so the constructor needs the
        // guide with this id to be downloaded already.
        this.guideEventDao = GuideSet.get().getDownloadedWithId(guideId).getDatabase(context).getSession().getGuideEventDao();
        this.guideTimeZone = GuideSet.get().getDownloadedWithId(guideId).getSummary().dateTimeZone;
    }

    @Override
    public void onAttachedToInteractor(@NonNull LimitedRegistrationInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void showBummerDialog() {
        new AlertDialog.Builder(context)
            .setTitle(R.string.BUMMER_DIALOG_TITLE)
            .setMessage(R.string.BUMMER_DIALOG_MESSAGE_SESSION_FULL)
            .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .show();
        // Refreshes attendance after a "session full" answer so the remaining-spots data the view
        // shows can catch up with the server.
        refreshAttendanceData();
    }

    @Override
    public void showWaitlistDialog() {
        new AlertDialog.Builder(context)
            .setTitle(R.string.BUMMER_DIALOG_TITLE)
            .setMessage(R.string.BUMMER_DIALOG_MESSAGE_SESSION_FULL_WAITLIST)
            .setPositiveButton(R.string.JOIN_WAITLIST, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Passes false on this first waitlist attempt; showWaitlistConflictDialog's
                    // positive button calls the same method with true after the user accepts the
                    // conflict.
                    interactor.waitlist(false);
                    dialog.dismiss();
                }
            })
            .setNegativeButton(R.string.DONE, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .show();
    }

    @Override
    public void onRegistering() {

    }

    @Override
    public void onRegistrationSuccess(@NonNull MyScheduleItem myScheduleItem) {
        // The item is not stored here: storing waits for the confirmation dialog, where either the
        // reminder picker or the cancel path calls registerSession.
        showRegistrationConfirmationDialog(myScheduleItem);
        refreshAttendanceData();
    }

    private void showRegistrationConfirmationDialog(@NonNull final MyScheduleItem myScheduleItem) {
        new AlertDialog.Builder(context)
            .setMessage(R.string.REGISTRATION_SUCCESSFUL_DIALOG_TITLE)
            .setPositiveButton(R.string.SET_ALERT, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showSetAlertDialog(myScheduleItem);
                }
            })
            .setNegativeButton(R.string.DONE, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Uses cancel rather than dismiss so the OnCancelListener runs and stores the
                    // item with no reminder; a back press or outside touch cancels too and takes
                    // the same path.
                    dialog.cancel();
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    registerSession(myScheduleItem, 0);
                    if (listener != null) listener.refreshView();
                }
            }).show();
    }

    @Override
    public void onWaitlistSuccess(@NonNull MyScheduleItem myScheduleItem) {
        // Waitlist entries are stored at once with reminder 0, so registerSession only runs
        // syncDown for them.
        registerSession(myScheduleItem, 0);
        showWaitlistConfirmationDialog();
        refreshAttendanceData();
    }

    @Override
    public void onRegistrationSuccessWithConflictCleared(@NonNull MyScheduleItem myScheduleItem, @NonNull ConflictingSessionResponse conflictingSessionResponse) {
        showRegistrationConfirmationDialog(myScheduleItem);
        // The conflicting session is removed locally after the new registration's dialog is shown,
        // then the view is refreshed before attendance is re-fetched.
        unregisterConflictingSession(conflictingSessionResponse);
        if (listener != null) listener.refreshView();
        refreshAttendanceData();
    }

    @Override
    public void onWaitlistSuccessWithConflictCleared(@NonNull MyScheduleItem myScheduleItem, @NonNull ConflictingSessionResponse conflictingSessionResponse) {
        registerSession(myScheduleItem, 0);
        unregisterConflictingSession(conflictingSessionResponse);
        showWaitlistConfirmationDialog();
        refreshAttendanceData();
    }

    @Override
    public void onUnknownError() {
        new AlertDialog.Builder(context)
            .setTitle(R.string.BUMMER_DIALOG_TITLE)
            .setMessage(R.string.BUMMER_DIALOG_MESSAGE_UNKNOWN_ERROR)
            .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            })
            .show();
        refreshAttendanceData();
    }

    @Override
    public void onRegistrationNotOpenYet() {
        // The two patterns give strings such as "Tuesday, Mar 5" and "9:30 AM", both from the same
        // user-zoned registration start time, and fill the message's two format arguments in that
        // order.
        DateTimeFormatter dayMonthDay = DateTimeFormat.forPattern("EEEE', 'MMM' 'd");
        DateTimeFormatter hourMinAMPM = DateTimeFormat.forPattern("h':'mm' 'aa");
        String message = String.format(
                context.getString(R.string.REGISTRATION_NOT_OPEN_YET_DIALOG_MESSAGE),
                dayMonthDay.print(session.getUserZonedLocalRegistrationStartTime()),
                hourMinAMPM.print(session.getUserZonedLocalRegistrationStartTime())
        );
        new AlertDialog.Builder(context)
                .setTitle(R.string.REGISTRATION_NOT_OPEN_YET_DIALOG_TITLE)
                .setMessage(message)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onRegistrationClosed() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.BUMMER_DIALOG_TITLE)
                .setMessage(R.string.REGISTRATION_CLOSED_DIALOG_MESSAGE)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void showConflictDialog(@NonNull ConflictingSessionResponse conflictingSessionResponse) {
        // Shows exactly one conflicting event, loaded by the id in the response; load's result is
        // dereferenced, so that id must exist in the local guide database.
        final ScheduleConflictDialog dialog = new ScheduleConflictDialog(context);
        dialog.setConflictsAreLocal(false);
        GuideEvent conflictingSession = guideEventDao.load(conflictingSessionResponse.getId());
        // Dates are set up in the guide's time zone before the dialog reads them for display.
        conflictingSession.initDates(guideTimeZone);
        dialog.setGuideEvents(Arrays.asList(conflictingSession));
        dialog.setAddingMultipleEvents(false);
        dialog.setListener(new ScheduleConflictDialog.Listener() {
        	@Override
        	public void onPositive() {
                // Accepting the conflict retries registration with the flag set to true; declining
                // only closes the dialog.
                interactor.register(true);
                dialog.dismiss();
        	}

        	@Override
        	public void onNegative() {
                dialog.dismiss();
        	}
        });
        dialog.show();
    }

    @Override
    public void showPresetConflictDialog(@NonNull ConflictingSessionResponse conflictingSessionResponse) {
        final ScheduleConflictDialog dialog = new ScheduleConflictDialog(context);
        // For a preset conflict both buttons only dismiss, so no retry is offered from this
        // dialog.
        dialog.setConflictsArePreset(true);
        GuideEvent conflictingSession = guideEventDao.load(conflictingSessionResponse.getId());
        conflictingSession.initDates(guideTimeZone);
        dialog.setGuideEvents(Arrays.asList(conflictingSession));
        dialog.setAddingMultipleEvents(false);
        dialog.setListener(new ScheduleConflictDialog.Listener() {
            @Override
            public void onPositive() {
                dialog.dismiss();
            }

            @Override
            public void onNegative() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showWaitlistConflictDialog(@NonNull ConflictingSessionResponse conflictingSessionResponse) {
        final ScheduleConflictDialog dialog = new ScheduleConflictDialog(context);
        dialog.setConflictsAreLocal(false);
        GuideEvent conflictingSession = guideEventDao.load(conflictingSessionResponse.getId());
        conflictingSession.initDates(guideTimeZone);
        dialog.setGuideEvents(Arrays.asList(conflictingSession));
        dialog.setAddingMultipleEvents(false);
        dialog.setListener(new ScheduleConflictDialog.Listener() {
            @Override
            public void onPositive() {
                interactor.waitlist(true);
                dialog.dismiss();
            }

            @Override
            public void onNegative() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void setViewRefreshListener(@Nullable ViewRefreshListener viewRefreshListener) {
        this.listener = viewRefreshListener;
    }

    private void showSetAlertDialog(@NonNull final MyScheduleItem myScheduleItem) {
        // The reminder picker is given the session's user-zoned start as a java.util.Date to count
        // minutes back from.
        new SetReminderDialog(context, session.getUserZonedLocalStartTime().toDate(), new SetReminderDialog.Listener() {
            @Override
            public void onReminderSet(int minutesBefore) {
                // Clamps negative picks to zero, for example -15 becomes 0, which stores the item
                // with no reminder and makes registerSession take the syncDown branch.
                if (minutesBefore < 0) {
                    minutesBefore = 0;
                }

                registerSession(myScheduleItem, minutesBefore);
            }
        }).show();
    }

    private void showWaitlistConfirmationDialog() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.WAITLIST_DIALOG_TITLE)
                .setMessage(R.string.WAITLIST_DIALOG_MESSAGE)
                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void refreshAttendanceData() {
        // Runs the attendance refresh as a background task with this helper passed as its owner.
        Tasks.executeTask(this, new RefreshSpotsRemaining(context, session));
    }

    private void registerSession(MyScheduleItem myScheduleItem, int reminderMinutesBefore) {
        // The item gets the next schedule version before it is added, so the stored copy carries a
        // newer version than earlier writes.
        myScheduleItem.setReceived(ScheduleUtil.getNextVersion(context)); // bump the version
        MySchedulesModifier.addMySchedule(myScheduleItem, session, context, new GuideGuideProvider(guideId), reminderMinutesBefore);
        // status 1: registered, status 2: waitlisted
        if (myScheduleItem.getStatus().equals(1)) {
            trackScheduleRegistration(myScheduleItem);
        } else if (myScheduleItem.getStatus().equals(2)) {
            trackScheduleWaitlist(myScheduleItem);
        }
        if (listener != null) {
            listener.refreshView();
        }

        // A reminder, for example 10 minutes, leads to syncUpDown; with 0 minutes only syncDown
        // runs.
        if (reminderMinutesBefore > 0) {
            ScheduleUtil.syncUpDown(context, BaseSessionState.getInstance());
        } else {
            ScheduleUtil.syncDown(context, BaseSessionState.getInstance());
        }
    }

    private void registerOrWaitlist() {
        if (session.getRegisteredAttendees().equals(session.getMaxCapacity())) {
            interactor.waitlist(false);
        } else {
            interactor.register(false);
        }
    }

    /**
     * Logs "ScheduleAdd" with the item and guide ids and registration_required set to true,
     * attributed to the GlobalsUtil.GUIDE_OWNER_ID account.
     */
    private void trackScheduleRegistration(MyScheduleItem myScheduleItem) {
        AnalyticsTrackerUtil.trackEvent(
                new TrackerEventBuilder()
                        .setEvent("ScheduleAdd")
                        .addProperty("event_id", myScheduleItem.getId())
                        .addProperty("guide_id", myScheduleItem.getGuideId())
                        .addProperty("registration_required", true)
                        .build(),
                GlobalsUtil.GUIDE_OWNER_ID);
    }

    /**
     * Logs "ScheduleWaitlist" with the item and guide ids under the same owner id; unlike the
     * registration event it has no registration_required property.
     */
    private void trackScheduleWaitlist(MyScheduleItem myScheduleItem) {
        AnalyticsTrackerUtil.trackEvent(
                new TrackerEventBuilder()
                        .setEvent("ScheduleWaitlist")
                        .addProperty("event_id", myScheduleItem.getId())
                        .addProperty("guide_id", myScheduleItem.getGuideId())
                        .build(),
                GlobalsUtil.GUIDE_OWNER_ID);
    }

    private void unregisterConflictingSession(ConflictingSessionResponse conflictingSessionResponse) {
        // Loads the conflicting session by id and sets up its dates in the guide time zone before
        // ScheduleUtil removes it for this product identifier.
        GuideEvent conflictingSession = guideEventDao.load(conflictingSessionResponse.getId());
        conflictingSession.initDates(guideTimeZone);
        ScheduleUtil.removeSchedule(context, conflictingSession, productIdentifier);
    }

    /**
     * An attendance sync for one event, typed to this helper so that its action callback receives
     * the helper that started it.
     */
    private static class RefreshSpotsRemaining extends SyncEventAttendanceInfo<LimitedRegistrationHelper> {
        public RefreshSpotsRemaining(Context activity, GuideEvent guideEvent) {
            super(activity, guideEvent);
        }

        @Override
        public void action(LimitedRegistrationHelper limitedRegistrationHelper) {

        }
    }

    /**
     * Implemented by the hosting view to redraw after schedule changes; it is called from
     * registerSession, the confirmation dialog's cancel path and the conflict-cleared registration
     * callback.
     */
    public interface ViewRefreshListener {
        void refreshView();
    }
}
