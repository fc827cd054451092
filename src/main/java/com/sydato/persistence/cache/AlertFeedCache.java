package com.sydato.persistence.cache;

import android.content.Context;

import com.sydato.models.feed.ActivityFeedEvent;

/**
 * The alert feed events of one user, each under its id, with their read state.
 */
public final class AlertFeedCache extends PaperCache<ActivityFeedEvent> {

    private static final String DB_NAME = "alert_feed:";

    public AlertFeedCache(Context context, int userId) {
        super(context, DB_NAME + userId);
    }

    @Override
    protected String generateKey(ActivityFeedEvent event) {
        return String.valueOf(event.getId());
    }

    /** Stores the fetched events, replacing the stored ones with the same ids. */
    public void updateCache(java.util.List<ActivityFeedEvent> events) {
        write(events);
    }

    public void markAllAsRead() {
        for (ActivityFeedEvent event : readAll()) {
            event.setRead(true);
            write(event);
        }
    }

    public int getUnreadCount() {
        int unread = 0;
        for (ActivityFeedEvent event : readAll()) {
            if (!event.isRead()) {
                unread++;
            }
        }
        return unread;
    }
}
