/*
 * Maps MyScheduleItem objects to rows of the my_schedule_item table under greenDAO's AbstractDao,
 * which owns the statements and cursors and calls back into this class. Writes go through one of
 * the two bindValues overloads, and reads go through readKey and readEntity. After an insert,
 * updateKeyAfterInsert copies the new row id back into the entity. Properties ordinals, bind
 * indexes and cursor offsets must stay in step, so a new column means changing all of them
 * together with createTable.
 */
package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "my_schedule_item".
 */
public class MyScheduleItemDao extends AbstractDao<MyScheduleItem, Long> {

    /**
     * The same table name is repeated as a literal in createTable and dropTable, so a rename has
     * to change all three.
     */
    public static final String TABLENAME = "my_schedule_item";

    /**
     * Properties of entity MyScheduleItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property ScheduleId = new Property(2, Long.class, "scheduleId", false, "schedule_id");
        public final static Property Prior = new Property(3, Integer.class, "prior", false, "prior");
        public final static Property Status = new Property(4, Integer.class, "status", false, "status");
        /**
         * A Boolean on the entity, stored in an INTEGER column as 1 or 0.
         */
        public final static Property Hidden = new Property(5, Boolean.class, "hidden", false, "hidden");
        public final static Property Updated = new Property(6, Long.class, "updated", false, "updated");
        public final static Property Received = new Property(7, Long.class, "received", false, "received");
    }

    public MyScheduleItemDao(DaoConfig config) {
        super(config);
    }

    public MyScheduleItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, creating a table that already exists makes execSQL throw.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps SQLite from reusing a deleted id: with rows 1 to 5 and row 5
        // deleted, the next insert without an id gets 6.
        db.execSQL("CREATE TABLE " + constraint + "\"my_schedule_item\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"guide_id\" INTEGER," + //
                "\"schedule_id\" INTEGER," + //
                "\"prior\" INTEGER," + //
                "\"status\" INTEGER," + //
                "\"hidden\" INTEGER," + //
                "\"updated\" INTEGER," + //
                "\"received\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"my_schedule_item\"";
        db.execSQL(sql);
    }

    /**
     * Bind index n carries Properties ordinal n-1, so guideId goes to 2 and received to 8.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MyScheduleItem entity) {
        // The statement is reused from entity to entity; without clearing, a field that is null
        // now would keep the previous entity's value instead of being written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 NULL, so on insert SQLite picks the id.
            stmt.bindLong(1, id);
        }

        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }

        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(3, scheduleId);
        }

        Integer prior = entity.getPrior();
        if (prior != null) {
            stmt.bindLong(4, prior);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }

        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            // Null stays NULL, so the column holds three states: NULL, 0 or 1.
            stmt.bindLong(6, hidden ? 1L : 0L);
        }

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(7, updated);
        }

        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(8, received);
        }
    }

    /**
     * Same binding for a raw SQLiteStatement; both overloads must change together, or the two
     * write paths store different rows.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MyScheduleItem entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }

        Long scheduleId = entity.getScheduleId();
        if (scheduleId != null) {
            stmt.bindLong(3, scheduleId);
        }

        Integer prior = entity.getPrior();
        if (prior != null) {
            stmt.bindLong(4, prior);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }

        Boolean hidden = entity.getHidden();
        if (hidden != null) {
            stmt.bindLong(6, hidden ? 1L : 0L);
        }

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(7, updated);
        }

        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(8, received);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, which is not 0 when other
        // tables' columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MyScheduleItem readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+7 in constructor argument order; hidden counts as true
        // for any nonzero value, so a stored 2 reads back as true.
        MyScheduleItem entity = new MyScheduleItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // scheduleId
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // prior
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0, // hidden
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // updated
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // received
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing instance; a NULL column sets the field to null rather
     * than leaving its old value.
     */
    @Override
    public void readEntity(Cursor cursor, MyScheduleItem entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setScheduleId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPrior(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setHidden(cursor.isNull(offset + 5) ? null : cursor.getShort(offset + 5) != 0);
        entity.setUpdated(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setReceived(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(MyScheduleItem entity, long rowId) {
        // rowId is the id SQLite assigned, or the one that was bound at index 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MyScheduleItem entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyScheduleItem entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets AbstractDao hand the new key to updateKeyAfterInsert after an insert.
        return true;
    }

}
