/* Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served by any registry here): only the members this app calls. */
package com.activeandroid.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

/** Runs SQL with every value bound as a typed parameter. */
public final class SQLiteUtils {

    private SQLiteUtils() {
    }

    /** Binds the arguments to the program's {@code ?} placeholders, in order, keeping their types. */
    public static void bind(SQLiteProgram program, List<Object> args) {
        // Each value is bound with its Java type, while ActiveAndroid hands its query arguments to
        // SQLite as strings.
        for (int i = 0; i < args.size(); i++) {
            int index = i + 1;
            Object arg = args.get(i);
            if (arg == null) {
                program.bindNull(index);
            } else if (arg instanceof Integer || arg instanceof Long || arg instanceof Short || arg instanceof Byte) {
                program.bindLong(index, ((Number) arg).longValue());
            } else if (arg instanceof Double || arg instanceof Float) {
                program.bindDouble(index, ((Number) arg).doubleValue());
            } else if (arg instanceof Boolean) {
                program.bindLong(index, ((Boolean) arg) ? 1 : 0);
            } else if (arg instanceof byte[]) {
                program.bindBlob(index, (byte[]) arg);
            } else {
                program.bindString(index, arg.toString());
            }
        }
    }

    /** Runs a query with typed parameters; the caller closes the cursor. */
    public static Cursor rawQuery(SQLiteDatabase db, String sql, final List<Object> args) {
        // Returns the raw cursor, unlike ActiveAndroid's rawQuery, which takes the model class and
        // string arguments and returns a list of models.
        return db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable,
                                    SQLiteQuery query) {
                bind(query, args);
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql, null, null);
    }

    /** Runs an UPDATE or DELETE with typed parameters and returns the number of rows it changed. */
    public static int executeUpdateDelete(SQLiteDatabase db, String sql, List<Object> args) {
        SQLiteStatement statement = db.compileStatement(sql);
        try {
            bind(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }
}
