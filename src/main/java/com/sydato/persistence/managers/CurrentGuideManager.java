package com.sydato.persistence.managers;

import androidx.annotation.Nullable;

import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;

import javax.inject.Inject;

/**
 * Injectable access to the guide the user is in, read from GlobalsUtil on every call.
 */
public class CurrentGuideManager {

    @Inject
    public CurrentGuideManager() {
    }

    /**
     * Null when no guide is open.
     */
    @Nullable
    public Guide getCurrentGuide() {
        return GlobalsUtil.GUIDE;
    }
}
