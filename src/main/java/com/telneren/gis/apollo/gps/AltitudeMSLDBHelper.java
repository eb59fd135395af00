package com.telneren.gis.apollo.gps;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ExMemSQLiteOpenHelper;

/**
 * Opens the geoid height database n_value.db in the map data folder, schema version 1. Its table
 * tbln_value(y, x, nvalue) holds the height of mean sea level over the ellipsoid on a 0.25-degree
 * grid; SettingGPS subtracts it from the GPS altitude. The file ships with the map data, so
 * nothing is created or upgraded here.
 */
public class AltitudeMSLDBHelper extends ExMemSQLiteOpenHelper {

	public AltitudeMSLDBHelper(Context context) {
		super(context, ApolloString.TALMAPDB.getN_ValuePath(), ApolloString.TALMAPDB.getN_ValueFile(), null, 1, true);
	}

	/**
	 * Left empty: the table comes with the shipped file and is never created here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Left empty, so a version change alters nothing in the file.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
