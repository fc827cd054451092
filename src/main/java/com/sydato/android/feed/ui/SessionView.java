/*
 * Drives a feed list of sessions: it swaps a loading view for a RecyclerView once a
 * ScheduleRecyclerAdapter is supplied, and registers itself as that adapter's add-to-schedule and
 * row-click listener. A tap on a row's schedule toggle removes the session, asks for confirmation
 * first, or starts an add flow. That add flow may pass through a conflict dialog, a
 * limited-registration request or a reminder dialog. The add flow keeps the chosen session in
 * currentSession until the schedule item is written. Adds and removes made here end by asking for
 * a throttled schedule-connections request and telling the adapter to redraw.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.RegistrationApi;
import com.sydato.android.app.activity.guide.details.session.SetReminderDialog;
import com.sydato.android.app.activity.guide.details.session.action.LimitedRegistrationHelper;
import com.sydato.android.app.activity.guide.details.session.action.LimitedRegistrationInteractor;
import com.sydato.android.app.fragment.ScheduleConflictDialog;
import com.sydato.android.app.fragment.UnregisterDialog;
import com.sydato.android.app.fragment.UnwaitlistDialog;
import com.sydato.android.controller.Now;
import com.sydato.android.persistence.MySchedulesModifier;
import com.sydato.android.schedule.details.SessionActivity;
import com.sydato.android.schedule.util.ScheduleConnectionsRequest;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.android.util.FeedUtil;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.migration.GuideGuideProvider;
import com.sydato.persistence.migration.MyScheduleItemCreator;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.Settings;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.sync.SystemTimestampProvider;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;

public class SessionView implements ScheduleRecyclerAdapter.onAddToMyScheduleListener, ScheduleRecyclerAdapter.onRowSelectionListener {

    private FeedSessionRecyclerView recyclerView;
    private ScheduleRecyclerAdapter adapter;
    private View loadingView;
    private Context context;
    private Guide guide;
    private Toast toast;
    /**
     * Feed card type, converted by FeedUtil.getSessionCardType when a row click is tracked.
     */
    private int sessionCardType;

    /**
     * Rate-limits ScheduleConnectionsRequest: refresh() queues one only when more than 20 seconds
     * have passed since the last one, or when needRefresh() forced it. For example, a refresh at 0
     * s queues a request, one at 5 s is dropped, and one at 25 s queues again.
     */
    private SessionConnectionUpdater sessionConnectionsUpdater = new SessionConnectionUpdater() {
        private final long FREQUENCY = TimeUnit.SECONDS.toNanos(20);    // every 20 seconds
        private long lastUpdate = 0;
        private boolean forceUpdate = false;

        // True while the time since the last queued request is at most FREQUENCY; System.nanoTime
        // is monotonic, so changes to the wall clock do not affect the check.
        private boolean needToThrottle() {
            return (System.nanoTime() - lastUpdate) <= FREQUENCY;
        }

        private void performUpdate() {
            // The force flag only overrides the time check: nothing is queued while context is
            // null, and the flag stays set until a request actually goes out.
            if((!needToThrottle() || forceUpdate) && context != null) {
                new ScheduleConnectionsRequest(context, guide).queue();
                lastUpdate = System.nanoTime();
                forceUpdate = false;
            }
        }

        @Override
        public void needRefresh() {
            forceUpdate = true;
        }

        @Override
        public void refresh() {
            performUpdate();
        }
    };
    /**
     * Session being added; addToSchedule sets it, and showBottomSheetOrSetAlarm and the reminder
     * callback read it, then clear it once the item is written.
     */
    private GuideEvent currentSession;
    /**
     * The helper and interactor are rebuilt for each limited-event add and kept in fields so the
     * conflict dialog callback can reach the interactor.
     */
    private LimitedRegistrationHelper interactorListener;
    private LimitedRegistrationInteractor limitedRegistrationInteractor;
    /**
     * Registration API client built once in the constructor and handed to every
     * limited-registration interactor.
     */
    private RegistrationApi api;

    private interface SessionConnectionUpdater {
        void needRefresh();

        void refresh();
    }

    public SessionView(Context context,
                       Guide guide,
                       FeedSessionRecyclerView recyclerView,
                       View view,
                       ScheduleRecyclerAdapter adapter,
                       LocalDate date,
                       int sessionCardType) {
        this.context = context;
        this.guide = guide;
        // The loading view is looked up before setAdapter or showLoading runs, since both change
        // its visibility.
        this.loadingView = view.findViewById(R.id.sessionViewLoading);
        this.recyclerView = recyclerView;
        this.api = RetrofitProvider.newApi(RegistrationApi.class, Settings.getAPIHost(context));
        this.sessionCardType = sessionCardType;

        // Without an adapter the loading view stays visible until setAdapter is called later.
        if (adapter == null) {
            showLoading(true, null);
        } else {
            setAdapter(adapter, date);
        }
    }

    /**
     * Writes a My Schedule item for the card with reminder choice each, stamped with the system
     * time and the next schedule version. It then asks for a connections refresh and redraws the
     * list so the row shows its new state.
     */
    private void addToMySchedule(@NonNull GuideEvent card, int each) {
        GuideGuideProvider guideProvider = new GuideGuideProvider(card.getGuideId());
        MyScheduleItemCreator scheduleItemCreator = new MyScheduleItemCreator(
                each,
                card,
                guideProvider,
                new SystemTimestampProvider(),
                ScheduleUtil.getNextVersion(context)
        );

        MySchedulesModifier.addMySchedule(scheduleItemCreator.toMyScheduleItem(), card, context, guideProvider, each);

        sessionConnectionsUpdater.refresh();
        adapter.notifyDataSetChanged();
    }

    /**
     * Past sessions are added at once with reminder choice 0. Future ones open a reminder dialog
     * seeded with the session's start time in the user's zone, and the add happens only when a
     * reminder is picked.
     */
    private void showBottomSheetOrSetAlarm() {
        if (ScheduleUtil.isEventInPast(currentSession)) {
            addToMySchedule(currentSession, 0);
            currentSession = null;
        } else {
            SetReminderDialog dialog = new SetReminderDialog(context, currentSession.getUserZonedStartTime().toDate(), new SetReminderDialog.Listener() {
                @Override
                public void onReminderSet(int which) {

                    // A negative choice is clamped to 0, so -1 is stored as 0.
                    SessionView.this.addToMySchedule(currentSession, which < 0 ? 0 : which);
                    SessionView.this.currentSession = null;
                }
            });
            dialog.show();
        }
    }

    private void showConfirmation(@NonNull final GuideEvent data,final Context context) {
        // Waitlisted sessions get the unwaitlist dialog, others the unregister dialog; both remove
        // the session only on the positive button.
        if (ScheduleUtil.isOnWaitlist(context, data.getId())) {

            UnwaitlistDialog.create(context, new UnwaitlistDialog.Listener() {
                @Override
                public void onNegative(DialogInterface di) {
                    di.dismiss();
                }

                @Override
                public void onPositive(DialogInterface di) {
                    removeSchedule(context, data);
                    di.dismiss();
                }
            }).show();

        } else {
            UnregisterDialog.create(context, new UnregisterDialog.Listener() {
                @Override
                public void onNegative(DialogInterface di) {
                    di.dismiss();
                }

                @Override
                public void onPositive(DialogInterface di) {
                    removeSchedule(context, data);
                    di.dismiss();
                }
            }).show();
        }
    }

    /**
     * Used for non-limited adds with conflicts: the user sees the conflicting sessions and, on
     * confirm, continues to the reminder step with currentSession still set.
     */
    private void showConflictDialog(final List<GuideEvent> scheduleConflicts) {
        final ScheduleConflictDialog dialog = new ScheduleConflictDialog(context);
        dialog.setListener(new ScheduleConflictDialog.Listener() {
            @Override
            public void onNegative() {
                dialog.dismiss();
            }

            @Override
            public void onPositive() {
                showBottomSheetOrSetAlarm();
                dialog.dismiss();
            }

        });

        dialog.setGuideEvents(scheduleConflicts);
        dialog.show();
    }

    private void showToastHelper(Context context, int position) {
        // Skips a new toast while the previous one is still on screen, so repeated taps do not
        // stack toasts.
        if (toast != null && toast.getView() != null && toast.getView().isShown()) {
            return;
        }

        String text = adapter.getItemClickToastMessage(position);

        // The toast object is stored even when the text is empty, but it is shown only for
        // non-empty text.
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        if (!TextUtils.isEmpty(text)) {
            toast.show();
        }
    }

    /**
     * Entry point of the add flow; currentSession is set first because the reminder step reads it
     * instead of taking a parameter.
     */
    public void addToSchedule(GuideEvent guideEvent) {
        currentSession = guideEvent;

        List<GuideEvent> scheduleConflicts = ScheduleUtil.getMyScheduleConflict(context, currentSession, GlobalsUtil.GUIDE);

        // Limited events go through the registration interactor instead of the local reminder
        // step. The helper's refresh callback refreshes connections and redraws the list when the
        // helper asks for it.
        if (ScheduleUtil.isLimitedEvent(guideEvent)) {
            interactorListener =
                    new LimitedRegistrationHelper(
                            context,
                            (int) GlobalsUtil.GUIDE_ID,
                            GlobalsUtil.GUIDE.getProductIdentifier(),
                            guideEvent);
            interactorListener.setViewRefreshListener(new LimitedRegistrationHelper.ViewRefreshListener() {
                @Override
                public void refreshView() {
                    sessionConnectionsUpdater.refresh();
                    adapter.notifyDataSetChanged();
                }
            });
            limitedRegistrationInteractor =
                    new LimitedRegistrationInteractor(
                            context,
                            api,
                            interactorListener,
                            guideEvent,
                            GlobalsUtil.GUIDE.getProductIdentifier(),
                            BaseSessionState.getInstance().getData());


            // A conflict among limited My Schedule sessions goes straight to register-or-waitlist,
            // and so does an empty conflict list. Any other conflicts must be confirmed in the
            // dialog first.
            if (ScheduleUtil.hasLimitedMyScheduleConflicts(context, guideEvent, GlobalsUtil.GUIDE)) {
                limitedRegistrationInteractor.registerOrWaitlist();
            } else if (scheduleConflicts.isEmpty()) {
                limitedRegistrationInteractor.registerOrWaitlist();
            } else {
                final ScheduleConflictDialog dialog = new ScheduleConflictDialog(context);
                dialog.setListener(new ScheduleConflictDialog.Listener() {
                    @Override
                    public void onNegative() {
                        // cancel
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositive() {
                        limitedRegistrationInteractor.registerOrWaitlist();
                        dialog.dismiss();
                    }

                });
                dialog.setGuideEvents(scheduleConflicts);
                dialog.show();
            }

        } else if (scheduleConflicts.size() > 0) {
            showConflictDialog(scheduleConflicts);
        } else {
            showBottomSheetOrSetAlarm();
        }
    }

    @Override
    public void onAddToMySchedule(Context context, int position) {
        // Rows that may not be toggled show the adapter's toast message instead.
        if (!adapter.isCheckItemAllowed(position)) {
            showToastHelper(context, position);
            return;
        }

        // A session counts as present if it is registered or in My Schedule.
        boolean isPresent = ScheduleUtil.isRegistered(context, adapter.getItemId(position)) || ScheduleUtil.isAddedToMySchedule(context, adapter.getItemId(position));
        boolean isRegistrationRequired = adapter.getRegistrationRequired(position);

        // Present and needing registration asks for confirmation, present without registration is
        // removed at once, and absent starts the add flow.
        if (isPresent && isRegistrationRequired) {
            showConfirmation(adapter.getMyScheduleDataFrom(position).getGuideEvent(position), context);
        } else if (isPresent) {
            removeSchedule(context, adapter.getMyScheduleDataFrom(position).getGuideEvent(position));
        } else {
            addToSchedule(adapter.getMyScheduleDataFrom(position).getGuideEvent(position));
        }
    }

    @Override
    public void onItemClicked(final Context context, int position) {
        // Records the detail-view interaction with the row's item id before the session screen
        // opens for the global guide.
        FeedUtil.trackCardInteraction(
                FeedUtil.getSessionCardType(sessionCardType),
                AnalyticsTrackerUtil.FEED_INTERACTION_TYPE.VIEW_SESSION_DETAIL,
                adapter != null ? adapter.getItemId(position) : -1L);
        context.startActivity(SessionActivity.getIntent(context, (int) GlobalsUtil.GUIDE_ID, adapter.getItemId(position)));
    }

    public void removeSchedule(Context context, GuideEvent guideEvent) {
        // After removal, connections are refreshed (subject to the throttle) and the list is
        // redrawn.
        ScheduleUtil.removeSchedule(context.getApplicationContext(), guideEvent, GlobalsUtil.GUIDE.getProductIdentifier());

        sessionConnectionsUpdater.refresh();
        adapter.notifyDataSetChanged();
    }

    public void setAdapter(ScheduleRecyclerAdapter adapter, final LocalDate date) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        // Each new adapter asks for a connections refresh, still within the 20-second throttle.
        sessionConnectionsUpdater.refresh();
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        this.adapter = adapter;
        // Hides the loading view and, when Now reports it pending for this date, calls
        // showNowTime.
        showLoading(false, date);

        // Registers this object for row callbacks; onAddToMySchedule and onItemClicked read
        // this.adapter, which is assigned just above.
        this.adapter.setOnAddToMyScheduleListener(this);
        this.adapter.setOnRowSelectionListener(this);
    }

    public void showLoading(boolean isLoading, final LocalDate date) {
        loadingView.setVisibility((isLoading) ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility((!isLoading) ? View.VISIBLE: View.GONE);
        // Now-time handling runs only when the list becomes visible and Now reports it pending for
        // this date.
        if(!isLoading && Now.isNowTimePending(date)) {
            showNowTime();
        }
    }

    public void showNowTime() {
        // A now-position of 0 or less means no marker row, so Now.onNowTimeShown is not called.
        if(adapter != null && adapter.getNowPosition() > 0) {
            Now.onNowTimeShown();
        }
    }
}
