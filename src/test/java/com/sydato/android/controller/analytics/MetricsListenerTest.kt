/*
 * Checks that download events reach the tracker with the right properties. A lambda replaces the
 * analytics tracker before each test and records every event sent. One test downloads a guide the
 * way home does and inspects its GuideDownload event. The other queues an event by hand, then
 * posts a save failure and a deletion on the default EventBus. Only a single event must reach the
 * tracker, and the queue entry must be gone afterwards.
 */
package com.sydato.android.controller.analytics

import android.os.Looper
import com.sydato.analytics.AnalyticsTrackerFactory
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEvent
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.app.FromStart
import com.sydato.persistence.events.GuideDeleted
import com.sydato.persistence.events.GuideSaveFailed
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A guide downloaded as home does it records its GuideDownload event with the download's
 * duration; a download event queued for a guide is sent as not completed when the save fails.
 */
@RunWith(RobolectricTestRunner::class)
class MetricsListenerTest {
    /**
     * Every event sent to the tracker during a test, in the order sent.
     */
    private val tracked = mutableListOf<TrackerEvent>()

    @Before
    fun setUp() {
        AnalyticsTrackerFactory.getInstance().setTracker { tracked.add(it) }
    }

    @After
    fun tearDown() {
        // The tracker is shared by the whole process, so it is cleared to stop later tests writing
        // into this list.
        AnalyticsTrackerFactory.getInstance().setTracker(null)
    }

    @Test
    fun aDownloadedGuideRecordsItsDownloadEventWithItsDuration() {
        FromStart.openGuide(57, "Expo")

        val downloads = tracked.filter { it.eventName == "GuideDownload" }
        assertEquals(1, downloads.size)
        assertEquals(57, downloads[0].properties["guide_id"])
        assertEquals(true, downloads[0].properties["did_complete"])
        assertTrue(downloads[0].properties["download_duration"] is Double)
        // The key is the guide id in lowercase hex, zero-padded to 40 characters, so 57 becomes 38
        // zeros followed by "39"; it must be dequeued once sent.
        assertFalse(AnalyticsTrackerUtil.isTrackingEventQueued("%040x".format(57)))
    }

    @Test
    fun failedSaveSendsTheQueuedDownloadAsNotCompletedOnce() {
        // The event is queued as completed so the test can see the failure change it to false.
        AnalyticsTrackerUtil.enqueueTrackingEvent("guide-a",
            TrackerEventBuilder().setEvent("GuideDownload").addProperty("did_complete", true).build())

        // A deletion follows the failure; it must not send the same queued event a second time.
        EventBus.getDefault().post(GuideSaveFailed("guide-a", 12))
        EventBus.getDefault().post(GuideDeleted("guide-a"))
        // Idling the main looper runs any subscriber work posted to the main thread before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, tracked.size)
        assertEquals("GuideDownload", tracked[0].eventName)
        // A save failure overrides the queued did_complete value with false.
        assertEquals(false, tracked[0].properties["did_complete"])
        assertFalse(AnalyticsTrackerUtil.isTrackingEventQueued("guide-a"))
    }
}
