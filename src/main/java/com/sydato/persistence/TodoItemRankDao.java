package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "todo_item_rank".
 */
public class TodoItemRankDao extends AbstractDao<TodoItemRank, String> {

    public static final String TABLENAME = "todo_item_rank";

    /**
     * Properties of entity TodoItemRank.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal N is the column's position in the table, so it is read at cursor column offset+N
         * and bound at index N+1; SortIndex, for instance, has ordinal 1, is read at offset+1 and
         * bound at index 2.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        public final static Property SortIndex = new Property(1, Integer.class, "sortIndex", false, "sort_index");
        public final static Property Updated = new Property(2, Long.class, "updated", false, "updated");
        public final static Property Received = new Property(3, Long.class, "received", false, "received");
    }

    public TodoItemRankDao(DaoConfig config) {
        super(config);
    }

    public TodoItemRankDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"todo_item_rank\" (" + //
                "\"id\" TEXT PRIMARY KEY," + //
                "\"sort_index\" INTEGER," + //
                "\"updated\" INTEGER," + //
                "\"received\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"todo_item_rank\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TodoItemRank entity) {
        // Clearing first leaves every slot NULL, so a null field is stored as NULL rather than
        // keeping a value bound for an earlier entity on a reused statement.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        Integer sortIndex = entity.getSortIndex();
        if (sortIndex != null) {
            stmt.bindLong(2, sortIndex);
        }

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(3, updated);
        }

        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(4, received);
        }
    }

    /**
     * Same binding for Android's own SQLiteStatement; both overloads must keep the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TodoItemRank entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        Integer sortIndex = entity.getSortIndex();
        if (sortIndex != null) {
            stmt.bindLong(2, sortIndex);
        }

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(3, updated);
        }

        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(4, received);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the entity's first column; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public TodoItemRank readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull first because getInt and getLong cannot return null.
        TodoItemRank entity = new TodoItemRank( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // sortIndex
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // updated
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // received
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TodoItemRank entity, int offset) {
        // Overwrites every field of the given instance, the id included, from the same four
        // columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSortIndex(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUpdated(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setReceived(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    @Override
    protected final String updateKeyAfterInsert(TodoItemRank entity, long rowId) {
        // The id is a string set before insert, so the SQLite rowId is ignored and the entity's
        // own id is the key.
        return entity.getId();
    }

    @Override
    public String getKey(TodoItemRank entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TodoItemRank entity) {
        // An entity whose id is null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
