package com.google.android.gms.pay;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for the Google Pay API client of play-services-pay (no version of it is served to this
 * build). Only the members the app calls. See {@link Pay} for what it answers.
 */
public interface PayClient {
    Task<Integer> getPayApiAvailabilityStatus(int requestType);

    void savePasses(String json, Activity activity, int requestCode);
}
