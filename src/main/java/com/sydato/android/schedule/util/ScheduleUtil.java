package com.sydato.android.schedule.util;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.EventLimitedData;
import com.sydato.android.app.receiver.EventAlertAlarm;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.AdHocScheduleItemDao;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.DaoSession;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.MyScheduleItemDao;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.Guide;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.util.ScheduleReminderUtil;
import com.sydato.persistence.sync.AdHocScheduleItemAsyncEdge;
import com.sydato.persistence.sync.Edges;
import com.sydato.persistence.sync.MyScheduleItemAsyncEdge;

import java.util.ArrayList;
import java.util.List;

import com.sydato.android.util.ScheduleFormatDateTime;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * My Schedule: which sessions the user holds (added or registered, waitlisted), their conflicts,
 * reminders and the syncs with the server.
 */
public class ScheduleUtil {
    /** MyScheduleItem.status of a registered (or plainly added) session. */
    public static final int STATUS_REGISTERED = 1;
    /** MyScheduleItem.status of a waitlisted session. */
    public static final int STATUS_WAITLISTED = 2;
    /** MyScheduleItem.status of a session the organizer put on the user's schedule (not removable). */
    public static final int STATUS_PRESET = 3;

    private ScheduleUtil() {
    }

    /**
     * Sets again, at app start, the reminders of the My Schedule sessions still ahead (alarms do
     * not outlive a reboot or an app update). Needs GuideSet to be initialised.
     */
    public static void initialize(Application app) {
        ScheduleReminderUtil.updateAlarms(app, GuideSet.get(), EventAlertAlarm.class);
    }

    /** Brings the signed-in user's ad hoc items (meetings) down from the server. */
    public static void updateAdHocScheduleItems(Context context) {
        new AdHocScheduleItemAsyncEdge(context, EventAlertAlarm.class,
                Edges.get(context, BaseSessionState.getInstance()).buildAdHocScheduleItemEdge()).syncDown();
    }

    /** Cancels the reminder of every session and ad hoc item held locally (e.g. on sign-out). */
    public static void cancelAllAlarms(Context context) {
        DaoSession session = new GuidebookDatabase(context).newAppSession();
        for (MyScheduleItem item : session.getMyScheduleItemDao().loadAll()) {
            if (item.getScheduleId() != null) {
                cancelAlarm(context, item.getScheduleId());
            }
        }
        for (AdHocScheduleItem item : session.getAdHocScheduleItemDao().loadAll()) {
            cancelAlarm(context, item.getId());
        }
    }

    private static void cancelAlarm(Context context, long eventId) {
        // Same request code and component as ScheduleReminderUtil.createEventAlertAlarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) eventId,
                new Intent(context, EventAlertAlarm.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }

    /** Removes an ad hoc item locally and on the server, with its reminder. */
    public static void deleteEvent(Context context, AdHocScheduleItem adHocScheduleItem) {
        Edges.AdHocScheduleItemEdge edge = Edges.get(context, BaseSessionState.getInstance()).buildAdHocScheduleItemEdge();
        edge.getDao().delete(adHocScheduleItem);
        cancelAlarm(context, adHocScheduleItem.getId());
        edge.deleteRemote(adHocScheduleItem.getId());
    }

    public static boolean isLimitedEvent(GuideEvent guideEvent) {
        return new EventLimitedData(guideEvent).getRegistrationRequired();
    }

    /**
     * Track ids of an event's "|"-separated track string ("12|7|" gives [12, 7]); empty or
     * non-numeric pieces are skipped and a null string gives no ids.
     */
    public static List<Long> getTrackArray(String tracks) {
        List<Long> ids = new ArrayList<>();
        if (tracks == null) {
            return ids;
        }
        for (String piece : tracks.split("\\|")) {
            try {
                ids.add(Long.parseLong(piece.trim()));
            } catch (NumberFormatException ignored) {
                // an empty or malformed piece names no track
            }
        }
        return ids;
    }

    private static MyScheduleItem getVisibleItem(Context context, long sessionId) {
        List<MyScheduleItem> items = new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao().queryBuilder()
                .where(MyScheduleItemDao.Properties.ScheduleId.eq(sessionId)).list();
        for (MyScheduleItem item : items) {
            if (!Boolean.TRUE.equals(item.getHidden())) {
                return item;
            }
        }
        return null;
    }

    public static boolean isAddedToMySchedule(Context context, long sessionId) {
        return getVisibleItem(context, sessionId) != null;
    }

    public static boolean isRegistered(Context context, long sessionId) {
        MyScheduleItem item = getVisibleItem(context, sessionId);
        return item != null && Integer.valueOf(STATUS_REGISTERED).equals(item.getStatus());
    }

    public static boolean isOnWaitlist(Context context, long sessionId) {
        MyScheduleItem item = getVisibleItem(context, sessionId);
        return item != null && Integer.valueOf(STATUS_WAITLISTED).equals(item.getStatus());
    }

    /**
     * The sessions held on My Schedule in the guide (waitlisted ones excluded) whose times overlap
     * the given session's; the session itself is never its own conflict.
     */
    public static List<GuideEvent> getMyScheduleConflict(Context context, GuideEvent session, Guide guide) {
        List<GuideEvent> conflicts = new ArrayList<>();
        session.initDates(guide.getDateTimeZone());
        if (session.getInterval() == null) {
            return conflicts;
        }
        List<MyScheduleItem> items = new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao().queryBuilder()
                .where(MyScheduleItemDao.Properties.GuideId.eq(guide.getId().intValue())).list();
        for (MyScheduleItem item : items) {
            if (Boolean.TRUE.equals(item.getHidden()) || item.getScheduleId() == null
                    || item.getScheduleId().equals(session.getId())
                    || Integer.valueOf(STATUS_WAITLISTED).equals(item.getStatus())) {
                continue;
            }
            GuideEvent other = Persistence.GUIDE_SESSION.get(guide.getId()).getGuideEventDao().load(item.getScheduleId());
            if (other == null) {
                continue;
            }
            other.initDates(guide.getDateTimeZone());
            if (other.getInterval() != null && other.getInterval().overlaps(session.getInterval())) {
                conflicts.add(other);
            }
        }
        return conflicts;
    }

    /**
     * True when the session is on My Schedule as a preset item (placed by the organizer). The DAO
     * may be null (no app session); then nothing is preset.
     */
    public static boolean isPresetSchedule(long sessionId, MyScheduleItemDao myScheduleItemDao) {
        if (myScheduleItemDao == null) {
            return false;
        }
        for (MyScheduleItem item : myScheduleItemDao.queryBuilder()
                .where(MyScheduleItemDao.Properties.ScheduleId.eq(sessionId)).list()) {
            if (!Boolean.TRUE.equals(item.getHidden()) && Integer.valueOf(STATUS_PRESET).equals(item.getStatus())) {
                return true;
            }
        }
        return false;
    }

    /** No guide or app setting turns My Schedule off in this app; every guide has it. */
    public static boolean isMyScheduleEnabled() {
        return true;
    }

    /** "15 minutes before", "1 hour(s) before"; zero or less reads "No reminder". */
    public static String getAlarmText(int minutesBefore, Context context) {
        if (minutesBefore <= 0) {
            return context.getString(R.string.REMINDER_NONE);
        }
        return minutesBefore % 60 == 0
                ? context.getString(R.string.REMINDER_HOURS_BEFORE, minutesBefore / 60)
                : context.getString(R.string.REMINDER_MINUTES_BEFORE, minutesBefore);
    }

    /**
     * The reminder text of a guide session on My Schedule (its item's prior minutes), or, for a
     * meeting, of the ad hoc item built from it. Without a reminder: "No reminder" when
     * showNoReminder, else "".
     */
    public static String getAlarmText(long sessionId, MyScheduleItemDao myScheduleItemDao, Context context,
                                       boolean isMeeting, boolean showNoReminder) {
        Integer minutes = null;
        DaoSession appSession = new GuidebookDatabase(context).newAppSession();
        if (isMeeting) {
            List<AdHocScheduleItem> items = appSession.getAdHocScheduleItemDao().queryBuilder()
                    .where(AdHocScheduleItemDao.Properties.BuilderId.eq(sessionId)).list();
            minutes = items.isEmpty() ? null : items.get(0).getReminderMinutesBefore();
        } else {
            MyScheduleItemDao dao = myScheduleItemDao != null ? myScheduleItemDao : appSession.getMyScheduleItemDao();
            for (MyScheduleItem item : dao.queryBuilder().where(MyScheduleItemDao.Properties.ScheduleId.eq(sessionId)).list()) {
                if (!Boolean.TRUE.equals(item.getHidden())) {
                    minutes = item.getPrior();
                    break;
                }
            }
        }
        return reminderText(minutes, context, showNoReminder);
    }

    /**
     * The reminder text of the ad hoc item adhocId (or, for a meeting, the item with that builder
     * id) in the guide; without a reminder "No reminder" when showNoReminder, else "".
     */
    public static String getAlarmText(long adhocId, long guideId, Context context, boolean isMeeting,
                                       boolean showNoReminder) {
        AdHocScheduleItem item = isMeeting
                ? ScheduleUtilKotlin.INSTANCE.getAdHocScheduleItemFromBuilderID(context, guideId, adhocId)
                : ScheduleUtilKotlin.INSTANCE.getAdHocScheduleItem(context, guideId, adhocId);
        return reminderText(item == null ? null : item.getReminderMinutesBefore(), context, showNoReminder);
    }

    private static String reminderText(Integer minutes, Context context, boolean showNoReminder) {
        if (minutes == null || minutes <= 0) {
            return showNoReminder ? context.getString(R.string.REMINDER_NONE) : "";
        }
        return getAlarmText(minutes, context);
    }

    /** True when the session runs into a later guide day (a day starting at hourOffset). */
    public static boolean isMultiDayEvent(int hourOffset, GuideEvent event) {
        return spansDays(event.getGuideZonedStartTime(), event.getGuideZonedEndTime(), hourOffset);
    }

    /** The same for a meeting, read in the device's time zone. */
    public static boolean isMultiDayEvent(int hourOffset, AdHocScheduleItem item) {
        LocalDateTime start = new LocalDateTime(item.getStartTime().getTime());
        LocalDateTime end = item.getEndTime() == null ? null : new LocalDateTime(item.getEndTime().getTime());
        return spansDays(start, end, hourOffset);
    }

    private static boolean spansDays(LocalDateTime start, LocalDateTime end, int hourOffset) {
        if (start == null || end == null || !end.isAfter(start)) {
            return false;
        }
        return !start.minusHours(hourOffset).toLocalDate().equals(end.minusHours(hourOffset).minusMillis(1).toLocalDate());
    }

    /** A session's start as the schedule's headers show it: the time of day. */
    public static String getDateTimeString(Context context, LocalDateTime start, LocalDate day) {
        return getDateTimeString(context, start);
    }

    public static String getDateTimeString(Context context, LocalDateTime start) {
        return new ScheduleFormatDateTime().formatTime(context, start);
    }

    /** The next schedule version: one past the newest one held locally. */
    public static long getNextVersion(Context context) {
        long newest = 0;
        for (MyScheduleItem item : new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao().loadAll()) {
            if (item.getReceived() != null && item.getReceived() > newest) {
                newest = item.getReceived();
            }
        }
        return newest + 1;
    }

    /**
     * Takes the session off My Schedule: its item is hidden (the next sync removes it on the
     * server) and its reminder cancelled.
     */
    public static void removeSchedule(Context context, GuideEvent session, String productIdentifier) {
        MyScheduleItem item = getVisibleItem(context, session.getId());
        if (item != null) {
            item.setHidden(true);
            item.setUpdated(System.currentTimeMillis());
            new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao().update(item);
        }
        cancelAlarm(context, session.getId());
        syncUpDown(context, BaseSessionState.getInstance());
    }

    public static void syncUpDown(Context context, BaseSessionState sessionState) {
        new MyScheduleItemAsyncEdge(context, EventAlertAlarm.class,
                Edges.get(context, sessionState).buildMyScheduleItemEdge()).syncUpDown();
    }

    public static void syncDown(Context context, BaseSessionState sessionState) {
        new MyScheduleItemAsyncEdge(context, EventAlertAlarm.class,
                Edges.get(context, sessionState).buildMyScheduleItemEdge()).syncDown();
    }

    /** True once the session has started (its dates must be initialised). */
    public static boolean isEventInPast(GuideEvent session) {
        return session.getUserZonedStartTime() != null && session.getUserZonedStartTime().isBeforeNow();
    }

    public static List<GuideEvent> getMyScheduleConflict(Context context, GuideEvent session,
                                                         com.sydato.persistence.guideset.guide.Guide guide) {
        return getMyScheduleConflict(context, session,
                Persistence.GUIDE_SESSION.get((long) guide.getGuideId()).getGuideDao().load((long) guide.getGuideId()));
    }

    /** True when one of the session's My Schedule conflicts is itself a limited session. */
    public static boolean hasLimitedMyScheduleConflicts(Context context, GuideEvent session,
                                                        com.sydato.persistence.guideset.guide.Guide guide) {
        for (GuideEvent conflict : getMyScheduleConflict(context, session, guide)) {
            if (isLimitedEvent(conflict)) {
                return true;
            }
        }
        return false;
    }
}
