/*
 * Turns each analytics event into a JSON record holding the event name, timestamp and properties.
 * It hands that record to a KinesisRecorder, which stores it under files/kinesis until it is sent
 * to the stream named by a string resource. All recorder work runs on one background thread, which
 * also owns the count of records saved since the last submit. Records go out once ten have been
 * saved or when submitAllRecords is called.
 */
package com.sydato.android.controller.analytics;

import android.content.Context;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;
import com.amazonaws.regions.Regions;
import com.google.gson.JsonObject;
import com.sydato.analytics.AnalyticsTracker;
import com.sydato.analytics.TrackerEvent;
import com.sydato.android.R;
import com.sydato.rest.rest.RetrofitProvider;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends analytics events to the Kinesis stream: each event is saved as a JSON record on disk off
 * the main thread, and saved records are submitted in batches.
 */
public class KinesisTracker implements AnalyticsTracker {
    /**
     * Example: the tenth trackEvent after a submit saves its record, brings the count to 10,
     * resets it and submits all stored records.
     */
    private static final int RECORDS_PER_SUBMIT = 10;

    private final KinesisRecorder recorder;
    private final String streamName;
    /**
     * One thread runs the tasks in order, so unsubmitted needs no locking, and disk and network
     * work stays off the caller's thread.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private int unsubmitted = 0;

    public KinesisTracker(Context context) {
        this.streamName = context.getString(R.string.kinesis_stream_name);
        this.recorder = new KinesisRecorder(new File(context.getFilesDir(), "kinesis"), Regions.US_EAST_1,
                new AWSCredentialsProvider() {
                    @Override
                    public AWSCredentials getCredentials() {
                        return new AnonymousAWSCredentials();
                    }

                    @Override
                    public void refresh() {
                    }
                });
    }

    static String toRecord(TrackerEvent event) {
        // The shared Gson serializes the properties the same way the REST layer does;
        // getAsJsonObject throws when they do not become a JSON object.
        JsonObject properties = RetrofitProvider.getGson().toJsonTree(event.getProperties()).getAsJsonObject();
        JsonObject record = new JsonObject();
        record.addProperty("event", event.getEventName());
        record.addProperty("timestamp", event.getCreatedAt());
        record.add("properties", properties);
        return record.toString();
    }

    @Override
    public void trackEvent(TrackerEvent event) {
        // The record is built on the caller's thread, so the event is read before the task runs.
        final String record = toRecord(event);
        executor.execute(() -> {
            recorder.saveRecord(record, streamName);
            if (++unsubmitted >= RECORDS_PER_SUBMIT) {
                unsubmitted = 0;
                recorder.submitAllRecords();
            }
        });
    }

    /**
     * Submits every saved record now, e.g. when the app leaves the screen.
     */
    public void submitAllRecords() {
        executor.execute(() -> {
            // The count is reset as well, so the next automatic submit comes ten saved records
            // after this one.
            unsubmitted = 0;
            recorder.submitAllRecords();
        });
    }
}
