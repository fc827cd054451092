package com.sydato.persistence.sync;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.sydato.android.app.activity.guide.details.session.MyScheduleUpdateEvent;
import com.sydato.persistence.AdHocScheduleItem;

import org.greenrobot.eventbus.EventBus;

/**
 * Syncs the user's ad hoc schedule items (meetings); afterwards screens are told the schedule
 * changed.
 */
public class AdHocScheduleItemAsyncEdge extends AsyncEdge<AdHocScheduleItem> {

    public AdHocScheduleItemAsyncEdge(Context context, Class<? extends BroadcastReceiver> receiver, ScheduleEdge<AdHocScheduleItem> edge) {
        super(context, receiver, edge);
    }

    @Override
    public void postSyncDown() {
        EventBus.getDefault().postSticky(new MyScheduleUpdateEvent());
    }
}
