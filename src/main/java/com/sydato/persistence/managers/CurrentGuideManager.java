package com.sydato.persistence.managers;

import androidx.annotation.Nullable;

import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;

import javax.inject.Inject;

/**
 * The guide the user is in now (the one GlobalsUtil holds while a guide is open); null outside a
 * guide.
 */
public class CurrentGuideManager {

    @Inject
    public CurrentGuideManager() {
    }

    @Nullable
    public Guide getCurrentGuide() {
        return GlobalsUtil.GUIDE;
    }

    @Nullable
    public Integer currentGuideId() {
        Guide guide = getCurrentGuide();
        return guide != null ? guide.getGuideId() : null;
    }

    @Nullable
    public Long currentGuideIdAsLong() {
        Guide guide = getCurrentGuide();
        return guide != null ? (long) guide.getGuideId() : null;
    }
}
