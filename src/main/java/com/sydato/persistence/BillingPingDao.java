/*
 * Maps the BILLING_PING table to BillingPing entities for greenDAO, with each row holding a
 * product identifier, space uid, user id and start time. Static createTable and dropTable issue
 * the DDL. The two bindValues overloads write an entity into an insert or update statement, and
 * the readEntity pair and readKey turn a cursor row back into an entity or key. Column order ties
 * all of these together: Properties ordinals 0–4, the CREATE TABLE column order, bind positions
 * 1–5 and cursor offsets +0..+4 must stay aligned.
 */
package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

/**
 * DAO for table "BILLING_PING".
 */
public class BillingPingDao extends AbstractDao<BillingPing, Long> {

    /**
     * Table name quoted in the SQL of createTable and dropTable; renaming it means changing those
     * literals too.
     */
    public static final String TABLENAME = "BILLING_PING";

    /**
     * Properties of entity BillingPing.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal and must match the column's position in
         * createTable and in readEntity; true marks the primary key, which is stored in "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductIdentifier = new Property(1, String.class, "productIdentifier", false, "PRODUCT_IDENTIFIER");
        public final static Property SpaceUid = new Property(2, String.class, "spaceUid", false, "SPACE_UID");
        public final static Property UserId = new Property(3, Long.class, "userId", false, "USER_ID");
        /**
         * A Date held as epoch milliseconds in an INTEGER column.
         */
        public final static Property StartTime = new Property(4, Date.class, "startTime", false, "START_TIME");
    }

    /**
     * Config-only form with no session; session-aware code goes through the second constructor.
     */
    public BillingPingDao(DaoConfig config) {
        super(config);
    }

    /**
     * Used by DaoSession, which passes its own cloned config so this DAO shares that session's
     * identity scope.
     */
    public BillingPingDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this against an existing table makes the CREATE
        // statement fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BILLING_PING\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"PRODUCT_IDENTIFIER\" TEXT," + //
                "\"SPACE_UID\" TEXT," + //
                "\"USER_ID\" INTEGER," + //
                "\"START_TIME\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The ifExists flag decides whether a missing table is ignored or makes the DROP fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BILLING_PING\"";
        db.execSQL(sql);
    }

    /**
     * Binds an entity through greenDAO's Database abstraction; the SQLiteStatement overload below
     * does the same for raw Android statements, and both must change together. Bind indices are
     * 1-based, so column ordinal n binds at n+1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BillingPing entity) {
        // The statement is reused between entities, so stale values from the previous entity are
        // cleared first; a field left unbound below is then stored as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves "_id" unbound, so AUTOINCREMENT assigns a new row id, which
        // updateKeyAfterInsert writes back.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(2, productIdentifier);
        }

        String spaceUid = entity.getSpaceUid();
        if (spaceUid != null) {
            stmt.bindString(3, spaceUid);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }

        Date startTime = entity.getStartTime();
        // Stored as milliseconds since the epoch, e.g. a Date of 1000 ms after the epoch becomes
        // 1000; readEntity rebuilds it with new Date.
        if (startTime != null) {
            stmt.bindLong(5, startTime.getTime());
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the platform SQLiteStatement type.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BillingPing entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(2, productIdentifier);
        }

        String spaceUid = entity.getSpaceUid();
        if (spaceUid != null) {
            stmt.bindString(3, spaceUid);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }

        Date startTime = entity.getStartTime();
        if (startTime != null) {
            stmt.bindLong(5, startTime.getTime());
        }
    }

    /**
     * offset is where this entity's columns begin in the cursor, which is not 0 when the row comes
     * from a joined query.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BillingPing readEntity(Cursor cursor, int offset) {
        // Each column is checked for NULL first so absent values come back as null rather than 0
        // or an empty string.
        BillingPing entity = new BillingPing( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // spaceUid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)) // startTime
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BillingPing entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSpaceUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setStartTime(cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)));
    }

    /**
     * Called after an insert with the row id SQLite assigned, so the entity carries its new key.
     */
    @Override
    protected final Long updateKeyAfterInsert(BillingPing entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BillingPing entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity and needs it to be non-null.
     */
    @Override
    public boolean hasKey(BillingPing entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
