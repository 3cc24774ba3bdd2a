/* Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served by any registry here): only the members this app calls. */
package com.activeandroid;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens the app's SQLite database and runs transactions on it. The database file is named by the
 * manifest meta-data {@code AA_DB_NAME}; tables are created from the model classes the first time
 * each is used.
 */
public final class ActiveAndroid {

    /** Manifest meta-data key naming the database file. */
    private static final String META_DB_NAME = "AA_DB_NAME";
    /** The file this app's seed copy (util.DatabaseHelper) writes when the manifest names none. */
    private static final String DEFAULT_DB_NAME = "blt_hxxt.db";

    private static SQLiteDatabase sDatabase;
    private static String sDatabaseName;

    private ActiveAndroid() {
    }

    /**
     * Opens (creating it if missing) the database named by {@code AA_DB_NAME} in the app's
     * database directory. Called again, it closes the previous connection and opens afresh.
     */
    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String name = null;
        try {
            ApplicationInfo info = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                name = info.metaData.getString(META_DB_NAME);
            }
        } catch (PackageManager.NameNotFoundException e) {
            name = null;
        }
        if (name == null || name.length() == 0) {
            // With no AA_DB_NAME the stub falls back to this app's seed file, unlike
            // ActiveAndroid, whose default file is Application.db.
            name = DEFAULT_DB_NAME;
        }
        if (sDatabase != null && sDatabase.isOpen()) {
            sDatabase.close();
        }
        TableInfo.forgetCreatedTables();
        sDatabaseName = name;
        // AA_DB_VERSION and migration scripts are not read here, unlike ActiveAndroid, which
        // upgrades the database to that version with its migration scripts.
        sDatabase = app.openOrCreateDatabase(name, Context.MODE_PRIVATE, null);
    }

    /** The open database; fails when initialize was never called. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (sDatabase == null || !sDatabase.isOpen()) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called"
                    + (sDatabaseName == null ? "" : " since " + sDatabaseName + " was closed"));
        }
        return sDatabase;
    }

    public static void beginTransaction() {
        getDatabase().beginTransaction();
        TableInfo.transactionBegun();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
        TableInfo.transactionMarkedSuccessful();
    }

    public static void endTransaction() {
        SQLiteDatabase db = getDatabase();
        db.endTransaction();
        TableInfo.transactionEnded(!db.inTransaction());
    }
}
