/*
 * Produces the label shown in place of an event's start time, based on which day of the event's
 * span is being displayed. The two factories take either a guide event or an ad hoc schedule item
 * and map the day category (first, middle, end or standard) to one of three providers. Time
 * formats the start date-time, AllDay returns a fixed all-day string, and Ending says whether the
 * event ends on the shown day or a later one. An event flagged all-day gets AllDay in every
 * category, and a middle day gets AllDay even for a timed event.
 */
package com.sydato.android.model;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.guide.GuideEvent;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public abstract class StartTimeStringProvider implements DisplayProvider<String> {

    /**
     * Picks providers for guide events; the hourOffset handed to Time is inherited from
     * DisplayProviderFactory.
     */
    public static class Factory extends DisplayProviderFactory<StartTimeStringProvider> {
        private final Context context;

        public Factory(LocalDate guideStartDate, int eventStartHour, Context context) {
            super(guideStartDate, eventStartHour);
            this.context = context;
        }

        @Override
        public StartTimeStringProvider getEndDay(GuideEvent localEvent) {
            if (localEvent.getAllDay()) {
                return new AllDay(context);
            }

            return new Ending(context);
        }

        @Override
        public StartTimeStringProvider getFirstDay(GuideEvent localEvent) {
            if (localEvent.getAllDay()) {
                return new AllDay(context);
            }

            return new StartTimeStringProvider.Time(context, hourOffset);
        }

        @Override
        public StartTimeStringProvider getMiddleDay(GuideEvent localEvent) {
            return new AllDay(context);
        }

        @Override
        public StartTimeStringProvider getStandard(GuideEvent localEvent) {
            if (localEvent.getAllDay()) {
                return new AllDay(context);
            }

            return new StartTimeStringProvider.Time(context, hourOffset);
        }
    }

    /**
     * Makes the same choices as Factory, but reads the all-day flag from an AdHocScheduleItem.
     */
    public static class AdHocScheduleFactory extends DisplayProviderFactoryAdHocScheduleItem<StartTimeStringProvider> {

        private final Context context;

        public AdHocScheduleFactory(LocalDate guideStartDate, int eventStartHour, Context context) {
            super(guideStartDate, eventStartHour);
            this.context = context;
        }

        @Override
        public StartTimeStringProvider getEndDay(AdHocScheduleItem localEvent) {
            if (localEvent.getAllDay()) {
                return new AllDay(context);
            }

            return new Ending(context);
        }

        @Override
        public StartTimeStringProvider getFirstDay(AdHocScheduleItem localEvent) {
            if (localEvent.getAllDay()) {
                return new AllDay(context);
            }

            return new StartTimeStringProvider.Time(context, hourOffset);
        }

        @Override
        public StartTimeStringProvider getMiddleDay(AdHocScheduleItem localEvent) {
            return new AllDay(context);
        }

        @Override
        public StartTimeStringProvider getStandard(AdHocScheduleItem localEvent) {
            if (localEvent.getAllDay()) {
                return new AllDay(context);
            }

            return new StartTimeStringProvider.Time(context, hourOffset);
        }
    }

    /**
     * Ignores the end time, shown date and zone, and formats only the start date-time through
     * ScheduleUtil.
     */
    public static class Time extends StartTimeStringProvider {

        private Context context;
        private int eventStartHour;

        public Time(Context context, int eventStartHour) {
            this.context = context;
            this.eventStartHour = eventStartHour;
        }

        @Override
        public String get(LocalDateTime startDateTime, LocalDateTime endDateTime, LocalDate dateToShow, DateTimeZone dateTimeZone) {
            return ScheduleUtil.getDateTimeString(context, startDateTime);
        }
    }

    public static class AllDay extends StartTimeStringProvider {
        private final Context context;

        public AllDay(Context context) {
            this.context = context;
        }

        @Override
        public String get(LocalDateTime startDateTime, LocalDateTime endDateTime, LocalDate dateToShow, DateTimeZone dateTimeZone) {
            return context.getString(R.string.ALL_DAY_EVENT);
        }
    }

    /**
     * Used only on an event's end day, to say whether it ends on the shown day or later.
     */
    public static class Ending extends StartTimeStringProvider {

        private Context context;

        public Ending(Context context) {
            this.context = context;
        }

        @Override
        public String get(LocalDateTime startDateTime, LocalDateTime endDateTime, LocalDate dateToShow, DateTimeZone dateTimeZone) {
            // Compares calendar dates only; any end date other than the shown day, including one
            // several days later, falls through to the tomorrow string.
            if (endDateTime.toLocalDate().equals(dateToShow)) {
                return context.getString(R.string.EVENT_ENDING_TODAY);
            }

            return context.getString(R.string.EVENT_ENDING_TOMORROW);
        }
    }

}
