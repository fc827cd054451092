package com.sydato.persistence.migration;

import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.sync.syncables.TimestampProvider;

/**
 * Builds the My Schedule row of a session, with its reminder in minutes before start.
 */
public class MyScheduleItemCreator {
    /** Status of a session the user added to the schedule. */
    public static final int STATUS_ADDED = 1;

    private final int prior;
    private final GuideEvent guideEvent;
    private final GuideProvider guideProvider;
    private final TimestampProvider timestampProvider;
    private final long received;

    public MyScheduleItemCreator(int prior, GuideEvent guideEvent, GuideProvider guideProvider,
                                 TimestampProvider timestampProvider, long received) {
        this.prior = prior;
        this.guideEvent = guideEvent;
        this.guideProvider = guideProvider;
        this.timestampProvider = timestampProvider;
        this.received = received;
    }

    /**
     * The row id is the session id, so adding a session twice replaces its row.
     */
    public MyScheduleItem toMyScheduleItem() {
        return new MyScheduleItem(
                guideEvent.getId(),
                guideProvider.getGuideId(),
                guideEvent.getId(),
                prior,
                STATUS_ADDED,
                false,
                timestampProvider.getCurrentTimeMillis(),
                received);
    }
}
