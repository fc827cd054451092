/*
 * Maps AdHocScheduleItem to the adhoc_schedule_item table through greenDAO's AbstractDao, keyed by
 * the Long _id column. Each column has a fixed position: Property ordinal n is bound as statement
 * parameter n+1, since SQLite counts parameters from 1, and is read from cursor column offset+n.
 * The CREATE TABLE statement lists the columns in the same order. Writes go through bindValues,
 * reads through readEntity, and after an insert updateKeyAfterInsert puts the new row id into the
 * entity. Null fields become SQL NULL and NULL columns become null fields; the invitations field
 * has no column and is neither written nor read.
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
 * DAO for table "adhoc_schedule_item".
 */
public class AdHocScheduleItemDao extends AbstractDao<AdHocScheduleItem, Long> {

    /**
     * The same literal is repeated in createTable and dropTable, so a rename must change all
     * three.
     */
    public static final String TABLENAME = "adhoc_schedule_item";

    /**
     * Properties of entity AdHocScheduleItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal, the Java type, the entity field name, whether it is the
         * primary key, and the column name. Id is the only key, on the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GuideId = new Property(1, Integer.class, "guideId", false, "guide_id");
        public final static Property Title = new Property(2, String.class, "title", false, "title");
        public final static Property Description = new Property(3, String.class, "description", false, "description");
        /**
         * The two Date properties sit in INTEGER columns that hold epoch milliseconds, the form
         * bindValues writes.
         */
        public final static Property StartTime = new Property(4, java.util.Date.class, "startTime", false, "start_time");
        public final static Property EndTime = new Property(5, java.util.Date.class, "endTime", false, "end_time");
        /**
         * A Boolean property in an INTEGER column that holds 1, 0 or NULL.
         */
        public final static Property AllDay = new Property(6, Boolean.class, "allDay", false, "all_day");
        public final static Property LocationName = new Property(7, String.class, "locationName", false, "location_name");
        public final static Property LocationAddress = new Property(8, String.class, "locationAddress", false, "location_address");
        public final static Property LocationStreet = new Property(9, String.class, "locationStreet", false, "location_street");
        public final static Property LocationCity = new Property(10, String.class, "locationCity", false, "location_city");
        public final static Property LocationState = new Property(11, String.class, "locationState", false, "location_state");
        public final static Property LocationZipcode = new Property(12, String.class, "locationZipcode", false, "location_zipcode");
        public final static Property LocationCountry = new Property(13, String.class, "locationCountry", false, "location_country");
        /**
         * The coordinates are REAL columns, bound with bindDouble and read with getDouble.
         */
        public final static Property LocationLat = new Property(14, Double.class, "locationLat", false, "location_lat");
        public final static Property LocationLon = new Property(15, Double.class, "locationLon", false, "location_lon");
        public final static Property Updated = new Property(16, Long.class, "updated", false, "updated");
        public final static Property Received = new Property(17, Long.class, "received", false, "received");
        /**
         * From ordinal 18 on, the columns are missing from the entity's long constructor;
         * readEntity sets them by setter.
         */
        public final static Property MeetingId = new Property(18, Integer.class, "meetingId", false, "meeting_id");
        public final static Property BuilderId = new Property(19, Long.class, "builderId", false, "builder_id");
        public final static Property ExternalLink = new Property(20, String.class, "externalLink", false, "external_link");
        public final static Property OwnerId = new Property(21, Long.class, "ownerId", false, "owner_id");
        public final static Property OwnerLegacyId = new Property(22, String.class, "ownerLegacyId", false, "owner_legacy_id");
        public final static Property OwnerFirstName = new Property(23, String.class, "ownerFirstName", false, "owner_first_name");
        public final static Property OwnerLastName = new Property(24, String.class, "ownerLastName", false, "owner_last_name");
        public final static Property OwnerAvatarUrl = new Property(25, String.class, "ownerAvatarUrl", false, "owner_avatar_url");
        public final static Property OwnerCompany = new Property(26, String.class, "ownerCompany", false, "owner_company");
        public final static Property OwnerPosition = new Property(27, String.class, "ownerPosition", false, "owner_position");
        /**
         * Ordinal 28 is the last column: bindValues binds it as parameter 29 and readEntity reads
         * it from offset+28. A new column would take ordinal 29, parameter 30 and offset+29, and
         * must also come last in createTable.
         */
        public final static Property ReminderMinutesBefore = new Property(28, Integer.class, "reminderMinutesBefore", false, "reminder_minutes_before");
    }

    /**
     * A DAO that has only the config and no session.
     */
    public AdHocScheduleItemDao(DaoConfig config) {
        super(config);
    }

    /**
     * The same, but also tied to a DaoSession.
     */
    public AdHocScheduleItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The columns follow the Property ordinals. Because _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, an insert with a NULL id gets a new row id, and ids of deleted rows are
        // not handed out again. Every other column is nullable and has no default.
        db.execSQL("CREATE TABLE " + constraint + "\"adhoc_schedule_item\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"guide_id\" INTEGER," + //
                "\"title\" TEXT," + //
                "\"description\" TEXT," + //
                "\"start_time\" INTEGER," + //
                "\"end_time\" INTEGER," + //
                "\"all_day\" INTEGER," + //
                "\"location_name\" TEXT," + //
                "\"location_address\" TEXT," + //
                "\"location_street\" TEXT," + //
                "\"location_city\" TEXT," + //
                "\"location_state\" TEXT," + //
                "\"location_zipcode\" TEXT," + //
                "\"location_country\" TEXT," + //
                "\"location_lat\" REAL," + //
                "\"location_lon\" REAL," + //
                "\"updated\" INTEGER," + //
                "\"received\" INTEGER," + //
                "\"meeting_id\" INTEGER," + //
                "\"builder_id\" INTEGER," + //
                "\"external_link\" TEXT," + //
                "\"owner_id\" INTEGER," + //
                "\"owner_legacy_id\" TEXT," + //
                "\"owner_first_name\" TEXT," + //
                "\"owner_last_name\" TEXT," + //
                "\"owner_avatar_url\" TEXT," + //
                "\"owner_company\" TEXT," + //
                "\"owner_position\" TEXT," + //
                "\"reminder_minutes_before\" INTEGER);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error; with true
        // it does nothing. The table's rows are dropped along with it.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"adhoc_schedule_item\"";
        db.execSQL(sql);
    }

    /**
     * Binds every column of the entity to an insert or update statement, using greenDAO's
     * DatabaseStatement. The SQLiteStatement overload below must bind the same parameters with the
     * same conversions.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AdHocScheduleItem entity) {
        // Clearing first makes each parameter that is skipped below for a null field go in as
        // NULL, rather than a value bound earlier on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite picks the row id;
        // updateKeyAfterInsert then copies it into the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            // The Integer is widened to a long for binding; readEntity reads it back with getInt.
            stmt.bindLong(2, guideId);
        }

        String title = entity.getTitle();
        if (title != null) {
            // Each text column is bound with bindString only when the field is non-null, and is
            // otherwise left NULL by the clear above.
            stmt.bindString(3, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            // The Date is bound as epoch milliseconds. For example, a Date 1500 ms after the epoch
            // is stored as 1500 and read back as new Date(1500).
            stmt.bindLong(5, startTime.getTime());
        }

        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(6, endTime.getTime());
        }

        Boolean allDay = entity.getAllDay();
        if (allDay != null) {
            // true becomes 1 and false becomes 0, while null stays NULL, which readEntity keeps
            // apart from false.
            stmt.bindLong(7, allDay ? 1L : 0L);
        }

        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(8, locationName);
        }

        String locationAddress = entity.getLocationAddress();
        if (locationAddress != null) {
            stmt.bindString(9, locationAddress);
        }

        String locationStreet = entity.getLocationStreet();
        if (locationStreet != null) {
            stmt.bindString(10, locationStreet);
        }

        String locationCity = entity.getLocationCity();
        if (locationCity != null) {
            stmt.bindString(11, locationCity);
        }

        String locationState = entity.getLocationState();
        if (locationState != null) {
            stmt.bindString(12, locationState);
        }

        String locationZipcode = entity.getLocationZipcode();
        if (locationZipcode != null) {
            stmt.bindString(13, locationZipcode);
        }

        String locationCountry = entity.getLocationCountry();
        if (locationCountry != null) {
            stmt.bindString(14, locationCountry);
        }

        Double locationLat = entity.getLocationLat();
        if (locationLat != null) {
            // bindDouble keeps the coordinate as a REAL value.
            stmt.bindDouble(15, locationLat);
        }

        Double locationLon = entity.getLocationLon();
        if (locationLon != null) {
            stmt.bindDouble(16, locationLon);
        }

        Long updated = entity.getUpdated();
        if (updated != null) {
            // updated and received are bound as the Long they hold, with no conversion, unlike the
            // Date columns.
            stmt.bindLong(17, updated);
        }

        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(18, received);
        }

        Integer meetingId = entity.getMeetingId();
        if (meetingId != null) {
            // Parameters 19 to 29 carry the columns that readEntity sets only by setter.
            stmt.bindLong(19, meetingId);
        }

        Long builderId = entity.getBuilderId();
        if (builderId != null) {
            // builderId and ownerId are Longs bound as they are; meetingId above is an Integer
            // widened to a long.
            stmt.bindLong(20, builderId);
        }

        String externalLink = entity.getExternalLink();
        if (externalLink != null) {
            stmt.bindString(21, externalLink);
        }

        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(22, ownerId);
        }

        String ownerLegacyId = entity.getOwnerLegacyId();
        if (ownerLegacyId != null) {
            stmt.bindString(23, ownerLegacyId);
        }

        String ownerFirstName = entity.getOwnerFirstName();
        if (ownerFirstName != null) {
            stmt.bindString(24, ownerFirstName);
        }

        String ownerLastName = entity.getOwnerLastName();
        if (ownerLastName != null) {
            stmt.bindString(25, ownerLastName);
        }

        String ownerAvatarUrl = entity.getOwnerAvatarUrl();
        if (ownerAvatarUrl != null) {
            stmt.bindString(26, ownerAvatarUrl);
        }

        String ownerCompany = entity.getOwnerCompany();
        if (ownerCompany != null) {
            stmt.bindString(27, ownerCompany);
        }

        String ownerPosition = entity.getOwnerPosition();
        if (ownerPosition != null) {
            stmt.bindString(28, ownerPosition);
        }

        Integer reminderMinutesBefore = entity.getReminderMinutesBefore();
        if (reminderMinutesBefore != null) {
            // Parameter 29 is ordinal 28, the last column. The invitations field is not bound, so
            // it never reaches the table.
            stmt.bindLong(29, reminderMinutesBefore);
        }
    }

    /**
     * Binds exactly as the overload above, but to a plain Android SQLiteStatement. The two
     * overloads must keep the same parameter numbers and conversions, or a row written on one path
     * reads back differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AdHocScheduleItem entity) {
        // Clears any values left from an earlier use of the statement, so null fields are stored
        // as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves the key NULL, so the insert gets a new row id here as well.
            stmt.bindLong(1, id);
        }

        Integer guideId = entity.getGuideId();
        if (guideId != null) {
            stmt.bindLong(2, guideId);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        java.util.Date startTime = entity.getStartTime();
        if (startTime != null) {
            // Epoch milliseconds, the same as in the other overload.
            stmt.bindLong(5, startTime.getTime());
        }

        java.util.Date endTime = entity.getEndTime();
        if (endTime != null) {
            stmt.bindLong(6, endTime.getTime());
        }

        Boolean allDay = entity.getAllDay();
        if (allDay != null) {
            // 1 or 0, the same as in the other overload; null stays NULL.
            stmt.bindLong(7, allDay ? 1L : 0L);
        }

        String locationName = entity.getLocationName();
        if (locationName != null) {
            stmt.bindString(8, locationName);
        }

        String locationAddress = entity.getLocationAddress();
        if (locationAddress != null) {
            stmt.bindString(9, locationAddress);
        }

        String locationStreet = entity.getLocationStreet();
        if (locationStreet != null) {
            stmt.bindString(10, locationStreet);
        }

        String locationCity = entity.getLocationCity();
        if (locationCity != null) {
            stmt.bindString(11, locationCity);
        }

        String locationState = entity.getLocationState();
        if (locationState != null) {
            stmt.bindString(12, locationState);
        }

        String locationZipcode = entity.getLocationZipcode();
        if (locationZipcode != null) {
            stmt.bindString(13, locationZipcode);
        }

        String locationCountry = entity.getLocationCountry();
        if (locationCountry != null) {
            stmt.bindString(14, locationCountry);
        }

        Double locationLat = entity.getLocationLat();
        if (locationLat != null) {
            stmt.bindDouble(15, locationLat);
        }

        Double locationLon = entity.getLocationLon();
        if (locationLon != null) {
            stmt.bindDouble(16, locationLon);
        }

        Long updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindLong(17, updated);
        }

        Long received = entity.getReceived();
        if (received != null) {
            stmt.bindLong(18, received);
        }

        Integer meetingId = entity.getMeetingId();
        if (meetingId != null) {
            stmt.bindLong(19, meetingId);
        }

        Long builderId = entity.getBuilderId();
        if (builderId != null) {
            stmt.bindLong(20, builderId);
        }

        String externalLink = entity.getExternalLink();
        if (externalLink != null) {
            stmt.bindString(21, externalLink);
        }

        Long ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindLong(22, ownerId);
        }

        String ownerLegacyId = entity.getOwnerLegacyId();
        if (ownerLegacyId != null) {
            stmt.bindString(23, ownerLegacyId);
        }

        String ownerFirstName = entity.getOwnerFirstName();
        if (ownerFirstName != null) {
            stmt.bindString(24, ownerFirstName);
        }

        String ownerLastName = entity.getOwnerLastName();
        if (ownerLastName != null) {
            stmt.bindString(25, ownerLastName);
        }

        String ownerAvatarUrl = entity.getOwnerAvatarUrl();
        if (ownerAvatarUrl != null) {
            stmt.bindString(26, ownerAvatarUrl);
        }

        String ownerCompany = entity.getOwnerCompany();
        if (ownerCompany != null) {
            stmt.bindString(27, ownerCompany);
        }

        String ownerPosition = entity.getOwnerPosition();
        if (ownerPosition != null) {
            stmt.bindString(28, ownerPosition);
        }

        Integer reminderMinutesBefore = entity.getReminderMinutesBefore();
        if (reminderMinutesBefore != null) {
            // The last parameter, matching readEntity's offset+28.
            stmt.bindLong(29, reminderMinutesBefore);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, at offset+0; a NULL there yields a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the row at the cursor's current position. offset is the cursor
     * column where this entity's columns start, for example 0 when only this table's columns are
     * selected; each field is then read from offset plus its Property ordinal.
     */
    @Override
    public AdHocScheduleItem readEntity(Cursor cursor, int offset) {
        // The long constructor takes columns 0 to 17 in ordinal order, turning each NULL into
        // null. Column 6 becomes a Boolean through getShort != 0, so 0 reads as false and 1 or 2
        // read as true.
        AdHocScheduleItem entity = new AdHocScheduleItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // guideId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)), // startTime
            cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)), // endTime
            cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0, // allDay
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // locationName
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // locationAddress
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // locationStreet
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // locationCity
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // locationState
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // locationZipcode
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // locationCountry
            cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14), // locationLat
            cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15), // locationLon
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // updated
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17) // received
        );
        // Columns 18 to 28 are outside the constructor and are set here, so this block must grow
        // with any column added to the end. The invitations field stays null.
        entity.setMeetingId(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        // builderId and ownerId are read with getLong, matching the bindLong used when they were
        // written.
        entity.setBuilderId(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setExternalLink(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOwnerId(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setOwnerLegacyId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOwnerFirstName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setOwnerLastName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOwnerAvatarUrl(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setOwnerCompany(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setOwnerPosition(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // Ordinal 28, the last column; NULL gives a null reminder.
        entity.setReminderMinutesBefore(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, AdHocScheduleItem entity, int offset) {
        // Overwrites every column field of an existing entity from the row, the id included, and
        // leaves the invitations field as it was.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGuideId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Like the constructor path, this builds a fresh Date from the stored milliseconds.
        entity.setStartTime(cursor.isNull(offset + 4) ? null : new java.util.Date(cursor.getLong(offset + 4)));
        entity.setEndTime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        // The same Boolean rule applies: NULL gives null, 0 gives false, and any other value gives
        // true.
        entity.setAllDay(cursor.isNull(offset + 6) ? null : cursor.getShort(offset + 6) != 0);
        entity.setLocationName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setLocationAddress(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLocationStreet(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLocationCity(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLocationState(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLocationZipcode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLocationCountry(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLocationLat(cursor.isNull(offset + 14) ? null : cursor.getDouble(offset + 14));
        entity.setLocationLon(cursor.isNull(offset + 15) ? null : cursor.getDouble(offset + 15));
        entity.setUpdated(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setReceived(cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17));
        entity.setMeetingId(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setBuilderId(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setExternalLink(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOwnerId(cursor.isNull(offset + 21) ? null : cursor.getLong(offset + 21));
        entity.setOwnerLegacyId(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOwnerFirstName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setOwnerLastName(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setOwnerAvatarUrl(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setOwnerCompany(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setOwnerPosition(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setReminderMinutesBefore(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
    }

    @Override
    protected final Long updateKeyAfterInsert(AdHocScheduleItem entity, long rowId) {
        // Called by the base class after an insert with the new row id. Storing it means a later
        // update or delete of this entity addresses that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AdHocScheduleItem entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AdHocScheduleItem entity) {
        // True once the entity has an id, whether from an insert or set by hand. It calls getId
        // directly, so unlike getKey it needs a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true for this entity type, which has a setter for every column.
        return true;
    }

}
