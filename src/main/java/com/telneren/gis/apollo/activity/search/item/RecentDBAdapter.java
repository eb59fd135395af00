/*
 * Supplies SearchDBAdapter with the file name, table name, schema and column list for a
 * recent-history table, and turns a POIItem into a row for it. Every stored value passes through
 * ApolloUtil.chkEncryption first, and every column other than _id is declared TEXT.
 */
package com.telneren.gis.apollo.activity.search.item;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.telneren.gis.apollo.ApolloUtil;

//recent history list
public class RecentDBAdapter extends SearchDBAdapter {
    public static int MAX_COUNT_OF_ITEM = 100;
    /**
     * Cursor column order follows this array, not the CREATE statement, so index 1 is lon and
     * index 2 is lat even though the table declares lat first.
     */
    public static final String [] COL_ARRAY = {
        "_id",
        "lon",
        "lat",
        "apolloid",
        "apollocode",
        "admincode",
        "tel",
        "name",
        "addr_road",
        "addr_district",
        "category",
        "savedate",
        "type"
    };

public RecentDBAdapter(Context ctx)
    {
        super(ctx);
    }

    protected String getDatabaseName()
    {
        return "recent.db";
    }

    protected String getTableName()
    {
        return "tblrecent";
    }

    /**
     * _id is an AUTOINCREMENT key, so makeContentValues leaves it out and SQLite assigns it on
     * insert.
     */
    protected String getDBCreationString()
    {
        return "CREATE TABLE " + getTableName() + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "lat TEXT, "
                + "lon TEXT, " + "apolloid TEXT, " + "apollocode TEXT, "
                + "admincode TEXT, " + "tel TEXT, " + "name TEXT, "
                + "addr_road TEXT, " + "addr_district TEXT, " + "category TEXT, "
                + "savedate TEXT, " + "type TEXT);";
    }

    /**
     * A null selection returns every row; sortOrder becomes the ORDER BY clause, and null leaves
     * the order unspecified.
     */
    public Cursor fetchAllValues(String sortOrder)
    {
        return mDb.query(getTableName(), COL_ARRAY, null, null, null, null, sortOrder);
    }

    /**
     * Some fields go to renamed columns: location goes to addr_road, address to addr_district, and
     * mypointtype to type. savedate is the current date from getCurrentDate at call time, not the
     * item's own savedate.
     */
    protected ContentValues makeContentValues(POIItem item)
    {
        ContentValues initialValues = new ContentValues();
        // The coordinates use the overload that takes a key; all other values use the
        // single-argument one.
        initialValues.put("lon", ApolloUtil.chkEncryption(ApolloUtil.ENCRYPTION_LON_KEY, item.getLon()));
        initialValues.put("lat", ApolloUtil.chkEncryption(ApolloUtil.ENCRYPTION_LAT_KEY, item.getLat()));
        initialValues.put("apolloid", ApolloUtil.chkEncryption(item.getApolloID()));
        initialValues.put("apollocode", ApolloUtil.chkEncryption(item.getApolloCode()));
        initialValues.put("admincode", ApolloUtil.chkEncryption(item.getAdminCode()));
        initialValues.put("tel", ApolloUtil.chkEncryption(item.getTelephone()));
        initialValues.put("name", ApolloUtil.chkEncryption(item.getName()));
        initialValues.put("addr_road", ApolloUtil.chkEncryption(item.getLocation()));
        initialValues.put("addr_district", ApolloUtil.chkEncryption(item.getAddress()));
        initialValues.put("category", ApolloUtil.chkEncryption(item.getCategory()));
        initialValues.put("savedate", ApolloUtil.chkEncryption(getCurrentDate()));
        initialValues.put("type", ApolloUtil.chkEncryption(item.getMypointtype()));

        return initialValues;
    }
}
