/*
 * Opens SQLite databases stored as files under the map-data root or the user-data root, with
 * create, upgrade and open hooks supplied by subclasses. getWritableDatabase opens or creates the
 * file. When the stored version differs it runs onCreate or onUpgrade in a transaction, then
 * caches the handle in mDatabase. getReadableDatabase returns any cached open handle. Otherwise it
 * tries the writable path and falls back to a read-only open that demands an exact version match.
 * The public accessors are synchronized, and mIsInitializing rejects re-entrant opens made from
 * the hooks.
 */
package com.telneren.gis.apollo;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.File;

public abstract class ExMemSQLiteOpenHelper {

	private static final String TAG = "ExMemSQLiteOpenHelper";

	private final String mPath;
	private final String mName;
	private final SQLiteDatabase.CursorFactory mFactory;
	private final int mNewVersion;

	/**
	 * mDatabase is the cached handle. The db field below holds the handle being opened, so the
	 * finally blocks can close it when it did not become mDatabase.
	 */
	private SQLiteDatabase mDatabase = null;
	private boolean mIsInitializing = false;

	private SQLiteDatabase db = null;

	/**
	 * isData is set by getReadableDatabase(boolean) and cleared once the read-only fallback uses
	 * it. mIsMapData fixes the root for the helper's lifetime.
	 */
	private boolean isData = false;
	private boolean mIsMapData = false;

	/**
	 * This constructor always uses the user-data root and creates the directory if needed; the
	 * result of mkdirs is ignored.
	 */
	public ExMemSQLiteOpenHelper(Context context, String mPath, String mName, SQLiteDatabase.CursorFactory mFactory,
                                 int mNewVersion) {
		// Version 0 is what a new file reports, and it triggers onCreate, so a target version
		// below 1 is rejected.
		if (mNewVersion < 1) throw new IllegalArgumentException("Version must be >= 1, was " + mNewVersion);

		this.mPath = mPath;
		this.mName = mName;
		this.mFactory = mFactory;
		this.mNewVersion = mNewVersion;

		File lastPath = new File(ApolloString.getRootPathUserData() + mPath);
		if(!lastPath.exists())	lastPath.mkdirs();
	}

	/**
	 * @param eFormat
	 *  - true	: database lives under the map data root
	 *  - false : database lives under the user data root
	 */
	public ExMemSQLiteOpenHelper(Context context, String mPath, String mName, SQLiteDatabase.CursorFactory mFactory,
                                 int mNewVersion, boolean eFormat	) {
		if (mNewVersion < 1) throw new IllegalArgumentException("Version must be >= 1, was " + mNewVersion);

		this.mPath = mPath;
		this.mName = mName;
		this.mFactory = mFactory;
		this.mNewVersion = mNewVersion;

		this.mIsMapData = eFormat;

		File lastPath = null;
		if(mIsMapData)  {
			lastPath = new File(ApolloString.getRootPath() + this.mPath);
			if(lastPath.exists()) return;
		}
		else {
			lastPath = new File(ApolloString.getRootPathUserData() + this.mPath);
			if(lastPath.exists())	return;
		}
		lastPath.mkdirs();
	}

	public synchronized void close() {
		// Closing while a hook is running would pull the handle out from under it, so this throws
		// instead.
		if (mIsInitializing) throw new IllegalStateException("Closed during initialization");

		if (mDatabase != null && mDatabase.isOpen()) {
			mDatabase.close();
			mDatabase = null;
		}
	}

	/**
	 * The path is always built from the user-data root, whatever mIsMapData is.
	 */
	public String getAbsoluteFilePath(){
		return ApolloString.getRootPathUserData() + mPath + File.separator + mName;
	}

	public synchronized SQLiteDatabase getReadableDatabase() {
		// A cached read-only handle is returned here as well, so this may give back a database
		// opened read-only earlier.
		if (mDatabase != null && mDatabase.isOpen()) return mDatabase;

		if (mIsInitializing) throw new IllegalStateException("getReadableDatabase called recursively");

		{ // get readable database (normal open)
			try {
				return getWritableDatabase();
			} catch (SQLiteException e) {
				// With no name there is no file for a read-only retry, so the error is rethrown.
				if (mName == null) throw e;
				Log.e(TAG, "Couldn't open " + mName + " for writing (will try read-only):", e);
			}
		}

		{

			try {

				mIsInitializing = true;

				String path =null;

				// isData is a one-shot flag set by getReadableDatabase(boolean). It is cleared
				// after one use so later calls go back to the user-data root, unless this helper
				// is for map data.
				if(isData || mIsMapData){
					// Either flag makes this open use the map-data root. Clearing isData makes the
					// next fallback use the user-data root again unless this is a map-data helper.
					path = ApolloString.getRootPath() + mPath + File.separator + mName;
					isData=false;
				}else {
					path = ApolloString.getRootPathUserData() + mPath + File.separator + mName;
				}

				db = SQLiteDatabase.openDatabase(path, mFactory, SQLiteDatabase.OPEN_READONLY);

				// A read-only handle cannot run onUpgrade, so any version mismatch throws. The
				// finally block then closes db because it never became mDatabase.
				if (db.getVersion() != mNewVersion) {
					throw new SQLiteException("Can't upgrade read-only database from version " +
							db.getVersion() + " to " + mNewVersion + ": " + path);
				}

				onOpen(db);

				ApolloUtil.warnLog(TAG, "Opened " + mName + " in read-only mode");

				mDatabase = db;
				return mDatabase;
			} finally {
				mIsInitializing = false;
				if (db != null && db != mDatabase) db.close();
			}
		}

	}

	/**
	 * If a handle is already cached it is returned at once, and isData stays set until a later
	 * read-only fallback consumes it.
	 */
	public synchronized SQLiteDatabase getReadableDatabase(boolean isData) {

		this.isData = isData;
		return getReadableDatabase();

	}

	public synchronized SQLiteDatabase getWritableDatabase() {
		boolean success = false;
		// A cached read-only handle does not satisfy this check. A writable one is opened, and on
		// success it replaces and closes the cached one.
		if (mDatabase != null && mDatabase.isOpen() && !mDatabase.isReadOnly()) return mDatabase;
		if (mIsInitializing) throw new IllegalStateException("getWritableDatabase called recursively");

		{ // open or make database for using.

			File dbFile = null;

			if(mIsMapData){
				String extDbPath = ApolloString.getRootPath() + mPath + File.separator + mName;
				dbFile = new File(extDbPath);
			}
			else {
				String extDbPath = ApolloString.getRootPathUserData() + mPath + File.separator + mName;
				dbFile = new File(extDbPath);
			}

			try {
				mIsInitializing = true;
				db = null;
				// A null cursor factory is passed here, so mFactory only affects read-only opens.
				db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);

				int version = db.getVersion();
				// Example with mNewVersion 2: a stored 0 runs onCreate, and a stored 1 runs
				// onUpgrade(db, 1, 2). A stored 3 also goes to onUpgrade, as (db, 3, 2). Each path
				// then sets the version to 2.
				if (version != mNewVersion) {
					db.beginTransaction();

					try {
						if (version == 0) onCreate(db);
						else onUpgrade(db, version, mNewVersion);

						db.setVersion(mNewVersion);

						// If a hook throws, this line is skipped and endTransaction rolls back, so
						// the stored version is unchanged. The finally block below then closes db.
						db.setTransactionSuccessful();
					} finally {
						db.endTransaction();
					}
				}

				onOpen(db);
				success = true;

				return db;

			} finally {
				mIsInitializing = false;
				if (success) {
					// The previous cached handle is closed before being replaced, and errors from
					// that close are ignored.
					if (mDatabase != null) {
						try {
							mDatabase.close();
						} catch (Exception e) {
						}
					}
					mDatabase = db;
				}
				else {
					if (db != null) db.close();
				}
			}

		}

	}

	/**
	 * Called inside the open transaction when the file reports version 0.
	 */
	public abstract void onCreate(SQLiteDatabase db);

	/**
	 * Called inside the open transaction for any other version mismatch, including a stored
	 * version above the target.
	 */
	public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

	/**
	 * Runs after create or upgrade on every successful open, writable or read-only; this default
	 * does nothing.
	 */
	public void onOpen(SQLiteDatabase db) {

	}

}
