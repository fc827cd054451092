package com.sydato.android.app.activity.guide.details.session;

import android.content.Context;

import com.sydato.android.thread.Tasks;
import com.sydato.persistence.guide.GuideEvent;

/**
 * Reads a session's attendance data (registered attendees, capacity, waitlist) again from its
 * guide's database, then runs the action.
 */
public abstract class SyncEventAttendanceInfo<T> extends Tasks.Task<T> {
    protected final Context context;
    protected final GuideEvent guideEvent;

    public SyncEventAttendanceInfo(Context context, GuideEvent guideEvent) {
        this.context = context.getApplicationContext();
        this.guideEvent = guideEvent;
    }

    @Override
    protected void doInBackground() {
        try {
            guideEvent.refresh();
        } catch (RuntimeException detached) {
            // a session not read from the database has nothing to refresh
        }
    }
}
