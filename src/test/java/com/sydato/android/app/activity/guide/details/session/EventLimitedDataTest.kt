/*
 * Checks EventLimitedData's capacity flags and registration-window flags against an anonymous
 * LimitedEvent built by session(). Times are relative to DateTime.now(), so each case sits minutes
 * or days away from the boundary it tests, far enough that the test run cannot cross it.
 */
package com.sydato.android.app.activity.guide.details.session

import com.sydato.persistence.guide.details.session.LimitedEvent
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Whether a limited session can be registered for, is full, or has not opened yet. */
class EventLimitedDataTest {

    /**
     * The session's user-zoned start defaults to two days ahead and it lasts one hour. Guide-zoned
     * times are null, and waitlist and registration-required are fixed at true; only capacity, the
     * registered count and the registration bounds vary.
     */
    private fun session(
        capacity: Int?,
        registered: Int?,
        registrationStart: DateTime? = null,
        registrationEnd: DateTime? = null,
        start: DateTime = DateTime.now().plusDays(2),
    ) = object : LimitedEvent {
        override fun getGuideZonedStartTime(): LocalDateTime? = null
        override fun getGuideZonedEndTime(): LocalDateTime? = null
        override fun getUserZonedStartTime() = start
        override fun getUserZonedEndTime(): DateTime = start.plusHours(1)
        override fun getUserZonedLocalRegistrationStartTime(): LocalDateTime? = registrationStart?.toLocalDateTime()
        override fun getUserZonedRegistrationEndTime() = registrationEnd
        override fun getUserZonedRegistrationStartTime() = registrationStart
        override fun getMaxCapacity() = capacity
        override fun getRegisteredAttendees() = registered
        override fun getWaitlist() = true
        override fun getRegistrationRequired() = true
    }

    @Test
    fun openSpacesCountDownToFullOnlyWhenCapped() {
        // Capacity 10 with 7 registered leaves 3 spaces. With 12 registered against 10 the session
        // counts as full, and openSpaces is 0 rather than -2.
        assertEquals(3, EventLimitedData(session(10, 7)).openSpaces)
        assertFalse(EventLimitedData(session(10, 7)).isEventFull)
        assertTrue(EventLimitedData(session(10, 12)).isEventFull)
        assertEquals(0, EventLimitedData(session(10, 12)).openSpaces)
        // A capacity of 0, or no capacity at all, is not treated as full, even with 12 registered.
        assertFalse(EventLimitedData(session(0, 12)).isEventFull)
        assertFalse(EventLimitedData(session(null, null)).isEventFull)
    }

    @Test
    fun registrationWindowDecidesWhetherUsersCanRegister() {
        // Registration opens tomorrow: users cannot register yet, although the event is still
        // ahead and registration is not over.
        val notOpen = EventLimitedData(session(10, 0, registrationStart = DateTime.now().plusDays(1)))
        assertFalse(notOpen.canRegister)
        assertTrue(notOpen.isEventInFuture && !notOpen.isEventRegistrationOver)

        assertTrue(EventLimitedData(session(10, 0, registrationStart = DateTime.now().minusDays(1))).canRegister)

        // Registration ended a minute ago, so it is over and users cannot register.
        val closed = EventLimitedData(session(10, 0, registrationEnd = DateTime.now().minusMinutes(1)))
        assertFalse(closed.canRegister)
        assertTrue(closed.isEventRegistrationOver)

        // No registration bounds are set, but the session began five minutes ago, so registering
        // is refused.
        val started = EventLimitedData(session(10, 0, start = DateTime.now().minusMinutes(5)))
        assertFalse(started.canRegister)
    }
}
