/*
 * Keeps event records (id, image, shown flag, icon flag) in a one-table SQLite database. It offers
 * two queries: the images of events not yet shown, and whether any row still has icon flag 0.
 * Three updates set those flags for one event or for every row. Each query and update method opens
 * the database with getWritableDatabase and closes it before returning.
 */
package com.telneren.gis.apollo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class EventDbHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "Event";
	public static final String TABLE_NAME="Events";
	public static final String COL_EVENTID = "EventId";
	public static final String COL_IMG ="Img";
	public static final String COL_SHOWN = "Shown";
	public static final String COL_ICON ="Icon";
	
	private static final int DATABASE_VERSION = 1;
	
	public EventDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
/**
 * 
 * @return images of events not yet shown, empty if none
 */
	public ArrayList<String> getShowEvent(){
		ArrayList<String> eventItem = new ArrayList<String>();
		SQLiteDatabase db = this.getWritableDatabase();
        // Only rows with Shown = 0 match. The loop collects their image names in cursor order.
        Cursor cursor = db.query ( TABLE_NAME,
                new String[] { COL_IMG ,COL_EVENTID},   /* Fields to Select */
                COL_SHOWN +"=0",  /* Selection */
                null,  /* Arguments */
                null, null, null);
        // On an empty result moveToFirst leaves the cursor past the end, so the loop is skipped
        // and an empty list is returned.
        cursor.moveToFirst();
        while(cursor.isAfterLast() == false){
        	eventItem.add(cursor.getString(cursor.getColumnIndex(COL_IMG)));
        	cursor.moveToNext();
        }
     
		
		db.close();
		return eventItem;
	}
	
	/**
	 * Returns true when at least one row has Icon = 0. An empty table gives false, and
	 * setShakeIcon(false) makes it true for any non-empty table.
	 */
	public boolean isShakeIcon(){
		boolean hasShakeIcon = false;
		SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query (
                TABLE_NAME,
                new String[] { COL_IMG },   /* Fields to Select */
                COL_ICON+"=0",  /* Selection */
                null,  /* Arguments */
                null, null, null);
        hasShakeIcon = (cursor.getCount() >0);
        cursor.close();
        db.close();
		
		return hasShakeIcon;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// EventId is the primary key, so a second row with the same id is rejected. Shown and Icon
		// default to 0, so a new row counts as unshown and makes isShakeIcon true.
		db.execSQL("CREATE TABLE "+TABLE_NAME+"( " + 
		COL_EVENTID+ " INTEGER NOT NULL, "+
		COL_IMG+" TEXT NOT NULL, "+
		COL_SHOWN+" INTEGER NOT NULL DEFAULT 0, "+
		COL_ICON+" INTEGER NOT NULL DEFAULT 0, "+
		"PRIMARY KEY("+COL_EVENTID+")"+" )");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int arg1, int arg2) {
		// Any version change drops every stored event before rebuilding the empty table.
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
		onCreate(db);
	}
	
	public void setShakeIcon(boolean isshake){
		ContentValues cv = new ContentValues();
		cv.put(COL_ICON, isshake?1:0);
		SQLiteDatabase db = this.getWritableDatabase();
		// The null where clause applies the flag to every row.
		db.update(TABLE_NAME, cv, null, null);
		db.close();
	}
	
	public void setShowAllImg(boolean show){
		ContentValues cv = new ContentValues();
		cv.put(COL_SHOWN, show?1:0);
		SQLiteDatabase db = this.getWritableDatabase();
		db.update(TABLE_NAME, cv, null, null);
		db.close();
	}
	
	public void setShowImg(boolean isShow ,String eventid){
		ContentValues cv = new ContentValues();
		cv.put(COL_SHOWN, isShow?1:0);
		SQLiteDatabase db = this.getWritableDatabase();
		// Only the row whose EventId equals eventid changes, passed as a bound argument. No match
		// leaves the table unchanged.
		db.update(TABLE_NAME, cv, COL_EVENTID+"=?",new String[]{eventid});
		db.close();
	}
	
}
