package com.sydato.persistence;

import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideGatedFeature;
import com.sydato.persistence.guide.GuideGatedFeatureDao;

import java.util.List;

/**
 * Access to gated content of one guide. Content with no rule is open to everyone; content with
 * rules is open only to the attendees they name.
 */
public class GatedFeaturePersistence {
    public static final String CONTENT_TYPE_CUSTOM_LIST = "custom_list";

    private final DaoSession session;

    public GatedFeaturePersistence(DaoSession session) {
        this.session = session;
    }

    /**
     * True when the attendee (an empty id for no attendee) may see the content.
     */
    public boolean isGatedFeature(String attendeeId, String contentId, String contentType) {
        List<GuideGatedFeature> rules = session.getGuideGatedFeatureDao().queryBuilder()
                .where(GuideGatedFeatureDao.Properties.ContentType.eq(contentType),
                        GuideGatedFeatureDao.Properties.ContentId.eq(contentId))
                .list();
        if (rules.isEmpty()) {
            return true;
        }
        for (GuideGatedFeature rule : rules) {
            if (attendeeId != null && !attendeeId.isEmpty() && attendeeId.equals(rule.getAttendeeId())) {
                return true;
            }
        }
        return false;
    }
}
