package com.sydato.android.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task's work off the main thread, then its action on the main thread with the target it
 * was started for.
 */
public final class Tasks {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Tasks() {
    }

    public abstract static class Task<T> {
        /** The work, off the main thread. */
        protected abstract void doInBackground();

        /** Then, on the main thread. */
        public abstract void action(T target);
    }

    public static <T> void executeTask(final T target, final Task<T> task) {
        EXECUTOR.execute(() -> {
            task.doInBackground();
            MAIN.post(() -> task.action(target));
        });
    }
}
