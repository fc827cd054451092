/*
 * Checks that foregrounding the web screen starts a timed session only when a "BannerTapped" event
 * is waiting in AnalyticsTrackerUtil's queue. The session callback mirrors started and completed
 * sessions into a list, so the list shows which sessions are open. A background call must end the
 * session that the foreground call started.
 */
package com.sydato.android.controller.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.app.activity.WebActivity;
import com.sydato.persistence.TrackedSession;
import com.sydato.persistence.TrackedSessionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityTrackingProcessorTest {

    /**
     * The queue in AnalyticsTrackerUtil is static, so a leftover event would affect the next test.
     */
    @After
    public void dropQueuedEvent() {
        AnalyticsTrackerUtil.dequeueTrackingEvent("BannerTapped");
    }

    @Test
    public void theWebScreenTimesABannerTapOnlyWhenOneIsQueued() {
        // Holds the uuids of sessions started and not yet completed.
        List<String> running = new ArrayList<>();
        ActivityTrackingProcessor processor = new ActivityTrackingProcessor(new TrackedSessionManager(
                new TrackedSessionManager.SessionCallback() {
                    @Override
                    public void onSessionStarted(TrackedSession session) {
                        running.add(session.getUuid());
                    }

                    @Override
                    public void onSessionComplete(TrackedSession session, Bundle options) {
                        running.remove(session.getUuid());
                    }
                }));
        // get() without setup() gives an activity that is only constructed; the processor needs
        // only its type.
        WebActivity web = Robolectric.buildActivity(WebActivity.class).get();

        // Nothing is queued, so no session starts.
        processor.processActivityForeground(web, null);
        assertTrue(running.isEmpty());

        AnalyticsTrackerUtil.enqueueTrackingEvent("BannerTapped", new TrackerEventBuilder().setEvent("BannerTapped").build());
        processor.processActivityForeground(web, null);
        // The started session's uuid is the queued event's key.
        assertEquals(Collections.singletonList("BannerTapped"), running);

        // Backgrounding completes the session and removes it from the list.
        processor.processActivityBackground(web, null);
        assertTrue(running.isEmpty());
    }
}
