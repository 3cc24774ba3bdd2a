package com.mimedex.hxxt.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.mimedex.hxxt.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseHelper {


	private Context context;
	/**
	 * Static and overwritten by every constructor call, so all instances share the last name read.
	 */
	public static  String dbName = "blt_hxxt.db";
	private static String dbDirectory;

	public DatabaseHelper(Context context) {
		super();
		this.context = context;
		String packagename = context.getPackageName()	;
		try {
			// Reads AA_DB_NAME from the manifest meta-data. If the key is absent, dbName becomes
			// null, and the path then ends in "null".
			dbName = context.getPackageManager().getApplicationInfo(packagename, PackageManager.GET_META_DATA)
					.metaData.getString("AA_DB_NAME");

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The app's database directory, where SQLiteDatabase looks for dbName.
		dbDirectory = context.getDatabasePath(String.valueOf(dbName)).getParent() + "/";
	}

	/**
	 * Opens the database read-only only to test that it exists and is readable, then closes it at
	 * once.
	 */
	public boolean isDatabaseAvailable(){
		SQLiteDatabase database = null;
		try {
			database = SQLiteDatabase.openDatabase(dbDirectory+dbName, null,
			SQLiteDatabase.OPEN_READONLY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		} catch (SQLiteException ex) {
			// database doesn't exist yet.
		}
		if (database != null) {
			database.close();
		}
		return database != null;
	}

	public void copyDatabaseFromRaw() throws IOException{
		
		String outFileName = dbDirectory + dbName;
		File dbDirectoryFile = new File(dbDirectory);
		if(!dbDirectoryFile.exists()){
			// mkdir creates only the last level, so the package data directory must already exist.
			dbDirectoryFile.mkdir();
		}
		
		//Open your local db as the output stream
		FileOutputStream myOutput = new FileOutputStream(outFileName);
		
		//Open the bundled raw db as the input stream
		InputStream myInput = context.getResources().openRawResource(R.raw.blt_hxxt);
		// transfer bytes from the input to the output file
		byte[] buffer = new byte[8192];
		int length = 0;
		// Copies until read returns -1; a read of 0 would also end the loop.
		while((length = myInput.read(buffer)) > 0){
			myOutput.write(buffer, 0, length);
			myOutput.flush();
		}
		
		//Close the streams
		myInput.close();
		myOutput.close();
		
	}
}
