/*
 * Runs SQL migration scripts against an SQLite database. executeSqlScript splits a script into
 * statements and can wrap them in a transaction. executeSqlStatements then routes each statement:
 * ALTER statements go to executeAlterStatement, which parses them with JSqlParser and checks the
 * table's current columns first, and every other statement runs as raw SQL. The result is the
 * number of statements that succeeded; most failures are logged rather than thrown.
 */
package com.sydato.android.migration;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.sf.jsqlparser.JSQLParserException;

import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.statement.alter.Alter;
import net.sf.jsqlparser.statement.alter.AlterExpression;

public class MigrationDbUtils {

    /**
     * Executes SQL alter statements such as ALTER TABLE ADD, DROP etc.
     * @param sql  The alter statement to execute
     * @return  true if schema change successful; else false
     */
    private static boolean executeAlterStatement(final SQLiteDatabase db, final String sql) {
      // A null result means the text did not parse as an Alter. Such statements are run as plain
      // SQL.
      Alter stmt = getAlterStatement(sql);
        if (stmt != null) {
            // The text must contain "DROP COLUMN" in exactly that case and the parsed operation
            // must be DROP, so a statement written in lower case is treated as not a drop.
            boolean dropColumn = isDropColumnOperation(sql, stmt.getAlterExpressions().get(0).getOperation().name());
            final String column = columnName(stmt);
            if (column == null) {
                return executeRawSql(db, sql);
            }
            // The column check decides both branches: a drop needs the column to be present and an
            // add needs it to be absent; in the other case false is returned and the database is
            // not touched.
            boolean columnExist = isColumnExist(db, stmt.getTable().getName(), column);
            if (dropColumn) {
                if (!columnExist) {
                    return false;
                } else {
                   return dropColumn(db, stmt);
                }
            } else {
                if (!columnExist) {
                    return executeRawSql(db, sql);
                }
                return false;
            }
        } else {
            return executeRawSql(db, sql);
        }
    }

    private static Alter getAlterStatement(final String statement) {
        try {
            // A statement that parses but is not an ALTER, such as a SELECT, throws
            // ClassCastException at this cast and also yields null.
            return (Alter) CCJSqlParserUtil.parse(statement);
        } catch (JSQLParserException pe) {
            //could not parse it
            return null;
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean dropColumn(final SQLiteDatabase db, final Alter alterStatement) {
        final String tableName = alterStatement.getTable().getName();
        final String droppedColumn = columnName(alterStatement);
        // Example: a table with columns id, name and note, with note dropped, gives "id,name", and
        // the table is rebuilt holding only those two columns.
        final List<String> currentColumms = getTableColumns(db, tableName);
        currentColumms.remove(droppedColumn);
        final String columns = TextUtils.join(",", currentColumms);
        final String tempTabName = tableName + "_old";
        try {
            // The table is renamed, recreated from a SELECT of the kept columns, and the renamed
            // copy is dropped; if any step throws, false is returned and the steps already run
            // stay in effect.
            db.execSQL("ALTER TABLE " + tableName + " RENAME TO " + tempTabName + ";");
            db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName
                    + " AS SELECT " + columns + " FROM " + tempTabName + ";");
            db.execSQL("DROP TABLE IF EXISTS " + tempTabName + ";");
            return true;
        } catch (SQLException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    private static String columnName(final Alter alter) {
        // A dropped column is named on the expression, an added one in its column definition.
        final AlterExpression expression = alter.getAlterExpressions().get(0);
        // Null when neither place holds a name, and executeAlterStatement then runs the statement
        // text unchanged.
        return expression.getColumnName() != null ? expression.getColumnName()
                : expression.getColDataTypeList() == null || expression.getColDataTypeList().isEmpty() ? null
                : expression.getColDataTypeList().get(0).getColumnName();
    }

    private static List<String> getTableColumns(final SQLiteDatabase db, final String tableName) {
        final List<String> columns = new ArrayList<>();
        final String pragmaSql = "PRAGMA table_info(" + tableName + ");";
        final Cursor cursor = db.rawQuery(pragmaSql, null);
        while (cursor.moveToNext()) {
            final String columnName = cursor.getString(cursor.getColumnIndex("name"));
            columns.add(columnName);
        }
        cursor.close();
        return columns;
    }

    private static boolean isDropColumnOperation(final String statement, final String operation) {
        return statement.contains("DROP COLUMN")
                && "DROP".equals(operation);
    }

    private static boolean isColumnExist(SQLiteDatabase db, String tableName, String columnName) {
        // Column names come from the query itself, so the check works even when the table has no
        // rows; a missing table makes rawQuery throw, and that exception reaches the caller.
        Cursor cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 1", null);
        boolean result = cursor.getColumnIndex(columnName) != -1;
        cursor.close();
        return result;
    }

    private static boolean executeRawSql(final SQLiteDatabase db, final String sql) {
        boolean success = false;
        try {
            db.execSQL(sql);
            success = true;
        } catch (SQLException ex) {
            if (isAlterStatement(sql)) {
                // A failing ALTER usually means the column already exists, so no stack trace is printed.
                Log.w("Guidebook", "Failed to create column. Most likely it already exists, which is fine.");
            } else {
                ex.printStackTrace();
            }
        }
        return success;
    }

    public static int executeSqlScript(final SQLiteDatabase db, final String script) throws IOException {
        return executeSqlScript(db, script, true);
    }

    public static int executeSqlStatements(final SQLiteDatabase db, final String[] statements) {
        int successCount = 0;
        for (String statement : statements) {
            // Splitting can leave empty or whitespace-only pieces; these are skipped and not
            // counted.
            statement = statement.trim();
            if (statement.length() > 0) {
                boolean success = false;
                if (isAlterStatement(statement)) {
                  success = executeAlterStatement(db, statement);
                } else {
                    success = executeRawSql(db, statement);
                }
                if (success) {
                    successCount++;
                }
            }
        }
        return successCount;
    }

    public static int executeSqlStatementsInTx(final SQLiteDatabase db, final String[] statements) {
        int successCount = 0;
        db.beginTransaction();
        try {
            successCount = executeSqlStatements(db, statements);
            // The transaction is marked successful even when some statements failed, because those
            // failures are caught and only counted. Only an exception escaping
            // executeSqlStatements skips this line and lets endTransaction roll back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return successCount;
    }

    public static int executeSqlScript(final SQLiteDatabase db, final String script, final boolean useTransaction) {
        // The split happens only at a semicolon followed by optional whitespace and a line break.
        // Example: "CREATE TABLE t(a);\nALTER TABLE t ADD COLUMN b;\n" gives "CREATE TABLE t(a)"
        // and "ALTER TABLE t ADD COLUMN b". A semicolon in the middle of a line is not a split
        // point, and a last statement with no line break after it keeps its semicolon.
        final String[] sqlTokens = script.split(";(\\s)*[\n\r]");
        int success = useTransaction ? executeSqlStatementsInTx(db, sqlTokens)
                : executeSqlStatements(db, sqlTokens);
        return success;
    }

    private static boolean isAlterStatement(final String query) {
        final int type = DatabaseUtils.getSqlStatementType(query);
        if (query.length() < 3) {
            return false;
        }
        final String stringType = query.substring(0, 3).toUpperCase(Locale.ROOT);
        // getSqlStatementType classifies CREATE, DROP and ALTER alike as DDL, so the prefix check
        // narrows the match to ALTER; callers pass trimmed text, so the prefix starts at the
        // keyword.
        return type == DatabaseUtils.STATEMENT_DDL
                && stringType.equals("ALT");
    }
}
