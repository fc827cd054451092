package com.sydato.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "todo_item".
 */
public class TodoItemDao extends AbstractDao<TodoItem, String> {

    public static final String TABLENAME = "todo_item";

    /**
     * Properties of entity TodoItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key is named id in the table too, not _id.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "id");
        /**
         * Holds a list id as plain TEXT; the table has no foreign key constraint on it.
         */
        public final static Property TodoListId = new Property(1, String.class, "todoListId", false, "todo_list_id");
        public final static Property ContentType = new Property(2, String.class, "contentType", false, "content_type");
        public final static Property ContentId = new Property(3, Long.class, "contentId", false, "content_id");
        /**
         * A Boolean field stored in an INTEGER column as 1, 0 or NULL.
         */
        public final static Property Completed = new Property(4, Boolean.class, "completed", false, "completed");
        public final static Property Created = new Property(5, Long.class, "created", false, "created");
        public final static Property Received = new Property(6, Long.class, "received", false, "received");
    }

    public TodoItemDao(DaoConfig config) {
        super(config);
    }

    public TodoItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is included only when ifNotExists is true, which makes repeated creation
        // harmless.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The TEXT primary key gets no generated values and must be unique, so inserting an
        // existing id with a plain insert fails on the constraint.
        db.execSQL("CREATE TABLE " + constraint + "\"todo_item\" (" + //
                "\"id\" TEXT PRIMARY KEY," + //
                "\"todo_list_id\" TEXT," + //
                "\"content_type\" TEXT," + //
                "\"content_id\" INTEGER," + //
                "\"completed\" INTEGER," + //
                "\"created\" INTEGER," + //
                "\"received\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"todo_item\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TodoItem entity) {
        // Cleared first because the statement is reused; each null field skipped below then binds
        // as NULL, not the previous entity's value.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based and follow the column order, so id is 1 and received
            // is 7.
            stmt.bindString(1, id);
        }

        String todoListId = entity.getTodoListId();
        if (todoListId != null) {
            stmt.bindString(2, todoListId);
        }

        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(3, contentType);
        }

        Long contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindLong(4, contentId);
        }

        Boolean completed = entity.getCompleted();
        if (completed != null) {
            // true becomes 1 and false becomes 0.
            stmt.bindLong(5, completed ? 1L : 0L);
        }

        Long created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(6, created);
        }

        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(7, received);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TodoItem entity) {
        // A copy of the DatabaseStatement overload for Android's SQLiteStatement; changes to one
        // belong in both.
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String todoListId = entity.getTodoListId();
        if (todoListId != null) {
            stmt.bindString(2, todoListId);
        }

        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(3, contentType);
        }

        Long contentId = entity.getContentId();
        if (contentId != null) {
            stmt.bindLong(4, contentId);
        }

        Boolean completed = entity.getCompleted();
        if (completed != null) {
            stmt.bindLong(5, completed ? 1L : 0L);
        }

        Long created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(6, created);
        }

        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(7, received);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the string key from column offset, where this entity's columns begin.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public TodoItem readEntity(Cursor cursor, int offset) {
        // completed is read with getShort != 0, so a stored 1 gives true, 0 gives false and NULL
        // gives null.
        TodoItem entity = new TodoItem( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // todoListId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contentType
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // contentId
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // completed
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // created
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // received
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TodoItem entity, int offset) {
        // Reloads every field of an existing entity from the columns starting at offset,
        // overwriting values already set, including with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTodoListId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContentType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContentId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setCompleted(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setCreated(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setReceived(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    protected final String updateKeyAfterInsert(TodoItem entity, long rowId) {
        // The SQLite rowId is not used; the entity's own string id is returned. An entity inserted
        // with a null id therefore reports a null key.
        return entity.getId();
    }

    @Override
    public String getKey(TodoItem entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TodoItem entity) {
        // Expects a non-null entity; it counts as keyed only when its id is set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true allows this entity type to be updated.
        return true;
    }

}
