package com.sydato.android.app.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.sydato.android.R;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.ScheduleReminderUtil;
import com.sydato.util.NotificationChannelManager;

/**
 * Fired by the session-reminder alarm (see {@link ScheduleReminderUtil}): shows a notification
 * for the session that opens it. Nothing is shown when the guide or session is gone.
 */
public class EventAlertAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int guideId = intent.getIntExtra(ScheduleReminderUtil.EXTRA_GUIDE_ID, 0);
        long eventId = intent.getLongExtra(ScheduleReminderUtil.EXTRA_EVENT_ID, 0L);
        Guide guide = GuideSet.get().getDownloadedWithId(guideId);
        if (guide == null) {
            return;
        }
        GuideEvent event = guide.getDatabase(context).getSession().getGuideEventDao().load(eventId);
        if (event == null) {
            return;
        }
        NotificationManagerCompat notifications = NotificationManagerCompat.from(context);
        if (!notifications.areNotificationsEnabled()) {
            return;
        }
        // The session link in the form the guide links take (the id as a query parameter).
        String gbUrl = "gb://guide/" + guideId + "/event?id=" + eventId;
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(gbUrl)).setPackage(context.getPackageName());
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) eventId, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannelManager.getSessionRemindersChannelId())
                .setSmallIcon(R.drawable.notification_icon_start)
                .setContentTitle(event.getName())
                .setContentText(guide.getName())
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        // One notification per session, like its alarm.
        notifications.notify((int) eventId, builder.build());
    }
}
