/*
 * Stores, reads and deletes Space rows in the app database through a greenDAO session, always
 * matching on the uid column rather than the row id.
 */
package com.sydato.persistence.spaces;

import android.content.Context;

import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.Space;
import com.sydato.persistence.SpaceDao;

/**
 * Keeps the spaces in the app database.
 */
public class DaoSpaceDbPersister implements SpaceDbPersister {

    private final SpaceDao spaceDao;

    public DaoSpaceDbPersister(Context context) {
        this.spaceDao = new GuidebookDatabase(context).newAppSession().getSpaceDao();
    }

    @Override
    public Space get(String uid) {
        // unique() gives null when no row has this uid, which is how spaceExists becomes false; it
        // throws if two rows share the uid.
        return spaceDao.queryBuilder().where(SpaceDao.Properties.Uid.eq(uid)).unique();
    }

    @Override
    public void save(Space space) {
        spaceDao.insertOrReplace(space);
    }

    @Override
    public void delete(String uid) {
        // The delete runs as SQL without detaching entities, so a Space read earlier still exists
        // in memory.
        spaceDao.queryBuilder().where(SpaceDao.Properties.Uid.eq(uid)).buildDelete().executeDeleteWithoutDetachingEntities();
    }
}
