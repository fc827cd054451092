/*
 * Serves joda-time zones from the platform's ICU time zones instead of joda's own compiled zone
 * data. initialize installs the provider. getZone checks each requested id against the platform's
 * id set and wraps a matching platform zone in PlatformZone, which answers offsets, short names
 * and transitions by asking that ICU zone directly. Every call to getZone makes a new wrapper, and
 * equality by id lets wrappers for the same zone compare equal.
 */
package com.sydato.persistence;

import android.icu.util.BasicTimeZone;
import android.icu.util.TimeZone;
import android.icu.util.TimeZoneTransition;

import org.joda.time.DateTimeZone;
import org.joda.time.tz.Provider;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * A joda-time zone provider that answers from the platform's time zone data instead of loading
 * joda's compiled zone data: each zone keeps the platform zone's rules (offsets and daylight-saving
 * transitions).
 */
public class FastDateTimeZoneProvider implements Provider {

    /**
     * Built once when the class loads, so each getZone lookup is a set check instead of a platform
     * query.
     */
    private static final Set<String> AVAILABLE_IDS =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList(TimeZone.getAvailableIDs())));

    /**
     * Makes this joda-time's zone provider.
     */
    public static void initialize() {
        // Zones resolved by joda after this call come from this provider.
        DateTimeZone.setProvider(new FastDateTimeZoneProvider());
    }

    @Override
    public DateTimeZone getZone(String id) {
        // A null id and "UTC" both map to joda's own UTC constant instead of a platform zone.
        if (id == null || "UTC".equals(id)) {
            return DateTimeZone.UTC;
        }
        if (!AVAILABLE_IDS.contains(id)) {
            // An id the platform does not know yields null, which tells joda the zone is not
            // available.
            return null;
        }
        return new PlatformZone(id, (BasicTimeZone) TimeZone.getTimeZone(id));
    }

    @Override
    public Set<String> getAvailableIDs() {
        return AVAILABLE_IDS;
    }

    /** A joda zone answering from one platform zone. */
    private static final class PlatformZone extends DateTimeZone {
        private final BasicTimeZone zone;

        PlatformZone(String id, BasicTimeZone zone) {
            super(id);
            this.zone = zone;
        }

        @Override
        public String getNameKey(long instant) {
            return zone.getDisplayName(zone.inDaylightTime(new Date(instant)), TimeZone.SHORT, Locale.ENGLISH);
        }

        @Override
        public int getOffset(long instant) {
            // The total offset in milliseconds at that UTC instant, including any daylight saving.
            return zone.getOffset(instant);
        }

        @Override
        public int getStandardOffset(long instant) {
            // ICU fills offsets[0] with the raw standard offset and offsets[1] with the daylight
            // saving part; false means the instant is given in UTC, not local time.
            int[] offsets = new int[2];
            zone.getOffset(instant, false, offsets);
            return offsets[0];
        }

        @Override
        public boolean isFixed() {
            // The zone counts as fixed when no offset transition is found after a far-past
            // instant.
            return zone.getNextTransition(Long.MIN_VALUE / 2, false) == null;
        }

        @Override
        public long nextTransition(long instant) {
            TimeZoneTransition next = zone.getNextTransition(instant, false);
            // Returning the same instant when there is no later transition is how joda signals
            // that there is none. Because false excludes a transition at exactly this instant,
            // feeding the result back in moves on to the next one.
            return next == null ? instant : next.getTime();
        }

        @Override
        public long previousTransition(long instant) {
            TimeZoneTransition previous = zone.getPreviousTransition(instant, false);
            return previous == null ? instant : previous.getTime();
        }

        @Override
        public boolean equals(Object other) {
            // Compares by id alone, so two wrappers created by separate getZone calls for the same
            // id are equal.
            return other instanceof PlatformZone && getID().equals(((PlatformZone) other).getID());
        }

        @Override
        public int hashCode() {
            return getID().hashCode();
        }
    }
}
