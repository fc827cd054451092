/*
 * Maps Note objects to the note table under greenDAO's AbstractDao. The bindValues overloads write
 * a note's seven fields into an insert or update statement, and readKey and readEntity read them
 * back by cursor position. updateKeyAfterInsert stores the new row id in the note. The column
 * order in Properties, the 1-based bind indexes and the cursor offsets are one shared layout,
 * which createTable also follows.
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
 * DAO for table "note".
 */
public class NoteDao extends AbstractDao<Note, Long> {

    /**
     * Also written out as a literal in createTable and dropTable; keep the three in agreement.
     */
    public static final String TABLENAME = "note";

    /**
     * Properties of entity Note.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GuideId = new Property(1, Long.class, "guideId", false, "guide_id");
        public final static Property NoteType = new Property(2, Integer.class, "noteType", false, "note_type");
        public final static Property ObjectId = new Property(3, Long.class, "objectId", false, "object_id");
        public final static Property Title = new Property(4, String.class, "title", false, "title");
        public final static Property Text = new Property(5, String.class, "text", false, "text");
        public final static Property Updated = new Property(6, Long.class, "updated", false, "updated");
    }

    public NoteDao(DaoConfig config) {
        super(config);
    }

    public NoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true turns the statement into a no-op for an existing table instead of an
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, an id once used is not handed out again even after its row is
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"note\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"guide_id\" INTEGER," + //
                "\"note_type\" INTEGER," + //
                "\"object_id\" INTEGER," + //
                "\"title\" TEXT," + //
                "\"text\" TEXT," + //
                "\"updated\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"note\"";
        db.execSQL(sql);
    }

    /**
     * Index n holds Properties ordinal n-1: id at 1, title at 5, updated at 7.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Note entity) {
        // Cleared first because the statement is reused; a null field is then written as NULL
        // rather than as whatever the last note bound there.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }

        Integer noteType = entity.getNoteType();
        if (noteType != null) {
            stmt.bindLong(3, noteType);
        }

        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(4, objectId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(6, text);
        }

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(7, updated);
        }
    }

    /**
     * Mirror of the overload above for a raw SQLiteStatement; a change to one must be copied to
     * the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Note entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }

        Integer noteType = entity.getNoteType();
        if (noteType != null) {
            stmt.bindLong(3, noteType);
        }

        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(4, objectId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(6, text);
        }

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(7, updated);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset, the first of this entity's columns in the row, and NULL yields
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Note readEntity(Cursor cursor, int offset) {
        // Creates a fresh Note from columns offset through offset+6, in the constructor's argument
        // order.
        return new Note( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // noteType
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // objectId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // title
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // text
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6) // updated
        );
    }

    /**
     * Refreshes a Note already in hand: all seven fields are replaced, and NULL columns clear the
     * field to null.
     */
    @Override
    public void readEntity(Cursor cursor, Note entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNoteType(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setObjectId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdated(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(Note entity, long rowId) {
        // Writes the id SQLite gave the row back into the note, so hasKey is true from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Note entity) {
        // Yields null for a null note as well as for one never inserted.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Note entity) {
        // Dereferences the note, so it must not be null; an id of null means not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Without this, AbstractDao would not call updateKeyAfterInsert and the note's id would
        // stay null after insert.
        return true;
    }
}
