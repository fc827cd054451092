/*
 * Static helper that saves a session's schedule item and then, for a positive reminder, builds an
 * Alert and schedules its alarm. The item is written through a new app session's DAO before any
 * alarm is set. The alarm uses the guide provider's product identifier, time zone and guide id.
 */
package com.sydato.android.persistence;

import android.content.Context;

import com.sydato.android.app.receiver.EventAlertAlarm;
import com.sydato.persistence.Alert;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.migration.GuideProvider;
import com.sydato.persistence.util.ScheduleReminderUtil;

/**
 * Puts a session on My Schedule: stores its item with the reminder (minutes before the start)
 * and sets that reminder's alarm.
 */
public final class MySchedulesModifier {

    /**
     * Private constructor, so the class is used only through its static method.
     */
    private MySchedulesModifier() {
    }

    public static void addMySchedule(MyScheduleItem item, GuideEvent session, Context context,
                                     GuideProvider guideProvider, int reminderMinutesBefore) {
        // Negative minutes are stored as 0, e.g. -5 becomes 0; the alarm check below uses the raw
        // value, so -5 also sets no alarm.
        item.setPrior(Math.max(0, reminderMinutesBefore));
        item.setHidden(false);
        item.setUpdated(System.currentTimeMillis());
        // insertOrReplace overwrites a row with the same key, so adding a session twice leaves one
        // item.
        new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao().insertOrReplace(item);
        // A reminder of 0 stores the item without an alarm.
        if (reminderMinutesBefore > 0) {
            Alert alert = new Alert(null, guideProvider.getProductIdentifier(), String.valueOf(session.getId()),
                    reminderMinutesBefore);
            ScheduleReminderUtil.createEventAlertAlarm(context, EventAlertAlarm.class, alert,
                    guideProvider.getDateTimeZone().toTimeZone(), guideProvider.getGuideId(), false);
        }
    }
}
