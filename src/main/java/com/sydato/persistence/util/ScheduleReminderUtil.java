package com.sydato.persistence.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sydato.persistence.Alert;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.TimeZone;

/**
 * Session reminders: an alarm that fires the given receiver a number of minutes before a session
 * starts.
 */
public class ScheduleReminderUtil {
    public static final String EXTRA_GUIDE_ID = "guide_id";
    public static final String EXTRA_EVENT_ID = "event_id";
    public static final String EXTRA_PRODUCT_IDENTIFIER = "product_identifier";
    public static final String EXTRA_ADHOC = "adhoc";

    private ScheduleReminderUtil() {
    }

    /**
     * The moment the reminder fires: the session start, in the guide's zone, minus prior minutes.
     */
    public static DateTime getReminderTime(GuideEvent guideEvent, DateTimeZone guideTimeZone, int prior) {
        guideEvent.initDates(guideTimeZone);
        return guideEvent.getUserZonedStartTime().minusMinutes(prior);
    }

    /**
     * False for a session without a reminder (prior null) or whose reminder time has passed.
     */
    public static boolean isReminderInFuture(GuideEvent guideEvent, DateTimeZone guideTimeZone, Integer prior) {
        if (prior == null || guideEvent.getGuideZonedStartTimeString() == null) {
            return false;
        }
        return getReminderTime(guideEvent, guideTimeZone, prior).isAfterNow();
    }

    /**
     * Sets (or replaces) the alarm for the alert's session of the downloaded guide guideId. Nothing
     * is set when the guide or the session is missing, or no receiver is given.
     */
    public static void createEventAlertAlarm(Context context, Class<? extends BroadcastReceiver> receiver, Alert alert,
                                             TimeZone timeZone, int guideId, boolean adHoc) {
        if (receiver == null) {
            return;
        }
        Guide guide = GuideSet.get().getDownloadedWithId(guideId);
        if (guide == null) {
            return;
        }
        long eventId = Long.parseLong(alert.getEventIdString());
        GuideEvent guideEvent = guide.getDatabase(context).getSession().getGuideEventDao().load(eventId);
        if (guideEvent == null) {
            return;
        }
        DateTime reminder = getReminderTime(guideEvent, DateTimeZone.forTimeZone(timeZone), alert.getAlertTime());

        Intent intent = new Intent(context, receiver)
                .putExtra(EXTRA_GUIDE_ID, guideId)
                .putExtra(EXTRA_EVENT_ID, eventId)
                .putExtra(EXTRA_PRODUCT_IDENTIFIER, alert.getProductIdentifier())
                .putExtra(EXTRA_ADHOC, adHoc);
        // One alarm per session: the request code is the session id.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) eventId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.set(AlarmManager.RTC_WAKEUP, reminder.getMillis(), pendingIntent);
    }

    /**
     * Sets again the alarms of every visible My Schedule session of a downloaded guide whose
     * reminder is still ahead.
     */
    public static void updateAlarms(Context context, GuideSet guideSet, Class<? extends BroadcastReceiver> receiver) {
        if (receiver == null) {
            return;
        }
        for (MyScheduleItem item : new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao().loadAll()) {
            if (Boolean.TRUE.equals(item.getHidden()) || item.getGuideId() == null || item.getScheduleId() == null) {
                continue;
            }
            Guide guide = guideSet.getDownloadedWithId(item.getGuideId());
            if (guide == null) {
                continue;
            }
            GuideEvent guideEvent = guide.getDatabase(context).getSession().getGuideEventDao().load(item.getScheduleId());
            DateTimeZone zone = guide.getSummary().dateTimeZone;
            if (guideEvent != null && isReminderInFuture(guideEvent, zone, item.getPrior())) {
                Alert alert = new Alert(null, guide.getProductIdentifier(), String.valueOf(item.getScheduleId()), item.getPrior());
                createEventAlertAlarm(context, receiver, alert, zone.toTimeZone(), guide.getGuideId(), false);
            }
        }
    }
}
