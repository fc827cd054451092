package com.sydato.android.model;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * A value shown for one day of an event (its header, start label or description), from the
 * event's start and end, the day shown and the guide's time zone.
 */
public interface DisplayProvider<T> {
    T get(LocalDateTime start, LocalDateTime end, LocalDate day, DateTimeZone timeZone);
}
