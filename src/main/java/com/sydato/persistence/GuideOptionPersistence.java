package com.sydato.persistence;

import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.Guide;

import java.util.List;

/**
 * The options a guide's builder set, read from the guide row of its database.
 */
public class GuideOptionPersistence {
    private final DaoSession session;

    public GuideOptionPersistence(DaoSession session) {
        this.session = session;
    }

    /**
     * Whether times are shown in the guide's own zone rather than the device's.
     */
    public boolean timeZoneLocked() {
        List<Guide> guides = session.getGuideDao().loadAll();
        return !guides.isEmpty() && Boolean.TRUE.equals(guides.get(0).getTimeZoneLocked());
    }

    /**
     * Whether the builder turned off posting to the guide's feed.
     */
    public boolean feedPostingDisabled() {
        List<Guide> guides = session.getGuideDao().loadAll();
        return !guides.isEmpty() && Boolean.TRUE.equals(guides.get(0).getFeedPostingDisabled());
    }

    /**
     * Whether the builder turned off posting in session discussions, for every session.
     */
    public boolean sessionPostingDisabled() {
        List<Guide> guides = session.getGuideDao().loadAll();
        return !guides.isEmpty() && Boolean.TRUE.equals(guides.get(0).getSessionPostingDisabled());
    }
}
