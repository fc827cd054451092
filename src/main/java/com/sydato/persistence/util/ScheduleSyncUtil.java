package com.sydato.persistence.util;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.sydato.persistence.BaseSessionState;

import org.greenrobot.eventbus.EventBus;

/**
 * Starts the upload of local My Schedule and to-do changes. The upload itself is done by whoever
 * subscribes to {@link SyncUpRequested} on the default EventBus (the schedule sync of the app);
 * without a signed-in user nothing is uploaded and the changes stay local.
 */
public class ScheduleSyncUtil {

    /**
     * Asks for local schedule changes to be sent to the server.
     */
    public static class SyncUpRequested {
        public final Class<? extends BroadcastReceiver> eventAlarmReceiver;

        public SyncUpRequested(Class<? extends BroadcastReceiver> eventAlarmReceiver) {
            this.eventAlarmReceiver = eventAlarmReceiver;
        }
    }

    private ScheduleSyncUtil() {
    }

    /**
     * @return whether an upload was requested
     */
    public static boolean syncUp(Context context, BaseSessionState sessionState, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        if (sessionState == null || !sessionState.isUserLoggedIn()) {
            return false;
        }
        EventBus.getDefault().post(new SyncUpRequested(eventAlarmReceiver));
        return true;
    }
}
