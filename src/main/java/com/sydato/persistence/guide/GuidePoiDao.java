/*
 * Maps GuidePoi objects to the sixteen-column SQLite table guidebook_poi through greenDAO's
 * AbstractDao, keyed by the Long _id. One column order is shared by the Properties ordinals,
 * createTable, the bind positions in both bindValues overloads and the cursor offsets in both
 * readEntity methods. A column added, removed or moved must change all of them together. Booleans
 * are stored as INTEGER 1 or 0, and several properties use column names that differ from their
 * Java names. AbstractDao binds on write, reads on load and calls updateKeyAfterInsert to copy
 * each new row id back.
 */
package com.sydato.persistence.guide;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "guidebook_poi".
 */
public class GuidePoiDao extends AbstractDao<GuidePoi, Long> {

    public static final String TABLENAME = "guidebook_poi";

    /**
     * Properties of entity GuidePoi.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal n is the column at offset + n in readEntity and bind position n + 1 in
         * bindValues. Id is the only property marked as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Declared Integer, so guide_id is bound with bindLong and read back with getInt.
         */
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property ImportId = new Property(2, String.class, "importId", false, "import_id");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
        public final static Property Description = new Property(4, String.class, "description", false, "description");
        public final static Property Label = new Property(5, String.class, "label", false, "label");
        /**
         * Several Java and SQL names differ: imageString is image, allowAdd is add_to_todolist,
         * lastUpdatedString is last_updated, locationString is locations and linkString is links.
         * Raw SQL needs the column names.
         */
        public final static Property ImageString = new Property(6, String.class, "imageString", false, "image");
        /**
         * Boolean properties live in INTEGER columns; see the 1L/0L binding and the getShort != 0
         * reading below.
         */
        public final static Property AllowRating = new Property(7, Boolean.class, "allowRating", false, "allow_rating");
        public final static Property AllowAdd = new Property(8, Boolean.class, "allowAdd", false, "add_to_todolist");
        public final static Property Deleted = new Property(9, Boolean.class, "deleted", false, "deleted");
        public final static Property LastUpdatedString = new Property(10, String.class, "lastUpdatedString", false, "last_updated");
        public final static Property LocationString = new Property(11, String.class, "locationString", false, "locations");
        public final static Property LinkString = new Property(12, String.class, "linkString", false, "links");
        public final static Property QuickInfo = new Property(13, String.class, "quickInfo", false, "quick_info");
        public final static Property MeetingURL = new Property(14, String.class, "meetingURL", false, "meeting_url");
        public final static Property ContactEmail = new Property(15, String.class, "contactEmail", false, "contact_email");
    }

    public GuidePoiDao(DaoConfig config) {
        super(config);
    }

    public GuidePoiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "guidebook_poi",
        // so an existing table is kept. _id is INTEGER PRIMARY KEY without AUTOINCREMENT, so
        // SQLite may reuse the id of a deleted row for a new one.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_poi\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + //
                "\"guide_id\" INTEGER," + //
                "\"import_id\" TEXT," + //
                "\"name\" TEXT," + //
                "\"description\" TEXT," + //
                "\"label\" TEXT," + //
                "\"image\" TEXT," + //
                "\"allow_rating\" INTEGER," + //
                "\"add_to_todolist\" INTEGER," + //
                "\"deleted\" INTEGER," + //
                "\"last_updated\" TEXT," + //
                "\"locations\" TEXT," + //
                "\"links\" TEXT," + //
                "\"quick_info\" TEXT," + //
                "\"meeting_url\" TEXT," + //
                "\"contact_email\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a missing table does not fail; the table's
        // rows are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_poi\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GuidePoi entity) {
        // The statement is reused for many entities, so bindings are cleared first. Any field that
        // is null below is then left unbound and written as SQL NULL, not as the value bound for
        // the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id as NULL, so SQLite assigns a new id on insert.
            stmt.bindLong(1, id);
        }

        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            // The Integer guideId is widened to long for binding.
            stmt.bindLong(2, guideId);
        }

        String importId = entity.getImportId();
        if (importId != null) {
            stmt.bindString(3, importId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(6, label);
        }

        String imageString = entity.getImageString();
        if (imageString != null) {
            stmt.bindString(7, imageString);
        }

        Boolean allowRating = entity.getAllowRating();
        if (allowRating != null) {
            // Booleans become 1 or 0 in the INTEGER column: allowRating true binds 1, false binds
            // 0, and null binds nothing and stays NULL. readEntity turns them back with getShort
            // != 0.
            stmt.bindLong(8, allowRating ? 1L: 0L);
        }

        Boolean allowAdd = entity.getAllowAdd();
        if (allowAdd != null) {
            stmt.bindLong(9, allowAdd ? 1L: 0L);
        }

        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(10, deleted ? 1L: 0L);
        }

        String lastUpdatedString = entity.getLastUpdatedString();
        if (lastUpdatedString != null) {
            // Bound as stored text; nothing here parses or checks its format.
            stmt.bindString(11, lastUpdatedString);
        }

        String locationString = entity.getLocationString();
        if (locationString != null) {
            stmt.bindString(12, locationString);
        }

        String linkString = entity.getLinkString();
        if (linkString != null) {
            stmt.bindString(13, linkString);
        }

        String quickInfo = entity.getQuickInfo();
        if (quickInfo != null) {
            stmt.bindString(14, quickInfo);
        }

        String meetingURL = entity.getMeetingURL();
        if (meetingURL != null) {
            stmt.bindString(15, meetingURL);
        }

        String contactEmail = entity.getContactEmail();
        if (contactEmail != null) {
            stmt.bindString(16, contactEmail);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GuidePoi entity) {
        // Identical bindings for an Android SQLiteStatement; the two overloads must list the same
        // columns at the same positions.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }

        String importId = entity.getImportId();
        if (importId != null) {
            stmt.bindString(3, importId);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }

        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(6, label);
        }

        String imageString = entity.getImageString();
        if (imageString != null) {
            stmt.bindString(7, imageString);
        }

        Boolean allowRating = entity.getAllowRating();
        if (allowRating != null) {
            stmt.bindLong(8, allowRating ? 1L: 0L);
        }

        Boolean allowAdd = entity.getAllowAdd();
        if (allowAdd != null) {
            stmt.bindLong(9, allowAdd ? 1L: 0L);
        }

        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(10, deleted ? 1L: 0L);
        }

        String lastUpdatedString = entity.getLastUpdatedString();
        if (lastUpdatedString != null) {
            stmt.bindString(11, lastUpdatedString);
        }

        String locationString = entity.getLocationString();
        if (locationString != null) {
            stmt.bindString(12, locationString);
        }

        String linkString = entity.getLinkString();
        if (linkString != null) {
            stmt.bindString(13, linkString);
        }

        String quickInfo = entity.getQuickInfo();
        if (quickInfo != null) {
            stmt.bindString(14, quickInfo);
        }

        String meetingURL = entity.getMeetingURL();
        if (meetingURL != null) {
            stmt.bindString(15, meetingURL);
        }

        String contactEmail = entity.getContactEmail();
        if (contactEmail != null) {
            stmt.bindString(16, contactEmail);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key can be read from a
        // joined query; with offset 0 it reads column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GuidePoi readEntity(Cursor cursor, int offset) {
        // Every column is checked with isNull first so a SQL NULL becomes null rather than 0 or
        // false. The sixteen values are passed by position, so their order must match GuidePoi's
        // long constructor. For the flags, any non-zero value reads as true: a stored 2 in
        // allow_rating gives true, 0 gives false.
        GuidePoi entity = new GuidePoi( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // importId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // label
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // imageString
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // allowRating
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // allowAdd
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // deleted
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // lastUpdatedString
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // locationString
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // linkString
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // quickInfo
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // meetingURL
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // contactEmail
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GuidePoi entity, int offset) {
        // Refills an existing entity in place from the same offsets. Every field is assigned, so a
        // NULL column clears a value the object held before.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setImportId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLabel(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setImageString(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Same 1/0 decoding as readEntity above: getShort != 0, with NULL kept as null rather than
        // false.
        entity.setAllowRating(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setAllowAdd(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setDeleted(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setLastUpdatedString(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLocationString(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLinkString(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setQuickInfo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMeetingURL(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setContactEmail(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(GuidePoi entity, long rowId) {
        // rowId is the _id SQLite assigned; storing it in the entity lets a later update or delete
        // find the row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GuidePoi entity) {
        // A null entity returns a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GuidePoi entity) {
        // No null check, so hasKey needs a non-null entity; a GuidePoi with a null id reports
        // false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao it may change entity objects, as updateKeyAfterInsert
        // does when it sets the id.
        return true;
    }

}
