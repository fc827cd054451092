/*
 * Runs legacy requests in the order they are queued, one at a time on a single background thread,
 * and posts each outcome to RetrofitProvider's handler, which calls the request's onSuccess or
 * onError. The pending futures let clear cancel what is still waiting or running.
 */
package com.sydato.rest;

import com.sydato.models.LegacyErrorResponse;
import com.sydato.rest.rest.RetrofitProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import retrofit2.Response;

/**
 * Runs legacy requests one after another on a background thread and hands their results to
 * RetrofitProvider's handler. clear() drops the requests not yet answered.
 */
public class RequestQueue {

    private static RequestQueue instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<Future<?>> pending = new ArrayList<>();

    public static synchronized RequestQueue getInstance() {
        if (instance == null) {
            instance = new RequestQueue();
        }
        return instance;
    }

    public synchronized <T> void queue(final LegacyRequest<T> request) {
        // Finished futures are dropped first, so the list only holds requests still waiting or
        // running.
        pending.removeIf(Future::isDone);
        pending.add(executor.submit(() -> run(request)));
    }

    /**
     * Cancels every queued request; none of them reports a result.
     */
    public synchronized void clear() {
        for (Future<?> future : pending) {
            // Passing true interrupts a request that is running; one still waiting never starts.
            future.cancel(true);
        }
        pending.clear();
    }

    private <T> void run(final LegacyRequest<T> request) {
        Runnable result;
        try {
            final Response<T> response = request.createCall().execute();
            if (response.isSuccessful()) {
                result = () -> request.onSuccess(response.body());
            } else {
                // A non-2xx reply becomes an error whose message is the code and reason, e.g. "404
                // Not Found".
                result = () -> request.onError(new Error(response.code() + " " + response.message()));
            }
        } catch (IOException | RuntimeException e) {
            result = () -> request.onError(new Error(e.getMessage()));
        }
        // A request cancelled while its call was in flight has been interrupted, so its outcome is
        // dropped here instead of being delivered.
        if (!Thread.currentThread().isInterrupted()) {
            RetrofitProvider.getHandler().post(result);
        }
    }

    /**
     * A failed request or a response other than 2xx.
     */
    private static class Error extends LegacyErrorResponse {
        Error(String message) {
            super(message);
        }

        @Override
        public TYPE getType() {
            return TYPE.UNKNOWN;
        }

        @Override
        public int getStringId() {
            return 0;
        }
    }
}
