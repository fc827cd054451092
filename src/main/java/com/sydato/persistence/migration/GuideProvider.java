package com.sydato.persistence.migration;

import org.joda.time.DateTimeZone;

/**
 * The facts about a guide that the migration needs. The getters other than exists() and
 * getGuideId() may only be called when exists() is true.
 */
public interface GuideProvider {
    boolean exists();

    String getDatabasePath();

    DateTimeZone getDateTimeZone();

    int getGuideId();

    String getName();

    String getProductIdentifier();
}
