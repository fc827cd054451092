package com.sydato.android.model;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.persistence.guide.GuideEvent;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Provides the header value for display, in what ever format necessary.
 */
public abstract class HeaderProvider implements DisplayProvider<Header> {

    public static class Factory extends DisplayProviderFactory<HeaderProvider> {
        private final Context context;

        public Factory (LocalDate dayFuture, int hourOffset, Context context) {
            super(dayFuture, hourOffset);
            this.context = context;
        }

        @Override
        public HeaderProvider getStandard(GuideEvent event) {
            if (event.getAllDay()) {
                return new AllDay(context);
            } else {
                return new Time(context);
            }
        }

        @Override
        public HeaderProvider getFirstDay(GuideEvent event) {
            if (event.getAllDay()) {
                return new AllDay(context);
            } else {
                return new Time(context);
            }
        }

        @Override
        public HeaderProvider getMiddleDay(GuideEvent event) {
            // Middle days of any event get the all-day header.
            return new AllDay(context);
        }

        @Override
        public HeaderProvider getEndDay(GuideEvent event) {
            if (event.getAllDay()) {
                return new AllDay(context);
            } else {
                // The final day of a timed event gets the fixed "ending" header instead of a start
                // time.
                return new Ending(context);
            }
        }
    }

    /**
     * A HeaderProvider that shows the time zone and the start date and time of the event
     */

    public static class Time extends HeaderProvider {
        private Context context;

        public Time(Context context) {
            this.context = context;
        }

        @Override
        public Header get(LocalDateTime start, LocalDateTime end, LocalDate day, DateTimeZone timezone) {
            // The local start time is read as UTC to form a stable header id, so events with the
            // same start share one header.
            long id = start.toDateTime(DateTimeZone.UTC).getMillis();

            String startDateTime = ScheduleUtil.getDateTimeString(context, start, day);
            // The zone short name is taken for the event start instant, so it matches the
            // offset in effect at the event time.
            String timezoneName = timezone.getShortName(timezone.convertLocalToUTC(id, false));

            return new Header(id, timezoneName + "\u2022" + startDateTime);
        }
    }

    /**
     * A HeaderProvider for the end portion of a multi-day event.
     */
    public static class Ending extends HeaderProvider {
        private Context context;

        public Ending(Context context) {
            this.context = context;
        }

        @Override
        public Header get(LocalDateTime start, LocalDateTime end, LocalDate day, DateTimeZone timezone) {
            // The fixed id -1 groups every ending segment under one header. AllDay uses -2 in the
            // same way.
            return new Header(-1, context.getString(R.string.SCHEDULE_ENDING));
        }
    }

    /**
     * A HeaderProvider for when an event is all day.
     */
    public static class AllDay extends HeaderProvider {
        private final Context context;

        public AllDay(Context context) {
            this.context = context;
        }

        @Override
        public Header get(LocalDateTime start, LocalDateTime end, LocalDate day, DateTimeZone timezone) {
            return new Header(-2, context.getString(R.string.ALL_DAY_EVENT));
        }
    }

}
