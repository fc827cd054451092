/*
 * Builds the description text for schedule entries. Each factory has one method per day position
 * that picks a provider from the event. All-day events, middle days and the first day of a
 * multi-day event get DateSpan, which shows a day count. The other cases get EndTime, which shows
 * the end in words. get() then receives start, end, the displayed day and the time zone; the
 * date-based providers return null when there is no end. Neither factory returns UntilDate or
 * AllDay.
 */
package com.sydato.android.model;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.android.util.IdiomaticDateString;
import com.sydato.android.util.ScheduleFormatDateTime;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.util.DateUtil;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Provides the description value for display, in what ever format necessary.
 */
public abstract class DescriptionProvider implements DisplayProvider<String> {

    /**
     * Works on GuideEvent; the hour offset goes to the base factory and is also kept to build each
     * provider.
     */
    public static class Factory extends DisplayProviderFactory<DescriptionProvider> {
        private final Context context;
        private final int hourOffset;

        public Factory (LocalDate dayFuture, int hourOffset, Context context) {
            super(dayFuture, hourOffset);
            this.context = context;
            this.hourOffset = hourOffset;
        }

        @Override
        protected DescriptionProvider getStandard(GuideEvent event) {
            if (event.getAllDay()) {
                return new DateSpan(context, hourOffset);
            } else {
                return new EndTime(context, hourOffset);
            }
        }

        @Override
        protected DescriptionProvider getFirstDay(GuideEvent event) {
            // A timed event that ScheduleUtil does not count as multi-day under the hour offset
            // shows its end time instead of a day count.
            if (ScheduleUtil.isMultiDayEvent(hourOffset, event)) {
                return new DateSpan(context, hourOffset);
            }
            return new EndTime(context, hourOffset);
        }

        @Override
        protected DescriptionProvider getMiddleDay(GuideEvent event) {
            return new DateSpan(context, hourOffset);
        }

        @Override
        protected DescriptionProvider getEndDay(GuideEvent event) {
            if (event.getAllDay()) {
                return new DateSpan(context, hourOffset);
            } else {
                return new EndTime(context, hourOffset);
            }
        }
    }

    /**
     * Makes the same choice as Factory for each day position, but for AdHocScheduleItem, so both
     * factories give an event the same provider on the same kind of day.
     */
    public static class AdHocScheduleFactory extends DisplayProviderFactoryAdHocScheduleItem<DescriptionProvider> {
        private final Context context;
        private final int hourOffset;

        public AdHocScheduleFactory(LocalDate dayFuture, int hourOffset, Context context) {
            super(dayFuture, hourOffset);
            this.context = context;
            this.hourOffset = hourOffset;
        }

        @Override
        public DescriptionProvider getStandard(AdHocScheduleItem event) {
            if (event.getAllDay()) {
                return new DateSpan(context, hourOffset);
            } else {
                return new EndTime(context, hourOffset);
            }
        }

        @Override
        public DescriptionProvider getFirstDay(AdHocScheduleItem event) {
            if (ScheduleUtil.isMultiDayEvent(hourOffset, event)) {
                return new DateSpan(context, hourOffset);
            }
            return new EndTime(context, hourOffset);
        }

        @Override
        public DescriptionProvider getMiddleDay(AdHocScheduleItem event) {
            return new DateSpan(context, hourOffset);
        }

        @Override
        public DescriptionProvider getEndDay(AdHocScheduleItem event) {
            if (event.getAllDay()) {
                return new DateSpan(context, hourOffset);
            } else {
                return new EndTime(context, hourOffset);
            }
        }
    }

    /**
     * A DescriptionProvider that returns the end date and time of the event in words.
     */
    public static class EndTime extends DescriptionProvider {
        private final Context context;
        private final int hourOffset;

        public EndTime(Context context, int hourOffset) {
            this.context = context;
            this.hourOffset = hourOffset;
        }

        @Override
        public String get(LocalDateTime start, LocalDateTime end, LocalDate day, DateTimeZone tz) {
            // A missing end gives null rather than an exception.
            if (end == null) {
                return null;
            }
            // new LocalDate() is taken on every call, so the wording is relative to the date when
            // get runs, not the date when the provider was built.
            return new IdiomaticDateString(
                    context,
                    end,
                    day,
                    tz,
                    new LocalDate(),
                    new ScheduleFormatDateTime(), hourOffset
            ).getDateTimeStringWithWords();
        }
    }

    /**
     * Returns the number of days the event spans, counted with the hour offset.
     */
    public static class DateSpan extends DescriptionProvider {
        private final Context context;
        private final int hourOffset;

        public DateSpan(Context context, int hourOffset) {
            this.context = context;
            this.hourOffset = hourOffset;
        }

        @Override
        public String get(LocalDateTime start, LocalDateTime end, LocalDate day, DateTimeZone tz) {
            if (end == null) {
                return null;
            }

            // Example: if getDaysBetween returns 2, days is 3, and a result of 0 still gives one
            // day.
            int days = DateUtil.getDaysBetween(start, end, hourOffset) + 1;
            // days both selects the TIME_DAYS plural form and fills in its number.
            return context.getResources().getQuantityString(R.plurals.TIME_DAYS, days, days);
        }
    }

    /**
     * Returns the end date of the event in words.
     */
    public static class UntilDate extends DescriptionProvider {
        private final Context context;
        private final int hourOffset;

        public UntilDate(Context context, int hourOffset) {
            this.context = context;
            this.hourOffset = hourOffset;
        }

        @Override
        public String get(LocalDateTime start, LocalDateTime end, LocalDate day, DateTimeZone tz) {
            if (end == null) {
                return null;
            }
            // Uses the same inputs as EndTime but asks only for the date in words, without a time.
            return new IdiomaticDateString(
                    context,
                    end,
                    day,
                    tz,
                    new LocalDate(),
                    new ScheduleFormatDateTime(), hourOffset
            ).getDateStringWithWords();
        }
    }

    /**
     * Returns a generic "all day event" string.
     */
    public static class AllDay extends DescriptionProvider {
        private final Context context;

        public AllDay(Context context) {
            this.context = context;
        }

        @Override
        public String get(LocalDateTime start, LocalDateTime end, LocalDate day, DateTimeZone tz) {
            // Ignores all of its arguments, so unlike the other providers it returns text even
            // when end is null.
            return context.getString(R.string.ALL_DAY_EVENT);
        }
    }
}
