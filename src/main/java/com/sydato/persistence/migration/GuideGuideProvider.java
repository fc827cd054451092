/*
 * Adapts a downloaded guide to the GuideProvider interface, either wrapping one directly or
 * looking it up by id among GuideSet's downloaded guides. The lookup can yield null. In that case
 * exists returns false and getGuideId returns -1, while the other getters dereference the guide,
 * so callers check exists first.
 */
package com.sydato.persistence.migration;

import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;

import org.joda.time.DateTimeZone;

public class GuideGuideProvider implements GuideProvider {
    private final Guide guide;

    public GuideGuideProvider(final Guide guide) {
        this.guide = guide;
    }

    public GuideGuideProvider(final com.sydato.persistence.guide.Guide guide) {
        // The persistence guide's Long id is narrowed with intValue before the lookup.
        this.guide = GuideSet.get().getDownloadedWithId(guide.getId().intValue());
    }

    public GuideGuideProvider(final int guideId) {
        guide = GuideSet.get().getDownloadedWithId(guideId);
    }

    @Override
    public boolean exists() {
        return guide != null;
    }

    @Override
    public String getDatabasePath() {
        return guide.getDatabasePath();
    }

    @Override
    public DateTimeZone getDateTimeZone() {
        return guide.getSummary().dateTimeZone;
    }

    @Override
    public int getGuideId() {
        return exists() ? guide.getGuideId() : -1;
    }

    @Override
    public String getName() {
        return guide.getName();
    }

    @Override
    public String getProductIdentifier() {
        return guide.getProductIdentifier();
    }
}
