/* Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served by any registry here): only the members this app calls. */
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;
import com.activeandroid.util.SQLiteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The table part of a Select or Delete, with its conditions and order. Several where() calls are
 * joined with AND; their arguments are bound as SQL parameters in order.
 */
public final class From {

    enum Kind { SELECT, DELETE }

    private final Class<? extends Model> type;
    private final Kind kind;
    private final StringBuilder where = new StringBuilder();
    private final List<Object> args = new ArrayList<Object>();
    private String orderBy;

    From(Class<? extends Model> type, Kind kind) {
        this.type = type;
        this.kind = kind;
    }

    public From where(String clause, Object... whereArgs) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        if (whereArgs != null) {
            args.addAll(Arrays.asList(whereArgs));
        }
        return this;
    }

    public From orderBy(String order) {
        orderBy = order;
        return this;
    }

    /**
     * For a Select, every matching row as a model; for a Delete, removes the matching rows and
     * returns an empty list.
     */
    public <T extends Model> List<T> execute() {
        // For a Delete this stub returns an empty list, while ActiveAndroid's execute returns null
        // for a Delete and also announces the change through the ContentResolver, which this stub
        // never does.
        if (kind == Kind.DELETE) {
            delete();
            return new ArrayList<T>();
        }
        return query(null);
    }

    /**
     * For a Select, the first matching row (null if none); for a Delete, removes the matching rows
     * and returns null.
     */
    public <T extends Model> T executeSingle() {
        if (kind == Kind.DELETE) {
            // Every matching row is removed here, while ActiveAndroid's executeSingle on a Delete
            // loads only the first match and deletes that one model.
            delete();
            return null;
        }
        List<T> rows = query(1);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Whether at least one row matches. */
    public boolean exists() {
        TableInfo info = TableInfo.of(type);
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        info.ensureTable(db);
        String sql = "SELECT EXISTS(SELECT 1 FROM " + quote(info.getTableName()) + whereSql() + ")";
        Cursor cursor = SQLiteUtils.rawQuery(db, sql, args);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
        }
    }

    private <T extends Model> List<T> query(Integer limit) {
        TableInfo info = TableInfo.of(type);
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        info.ensureTable(db);
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(quote(info.getTableName())).append(whereSql());
        if (orderBy != null && orderBy.trim().length() > 0) {
            sql.append(" ORDER BY ").append(orderBy);
        }
        if (limit != null) {
            sql.append(" LIMIT ").append(limit);
        }
        List<T> rows = new ArrayList<T>();
        Cursor cursor = SQLiteUtils.rawQuery(db, sql.toString(), args);
        try {
            while (cursor.moveToNext()) {
                T row = info.fromCursor(cursor);
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    private void delete() {
        TableInfo info = TableInfo.of(type);
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        info.ensureTable(db);
        SQLiteUtils.executeUpdateDelete(db, "DELETE FROM " + quote(info.getTableName()) + whereSql(), args);
    }

    private String whereSql() {
        return where.length() == 0 ? "" : " WHERE " + where;
    }

    static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }
}
