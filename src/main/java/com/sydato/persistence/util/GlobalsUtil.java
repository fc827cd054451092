package com.sydato.persistence.util;

import com.sydato.models.User;
import com.sydato.persistence.guideset.guide.Guide;

import java.util.TimeZone;

/**
 * Process-wide state: the signed-in user and the guide that is open.
 */
public class GlobalsUtil {
    public static User CURRENT_USER;
    public static Guide GUIDE;
    /** Id of the open guide, 0 when none is open. */
    public static long GUIDE_ID;
    /** Owner (organization) id of the open guide, 0 when none is open. */
    public static long GUIDE_OWNER_ID;

    private GlobalsUtil() {
    }

    public static void setGuide(Guide guide) {
        GUIDE = guide;
        GUIDE_ID = guide != null ? guide.getGuideId() : 0;
        GUIDE_OWNER_ID = guide != null ? guide.getOwnerId() : 0;
    }

    public static void onGuideClosed() {
        setGuide(null);
    }

    public static boolean isInGuide() {
        return GUIDE != null;
    }

    /**
     * Clears the open guide and the user.
     */
    public static void reset() {
        CURRENT_USER = null;
        setGuide(null);
    }

    /**
     * The open guide's time zone when that guide locks times to its own zone; null (the device
     * zone) otherwise.
     */
    public static TimeZone getLockedTimeZone() {
        Guide guide = GUIDE;
        if (guide != null && guide.getSummary() != null && guide.getSummary().timeZoneLocked) {
            return guide.getSummary().timeZone;
        }
        return null;
    }
}
