/*
 * Declares the times, capacity and registration rules a session exposes. Guide-zoned times come as
 * LocalDateTime with no zone attached, while user-zoned times are DateTime, except the local
 * registration start.
 */
package com.sydato.persistence.guide.details.session;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

/**
 * A session with times and, when capacity is limited, registration rules.
 */
public interface LimitedEvent {
    LocalDateTime getGuideZonedStartTime();

    LocalDateTime getGuideZonedEndTime();

    DateTime getUserZonedStartTime();

    DateTime getUserZonedEndTime();

    LocalDateTime getUserZonedLocalRegistrationStartTime();

    DateTime getUserZonedRegistrationEndTime();

    DateTime getUserZonedRegistrationStartTime();

    Integer getMaxCapacity();

    Integer getRegisteredAttendees();

    Boolean getWaitlist();

    Boolean getRegistrationRequired();
}
