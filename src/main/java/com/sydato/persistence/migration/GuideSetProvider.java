package com.sydato.persistence.migration;

import com.sydato.persistence.guideset.guide.Guide;

/**
 * Finds a guide on the device by product identifier; null when there is none.
 */
public interface GuideSetProvider {
    Guide get(String productIdentifier);
}
