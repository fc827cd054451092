/*
 * Opens the system share chooser for a plain-text subject and body taken from a Shareable, and
 * queues its tracking event each time share is called.
 */
package com.sydato.module_common;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEvent;

/**
 * Tool for sharing data using native share dialog.
 */
public class Sharer {

    private final Context context;

    public Sharer(Context context) {
        this.context = context;
    }

    public interface Shareable {
        String getShareMessage();
        String getTitle();
        String getContent();
        TrackerEvent getTrackerEvent();

        long getGuideOwnerId();
    }

    public void share(Shareable shareable) {
        // A null Shareable throws instead of being ignored.
        if (shareable == null) {
            throw new RuntimeException("Shareable cannot be null.");
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
        intent.putExtra(Intent.EXTRA_SUBJECT, shareable.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, shareable.getContent());

        // The event is queued before the chooser opens, so it is recorded even when no app can
        // handle the share.
        AnalyticsTrackerUtil.enqueueTrackingEvent(shareable.getTrackerEvent(), shareable.getGuideOwnerId());

        Intent chooser = Intent.createChooser(intent, shareable.getShareMessage());

        // The plain ACTION_SEND intent is resolved, not the chooser. When no installed app accepts
        // text/plain, a toast is shown instead of starting the chooser.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(chooser);
        }
        else {
            Toast.makeText(context, R.string.NO_APP_FOUND, Toast.LENGTH_LONG).show();
        }
    }

}
