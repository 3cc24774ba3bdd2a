/* Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served by any registry here): only the members this app calls. */
package com.activeandroid;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

/**
 * Base of a stored row. The {@code @Column} fields of the subclass are the table's columns; the
 * row's key is kept in the {@code Id} column.
 */
public abstract class Model {

    private Long mId;

    public Model() {
    }

    /** The row's Id, or null until the model is saved or read from the database. */
    public final Long getId() {
        return mId;
    }

    void assignId(Long id) {
        mId = id;
    }

    /**
     * Inserts the model as a new row the first time, and afterwards updates the row with its Id
     * (inserting it again under that Id if the row has since been deleted). Returns the Id.
     */
    public final Long save() {
        TableInfo info = TableInfo.of(getClass());
        SQLiteDatabase db = ActiveAndroid.getDatabase();
        info.ensureTable(db);
        ContentValues values = info.toContentValues(this);
        if (mId != null) {
            int updated = db.update(info.getTableName(), values, TableInfo.ID_COLUMN + " = ?",
                    new String[]{mId.toString()});
            // Unlike ActiveAndroid, which only updates once a model has an Id, a row deleted since
            // is inserted again here, and a failed insert throws.
            if (updated > 0) {
                return mId;
            }
            values.put(TableInfo.ID_COLUMN, mId);
        }
        mId = db.insertOrThrow(info.getTableName(), null, values);
        return mId;
    }
}
