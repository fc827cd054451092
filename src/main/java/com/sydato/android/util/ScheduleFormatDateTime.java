package com.sydato.android.util;

import android.content.Context;
import android.text.format.DateFormat;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * The schedule's date and time formats: the time in the device's 12- or 24-hour style, the date
 * as a short weekday, month and day.
 */
public class ScheduleFormatDateTime {

    public String formatTime(Context context, LocalDateTime time) {
        return DateFormat.getTimeFormat(context).format(time.toDate());
    }

    public String formatDate(LocalDate date) {
        return date.toString("EEE, MMM d");
    }
}
