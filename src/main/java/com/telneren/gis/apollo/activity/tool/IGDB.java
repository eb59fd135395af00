/*
 * Keeps a small JSON store of recent "recommend" and "favorite" history entries plus a list of
 * saved tags, held in one shared instance obtained through getInstance. The constructor parses the
 * stored document once into five JSON fields that point into the same tree. Each add or delete
 * method edits one of the arrays in memory and then calls saveIGDB, which writes the whole tree
 * back as a single string under KEY_IGDB. Entries are compared case-insensitively through
 * FindData.
 */
package com.telneren.gis.apollo.activity.tool;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IGDB {

    private JSONObject mIGDB;
    private JSONObject mHisDB;
    private JSONArray mRecDB;
    private JSONArray mFavDB;
    private JSONArray mSaveTag;

    private Context mContext;
    /**
     * Single shared instance, created on the first getInstance call and reused by every later
     * call.
     */
    private static IGDB mJsonDB = null;

    private final String KEY_IGDB = "IGDB";
    private final String K_HISTORY = "history";
    private final String K_REC = "recommend";
    private final String K_FAV = "favorite";
    private final String K_SAVETAG = "savetag";

    /**
     * Empty document passed as the default when reading KEY_IGDB, giving the nested history
     * object, both history arrays and the tag array.
     */
    private final String jsonDB = "{\"history\":{\"recommend\":[],\"favorite\":[]},\"savetag\":[]}";

    private IGDB(Context c) {
        mContext = c;
        loadIGDB();
    }

    /**
     * Only the Context from the first call is kept; contexts passed on later calls are ignored.
     */
    public static IGDB getInstance(Context c) {
        if(mJsonDB == null) {
            mJsonDB = new IGDB(c);
        }
        return mJsonDB;
    }

    private void loadIGDB() {
        try {
            // If parsing or a key lookup throws, the fields set before the failure keep their
            // values and the rest stay null, so the add methods that check for null return false
            // without saving.
            mIGDB = new JSONObject(Fantasy.SharedPreferencesManager.getString(mContext, KEY_IGDB, jsonDB));
            mHisDB = mIGDB.getJSONObject(K_HISTORY);
            mRecDB = mHisDB.getJSONArray(K_REC);
            mFavDB = mHisDB.getJSONArray(K_FAV);
            mSaveTag = mIGDB.getJSONArray(K_SAVETAG);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The arrays are put back into their parents before the whole tree is serialised, so the
     * stored string reflects every in-memory edit made so far.
     */
    private void saveIGDB() {
        try {
            mHisDB.put(K_REC, mRecDB);
            mHisDB.put(K_FAV, mFavDB);
            mIGDB.put(K_HISTORY, mHisDB);
            mIGDB.put(K_SAVETAG, mSaveTag);
            Fantasy.SharedPreferencesManager.putString(mContext, KEY_IGDB, mIGDB.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the index of the first entry equal to cmp ignoring case, or -1 if none matches or an
     * element can't be read as a string.
     */
    public int FindData(JSONArray data, String cmp) {
        int rtn = -1;
        try {
            for (int i = 0; i < data.length(); i++) {
                if (data.getString(i).equalsIgnoreCase(cmp))
                    return i;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return rtn;
    }

    //-- History: Recommend..
    public boolean addHisRecommend(String msg) {
        boolean rtn = false;
        if(mRecDB != null) {
            // A full list keeps its five entries and its newest entry last: with [a,b,c,d,e],
            // adding "f" drops the oldest and gives [b,c,d,e,f], while adding "B" gives
            // [a,c,d,e,B].
            if (mRecDB.length() == 5) {
                int find = FindData(mRecDB, msg);
                if (find >= 0) {
                    // Move an existing entry to the end
                    mRecDB.remove(find);
                    mRecDB.put(msg);
                } else {
                    mRecDB.remove(0);
                    mRecDB.put(msg);
                }
            } else {
                // Below five entries, a case-insensitive duplicate is removed first so the message
                // appears once, at the end.
                int find = FindData(mRecDB, msg);
                if (find >= 0) {
                    mRecDB.remove(find);
                }
                mRecDB.put(msg);
            }
            rtn = true;
            saveIGDB();
        }
        return rtn;
    }

    public boolean isHisRec(String msg) {
        int find = FindData(mRecDB, msg);
        return (find >= 0);
    }

    public JSONArray getHisRecommend() {
        return mRecDB != null ? mRecDB : null;
    }

    //-- History: Favorite..
    public boolean addHisFavorite(String msg) {
        boolean rtn = false;
        if(mFavDB != null) {
            if (mFavDB.length() == 5) {
                int find = FindData(mFavDB, msg);
                if (find >= 0) {
                    // Move an existing entry to the end
                    mFavDB.remove(find);
                    mFavDB.put(msg);
                } else {
                    mFavDB.remove(0);
                    mFavDB.put(msg);
                }
            } else {
                int find = FindData(mFavDB, msg);
                if (find >= 0) {
                    mFavDB.remove(find);
                }
                mFavDB.put(msg);
            }
            rtn = true;
            saveIGDB();
        }
        return rtn;
    }

    public boolean isHisFav(String msg) {
        int find = FindData(mFavDB, msg);
        return (find >= 0);
    }

    public JSONArray getHisFavorite() {
        return mFavDB != null ? mFavDB : null;
    }

    //-- Saved tag..
    public boolean addSaveTag(String tag) {
        boolean rtn = false;
        // The tag is appended only when no entry already matches it ignoring case, so adding it
        // again returns false.
        if(mSaveTag != null && !isTagSaved(tag)) {
            mSaveTag.put(tag);
            rtn = true;
            saveIGDB();
        }
        return rtn;
    }

    public boolean delSaveTag(String tag) {
        boolean rtn = false;
        // Removes only the first case-insensitive match; it returns false when the tag isn't
        // found.
        int find = FindData(getSaveTag(), tag);
        if(find >= 0) {
            mSaveTag.remove(find);
            rtn = true;
            saveIGDB();
        }
        return rtn;
    }

    public boolean isTagSaved(String msg) {
        int find = FindData(mSaveTag, msg);
        return (find >= 0);
    }

    public JSONArray getSaveTag() {
        return mSaveTag != null ? mSaveTag : null;
    }
}
