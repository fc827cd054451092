/*
 * A process-wide singleton that must be set up with initialize before get is used. Each call to
 * logSessionDurationReached adds one to the stored count and stamps the time from the injected
 * DateProvider, and the persister writes both together.
 */
package com.sydato.android.appReview.persistence;

import android.content.Context;

import com.sydato.util.DateProvider;

import org.joda.time.DateTime;

/**
 * Counts app sessions that reached the review threshold (logged by the application 45 s into a
 * session) and remembers when the last one was.
 */
public class AppReviewRequestManager {
    /**
     * A later call to initialize replaces the instance and its collaborators.
     */
    private static AppReviewRequestManager instance;

    private final DateProvider dateProvider;
    private final AppReviewDataPersister persister;

    private AppReviewRequestManager(DateProvider dateProvider, AppReviewDataPersister persister) {
        this.dateProvider = dateProvider;
        this.persister = persister;
    }

    public static void initialize(DateProvider dateProvider, AppReviewDataPersister persister) {
        instance = new AppReviewRequestManager(dateProvider, persister);
    }

    public static AppReviewRequestManager get() {
        if (instance == null) {
            throw new IllegalStateException("AppReviewRequestManager.initialize must be called first.");
        }
        return instance;
    }

    public void logSessionDurationReached(Context context) {
        DateTime now = dateProvider.now();
        // Read, add one and write back: a stored count of 2 becomes 3, with the current time in
        // milliseconds as the last session.
        persister.setQualifyingSessions(persister.getQualifyingSessionCount() + 1, now.getMillis());
    }
}
