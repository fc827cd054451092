package com.sydato.persistence.guideset.guide;

import android.app.Application;
import android.content.BroadcastReceiver;

import com.sydato.persistence.GuideBundle;

/**
 * A guide whose bundle is still being downloaded: listed in the guide set, but not openable.
 */
public class GuideDownloading extends Guide {
    public GuideDownloading(GuideBundle bundle, GuideSummary summary, Application application,
                            Class<? extends BroadcastReceiver> eventReminderReceiver) {
        super(bundle, summary, application, eventReminderReceiver);
    }
}
