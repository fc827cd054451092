/*
 * Tests small utilities: HashUtil's MD5 hex, TimeUtil's relative span for a slightly future date,
 * DateUtil's parsing of builder timestamps into a guide's zone, and TimeZoneUtil's handling of a
 * wall-clock time that a daylight-saving jump skips.
 */
package com.sydato.util

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.util.Calendar
import java.util.Date
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun hashIsLowercaseHexMd5() {
        // The expected value is the well-known MD5 digest of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", HashUtil.hashString("abc"))
    }

    @Test
    fun aFewSecondsAheadReadsJustNow() {
        val date = Date(System.currentTimeMillis() + 20_000)
        // A date 20 seconds ahead still reads as just now rather than as a future phrase.
        assertEquals(context.getString(R.string.JUST_NOW), TimeUtil.getRelativeTimeSpanString(context, date))
    }

    @Test
    fun lockedBuilderTimeShowsTheGuideWallClock() {
        // 15:00 UTC is 10:00 in Chicago at UTC-5 on that day. Reading the hour in the default zone
        // checks that the locked Date shows Chicago's wall-clock hour.
        val date = DateUtil.builderTimeToDate("2024-03-12T15:00:00.000000+0000", "America/Chicago", true)!!
        assertEquals(10, Calendar.getInstance().apply { time = date }.get(Calendar.HOUR_OF_DAY))
        // An unparseable string gives null instead of throwing.
        assertNull(DateUtil.builderTimeToDate("not a time", "America/Chicago", true))
    }

    @Test
    fun wallClockTimeSkippedByDstMovesForward() {
        val chicago = DateTimeZone.forID("America/Chicago")
        // Chicago clocks jump from 2:00 to 3:00 that night, so 2:30 does not exist. It is moved
        // forward by the one-hour gap to 3:30 instead of failing.
        val dt = TimeZoneUtil.addTimeZoneToDateTime(LocalDateTime(2024, 3, 10, 2, 30), chicago)
        assertEquals(LocalDateTime(2024, 3, 10, 3, 30), dt.toLocalDateTime())
    }
}
