/*
 * Looks up, saves and deletes the one relation row per guide, keyed by the guide's product
 * identifier in the app database.
 */
package com.sydato.persistence.spaces;

import android.content.Context;

import com.sydato.persistence.GuideToSpaceRelation;
import com.sydato.persistence.GuideToSpaceRelationDao;
import com.sydato.persistence.GuidebookDatabase;

/**
 * Reads and writes the guide-to-space relations of the app database.
 */
public class GuideToSpaceRelationWrapper {
    private final GuideToSpaceRelationDao dao;

    public GuideToSpaceRelationWrapper(Context context) {
        // Each wrapper opens its own app session, so entities it loads are not shared with other
        // wrappers.
        dao = new GuidebookDatabase(context).newAppSession().getGuideToSpaceRelationDao();
    }

    /**
     * The stored relation of the guide, or a new unsaved one.
     */
    public GuideToSpaceRelation getOrCreateRelation(String productIdentifier) {
        // unique() returns null when the guide has no row yet, and throws if two rows carry the
        // same product identifier.
        GuideToSpaceRelation relation = dao.queryBuilder()
                .where(GuideToSpaceRelationDao.Properties.ProductIdentifier.eq(productIdentifier))
                .unique();
        if (relation == null) {
            // The new relation holds only the product identifier and is not stored; the caller
            // fills it in and passes it to update.
            relation = new GuideToSpaceRelation();
            relation.setProductIdentifier(productIdentifier);
        }
        return relation;
    }

    public void update(GuideToSpaceRelation relation) {
        // Works for both kinds of object from getOrCreateRelation: a new one is inserted, a stored
        // one replaced.
        dao.insertOrReplace(relation);
    }

    public void removeGuide(String productIdentifier) {
        // Removes every row with this product identifier in one SQL delete; cached entities stay
        // attached.
        dao.queryBuilder()
                .where(GuideToSpaceRelationDao.Properties.ProductIdentifier.eq(productIdentifier))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
    }
}
