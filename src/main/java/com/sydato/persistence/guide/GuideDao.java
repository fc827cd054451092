/*
 * Maps Guide objects to rows of the guidebook_guide table for the greenDAO library. Properties
 * gives every column an index, Java type, field name and column name, and createTable, both
 * bindValues overloads, readKey and both readEntity methods address columns by that same index, as
 * bind position index + 1 and cursor position offset + index. Writes copy each non-null getter
 * into a statement; reads build or refill a Guide from a cursor row; after an insert,
 * updateKeyAfterInsert stores the new row id on the object. A new column has to go in at the same
 * index in every one of these places and in Guide's full constructor.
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
 * DAO for table "guidebook_guide".
 */
public class GuideDao extends AbstractDao<Guide, Long> {

    /**
     * The SQL strings in createTable and dropTable repeat this name literally, so a rename has to
     * change all three.
     */
    public static final String TABLENAME = "guidebook_guide";

    /**
     * Properties of entity Guide.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name; only Id
         * is the key, stored in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProductIdentifier = new Property(1, String.class, "productIdentifier", false, "product_identifier");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property OwnerId = new Property(3, Long.class, "ownerId", false, "owner_id");
        public final static Property StartDate = new Property(4, String.class, "startDate", false, "start_date");
        public final static Property EndDate = new Property(5, String.class, "endDate", false, "end_date");
        public final static Property Timezone = new Property(6, String.class, "timezone", false, "timezone");
        public final static Property TimeZoneLocked = new Property(7, Boolean.class, "timeZoneLocked", false, "time_zone_locked");
        public final static Property LoginRequired = new Property(8, Boolean.class, "loginRequired", false, "login_required");
        public final static Property InviteOnly = new Property(9, Boolean.class, "inviteOnly", false, "invite_only");
        public final static Property IsPreview = new Property(10, Boolean.class, "isPreview", false, "is_preview");
        public final static Property HasTheme = new Property(11, Boolean.class, "hasTheme", false, "has_theme");
        public final static Property Icon = new Property(12, String.class, "icon", false, "icon");
        public final static Property IconRaw = new Property(13, String.class, "iconRaw", false, "icon_raw");
        public final static Property Cover = new Property(14, String.class, "cover", false, "cover");
        public final static Property ShortName = new Property(15, String.class, "shortName", false, "short_name");
        public final static Property AllowNotes = new Property(16, Boolean.class, "allowNotes", false, "allow_notes");
        /**
         * Indexes 17 and 18 are the last columns: binds use positions 18 and 19, and readEntity
         * reads offset + 17 and offset + 18.
         */
        public final static Property FeedPostingDisabled = new Property(17, Boolean.class, "feedPostingDisabled", false, "feed_posting_disabled");
        public final static Property SessionPostingDisabled = new Property(18, Boolean.class, "sessionPostingDisabled", false, "session_posting_disabled");
    }

    /**
     * Used without a DaoSession; DaoSession builds its DAOs with the two-argument constructor
     * below.
     */
    public GuideDao(DaoConfig config) {
        super(config);
    }

    public GuideDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes a second call a no-op instead of an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Long and Boolean fields become INTEGER columns and Strings TEXT; AUTOINCREMENT keeps
        // SQLite from reusing the id of a deleted row.
        db.execSQL("CREATE TABLE " + constraint + "\"guidebook_guide\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"product_identifier\" TEXT," + //
                "\"name\" TEXT," + //
                "\"owner_id\" INTEGER," + //
                "\"start_date\" TEXT," + //
                "\"end_date\" TEXT," + //
                "\"timezone\" TEXT," + //
                "\"time_zone_locked\" INTEGER," + //
                "\"login_required\" INTEGER," + //
                "\"invite_only\" INTEGER," + //
                "\"is_preview\" INTEGER," + //
                "\"has_theme\" INTEGER," + //
                "\"icon\" TEXT," + //
                "\"icon_raw\" TEXT," + //
                "\"cover\" TEXT," + //
                "\"short_name\" TEXT," + //
                "\"allow_notes\" INTEGER," + //
                "\"feed_posting_disabled\" INTEGER," + //
                "\"session_posting_disabled\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Quoted as in createTable; with ifExists false a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"guidebook_guide\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Guide entity) {
        // Clears values left from the previous entity, so a field that is null now ends up NULL
        // rather than keeping an old value; skipping the null binds below depends on this.
        stmt.clearBindings();

        // Bind positions are one more than the Properties index: id, index 0, goes to position 1.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(2, productIdentifier);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(4, ownerId);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(5, startDate);
        }

        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(6, endDate);
        }

        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(7, timezone);
        }

        Boolean timeZoneLocked = entity.getTimeZoneLocked();
        if (timeZoneLocked != null) {
            // Booleans go in as 1 or 0; a null Boolean binds nothing and stays NULL, so the row
            // keeps all three states.
            stmt.bindLong(8, timeZoneLocked ? 1L : 0L);
        }

        Boolean loginRequired = entity.getLoginRequired();
        if (loginRequired != null) {
            stmt.bindLong(9, loginRequired ? 1L : 0L);
        }

        Boolean inviteOnly = entity.getInviteOnly();
        if (inviteOnly != null) {
            stmt.bindLong(10, inviteOnly ? 1L : 0L);
        }

        Boolean isPreview = entity.getIsPreview();
        if (isPreview != null) {
            stmt.bindLong(11, isPreview ? 1L : 0L);
        }

        Boolean hasTheme = entity.getHasTheme();
        if (hasTheme != null) {
            stmt.bindLong(12, hasTheme ? 1L : 0L);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(13, icon);
        }

        String iconRaw = entity.getIconRaw();
        if (iconRaw != null) {
            stmt.bindString(14, iconRaw);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(15, cover);
        }

        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(16, shortName);
        }

        Boolean allowNotes = entity.getAllowNotes();
        if (allowNotes != null) {
            stmt.bindLong(17, allowNotes ? 1L: 0L);
        }

        Boolean feedPostingDisabled = entity.getFeedPostingDisabled();
        if (feedPostingDisabled != null) {
            stmt.bindLong(18, feedPostingDisabled ? 1L : 0L);
        }

        Boolean sessionPostingDisabled = entity.getSessionPostingDisabled();
        if (sessionPostingDisabled != null) {
            // Position 19 is the last placeholder; a new column would go at position 20 in both
            // overloads.
            stmt.bindLong(19, sessionPostingDisabled ? 1L : 0L);
        }
    }

    /**
     * The library may call either overload, so this one has to bind the same values at the same
     * positions as the DatabaseStatement overload above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Guide entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String productIdentifier = entity.getProductIdentifier();
        if (productIdentifier != null) {
            stmt.bindString(2, productIdentifier);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(4, ownerId);
        }

        String startDate = entity.getStartDate();
        if (startDate != null) {
            stmt.bindString(5, startDate);
        }

        String endDate = entity.getEndDate();
        if (endDate != null) {
            stmt.bindString(6, endDate);
        }

        String timezone = entity.getTimezone();
        if (timezone != null) {
            stmt.bindString(7, timezone);
        }

        Boolean timeZoneLocked = entity.getTimeZoneLocked();
        if (timeZoneLocked != null) {
            stmt.bindLong(8, timeZoneLocked ? 1L : 0L);
        }

        Boolean loginRequired = entity.getLoginRequired();
        if (loginRequired != null) {
            stmt.bindLong(9, loginRequired ? 1L : 0L);
        }

        Boolean inviteOnly = entity.getInviteOnly();
        if (inviteOnly != null) {
            stmt.bindLong(10, inviteOnly ? 1L : 0L);
        }

        Boolean isPreview = entity.getIsPreview();
        if (isPreview != null) {
            stmt.bindLong(11, isPreview ? 1L : 0L);
        }

        Boolean hasTheme = entity.getHasTheme();
        if (hasTheme != null) {
            stmt.bindLong(12, hasTheme ? 1L : 0L);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(13, icon);
        }

        String iconRaw = entity.getIconRaw();
        if (iconRaw != null) {
            stmt.bindString(14, iconRaw);
        }

        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(15, cover);
        }

        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(16, shortName);
        }

        Boolean allowNotes = entity.getAllowNotes();
        if (allowNotes != null) {
            stmt.bindLong(17, allowNotes ? 1L: 0L);
        }

        Boolean feedPostingDisabled = entity.getFeedPostingDisabled();
        if (feedPostingDisabled != null) {
            stmt.bindLong(18, feedPostingDisabled ? 1L : 0L);
        }

        Boolean sessionPostingDisabled = entity.getSessionPostingDisabled();
        if (sessionPostingDisabled != null) {
            stmt.bindLong(19, sessionPostingDisabled ? 1L : 0L);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this table; offset is where its columns start in the
        // cursor, nonzero when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Guide readEntity(Cursor cursor, int offset) {
        // isNull is checked before each read because getLong and getShort give 0 for NULL, which
        // would lose the difference between null and 0 or false; booleans come back as getShort !=
        // 0, so 1 reads true and 0 false.
        Guide entity = new Guide( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productIdentifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // ownerId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // startDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // endDate
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // timezone
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // timeZoneLocked
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // loginRequired
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // inviteOnly
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isPreview
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // hasTheme
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // icon
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // iconRaw
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // cover
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // shortName
            cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0, // allowNotes
            cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0, // feedPostingDisabled
            cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0 // sessionPostingDisabled
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Guide entity, int offset) {
        // Overwrites every field of an existing object with the row's values, nulls included, as
        // when an object in memory is refreshed from the database.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProductIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOwnerId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setStartDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEndDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTimezone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Same rule as the other readEntity: NULL stays null, any nonzero value becomes true.
        entity.setTimeZoneLocked(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setLoginRequired(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setInviteOnly(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIsPreview(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setHasTheme(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIcon(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIconRaw(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCover(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setShortName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setAllowNotes(cursor.isNull(offset + 16) ? null : cursor.getShort(offset + 16) != 0);
        entity.setFeedPostingDisabled(cursor.isNull(offset + 17) ? null : cursor.getShort(offset + 17) != 0);
        // The last of the 19 positions, matching index 18 in Properties and position 19 in
        // bindValues.
        entity.setSessionPostingDisabled(cursor.isNull(offset + 18) ? null : cursor.getShort(offset + 18) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(Guide entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, SQLite's row id is the _id value, so no query is
        // needed: an insert that gets row id 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Guide entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Guide entity) {
        // A Guide with a null id counts as not yet stored; entity has to be non-null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true; Guide objects are mutable, with a setter for every column, which the key
        // write-back and the in-place readEntity above depend on.
        return true;
    }

}
