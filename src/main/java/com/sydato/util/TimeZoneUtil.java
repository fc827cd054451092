package com.sydato.util;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;

/**
 * Time zone helpers for guide wall-clock times.
 */
public class TimeZoneUtil {
    private TimeZoneUtil() {
    }

    /**
     * The instant at which the wall clock of zone shows localDateTime (the device zone when zone is
     * null). A time skipped by a daylight-saving jump moves forward by the size of the jump.
     */
    public static DateTime addTimeZoneToDateTime(LocalDateTime localDateTime, DateTimeZone zone) {
        DateTimeZone dateTimeZone = zone != null ? zone : DateTimeZone.getDefault();
        if (dateTimeZone.isLocalDateTimeGap(localDateTime)) {
            long millis = localDateTime.toDateTime(DateTimeZone.UTC).getMillis();
            long transition = dateTimeZone.previousTransition(millis - dateTimeZone.getStandardOffset(millis) + 1);
            long offsetBefore = dateTimeZone.getOffset(transition - 1);
            return new DateTime(millis - offsetBefore, dateTimeZone);
        }
        return localDateTime.toDateTime(dateTimeZone);
    }
}
