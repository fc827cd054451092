package com.sydato.android.app.activity.guide.details.session;

import androidx.annotation.Nullable;

import com.sydato.persistence.guide.details.session.LimitedEvent;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * The registration state of a session with limited capacity, read from its stored data (times in
 * the user's zone, so the session's dates must be initialised first) against the current time.
 */
public class EventLimitedData {

    private final LimitedEvent event;

    public EventLimitedData(LimitedEvent event) {
        this.event = event;
    }

    public boolean getRegistrationRequired() {
        return Boolean.TRUE.equals(event.getRegistrationRequired());
    }

    /** The session's capacity; 0 or less means no cap. */
    public int getMaxCapacity() {
        return event.getMaxCapacity() == null ? 0 : event.getMaxCapacity();
    }

    public int getOpenSpaces() {
        int registered = event.getRegisteredAttendees() == null ? 0 : event.getRegisteredAttendees();
        return Math.max(0, getMaxCapacity() - registered);
    }

    public boolean isEventFull() {
        return getMaxCapacity() > 0 && getOpenSpaces() == 0;
    }

    public boolean getWaitList() {
        return Boolean.TRUE.equals(event.getWaitlist());
    }

    /** When registration opens; null when it is open from the start. */
    @Nullable
    public DateTime getEventRegistrationTime() {
        return event.getUserZonedRegistrationStartTime();
    }

    /** Registration ends at its own end time, else when the session starts. */
    public boolean isEventRegistrationOver() {
        DateTime end = event.getUserZonedRegistrationEndTime() != null
                ? event.getUserZonedRegistrationEndTime() : event.getUserZonedStartTime();
        return end != null && end.isBeforeNow();
    }

    /** True while the registration window is open. */
    public boolean getCanRegister() {
        DateTime start = getEventRegistrationTime();
        return (start == null || !start.isAfterNow()) && !isEventRegistrationOver();
    }

    public boolean isEventInFuture() {
        DateTime start = event.getUserZonedStartTime();
        return start != null && start.isAfterNow();
    }

    public boolean isEventOver() {
        DateTime end = event.getUserZonedEndTime();
        return end != null && end.isBeforeNow();
    }

    /** Registration has not opened yet but opens later today. */
    public boolean isRegistrationOpeningToday() {
        DateTime start = getEventRegistrationTime();
        return start != null && start.isAfterNow()
                && start.toLocalDate().equals(LocalDate.now(start.getZone()));
    }
}
