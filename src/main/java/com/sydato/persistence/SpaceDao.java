/*
 * Maps Space objects to the fifteen columns of the space table under greenDAO's AbstractDao, which
 * prepares statements and cursors and calls back here. The bindValues overloads turn a Space into
 * bound values, with six Booleans stored as 1 or 0. readKey and readEntity turn a cursor row back
 * into a Space, and updateKeyAfterInsert puts the inserted row id into it. Unlike the note and
 * my_schedule_item tables, the primary key here is a plain INTEGER PRIMARY KEY, so ids set by the
 * caller are stored as given. Properties ordinals, bind indexes and cursor offsets form one layout
 * that must change in step.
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
 * DAO for table "space".
 */
public class SpaceDao extends AbstractDao<Space, Long> {

    /**
     * Repeated as a literal in createTable and dropTable.
     */
    public static final String TABLENAME = "space";

    /**
     * Properties of entity Space.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key: bind index 1 and the column readKey reads.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uid = new Property(1, String.class, "uid", false, "uid");
        public final static Property Name = new Property(2, String.class, "name", false, "name");
        public final static Property Description = new Property(3, String.class, "description", false, "description");
        public final static Property Image = new Property(4, String.class, "image", false, "image");
        /**
         * Property names are the entity's field names; column names are their snake_case forms, as
         * createTable declares them.
         */
        public final static Property SsoUrl = new Property(5, String.class, "ssoUrl", false, "sso_url");
        /**
         * The first of six Boolean properties; each maps to an INTEGER column holding 1, 0 or
         * NULL.
         */
        public final static Property IsGatedSso = new Property(6, Boolean.class, "isGatedSso", false, "is_gated_sso");
        public final static Property CustomAuthSocialProvider = new Property(7, String.class, "customAuthSocialProvider", false, "custom_auth_social_provider");
        public final static Property SsoLoginDisplayName = new Property(8, String.class, "ssoLoginDisplayName", false, "sso_login_display_name");
        public final static Property GuidebookLoginEnabled = new Property(9, Boolean.class, "guidebookLoginEnabled", false, "guidebook_login_enabled");
        public final static Property NearbyGuidesEnabled = new Property(10, Boolean.class, "nearbyGuidesEnabled", false, "nearby_guides_enabled");
        public final static Property ShowGuidebookId = new Property(11, Boolean.class, "showGuidebookId", false, "show_guidebook_id");
        public final static Property ShowMobileAdmin = new Property(12, Boolean.class, "showMobileAdmin", false, "show_mobile_admin");
        public final static Property PassphraseEnabled = new Property(13, Boolean.class, "passphraseEnabled", false, "passphrase_enabled");
        /**
         * The only Integer property; read with getInt and bound with bindLong.
         */
        public final static Property SchemaVersion = new Property(14, Integer.class, "schemaVersion", false, "schema_version");
    }

    public SpaceDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the DaoSession on to AbstractDao; the one-argument form leaves it out.
     */
    public SpaceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true lets this run against a database that already has the table without
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // No AUTOINCREMENT: an insert with a null id takes one more than the largest id present,
        // so with rows 3 and 7 the next is 8, and deleting row 8 lets 8 be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "\"space\" (" + //
                "\"_id\" INTEGER PRIMARY KEY," + //
                "\"uid\" TEXT," + //
                "\"name\" TEXT," + //
                "\"description\" TEXT," + //
                "\"image\" TEXT," + //
                "\"sso_url\" TEXT," + //
                "\"is_gated_sso\" INTEGER," + //
                "\"custom_auth_social_provider\" TEXT," + //
                "\"sso_login_display_name\" TEXT," + //
                "\"guidebook_login_enabled\" INTEGER," + //
                "\"nearby_guides_enabled\" INTEGER," + //
                "\"show_guidebook_id\" INTEGER," + //
                "\"show_mobile_admin\" INTEGER," + //
                "\"passphrase_enabled\" INTEGER," + //
                "\"schema_version\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // All spaces are deleted with the table; with ifExists false, a missing table makes
        // execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"space\"";
        db.execSQL(sql);
    }

    /**
     * Fills the fifteen slots in Properties order: index n gets ordinal n-1, e.g. ssoUrl (ordinal
     * 5) at 6 and schemaVersion (14) at 15.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Space entity) {
        // The statement is reused between spaces; clearing first turns every slot left unbound
        // below into NULL instead of the previous space's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A set id is bound and becomes the row key; a null one leaves SQLite to choose.
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            // Text fields use bindString; a null one stays NULL through clearBindings.
            stmt.bindString(2, uid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }

        String ssoUrl = entity.getSsoUrl();
        if (ssoUrl != null) {
            stmt.bindString(6, ssoUrl);
        }

        Boolean isGatedSso = entity.getIsGatedSso();
        if (isGatedSso != null) {
            // true is bound as 1, false as 0, null not at all, so the column stays NULL.
            stmt.bindLong(7, isGatedSso ? 1L: 0L);
        }

        String customAuthSocialProvider = entity.getCustomAuthSocialProvider();
        if (customAuthSocialProvider != null) {
            stmt.bindString(8, customAuthSocialProvider);
        }

        String ssoLoginDisplayName = entity.getSsoLoginDisplayName();
        if (ssoLoginDisplayName != null) {
            stmt.bindString(9, ssoLoginDisplayName);
        }

        Boolean guidebookLoginEnabled = entity.getGuidebookLoginEnabled();
        if (guidebookLoginEnabled != null) {
            stmt.bindLong(10, guidebookLoginEnabled ? 1L: 0L);
        }

        Boolean nearbyGuidesEnabled = entity.getNearbyGuidesEnabled();
        if (nearbyGuidesEnabled != null) {
            stmt.bindLong(11, nearbyGuidesEnabled ? 1L: 0L);
        }

        Boolean showGuidebookId = entity.getShowGuidebookId();
        if (showGuidebookId != null) {
            stmt.bindLong(12, showGuidebookId ? 1L: 0L);
        }

        Boolean showMobileAdmin = entity.getShowMobileAdmin();
        if (showMobileAdmin != null) {
            stmt.bindLong(13, showMobileAdmin ? 1L: 0L);
        }

        Boolean passphraseEnabled = entity.getPassphraseEnabled();
        if (passphraseEnabled != null) {
            stmt.bindLong(14, passphraseEnabled ? 1L: 0L);
        }

        Integer schemaVersion = entity.getSchemaVersion();
        if (schemaVersion != null) {
            // The Integer is widened to long for bindLong.
            stmt.bindLong(15, schemaVersion);
        }
    }

    /**
     * Identical binding for a raw SQLiteStatement; AbstractDao may use either overload, so both
     * must be edited together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Space entity) {
        // Same reason as the other overload: unbound slots must be NULL, not left over.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String uid = entity.getUid();
        if (uid != null) {
            stmt.bindString(2, uid);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(5, image);
        }

        String ssoUrl = entity.getSsoUrl();
        if (ssoUrl != null) {
            stmt.bindString(6, ssoUrl);
        }

        Boolean isGatedSso = entity.getIsGatedSso();
        if (isGatedSso != null) {
            // Same 1/0 encoding as the other overload, which readEntity's nonzero test decodes.
            stmt.bindLong(7, isGatedSso ? 1L: 0L);
        }

        String customAuthSocialProvider = entity.getCustomAuthSocialProvider();
        if (customAuthSocialProvider != null) {
            stmt.bindString(8, customAuthSocialProvider);
        }

        String ssoLoginDisplayName = entity.getSsoLoginDisplayName();
        if (ssoLoginDisplayName != null) {
            stmt.bindString(9, ssoLoginDisplayName);
        }

        Boolean guidebookLoginEnabled = entity.getGuidebookLoginEnabled();
        if (guidebookLoginEnabled != null) {
            stmt.bindLong(10, guidebookLoginEnabled ? 1L: 0L);
        }

        Boolean nearbyGuidesEnabled = entity.getNearbyGuidesEnabled();
        if (nearbyGuidesEnabled != null) {
            stmt.bindLong(11, nearbyGuidesEnabled ? 1L: 0L);
        }

        Boolean showGuidebookId = entity.getShowGuidebookId();
        if (showGuidebookId != null) {
            stmt.bindLong(12, showGuidebookId ? 1L: 0L);
        }

        Boolean showMobileAdmin = entity.getShowMobileAdmin();
        if (showMobileAdmin != null) {
            stmt.bindLong(13, showMobileAdmin ? 1L: 0L);
        }

        Boolean passphraseEnabled = entity.getPassphraseEnabled();
        if (passphraseEnabled != null) {
            stmt.bindLong(14, passphraseEnabled ? 1L: 0L);
        }

        Integer schemaVersion = entity.getSchemaVersion();
        if (schemaVersion != null) {
            stmt.bindLong(15, schemaVersion);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the row, 0 unless other columns precede it;
        // a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Space readEntity(Cursor cursor, int offset) {
        // Builds a new Space from columns offset to offset+14 in constructor order; each Boolean
        // column is read as a short and is true when nonzero, so 1 and any other nonzero value
        // both give true while 0 gives false.
        Space entity = new Space( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // image
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ssoUrl
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // isGatedSso
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // customAuthSocialProvider
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // ssoLoginDisplayName
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // guidebookLoginEnabled
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // nearbyGuidesEnabled
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // showGuidebookId
            cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0, // showMobileAdmin
            cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0, // passphraseEnabled
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14) // schemaVersion
        );
        // theme is not among the columns, so the returned Space starts without one.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Space entity, int offset) {
        // Refreshes an existing Space in place; every column field is replaced, NULL giving null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setImage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSsoUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Read back with the same nonzero test as in the constructor path.
        entity.setIsGatedSso(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setCustomAuthSocialProvider(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSsoLoginDisplayName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGuidebookLoginEnabled(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setNearbyGuidesEnabled(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setShowGuidebookId(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setShowMobileAdmin(cursor.isNull(offset + 12) ? null : cursor.getShort(offset + 12) != 0);
        entity.setPassphraseEnabled(cursor.isNull(offset + 13) ? null : cursor.getShort(offset + 13) != 0);
        // theme is left untouched, so a theme set on this instance survives the refresh.
        entity.setSchemaVersion(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
    }

    @Override
    protected final Long updateKeyAfterInsert(Space entity, long rowId) {
        // rowId equals the bound id when one was set, since the INTEGER PRIMARY KEY column is the
        // row id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Space entity) {
        // Null for a null space and for one that has no id yet.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Space entity) {
        // Calls getId on the argument, so a null space throws NullPointerException; a Space whose
        // id the caller set counts as keyed even before it is stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true makes AbstractDao call updateKeyAfterInsert, so an inserted Space carries its row
        // id afterwards.
        return true;
    }

}
