/*
 * Reads search-count settings from a SQLite database file kept at a fixed path, not in the app's
 * default database folder. checkDataBase checks whether that file exists without opening it. The
 * three query methods each open the database, read the SearchCountConfig table and close it again.
 * Two of them return a whole column as a list (the words, or the counts). getSearchCount looks up
 * the count for one word and falls back to 20 when no cursor comes back.
 */
package com.telneren.gis.apollo.activity.search.searchcount;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SearchCountDBHelper extends SQLiteOpenHelper
{
	/**
	 * Reassigned by every query method from getWritableDatabase, and closed by that same method
	 * once reading is done.
	 */
	private SQLiteDatabase sqLiteDatabase;
	
	public SearchCountDBHelper(Context context) 
	{
		// Passes the file path from SearchCountGeneralWords as the database name; raising
		// dbVersion above the stored version is what makes onUpgrade run.
		super(context, SearchCountGeneralWords.dbPathName, null, SearchCountGeneralWords.dbVersion);
	}

	/**
	 * Only tests that the file exists; it neither opens nor validates the database.
	 */
	public boolean checkDataBase()
	{
		File f =new File(SearchCountGeneralWords.dbPathName);
		if (f.exists()) 
			return true;
		return false;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		// Drops the config table when the version changes; onCreate has an empty body, so no table
		// is rebuilt here.
		db.execSQL("DROP TABLE IF EXISTS " + SearchCountGeneralWords.dbTableName);
		onCreate(db);
	}

	public List<String> getGeneralWordsList()
	{
		List<String> list = new ArrayList<String>();
		sqLiteDatabase = getWritableDatabase();
		// Reads all rows and columns with no ORDER BY, so the list follows SQLite's row order.
		Cursor cur = sqLiteDatabase.query("SearchCountConfig", null, null, null, null, null, null);
		if (cur != null) {
			for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
				list.add(cur.getString(cur.getColumnIndex(SearchCountGeneralWords.Column.GENERAL_WORD)));
			}
			sqLiteDatabase.close();
		}			
		return list;
	} 
	
	public int getSearchCount(String generralWord)
	{
		// This default is returned only when rawQuery gives back a null cursor.
		int count = 20;
		
		sqLiteDatabase = getWritableDatabase();
        String strSql = String.format("SELECT %s FROM %s WHERE %s = ?", SearchCountGeneralWords.Column.SEARCH_COUNT, 
        		SearchCountGeneralWords.dbTableName, SearchCountGeneralWords.Column.GENERAL_WORD);
        // The word is bound as a parameter rather than spliced into the SQL; String.valueOf turns
        // a null word into the text "null".
        Cursor cur = sqLiteDatabase.rawQuery(strSql, new String[] { String.valueOf(generralWord) });
        if (cur != null) {
        	// Only the first matching row is read, so if several rows share the word, the first
        	// one wins.
        	cur.moveToFirst();
        	count = cur.getInt(cur.getColumnIndex(SearchCountGeneralWords.Column.SEARCH_COUNT));
        	cur.close();
        }
        sqLiteDatabase.close();	
		return count;
	} 
	
	public List<Integer> getSearchCountList()
	{
		List<Integer> list = new ArrayList<Integer>();
		sqLiteDatabase = getWritableDatabase();
		// Same full-table query as getGeneralWordsList, but this reads the count column instead.
		Cursor cur = sqLiteDatabase.query("SearchCountConfig", null, null, null, null, null, null);
		if (cur != null) {
			for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
				list.add(cur.getInt(cur.getColumnIndex(SearchCountGeneralWords.Column.SEARCH_COUNT)));
			}
			sqLiteDatabase.close();
		}			
		return list;
	} 
}
