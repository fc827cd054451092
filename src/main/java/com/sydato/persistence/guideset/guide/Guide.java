/*
 * Wraps one guide on the device: identity, name and access flags are read from its GuideSummary,
 * and the database path from its GuideBundle. The database is opened on the first getDatabase call
 * and then kept and handed to every later caller.
 */
package com.sydato.persistence.guideset.guide;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;

import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideDatabase;

/**
 * A guide on this device: its bundle (files and database) and its summary.
 */
public class Guide {
    private final GuideBundle bundle;
    private final GuideSummary summary;
    private final Application application;
    private final Class<? extends BroadcastReceiver> eventReminderReceiver;
    /**
     * Null until the first getDatabase call; read and written only under the object's lock.
     */
    private GuideDatabase database;

    public Guide(GuideBundle bundle, GuideSummary summary, Application application,
                 Class<? extends BroadcastReceiver> eventReminderReceiver) {
        this.bundle = bundle;
        this.summary = summary;
        this.application = application;
        this.eventReminderReceiver = eventReminderReceiver;
    }

    public GuideBundle getBundle() {
        return bundle;
    }

    public GuideSummary getSummary() {
        return summary;
    }

    public String getProductIdentifier() {
        return summary.productIdentifier;
    }

    /**
     * The numeric guide id; -1 when the summary has none.
     */
    /** The guide's id, as getGuideId. */
    public int getId() {
        return getGuideId();
    }

    public int getGuideId() {
        try {
            // summary.id is text: "42" gives 42, while null or non-numeric text such as "abc"
            // makes parseInt throw NumberFormatException, and -1 is returned.
            return Integer.parseInt(summary.id);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getName() {
        return summary.name;
    }

    public long getOwnerId() {
        return summary.ownerId;
    }

    public boolean getInviteOnly() {
        return summary.inviteOnly;
    }

    public boolean getLoginRequired() {
        return summary.loginRequired;
    }

    public boolean getIsPreview() {
        return summary.isPreview;
    }

    public String getDatabasePath() {
        return bundle.getDatabasePath();
    }

    /**
     * The guide's database, opened once and shared by every caller.
     */
    public synchronized GuideDatabase getDatabase(Context context) {
        // The method is synchronized on the guide so two threads calling it at once still create
        // only one GuideDatabase.
        if (database == null) {
            // The application is preferred as the database's context; the caller's context is used
            // only when the guide was built without an application.
            database = new GuideDatabase(getDatabasePath(), application != null ? application : context, eventReminderReceiver);
        }
        return database;
    }
}
