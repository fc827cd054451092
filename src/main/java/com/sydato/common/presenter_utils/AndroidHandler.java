/*
 * Passes each runnable to a Handler on the main looper, so it runs on the main thread.
 */
package com.sydato.common.presenter_utils;

import android.os.Handler;
import android.os.Looper;

import com.sydato.rest.rest.RetrofitProvider;

/**
 * Runs request results on the main thread.
 */
public class AndroidHandler implements RetrofitProvider.Handler {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void post(Runnable runnable) {
        // Returns at once; the runnable runs later in the main queue's order.
        handler.post(runnable);
    }
}
