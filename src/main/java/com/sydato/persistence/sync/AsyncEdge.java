package com.sydato.persistence.sync;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a schedule edge's sync off the caller's thread, one sync at a time. postSyncDown runs on
 * that thread after every sync, whether or not the server answered.
 */
public abstract class AsyncEdge<T> {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    protected final Context context;
    protected final Class<? extends BroadcastReceiver> receiver;
    protected final ScheduleEdge<T> edge;

    protected AsyncEdge(Context context, Class<? extends BroadcastReceiver> receiver, ScheduleEdge<T> edge) {
        this.context = context.getApplicationContext();
        this.receiver = receiver;
        this.edge = edge;
    }

    public void syncDown() {
        EXECUTOR.execute(() -> {
            try {
                edge.syncDown();
            } finally {
                postSyncDown();
            }
        });
    }

    /** Local changes go up first, so the sync down brings back the server's versions of them. */
    public void syncUpDown() {
        EXECUTOR.execute(() -> {
            try {
                edge.syncUp();
                edge.syncDown();
            } finally {
                postSyncDown();
            }
        });
    }

    public abstract void postSyncDown();
}
