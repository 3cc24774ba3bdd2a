/* Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served by any registry here): only the members this app calls. */
package com.activeandroid.query;

import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;
import com.activeandroid.util.SQLiteUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The SET part of an Update and its conditions. The set arguments are bound first, then those of
 * each where() call (joined with AND), all as SQL parameters.
 */
public final class Set {

    private final Class<? extends Model> type;
    private final String assignments;
    private final List<Object> setArgs = new ArrayList<Object>();
    private final StringBuilder where = new StringBuilder();
    private final List<Object> whereArgs = new ArrayList<Object>();

    Set(Class<? extends Model> type, String assignments, Object[] args) {
        this.type = type;
        this.assignments = assignments;
        if (args != null) {
            setArgs.addAll(Arrays.asList(args));
        }
    }

    public Set where(String clause, Object... args) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        where.append('(').append(clause).append(')');
        if (args != null) {
            whereArgs.addAll(Arrays.asList(args));
        }
        return this;
    }

    /** Runs the update on every matching row. */
    public void execute() {
        TableInfo info = TableInfo.of(type);
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        info.ensureTable(db);
        StringBuilder sql = new StringBuilder("UPDATE ").append(From.quote(info.getTableName()))
                .append(" SET ").append(assignments);
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        List<Object> args = new ArrayList<Object>(setArgs);
        args.addAll(whereArgs);
        SQLiteUtils.executeUpdateDelete(db, sql.toString(), args);
    }
}
