/*
 * Opens or creates a SQLite database of search items in the user data directory and wraps lookups,
 * inserts, updates and deletes against one table. The constructor picks the file from
 * getDatabaseName, and if no file opens it creates one with getDBCreationString. Every later call
 * uses the handle kept in mDb and the table named by getTableName. Coordinates are always matched
 * after passing through ApolloUtil.chkEncryption with the latitude or longitude key, so a row is
 * found only when it was stored in that same form.
 */
package com.telneren.gis.apollo.activity.search.item;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telneren.gis.apollo.ApolloString;
import com.telneren.gis.apollo.ApolloUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SearchDBAdapter
{
    public final static String   DB_PATH          = "/Apollo/db";
    public final static String   COL_ID           = "_id";
    public final static String   COL_NAME         = "name";
    public final static String   COL_CATEGORY     = "category";
    public final static String   COL_APOLLOID     = "apolloid";
    public final static String   COL_APOLLOCODE   = "apollocode";

    public final static String   COL_ADDR_ROAD    = "addr_road";
    public final static String   COL_ADDR_DISTRICT= "addr_district";
    public final static String   COL_TEL   	  	  = "tel";
    public final static String   COL_LON          = "lon";
    public final static String   COL_LAT          = "lat";
    public final static String   COL_ADMINCODE    = "admincode";
    public final static String   COL_SAVEDATE     = "savedate";

    /**
     * Null until the constructor opens or creates the file, and still null if the directory can't
     * be made. Most methods use it without a null test, so check isValid first.
     */
    protected SQLiteDatabase 	 mDb;

    public SearchDBAdapter( Context context ) 
    {
        // The directory is made first because SQLite does not create missing parent folders. If
        // mkdirs fails, the constructor returns and leaves mDb null.
        boolean valid = true;
        File pathDB = new File( ApolloString.USERDATA.getAbsoutePath() );

        if( pathDB.exists() == false )
        {
        	debugLog( "Create DB directory. " + pathDB.getAbsolutePath() );
        	valid = pathDB.mkdirs();
        }
        if( valid == false )
        {
        	return;
        }

        String DB_FULLPATH = ApolloString.USERDATA.getAbsoutePath() + File.separator + getDatabaseName();

        valid = false;

        try
        {
        	debugLog( "Try to create a DB" );
            // OPEN_READWRITE does not create a missing file, so a missing file throws here and the
            // catch sends control to createDB below.
            mDb = SQLiteDatabase.openDatabase( DB_FULLPATH, null, SQLiteDatabase.OPEN_READWRITE );

            valid = true;
        }
        catch( Exception e )
        {
        	debugLog( "DB is not exist." );
        }

        if( valid == false )
        {
            try
            {
                // A failure here is only logged; if openOrCreateDatabase itself threw, mDb stays
                // null and isValid returns false.
                createDB( DB_FULLPATH );
            }
            catch( Exception e )
            {
            	debugLog( "Db File Create Fail." );
            }
        }
    }

    // Runs a raw SQL query and returns its cursor
    public Cursor query( String sqlCmd ) 
    {
        return mDb.rawQuery( sqlCmd, null );
    }

    public boolean isValid()
    {
    	return mDb != null;
    }

    public void closeDB() 
    {
    	if( mDb != null )
        	mDb.close();
    }

    protected void createDB( String pathDB ) 
    {    	
    	debugLog( "Try to create a DB." );
        mDb = SQLiteDatabase.openOrCreateDatabase( pathDB, null );

        // This runs only for a file that could not be opened, so an existing file keeps whatever
        // schema it already has.
        mDb.execSQL( getDBCreationString() );
    }

    /**
     * Returns null here, and insertRow and updateRow pass the result straight to SQLite, so the
     * columns written come only from an override.
     */
    protected ContentValues makeContentValues( POIItem poiItem )
    {
    	return null;
    }
    
    protected String getDBCreationString()
    {
    	return "";
    }
	
    protected String getDatabaseName()
    {
    	return "";
    }
    
    /**
     * Every query, insert, update and delete takes its table from this method, so one override
     * retargets all of them.
     */
    protected String getTableName()
    {
    	return "";
    }

    protected void debugLog( String str )
    {
    	ApolloUtil.debugLog( getClass().getSimpleName() , str );
    }


    public boolean checkDuplication( int lon, int lat ) 
    {
        // Both transformed coordinates are quoted into the SQL text as literals, and the method
        // returns true when at least one row matches both.
        String sqlQuery = "SELECT * FROM " + getTableName() + " WHERE " + COL_LAT + "= '" + ApolloUtil.chkEncryption( ApolloUtil.ENCRYPTION_LAT_KEY, lat ) + "' AND " + COL_LON + "= '" + ApolloUtil.chkEncryption(ApolloUtil.ENCRYPTION_LON_KEY, lon ) + "' ;";

        Cursor cursor = query( sqlQuery );
        boolean result = cursor.getCount() > 0;
        cursor.close();
        return result;
    }

    public boolean checkDuplication( int lon, int lat, String name )
    {
        String sqlQuery = "SELECT * FROM " + getTableName() + " WHERE " + COL_LAT + "= '"
        + ApolloUtil.chkEncryption(ApolloUtil.ENCRYPTION_LAT_KEY, lat ) + "' AND " + COL_LON + "= '"
        + ApolloUtil.chkEncryption(ApolloUtil.ENCRYPTION_LON_KEY, lon ) + "' AND " + COL_NAME + "= ? ;";

        // Only the name is a bound argument, after the same transform; the coordinates stay
        // inlined in the text.
        Cursor cursor = mDb.rawQuery( sqlQuery, new String[]{ String.valueOf( ApolloUtil.chkEncryption( name ) ) } );
        boolean result = cursor.getCount() > 0;
        cursor.close();
        return result;
    }

    public long insertRow( POIItem poiItem ) 
    {
    	return mDb.insert( getTableName(), null, makeContentValues( poiItem ) );
    }

    public boolean deleteRow( POIItem poiItem ) 
    {
    	// Every row at this coordinate pair is removed, not just one, and the method returns true
    	// if any row went.
    	String queryClause = COL_LON + "= '" + ApolloUtil.chkEncryption(ApolloUtil.ENCRYPTION_LON_KEY, poiItem.lon ) + "'"
        		+ " AND " + COL_LAT + "= '" + ApolloUtil.chkEncryption(ApolloUtil.ENCRYPTION_LAT_KEY, poiItem.lat ) + "'";

        return mDb.delete( getTableName(), queryClause, null ) > 0;
    }
    
    public boolean deleteRow( long rowId ) 
    {
    	// For example, rowId 42 gives the clause "_id=42".
    	String queryClause = COL_ID + "=" + rowId;
        return mDb.delete( getTableName(), queryClause, null ) > 0;
    }
  
    public void deleteTopRow() 
    {
        // Unlike the other methods, this one returns quietly when there is no handle or the handle
        // has been closed.
        if( isValid() == false || mDb.isOpen() == false ) 
            return;
        
        // The subquery picks the smallest _id, so with ids 3, 7 and 9 only row 3 is deleted; an
        // empty table is left unchanged.
        String sql = "DELETE FROM " + getTableName() + " " +
               "WHERE _id IN" + 
               "(SELECT _id FROM " + getTableName() + " " +
               "ORDER BY _id ASC LIMIT 1);";       
        
        mDb.execSQL( sql );
    }

    public long updateRow (POIItem poiItem ) 
    {
        // Every row at the item's coordinates is overwritten with the makeContentValues output.
        // The result is the number of rows changed, and zero when none match.
        String queryClause = COL_LAT + "= '" + ApolloUtil.chkEncryption( ApolloUtil.ENCRYPTION_LAT_KEY, poiItem.lat )+ "'"
        		+ " AND " + COL_LON + "= '" + ApolloUtil.chkEncryption( ApolloUtil.ENCRYPTION_LON_KEY, poiItem.lon )+ "'";

        return mDb.update( getTableName(), makeContentValues( poiItem ), queryClause, null );
    }

    public long getItemCount() 
    {
        // Counts by loading every row into a cursor and reading its size.
        String sqlQuery = "SELECT * FROM " + getTableName() + ";";

        Cursor cursor = query( sqlQuery );
        long count = cursor.getCount();
        cursor.close();
        return count;
    }
    
    public String getCurrentDate()
    {
    	// Gives zero-padded, 24-hour time in the default time zone, a form that SQLite date
    	// functions can parse.
    	return new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ).format( new Date( System.currentTimeMillis() ) );
    }
}
