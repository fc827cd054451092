package com.sydato.android.schedule.util;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.sydato.android.app.receiver.EventAlertAlarm;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.DaoSession;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.util.ScheduleReminderUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * My Schedule helpers of the app: session reminders and the user's ad hoc schedule items.
 */
public class ScheduleUtil {

    /**
     * Asks for the signed-in user's ad hoc schedule items to be fetched again. The fetch itself
     * is done by whoever subscribes to it on the default EventBus (the schedule sync of the app).
     */
    public static class AdHocScheduleItemsUpdateRequested {
    }

    private ScheduleUtil() {
    }

    /**
     * Sets again, at app start, the reminders of the My Schedule sessions still ahead (alarms do
     * not outlive a reboot or an app update). Needs GuideSet to be initialised.
     */
    public static void initialize(Application application) {
        ScheduleReminderUtil.updateAlarms(application, GuideSet.get(), EventAlertAlarm.class);
    }

    /**
     * Requests the signed-in user's ad hoc schedule items; nothing happens without a user.
     */
    public static void updateAdHocScheduleItems(Context context) {
        if (BaseSessionState.getInstance().isUserLoggedIn()) {
            EventBus.getDefault().post(new AdHocScheduleItemsUpdateRequested());
        }
    }

    /**
     * Cancels the reminder of every stored My Schedule session and ad hoc item (each reminder is
     * keyed by its session id, see ScheduleReminderUtil).
     */
    public static void cancelAllAlarms(Context context) {
        DaoSession session = new GuidebookDatabase(context).newAppSession();
        for (MyScheduleItem item : session.getMyScheduleItemDao().loadAll()) {
            if (item.getScheduleId() != null) {
                cancelAlarm(context, item.getScheduleId());
            }
        }
        for (AdHocScheduleItem item : session.getAdHocScheduleItemDao().loadAll()) {
            if (item.getId() != null) {
                cancelAlarm(context, item.getId());
            }
        }
    }

    private static void cancelAlarm(Context context, long eventId) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, (int) eventId,
                new Intent(context, EventAlertAlarm.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }
}
