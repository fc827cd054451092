package com.sydato.android.network;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work run off the main thread: execute() runs on a background thread, then onPostExecute() runs
 * on the main thread with the result available through getResult().
 */
public abstract class Task<T> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile T result;

    /**
     * Thrown by execute() to stop the task; onPostExecute is then not called.
     */
    public static class Cancelled extends Exception {
    }

    protected abstract T execute() throws Cancelled;

    protected void onPostExecute() {
    }

    public T getResult() {
        return result;
    }

    public boolean hasResult() {
        return result != null;
    }

    /**
     * Runs execute() on the background pool, then posts onPostExecute to the main thread.
     */
    public void queue() {
        EXECUTOR.execute(() -> {
            try {
                result = execute();
            } catch (Cancelled cancelled) {
                return;
            }
            MAIN.post(this::onPostExecute);
        });
    }
}
