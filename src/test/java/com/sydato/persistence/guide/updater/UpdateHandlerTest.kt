/*
 * Drives UpdateHandler's send methods and records which UpdateControllerListener callbacks arrive,
 * together with their guide id. handler builds a guide from a summary with id "7", so each
 * per-guide call should report 7. The list is read only after the main looper has been idled, so
 * anything the handler posted there has run by then.
 */
package com.sydato.persistence.guide.updater

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sydato.android.app.receiver.EventAlertAlarm
import com.sydato.persistence.GuideBundle
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.persistence.guideset.guide.GuideSummary
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateHandlerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val calls = mutableListOf<String>()
    /**
     * Each callback appends one string, so the order of the list is the order of delivery.
     */
    private val listener = object : UpdateController.UpdateControllerListener {
        override fun onNoUpdateAvailable(guideId: Int) { calls += "none $guideId" }
        override fun onProgress(guideId: Int, progress: Int, total: Int) { calls += "progress $guideId $progress/$total" }
        override fun onFinished(guideId: Int) { calls += "finished $guideId" }
        override fun onError(guideId: Int) { calls += "error $guideId" }
        override fun onUpdateStarted(guideId: Int) { calls += "started $guideId" }
        override fun onAppUpdateNeeded() { calls += "app update" }
    }

    private fun handler(): UpdateHandler {
        val summary = GuideSummary().apply {
            productIdentifier = "guide-7"
            // The summary's string id "7" is what the callbacks report as the int guideId.
            id = "7"
        }
        val guide = Guide(GuideBundle("guide-7", context), summary, null, EventAlertAlarm::class.java)
        return UpdateHandler(guide, context, EventAlertAlarm::class.java, listener)
    }

    @Test
    fun noUpdateReachesTheListenerOnlyAsNoUpdate() {
        // One no-update report must yield just the none call, with no finished or error call
        // alongside it.
        handler().sendOnNoUpdateAvailable()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("none 7"), calls)
    }

    @Test
    fun availableUpdateReportsStartThenProgressInOrder() {
        val handler = handler()
        handler.sendOnUpdatedStarted()
        handler.sendOnProgress(3, 10)
        // The app-update call carries no guide id, so its entry is fixed text.
        handler.sendOnAppUpdateNeeded()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("started 7", "progress 7 3/10", "app update"), calls)
    }
}
