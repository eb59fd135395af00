/*
 * Opens the saved-route database at the path and file name given by ApolloString.USERDATA, at
 * schema version 1. onCreate makes the single tblRoute table with an autoincrement _id, a name,
 * and the origin, destination and three via position strings that MyRoute reads. onUpgrade drops
 * tblRoute and tblVia and then builds tblRoute again, so a version change loses the stored routes.
 */
package com.telneren.gis.apollo.activity.tool;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;
import com.telneren.gis.apollo.ExMemSQLiteOpenHelper;

public class MyRouteDBHelper extends ExMemSQLiteOpenHelper {

	public MyRouteDBHelper(Context context) {
		super(context, ApolloString.USERDATA.getMyRouteDBPathName(), ApolloString.USERDATA.getMyRouteDBFileName(), null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) 
	{
		try{
			String tblRoute =
				"CREATE TABLE tblRoute" +
				"(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
				" name N_TEXT," +
				" orgposlist N_TEXT," +
				" dstposlist N_TEXT," +
				" viaposlist1 N_TEXT," +
				" viaposlist2 N_TEXT," +
				" viaposlist3 N_TEXT" +
				");";
			
			db.execSQL( tblRoute );
		}catch (SQLException e){
			ApolloUtil.errorLog(this.getClass().getSimpleName(), "[ERROR] onCreate(); " + e.toString());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
	{
		db.execSQL("DROP TABLE IF EXISTS tblRoute");
		db.execSQL("DROP TABLE IF EXISTS tblVia");
		onCreate(db);
	}

}
