package com.sydato.persistence;

import org.joda.time.DateTimeZone;
import org.joda.time.tz.Provider;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

/**
 * A joda-time zone provider that answers from the platform's time zones instead of loading
 * joda's compiled zone data: each zone is the fixed offset the platform zone has now.
 */
public class FastDateTimeZoneProvider implements Provider {

    private static final Set<String> AVAILABLE_IDS =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList(TimeZone.getAvailableIDs())));

    /**
     * Makes this joda-time's zone provider.
     */
    public static void initialize() {
        DateTimeZone.setProvider(new FastDateTimeZoneProvider());
    }

    @Override
    public DateTimeZone getZone(String id) {
        if (id == null) {
            return DateTimeZone.UTC;
        }
        TimeZone timeZone = TimeZone.getTimeZone(id);
        int offset = timeZone.getRawOffset();
        if (timeZone.inDaylightTime(new Date())) {
            offset += timeZone.getDSTSavings();
        }
        return DateTimeZone.forOffsetMillis(offset);
    }

    @Override
    public Set<String> getAvailableIDs() {
        return AVAILABLE_IDS;
    }
}
