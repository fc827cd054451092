package com.sydato.android.util;

import android.content.Context;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * A time as the schedule words it for the day shown: only the time when it falls on that guide
 * day (a day starting at hourOffset), else the date and the time.
 */
public class IdiomaticDateString {
    private final Context context;
    private final LocalDateTime time;
    private final LocalDate day;
    private final ScheduleFormatDateTime format;
    private final int hourOffset;

    public IdiomaticDateString(Context context, LocalDateTime time, LocalDate day, DateTimeZone timeZone,
                               LocalDate today, ScheduleFormatDateTime format, int hourOffset) {
        this.context = context;
        this.time = time;
        this.day = day;
        this.format = format;
        this.hourOffset = hourOffset;
    }

    private boolean isOnDay() {
        return time.minusHours(hourOffset).toLocalDate().equals(day);
    }

    public String getDateTimeStringWithWords() {
        String clock = format.formatTime(context, time);
        return isOnDay() ? clock : format.formatDate(time.toLocalDate()) + ", " + clock;
    }

    public String getDateStringWithWords() {
        return format.formatDate(time.toLocalDate());
    }
}
