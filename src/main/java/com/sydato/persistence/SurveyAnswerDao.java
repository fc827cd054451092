/*
 * Maps SurveyAnswer objects to the survey_answer SQLite table through the hooks that greenDAO's
 * AbstractDao calls when it inserts, updates and loads rows. Every method here depends on the same
 * column positions: the Properties ordinals, the CREATE TABLE order, each bind index minus one and
 * each cursor offset all describe the same six columns. Adding or reordering a column means
 * changing all of them together. The key is a Long held in the _id column, and SQLite assigns it
 * on insert.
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
 * DAO for table "survey_answer".
 */
public class SurveyAnswerDao extends AbstractDao<SurveyAnswer, Long> {

    public static final String TABLENAME = "survey_answer";

    /**
     * Properties of entity SurveyAnswer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks the primary key, which is stored in column _id rather than id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SurveyId = new Property(1, Long.class, "surveyId", false, "survey_id");
        public final static Property ContentType = new Property(2, String.class, "contentType", false, "content_type");
        public final static Property ObjectId = new Property(3, Long.class, "objectId", false, "object_id");
        public final static Property QuestionUuid = new Property(4, String.class, "questionUuid", false, "question_uuid");
        public final static Property Answer = new Property(5, String.class, "answer", false, "answer");
    }

    public SurveyAnswerDao(DaoConfig config) {
        super(config);
    }

    public SurveyAnswerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id makes SQLite hand out ids that are not reused after rows are
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"survey_answer\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"survey_id\" INTEGER," + //
                "\"content_type\" TEXT," + //
                "\"object_id\" INTEGER," + //
                "\"question_uuid\" TEXT," + //
                "\"answer\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"survey_answer\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SurveyAnswer entity) {
        // A statement is reused across entities, so earlier values are cleared first. A field that
        // is skipped below because it is null then stays bound as NULL instead of keeping the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1 and follow the column order. A null id leaves NULL bound,
            // which lets SQLite pick the key on insert.
            stmt.bindLong(1, id);
        }

        Long surveyId = entity.getSurveyId();
        if (surveyId != null) {
            stmt.bindLong(2, surveyId);
        }

        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(3, contentType);
        }

        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(4, objectId);
        }

        String questionUuid = entity.getQuestionUuid();
        if (questionUuid != null) {
            stmt.bindString(5, questionUuid);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(6, answer);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SurveyAnswer entity) {
        // Does the same binding as the DatabaseStatement overload, but on Android's
        // SQLiteStatement; the two must stay in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long surveyId = entity.getSurveyId();
        if (surveyId != null) {
            stmt.bindLong(2, surveyId);
        }

        String contentType = entity.getContentType();
        if (contentType != null) {
            stmt.bindString(3, contentType);
        }

        Long objectId = entity.getObjectId();
        if (objectId != null) {
            stmt.bindLong(4, objectId);
        }

        String questionUuid = entity.getQuestionUuid();
        if (questionUuid != null) {
            stmt.bindString(5, questionUuid);
        }

        String answer = entity.getAnswer();
        if (answer != null) {
            stmt.bindString(6, answer);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so with offset 3 the key comes
        // from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SurveyAnswer readEntity(Cursor cursor, int offset) {
        // Builds a new entity from six consecutive columns starting at offset, turning each SQL
        // NULL into null.
        return new SurveyAnswer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // surveyId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // contentType
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // objectId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // questionUuid
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // answer
        );
    }

    @Override
    public void readEntity(Cursor cursor, SurveyAnswer entity, int offset) {
        // Fills an existing entity in place, using the same column mapping as the constructor
        // version and overwriting every field, including with nulls.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSurveyId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setContentType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setObjectId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setQuestionUuid(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAnswer(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(SurveyAnswer entity, long rowId) {
        // SQLite's row id equals the INTEGER PRIMARY KEY, so after an insert the row id becomes
        // the entity's id. For example, an entity inserted with a null id, where the largest id
        // ever used was 41, ends up with id 42.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SurveyAnswer entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SurveyAnswer entity) {
        // Expects a non-null entity; an entity that has not been inserted yet has no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
