/*
 * Keeps a key-to-bytes cache in a SQLite file named TMCache.sql inside a folder given to Open.
 * Each logical dbName gets its own table, named by GetTableName with the TBL_ prefix, created on
 * the first InsertItem for that name. Data is passed through TMNative.TMJEncodeBin before storage
 * and through TMJDecodeBin on read. mTblList mirrors the existing tables so lookups on unknown
 * names skip SQL entirely. Open must precede use: while no database is open, writes report false
 * and reads return null.
 */
package com.telneren.gis.talmap;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TalMapCache {
	private final String TAG = "TalMap Cache";
	private String mDBPath = "";
	private SQLiteDatabase mDB = null;
	private final String FN_KEY = "DATAKEY";
	private final String FN_SEQ = "SEQ";
	private final String FN_DATA = "DATA";
	private final String TBL_PREFIX = "TBL_";
	/**
	 * Keys are full prefixed table names; the values are always empty strings, so the map works
	 * only as a set.
	 */
	private Map<String, String> mTblList = new HashMap<String, String>();
	private TMTalMap mTalMap = null;

	public TalMapCache(TMTalMap map) {
		super();
		this.mTalMap = map;
	}

	/**
	 * Adds the name to mTblList only after the CREATE succeeds. A table that already exists makes
	 * execSQL throw, and the method then returns false.
	 */
	private synchronized boolean CreateTable(String dbName) {
		boolean result = false;
		if (IsValid()) {
			// DATAKEY is the primary key, so a second insert with the same key fails and
			// _InsertItem falls back to replacing the row.
			String sql = "CREATE TABLE '" + dbName + "' (" + FN_KEY + " TEXT PRIMARY KEY ASC, " + FN_SEQ + " NUMERIC, "+ FN_DATA + " BLOB)";
			try {
				mDB.execSQL(sql);
				mTblList.put(dbName, "");
				result = true;
			} catch(SQLException e) {
				Log.e(TAG, "Can't create db");
			}
		}
		return result;
	}

	/**
	 * Logs every key of the table at debug level in ascending order, and returns true whatever
	 * happens.
	 */
	private boolean DumpData(String dbName) {
		if (IsValid()) {
			Cursor cursor = mDB.query("'" + dbName + "'", new String[] {FN_KEY}, null, null, null, null, FN_KEY + " ASC");
			cursor.moveToFirst();
			do {
				Log.d(TAG, "KEY [" + cursor.getString(0) + "]");
			} while(cursor.moveToNext());
		}
		return true;
	}

	private synchronized boolean IsTable(String dbName) {
		return mTblList.containsKey(dbName);
	}

	/**
	 * Rebuilds mTblList from sqlite_master, so tables made in earlier sessions pass IsTable
	 * without any further query. A result with no rows leaves the list empty.
	 */
	private void LoadTableList() {
		synchronized (this) {
			if (IsValid()) {
				mTblList.clear();
				String sql = "SELECT name FROM sqlite_master where name like '" + TBL_PREFIX + "%';";
				Cursor cursor = mDB.rawQuery(sql, null);
				if (cursor != null) {
					if (cursor.getCount() > 0) {
						cursor.moveToFirst();
						do {
							mTblList.put(cursor.getString(0), "");
						} while(cursor.moveToNext());
					}
				}
			}	
		}
	}

	// A replaced row still reports failure; only a fresh insert counts as success.
	private synchronized boolean _InsertItem(String tblName, String key, byte[] data) {
		boolean result = false;
		if (IsValid()) {
			ContentValues cv = new ContentValues();
			cv.put(FN_KEY, key);
			// SEQ is written as 0 on every insert and replace.
			cv.put(FN_SEQ, 0);
			cv.put(FN_DATA, TMNative.TMJEncodeBin(data));
			long id = -1;
			try {
				// Fails on a duplicate DATAKEY; replaceOrThrow then overwrites the existing row,
				// but id stays -1.
				id = mDB.insertOrThrow(tblName, null, cv);
			} catch(SQLException e){
				try {
					mDB.replaceOrThrow(tblName, null, cv);
				} catch(SQLException se) {
					Log.e(TAG, "Can't replace item");
				}
			}
			result = (id>=0);
		}
		return result;
	}
	
	// public member ----------------------------------------------------

	public void ClearAll() {
		synchronized (this) {
			if (IsValid()) {
				Set<String> tbls = mTblList.keySet();
				if (tbls != null) {
					for (String tName : tbls)
						_DropTable(tName);
				}
				mTblList.clear();
			}	
		}
	}

	/**
	 * Also runs at the start of Open. When no database is open, it only resets the path and the
	 * table list.
	 */
	public synchronized void Close() {
		if (mDB != null) {
			mDB.releaseReference();
			mDB.close();
			mDB = null;
		}
		mDBPath = "";
		mTblList.clear();
	}

	public synchronized void DeleteItem(String dbName, String key) {
		if (IsValid()) {
			// Like GetItem, unknown tables are skipped without querying.
			if (IsTable(GetTableName(dbName))) {
				String sql = "DELETE FROM '" + GetTableName(dbName) + "' WHERE DATAKEY=?;";
				mDB.execSQL(sql, new Object[] {String.valueOf(key)});
			}
		}
	}

	/**
	 * Returns null when no database is open, the table is unknown, the key is absent, or the
	 * stored blob is empty. Column 1 is DATA because the projection is {DATAKEY, DATA}.
	 */
	public synchronized byte[] GetItem(String dbName, String key) {
		byte[] result = null;
		if (IsValid()) {
			if (IsTable(GetTableName(dbName))) {
				Cursor cursor = mDB.query(GetTableName(dbName), new String[] {FN_KEY, FN_DATA}, FN_KEY + "=?", new String[] {String.valueOf(key)}, null, null, null);
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					byte[] data = cursor.getBlob(1);
					if (data != null && data.length > 0)
						result = TMNative.TMJDecodeBin(data);
				}
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * For example, "poi" becomes "TBL_poi". Public methods take the bare dbName and prefix it
	 * here.
	 */
	public String GetTableName(String dbName) {
		return TBL_PREFIX + dbName;
	}

	// Succeeds once the table exists; the outcome of the row write itself is not reported.
	synchronized public boolean InsertItem(String dbName, String key, byte[] data) {
		boolean result = false;
		// The first insert for a dbName creates its table; later inserts find it through mTblList.
		result = IsTable(GetTableName(dbName)) ? true : CreateTable(GetTableName(dbName));
        if (result && _InsertItem(GetTableName(dbName), key, data)) {
        	result = true;
        }
        if (!result)
        	Log.e(TAG, "Can't insert data");
		return result;
	}

	public boolean IsValid() {
		return mDB != null;
	}

	/**
	 * dbPath names a folder, not a file. For example, "/x/cache" is created if missing, and the
	 * file opened is "/x/cache/TMCache.sql". An empty path returns false after closing any open
	 * database.
	 */
	synchronized public boolean Open(String dbPath) {
		boolean result = false;
		Close();
		if (!"".equals(dbPath)) {
			File dbFileName = new File(dbPath);
			File dbFolder = new File(dbFileName.getAbsolutePath());
			if (!dbFolder.exists())
				dbFolder.mkdirs();
			dbPath = dbFileName.getAbsolutePath() + File.separator + "TMCache.sql";
			try {
				mDB = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
				if (mDB != null) {
					mDBPath = dbPath;
					LoadTableList();
					result = true;
				}
			} catch(SQLiteException e) {
				Log.e(TAG, "Cache Open Error !");
			}
		}
		return result;
	}

	/**
	 * IF EXISTS means a missing table raises no error. mTblList is not updated here; ClearAll
	 * clears it afterwards.
	 */
	public synchronized void _DropTable(String tName) {
		if (IsValid()) {
			String sql = "DROP TABLE IF EXISTS '" + tName + "';";
			mDB.execSQL(sql);
		}
	}
}
