package com.sydato.persistence.migration;

import com.sydato.persistence.guide.GuideEvent;

/**
 * Finds a session of a guide by id; null when it cannot be read.
 */
public interface GuideEventProvider {
    GuideEvent getGuideEvent(GuideProvider guideProvider, long eventId);
}
