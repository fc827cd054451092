package com.sydato.android.billing

import android.os.Looper
import com.sydato.android.app.AppProcessReset
import com.sydato.android.app.GuidebookApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Billing pings through the app's own manager against the backend stand-in the app is pointed at. */
@RunWith(RobolectricTestRunner::class)
class BillingManagerTest {
    private val backend = AppProcessReset.backend()!!

    private fun awaitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun sessionPingIsSignedRecordedAndKeptUntilAccepted() {
        val manager = GuidebookApplication.BILLING_MANAGER
        // No key yet: the app's manager registers at its start, then sends the cached ping signed
        // with the new key.
        awaitUntil { manager.keyProvider.hasKey() }
        manager.onSessionStart("guide-a", "space-1")
        awaitUntil { manager.pingProvider.pings.isEmpty() }
        val recorded = backend.store().all("billing-pings")
        assertEquals(1, recorded.size)
        assertEquals("guide-a", recorded[0].get("product_identifier").asString)
        assertEquals("space-1", recorded[0].get("space_uid").asString)
        assertEquals(1, backend.store().all("billing-devices").size)

        // With the service down the ping stays cached, and goes out on the next send.
        backend.stop()
        manager.onSessionStart("guide-b", "space-1")
        awaitUntil(1_500) { false }
        assertEquals(1, manager.pingProvider.pings.size)

        backend.restart()
        manager.sendCachedPings()
        awaitUntil { manager.pingProvider.pings.isEmpty() }
        assertTrue(manager.pingProvider.pings.isEmpty())
        assertEquals(listOf("guide-a", "guide-b"),
            backend.store().all("billing-pings").map { it.get("product_identifier").asString })
        assertEquals(1, backend.store().all("billing-devices").size)
    }
}
