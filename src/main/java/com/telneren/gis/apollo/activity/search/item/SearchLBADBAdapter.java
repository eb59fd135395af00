/*
 * Keeps location-based promotion items in a SQLite database in the user data directory. It opens
 * the file, or creates it from getDBCreationString when the file won't open. Either constructor
 * leaves the handle in mDb, which later calls use against the table named by getTableName, except
 * deleteRowbyDate, which targets a table called history. Duplicates are found by promotion id and
 * branch name, while updates and deletes match on raw latitude and longitude text. The second
 * constructor calls ApolloString.initPath first and takes the file name from its argument instead
 * of from getDatabaseName.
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

public class SearchLBADBAdapter 
{
    public final static String  COL_ID					 = "_ID";  
    public final static String  COL_SLOT_ID				 = "SlotID";  
    public final static String  COL_PROMOTION_ID	 	 = "PromotionID";  
    public final static String  COL_ICON				 = "Icon";  
    public final static String  COL_TEXT				 = "Text";  
    public final static String  COL_VOICE				 = "Voice";  
    public final static String  COL_PROMOTIONTITLE		 = "PromoTitle";  
    public final static String  COL_PROMOTIONDETAIL		 = "PromoDetail";  
    public final static String  COL_BRANDNAME			 = "BrandName";  
    public final static String  COL_BRANCHNAME			 = "BranchName";  
    public final static String  COL_LAT					 = "Latitude";  
    public final static String  COL_LON					 = "Longitude";  
    public final static String  COL_JINGLEURL	    	 = "JingleUrl";
    public final static String  COL_DATE	  			 = "_Date";    

    /**
     * Null when the directory can't be made, and most methods use it without a null test, so check
     * isValid first.
     */
    protected SQLiteDatabase mDb;

    public SearchLBADBAdapter( Context context ) 
    {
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
            // OPEN_READWRITE does not create the file, so a missing file throws here and the catch
            // leads to createDB.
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
                createDB( DB_FULLPATH );
            }
            catch( Exception e )
            {
            	debugLog( "Db File Create Fail." );
            }
        }
    }

    // opens the given database file in the user data directory
    public SearchLBADBAdapter( Context context , String filename) 
    {
        boolean valid = true;
        // initPath is called before USERDATA is read; the first constructor reads USERDATA without
        // this call.
        ApolloString.initPath();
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

        // The caller's filename replaces getDatabaseName, so the same class can open different
        // files in the same directory.
        String DB_FULLPATH = ApolloString.USERDATA.getAbsoutePath() + File.separator + filename;

        valid = false;

        try
        {
        	debugLog( "Try to create a DB" );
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

        // The schema is built only for a newly created file; an existing file is used as it is
        // found.
        mDb.execSQL( getDBCreationString() );
    }

    protected ContentValues makeContentValues( LBAItem poiItem )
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
    
    protected String getTableName()
    {
    	return "";
    }

    protected void debugLog( String str )
    {
    	ApolloUtil.debugLog( getClass().getSimpleName() , str );
    }


    public boolean checkDuplication( int promotionid, String branchname ) 
    {
        // The branch name is bound as an argument, while the promotion id is inlined as quoted
        // text. The method returns true when any row has both.
        String sqlQuery = "SELECT * FROM " + getTableName() + " WHERE " + COL_BRANCHNAME + "= ? AND " + COL_PROMOTION_ID + "= '" + promotionid + "' ;";

        Cursor cursor = mDb.rawQuery( sqlQuery, new String[]{ String.valueOf( branchname ) } );
        boolean result = cursor.getCount() > 0;
        cursor.close();
        return result;
    }


    public long insertRow( LBAItem Lbaitem ) 
    {
    	return mDb.insert( getTableName(), null, makeContentValues( Lbaitem ) );
    }

    public boolean deleteRow( LBAItem Lbaitem ) 
    {
    	// Coordinates are compared with no transform, so they must equal the stored text exactly.
    	// Every matching row is deleted.
    	String queryClause = COL_LON + "= '" + Lbaitem.Longitude + "'" + " AND " + COL_LAT + "= '" + Lbaitem.Latitude+ "'";

        return mDb.delete( getTableName(), queryClause, null ) > 0;
    }
    
    public boolean deleteRow( long rowId ) 
    {
    	String queryClause = COL_ID + "=" + rowId;
        return mDb.delete( getTableName(), queryClause, null ) > 0;
    }  
    
    public boolean deleteRowbyDate( ) 
    {
    	// removes history rows whose age in whole hours is greater than one
        return mDb.delete( "history", "((((strftime('%s','now') - strftime('%s', _Date))/60)/60)>1)", null) > 0;
    }
  
    public void deleteTopRow() 
    {
        if( isValid() == false || mDb.isOpen() == false ) 
            return;
        
        // The subquery picks the smallest _ID, so with ids 2, 5 and 8 only row 2 is deleted.
        // SQLite column names ignore case, so _ID matches COL_ID.
        String sql = "DELETE FROM " + getTableName() + " " +
               "WHERE _ID IN" + 
               "(SELECT _ID FROM " + getTableName() + " " +
               "ORDER BY _ID ASC LIMIT 1);";       
        
        mDb.execSQL( sql );
    }


    public long updateRow (LBAItem Lbaitem) 
    {
        // Every row at the item's coordinates gets the makeContentValues output. The result is the
        // number of rows changed, and zero if none match.
        String queryClause = COL_LAT + "= '" + Lbaitem.Latitude + "'" + " AND " + COL_LON + "= '" + Lbaitem.Longitude + "'";

        return mDb.update( getTableName(), makeContentValues( Lbaitem), queryClause, null );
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
    	// This yyyy-MM-dd HH:mm:ss text is a form that strftime in deleteRowbyDate can parse when
    	// it is stored in _Date.
    	return new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" ).format( new Date( System.currentTimeMillis() ) );
    }

}
