package com.sydato.persistence.sync;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.sydato.android.app.activity.guide.details.session.MyScheduleUpdateEvent;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.util.ScheduleReminderUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Syncs My Schedule; afterwards the session reminders are set again from the synced rows and
 * screens are told the schedule changed.
 */
public class MyScheduleItemAsyncEdge extends AsyncEdge<MyScheduleItem> {

    public MyScheduleItemAsyncEdge(Context context, Class<? extends BroadcastReceiver> receiver, ScheduleEdge<MyScheduleItem> edge) {
        super(context, receiver, edge);
    }

    @Override
    public void postSyncDown() {
        ScheduleReminderUtil.updateAlarms(context, GuideSet.get(), receiver);
        EventBus.getDefault().postSticky(new MyScheduleUpdateEvent());
    }
}
