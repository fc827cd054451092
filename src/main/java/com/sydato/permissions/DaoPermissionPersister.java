/*
 * Keeps each guide's permission set in a greenDAO table, one row per guide id and permission api
 * name, turning rows back into GBPermission values on read. Every method is synchronized on this
 * persister, so one instance never has a read see a replace half done.
 */
package com.sydato.permissions;

import android.content.Context;

import com.sydato.models.GBPermission;
import com.sydato.persistence.GuidePermission;
import com.sydato.persistence.GuidePermissionDao;
import com.sydato.persistence.GuidebookDatabase;

import java.util.EnumSet;
import java.util.Set;

/**
 * Keeps the guide permissions in the app database, one row per guide and permission.
 */
public class DaoPermissionPersister implements PermissionPersister {

    private final GuidePermissionDao dao;

    public DaoPermissionPersister(Context context) {
        this.dao = new GuidebookDatabase(context).newAppSession().getGuidePermissionDao();
    }

    @Override
    public synchronized Set<GBPermission> getPermissions(String guideId) {
        // The result is always a fresh, changeable set; a guide with no rows gives an empty one.
        Set<GBPermission> permissions = EnumSet.noneOf(GBPermission.class);
        for (GuidePermission row : dao.queryBuilder().where(GuidePermissionDao.Properties.GuideId.eq(guideId)).list()) {
            // A stored name that fromApiName does not map comes back null and is skipped, so it
            // yields no entry.
            GBPermission permission = GBPermission.fromApiName(row.getPermission());
            if (permission != null) {
                permissions.add(permission);
            }
        }
        return permissions;
    }

    @Override
    public synchronized void setPermissions(String guideId, Set<GBPermission> permissions) {
        // Replaces the whole set: every row of the guide is deleted, then one row is inserted per
        // permission. An empty set leaves the guide with no rows.
        dao.queryBuilder().where(GuidePermissionDao.Properties.GuideId.eq(guideId)).buildDelete().executeDeleteWithoutDetachingEntities();
        for (GBPermission permission : permissions) {
            dao.insert(new GuidePermission(null, guideId, permission.getApiName()));
        }
    }

    @Override
    public synchronized void clear() {
        dao.deleteAll();
    }
}
