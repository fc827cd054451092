package com.sydato.android.model;

import com.sydato.persistence.guide.GuideEvent;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Picks the provider for the day shown (dayFuture) of a session: a one-day session gets the
 * standard one; a session over several days gets the first-day, middle-day or end-day one. A guide
 * day starts at hourOffset. The session's dates must be initialised.
 */
public abstract class DisplayProviderFactory<T> {
    protected final LocalDate day;
    protected final int hourOffset;

    public DisplayProviderFactory(LocalDate dayFuture, int hourOffset) {
        this.day = dayFuture;
        this.hourOffset = hourOffset;
    }

    protected abstract T getStandard(GuideEvent event);

    protected abstract T getFirstDay(GuideEvent event);

    protected abstract T getMiddleDay(GuideEvent event);

    protected abstract T getEndDay(GuideEvent event);

    public T get(GuideEvent event) {
        LocalDate first = dayOf(event.getGuideZonedStartTime(), hourOffset);
        LocalDate last = lastDayOf(event.getGuideZonedStartTime(), event.getGuideZonedEndTime(), hourOffset);
        if (first.equals(last)) return getStandard(event);
        if (day.equals(first)) return getFirstDay(event);
        if (day.equals(last)) return getEndDay(event);
        return getMiddleDay(event);
    }

    static LocalDate dayOf(LocalDateTime time, int hourOffset) {
        return time.minusHours(hourOffset).toLocalDate();
    }

    /** The guide day an event ends on; an end exactly at a day's start stays on the day before. */
    static LocalDate lastDayOf(LocalDateTime start, LocalDateTime end, int hourOffset) {
        if (end == null || !end.isAfter(start)) return dayOf(start, hourOffset);
        return end.minusHours(hourOffset).minusMillis(1).toLocalDate();
    }
}
