package com.sydato.persistence;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.ScheduleReminderUtil;

import org.joda.time.DateTimeZone;

/**
 * Sets again the session reminders of one downloaded guide, e.g. after its content was updated
 * and session times may have moved.
 */
public class AlarmUpdater {
    private final Context context;
    private final Class<? extends BroadcastReceiver> receiver;
    private final int guideId;

    public AlarmUpdater(Context context, Class<? extends BroadcastReceiver> receiver, int guideId) {
        this.context = context;
        this.receiver = receiver;
        this.guideId = guideId;
    }

    /**
     * Each visible My Schedule session of the guide whose reminder is still ahead gets its alarm
     * (replacing the old one); nothing is set when the guide is not downloaded.
     */
    public void update() {
        Guide guide = GuideSet.get().getDownloadedWithId(guideId);
        if (guide == null || receiver == null) {
            return;
        }
        DateTimeZone zone = guide.getSummary().dateTimeZone;
        for (MyScheduleItem item : new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao().queryBuilder()
                .where(MyScheduleItemDao.Properties.GuideId.eq(guideId)).list()) {
            if (Boolean.TRUE.equals(item.getHidden()) || item.getScheduleId() == null) {
                continue;
            }
            GuideEvent guideEvent = guide.getDatabase(context).getSession().getGuideEventDao().load(item.getScheduleId());
            if (guideEvent != null && ScheduleReminderUtil.isReminderInFuture(guideEvent, zone, item.getPrior())) {
                Alert alert = new Alert(null, guide.getProductIdentifier(), String.valueOf(item.getScheduleId()), item.getPrior());
                ScheduleReminderUtil.createEventAlertAlarm(context, receiver, alert, zone.toTimeZone(), guideId, false);
            }
        }
    }
}
