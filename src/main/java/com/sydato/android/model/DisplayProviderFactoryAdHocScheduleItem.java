/*
 * Chooses the per-day display value for an ad hoc item as DisplayProviderFactory does for a
 * session, but first turns the item's start and end instants into local times in the zone passed
 * to get, then reuses that class's day arithmetic.
 */
package com.sydato.android.model;

import com.sydato.persistence.AdHocScheduleItem;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * DisplayProviderFactory's choice for an ad hoc item (a meeting), whose times are instants read in
 * the guide's time zone.
 */
public abstract class DisplayProviderFactoryAdHocScheduleItem<T> {
    protected final LocalDate day;
    protected final int hourOffset;

    public DisplayProviderFactoryAdHocScheduleItem(LocalDate dayFuture, int hourOffset) {
        this.day = dayFuture;
        this.hourOffset = hourOffset;
    }

    protected abstract T getStandard(AdHocScheduleItem event);

    protected abstract T getFirstDay(AdHocScheduleItem event);

    protected abstract T getMiddleDay(AdHocScheduleItem event);

    protected abstract T getEndDay(AdHocScheduleItem event);

    public T get(AdHocScheduleItem event, DateTimeZone timeZone) {
        LocalDateTime start = new LocalDateTime(event.getStartTime().getTime(), timeZone);
        // A missing end makes lastDayOf fall back to the start's day, so the item counts as
        // one-day and gets the standard value.
        LocalDateTime end = event.getEndTime() == null ? null : new LocalDateTime(event.getEndTime().getTime(), timeZone);
        LocalDate first = DisplayProviderFactory.dayOf(start, hourOffset);
        // Example: with hourOffset 2, an item from 23:00 to 01:00 the next morning maps to 21:00
        // and 22:59:59.999 of the first day, so first equals last and the standard value is used.
        LocalDate last = DisplayProviderFactory.lastDayOf(start, end, hourOffset);
        if (first.equals(last)) return getStandard(event);
        if (day.equals(first)) return getFirstDay(event);
        if (day.equals(last)) return getEndDay(event);
        return getMiddleDay(event);
    }
}
