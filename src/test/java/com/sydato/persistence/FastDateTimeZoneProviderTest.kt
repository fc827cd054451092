/*
 * Checks that zones from FastDateTimeZoneProvider keep the real rules from the platform's zone
 * data: offsets in winter and summer, the next transition and the skipped local hour. An unknown
 * id gives null rather than some default zone.
 */
package com.sydato.persistence

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FastDateTimeZoneProviderTest {
    @Test
    fun zonesKeepThePlatformsDaylightSavingRules() {
        val provider = FastDateTimeZoneProvider()
        val chicago = provider.getZone("America/Chicago")

        // 3_600_000 ms is one hour, so the winter offset is UTC-6 and the summer offset is UTC-5.
        assertEquals(-6 * 3_600_000, chicago.getOffset(DateTime(2024, 1, 15, 12, 0, DateTimeZone.UTC)))
        assertEquals(-5 * 3_600_000, chicago.getOffset(DateTime(2024, 7, 15, 12, 0, DateTimeZone.UTC)))
        // Clocks spring forward at 2:00 local (8:00 UTC) on 10 March 2024, so 2:30 never happens.
        assertEquals(DateTime(2024, 3, 10, 8, 0, DateTimeZone.UTC).millis,
            chicago.nextTransition(DateTime(2024, 1, 1, 0, 0, DateTimeZone.UTC).millis))
        // A local time inside the skipped hour is reported as a gap.
        assertTrue(chicago.isLocalDateTimeGap(LocalDateTime(2024, 3, 10, 2, 30)))
        assertNull(provider.getZone("Not/AZone"))
    }
}
